package app.toolkit;

import java.io.File;

/** File helpers of the download task and the cache cleaner. */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** Renames the file within its directory; returns the renamed file, or the same file when renaming fails. */
    public static File renameTo(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        if (target.exists()) {
            target.delete();
        }
        return file.renameTo(target) ? target : file;
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
