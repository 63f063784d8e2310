/*
 * Lists the user's mall orders from /api/mallOrder/orderList. Each order has one product, and its
 * row shows the order number, the state text as sent, image, name, quantity and amount paid. Rows
 * are split by a 10 dp band in the background colour instead of a thin line.
 */
package com.example.mall.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.widget.Divider;
import com.example.mall.R;
import com.example.mall.bean.MallOrderBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 我的订单：商城订单，新的在前
 */
public class Order extends BaseListActivity<MallOrderBean, BaseViewHolder> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        super.initView(savedInstanceState, bundle);
        mTitleBar.getCenterTextView().setText("我的订单");
    }

    @Override
    protected void initList() {
        super.initList();
        mAdapter.setEmptyView(R.layout.layout_state_empty);
        // dp2px turns 10 dp into pixels with the screen density, e.g. 20 px at density 2, so the
        // gap looks the same size on every screen.
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorBackground)).height(AutoSizeUtils.dp2px(mContext, 10)).build());
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mall_order;
    }

    @Override
    protected String getURL() {
        return "/api/mallOrder/orderList";
    }

    @Override
    protected void onBindData(BaseViewHolder holder, MallOrderBean item) {
        holder.setText(R.id.tv_order_no, "订单编号：" + item.getOrder_no());
        holder.setText(R.id.tv_status, item.getState());
        GlideUtil.showImg(mContext, item.getImage(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_name, item.getName());
        // Quantity is shown as ×N, e.g. num 2 gives "×2".
        holder.setText(R.id.tv_num, "×" + item.getNum());
        // total is already text in yuan and is only given a prefix, never formatted.
        holder.setText(R.id.tv_total, "实付：¥" + item.getTotal());
    }
}
