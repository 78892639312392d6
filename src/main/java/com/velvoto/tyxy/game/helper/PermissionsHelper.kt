/*
 * Drives the app's startup permission flow and the device-info and analytics setup that depends on
 * it. applyPermissions builds a list of runtime permissions, requests them through
 * PermissionRequester, and on a grant, or on the paths that stop asking, calls initWithPermissions
 * and then the caller's afterPermission. initWithPermissions starts the analytics SDK once via
 * initThird, then reads location, network and phone details only for the permissions actually
 * granted. The object registers itself as the location listener, so a fix arrives in
 * onGetLocation, which uploads at most once per calendar day. initThird and initWithAgreePrivacy
 * each guard one-time setup with a flag that is checked both before and inside its own lock.
 */
package com.velvoto.tyxy.game.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.api.RemoteRepository
import analytics.AppTracker
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.oaid.OaidHelper
import com.gardevio.VmConf
import com.gardevio.VmResultBoolean
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import core.network.AppConfig
import permission.PermissionRequester
import network.BaseObserver
import tracking.AnalyticsInitializer
import config.AppInfo
import app.info.ChannelType
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import error.ApiError

object PermissionsHelper : LocationHelper.OnGetLocationListener {
    /**
     * Request code for the app-details settings screen opened when a permission was denied with
     * "never ask again".
     */
    private const val REQUEST_CODE = 0x22
    /**
     * MMKV keys holding the epoch-millisecond time each permission group was last queued in the
     * locked branch, so that it is re-asked at most every 48 hours.
     */
    private const val LAST_REQUEST_PHONE = "lastRequestPhone"
    private const val LAST_REQUEST_LOCATION = "lastRequestLocation"
    private const val LAST_REQUEST_STORAGE = "lastRequestStorage"
    private val thirdLocker = ReentrantLock()

    /**
     * Volatile so the lock-free check at the top of initWithPermissions-independent
     * initWithAgreePrivacy sees a write made inside readLocker by another thread.
     */
    @Volatile var isReadDeviceInfo = false

    private val readLocker = ReentrantLock()

    fun applyPermissions(activity: FragmentActivity, afterPermission: () -> Unit) {
        val rxPermissions = PermissionRequester(activity)
        // Without a remembered config, the caller continues at once: nothing is requested and
        // initWithPermissions is not called.
        val appConfig = VmConf.rememberedNN() ?: run {
            afterPermission()
            return
        }
        // 先按当前渠道匹配权限配置，匹配不到再取 "all" 的配置
        val hitConfig = appConfig.permissions?.firstOrNull {
            it.channel.split(',').contains(ChannelType.channel)
                    && Helper.compareVersion("1.1.8", it.version) != -1
        } ?: appConfig.permissions?.firstOrNull {
            it.channel == "all"
                    && Helper.compareVersion("1.1.8", it.version) != -1
        }
        // isHit matters only in the rationale branch below, where a matched config plus a locked
        // app stops the re-asking.
        val isHit = hitConfig != null
        val permissions = ArrayList<String>()
        val locked = App.isLockEnabled() && App.isLocked()
        if (locked) {
            // 1000 * 60 * 60 * 48 = 172,800,000 ms; if the last stored time is 0, the group is
            // always queued, and the new time is stored as soon as it is queued, before the user
            // answers.
            if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(LAST_REQUEST_PHONE, 0)
                >= 1000 * 60 * 60 * 48 /* 两天时间 */) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
                MMKV.defaultMMKV().encode(LAST_REQUEST_PHONE, System.currentTimeMillis())
            }
            if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(LAST_REQUEST_LOCATION, 0)
                >= 1000 * 60 * 60 * 48 /* 两天时间 */) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                MMKV.defaultMMKV().encode(LAST_REQUEST_LOCATION, System.currentTimeMillis())
            }
            if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(LAST_REQUEST_STORAGE, 0)
                >= 1000 * 60 * 60 * 48 /* 两天时间 */) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                MMKV.defaultMMKV().encode(LAST_REQUEST_STORAGE, System.currentTimeMillis())
            }
        } else {
            // READ_PHONE_STATE is only checked below Android Q (API 29); location and both storage
            // permissions are checked on every version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                        || rxPermissions.isRevoked(Manifest.permission.READ_PHONE_STATE))) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
            }
            if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || rxPermissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || rxPermissions.isRevoked(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || rxPermissions.isRevoked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        // Nothing to ask for still runs initWithPermissions, so granted features are set up on
        // every call.
        if (permissions.isEmpty()) {
            initWithPermissions(activity)
            afterPermission()
            return
        }
        try {
            rxPermissions.request(*permissions.toTypedArray()).subscribe(
                {
                    if (it.granted) {
                        // 用户已经同意该权限
                        initWithPermissions(activity)
                        afterPermission()
                    } else if (it.shouldShowRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                        if (!isHit) {
                            // The recursive call rebuilds the permission list from scratch, so
                            // only permissions still missing, or still due in the locked branch,
                            // are asked again.
                            applyPermissions(activity, afterPermission)
                        } else if (!locked) {
                            applyPermissions(activity, afterPermission)
                        } else {
                            initWithPermissions(activity)
                            afterPermission()
                        }
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』《Never ask again)
                        if (!locked) {
                            // Opens this app's details page in system settings; afterPermission is
                            // not called on this path.
                            val intent =
                                Intent(
                                    android.provider.Settings
                                        .ACTION_APPLICATION_DETAILS_SETTINGS,
                                )
                            val uri =
                                Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            activity.startActivityForResult(intent, REQUEST_CODE)
                        } else {
                            initWithPermissions(activity)
                            afterPermission()
                        }
                    }
                },
            ) {
                it.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Reports the caught exception to Bugly, then lets the caller continue without
            // initWithPermissions.
            CrashReport.postCatchedException(e)
            afterPermission()
        }
    }

    fun initThird() {
        // Fast path outside the lock; the second check inside thirdLocker stops two threads that
        // both passed here from initialising twice.
        if (thirdInited) return
        thirdLocker.withLock {
            if (thirdInited) return
            val sensorsDataAPI = SAConfigOptions(AppConfig.getDataHost())
            sensorsDataAPI.enableLog(false)
            SensorsDataAPI.sharedInstance(App.context(), sensorsDataAPI)
            // The flag is set before AnalyticsInitializer.init runs, still inside the lock.
            thirdInited = true
            AnalyticsInitializer.init(App.context(), AppInfo.getInstance().channel)
        }
    }

    fun initWithAgreePrivacy(cert: String? = null) {
        // Same double-checked pattern as initThird, using readLocker and the volatile
        // isReadDeviceInfo.
        if (isReadDeviceInfo) return
        readLocker.withLock {
            if (isReadDeviceInfo) return
            // 获取oaid
            OaidHelper(
                object : OaidHelper.AppIdsUpdater {
                    // The returned ids are not used here; only the getDeviceIds call is needed.
                    override fun onIdsValid(s: String?) {
                    }
                },
            ).getDeviceIds(App.context(), cert)
            ChannelType.initAndroidId()
            isReadDeviceInfo = true
        }
    }

    /**
     * Each step is gated by its own checkSelfPermission, so a partial grant still sets up whatever
     * was allowed.
     */
    fun initWithPermissions(context: Context) {
        initThird()
        AppTracker.trackClick("", "")
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            // Clears the current listener before adding this object, then asks for a fix that
            // arrives in onGetLocation.
            LocationHelper.removeOnGetLocationListener()
            LocationHelper.addOnGetLocationListener(this)
            LocationHelper.locate()
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
            == PackageManager.PERMISSION_GRANTED) {

            ChannelType.initNetworkInfo(App.context())
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {

            ChannelType.initPhoneInfo(App.context())
            ChannelType.initMacAddress(App.context())
        }
    }

    override fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean {
        // Day of year is 1 to 366; for example, with 45 stored, a fix later on day 45 is skipped
        // and one on day 46 uploads and stores 46.
        val dayOfYear = Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_YEAR)
        val token = App.currentUser?.accessKey
        // 定位成功、已登录且当天尚未上报时才上传位置
        if (!isError && !token.isNullOrEmpty() && dayOfYear != MMKV.defaultMMKV().decodeInt(LBS_DAY_OF_YEAR, 0)) {
            MMKV.defaultMMKV().encode(LBS_DAY_OF_YEAR, dayOfYear)
            uploadLbs()
        }
        return true
    }

    /**
     * Sends the coordinates LocationHelper currently holds rather than the callback's lat and lon;
     * both success and failure results are ignored.
     */
    fun uploadLbs() {
        RemoteRepository.instance
            .uploadLocation(LocationHelper.getLat(), LocationHelper.getLon())
            .subscribe(
                object : BaseObserver<VmResultBoolean>() {
                    override fun onSuccess(result: VmResultBoolean) {}

                    override fun onFailure(error: ApiError?) {}
                },
            )
    }

    /**
     * Written inside thirdLocker and read by initThird's fast-path check.
     */
    var thirdInited = false

    /**
     * MMKV key for the day of year of the last location upload, compared in onGetLocation.
     */
    const val LBS_DAY_OF_YEAR = "lbs_day_year"
}
