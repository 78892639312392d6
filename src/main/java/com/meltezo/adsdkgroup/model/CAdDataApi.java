/*
 * Adapts an API-delivered AdEntity.AdExt to the CAdBase ad interface and derives interaction type,
 * material type, title and image from its fields. registerClickView attaches touch and click
 * listeners to each click view, keeps the latest touch coordinates and times, and records an
 * impression at once. The first click builds an ApiAdHelper from those touch values and the
 * config, and every click is handed to it. destroy unregisters the helper's receiver when a helper
 * exists.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.api.ApiAdHelper;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

import util.CollectionUtil;
import util.StringUtils;

import java.util.List;

import y0.AdEventListener;

public class CAdDataApi extends CAdBase<AdEntity.AdExt> {
    /**
     * These are view-relative coordinates. The raw fields below hold screen coordinates. Both
     * pairs are overwritten on every down and up event.
     */
    public Point pointDown = new Point();
    public Point pointUp = new Point();
    public Point rawPointDown = new Point();
    public Point rawPointUp = new Point();
    public ApiAdHelper apiAdHelper;
    public long downTime;
    public long upTime;
    public boolean autoClick = true;

    public CAdDataApi(AdEntity.AdExt result, BaseAdRequestConfig config) {
        super(result);
        this.config = config;
    }


    @Override
    public String getDesc() {
        return adEntity.content;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        // Checks fields in priority order: deep link, then download, then landing page. An entity
        // with both dplurl and downloadUrl is DEEP_LINK, so isDownloadApp returns false for it.
        if (StringUtils.isNotEmpty(adEntity.dplurl)) {
            return CAdData.InteractionType.DEEP_LINK;
        } else if (StringUtils.isNotEmpty(adEntity.downloadUrl)) {
            return CAdData.InteractionType.DOWNLOAD;
        } else if (StringUtils.isNotEmpty(adEntity.lpUrl)) {
            return CAdData.InteractionType.HTML;
        } else {
            return CAdData.InteractionType.UNKNOWN;
        }
    }

    @Override
    public List<String> getImageUrls() {
        return adEntity.imgs;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public int getMaterialType() {
        // Only styles 101, 201 and 301 pass through. Any other style value falls back to 101.
        if (101 == adEntity.style) {
            return 101;
        } else if (201 == adEntity.style) {
            return 201;
        } else if (301 == adEntity.style) {
            return 301;
        } else {
            return 101;
        }
    }


    @Override
    public void recordImpression(View view) {
        super.recordImpression(view);
        // Fires the entity's pvUrls exposure tracks, notifies the listener, then sends the
        // "exposure" hit tagged with whether this is a download ad.
        SdkLoaderAd.getInstance().adApiExposureTracks(adEntity.pvUrls, view);
        if (eventListener != null) {
            eventListener.onAdShow();
        }
        hit("exposure", isDownloadApp());

    }

    @Override
    public String getImageUrl() {
        // Returns an empty string, not null, when there are no images.
        return CollectionUtil.isNotEmpty(adEntity.imgs) ? adEntity.imgs.get(0) : "";
    }

    @Override
    public String getTitle() {
        // Falls back to content when the title is empty, so getTitle can return the same text as
        // getDesc.
        return StringUtils.isNotEmpty(adEntity.title) ? adEntity.title : adEntity.content;
    }

    @Override
    public String getSource() {
        return adEntity.adSource;
    }

    @Override
    public int getAdType() {
        return 1009;
    }

    @Override
    public boolean isDownloadApp() {
        return getInteractionType() == CAdData.InteractionType.DOWNLOAD;
    }

    @Override
    public void handleClick(Activity activity, View view, Point[] points) {
        super.handleClick(activity, view, points);
    }

    /**
     * Returns the live field objects, so later touches change the points held by an earlier
     * caller.
     */
    public Point[] getPoint() {
        return new Point[]{
                pointDown, pointUp
        };
    }

    @Override
    public void destroy() {
        super.destroy();
        if (apiAdHelper != null)
            apiAdHelper.unregisterReceiver();
    }

    @Override
    public void setAdEventListener(AdEventListener listener) {
        super.setAdEventListener(listener);
    }

    @Override
    public void registerClickView(final Activity activity, final ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews) {
        View.OnTouchListener OnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires. The touch and click listeners share the point fields through this
                // instance.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    pointDown.x = (int) motionEvent.getX();
                    pointDown.y = (int) motionEvent.getY();
                    rawPointDown.x = (int) motionEvent.getRawX();
                    rawPointDown.y = (int) motionEvent.getRawY();
                    downTime = System.currentTimeMillis();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    pointUp.x = (int) motionEvent.getX();
                    pointUp.y = (int) motionEvent.getY();
                    rawPointUp.x = (int) motionEvent.getRawX();
                    rawPointUp.y = (int) motionEvent.getRawY();
                    upTime = System.currentTimeMillis();
                }
                return false;
            }
        };
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hit("click", isDownloadApp());
                if (eventListener != null) {
                    eventListener.onAdClick(view);
                }

                // The helper is built once, on the first click. The Point objects are the same
                // instances onTouch keeps updating. The long array copies downTime and upTime by
                // value at that moment, so later clicks reuse the first click's times.
                if (apiAdHelper == null) {
                    apiAdHelper = new ApiAdHelper(adEntity,
                            new Point[]{
                                    pointDown, pointUp, rawPointDown, rawPointUp
                            }, new long[]{
                            downTime, upTime
                    }, viewGroup, config);
                    apiAdHelper.setEventListener(eventListener);
                    apiAdHelper.setDownLoadListener(downLoadListener);
                }

                apiAdHelper.doClick(activity, viewGroup);

            }
        };


        // Each click view gets both listeners. creativeViews is not read here.
        for (View view : clickViews) {
            view.setOnTouchListener(OnTouchListener);
            view.setOnClickListener(clickListener);
        }
        // The impression is recorded as soon as views are registered, without waiting for a click.
        recordImpression(viewGroup);
    }

}
