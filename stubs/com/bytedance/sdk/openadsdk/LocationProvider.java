// Stand-in for the ByteDance/Pangle ad SDK (not served here): a location the app hands the SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
