package task;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the app's background file tasks one at a time; clearAll cancels the ones not yet done. */
public final class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();

    /**
     * One thread, so the tasks run one at a time in the order given.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<Future<?>> pending = ConcurrentHashMap.newKeySet();

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /** Cancels every task not yet finished. */
    public void clearAll() {
        for (Iterator<Future<?>> it = pending.iterator(); it.hasNext(); ) {
            // cancel(true) interrupts a running delete, which stops between entries.
            it.next().cancel(true);
            it.remove();
        }
    }

    /** Deletes what lies under path in the background; the directory itself too when deleteSelf. */
    public Future<?> removePath(final String path, final boolean deleteSelf) {
        // Lets the task remove its own Future; set only after submit returns.
        final Future<?>[] self = new Future<?>[1];
        Future<?> f = executor.submit(new Runnable() {
            @Override
            public void run() {
                delete(new File(path), deleteSelf);
                // self[0] is still null when the task ends before it is set. The isDone check
                // below then keeps it out of pending.
                if (self[0] != null) pending.remove(self[0]);
            }
        });
        self[0] = f;
        if (!f.isDone()) pending.add(f);
        return f;
    }

    private static void delete(File file, boolean deleteSelf) {
        // null for a plain file or an unreadable directory; then only deleteSelf matters.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Interrupted by clearAll: stops and leaves the rest in place.
                if (Thread.currentThread().isInterrupted()) return;
                delete(child, true);
            }
        }
        if (deleteSelf) file.delete();
    }
}
