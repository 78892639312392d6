/*
 * Builds an invite picture and hands it to a share target chosen by a channel string. One path is
 * requestShareUrl, then requestAccountShare, which fetches the share URL and then the account data
 * into a ShareInfo. From there, loadHeadAndShare fetches the avatar, shareWithBackground picks a
 * background, and renderAndShare draws the picture. The picture then goes either to a
 * ResultCallback or, when there is no callback, to one cache file that is sent by an ACTION_SEND
 * intent to a fixed component. Each step starts from the previous step's asynchronous callback, so
 * they run in that order, and the object keeps no state between calls.
 */
package app.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.android.base.application.BaseApp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velvoto.tyxy.game.model.VmAccountInfo
import com.gardevio.ShareInfo
import com.gardevio.VmShareUrl
import com.velvoto.tyxy.wxapi.AppFileProvider
import callback.ResultCallback
import cn.zenbedex.android.bugly.hash.StreamCloser
import app.api.UserApi
import app.toolkit.DeviceUtil
import toolkit.ToastUtils
import network.BaseObserver
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import error.ApiError
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

internal object ShareHelper {
    /**
     * Passes its arguments unchanged to renderAndShare on the given instance. The image-load
     * callbacks in shareWithBackground call it with this@ShareHelper; there bitmap is the
     * background and bitmap2 is the avatar.
     */
    fun forwardShare(
        shareHelper: ShareHelper,
        activity: Activity?,
        shareInfo: ShareInfo?,
        bitmap: Bitmap?,
        bitmap2: Bitmap?,
        channel: String?,
        resultCallback: ResultCallback<Bitmap>?
    ) {
        shareHelper.renderAndShare(
            activity,
            shareInfo,
            bitmap,
            bitmap2,
            channel,
            resultCallback
        )
    }

    /**
     * Explicit share targets: each ComponentName pins the ACTION_SEND intent to one activity of
     * another package, so no chooser appears. Starting it throws ActivityNotFoundException when
     * that package or activity is not present.
     */
    fun getQqComponent(): ComponentName {
        return ComponentName(
            "com.tencent.mobileqq",
            "com.tencent.mobileqq.activity.JumpActivity"
        )
    }

    fun getWechatComponent(): ComponentName {
        return ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
    }

    fun getWechatTimelineComponent(): ComponentName {
        return ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
    }

    /**
     * Chooses the background for renderAndShare. The bundled share_bg.png is used when shareInfo
     * is null or its bgimage is empty; otherwise bgimage is loaded through ImageLoader. The bitmap
     * argument is the avatar and is forwarded as renderAndShare's second image.
     */
    fun shareWithBackground(
        activity: Activity?,
        shareInfo: ShareInfo?,
        bitmap: Bitmap?,
        channel: String?,
        resultCallback: ResultCallback<Bitmap>?
    ) {
        if (TextUtils.isEmpty(shareInfo?.bgimage)) {
            renderAndShare(
                activity,
                shareInfo,
                DeviceUtil.loadBitmap("share_bg.png"),
                bitmap,
                channel,
                resultCallback
            )
        } else {
            ImageLoader.loadBitmapInto(
                BaseApp.instance(),
                shareInfo?.bgimage,
                object : SimpleTarget<Bitmap>() {
                    // The loaded image becomes the background of the rendered picture.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        forwardShare(
                            this@ShareHelper,
                            activity,
                            shareInfo,
                            resource,
                            bitmap,
                            channel,
                            resultCallback
                        )
                    }

                    // A failed load falls back to the bundled share_bg.png, so the share still
                    // goes ahead when bgimage cannot be fetched.
                    override fun onLoadFailed(drawable: Drawable?) {
                        super.onLoadFailed(drawable)
                        forwardShare(
                            this@ShareHelper,
                            activity,
                            shareInfo,
                            DeviceUtil.loadBitmap("share_bg.png"),
                            bitmap,
                            channel,
                            resultCallback
                        )
                    }
                })
        }
    }

    /**
     * Writes the bitmap to cacheDir/sharePic/share_<index>.png and returns that File.
     * renderAndShare always passes index 0, so each share replaces the previous picture.
     */
    fun saveSharePicture(bitmap: Bitmap?, index: Int): File {
        val cacheDir = BaseApp.instance().cacheDir
        val sb = StringBuilder().append(cacheDir.absolutePath)
        val str = File.separator
        val file = File(sb.append(str).append("sharePic").toString())
        // mkdir creates only the last directory level; the cache directory itself is supplied by
        // the platform, so one level is enough.
        if (!file.exists()) {
            file.mkdir()
        }
        val file2 = File(
            StringBuilder().append(file.absolutePath).append(str).append("share_").append(index).append(
                ".png"
            ).toString()
        )
        var fileOutputStream: FileOutputStream? = null
        try {
            // Any earlier picture with the same index is deleted first. An IOException from
            // createNewFile is not caught here and reaches the caller.
            if (file2.exists()) {
                file2.delete()
            }
            file2.createNewFile()
            fileOutputStream = FileOutputStream(file2)
            // Compression is JPEG at quality 100. A null bitmap writes nothing, and the empty file
            // is still returned.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        } catch (e2: FileNotFoundException) {
            // Only FileNotFoundException is handled: it is printed, and the File is returned
            // without image data.
            e2.printStackTrace()
        } finally {
            // Closes the stream after a successful write and also after the caught exception.
            StreamCloser.close(fileOutputStream)
        }
        return file2
    }

    /**
     * Starts the share flow by fetching the share URL and text; a null activity does nothing. On
     * success the URL becomes shareH5 and vm.content becomes the share text in
     * requestAccountShare, with a null title.
     */
    fun requestShareUrl(activity: Activity?, channel: String?) {
        if (activity != null) {
            UserApi.getShareUrl().subscribe(object : BaseObserver<VmShareUrl?>(null) {
                override fun onSuccess(vm: VmShareUrl?) {
                    val url = vm?.url
                    requestAccountShare(
                        activity,
                        channel,
                        null,
                        url,
                        vm?.content
                    )
                }

                // On failure only a toast is shown, and no share is attempted.
                override fun onFailure(apiError: ApiError?) {
                    super.onFailure(apiError)
                    ToastUtils.showShort("获取分享链接失败，请稍后再试！")
                }
            })
        }
    }

    fun startShareIntent(activity: Activity?, file: File?, componentName: ComponentName?) {
        if (activity != null) {
            val intent = Intent("android.intent.action.SEND")
            val fromFile = if (Build.VERSION.SDK_INT >= 24) {
                // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the content URI.
                intent.flags = 1
                val file2: File? = file
                if (file2 != null) {
                    FileProvider.getUriForFile(
                        BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name, file2
                    )
                } else {
                    // With a null file the intent carries a null stream extra.
                    null
                }
            } else {
                Uri.fromFile(file)
            }
            intent.type = "image/*"
            intent.putExtra("android.intent.extra.STREAM", fromFile)
            intent.component = componentName
            activity.startActivityForResult(intent, 101)
            // The Cocos side is notified through the inviteCall callback right after the activity
            // is launched, not when the share completes.
            NativeCallCocosBridge.CallbackFunction("inviteCall").callback("")
        }
    }

    /**
     * Builds the same intent as startShareIntent, but sends it to getWechatTimelineComponent and
     * puts str under the Kdescription extra. Unlike startShareIntent, it catches
     * ActivityNotFoundException and shows a toast, and it does not call the Cocos bridge. A null
     * activity or file does nothing.
     */
    fun shareToMoments(activity: Activity?, str: String?, file: File?) {
        if (activity != null && file != null) {
            try {
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra("Kdescription", str)
                val fromFile: Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.flags = 1
                    fromFile = FileProvider.getUriForFile(
                        BaseApp.instance().applicationContext,
                        AppFileProvider::class.java.name, file
                    )
                } else {
                    fromFile = Uri.fromFile(file)
                }
                intent.type = "image/*"
                intent.putExtra("android.intent.extra.STREAM", fromFile)
                intent.component = getWechatTimelineComponent()
                activity.startActivityForResult(intent, 101)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtils.showShort("未安装微信")
            }
        }
    }

    /**
     * Draws the invite picture and delivers it; bitmap (the background) and activity must both be
     * non-null, or nothing happens. The result is a new ARGB_8888 bitmap the size of the
     * background. All positions are fixed pixel values reaching x 718 and y 1308, so a smaller
     * background cuts off the card.
     */
    fun renderAndShare(
        activity: Activity?,
        shareInfo: ShareInfo?,
        bitmap: Bitmap?,
        bitmap2: Bitmap?,
        channel: String?,
        resultCallback: ResultCallback<Bitmap>?
    ) {
        if (bitmap != null && activity != null) {
            var bitmap3: Bitmap? = null
            // With a null shareInfo nothing is drawn, bitmap3 stays null, and that null is what
            // gets delivered or saved.
            if (shareInfo != null) {
                // Flag 1 is ANTI_ALIAS_FLAG, and color -1 is opaque white, so the background is
                // copied at full alpha.
                val paint = Paint(1)
                paint.color = -1
                bitmap3 =
                    Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap3!!)
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                // A translucent white rounded card runs from (32, 1082) to (718, 1308), which is
                // 686 by 226 with 16px corners; the text and avatar sit on it.
                val rectF = RectF(32.0f, 1082.0f, 718.0f, 1308.0f)
                paint.color = Color.parseColor("#33FFFFFF")
                canvas.drawRoundRect(rectF, 16.0f, 16.0f, paint)
                // Nickname baseline: 1082 + 44 plus one line spacing. The spacing is read before
                // textSize becomes 30, so it is that of the paint's default size. This baseline
                // also anchors the content lines below.
                val f = paint.fontSpacing + 1082.0f + 44
                paint.textSize = 30.0f
                paint.color = Color.parseColor("#323232")
                // The nickname is drawn at x 206, to the right of the avatar at x 64; a null
                // nickname is skipped.
                val nickName = shareInfo.nickName
                if (nickName != null) {
                    canvas.drawText(nickName, 206.0f, f, paint)
                }
                val sb = StringBuilder()
                sb.append("我的邀请码：")
                sb.append(shareInfo.userId)
                val sb2 = sb.toString()
                paint.measureText(sb2)
                // Invite-code baseline: 1082 + 46 + 112 (the avatar height) plus the spacing at
                // size 30. That puts it one line below 1240, under the avatar, at x 68.
                val f2 = 1082.0f + 46 + 112.0f + paint.fontSpacing
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(sb2, 64.0f + 4, f2, paint)
                // The avatar top is 1108, 26px inside the card. The avatar is scaled to 112 by 112
                // and skipped when it is null or recycled.
                val f3 = 1082.0f + 26
                if (bitmap2 != null && !bitmap2.isRecycled) {
                    canvas.drawBitmap(
                        ImageLoader.scaleBitmap(
                            bitmap2,
                            112,
                            112
                        ), 64.0f, f3, paint
                    )
                }
                val f4 = bitmap.width.toFloat()
                val f5 = bitmap.height.toFloat()
                // The QR square is 176px, inset 60px from the right and 54px from the bottom. For
                // a 750 by 1334 background it lands at (514, 1104).
                val f6 = (f4 - 176.0f) - 60.0f
                val f7 = (f5 - 176.0f) - 54.0f
                val content = shareInfo.content
                if (content != null) {
                    paint.textAlign = Paint.Align.LEFT
                    // Content starts 1.3 line spacings below the nickname baseline. On each pass,
                    // breakText counts how many characters from i fit in 240px; those are drawn at
                    // x 214, the baseline moves down one line, and the next pass starts after
                    // them. For example, 25 characters with 10 fitting per line give rows of 10,
                    // 10 and 5.
                    var f8 = f + paint.fontSpacing * 1.3f
                    var i = 0
                    while (i < content.length) {
                        val breakText = i + paint.breakText(
                            content,
                            i,
                            content.length,
                            false,
                            240.0f,
                            null
                        )
                        canvas.drawText(content, i, breakText, 214.0f, f8, paint)
                        f8 += paint.fontSpacing
                        i = breakText
                    }
                }
                val shareH5 = shareInfo.shareH5
                if (shareH5 != null) {
                    // -16777216 is opaque black. saveQrImage gets shareH5 and a 176 by 176 size,
                    // and its result is decoded as an image file; a null decode leaves that spot
                    // empty.
                    paint.color = -16777216
                    val decodeFile =
                        BitmapFactory.decodeFile(
                            ImageLoader.saveQrImage(
                                shareH5,
                                176,
                                176
                            )
                        )
                    if (decodeFile != null) {
                        canvas.drawBitmap(decodeFile, f6, f7, paint)
                    }
                }
            }
            // A ResultCallback takes precedence: it receives the rendered bitmap and no intent is
            // started. Without a callback, channel picks the target, and a null channel does
            // nothing.
            if (resultCallback != null) {
                resultCallback.back(bitmap3)
            } else if (channel != null) {
                // The when matches the string's hashCode and then confirms with equals, so an
                // unknown channel does nothing. Every matching branch first saves the picture as
                // share_0.png.
                when (channel.hashCode()) {
                    -1068531200 -> if (!channel.equals("moment")) {
                    } else {
                        shareToMoments(
                            activity,
                            "",
                            saveSharePicture(bitmap3, 0)
                        )
                    }

                    -791770330 -> if (!channel.equals("wechat")) {
                    } else {
                        shareToWechat(
                            activity,
                            saveSharePicture(bitmap3, 0)
                        )
                    }

                    3616 -> if (!channel.equals("qq")) {
                    } else {
                        shareToQq(
                            activity,
                            saveSharePicture(bitmap3, 0)
                        )
                    }

                    // qzone is sent to the same component as qq.
                    108102557 -> if (!channel.equals("qzone")) {
                    } else {
                        shareToQq(
                            activity,
                            saveSharePicture(bitmap3, 0)
                        )
                    }
                }
            }
        }
    }

    fun shareToQq(activity: Activity?, file: File?) {
        startShareIntent(activity, file, getQqComponent())
    }

    /**
     * Loads the user's head image at 56 by 56 through ImageLoader. The share continues with
     * shareWithBackground only from onBitmapReady.
     */
    fun loadHeadAndShare(
        activity: Activity,
        shareInfo: ShareInfo,
        channel: String?,
        resultCallback: ResultCallback<Bitmap>?
    ) {
        ImageLoader.loadAvatar(
            shareInfo.userHeadImg,
            56,
            56,
            object : ImageLoader.Callback {
                override fun onBitmapReady(bitmap: Bitmap) {
                    shareWithBackground(activity, shareInfo, bitmap, channel, resultCallback)
                }
            })
    }

    fun shareToWechat(activity: Activity?, file: File?) {
        startShareIntent(activity, file, getWechatComponent())
    }

    /**
     * Fetches account data and copies the photo URL, user id and nickname into a new ShareInfo,
     * along with the URL and content. A null response, a null channel or an unknown channel ends
     * the flow with no message.
     */
    fun requestAccountShare(
        activity: Activity,
        channel: String?,
        title: String?,
        url: String?,
        content: String?
    ) {
        UserApi.getAccountInfo()
            .subscribe(object : BaseObserver<VmAccountInfo?>(null) {
                override fun onSuccess(vmAccountInfo: VmAccountInfo?) {
                    if (vmAccountInfo != null) {
                        val shareInfo = ShareInfo()
                        shareInfo.userHeadImg = vmAccountInfo.userData?.photoUrl
                        shareInfo.userId = vmAccountInfo.userData?.userId
                        shareInfo.shareH5 = url
                        shareInfo.nickName = vmAccountInfo.userData?.nickName
                        shareInfo.content = content
                        // moment and wechat require DeviceUtil.isWechatInstalled, while qzone and
                        // qq require isQqInstalled; a missing app shows a toast instead. No
                        // ResultCallback is passed, so renderAndShare goes on to start an intent.
                        if (channel != null) {
                            when (channel.hashCode()) {
                                -1068531200 -> if (channel.equals("moment")) {
                                    if (DeviceUtil.isWechatInstalled()) {
                                        loadHeadAndShare(activity, shareInfo, channel, null)
                                    } else {
                                        ToastUtils.showShort("未安装微信")
                                    }
                                }
                                -791770330 -> if (channel.equals("wechat")) {
                                    if (DeviceUtil.isWechatInstalled()) {
                                        loadHeadAndShare(activity, shareInfo, channel, null)
                                    } else {
                                        ToastUtils.showShort("未安装微信")
                                    }
                                }
                                108102557 -> if (channel.equals("qzone")) {
                                    if (DeviceUtil.isQqInstalled()) {
                                        loadHeadAndShare(activity, shareInfo, channel, null)
                                    } else {
                                        ToastUtils.showShort("未安装QQ")
                                    }
                                }
                                3616 -> if (channel.equals("qq")) {
                                    if (DeviceUtil.isQqInstalled()) {
                                        loadHeadAndShare(activity, shareInfo, channel, null)
                                    } else {
                                        ToastUtils.showShort("未安装QQ")
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
}
