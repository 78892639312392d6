/*
 * Shows a QR code for a share link. The stored url gets parameters appended through UrlBuilder,
 * ImageLoader writes a square QR image of 142 dp to a file, and that file is decoded into the
 * image view. Tapping the logo or the icon closes the overlay. The url is kept across recreation
 * under the key "shareUrl".
 */
package com.velvoto.tyxy.game.overlay

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.common.ImageLoader
import app.common.UrlBuilder

import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayQrcodeBinding

// 二维码
class OverlayQrCode(private var url: String = "") : BaseFragment<OverlayQrcodeBinding>() {

    override fun onClickView(view: View?) {
        when (view) {
            binding?.logoImage, binding?.iconImage -> close()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.run {
            // Falls back to "" when the key is missing.
            url = getString("shareUrl", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("shareUrl", url)
    }

    override fun onInit() {
        binding?.logoImage?.setOnClickListener(this)
        binding?.iconImage?.setOnClickListener(this)
        // Appends the environment, OS, package id and user id to the stored url, in that order,
        // before it is encoded.
        val shareUrl = UrlBuilder.create(url).appendEnv()
            .appendOs().appendPkgId().appendUserId().url
        // The same pixel value is used for width and height, so the QR image is square. The value
        // is truncated to Int.
        val qrImage = dpToPx(142).let {
            ImageLoader.saveQrImage(
                shareUrl, it.toInt(),it.toInt()
            )
        }
        // BitmapFactory.decodeFile returns null if the file cannot be decoded, and
        // setImageBitmap(null) then leaves the view with no image.
        val decodeFile = BitmapFactory.decodeFile(qrImage)
        binding?.qrcodeImage?.setImageBitmap(decodeFile)
    }


    override fun createBinding(li: LayoutInflater, vg: ViewGroup?): OverlayQrcodeBinding {
        return OverlayQrcodeBinding.inflate(li, vg, false)
    }
}
