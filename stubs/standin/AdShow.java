// Shared by the ad SDK stand-ins (Pangle, GDT; not served here): how they show an ad over an activity
// and the picture of their ads. Nothing goes to the network.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public final class AdShow {
    private AdShow() {
    }

    /** An ad shown over the activity: its title, its image (one colour here) and a close. */
    public static void over(Activity activity, String title, Runnable onShow, Runnable onClick, Runnable onClose) {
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

    /** An ad picture: one colour, handed over as a data URL. */
    public static String picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
