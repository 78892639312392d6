/*
 * Starts the application process and holds the process-wide account state. attachBaseContext
 * stores the instance before onAppCreate runs. onAppCreate then opens storage, restores the saved
 * User, creates the notification channel, loads a native library, installs the RxJava error
 * handler and tracks foreground and background switches. The companion keeps the current User,
 * which only this class replaces, and answers login, restriction, channel and consent questions
 * from that user, Pref keys and the remembered VmConf.
 */
package com.velvoto.tyxy.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.content.ContextCompat
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.velvoto.tyxy.R
import com.velvoto.tyxy.game.activity.SplashActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import app.common.AppState
import app.info.ChannelType
import com.gardevio.VmConf
import java.util.Locale
import core.network.AppConfig
import app.lifecycle.ActivityCallbacks
import io.reactivex.plugins.RxJavaPlugins
import pkg.PkgModifyManager
import app.toolkit.SharedCache
import util.StringUtils

class App : BaseApp() {
    /**
     * 1 while in the foreground and 0 in the background; the lifecycle listener registered in
     * onAppCreate switches it.
     */
    var appState: Int? = 1

    override fun isDebug(): Boolean {
        return false
    }

    override fun getApplicationId(): String {
        return "com.velvoto.tyxy"
    }

    override fun buglyAppId(): String {
        return PkgModifyManager.instance().buglyAppId
    }

    override fun onAppCreate() {

        // MMKV has to be initialized before any MMKV instance is opened, so this runs first.
        MMKV.initialize(applicationContext)

        PkgModifyManager.abt.create()

        // Restores the remembered User from Pref, or a new empty one, so user is non-null from
        // here on.
        App.user = User.load()
        createNotificationChannel()
        // Throws UnsatisfiedLinkError, which aborts start-up, if the library is not packaged for
        // this device's ABI.
        System.loadLibrary("msaoaidsec")

        // Without a handler, RxJava rethrows errors that no subscriber can receive, which crashes
        // the process; here they are only logged.
        RxJavaPlugins.setErrorHandler(RxErrorLogger)

        //set glide
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)

        System.currentTimeMillis()

        //注册前后台切换
        registerActivityLifecycleCallbacks(ActivityCallbacks(object : ActivityCallbacks.ForegroundListener {
            override fun onForeground() {
                appState = 1

                SplashActivity.checkUpdate()

            }

            override fun onBackground() {
                appState = 0

                SplashActivity.onPause()
            }
        }))
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Until this runs, reading instance throws UninitializedPropertyAccessException, and so do
        // context(), backgroundDrawable and bitmap.
        instance = this
    }

    override fun applyApiEnvironment() {
        val apiEnv = Pref.getString("apiEnv")
        // A missing or empty stored value falls back to production; otherwise the stored name goes
        // to both AppConfig and AppState.
        if (StringUtils.isEmpty(apiEnv)) {
            AppConfig.setEnv("production")
            AppState.currentValue = "production"
        } else {
            AppConfig.setEnv(apiEnv)
            AppState.currentValue = apiEnv
        }
    }

    override fun clearSession() {
        // A blank user, as at a first start: the next login in this run keeps its key on it.
        App.user = User.load()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //通知渠道的id
            val ID = "dragon_notifycation"
            val notificationManager = BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Created only when absent. Android keeps a channel's importance once it exists, so
            // changing the importance here does not affect installs that already have the channel.
            if (notificationManager.getNotificationChannel(ID) == null) {
                //用户可以看到的通知渠道的名字.
                val name = ID
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(ID, name, importance)
                //最后在notificationmanager中创建该通知渠道，
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    fun initWithoutCheck() {
        // Analytics reports to AppConfig's data host with SDK logging turned off.
        val options = SAConfigOptions(AppConfig.getDataHost())
        options.enableLog(false)
        SensorsDataAPI.sharedInstance(applicationContext, options)
    }

    companion object {
        const val useGlobalBg = false
        var isInBackground = false

        /**
         * Replaced only inside App, in onAppCreate and clearSession. logout keeps the same object
         * and just blanks it.
         */
        var user: User? = null
            private set
        /**由 self 初始化*/
        lateinit var instance: App
        // 创建的时间
        var createTime: Long = System.currentTimeMillis()
        var isFirstLaunch = false
        val backgroundDrawable = lazy {
            ContextCompat.getDrawable(instance, R.drawable.bg_app)
        }
        /**
         * inSampleSize 2 decodes at half the width and half the height the decoder would otherwise
         * produce, which is a quarter of the pixels.
         */
        val bitmap = lazy {
            BitmapFactory.Options()
                    .also { it.inSampleSize = 2 }
                    .let { opt -> BitmapFactory.decodeResource(instance.resources, R.mipmap.bg, opt) }
        }

        var launchState: Int = -1

        /**
         * Runs when the App class is first loaded, so layouts created afterwards without their own
         * header or footer get these.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultHeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultFooterCreator)
        }

        val currentUser: User?
            get() = user

        val userId: String?
            get() {
                return currentUser?.userId
            }

        /**
         * Blanks the current User and forgets it in Pref, removes the two dayOfYear Pref entries
         * and clears SharedCache. user still points at the blanked object.
         */
        fun logout() {
            currentUser?.logout()
            Pref.edit().remove("lbs_dayOfYear").apply()
            Pref.edit().remove("upload_apps_dayOfYear").apply()
            SharedCache.getInstance().clear()
        }


        /**
         * True when there is no user or its wxCode is null or empty; isVisitor and isAnonymous
         * return exactly this.
         */
        val isWxUnbound: Boolean
            get() = StringUtils.isEmpty(currentUser?.wxCode)


        fun context(): Context = instance.applicationContext

        /** Not bound to WeChat: a visitor. */
        fun isVisitor(): Boolean = isWxUnbound

        fun isAnonymous(): Boolean = isWxUnbound

        fun loggedInUser(): User? = currentUser

        /** Keys the stored ad counters by user. */
        fun prefKeySuffix(): String = userId ?: ""

        /** The user id is the invitation code. */
        fun getInviteCode(): String? = userId

        /**
         * Same text as User.showInviteCode. When userId is null, %s prints the word null.
         */
        fun getInviteText(): String = String.format(Locale.CHINA, "邀请码: %s", userId)

        /** The restriction the server gave the user before the current refresh. */
        fun wasRestricted(): Boolean = isUserRestricted

        /** The user's channel is one the config lets through. */
        fun isAllowed(): Boolean = VmConf.rememberedNN().channels?.contains(ChannelType.channel) == true

        /**
         * Same value as wasRestricted; both read isUserRestricted.
         */
        fun isBlocked(): Boolean = isUserRestricted

        /** Market review locks the app down; the user's channel is then under review. */
        fun isLockEnabled(): Boolean = VmConf.rememberedNN().marketReview

        /**
         * True whenever isAllowed is false, including when the remembered config has no channel
         * list.
         */
        fun isLocked(): Boolean = !isAllowed()

        /** First run after a new install, not after an update. */
        fun isNewInstall(): Boolean = instance.packageManager.getPackageInfo(instance.packageName, 0)
            .let { it.firstInstallTime == it.lastUpdateTime }

        /** The user agreed to the agreement and privacy policy. */
        fun isAgreed(): Boolean = Pref.getBoolean(KEY_AGREED, false)

        fun setAgreed() {
            Pref.edit().putBoolean(KEY_AGREED, true).apply()
        }

        /** Set once the real name was verified. */
        fun setAdultFlag(adult: Boolean) {
            Pref.edit().putBoolean(KEY_ADULT, adult).apply()
        }

        fun isAdultFlag(): Boolean = Pref.getBoolean(KEY_ADULT, false)

        /**
         * True once setAdultFlag has stored either value, while isAdultFlag stays false until true
         * is stored.
         */
        fun isRealNameVerified(): Boolean = Pref.contains(KEY_ADULT)

        private const val KEY_AGREED = "isAgreed"
        private const val KEY_ADULT = "adultFlag"

        val isMainChannel: Boolean
            get() = "major" == "ks"

        val isUserRestricted: Boolean
            get() {
                // With no user this reads false, although a new User starts out restricted.
                return currentUser?.isRestricted ?: false
            }

    }


}
