package risk

import android.content.Context
import android.util.Base64
import app.info.ChannelType

/**
 * The device fingerprint ("blackBox") sent with login and withdraw: the device's ids, encoded.
 */
object BlackBoxUtil {
    @JvmStatic
    fun getBlackBox(context: Context): String {
        // The ids are joined by "|"; an id that is null is written as "null".
        val raw = listOf(context.packageName, ChannelType.androidId, ChannelType.deviceId, ChannelType.oaid).joinToString("|")
        // NO_WRAP keeps the fingerprint on one line.
        return Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP)
    }
}
