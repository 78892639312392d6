package com.android.base.broadcast

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.info.ChannelType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The app's receiver (registered at start) refreshes the network state and tells its listeners. */
@RunWith(RobolectricTestRunner::class)
class NetworkChangeReceiverTest {

    @Test
    fun connectivityBroadcastRefreshesTheNetworkType() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With Wi-Fi as the active network, the refresh has a known type to record, and the assert
        // below expects "WIFI".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        var heard = 0
        NetworkChangeReceiver.listeners.add(NetworkChangeReceiver.NetworkListener { heard++ })

        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Broadcasts are delivered through the main looper. Until it idles, the receiver has not
        // run, so heard stays 0 and the type is not refreshed.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("WIFI", ChannelType.networkType)
        assertEquals(1, heard)
    }
}
