package app.common

import android.os.Looper
import android.text.TextUtils
import app.download.DownloadTask
import app.toolkit.BaseTask
import app.toolkit.FileUtils
import app.toolkit.ThreadUtils
import com.android.base.application.BaseApp
import java.io.File

/**
 * 缓存管理
 */
object CacheUtil {
    private val tag = javaClass.simpleName
    /**
     * Built when the object first loads; if the external cache dir is null the path text begins
     * with "null".
     */
    val cacheDir: String = "${BaseApp.instance().externalCacheDir}${File.separator}h5Resource"

    init {
        // Created as soon as CacheUtil is first touched, so callers can write into cacheDir
        // without checking.
        ensureCacheDir()
    }

    fun clearDefaultCache() {
        deletePath(DownloadTask.DOWNLOAD_DIR)
    }

    fun deletePath(path: String?) {
        if (TextUtils.isEmpty(path)) return
        try {
            // On the main thread the deletion is handed to a background task so file I/O does not
            // block the UI; elsewhere it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadUtils.executeTask(DeleteTask(path!!))
            } else {
                FileUtils.delete(File(path!!))
            }
        } catch (e: Exception) {
            // Failures are only logged; callers get no signal that deletion failed.
            e.printStackTrace()
        }
    }

    fun clearCacheDir() {
        deletePath(cacheDir)
    }

    fun ensureCacheDir() {
        val dir = File(cacheDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    private class DeleteTask(private val path: String) : BaseTask() {
        override fun execute() {
            FileUtils.delete(File(path))
        }
    }
}
