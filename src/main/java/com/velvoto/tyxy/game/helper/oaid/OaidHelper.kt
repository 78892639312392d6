package com.velvoto.tyxy.game.helper.oaid

import android.content.Context
import app.info.ChannelType
import com.android.base.helper.Pref
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * Reads the device's OAID through the MSA SDK (its library is loaded at the app's start) and keeps
 * it where the request parameters read it.
 */
class OaidHelper(private val updater: AppIdsUpdater?) : IIdentifierListener {

    interface AppIdsUpdater {
        fun onIdsValid(s: String?)
    }

    /** Returns the SDK's result code; the ids come to the updater. */
    fun getDeviceIds(context: Context, cert: String?): Int {
        if (!cert.isNullOrEmpty()) {
            // A null or empty cert skips InitCert and goes straight to InitSdk.
            MdidSdkHelper.InitCert(context, cert)
        }
        return MdidSdkHelper.InitSdk(context, false, this)
    }

    override fun onSupport(supplier: IdSupplier?) {
        // No supplier, an unsupported device or a null OAID leaves the stored OAID and the updater
        // untouched.
        val oaid = supplier?.takeIf { it.isSupported }?.oaid ?: return
        ChannelType.oaid = oaid
        // Kept under "oaid" in Pref as well, so it is there on the next start.
        Pref.edit().putString("oaid", oaid).apply()
        updater?.onIdsValid(oaid)
    }
}
