/*
 * A fragment that shows a web page in a WebView. onInit builds the action bar, configures the
 * WebView, starts the loader and then loads url. The up button and the system back key both step
 * back through the web history and close the fragment only when there is no history left; the
 * first step back also reveals a close button in the action bar. Whenever page progress reaches
 * 100, the loader gets its third step and a cleanup script runs in the page.
 */
package com.android.base.controller;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.base.R;

import app.toolkit.ActionBarHolder;
import app.toolkit.DisplayUtils;

public class BaseBrowser extends BaseFragment {

    /**
     * Has to be set before onInit runs, because it is loaded there.
     */
    public String url;
    public boolean showCloseButton;
    public WebView webView;
    public View closeButton;

    public ActionBarHolder.ActionBarBuilder buildActionBar() {
        ActionBarHolder.ActionBarBuilder actionBarBuilder = ActionBarHolder.from(this);
        actionBarBuilder.setUpClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCloseClick(BaseBrowser.this);
            }
        });
        // The action bar's more button is wired only when showCloseButton is true, and it calls
        // the empty onExtraAction hook.
        if (showCloseButton) {
            actionBarBuilder.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExtraAction();
                }
            });
        }
        return actionBarBuilder;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView initWebView() {
        final WebView web = findView(R.id.base_browser_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Runs each time 100 is reported, so the loader step and the script injection can
                // repeat for a single page.
                if (100 == newProgress) {
                    if (loader != null) {
                        loader.thirdStep();
                    }
                    // Loading a javascript: URL runs the script inside the current page instead of
                    // navigating away from it.
                    web.loadUrl(getInjectedScript());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Returning false lets this WebView load the link itself instead of passing it to
                // another app.
                return false;
            }
        });
        return web;
    }

    public static void handleCloseClick(BaseBrowser fragment) {
        fragment.goBackOrClose();
    }

    public final void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
            // The close button is looked up and wired only once; after that closeButton is
            // non-null, so later back steps skip this block.
            if (closeButton == null) {
                closeButton = actionBar.findView(R.id.base_actionbar_close);
                closeButton.setEnabled(true);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                DisplayUtils.show(closeButton);
            }
        } else {
            // With no history left, close pops this fragment from the navigator.
            close();
        }
    }

    public void onExtraAction() {

    }

    @Override
    public int layoutId() {
        return R.layout.base_browser;
    }

    @Override
    public boolean onBackPressed() {
        goBackOrClose();
        // Returning true tells the caller that the back press was consumed.
        return true;
    }

    @Override
    public void onInit() {
        actionBar = buildActionBar();
        webView = initWebView();
        // Unlike the progress callback, this line has no null check, so loader must be assigned
        // before onInit.
        loader.firstStep();
        webView.loadUrl(url);
    }

    /**
     * The script uses the page's jQuery $ to hide header, download and related sections. It then
     * sets the author text to its markup, or to the part after the first '&nbsp;'.
     */
    public String getInjectedScript() {
        return "javascript:$('.g-header').hide();$('.fix-download').hide();$('.g-header').hide();$('.g-relevant').hide();$('.g-relevant-item').hide();\n" +
                "if(document.getElementsByClassName('g-wrapper-author')[0].innerHTML.indexOf('&nbsp;') == -1){\n" +
                "  $('.g-wrapper-author').text(document.getElementsByClassName('g-wrapper-author')[0].innerHTML);\n" +
                "}else{\n" +
                "     $('.g-wrapper-author').text(document.getElementsByClassName('g-wrapper-author')[0].innerHTML.split('&nbsp;')[1]); \n" +
                "};";
    }

}
