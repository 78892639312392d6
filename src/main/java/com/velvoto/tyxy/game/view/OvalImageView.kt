/*
 * Draws its drawable clipped to a circle. onDraw turns a BitmapDrawable or ColorDrawable into a
 * bitmap, scales it through a BitmapShader onto a square of side min(width, height), and paints a
 * circle in the view's top-left corner. Any other or absent drawable falls back to normal
 * ImageView drawing.
 */
package com.velvoto.tyxy.game.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * 圆形图片显示
 */
class OvalImageView(context: Context?,attrs: AttributeSet? ):AppCompatImageView(context!!,attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix = Matrix()
    private var strokeColor = -0x1
    private var strokeWidth = 0f
    private lateinit var rawBitmap: Bitmap
    private lateinit var shader: BitmapShader

    private fun toBitmap(drawable: Drawable?):Bitmap?{
        return when(drawable){
            is BitmapDrawable->return drawable.bitmap
            is ColorDrawable->return {
                val bounds = drawable.bounds
                val width = bounds.right - bounds.left
                val height = bounds.bottom - bounds.top
                val color = drawable.color
                Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
                    .also { Canvas(it).drawARGB(Color.alpha(color),Color.red(color),Color.green(color),Color.blue(color))}
            }.invoke()
            else->null
        }
    }

    /**
     * 绘制外框圆圈
     */
    override fun onDraw(canvas: Canvas) {
        val bitmap = toBitmap(drawable)
        if(bitmap!=null){
            val size = min(width,height).toFloat()
            // The shader is rebuilt only on the first draw or when toBitmap returns a bitmap other
            // than the cached rawBitmap.
            if(!::shader.isInitialized || bitmap!=rawBitmap){
                rawBitmap = bitmap
                shader = BitmapShader(rawBitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            // X and Y scale independently, so a 200x100 bitmap in a 300x400 view is stretched to
            // 300x300 (factors 1.5 and 3).
            matrix.setScale(size/bitmap.width,size/bitmap.height)
            shader.setLocalMatrix(matrix)
            paint.setShader(shader)

            val center = size/2f

            // With a stroke, a full-radius circle in strokeColor is drawn first and the image
            // circle on top of it. Size 300 and stroke width 6 give a 6 px ring around an image of
            // radius 144.
            if(strokeWidth!=0f){
                val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                bgPaint.setColor(strokeColor)
                canvas.drawCircle(center, center, center, bgPaint)
                canvas.drawCircle(center, center, center - strokeWidth, paint)
            }else{
                canvas.drawCircle(center, center, center, paint)
            }
        }else{
            super.onDraw(canvas)
        }
    }

    fun setStrokeColor(strokeColor: Int){
        this.strokeColor = strokeColor
    }

    fun setStrokeWidth(strokeWidth:Int){
        this.strokeWidth = strokeWidth.toFloat()
    }


}
