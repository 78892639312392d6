package com.meltezo.adsdkgroup.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebView;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebViewClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * In-app browser of the ad SDK's pages (X5): a title bar with back and close, and the web view in
 * vBodyView. Subclasses set the page up in init() and may take the page's title, load end and
 * navigations (return true when they handled them).
 */
public class BrowserBaseActivity extends FragmentActivity {
    public BridgeWebView webView;
    public String url;
    public String clickUrl;
    public ViewGroup vBodyView;
    public TextView titleView;
    /** The close button, once a page in history made it useful. */
    public android.view.View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_browser);
        // init looks up views in the layout just set, so it must run after setContentView; an
        // override that uses webView must call super.init first.
        init();
    }

    public void init() {
        vBodyView = findViewById(R.id.sdk_browser_body);
        titleView = findViewById(R.id.sdk_browser_title);
        webView = findViewById(R.id.sdk_browser_webview);
        findViewById(R.id.sdk_browser_back).setOnClickListener(v -> handleBack());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The subclass sees each url first; only when it returns false does the bridge
                // client handle the url itself.
                return BrowserBaseActivity.this.shouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title passed on is the page's own, or the url when the page has none.
                BrowserBaseActivity.this.onPageFinished(view, view.getTitle() != null ? view.getTitle() : url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleView shows the page title unless the subclass took it by returning true.
                if (!BrowserBaseActivity.this.onReceivedTitle(view, title)) titleView.setText(title);
            }
        });
    }

    public void loadUrl(String url) {
        // url keeps the last url asked for, not where later navigation inside the page went.
        this.url = url;
        webView.loadUrl(url);
    }

    public void handleBack() {
        if (webView != null && webView.canGoBack()) webView.goBack();
        else finish();
    }

    public boolean onReceivedTitle(WebView view, String title) {
        return false;
    }

    public boolean onPageFinished(WebView view, String title) {
        return false;
    }

    /** true: the subclass handled the url, the web view doesn't load it. */
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes to handleBack and is always consumed, so it steps through history
        // before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view resumes after the activity, and pauses before it, so it never runs while
        // the screen is paused.
        if (webView != null) webView.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
