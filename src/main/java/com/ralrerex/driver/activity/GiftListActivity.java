/*
 * Lists points-store items through BaseListActivity, supplying the screen layout, the row layout,
 * the list endpoint and how each GiftBean fills a row. Tapping a row's buy button opens
 * GiftDetailActivity for that item's product number. Rows are separated by 10 dp gaps in the
 * background colour.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.view.View;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.GiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.widget.Divider;

import me.jessyan.autosize.utils.AutoSizeUtils;

//积分商品列表
public class GiftListActivity extends BaseListActivity<GiftBean, BaseViewHolder> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        super.initView(savedInstanceState, bundle);
    }

    @Override
    protected void initList() {
        super.initList();
        // Only taps on the tv_buy child are reported to the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_buy);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row position picks the GiftBean, and its product number is the only thing
                // the detail screen receives.
                bundle.putString("product_no", ((GiftBean) adapter.getItem(position)).getProduct_no());
                ActivityRouter.startActivity(mContext, GiftDetailActivity.class, bundle);
            }
        });
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorBackground)).height(AutoSizeUtils.dp2px(mContext, 10)).build());
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_gift;
    }

    @Override
    protected String getURL() {
        return "/api/good/goodslist";
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GiftBean item) {
        GlideUtil.showImg(mContext, item.getMain_img(), holder.getView(R.id.iv));
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_detail, item.getGood_duct());
        // A price of 100 is shown as "100积分".
        holder.setText(R.id.tv_price, item.getPrice() + "积分");
    }
}
