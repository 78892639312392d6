package com.meltezo.adsdkgroup.hit;

import app.adsdk.AdSdk;

import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

/**
 * Reports ad events to the ad server, with the user the SDK was given.
 */
public final class SdkHit {
    private SdkHit() {
    }

    public static void hit(String action, String posId, String adId, String adPage, int position, boolean up,
                           boolean isDefault, boolean isGold, int adType) {
        HitData data = new HitData(action, adId, up, adType, adPage, position, isDefault, isGold);
        data.posId = posId;
        send(data);
    }

    /** A page of the SDK's task screens was shown. */
    public static void appPageView(String page) {
        send(new HitData("page_view", null, false, 0, page, 0, false, false));
    }

    public static void appClick(String elem) {
        // Without a page, adPage stays null.
        appClick(null, elem);
    }

    public static void appClick(String page, String elem) {
        HitData data = new HitData("app_click", null, false, 0, page, 0, false, false);
        data.elem = elem;
        send(data);
    }

    /** A download task step (type: 1 download, 2 open ...) of an ad source. */
    public static void appClickDownLoadTask(String page, String elem, int type, int adType) {
        // The step type travels in position and the ad source's type in adType.
        HitData data = new HitData("download_task", null, false, adType, page, type, false, false);
        data.elem = elem;
        send(data);
    }

    public static void readTaskHit(String action, String adId) {
        // The action is sent prefixed: "reward" becomes "read_reward".
        send(new HitData("read_" + action, adId, false, 0, "read_task", 0, false, false));
    }

    public static void readTaskHit(String action, String adId, String title, long duration, int height, int percent) {
        HitData data = new HitData("read_" + action, adId, false, 0, "read_task", 0, false, false);
        data.title = title;
        data.duration = duration;
        data.height = height;
        data.percent = percent;
        send(data);
    }

    private static void send(HitData data) {
        UserProperty user = AdSdk.instance().getUserProperty();
        // Without a user property the hit goes out with userId 0 and no device id.
        if (user != null) {
            data.userId = user.getUserid();
            data.deviceId = user.getDevice_id();
        }
        // The answer is ignored and a failure only logged by ResponseObserver; no disposable is
        // kept, so the call cannot be cancelled.
        SdkLoaderAd.getInstance().hitAd(data).subscribe(new ResponseObserver<BaseResponse>(null) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }
}
