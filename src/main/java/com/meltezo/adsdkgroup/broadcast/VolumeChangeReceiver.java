package com.meltezo.adsdkgroup.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import app.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Media volume changes, as a percent of the maximum, for the listeners registered (the receiver
 * is registered while there are any).
 */
public class VolumeChangeReceiver extends BroadcastReceiver {
    static final String ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged(int rate);
    }

    private static final List<VolumeChangeListener> listeners = new ArrayList<>();
    private static VolumeChangeReceiver receiver;

    public static void register(VolumeChangeListener listener) {
        // A listener added twice is kept once, so a single unregister removes it.
        if (!listeners.contains(listener)) listeners.add(listener);
        Context context = AdSdk.instance().getContext();
        // Only one receiver is ever registered; with no SDK context yet, a later register call
        // registers it.
        if (receiver == null && context != null) {
            receiver = new VolumeChangeReceiver();
            context.registerReceiver(receiver, new IntentFilter(ACTION));
        }
    }

    public static void unregister(VolumeChangeListener listener) {
        listeners.remove(listener);
        Context context = AdSdk.instance().getContext();
        // The receiver stays registered until the last listener leaves.
        if (listeners.isEmpty() && receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer percent, rounded down: volume 7 of max 15 gives 46. A max of 0 gives 0 instead
        // of dividing by zero.
        int rate = max == 0 ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
        // Iterates a copy so a listener may unregister from inside its callback.
        for (VolumeChangeListener l : new ArrayList<>(listeners)) l.onVolumeChanged(rate);
    }
}
