package app.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velvoto.tyxy.R
import app.image.ImageDownloader
import app.toolkit.Storage
import util.StringUtils
import com.android.base.application.BaseApp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * 图片加载
 */
object ImageLoader {
    fun loadBitmap(activity: Activity, url: String, target: SimpleTarget<Bitmap>) {
        // On API levels above 16 isDestroyed is used; older ones fall back to isFinishing, which
        // Glide needs to avoid loading into a dead activity.
        val isDestroyed = if (Build.VERSION.SDK_INT > 16) {
            activity.isDestroyed
        } else {
            activity.isFinishing
        }
        if (!isDestroyed) {
            Glide.with(activity).asBitmap().load(url).into(target)
        }
    }

    fun saveQrImage(url: String, targetWidth: Int, targetHeight: Int): String? {
        // A zero size falls back to 220 pixels for that side.
        val width = if (targetWidth == 0) 220 else targetWidth
        val height = if (targetHeight == 0) 220 else targetHeight
        val cacheDir = Storage.with(BaseApp.instance()).externalCacheDir
        val dirPath = cacheDir.path + File.separator + QR_DIR_NAME
        val dir = File(dirPath)
        if (!dir.exists()) {
            // mkdir creates only the last level, so this relies on the cache dir already existing.
            dir.mkdir()
        }
        // Every call writes the same file name, so a new QR image replaces the previous one.
        val filePath = dirPath + File.separator + QR_FILE_NAME
        val downloaded = ImageDownloader.download(url, width, height, filePath)
        // Null means the download failed; the path is returned only on success.
        return if (downloaded) filePath else null
    }

    fun loadBitmapInto(appContext: Context, url: String?, target: SimpleTarget<Bitmap>) {
        Glide.with(appContext).asBitmap().load(url).into(target)
    }

    fun applyPlaceholder(builder: RequestBuilder<Drawable>?): RequestBuilder<Drawable>? {
        // The same resource id serves as both placeholder and error image.
        return builder?.apply(RequestOptions().placeholder(R.mipmap.avatar_bg).error(R.mipmap.avatar_bg))
    }

    fun applyDiskCache(builder: RequestBuilder<Drawable>?): RequestBuilder<Drawable>? {
        return builder?.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    }

    fun loadAvatar(url: String?, targetWidth: Int, targetHeight: Int, callback: Callback) {
        if (StringUtils.isNotEmpty(url)) {
            val loader = Glide.with(BaseApp.instance()).asBitmap().load(url)
            // Corners are rounded at radius 30 before scaling, so the visible radius changes with
            // the target size.
            loader.apply(RequestOptions().transform(RoundedCorners(30))).into(ScaledBitmapTarget(callback, targetWidth, targetHeight))
        } else {
            val appContext = BaseApp.instance()
            // R.mipmap.avatar_default
            val defaultBitmap = BitmapFactory.decodeResource(appContext.resources, R.mipmap.avatar_default)
            // An empty url skips Glide and delivers the default avatar at once, on the calling
            // thread.
            callback.onBitmapReady(scaleBitmap(defaultBitmap, targetWidth, targetHeight))
        }
    }

    fun buildFragmentRequest(fragment: Fragment, url: String): RequestBuilder<Drawable>? {
        return applyDiskCache(Glide.with(fragment).load(url))
    }

    fun buildPlaceholderRequest(fragment: Fragment, url: String): RequestBuilder<Drawable>? {
        return applyPlaceholder(buildFragmentRequest(fragment, url))
    }

    private class ScaledBitmapTarget(private val callback: Callback?, private val targetWidth: Int, private val targetHeight: Int) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (callback != null) {
                callback.onBitmapReady(scaleBitmap(resource, targetWidth, targetHeight))
            }
        }

        /**
         * A failed load still delivers a bitmap, the default avatar, so the callback always gets
         * one.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            val appContext = BaseApp.instance()
            // R.mipmap.avatar_default
            val defaultBitmap = BitmapFactory.decodeResource(appContext.resources, R.mipmap.avatar_default)
            if (callback != null) {
                callback.onBitmapReady(scaleBitmap(defaultBitmap, targetWidth, targetHeight))
            }
        }
    }

    /**
     * 缩放到目标尺寸
     */
    fun scaleBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // Width and height are scaled on their own, so aspect ratio is not kept; for example
        // 100x50 to 200x200 scales 2x and 4x.
        val scaleW = targetWidth.toFloat() / width.toFloat()
        val scaleH = targetHeight.toFloat() / height.toFloat()
        matrix.postScale(scaleW, scaleH)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    interface Callback {
        fun onBitmapReady(bitmap: Bitmap)
    }

    const val QR_DIR_NAME = "qrImage"
    const val QR_FILE_NAME = "qrImage.jpg"
}
