package com.meltezo.adsdkgroup.model.jsad;

import java.util.List;

/**
 * The ad the JS ad page hands back ("loadAd" reply): a banner (type 1) or an app card (type 2),
 * and the tracking urls of each event.
 */
public class JsAdData {
    public String banner;
    public String title;
    public String advIcon;
    public String advTitle;
    public String advDesc;
    public String pkgName;
    public String appDownloadUrl;
    public String downloadLink;
    public EventTracking eventTracking;

    /**
     * Each event has its own Track. Fields stay null until filled from the reply, so a left-out
     * event is null.
     */
    public static class EventTracking {
        public Track exposure;
        public Track click;
        public Track startDownload;
        public Track finishDownload;
        public Track finishInstall;
    }

    public static class Track {
        public List<String> urls;
    }
}
