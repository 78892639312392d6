package com.meltezo.adsdkgroup.view.jsbridge;

/**
 * A call from the page: data is a JsBridgeData json; function answers the page.
 */
public interface BridgeHandler {
    /**
     * Called on the main thread by BridgeWebView; calling function answers the page.
     */
    void handler(String data, CallBackFunction function);
}
