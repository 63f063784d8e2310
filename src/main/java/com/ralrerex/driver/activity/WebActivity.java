/*
 * Shows a title and loads a single URL into a WebView; initView reads both from the extras with
 * defaults, and initData loads the stored url.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.dalriza.common.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    String url;


    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        String title = extras.getString("title", "广告");
        url = extras.getString("url", "");
        mTitleBar.getCenterTextView().setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    protected void initData() {
        // url is "" when the extras had no "url" key.
        webview.loadUrl(url);
    }

}
