/*
 * Browser screen that, after the base setup, loads the page passed in the intent's "url" extra,
 * and only when that extra is non-empty.
 */
package com.meltezo.adsdkgroup.tbs;

import com.meltezo.adsdkgroup.activity.BrowserBaseActivity;

import util.StringUtils;

public class TBSAdDetailActivity extends BrowserBaseActivity {

    @Override
    public void init() {
        super.init();
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url)){
            loadUrl(url);
        }
    }

}
