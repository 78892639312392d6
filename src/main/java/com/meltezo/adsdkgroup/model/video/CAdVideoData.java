package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import adlistener.RewardAdListener;

/**
 * A loaded reward video: render type 1 shows itself (showAd), 2 is a draw ad the app hosts
 * (renderDraw); getECPM is its price.
 */
public abstract class CAdVideoData<T> {
    public abstract int getAdType();

    public abstract int getRenderType();

    public abstract String getECPM();

    public abstract T getAdEntity();

    /**
     * Does nothing by default; sources that need a second step override it.
     */
    public void loadAd() {
    }

    public abstract void showAd(Activity activity);

    public void showAd(Fragment fragment) {
        // A null or detached fragment (no activity) drops the show without error.
        if (fragment != null && fragment.getActivity() != null) showAd(fragment.getActivity());
    }

    public void renderDraw(ViewGroup container) {
    }

    public abstract void setRewardAdListener(RewardAdListener listener);
}
