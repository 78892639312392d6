// Stand-in for the Baidu location SDK (not served here): start() reports one fix taken from the
// system properties baidu.location.lat / baidu.location.lon / baidu.location.adcode (a failed
// fix, type 62, when unset); no positioning.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports one fix before start() returns; the real client reports later, repeating per scan
     * span.
     */
    public void start() {
        started = true;
        String lat = System.getProperty("baidu.location.lat");
        String lon = System.getProperty("baidu.location.lon");
        BDLocation location;
        if (lat == null || lon == null) {
            location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 62, null);
        } else {
            Address address = new Address();
            address.adcode = System.getProperty("baidu.location.adcode", "");
            location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon), 61, address);
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            if (started) {
                listener.onReceiveLocation(location);
            }
        }
    }

    public void stop() {
        started = false;
    }
}
