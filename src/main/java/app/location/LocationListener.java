/*
 * Callback base for BDLocation updates: subclasses must implement onReceiveLocation and may
 * override the other hooks, which do nothing by default.
 */
package app.location;

import com.baidu.location.BDLocation;

public abstract class LocationListener {
    public abstract void onReceiveLocation(BDLocation bdLocation);

    public void onReceiveLocString(String locStr) {

    }

    public void onReceiveVdrLocation(BDLocation bdLocation) {

    }

    public void onConnectHotSpotMessage(String msg, int type) {

    }

    public void onLocDiagnosticMessage(int type, int error, String msg) {

    }

}
