// Stand-in for the ByteDance/Pangle ad SDK (not served here): a full-screen draw video ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
