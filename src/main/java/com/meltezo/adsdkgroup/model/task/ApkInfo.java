package com.meltezo.adsdkgroup.model.task;

import android.graphics.drawable.Drawable;

/**
 * Icon and name read from an apk file.
 */
public class ApkInfo {
    /**
     * appIcon is an Android Drawable; both fields are null until read from the apk.
     */
    public Drawable appIcon;
    public String appName;
}
