// Stand-in for the Tencent GDT ad SDK (not served here): a native ad made from the request (its
// picture of one colour).
// Binding views reports the show; preloading a video answers at once; no video plays. Shown as an
// interstitial it is a dialog of its title and image with a close.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public interface InterstitialListener {
        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    public String getTitle() {
        return "ad " + posId;
    }

    public String getDesc() {
        return "ad " + posId;
    }

    public String getIconUrl() {
        return "";
    }

    /** The ad's picture: one colour, handed over as a data URL (nothing goes to the network). */
    public String getImgUrl() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3FBF7F);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    public int getAppScore() {
        return 5;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void preloadVideo(VideoPreloadListener listener) {
        if (listener != null) listener.onVideoCached();
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        bindAdToView(context, container, params, clickViews, null);
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
        }
        if (eventListener != null) eventListener.onADExposed();
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        if (listener != null) {
            listener.onVideoInit();
            listener.onVideoReady();
        }
    }

    public void showInterstitial(Activity activity, InterstitialListener listener) {
        Dialog dialog = new Dialog(activity);
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setId(android.R.id.title);
        text.setText(getTitle());
        ImageView image = new ImageView(activity);
        image.setId(android.R.id.icon);
        image.setImageDrawable(new ColorDrawable(Color.GRAY));
        image.setOnClickListener(v -> listener.onADClicked());
        TextView close = new TextView(activity);
        close.setId(android.R.id.closeButton);
        close.setText("×");
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> listener.onADClosed());
        view.addView(text);
        view.addView(image);
        view.addView(close);
        dialog.setContentView(view);
        dialog.show();
        listener.onADExposure();
    }

    public void resume() {
    }

    public void destroy() {
    }
}
