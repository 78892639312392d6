/*
 * Single-method functional interface, so a lambda taking an ImageView can implement it.
 */
package app.images

import android.widget.ImageView

fun interface ImageBinder {
    fun bind(imageView: ImageView)
}
