package com.example.mall.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.widget.Divider;
import com.example.mall.R;
import com.example.mall.bean.GoodsBean;

/**
 * 购物车：车里的商品和数量
 */
public class Cart extends BaseListActivity<GoodsBean, BaseViewHolder> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        super.initView(savedInstanceState, bundle);
        mTitleBar.getCenterTextView().setText("购物车");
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
        return "/api/mallCart/cartList";
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GoodsBean item) {
        GlideUtil.showImg(mContext, item.getImage(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.setGone(R.id.tv_market_price, true);
        // The quantity takes the place of the sales count.
        holder.setText(R.id.tv_sales, "×" + item.getNum());
    }
}
