package app.image

import android.graphics.Bitmap
import com.android.base.application.BaseApp
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream

/** Fetches an image at a size and saves it as a JPEG; blocks, so call it off the main thread. */
object ImageDownloader {
    fun download(url: String, width: Int, height: Int, filePath: String): Boolean {
        return try {
            val bitmap = Glide.with(BaseApp.instance()).asBitmap().load(url).submit(width, height).get()
            FileOutputStream(File(filePath)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
