/*
 * Fetches a splash ad from a third-party ad API as soon as it is constructed, then draws it as a
 * full image with a skip button and a 5-second countdown. A result with a landing page URL and an
 * image is kept in adEntity and handed to callBack.onAdLoad; anything else goes to onAdFail.
 * renderSplash must run only after that success, since it reads adEntity. Inside it, a touch
 * listener records press and release coordinates and times, which the click listener passes to
 * ApiAdHelper, while the timer, the skip button and the hit calls report exposure, skip, click and
 * time-over events.
 */
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.api.ApiAdHelper;
import com.meltezo.adsdkgroup.api.VmAd3rd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;

import util.StringUtils;

import y0.AdLoadCallback;

public class CAdDataApiSplash extends CAdSplashBase<AdEntity.AdExt> {

    public AdLoadCallback<CAdSplashData> callBack;


    public CAdDataApiSplash(BaseAdRequestConfig config, AdLoadCallback<CAdSplashData> callBack) {
        super(null, config);
        this.callBack = callBack;
        // Runs after the field initializers, so timer already exists; the request is asynchronous,
        // and its result arrives later through the observer.
        loadAd();
    }

    private void loadAd() {
        SdkLoaderAd.getInstance()
                .ad3rd(config.getAdid())
                .subscribe(new ResponseObserver<VmAd3rd>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Appends e.getMessage() to the fixed prefix, so a message of "timeout"
                        // gives "api 接口请求失败timeout".
                        callBack.onAdFail("api 接口请求失败" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(VmAd3rd data) {
                        // An ad counts as loaded only with a result, a non-empty lpUrl and at least one image.
                        if (data.result != null && StringUtils.isNotEmpty(data.result.lpUrl)
                                && data.result.imgs != null && !data.result.imgs.isEmpty()) {
                            adEntity = data.result;
                            callBack.onAdLoad(CAdDataApiSplash.this);
                        } else {
                            // The failure text includes the config's ad type next to the fixed
                            // message.
                            callBack.onAdFail("AdType:" + config.getAdType() + "  msg:api 广告拉取失败");
                        }
                    }
                });
    }

    @Override
    public int getAdType() {
        return config.getAdType();
    }

    @Override
    public void renderSplash(final Activity activity, final ViewGroup viewGroup) {
        ViewGroup adView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sdk_splash_api, null);
        viewGroup.addView(adView);
        ImageView ivSplash = (ImageView) viewGroup.findViewById(R.id.iv_splash);
        // tvJump has to be set before timer.start below, because onTick and onFinish write to it.
        tvJump = (TextView) viewGroup.findViewById(R.id.tv_jump);
        // Only the first image is shown; the load check guarantees the list is not empty.
        Glide.with(activity).load(adEntity.imgs.get(0)).into(ivSplash);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
                // The skip path cancels the timer and sets it to null, so onFinish cannot also
                // send onAdTimeOver and a "timeover" hit after a skip.
                hit("skip", true);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
        ivSplash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps view-local and screen coordinates plus a timestamp for press and release;
                // returning false lets the click listener still fire, and by then ACTION_UP has
                // filled the up values.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pointDown.x = (int) event.getX();
                    pointDown.y = (int) event.getY();
                    rawPointDown.x = (int) event.getRawX();
                    rawPointDown.y = (int) event.getRawY();
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pointUp.x = (int) event.getX();
                    pointUp.y = (int) event.getY();
                    rawPointUp.x = (int) event.getRawX();
                    rawPointUp.y = (int) event.getRawY();
                    upTime = System.currentTimeMillis();
                }
                return false;
            }
        });
        ivSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked();
                }
                // A new ApiAdHelper is built on each click, with the points in the order down, up,
                // raw down, raw up and the times as down then up.
                apiAdHelper = new ApiAdHelper(adEntity,
                        new Point[]{pointDown, pointUp, rawPointDown, rawPointUp},
                        new long[]{downTime, upTime},
                        viewGroup,
                        config);
                apiAdHelper.doClick(activity, v);
                hit("click", true);
            }
        });
        // Exposure is recorded once the countdown starts; adApiExposureTracks receives the ad's
        // pvUrls together with the container view.
        timer.start();
        hit("exposure", false);
        SdkLoaderAd.getInstance().adApiExposureTracks(adEntity.pvUrls, viewGroup);
    }

    /**
     * Counts the seconds shown on the skip button: it starts at 5 and each onTick lowers it by one
     * before display, so the first tick, which CountDownTimer delivers right after start, shows
     * "跳过  4".
     */
    public int closeTime = 5;
    public TextView tvJump;
    public ApiAdHelper apiAdHelper;

    public Point pointDown = new Point();
    public Point pointUp = new Point();
    public Point rawPointDown = new Point();
    public Point rawPointUp = new Point();

    public long downTime, upTime;

    /**
     * Runs 5000 ms with 1000 ms ticks; onFinish resets the text to a plain "跳过" and reports the
     * time-over unless the skip button has already cancelled it.
     */
    public CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
            closeTime--;
            tvJump.setText("跳过  " + closeTime);
        }

        @Override
        public void onFinish() {
            tvJump.setText("跳过");
            if (splashAdListener != null) {
                splashAdListener.onAdTimeOver();
            }
            hit("timeover", true);
        }
    };
}
