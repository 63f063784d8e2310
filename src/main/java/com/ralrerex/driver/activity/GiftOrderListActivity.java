/*
 * Lists the user's gift orders. BaseListActivity supplies the list machinery: it requests getURL
 * with the map from getParamsMap and calls onBindData for each row. A row shows the gift image,
 * name, points total and state. Its layout depends on the state. For "待发货" (awaiting shipment),
 * the express line shows the order number, and the ship time and separate order-number rows are
 * hidden. For every other state, all three are shown with the express details. Each row has a
 * collapsible detail section and copy buttons that put a number on the clipboard.
 */
package com.ralrerex.driver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.GiftOrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.TimeUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.Divider;

import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 礼品订单列表
 */
public class GiftOrderListActivity extends BaseListActivity<GiftOrderBean, BaseViewHolder> {
    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        super.initView(savedInstanceState, bundle);
    }

    @Override
    protected void initList() {
        super.initList();
        // Adds a 10dp gap in the divider color between items. AutoSizeUtils converts the gap to
        // pixels for the current screen.
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorDivider)).height(AutoSizeUtils.dp2px(mContext, 10)).build());
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_gift_order;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_order_list;
    }

    @Override
    protected String getURL() {
        return "/api/Goodorder/orderList";
    }

    @Override
    protected Map<String, String> getParamsMap(Map<String, String> params) {
        // Always sends an empty "types" value, then passes the map on to the base implementation.
        params.put("types", "");
        return super.getParamsMap(params);
    }

    @Override
    protected void onBindData(BaseViewHolder viewHolder, GiftOrderBean bean) {
        GlideUtil.showImg(mContext, bean.getMain_img(), viewHolder.getView(R.id.iv));
        viewHolder.setText(R.id.tv_title, bean.getName());
        viewHolder.setText(R.id.tv_price, bean.getActual_total_money() + "积分");
        viewHolder.setText(R.id.tv_status, bean.getState());
        // This is an exact string comparison. Any state other than "待发货" takes the shipped layout
        // in the else branch.
        if (bean.getState().equals("待发货")) {
            // With no shipment yet, this line shows the order number instead of an express number.
            // The copy handler below follows the same switch.
            viewHolder.setText(R.id.tv_express_no, "订单编号：" + bean.getOrder_no());
            // ctime is treated as seconds and multiplied by 1000 into the milliseconds that
            // millis2String takes.
            viewHolder.setText(R.id.tv_order_time, "兑换时间：" + TimeUtil.millis2String(bean.getCtime() * 1000));
            viewHolder.setText(R.id.tv_name, "联系人：" + bean.getReceipt_username() + "   手机号：" + bean.getReceipt_mobile());
            viewHolder.setText(R.id.tv_address, "收货地址：" + bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
            // Hides the ship-time and order-number rows, because the order number already sits on
            // the express line.
            viewHolder.setGone(R.id.tv_express_time, true);
            viewHolder.setGone(R.id.ll_order_no, true);
        } else {
            viewHolder.setText(R.id.tv_express_no, "快递单号：" + bean.getExpress_no() + "   " + bean.getExpress_name());
            viewHolder.setText(R.id.tv_express_time, "发货时间" + TimeUtil.millis2String(bean.getDelivery_time() * 1000));
            viewHolder.setText(R.id.tv_order_no, "订单编号：" + bean.getOrder_no());
            viewHolder.setText(R.id.tv_order_time, "兑换时间：" + TimeUtil.millis2String(bean.getCtime() * 1000));
            viewHolder.setText(R.id.tv_name, "联系人：" + bean.getReceipt_username() + "   手机号：" + bean.getReceipt_mobile());
            viewHolder.setText(R.id.tv_address, "收货地址：" + bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
            // Both rows are made visible again explicitly. A reused holder may still have them
            // hidden from an awaiting-shipment row.
            viewHolder.setGone(R.id.tv_express_time, false);
            viewHolder.setGone(R.id.ll_order_no, false);
        }
        // Listeners are set again on every bind because holders are reused across rows. The
        // expanded state lives on the views, not on the bean, so each bind starts collapsed.
        viewHolder.setGone(R.id.ll_detail, true);
        viewHolder.setText(R.id.tv_detail, "详情");
        viewHolder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current visibility of ll_detail rather than any stored
                // flag, so it always flips whatever is shown.
                if (viewHolder.getView(R.id.ll_detail).getVisibility() == View.GONE) {
                    viewHolder.setGone(R.id.ll_detail, false);
                    viewHolder.setText(R.id.tv_detail, "收起详情");
                } else {
                    viewHolder.setGone(R.id.ll_detail, true);
                    viewHolder.setText(R.id.tv_detail, "详情");
                }
            }
        });
        viewHolder.getView(R.id.tv_express_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same number the express line displays: the order number while
                // awaiting shipment, otherwise the express number.
                if (bean.getState().equals("待发货")) {
                    copy(bean.getOrder_no());
                } else {
                    copy(bean.getExpress_no());
                }
            }
        });
        viewHolder.getView(R.id.tv_order_no_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(bean.getOrder_no());
            }
        });
    }

    /**
     * Puts text on the clipboard as plain text labelled "复制", then confirms with a toast.
     */
    private void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("复制", text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show("成功");
    }
}
