package com.meltezo.adsdkgroup.view.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * X5 web view with a two-way bridge: the page calls window.adsdkBridge.send(json) (handled by the
 * registered BridgeHandler on the main thread), the app calls callHandler(json), which reaches the
 * page's window.adsdkBridgeReceive(json).
 */
public class BridgeWebView extends WebView {
    static final String JS_NAME = "adsdkBridge";
    static final String JS_RECEIVE = "adsdkBridgeReceive";

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler handler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), JS_NAME);
    }

    public void registerHandler(BridgeHandler handler) {
        this.handler = handler;
    }

    public void callHandler(String json) {
        // quote makes the json a JS string literal with quotes and newlines escaped. The && guard
        // skips the call when the page has no receiver.
        loadUrl("javascript:window." + JS_RECEIVE + " && window." + JS_RECEIVE + "(" + JSONObject.quote(json) + ")");
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // The listener is called without a null check. View.setOnScrollChangeListener needs API
        // 23.
        getView().setOnScrollChangeListener((v, x, y, oldX, oldY) -> listener.onScrollChanged(x, y, oldX, oldY));
    }

    /** A page's call, as the bridge hands it to the handler. */
    void receive(String data) {
        // With no handler registered, the page's call is dropped and gets no answer.
        if (handler != null) handler.handler(data, this::callHandler);
    }

    class Bridge {
        @JavascriptInterface
        public void send(final String data) {
            // JavaScript interface methods run on a WebView background thread; posting moves the
            // handler, and the loadUrl of its answer, to the main thread.
            main.post(() -> receive(data));
        }
    }
}
