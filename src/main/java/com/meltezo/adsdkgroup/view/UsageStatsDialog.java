package com.meltezo.adsdkgroup.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.meltezo.adsdkgroup.R;

import callback.BackCallback;

/**
 * Asks for usage access (needed to time a tried app): the button opens the system setting, then
 * the callback runs.
 */
public class UsageStatsDialog extends Dialog {
    private final Activity activity;
    private final BackCallback callback;

    public UsageStatsDialog(Activity activity, BackCallback callback) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_dialog_usage_stats);
        findViewById(R.id.sdk_usage_stats_button).setOnClickListener(v -> {
            dismiss();
            // Some devices have no screen for this setting; the missing activity is ignored and
            // the callback still runs.
            try {
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
            }
            // Runs right after the setting opens, not after access is granted, so the callback
            // must check the permission itself.
            if (callback != null) callback.back();
        });
        // Closing runs no callback.
        findViewById(R.id.sdk_usage_stats_close).setOnClickListener(v -> dismiss());
    }
}
