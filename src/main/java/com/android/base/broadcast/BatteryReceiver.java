package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state (the sticky ACTION_BATTERY_CHANGED broadcast) for the analytics
 * events; registering it delivers the current state at once.
 */
public class BatteryReceiver extends BroadcastReceiver {

    public static boolean isCharging;

    /** Battery level in percent, 0 until the first broadcast. */
    public static int batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status (-1) counts as not charging. A full battery counts as charging.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras leave the previous level. Integer percent: level 45 of scale 50 gives 90.
        if (level >= 0 && scale > 0) {
            batteryLevel = level * 100 / scale;
        }
    }
}
