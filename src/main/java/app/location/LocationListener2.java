/*
 * Single-method callback that receives a BDLocation, with no optional hooks.
 */
package app.location;

import com.baidu.location.BDLocation;

public interface LocationListener2 {
    void onReceiveLocation(BDLocation bdLocation);
}
