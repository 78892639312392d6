package com.meltezo.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.LocationProvider;

/**
 * What the app lets the ad SDKs read from the device; by default everything is allowed and the
 * device ids are left to the SDKs.
 */
public class AdAuthCustomerController {
    /**
     * Null leaves the id for the ad SDK to read itself; override to supply one.
     */
    public String getDevOaid() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public LocationProvider getTTLocation() {
        return null;
    }

    public boolean alist() {
        return true;
    }

    /**
     * True lets the SDKs use this capability; the app overrides a method to withhold it.
     */
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }
}
