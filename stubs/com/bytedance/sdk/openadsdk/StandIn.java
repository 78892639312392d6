// Stand-in for the ByteDance/Pangle ad SDK (not served here): shared plumbing of the stand-in.
// Callbacks run on the main thread, as the SDK delivers them; nothing goes to the network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StandIn {
    static final int ERROR_SLOT_ID = 40006;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An ad shown over the activity: its title, its image (one colour here) and a close. */
    static void showOver(Activity activity, String title, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setId(android.R.id.title);
        text.setText(title);
        ImageView image = new ImageView(activity);
        image.setId(android.R.id.icon);
        image.setImageDrawable(new ColorDrawable(Color.GRAY));
        image.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(activity);
        close.setId(android.R.id.closeButton);
        close.setText("×");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> onClose.run());
        view.addView(text);
        view.addView(image);
        view.addView(close);
        dialog.setContentView(view);
        dialog.show();
        onShow.run();
    }

    static boolean emptySlot(AdSlot slot) {
        return slot == null || slot.getCodeId() == null || slot.getCodeId().trim().isEmpty();
    }
}
