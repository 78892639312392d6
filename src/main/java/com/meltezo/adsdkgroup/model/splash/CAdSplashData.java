package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import sdk.SplashAdListener;

/**
 * A loaded splash ad: renderSplash puts it into the screen's container.
 */
public abstract class CAdSplashData<T> {
    /**
     * Ad source type, passed to every event report of the ad.
     */
    public abstract int getAdType();

    public abstract void setSplashAdListener(SplashAdListener listener);

    public abstract void renderSplash(Activity activity, ViewGroup container);
}
