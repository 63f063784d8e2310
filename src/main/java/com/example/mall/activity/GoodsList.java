/*
 * Lists mall goods from /api/mallgoods/goodslist, filtered by the "category" string that Category
 * passes. Without that extra the category is "", so the title reads 全部商品 and the filter is empty.
 * Each row shows image, name, price, a struck-through market price and the sales count. Collection
 * subclasses this screen to reuse the rows with another endpoint.
 */
package com.example.mall.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.widget.Divider;
import com.example.mall.R;
import com.example.mall.bean.GoodsBean;

import java.util.Map;

/**
 * 商品列表：全部商品，或 Category 传来的 "category" 一类的商品
 */
public class GoodsList extends BaseListActivity<GoodsBean, BaseViewHolder> {
    /**
     * Empty for all goods.
     */
    private String category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Read before super.initView, so any hook the base setup calls already sees it; the ""
        // default makes a missing extra an empty string, never null.
        category = bundle.getString("category", "");
        super.initView(savedInstanceState, bundle);
        mTitleBar.getCenterTextView().setText(TextUtils.isEmpty(category) ? "全部商品" : category);
    }

    @Override
    protected void initList() {
        super.initList();
        mAdapter.setEmptyView(R.layout.layout_state_empty);
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorDivider)).height(1).build());
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mall_goods;
    }

    @Override
    protected String getURL() {
        return "/api/mallgoods/goodslist";
    }

    @Override
    protected Map<String, String> getParamsMap(Map<String, String> paramsMap) {
        // No tag: every list the goods show in.
        paramsMap.put("tag", "");
        // Sent even when empty; what super.getParamsMap returns from this map is what the request
        // uses.
        paramsMap.put("category", category);
        return super.getParamsMap(paramsMap);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GoodsBean item) {
        GlideUtil.showImg(mContext, item.getImage(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        TextView marketPrice = holder.getView(R.id.tv_market_price);
        // OR-ing keeps the view's other paint flags and changes nothing on a recycled row that
        // already has the strike-through flag.
        marketPrice.setPaintFlags(marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPrice.setText("¥" + item.getMarket_price());
        holder.setText(R.id.tv_sales, "已售" + item.getSales());
    }
}
