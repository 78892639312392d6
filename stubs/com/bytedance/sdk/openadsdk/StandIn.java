// Stand-in for the ByteDance/Pangle ad SDK (not served here): shared plumbing of the stand-in.
// Callbacks run on the main thread, as the SDK delivers them; nothing goes to the network.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class StandIn {
    static final int ERROR_SLOT_ID = 40006;

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean emptySlot(AdSlot slot) {
        return slot == null || slot.getCodeId() == null || slot.getCodeId().trim().isEmpty();
    }
}
