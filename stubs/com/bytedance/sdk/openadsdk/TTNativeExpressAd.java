// Stand-in for the ByteDance/Pangle ad SDK (not served here): a template ad whose view is a plain
// FrameLayout; render() reports the render and the show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.view = new FrameLayout(context);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        StandIn.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            listener.onAdShow(view, 0);
        });
    }

    public void destroy() {
    }
}
