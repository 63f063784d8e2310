/*
 * Shows the user's favourite goods with GoodsList's rows and request parameters, changing only the
 * title and endpoint.
 */
package com.example.mall.activity;

import android.os.Bundle;

/**
 * 我的收藏：收藏的商品，行与全部商品相同
 */
public class Collection extends GoodsList {

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        super.initView(savedInstanceState, bundle);
        mTitleBar.getCenterTextView().setText("我的收藏");
    }

    @Override
    protected String getURL() {
        return "/api/mallgoods/collectList";
    }
}
