/*
 * Builds the account and settings screen: onInit sets up the header, hides the invite and service
 * rows for a valid channel, restores the recommendation switch and routes row clicks to
 * onDebouncedClick. Each onResume calls loadAccountInfo, which fills in the invite row, the QQ
 * number, the nickname and the avatar from the server. qqCode is shared state: it holds "" until a
 * load succeeds and is later read by the unregister navigation and by the copy action. visitorName
 * is set in onInit on the valid-channel path and read back when loadAccountInfo picks the nickname
 * for visitors.
 */
package com.velvoto.tyxy.game.market

import callback.BackCallback
import util.StringUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import app.common.CacheUtil
import app.common.ChannelChecker
import app.common.ImageLoader
import app.common.ShortUrlHelper
import com.android.base.helper.Pref
import com.bumptech.glide.request.RequestOptions
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentMarketMineBinding
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.model.VmAccountInfo
import com.gardevio.VmCheckVersion
import analytics.AppTracker
import network.BaseObserver
import app.api.UserApi
import overlay.OverlayHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import task.TaskRunner
import app.toolkit.BaseTask
import app.toolkit.ClipboardUtil
import app.toolkit.ThreadUtils
import toolkit.ToastUtils
import app.download.DownloadManager
import session.UserSessionHelper
import error.ApiError
import java.io.File
import java.util.Random

class FragmentMarketMine : ViewBindFragment<FragmentMarketMineBinding>() {

    /**
     * Loaded or generated in onInit only when ChannelChecker reports a valid channel; on the other
     * path it stays empty, and loadAccountInfo only reads it on the valid-channel path.
     */
    var visitorName = "" //游客名称
    /**
     * Overwritten by every successful loadAccountInfo, and becomes null when the response has no
     * userData or no qqCode, so readers must accept null.
     */
    var qqCode: String? = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketMineBinding =
        FragmentMarketMineBinding.inflate(inflater, container, false)


    override fun onInit() {
        binding?.apply {
            // The top margin is only set when the icon's layout params are ConstraintLayout params
            // and the fragment has an activity; otherwise the header keeps its layout margin.
            getActivity()?.let { activity ->
                actionBar.icon.layoutParams =
                    (actionBar.icon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = AlienScreeUtils.getSafeTopInset(activity)
                    }
            }
            actionBar.titleText.text = ""

            // Hiding textView13 here stays in force, because loadAccountInfo only shows it again
            // when there is no valid channel.
            if (ChannelChecker.hasValidChannel()) {
                textView16.visibility = View.GONE
                textView13.visibility = View.GONE //绑定邀请
                textView12.visibility = View.GONE
            }

            AppTracker.trackPageView("")

            // The listener is attached before isChecked is restored, so if the stored value
            // differs from the switch's current state, the listener runs at once and saves that
            // same value back under the same key.
            switchCompat.setOnCheckedChangeListener(RecommendSwitchListener(this))
            switchCompat.isChecked = Pref.getBoolean("openPersonalizedRecommend", false)
            // Every row listed here shares this fragment as its listener, and onDebouncedClick
            // dispatches on the view id.
            avatarImage.setOnClickListener(this@FragmentMarketMine)
            textView16.setOnClickListener(this@FragmentMarketMine)
            textView13.setOnClickListener(this@FragmentMarketMine)
            textView14.setOnClickListener(this@FragmentMarketMine)
            textView6.setOnClickListener(this@FragmentMarketMine)
            textView12.setOnClickListener(this@FragmentMarketMine)
            textView4.setOnClickListener(this@FragmentMarketMine)
            textView3.setOnClickListener(this@FragmentMarketMine)
            textView2.setOnClickListener(this@FragmentMarketMine)
            textView10.setOnClickListener(this@FragmentMarketMine)
            textView1.setOnClickListener(this@FragmentMarketMine)
            textView15.setOnClickListener(this@FragmentMarketMine)
            textView8.setOnClickListener(this@FragmentMarketMine)

            textView5.text = ""
            // The nickname row is clickable only without a valid channel; with one, it shows a
            // visitor name that is kept in Pref under "VISITOR".
            if (!ChannelChecker.hasValidChannel()) {
                textView9.setOnClickListener(this@FragmentMarketMine)
            } else {
                visitorName = Pref.getString("VISITOR", "")
                if (StringUtils.isEmpty(visitorName)) {
                    // nextInt(100) gives 0..99, so rand is in 42300..42399; for example 57 gives
                    // 42357. The result is saved so later launches reuse it instead of drawing
                    // again.
                    val rand = Random().nextInt(100) + 42300
                    visitorName = String.format("", rand)
                    Pref.edit().putString("VISITOR", visitorName).apply()
                }
                textView9.text = visitorName
            }

        }
    }

    /**
     * Saves each toggle under "openPersonalizedRecommend", the same key onInit reads, and
     * recolours the switch text through the binding it was given.
     */
    private class RecommendSwitchListener(
        private val binding: FragmentMarketMineBinding
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            binding.switchCompat.setTextColor(
                Color.parseColor(
                    if (isChecked) "" else ""
                )
            )
            Pref.edit()
                .putBoolean("openPersonalizedRecommend", isChecked)
                .apply()
        }
    }

    /**
     * Refreshing on every resume means the screen picks up changes after returning from
     * LoginActivity or a logout.
     */
    override fun onResume() {
        super.onResume()
        loadAccountInfo()
    }

    override fun onDebouncedClick(v: View?) {
        when (v?.id) {
            R.id.tvMemory -> { // textView14
                // Users who are not visitors get no action from this row.
                if (App.isVisitor()) {
                    startActivityWithExtras(LoginActivity::class.java)
                }
            }
            R.id.avatarImage -> {
                // This also opens login when there is no current user, because the safe call
                // yields null and TextUtils.isEmpty treats null as empty.
                val wxCode = App.currentUser?.wxCode
                if (TextUtils.isEmpty(wxCode)) {
                    startActivityWithExtras(LoginActivity::class.java)
                }
            }
            R.id.footerText -> { // textView9, the nickname
                onAccountClick()
            }
            // Passes whatever qqCode the last successful account load left behind, which can be
            // null.
            R.id.textView12 -> { // service: unregister through the QQ group
                val arg = Bundle()
                arg.putString("qqGroup", qqCode)
                NavHostFragment.findNavController(this).navigate(R.id.fragmentMarketUnregistered, arg)
            }
            R.id.tvAccount -> { //隐私政策
                // The privacy and agreement rows open the same web view destination and differ
                // only in the hosted page name passed as linkUrl.
                val url = ShortUrlHelper.buildHostedShortUrl("Privacy.html")
                val arg = Bundle()
                arg.putString("linkUrl", url)
                arg.putString("title", "")
                NavHostFragment.findNavController(this).navigate(R.id.fragmentMarketWebView, arg)
                AppTracker.trackClick("", "")
            }
            R.id.textView2_6d0 -> { //用户协议
                val url = ShortUrlHelper.buildHostedShortUrl("Agreement.html")
                val arg = Bundle()
                arg.putString("linkUrl", url)
                arg.putString("title", "")
                NavHostFragment.findNavController(this).navigate(R.id.fragmentMarketWebView, arg)
                AppTracker.trackClick("", "")
            }
            R.id.tvVersionDesc -> { // textView4
                NavHostFragment.findNavController(this).navigate(R.id.fragmentMarketClarification)
            }
            R.id.registerRadiusView -> { //清除存储空间
                clearCache()
            }
            R.id.firstText -> { //检查更新
                checkAppVersion()
            }
            R.id.textView15_681 -> {
                //复制QQ群
                ClipboardUtil.copyToClipboard(qqCode)
                ToastUtils.showShort("\u5b98\u65b9QQ\u53f7\u5df2\u590d\u5236")
            }
        }
    }

    /**
     * Visitors go straight to login. Other users see the overlay, and only its back callback logs
     * out, clears the session user and opens login with re_login set. The click is tracked in both
     * cases.
     */
    fun onAccountClick() {
        if (App.isVisitor()) {
            startActivityWithExtras(LoginActivity::class.java)
        } else {
            OverlayHelper.show(activity, object : BackCallback {
                override fun back() {
                    App.logout()
                    UserSessionHelper.setUser(null)

                    val bundle = Bundle()
                    bundle.putBoolean("re_login", true)
                    startActivityWithExtras(LoginActivity::class.java, bundle)
                }
            })
        }

        AppTracker.trackClick("", "")
    }

    /**
     * Does nothing while the fragment has no activity. The extras bundle is nested under
     * "keyOfBundle" rather than merged, so the receiving activity has to read it back as a Bundle.
     */
    fun startActivityWithExtras(cls: Class<*>?, args: Bundle? = null) {
        activity?.apply {
            val intent = Intent(activity, cls)
            if (args != null) {
                intent.putExtra("keyOfBundle", args)
            }
            startActivity(intent)
        }
    }

    fun loadAccountInfo() {
        UserApi
            .getAccountInfo()
            .subscribe(object : BaseObserver<VmAccountInfo>(helper) {
                @SuppressLint("DefaultLocale")
                override fun onSuccess(model: VmAccountInfo) {
                    binding?.apply {
                        // The invite row needs userData, showInvite true and no valid channel; if
                        // any of these fails, it is hidden.
                        if (model.userData != null && model.userData!!.showInvite && !ChannelChecker.hasValidChannel()) {
                            textView13.visibility = View.VISIBLE //设置页面绑定邀请
                        } else {
                            textView13.visibility = View.GONE //设置页面绑定邀请
                        }

                        qqCode = model.userData?.qqCode
                        textView11.text = "$qqCode"

                        // With a valid channel, visitors get visitorName and others get the server
                        // nickname. Without one, a user lacking wxCode gets the literal instead of
                        // the server nickname. If currentUser is null, the chain stops and
                        // textView9 is left unchanged.
                        App.currentUser
                            ?.withPhotoUrl(model.userData?.photoUrl)
                            ?.withNickName(
                                if (ChannelChecker.hasValidChannel()) {
                                    if (App.isVisitor()) visitorName else model.userData?.nickName
                                } else {
                                    if (StringUtils.isEmpty(App.currentUser?.wxCode)) "" else model.userData?.nickName
                                }
                            )
                            ?.showNickName(binding?.textView9)

                        // The avatar is only replaced when the response has a photo URL; it is
                        // drawn with 30-pixel rounded corners and no fade.
                        model.userData?.photoUrl?.apply {
                            ImageLoader.buildPlaceholderRequest(this@FragmentMarketMine, this)
                                ?.apply(
                                    RequestOptions()
                                        .transform(RoundedCorners(30))
                                        .dontAnimate()
                                )
                                ?.into(avatarImage)
                        }
                    }
                }

                // Only the base handling runs, so on failure the views keep the values from the
                // previous load.
                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                }
            })
    }

    //检查更新
    fun checkAppVersion() {
        UserApi
            .getVersionCheck()
            .subscribe(object : BaseObserver<VmCheckVersion>(
                helper
            ) {
                override fun onSuccess(model: VmCheckVersion) {
                    // A force value of -1 only shows the toast; any other value hands the model
                    // the activity to show its upgrade overlay, and requireActivity throws if the
                    // fragment has detached by then.
                    if (model.force == -1) {
                        ToastUtils.showShort("\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c\uff01")
                        return
                    }
                    model.renderUpgradeOverlay(requireActivity())
                }
            })
    }

    //清除存储空间
    fun clearCache() {
        // Pending TaskRunner work is cleared first. The download folder is then removed on a
        // worker thread while both cache clears run on the calling thread, so the toast can appear
        // before the folder is gone.
        TaskRunner.getInstance().clearAll()
        ThreadUtils.executeTask(ClearStorageTask())
        CacheUtil.clearCacheDir()
        CacheUtil.clearDefaultCache()
        ToastUtils.showShort("")

        AppTracker.trackClick("", "")
    }

    //清除sd卡 需要在子线程中执行
    private class ClearStorageTask : BaseTask() {
        override fun execute() {
            // The path is the external storage root joined to DownloadManager.DOWNLOAD_DIR with
            // the platform separator.
            TaskRunner.getInstance().removePath(
                Environment.getExternalStorageDirectory().toString() + File.separator + DownloadManager.DOWNLOAD_DIR,
                false
            )
        }
    }
}
