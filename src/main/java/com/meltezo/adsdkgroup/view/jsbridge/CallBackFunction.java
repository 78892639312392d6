package com.meltezo.adsdkgroup.view.jsbridge;

/**
 * Answers a page's call.
 */
public interface CallBackFunction {
    /**
     * data is the answer handed back to the page that made the call.
     */
    void onCallBack(String data);
}
