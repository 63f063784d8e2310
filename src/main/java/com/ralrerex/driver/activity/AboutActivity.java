/*
 * Shows the app version and an about text loaded from the server. initView fills the version label
 * from local app info. initData then posts type "about_us" to the text endpoint and renders the
 * returned content into the second label.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.HtmlBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        // Prefixes the installed version name with V, so a version name of 2.1.0 is shown as
        // V2.1.0.
        tv_version.setText("V" + AppUtil.getVersionName(this));
    }

    @Override
    protected void initData() {
        getHtml();
    }

    private void getHtml() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "about_us");
        OkUtil.post("/api/text/textInfo", map, new JsonCallback<ResponseBean<HtmlBean>>() {
            @Override
            public void onSuccess(ResponseBean<HtmlBean> bean) {
                // The content is parsed as HTML, so its markup becomes styled text rather than
                // visible tags.
                tv_content.setText(Html.fromHtml(bean.getData().getContent()));
            }

            @Override
            public Context showLoadingDialog() {
                // Hands this screen's context to the callback's loading-dialog hook for this
                // request.
                return mContext;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
