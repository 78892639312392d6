// Stand-in for ByteDance MetaSec's MSManager (the MetaSec SDK is not served here): it records the
// ids it is given and reports nothing.
package com.bytedance.mobsec.metasec.ml;

public class MSManager {
    private volatile String deviceId;
    private volatile String installId;

    MSManager(MSConfig config) {
        deviceId = config.deviceId;
        installId = config.installId;
    }

    public void setBDDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInstallID(String installId) {
        this.installId = installId;
    }

    /** The real SDK sends a risk report for the scene; here nothing is sent. */
    public void report(String scene) {
    }
}
