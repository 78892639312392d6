package app.toolkit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The Rx schedulers the app uses: work on the background scheduler, results on the main thread. */
public final class SchedulerUtils {

    private static final SchedulerUtils INSTANCE = new SchedulerUtils();
    private final Executor executor = Executors.newSingleThreadExecutor();

    private SchedulerUtils() {
    }

    public static SchedulerUtils getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Scheduler getBackgroundScheduler() {
        return Schedulers.io();
    }

    public static Scheduler backgroundScheduler() {
        return getBackgroundScheduler();
    }

    public static <T> ObservableTransformer<T, T> schedulerTransformer() {
        return upstream -> upstream.subscribeOn(getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread());
    }
}
