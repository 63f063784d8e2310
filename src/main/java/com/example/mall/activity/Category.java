/*
 * Lists the mall's category names from /api/mallgoods/category, one plain string per row, and
 * opens GoodsList for the tapped row. The category name is passed under "category", which
 * GoodsList reads back as its title and request filter.
 */
package com.example.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.widget.Divider;
import com.example.mall.R;

/**
 * 商品分类：分类名称列表，点一类打开这一类的商品
 */
public class Category extends BaseListActivity<String, BaseViewHolder> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        super.initView(savedInstanceState, bundle);
        mTitleBar.getCenterTextView().setText("商品分类");
    }

    @Override
    protected void initList() {
        super.initList();
        // The empty view is shown when the loaded list has no rows.
        mAdapter.setEmptyView(R.layout.layout_state_empty);
        // A divider of height 1 in the divider colour is drawn between rows.
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorDivider)).height(1).build());
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mall_category;
    }

    @Override
    protected String getURL() {
        return "/api/mallgoods/category";
    }

    @Override
    protected void onBindData(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter<String, BaseViewHolder> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The row's string is the category name itself; GoodsList reads it back with a default of
        // "", so any non-empty name here filters the list.
        bundle.putString("category", adapter.getItem(position));
        ActivityRouter.startActivity(mContext, GoodsList.class, bundle);
    }
}
