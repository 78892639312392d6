package app.image

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/** Draws the QR code of a link at a size and saves it as a JPEG (ImageLoader.saveQrImage's file). */
object ImageDownloader {
    fun download(url: String, width: Int, height: Int, filePath: String): Boolean {
        return try {
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
            val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            FileOutputStream(File(filePath)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
