// Stand-in for the Baidu location SDK (not served here): the listener a client reports fixes to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
