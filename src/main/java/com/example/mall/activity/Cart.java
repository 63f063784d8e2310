/*
 * Shopping cart screen reusing GoodsList's list: it changes only the title, the request path and
 * how each row shows its item.
 */
package com.example.mall.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.mall.R;
import com.example.mall.bean.GoodsBean;

/**
 * 购物车：车里的商品和数量
 */
public class Cart extends GoodsList {

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Called first so the title set here replaces any the parent has set.
        super.initView(savedInstanceState, bundle);
        mTitleBar.getCenterTextView().setText("购物车");
    }

    @Override
    protected String getURL() {
        return "/api/mallCart/cartList";
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GoodsBean item) {
        super.onBindData(holder, item);
        // Hides the market price that the parent's binding filled in.
        holder.setGone(R.id.tv_market_price, true);
        // The quantity takes the place of the sales count.
        holder.setText(R.id.tv_sales, "×" + item.getNum());
    }
}
