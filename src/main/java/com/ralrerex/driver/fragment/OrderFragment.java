/*
 * Shows a paged list of driver orders from the order-list endpoint and lets the driver narrow it
 * by origin, destination and sort order. The filter fields fromCity, toCity and orderBy, plus the
 * current location, go into every list request through getParamsMap, and each picker or popup that
 * changes them ends by refreshing the list through the refresh layout. Province and city options
 * load into two parallel lists that feed a two-column picker, and a click before they arrive
 * fetches them first and then opens the picker. Each row shows load times, route, cargo and price,
 * and the location passed to setLatLng adds a distance from the driver to the pickup point. Bus
 * events reload the list after login or when orders change.
 */
package com.ralrerex.driver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.CertificationActivity;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.ralrerex.driver.activity.QianBaoActivity;
import com.ralrerex.driver.activity.WebActivity;
import com.ralrerex.driver.bean.OrderBean;
import com.ralrerex.driver.bean.PickBean;
import com.ralrerex.driver.bean.ProvinceBean;
import com.ralrerex.driver.bean.UrlBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.DistanceUtil;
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
import com.dalriza.common.utils.DateUtil;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.NumUtil;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.TimeUtil;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseListFragment<OrderBean, BaseViewHolder> {

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_to)
    TextView tv_to;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Built on first use by filter() and reused afterwards, so the list popup keeps its anchor and
     * listener.
     */
    BasePopupView filterPop;

    /**
     * Cities per province, in the same index order as provinceBeanList once getCity adds the
     * leading all-regions entry; the picker reads the two lists together.
     */
    List<List<PickBean>> cityBeanList = new ArrayList<>();
    /**
     * Stays null until the region request succeeds; onClick uses null to decide whether to fetch
     * regions before opening the picker.
     */
    List<ProvinceBean> provinceBeanList;

    /**
     * An empty string means no origin filter; it is sent as origin_value.
     */
    String fromCity = "";
    String toCity = "";
    /**
     * Sort code sent as orderby; it starts at the code that filter() assigns to the second label.
     */
    String orderBy = "1";
    /**
     * The index of each label maps to an orderBy code in filter().
     */
    String[] filters = new String[]{"离我最近", "发布时间", "订单价格", "装车时间"};

    Banner banner;

    /**
     * Driver position, null until setLatLng is called; used for the row distance labels and the
     * currentLola request value.
     */
    LatLng locationLatLng;
    /**
     * Time in milliseconds of the last reload caused by event ACTION_NEW_ORDER_CHANGE. Starting at
     * 0 lets the first such event always reload.
     */
    long lastTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.frag_order;
    }

    @Override
    protected void initList() {
        super.initList();
        //设置需要点击的子控件id
        mAdapter.addChildClickViewIds(R.id.tv_service);
        //设置子控件点击监听
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_service) {
                    // Users whose msg_type is not 2 call at once. For msg_type 2 the call goes
                    // through only when auth_status is 3 and isDeposit is 1. Otherwise the user
                    // sees a pending-review toast or a prompt that leads to certification or the
                    // wallet screen.
                    if (UserUtil.getInstance().getUserBean().getMsg_type() != 2) {
                        PhoneUtil.call(mContext, ((OrderBean) adapter.getItem(position)).getServiceStaffPhone());
                    } else if (UserUtil.getInstance().getUserBean().getAuth_status() == 2) {
                        ToastUtil.show("您提交的认证正在审核，请等待审核完成");
                    } else if (UserUtil.getInstance().getUserBean().getAuth_status() != 3) {
                        new XPopup.Builder(mContext)
                                .asConfirm("温馨提示", "您还未认证无法联系跟单客服，请先认证", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityRouter.startActivity(mContext, CertificationActivity.class);
                                    }
                                })
                                .show();
                    } else if (UserUtil.getInstance().getUserBean().getIsDeposit() != 1) {
                        new XPopup.Builder(mContext)
                                .asConfirm("温馨提示", "您还未缴纳保证金无法联系跟单客服，请先缴纳保证金", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityRouter.startActivity(mContext, QianBaoActivity.class);
                                    }
                                })
                                .show();
                    } else {
                        PhoneUtil.call(mContext, ((OrderBean) adapter.getItem(position)).getServiceStaffPhone());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads the first page without a dialog and prefetches regions with flag -1, so no picker
        // opens when they arrive.
        getData(false);
        getCity(false, -1);
    }

    @OnClick({R.id.ll_from, R.id.ll_to, R.id.ll_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_from:
                // If regions are not loaded yet, they are fetched with a loading dialog, and the
                // callback opens the picker for the same flag.
                if (provinceBeanList != null) {
                    selectLocation(1);
                } else {
                    getCity(true, 1);
                }
                break;
            case R.id.ll_to:
                if (provinceBeanList != null) {
                    selectLocation(2);
                } else {
                    getCity(true, 2);
                }
                break;
            case R.id.ll_time:
                filter();
                break;
        }
    }

    @Override
    protected String getURL() {
        return "/api/order/driverHomeList";
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter<OrderBean, BaseViewHolder> adapter, View view, int position) {
        // Only orders with status 2 open the detail page, which receives the order number and
        // status; for a logged-in user, other statuses do nothing.
        if (UserUtil.getInstance().isLogin()) {
            if (adapter.getItem(position).getStatus() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("orderno", adapter.getItem(position).getOrderno());
                bundle.putInt("status", adapter.getItem(position).getStatus());
                ActivityRouter.startActivity(mContext, OrderDetailActivity.class, bundle);
            }
        } else {
            ActivityRouter.startActivity(mContext, LoginActivity.class);
        }
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_order;
    }

    private void filter() {
        if (filterPop == null) {
            filterPop = new XPopup.Builder(mContext)
                    .atView(ll_filter)
                    .asAttachList(filters, null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Position 0 maps to code 5 and other positions to their own
                                    // index, e.g. the label at position 2 sends orderby 2. The
                                    // nearest sort is still applied when the location is missing
                                    // or its longitude is not positive; only a toast says it has
                                    // no effect.
                                    if (position == 0) {
                                        orderBy = "5";
                                        if (locationLatLng == null || locationLatLng.longitude <= 0) {
                                            ToastUtil.show("定位失败，此排序方式无效");
                                        }
                                    } else {
                                        orderBy = String.valueOf(position);
                                    }
                                    tv_time.setText(text);
                                    mRefreshLayout.autoRefresh();
                                }
                            });
        }
        filterPop.show();
    }

    public void refreshList() {
        // Skips the refresh when the base class has no refresh layout set.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void selectLocation(final int flag) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (flag == 1) {
                    // In the first column, index 0 is the all-regions entry and clears the filter.
                    // In the second column, index 0 is taken as the whole province, so the
                    // province name is sent. Any other city sends its own value.
                    if (options1 == 0) {
                        fromCity = "";
                    } else if (option2 == 0) {
                        fromCity = provinceBeanList.get(options1).getName();
                    } else {
                        fromCity = cityBeanList.get(options1).get(option2).getValue();
                    }
                    // An empty filter restores the placeholder label.
                    if (!TextUtils.isEmpty(fromCity)) {
                        tv_from.setText(fromCity);
                    } else {
                        tv_from.setText("出发地");
                    }
                } else if (flag == 2) {
                    if (options1 == 0) {
                        toCity = "";
                    } else if (option2 == 0) {
                        toCity = provinceBeanList.get(options1).getName();
                    } else {
                        toCity = cityBeanList.get(options1).get(option2).getValue();
                    }
                    if (!TextUtils.isEmpty(toCity)) {
                        tv_to.setText(toCity);
                    } else {
                        tv_to.setText("目的地");
                    }
                }
                // Runs for either flag so the list reloads with the new filter.
                mRefreshLayout.autoRefresh();
            }
        }).build();
        // Both lists must have the same length and order, as getCity builds them.
        pvOptions.setPicker(provinceBeanList, cityBeanList);
        pvOptions.show();
    }

    private void getCity(boolean showLoading, int flag) {
        OkUtil.get("/api/region/regionInfo", new HashMap<String, String>(),
                new JsonCallback<ResponseBean<List<ProvinceBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<ProvinceBean>> responseBean) {
                        provinceBeanList = responseBean.getData();
                        List<PickBean> list = new ArrayList<>();
                        // Prepends an all-regions province whose single city has an empty value,
                        // so choosing it yields an empty filter. cityBeanList then gets one entry
                        // per province, in the same order.
                        list.add(new PickBean("全部", ""));
                        ProvinceBean allProvince = new ProvinceBean();
                        allProvince.setName("全部");
                        allProvince.setValue(list);
                        provinceBeanList.add(0, allProvince);
                        for (ProvinceBean province : provinceBeanList) {
                            cityBeanList.add(province.getValue());
                        }
                        // A flag of -1 marks the prefetch from initData; 1 or 2 means a click is
                        // waiting for its picker.
                        if (flag != -1) {
                            selectLocation(flag);
                        }
                    }

                    @Override
                    public Context showLoadingDialog() {
                        // Returning the context shows a loading dialog; otherwise the base
                        // callback decides.
                        if (showLoading)
                            return mContext;
                        return super.showLoadingDialog();
                    }
                });
    }

    /**
     * Requests ads of type 3 and builds the banner from them. A null data list is replaced by an
     * empty one, so addFootView falls back to the placeholder.
     */
    private void getAD() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        OkUtil.post("/api/ad/adInfo/1/20", map, new JsonCallback<ResponseBean<List<UrlBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<UrlBean>> response) {
                urlBeanList = response.getData() == null ? new ArrayList<UrlBean>() : response.getData();
                addFootView();
            }
        });
    }

    List<UrlBean> urlBeanList;

    private void addFootView() {
        // With ads, each slide loads its image URL. A click opens an in-app activity for link type
        // 2 or a web page for link type 3, and other link types do nothing.
        if (urlBeanList.size() > 0) {
            banner.setAdapter(new BannerImageAdapter<UrlBean>(urlBeanList) {
                @Override
                public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                    GlideUtil.showImg(mContext, data.getUrl(), holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext))
                    .setOnBannerListener(new OnBannerListener<UrlBean>() {
                        @Override
                        public void OnBannerClick(UrlBean data, int position) {
                            if (data.getLink_type() == 2) {
                                // The activity class name is the package name, then ".activity.",
                                // then link_inside_android.
                                ActivityRouter.toPoint(mContext, mContext.getPackageName() + ".activity." + data.getLink_inside_android());
                            } else if (data.getLink_type() == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data.getLink_outside());
                                ActivityRouter.startActivity(mContext, WebActivity.class, bundle);
                            }
                        }
                    });
        } else {
            // With no ads, one empty item makes the banner show a single local image with no click
            // handling.
            List<UrlBean> list = new ArrayList<>();
            list.add(new UrlBean());
            banner.setAdapter(new BannerImageAdapter<UrlBean>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                    GlideUtil.showImg(mContext, R.mipmap.sybanner, holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mContext));
        }
    }

    @Override
    protected Map<String, String> getParamsMap(Map<String, String> map) {
        // Every page request sends all filters; an empty origin or destination means no filter on
        // that side.
        map.put("origin_value", fromCity);
        map.put("destination_value", toCity);
        map.put("orderby", orderBy);
        map.put("show_picked", "1");
        // Location is sent as "longitude,latitude", e.g. "116.4,39.9", or as an empty string when
        // unknown.
        map.put("currentLola", locationLatLng == null ? "" : locationLatLng.longitude + "," + locationLatLng.latitude);
        return super.getParamsMap(map);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, OrderBean item) {
        // Load times arrive in seconds and are scaled to milliseconds, e.g. 90 becomes 90000.
        long startMillis = item.getCarloadTimeStart() * 1000L;
        long endMillis = item.getCarloadTimeEnd() * 1000L;
        String startText, endText;
        // The start time gets a today or tomorrow prefix when it falls on those days; otherwise it
        // shows month and day.
        if (DateUtil.isToday(startMillis)) {
            startText = "今天" + TimeUtil.millis2String(startMillis, new SimpleDateFormat("HH:mm"));
        } else if (DateUtil.isTomorrow(startMillis)) {
            startText = "明天" + TimeUtil.millis2String(startMillis, new SimpleDateFormat("HH:mm"));
        } else {
            startText = TimeUtil.millis2String(startMillis, new SimpleDateFormat("MM月dd日 HH:mm"));
        }
        // An end of exactly midnight is shown as 24:00, so a window reads e.g. 08:00-24:00 rather
        // than ending at 00:00.
        if (TimeUtil.millis2String(endMillis, new SimpleDateFormat("HH:mm")).equals("00:00")) {
            endText = "24:00";
        } else {
            endText = TimeUtil.millis2String(endMillis, new SimpleDateFormat("HH:mm"));
        }
        holder.setText(R.id.tv_time, "装车时间：" + startText + "-" + endText);
        // The status label shows the pay time, scaled from seconds and converted to text by
        // TimeUtil.getTranslateTime.
        holder.setText(R.id.tv_status, TimeUtil.getTranslateTime(TimeUtil.millis2String(item.getPaytime() * 1000L)));
        holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_long_arrow);
        holder.setText(R.id.tv_from, item.getOriginCity());
        holder.setText(R.id.tv_from_province, item.getOriginDistrict());
        holder.setText(R.id.tv_to, item.getDestinationCity());
        holder.setText(R.id.tv_to_province, item.getDestinationDistrict());
        holder.setText(R.id.tv_licheng, item.getDistance() + "km");
        holder.setText(R.id.tv_temp, item.getTemperation());
        holder.setText(R.id.tv_cap, item.getCapital() + "方");
        holder.setText(R.id.tv_weight, item.getWeight() + "吨");
        holder.setText(R.id.tv_car, item.getVehicleName() + "及以上");
        holder.setText(R.id.tv_model_h, item.getCargoDes());
        if (TextUtils.isEmpty(item.getCartype())) {
            holder.setText(R.id.tv_banche_h, "无备注");
        } else {
            holder.setText(R.id.tv_banche_h, item.getCartype());
        }
        // The driver total is parsed from its string value before NumUtil formats it.
        holder.setText(R.id.tv_price, "¥" + NumUtil.numFormat(Double.valueOf(item.getTotalDriver())));
        // The distance is a straight line from the driver to the pickup point, and the label is
        // hidden when either position is missing.
        if (locationLatLng != null && !TextUtils.isEmpty(item.getOriginLola())) {
            // originLola is "longitude,latitude"
            String[] split = item.getOriginLola().split(",");
            // LatLng takes latitude first, so the two parts are swapped.
            LatLng origin = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            holder.setText(R.id.tv_distance, "距你" +
                    DistanceUtil.getFriendlyLength((int) DistanceUtil.calculateLineDistance(locationLatLng, origin)));
            holder.setGone(R.id.tv_distance, false);
        } else {
            holder.setGone(R.id.tv_distance, true);
        }
        // Status 2 is an open order: an active button, the price, and the service button only when
        // a staff phone exists. Any other status shows the taken state and hides price and
        // service.
        if (item.getStatus() == 2) {
            holder.setBackgroundResource(R.id.tv_ok, R.drawable.shape_pick_btn);
            holder.setText(R.id.tv_ok, "接单");
            holder.setGone(R.id.tv_price, false);
            holder.setGone(R.id.tv_service, TextUtils.isEmpty(item.getServiceStaffPhone()));
        } else {
            holder.setBackgroundResource(R.id.tv_ok, R.drawable.shape_pick_btn_disable);
            holder.setText(R.id.tv_ok, "已被抢");
            holder.setGone(R.id.tv_price, true);
            holder.setGone(R.id.tv_service, true);
        }
    }

    @Override
    protected void onListRefresh() {
        // Pull-to-refresh reloads the list through getData(false).
        getData(false);
    }

    @Override
    protected void onLoadStart(boolean showLoading) {
        super.onLoadStart(showLoading);
    }

    @Override
    protected void loadNoMoreData() {
        super.loadNoMoreData();
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // ACTION_LOGIN refreshes through the refresh layout. ACTION_NEW_ORDER_CHANGE reloads
        // directly, at most once per 10 s unless forced.
        if (event.getCode() == Constants.ACTION_LOGIN) {
            refreshList();
        } else if (event.getCode() == Constants.ACTION_NEW_ORDER_CHANGE) {
            // reload at most every 10 seconds unless the event forces it
            if (System.currentTimeMillis() - lastTime > 10000 || (boolean) event.getData()) {
                getData(false);
                lastTime = System.currentTimeMillis();
            }
        }
    }

    public void setLatLng(LatLng latLng) {
        // The location is always stored. The adapter is redrawn only when the first location
        // arrives while rows are already shown, so their distance labels appear; later updates
        // take effect on the next bind.
        if (locationLatLng == null && mAdapter.getData().size() == 0) {
            locationLatLng = latLng;
        } else if (locationLatLng == null && mAdapter.getData().size() != 0) {
            locationLatLng = latLng;
            mAdapter.notifyDataSetChanged();
        } else {
            locationLatLng = latLng;
        }
    }
}
