package com.meltezo.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

/**
 * Shows the battery charge on the full-screen controller's battery icon (as its image level, 0-100).
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final ImageView batteryView;

    public BatteryReceiver(ImageView batteryView) {
        this.batteryView = batteryView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level as a percent of scale, in whole numbers: level 45 of scale 50 gives 90. A scale of
        // 0 or less is skipped, so nothing divides by zero.
        if (batteryView != null && scale > 0) batteryView.setImageLevel(level * 100 / scale);
    }
}
