package app.toolkit

import android.content.Context
import java.io.File

/** The app's storage folders. */
class Storage private constructor(private val context: Context) {

    /** The external cache folder, or the internal one when no external storage is mounted. */
    val externalCacheDir: File
        get() = context.externalCacheDir ?: context.cacheDir

    companion object {
        @JvmStatic
        fun with(context: Context): Storage = Storage(context)
    }
}
