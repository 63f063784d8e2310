/*
 * Shows a rich-text page in a WebView. The "title" extra picks the page and also becomes the title
 * bar text. Three titles fetch HTML from /api/text/textInfo under a fixed type key. "购买SVIP协议"
 * renders HTML passed in the bundle's "html" extra. Any other title, including the default "广告",
 * sets the title and loads nothing.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.HtmlBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 富文本页面
 */
public class HtmlTextActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html_text;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        String title = bundle.getString("title", "广告");
        mTitleBar.getCenterTextView().setText(title);
        switch (title) {
            case "规则说明":
                getHtml("sign_con");
                break;
            case "购买SVIP协议":
                String html = bundle.getString("html", "");
                // The HTML comes straight from the caller's bundle with a null base URL. An absent
                // extra renders the empty string "".
                webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                break;
            case "隐私政策":
                getHtml("privacy_policy");
                break;
            case "服务协议":
                getHtml("driver_agreement");
                break;
        }
    }

    @Override
    protected void initData() {

    }

    private void getHtml(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        OkUtil.post("/api/text/textInfo", map, new JsonCallback<ResponseBean<HtmlBean>>() {
            @Override
            public void onSuccess(ResponseBean<HtmlBean> bean) {
                // The fetched content is rendered the same way as the bundle HTML: as data, UTF-8,
                // with no base URL.
                webview.loadDataWithBaseURL(null, bean.getData().getContent(), "text/html", "utf-8", null);
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }
}
