/*
 * On every broadcast it receives, this receiver refreshes the network information held by
 * ChannelType and then calls each listener in a static, shared list. Listeners are added to the
 * list directly and removed through removeListener.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.info.ChannelType;

public class NetworkChangeReceiver extends BroadcastReceiver {


    public static List<NetworkListener> listeners = new ArrayList<>();

    public static boolean removeListener(NetworkListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChannelType.initNetworkInfo(context);
        // Iterating over a copy lets a listener remove itself during its callback without a
        // ConcurrentModificationException.
        for (NetworkListener listener : new ArrayList<>(listeners)) {
            if (listener == null) {
                // A null entry is dropped when it is reached, one occurrence per call.
                removeListener(null);
            } else {
                listener.onNetworkChanged();
            }
        }
    }

    public interface NetworkListener {
        void onNetworkChanged();
    }
}
