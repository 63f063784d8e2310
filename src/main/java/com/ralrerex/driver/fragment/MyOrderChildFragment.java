/*
 * Lists the driver's orders for one status tab on top of BaseListFragment, which supplies mAdapter
 * and getData; this class names the layouts, the URL and the extra status parameter, and binds
 * each row. The status string travels from newInstance through the fragment arguments into
 * getParamsMap on each request. Hiding an order goes from the confirm dialog to hideOrder to an
 * ACTION_ORDER_CHANGE event, and onEventComing in each tab answers by reloading, so the list
 * changes only after that reload.
 */
package com.ralrerex.driver.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.ralrerex.driver.bean.OrderBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.HttpConst;
import com.ralrerex.driver.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListFragment;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.NumUtil;
import com.dalriza.common.utils.TimeUtil;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of the driver's own orders (DingDanFragment, MyOrderActivity): status "" all, "1" in
 * progress (3 to 5), "2" finished (received or cancelled). A row opens the order; a finished one
 * can be hidden from the list. The list needs a login, so guests see it empty.
 */
public class MyOrderChildFragment extends BaseListFragment<OrderBean, BaseViewHolder> {

    /**
     * The only place the status argument is set; getParamsMap reads getArguments() without a null
     * check, so a fragment created with the plain constructor fails on its first request.
     */
    public static MyOrderChildFragment newInstance(String status) {
        MyOrderChildFragment fragment = new MyOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_order_child;
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_order_my;
    }

    @Override
    protected String getURL() {
        return HttpConst.MY_ORDER;
    }

    @Override
    protected void initList() {
        // Base setup runs first; tv_delete is then registered as a child click view, so a tap on
        // it reaches the listener below instead of onListItemClick.
        super.initList();
        mAdapter.addChildClickViewIds(R.id.tv_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    // The bean is taken at tap time and held by the dialog, so the order sent to
                    // hideOrder is the one tapped even if the list reloads while the dialog is
                    // open.
                    final OrderBean item = mAdapter.getItem(position);
                    new XPopup.Builder(mContext)
                            .asConfirm("", "确定删除该订单吗？", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    hideOrder(item);
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Guests make no request, so the list stays empty until an ACTION_LOGIN event triggers the
        // first load.
        if (UserUtil.getInstance().isLogin()) {
            getData(false);
        }
    }

    @Override
    protected Map<String, String> getParamsMap(Map<String, String> map) {
        // A missing argument falls back to "", the all-orders tab; the map then goes through the
        // base version, whose return value is used.
        map.put("status", getArguments().getString("status", ""));
        return super.getParamsMap(map);
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter<OrderBean, BaseViewHolder> adapter, View view, int position) {
        OrderBean item = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderno", item.getOrderno());
        bundle.putInt("status", item.getStatus());
        // A cancelled order is shown as it was: the server's copy is open to other drivers again.
        if (item.getStatus() == 7) {
            bundle.putSerializable("order", item);
            bundle.putBoolean("isCancel", true);
        }
        ActivityRouter.startActivity(mContext, OrderDetailActivity.class, bundle);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, OrderBean item) {
        holder.setText(R.id.tv_orderno, "订单号：" + item.getOrderno());
        holder.setText(R.id.tv_status, statusText(item));
        holder.setText(R.id.tv_from, item.getOriginCity());
        holder.setText(R.id.tv_from_province, item.getOriginDistrict());
        holder.setText(R.id.tv_to, item.getDestinationCity());
        holder.setText(R.id.tv_to_province, item.getDestinationDistrict());
        holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_long_arrow);
        // For cargoDes "coal", weight 10 and capital 20 this reads "coal 10吨 20方".
        holder.setText(R.id.tv_cargo, item.getCargoDes() + " " + item.getWeight() + "吨 " + item.getCapital() + "方");
        if (item.getStatus() == 7) {
            // The times are in seconds; the 1000L keeps the product in long arithmetic, so
            // 1,700,000,000 s becomes 1,700,000,000,000 ms even when the getter returns an int.
            holder.setText(R.id.tv_time, "取消时间：" + TimeUtil.millis2String(item.getCancelTime() * 1000L));
        } else {
            holder.setText(R.id.tv_time, "接单时间：" + TimeUtil.millis2String(item.getPicktime() * 1000L));
        }
        holder.setText(R.id.tv_price, "¥" + NumUtil.numFormat(item.getTotalDriver()));
        // Orders that are still running cannot be hidden.
        holder.setGone(R.id.tv_delete, item.getStatus() >= 3 && item.getStatus() <= 5);
    }

    private String statusText(OrderBean item) {
        // Codes outside 2 to 7 give an empty label rather than an error; for 3, a goloadtime of 0
        // picks the waiting-to-load label and any other value the heading-to-loading-point label.
        switch (item.getStatus()) {
            case 2:
                return "待接单";
            case 3:
                return item.getGoloadtime() == 0 ? "待装车" : "前往装车点";
            case 4:
                return "运输中";
            case 5:
                return "已送达";
            case 6:
                return "已完成";
            case 7:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * Only the order number is sent; nothing is removed from mAdapter here, and no toast or event
     * follows unless onSuccess is called.
     */
    private void hideOrder(final OrderBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("orderno", item.getOrderno());
        OkUtil.post(HttpConst.DELETE_ORDER, map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> response) {
                ToastUtil.show("删除成功");
                // ACTION_ORDER_CHANGE reloads every tab, so the order leaves the other lists too.
                EventBus.getDefault().post(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, true));
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Opts into the base class's EventBus handling, which is what brings events to
        // onEventComing below.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // ACTION_ORDER_CHANGE: an order changed (its detail page acted on it); ACTION_LOGIN:
        // logged in. ACTION_LOGIN_OUT empties the list.
        if ((event.getCode() == Constants.ACTION_ORDER_CHANGE || event.getCode() == Constants.ACTION_LOGIN) && UserUtil.getInstance().isLogin()) {
            // The login check also guards ACTION_ORDER_CHANGE, so an order event arriving after
            // logout starts no request.
            getData(false);
        } else if (event.getCode() == Constants.ACTION_LOGIN_OUT) {
            mAdapter.setList(null);
        }
    }
}
