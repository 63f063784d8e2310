/*
 * Shows one freight order to a driver on a map with a bottom sheet of details, and moves the order
 * through picking, heading to loading, arriving at the loading point and delivery. initView reads
 * the order from the launching bundle and builds the map. initData checks the location service,
 * fetches the cancel-fee rules and lists the installed navigation apps. Location fixes arrive in
 * onLocationChanged: the first fix loads or renders the order, and later fixes send the action
 * stored in pendingAction with the fresh lon and lat. Each successful server action posts
 * ACTION_ORDER_CHANGE with true, which onEventComing answers with getData and a full redraw
 * through initOrderView.
 */
package com.ralrerex.driver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.App;
import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.CancelInfoBean;
import com.ralrerex.driver.bean.OrderBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.DistanceUtil;
import com.ralrerex.driver.utils.LocationUtil;
import com.ralrerex.driver.utils.MapUtil;
import com.ralrerex.driver.utils.UserUtil;
import com.ralrerex.driver.widget.MyInfoWindow;
import com.ralrerex.driver.widget.OrderCancelPopup;
import com.ralrerex.driver.widget.PayPopup;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.MyException;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.interfaces.PermissionListener;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.DateUtil;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.NumUtil;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.TimeUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.state.ErrorCallback;
import com.dalriza.common.widget.state.LoadingCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, LocationSource, TencentLocationListener {

    @BindView(R.id.fl_mapView)
    FrameLayout fl_mapView;
    @BindView(R.id.tv_from_name)
    TextView tv_from_name;
    @BindView(R.id.tv_from_detail)
    TextView tv_from_detail;
    @BindView(R.id.tv_to_name)
    TextView tv_to_name;
    @BindView(R.id.tv_to_detail)
    TextView tv_to_detail;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.iv_route)
    ImageView iv_route;
    @BindView(R.id.iv_bottom_arrow)
    ImageView iv_bottom_arrow;
    @BindView(R.id.tv_from_phone)
    TextView tv_from_phone;
    @BindView(R.id.tv_to_phone)
    TextView tv_to_phone;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_banche)
    TextView tv_banche;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.tv_note1)
    TextView tv_note1;
    @BindView(R.id.tv_note2)
    TextView tv_note2;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.nsv_bottom)
    NestedScrollView nsv_bottom;
    @BindView(R.id.btview)
    LinearLayout btview;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_take_time)
    TextView tv_take_time;
    @BindView(R.id.tv_take_adress)
    TextView tv_take_adress;

    /**
     * Bottom sheet wrapped around nsv_bottom. Its state drives the arrow icon, and setBottomExp
     * toggles it.
     */
    BottomSheetBehavior behavior;
    TencentMap mMap;

    /**
     * Driver marker added by the last addMarker call that drew one (statuses 3 and 4). The route
     * callback writes the driving distance into its snippet.
     */
    Marker marker;
    MyLocationStyle myLocationStyle;
    MapView mapView;

    TencentLocationManager locationManager;
    OnLocationChangedListener mOnLocationChangedListener;
    /**
     * Comes from the bundle key "order" and may be null. In that case the first location callback
     * fetches it through getData, and every later getData replaces it with the server copy.
     */
    OrderBean orderBean;

    /**
     * Order number sent with every request on this page, either in the body or in the URL path.
     */
    String orderno;
    /**
     * Compared with the server status in getData to decide whether to post a change event, and in
     * initOrderView to detect an order that was taken or cancelled. Only pickOrder changes it,
     * setting it to 3.
     */
    int status;//之前的状态
    /**
     * When true, initOrderView shows the cancelled layout whatever status the server returns. It
     * comes from the bundle, or is set by a successful cancelOrder.
     */
    boolean isCancel = false;

    /**
     * Entries of the title-bar menu. While the array is empty, the right button does nothing.
     * initOrderView fills it with the cancel entry only in status 3.
     */
    String[] orderMoreActions = new String[0];

    /**
     * Both values are filled by cancelInfo. cancelMinute stays null until that request succeeds,
     * and the cancel menu checks for that null.
     */
    String cancelFee = "";
    String cancelMinute;

    /**
     * The first getData shows no loading dialog. onFinish clears the flag, so every later refresh
     * shows one.
     */
    boolean init = true;
    int pendingAction = 0;//1前往装车，2到达装车点，3送达

    /**
     * Last fix; 0 means no fix yet. checkLocationService sets both back to 0 before each request,
     * and addMarker then falls back to the server's current position.
     */
    double lat = 0;
    double lon = 0;

    /**
     * Labels of the installed navigation apps, built in initData. toRoute matches on these exact
     * texts.
     */
    String[] mapStrs;

    /**
     * Help icon shown to the right of tv_note2 in statuses 4 and 5.
     */
    Drawable drawable;
    /**
     * Set from the bundle or by a successful pickOrder. It makes initOrderView show the "contact
     * the sender" reminder once, and is cleared right after.
     */
    boolean isFromPickUp = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Bundle keys read here: "order", "orderno", "status", "isCancel" and, further down,
        // "isFromPickUp". A missing "order" leaves orderBean null until getData fills it.
        orderBean = (OrderBean) bundle.getSerializable("order");
        orderno = bundle.getString("orderno", "");
        status = bundle.getInt("status", 0);
        isCancel = bundle.getBoolean("isCancel", false);

        // Runs before any view depends on mapView, because the lifecycle overrides at the end
        // forward every call to it.
        initMap();
        drawable = getResources().getDrawable(R.mipmap.help);
        // setCompoundDrawables draws a drawable at its bounds, so the icon needs an 18 dp square
        // set here before initOrderView attaches it.
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(mContext, 18), AutoSizeUtils.dp2px(mContext, 18));

        // LoadSir wraps mContent so that initOrderView can swap the content for the error state or
        // show it with showSuccess. The reload handler only switches to the loading state.
        loadService = LoadSir.getDefault().register(mContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
            }
        });

        behavior = BottomSheetBehavior.from(nsv_bottom);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The arrow points down while the sheet is fully expanded, and up in every other
                // state, including dragging and settling.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {//展开状态
                    iv_bottom_arrow.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    iv_bottom_arrow.setImageResource(R.mipmap.ic_arrow_up);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The sheet opens expanded, so the order details are visible on entry.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        isFromPickUp = bundle.getBoolean("isFromPickUp", false);
        // Hidden until initOrderView finds status 3 and offers the cancel entry.
        mTitleBar.getRightImageButton().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Starts the first location request. Its result, or the failure branches, load or render
        // the order through the isFirstCall path.
        checkLocationService();
        cancelInfo();

        // The apps are detected by package name. The order of the adds below fixes the order of
        // the choices in toRoute: Tencent, then Baidu, then Gaode.
        boolean isBaidu = MapUtil.isInstallApk(this, "com.baidu.BaiduMap");
        boolean isGaode = MapUtil.isInstallApk(this, "com.autonavi.minimap");
        boolean isTencent = MapUtil.isInstallApk(this, "com.tencent.map");
        List<String> strs = new ArrayList<>();
        if (isTencent) {
            strs.add("腾讯地图");
        }
        if (isBaidu) {
            strs.add("百度地图");
        }
        if (isGaode) {
            strs.add("高德地图");
        }
        // Left empty when none of the three apps is installed. iv_route then shows a toast instead
        // of a chooser.
        mapStrs = strs.toArray(new String[strs.size()]);
    }


    @Override
    protected void onTitleListener(View v, int action, String extra) {
        super.onTitleListener(v, action, extra);
        if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {//标题栏右侧图片按钮
            // Outside status 3 the array is empty, so a tap on the right button does nothing.
            if (orderMoreActions.length == 0) {
                return;
            }

            new XPopup.Builder(mContext)
                    .hasShadowBg(false)
                    .atView(v)
                    .asAttachList(orderMoreActions, new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // The entry is matched by its text, so it must stay equal to
                                    // the string set in initOrderView.
                                    if (text.equals("取消订单")) {
                                        String tip;
                                        // picktime is in seconds, hence the * 1000. The fee
                                        // warning appears once more than cancelMinute minutes have
                                        // passed since picking. With cancelMinute "10", 15 minutes
                                        // after picking gives 900000 ms > 600000 ms, so the fee
                                        // tip is shown. cancelMinute and cancelFee are filled by
                                        // cancelInfo; until it has answered there is no fee tip.
                                        if (cancelMinute != null && System.currentTimeMillis() - orderBean.getPicktime() * 1000L >
                                                Integer.parseInt(cancelMinute) * 60 * 1000) {
                                            tip = "取消订单将扣除" + cancelFee + "元保证金。是否确定取消？";
                                        } else {
                                            tip = "是否确定取消？";
                                        }
                                        // The popup collects the driver's cancel reason and hands
                                        // it to cancelOrder as canceled_cause.
                                        new XPopup.Builder(mContext)
                                                .asCustom(new OrderCancelPopup(mContext, tip, new OnInputConfirmListener() {
                                                            @Override
                                                            public void onConfirm(String text) {
                                                                cancelOrder(text);
                                                            }
                                                        }
                                                ))
                                                .show();
                                    } else {
                                        LogUtil.d(text);
                                    }
                                }
                            }).show();
        }
    }

    /**
     * ButterKnife binds all these view ids to this one handler, and the branches below dispatch on
     * the id.
     */
    @OnClick({R.id.ll_from, R.id.ll_to,
            R.id.iv_route, R.id.iv_call, R.id.tv_from_phone, R.id.tv_to_phone,
            R.id.rl_status, R.id.tv_ok, R.id.iv_bottom_arrow, R.id.bank})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_call) {
            // The four entries line up with positions 0 to 3 in call(), so changing their order
            // here changes which number gets dialled.
            String[] callStrs = new String[]{
                    "发车人：" + orderBean.getStartphone() + "（" + orderBean.getStartman() + "）",
                    "接车人：" + orderBean.getPickphone() + "（" + orderBean.getPickman() + "）",
                    "发单用户：" + orderBean.getCustomerPhone(),
                    "官方客服：" + SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE")
            };
            new XPopup.Builder(mContext)
                    .asBottomList("", callStrs, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            call(position);
                        }
                    }).show();
        } else if (viewId == R.id.iv_route) {
            // Without any navigation app, the driver gets a toast and no chooser opens.
            if (mapStrs.length == 0) {
                ToastUtil.show("请下载地图软件");
                return;
            }
            String location;
            String lat;
            String lon;
            // In status 3 the driver is heading to the loading point, so navigation targets the
            // origin. Every other status targets the destination. The stored string is "lon,lat",
            // so with "116.4,39.9" lat becomes "39.9" and lon "116.4".
            if (orderBean.getStatus() == 3) {
                location = orderBean.getOrigin();
                lat = orderBean.getOriginLola().split(",")[1];
                lon = orderBean.getOriginLola().split(",")[0];
            } else {
                location = orderBean.getDestination();
                lat = orderBean.getDestinationLola().split(",")[1];
                lon = orderBean.getDestinationLola().split(",")[0];
            }
            toRoute(location, lat, lon);
        } else if (viewId == R.id.ll_from) {
            startFrom();
        } else if (viewId == R.id.ll_to) {
            startEnd();
        } else if (viewId == R.id.tv_from_phone) {
            PhoneUtil.call(mContext, orderBean.getStartphone());
        } else if (viewId == R.id.tv_to_phone) {
            PhoneUtil.call(mContext, orderBean.getPickphone());
        } else if (viewId == R.id.rl_status) {
            // Opens the pay popup in status 3 or 4 when the chosen stage is still unpaid. Example:
            // paymode 2 with earnestPaytime 0, or paymode 3 with reachPaytime 0. Status 5 shows
            // the auto-confirm note instead, and any other case does nothing.
            if ((orderBean.getStatus() == 3 || orderBean.getStatus() == 4) &&
                    ((orderBean.getPaymode() == 2 && orderBean.getEarnestPaytime() == 0) ||
                            orderBean.getPaymode() == 3 && orderBean.getReachPaytime() == 0)) {
                payDialog();
            } else if (orderBean.getStatus() == 5) {
                noteDialog();
            }
        } else if (viewId == R.id.tv_ok) {
            // okClick runs only when ClickUtils.isFastClick returns true, so repeated taps do not
            // send the same action twice.
            if (ClickUtils.isFastClick()) {
                okClick();
            }
        } else if (viewId == R.id.iv_bottom_arrow) {
            setBottomExp();
        } else if (viewId == R.id.bank) {
            finish();
        }
    }

    /**
     * Any state other than expanded, including collapsed and dragging, is switched to expanded.
     */
    private void setBottomExp() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map view is created in code and placed in fl_mapView, which is why its lifecycle is
        // forwarded by hand further down.
        mapView = new MapView(mContext);
        fl_mapView.addView(mapView);
        mMap = mapView.getMap();
        mMap.setInfoWindowAdapter(new MyInfoWindow(mContext));
        // With this activity as the location source, the map calls activate with its listener.
        // onLocationChanged then feeds that listener so the position dot moves.
        mMap.setLocationSource(this);//设置定位数据
        mMap.setMyLocationEnabled(true);
        mMap.setBuilding3dEffectEnable(false);//关闭3D建筑楼块显示
        UiSettings mUiSettings = mMap.getUiSettings();
        // The built-in locate button is hidden. Positions come only from the fixes this activity
        // requests.
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setLogoScale(0.7f);
        mUiSettings.setTiltGesturesEnabled(false);//禁止地图的倾斜操作/手势
        mUiSettings.setRotateGesturesEnabled(false);//禁止地图的旋转操作/手势

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.fillColor(Color.parseColor("#55596ebf"));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.strokeColor(Color.parseColor("#55596ebf"));
        mMap.setMyLocationStyle(myLocationStyle);
    }



    /**
     * Opened from the status row and from the delivered error that asks for payment. PayPopup
     * works only from the order number.
     */
    private void payDialog() {
        new XPopup.Builder(mContext)
                .asCustom(new PayPopup(mContext, orderBean.getOrderno()))
                .show();
    }

    /**
     * The confirm popup has no listener, so it only informs. The day count comes from
     * getAutoReceiveDays.
     */
    private void noteDialog() {
        new XPopup.Builder(mContext)
                .asConfirm("", "客户确认收货后运费会转至您的账户。\n如客户未确认，" + orderBean.getAutoReceiveDays() + "天后系统将自动确认收货。", null)
                .show();
    }

    /**
     * isDestroyOnDismiss recreates the chooser each time. The selected label picks the app, and
     * each branch builds that app's route URI from the place name and coordinates as given.
     */
    private void toRoute(final String location, final String lat, final String lon) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asBottomList("请选择导航地图", mapStrs, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The label texts here must match those added in initData, otherwise the
                        // tap falls through every branch and nothing starts.
                        if (text.equals("百度地图")) {

                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/direction?" +
                                    "destination=name:" + location + "|latlng:" + lat + "," + lon + "" +
                                    "&coord_type=bd09ll&mode=driving&src=com.ralrerex.driver"));

                            startActivity(intent); //启动调用
                        } else if (text.equals("高德地图")) {

                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");

                            intent.setData(Uri.parse("amapuri://route/plan/?" +
                                    "sourceApplication=示例物流&dlat=" + lat + "&dlon=" + lon + "&dname=" + location + "&dev=0&t=0"));

                            startActivity(intent); //启动调用
                        } else if (text.equals("腾讯地图")) {

                            Uri mUri = Uri.parse("qqmap://map/routeplan?type=drive" +
                                    "&to=" + location +
                                    "&tocoord=" + lat + "," + lon +
                                    "&referer={你的应用名称}");
                            Intent mIntent = new Intent();
                            mIntent.setData(mUri);
                            startActivity(mIntent);

                        }
                    }
                })
                .show();
    }


    /**
     * position follows the callStrs order in onClick. A position outside 0 to 3 leaves phone
     * empty.
     */
    private void call(int position) {
        String phone = "";
        switch (position) {
            case 0:
                phone = orderBean.getStartphone();
                break;
            case 1:
                phone = orderBean.getPickphone();
                break;
            case 2:
                phone = orderBean.getCustomerPhone();
                break;
            case 3:
                phone = SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE");
                break;
        }

        // Covers both a missing number on the order and an empty stored service number. The driver
        // sees a toast and no dialer opens.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("未查询到手机号");
            return;
        }
        PhoneUtil.call(mContext, phone);
    }


    /**
     * State 2 picks the order at once. The other actions are only recorded in pendingAction and
     * sent from the next location fix, so their requests carry the current position.
     */
    private void okClick() {
        // Status 2 sends the pick request at once, without a location fix.
        if (orderBean.getStatus() == 2) {
            pickOrder();
        } else if (orderBean.getStatus() == 3) {
            // A goloadtime of 0 means the driver has not set off for the loading point, so the
            // action is "go to loading" (1). Otherwise it is "arrived at loading point" (2).
            if (orderBean.getGoloadtime() == 0) {
                new XPopup.Builder(mContext).asConfirm("", "前往装车", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        pendingAction = 1;
                        initLocation();
                    }
                }).show();
            } else {
                new XPopup.Builder(mContext).asConfirm("", "到达装车点", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        pendingAction = 2;
                        initLocation();
                    }
                }).show();
            }
        } else if (orderBean.getStatus() == 4) {
            // Statuses 5, 6 and 7 fall through without a branch, so the button does nothing there.
            // The layout hides it in those states anyway.
            new XPopup.Builder(mContext).asConfirm("", "确认送达", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    pendingAction = 3;
                    initLocation();
                }
            }).show();
        }

    }

    /**
     * After the first entry, isFirstCall is already false, so the fix this triggers goes to the
     * action and redraw branch of onLocationChanged.
     */
    public void initLocation() {
        checkLocationService();
    }

    /**
     * Splits a "lon,lat" string into {lon, lat} doubles. For "116.4,39.9" it returns {116.4,
     * 39.9}, so callers pass index 1 as latitude to LatLng.
     */
    private double[] getLola(String lola) {
        String[] strs = lola.split(",");
        return new double[]{Double.parseDouble(strs[0]), Double.parseDouble(strs[1])};
    }

    /**
     * Redraws the whole map for the current order: start and end markers, an optional driver
     * marker and one driving route from the route search.
     */
    private void addMarker() {
        if (orderBean == null) {
            return;
        }
        // Removing every overlay first keeps repeated redraws, one per fix or refresh, from
        // stacking markers and polylines.
        mMap.clearAllOverlays();
        LatLng latLngFrom = new LatLng(getLola(orderBean.getOriginLola())[1],
                getLola(orderBean.getOriginLola())[0]);
        LatLng latLngEnd = new LatLng(getLola(orderBean.getDestinationLola())[1],
                getLola(orderBean.getDestinationLola())[0]);
        MarkerOptions markerOptionsFrom = new MarkerOptions(latLngFrom)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_qidian));
        mMap.addMarker(markerOptionsFrom);

        MarkerOptions markerOptionsEnd = new MarkerOptions(latLngEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_zhongdian));
        Marker endMarker = mMap.addMarker(markerOptionsEnd);
        // Statuses 5 and 6 put a label on the end marker. showInfoWindow displays it through the
        // MyInfoWindow adapter set in initMap.
        if (orderBean.getStatus() == 5 && endMarker != null) {//已送达
            endMarker.setTitle("已送达");
            endMarker.showInfoWindow();
        } else if (orderBean.getStatus() == 6 && endMarker != null) {
            endMarker.setTitle("已收货");
            endMarker.showInfoWindow();
        }
        DrivingParam param;
        // On the way to loading (status 3 with goloadtime set), the driver is drawn and routed to
        // the origin. A coordinate of 0 falls back to the server value: with lat 0 and currentLola
        // "116.4,39.9" the driver sits at 39.9, 116.4.
        if (orderBean.getStatus() == 3 && orderBean.getGoloadtime() != 0L &&
                (lat != 0 || !TextUtils.isEmpty(orderBean.getCurrentLola()))) {//前往装车点途中
            LatLng latLngDriver = new LatLng(lat == 0 ? getLola(orderBean.getCurrentLola())[1] : lat,
                    lon == 0 ? getLola(orderBean.getCurrentLola())[0] : lon);
            MarkerOptions markerOptions = new MarkerOptions(latLngDriver)
                    .title("前往装车点")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_driver));
            marker = mMap.addMarker(markerOptions);
            if (marker != null) {
                marker.showInfoWindow();
            }

            param = new DrivingParam(latLngDriver, latLngFrom);
        } else if (orderBean.getStatus() == 4 &&
                (lat != 0 || !TextUtils.isEmpty(orderBean.getCurrentLola()))) {
            LatLng latLngDriver = new LatLng(lat == 0 ? getLola(orderBean.getCurrentLola())[1] : lat,
                    lon == 0 ? getLola(orderBean.getCurrentLola())[0] : lon);
            MarkerOptions markerOptions = new MarkerOptions(latLngDriver)
                    .title("运输途中")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_driver));
            marker = mMap.addMarker(markerOptions);
            if (marker != null) {
                marker.showInfoWindow();
            }

            param = new DrivingParam(latLngDriver, latLngEnd);
        } else {
            // In every other case, and when no driver position is known, the route is drawn from
            // origin to destination.
            param = new DrivingParam(latLngFrom, latLngEnd);
        }
        TencentSearch search = new TencentSearch(this);
        //这里使用驾车规划
        search.getRoutePlan(param, new HttpResponseListener<DrivingResultObject>() {

            @Override
            public void onSuccess(int statusCode, DrivingResultObject drivingResultObject) {
                // Among several routes, the shortest is drawn. distance starts at
                // Integer.MAX_VALUE and each smaller distance replaces it. For routes of 12000,
                // 9500 and 11000 the loop keeps index 1 and 9500.
                if (drivingResultObject != null && drivingResultObject.result.routes.size() > 0) {
                    float distance = Integer.MAX_VALUE;
                    List<DrivingResultObject.Route> routes = drivingResultObject.result.routes;
                    int shortest = 0;
                    for (int i = 0; i < routes.size(); i++) {
                        if (routes.get(i).distance < distance) {
                            distance = routes.get(i).distance;
                            shortest = i;
                        }
                    }
                    DrivingResultObject.Route route = routes.get(shortest);
                    //路线规划结果绘制到地图上。
                    mMap.addPolyline(new PolylineOptions().
                            addAll(route.polyline));
                    // A one-point polyline cannot span bounds, so the camera centres on that point
                    // at zoom 15.
                    if (route.polyline.size() == 1) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(route.polyline.get(0), 15f));
                    } else {
                        // Longer routes are fitted into view with dp paddings converted to pixels,
                        // so the route stays inside the visible map area.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(LatLngBounds.builder().include(route.polyline).build(), AutoSizeUtils.dp2px(mContext, 30), AutoSizeUtils.dp2px(mContext, 30), AutoSizeUtils.dp2px(mContext, 50), AutoSizeUtils.dp2px(mContext, 130)));
                    }
                    // The snippet goes on the driver marker from this redraw. Status 3 labels it
                    // as the distance to the loading point, and any other status as the distance
                    // to the end.
                    if (marker != null) {
                        marker.setSnippet((orderBean.getStatus() == 3 ? "距离装车点：" : "距离终点：") + DistanceUtil.getFriendlyLength((int) distance));
                    }
                } else {
                    LogUtil.e("路线规划失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                LogUtil.e(message);
                ToastUtil.show(message);
            }
        });


    }

    /**
     * Opens MapActivity on the origin with isFrom true. The lon and lat strings come from
     * splitting the "lon,lat" value.
     */
    private void startFrom() {
        Bundle bundle = new Bundle();
        String[] lonLat = orderBean.getOriginLola().split(",");
        bundle.putBoolean("isFrom", true);
        bundle.putString("location", orderBean.getOrigin());
        bundle.putString("address", orderBean.getOriginAddress());

        bundle.putString("lon", lonLat[0]);
        bundle.putString("lat", lonLat[1]);

        ActivityRouter.startActivity(this, MapActivity.class, bundle);
    }

    /**
     * Same as startFrom for the destination, with isFrom false.
     */
    private void startEnd() {
        Bundle bundle = new Bundle();
        String[] lonLat = orderBean.getDestinationLola().split(",");
        bundle.putBoolean("isFrom", false);
        bundle.putString("location", orderBean.getDestination());
        bundle.putString("address", orderBean.getDestinationAddress());

        bundle.putString("lon", lonLat[0]);
        bundle.putString("lat", lonLat[1]);


        ActivityRouter.startActivity(this, MapActivity.class, bundle);
    }

    /**
     * 获取订单详情信息
     */
    private void getData() {
        // Fetches the order and redraws the page through initOrderView. It is triggered by the
        // first location result and by every ACTION_ORDER_CHANGE event carrying true.
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        // The position is sent only when lat is above 0, for example after a successful fix. With
        // lat 0 the body carries only orderno.
        if (lat > 0) {
            map.put("origin_lola", lon + "," + lat);
        }
        OkUtil.post("/api/order/driverOrderInfo", map, new JsonCallback<ResponseBean<OrderBean>>() {
            @Override
            public Context showLoadingDialog() {
                // Returns null on the first request and mContext afterwards. JsonCallback uses the
                // result to decide whether a loading dialog appears.
                return init ? null : mContext;
            }

            @Override
            public void onSuccess(ResponseBean<OrderBean> response) {
                // This callback never updates status, so every refresh compares against the bundle
                // value or the 3 set by pickOrder.
                if (status != response.getData().getStatus()) {//状态发生改变
                    postEvent(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, false));
                }
                orderBean = response.getData();
                initOrderView();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared in onFinish, so even a failed first load makes later refreshes show the
                // dialog.
                init = false;
            }
        });
    }

    /**
     * Renders the page from orderBean. First come two blocking error states, then the cancelled
     * layout or a per-status layout, and last the fields shared by all of them.
     */
    private void initOrderView() {
        // The order was waiting to be picked on entry and the server now reports status 7, so only
        // a "cancelled" error page is shown and nothing else is rendered.
        if (status == 2 && orderBean.getStatus() == 7) {
            mTitleBar.getCenterTextView().setText("订单详情");
            mTitleBar.getRightImageButton().setVisibility(View.GONE);
            // The Transport writes the message into the error view and disables it, so tapping the
            // error page does not trigger a reload.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView textView = view.findViewById(R.id.error_text);
                    textView.setText("订单已被取消");
                    view.setEnabled(false);
                }
            });
            loadService.showCallback(ErrorCallback.class);
            return;
        } else if ((status == 2 && orderBean.getStatus() != 2) ||
                (UserUtil.getInstance().isLogin() && !TextUtils.isEmpty(orderBean.getDriver())
                        && !orderBean.getDriver().equals("0") &&
                        !UserUtil.getInstance().getUserBean().getUserid().equals(orderBean.getDriver()))) {//被别人接单
            mTitleBar.getCenterTextView().setText("订单详情");
            mTitleBar.getRightImageButton().setVisibility(View.GONE);
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView textView = view.findViewById(R.id.error_text);
                    textView.setText("来迟一步，已被其他司机接单啦！");
                    view.setEnabled(false);
                }
            });
            loadService.showCallback(ErrorCallback.class);
            return;
        }

        // The cancelled layout hides all contact and route controls and the action button, but
        // still draws the map.
        if (isCancel) {
            mTitleBar.getCenterTextView().setText("已取消");
            mTitleBar.getRightImageButton().setVisibility(View.GONE);
            tv_take_adress.setVisibility(View.GONE);
            iv_call.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            iv_route.setVisibility(View.GONE);

            tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())));
            tv_note2.setText(Html.fromHtml("订单状态：<font color='#FF0000'>已取消</font>"));
            tv_note2.setCompoundDrawables(null, null, null, null);
            tv_note2.setVisibility(View.VISIBLE);

            btview.setVisibility(View.GONE);
            addMarker();
        } else {
            // States that show a live driver position request a fresh fix first. That fix redraws
            // through onLocationChanged with pendingAction 0, and every other state draws at once.
            if ((orderBean.getStatus() == 3 && orderBean.getGoloadtime() != 0) || orderBean.getStatus() == 4) {
                //获取定位开始计算
                initLocation();
            } else {
                addMarker();
            }
            switch (orderBean.getStatus()) {
                case 2://待接单
                    mTitleBar.getCenterTextView().setText("待接单");
                    mTitleBar.getRightImageButton().setVisibility(View.GONE);
                    tv_take_adress.setVisibility(View.GONE);
                    // The distance line appears only for a non-empty value above 0. It is parsed
                    // as a double and truncated to int for DistanceUtil.
                    if (!TextUtils.isEmpty(orderBean.getLbsDriverDistance()) && Double.parseDouble(orderBean.getLbsDriverDistance()) > 0) {
                        tv_take_adress.setVisibility(View.VISIBLE);
                        tv_take_adress.setText("到达装车点的实时距离：" + DistanceUtil.getFriendlyLength((int) Double.parseDouble(orderBean.getLbsDriverDistance())));
                    }
                    iv_call.setVisibility(View.GONE);
                    ll_phone.setVisibility(View.GONE);
                    iv_route.setVisibility(View.GONE);

                    tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())));
                    tv_note2.setVisibility(View.GONE);

                    tv_ok.setText("确认接单");
                    btview.setVisibility(View.VISIBLE);
                    break;
                case 3://待装车
                    mTitleBar.getRightImageButton().setVisibility(View.VISIBLE);
                    // Status 3 is the only state that fills the title menu, so the cancel action
                    // exists only here.
                    orderMoreActions = new String[]{"取消订单"};
                    tv_take_adress.setVisibility(View.GONE);
                    iv_call.setVisibility(View.VISIBLE);
                    ll_phone.setVisibility(View.VISIBLE);

                    tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())));
                    tv_note2.setVisibility(View.GONE);
                    if (orderBean.getGoloadtime() == 0) {//尚未出发前往装车点
                        mTitleBar.getCenterTextView().setText("待装车");
                        iv_route.setVisibility(View.GONE);
                        tv_ok.setText("前往装车点");
                    } else {
                        mTitleBar.getCenterTextView().setText("前往装车点");
                        iv_route.setVisibility(View.VISIBLE);
                        tv_ok.setText("到达装车点");
                        //设置当前运输中
                        if (!SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER").equals(orderno)) {
                            SpUtil.getInstance().setStringValue("KEY_TRANSPORTING_ORDER", orderno);
                        }
                    }
                    btview.setVisibility(View.VISIBLE);
                    break;
                case 4://待送达
                    mTitleBar.getCenterTextView().setText("前往目的地");
                    mTitleBar.getRightImageButton().setVisibility(View.GONE);
                    tv_take_adress.setVisibility(View.GONE);
                    iv_call.setVisibility(View.VISIBLE);
                    ll_phone.setVisibility(View.VISIBLE);
                    iv_route.setVisibility(View.VISIBLE);

                    String payMode = "";
                    // Full payment is shown for paymode 1, or for modes 2 and 3 once their stage
                    // has a paytime. Example: paymode 2 with earnestPaytime 0 shows the deposit
                    // amount and keeps the payment reminder visible.
                    if (orderBean.getPaymode() == 1 || (orderBean.getPaymode() == 2 && orderBean.getEarnestPaytime() != 0) ||
                            (orderBean.getPaymode() == 3 && orderBean.getReachPaytime() != 0)) {//全款已付
                        tv_note2.setVisibility(View.GONE);
                        payMode = "（已付全款）";
                    } else if (orderBean.getPaymode() == 2) {
                        payMode = "（已付定金" + orderBean.getEarnestMoneyFirst() + "元）";
                        tv_note2.setVisibility(View.VISIBLE);
                    } else if (orderBean.getPaymode() == 3) {//到付展示运费金额
                        tv_note2.setVisibility(View.VISIBLE);
                        payMode = "（到付）";
                    }
                    tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())) + payMode);
                    tv_note2.setText(Html.fromHtml("<font color='#FF0000'>卸车前需提醒客户支付运费 </font>"));
                    tv_note2.setCompoundDrawables(null, null, drawable, null);

                    tv_ok.setText("已送达");
                    btview.setVisibility(View.VISIBLE);
                    //设置当前运输中
                    if (!SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER").equals(orderno)) {
                        SpUtil.getInstance().setStringValue("KEY_TRANSPORTING_ORDER", orderno);
                    }
                    break;
                case 5://待客户收货
                    mTitleBar.getCenterTextView().setText("已送达");
                    mTitleBar.getRightImageButton().setVisibility(View.GONE);
                    tv_take_adress.setVisibility(View.GONE);
                    iv_call.setVisibility(View.VISIBLE);
                    ll_phone.setVisibility(View.VISIBLE);
                    iv_route.setVisibility(View.GONE);

                    tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())) + "（已付全款）");
                    tv_note2.setText(Html.fromHtml("订单状态：<font color='#FF0000'>待客户确认收货 </font>"));
                    tv_note2.setCompoundDrawables(null, null, drawable, null);
                    tv_note2.setVisibility(View.VISIBLE);

                    btview.setVisibility(View.GONE);
                    //清除当前运输中
                    if (SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER").equals(orderno)) {
                        SpUtil.getInstance().removeValue("KEY_TRANSPORTING_ORDER");
                    }
                    break;
                case 6://已完成（已收货）
                    mTitleBar.getCenterTextView().setText("已收货");
                    mTitleBar.getRightImageButton().setVisibility(View.GONE);
                    tv_take_adress.setVisibility(View.GONE);
                    iv_call.setVisibility(View.GONE);
                    ll_phone.setVisibility(View.GONE);
                    iv_route.setVisibility(View.GONE);

                    tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())));
                    tv_note2.setText(Html.fromHtml("订单状态：<font color='#FF0000'>已收货</font>"));
                    tv_note2.setCompoundDrawables(null, null, null, null);
                    tv_note2.setVisibility(View.VISIBLE);

                    btview.setVisibility(View.GONE);
                    //清除当前运输中
                    if (SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER").equals(orderno)) {
                        SpUtil.getInstance().removeValue("KEY_TRANSPORTING_ORDER");
                    }
                    break;
                case 7://订单取消
                    mTitleBar.getCenterTextView().setText("客户已取消");
                    mTitleBar.getRightImageButton().setVisibility(View.GONE);
                    tv_take_adress.setVisibility(View.GONE);
                    iv_call.setVisibility(View.GONE);
                    ll_phone.setVisibility(View.GONE);
                    iv_route.setVisibility(View.GONE);

                    tv_note1.setText("运费：¥" + NumUtil.numFormat(Double.valueOf(orderBean.getTotalDriver())));
                    tv_note2.setText(Html.fromHtml("订单状态：<font color='#FF0000'>客户已取消</font>"));
                    tv_note2.setCompoundDrawables(null, null, null, null);
                    tv_note2.setVisibility(View.VISIBLE);

                    btview.setVisibility(View.GONE);
                    //清除当前运输中
                    if (SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER").equals(orderno)) {
                        SpUtil.getInstance().removeValue("KEY_TRANSPORTING_ORDER");
                    }
                    break;
            }
        }

        // Loading window times are in seconds and are scaled to milliseconds for DateUtil and
        // TimeUtil.
        long time = orderBean.getCarloadTimeStart() * 1000L;
        long timeEnd = orderBean.getCarloadTimeEnd() * 1000L;

        String take_time_str;
        // The start reads "今天" or "明天" plus HH:mm for today and tomorrow, and a month-day form
        // otherwise.
        if (DateUtil.isToday(time)) {
            take_time_str = "今天" + TimeUtil.millis2String(time, new SimpleDateFormat("HH:mm"));
        } else if (DateUtil.isTomorrow(time)) {
            take_time_str = "明天" + TimeUtil.millis2String(time, new SimpleDateFormat("HH:mm"));
        } else {
            take_time_str = TimeUtil.millis2String(time, new SimpleDateFormat("MM月dd日 HH:mm"));
        }
        // Only the end time of day is shown, and a midnight end appears as 24:00. A window from
        // 20:00 to midnight today reads "今天20:00-24:00".
        String takeTimeRange = take_time_str + "-" + (TimeUtil.millis2String(timeEnd, new SimpleDateFormat("HH:mm")).equals("00:00") ? "24:00" :
                TimeUtil.millis2String(timeEnd, new SimpleDateFormat("HH:mm")));
        tv_take_time.setText("装车时间：" + takeTimeRange);
        tv_from_name.setText(orderBean.getOrigin());
        tv_from_detail.setText(orderBean.getOriginAddress());
        tv_to_name.setText(orderBean.getDestination());
        tv_to_detail.setText(orderBean.getDestinationAddress());
        tv_distance.setText(orderBean.getDistance() + "km");
        tv_model.setText(Html.fromHtml("车型：" + orderBean.getVehicleName()));
        tv_from_phone.setText(orderBean.getStartphone());
        tv_to_phone.setText(orderBean.getPickphone());
        tv_banche.setText("货物信息：" + orderBean.getCargoDes() + " " + orderBean.getTemprateName() +
                " " + orderBean.getWeight() + "吨 " + orderBean.getCapital() + "方");
        tv_note.setText(TextUtils.isEmpty(orderBean.getCartype()) ? "用车备注：无" : "用车备注：" + orderBean.getCartype());
        // Switches the LoadSir wrapper from loading or error back to the page content.
        loadService.showSuccess();

        //刚接单且当天装车，提醒及时联系
        if (isFromPickUp && orderBean.getStatus() == 3 && DateUtil.isToday(time)) {
            new XPopup.Builder(mContext)
                    .asConfirm("", "您有需要前往装车的订单，请及时联系发车人。",
                            "取消", "联系发车人", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PhoneUtil.call(mContext, orderBean.getStartphone());
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, true)
                    .show();
            isFromPickUp = false;
        }
    }


    /**
     * 接单
     */
    private void pickOrder() {
        // The body is empty. The order number travels in the URL path.
        Map<String, String> map = new HashMap<>();
        OkUtil.post("/api/orderTrans/pickOrder/" + orderno, map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<Object> response) {
                ToastUtil.show("成功");
                // Setting status to 3 before the refresh keeps initOrderView from reading the
                // driver's own pick as the order having been taken by another driver.
                status = 3;
                isFromPickUp = true;
                // Tells the other screens that the list of new orders changed.
                postEvent(new MessageEvent<Object>(Constants.ACTION_NEW_ORDER_CHANGE, true));
                // ACTION_ORDER_CHANGE with true is the event onEventComing answers with getData, so
                // the page reloads with the picked order.
                postEvent(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, true));
            }

            @Override
            protected void onError(Exception error) {
                // Server codes pick the follow-up. 118 asks for certification and skips the
                // default error handling. 348 opens QianBaoActivity. 4 refreshes the new-order
                // list and closes this page. All of these except 118 still reach super.onError.
                if (error instanceof MyException) {
                    ResponseBean responseBean = ((MyException) error).getErrorBean();
                    String code = responseBean.getStatus();
                    if ("118".equals(code)) {//未认证
                        new XPopup.Builder(mContext)
                                .asConfirm("", "您还未认证，请先认证",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                ActivityRouter.startActivity(mContext, CertificationActivity.class);
                                            }
                                        })
                                .show();
                        return;
                    } else if ("348".equals(code)) {
                        ActivityRouter.startActivity(mContext, QianBaoActivity.class);
                    } else if ("4".equals(code)) {
                        postEvent(new MessageEvent<Object>(Constants.ACTION_NEW_ORDER_CHANGE, true));
                        finish();
                    }
                }
                super.onError(error);
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String canceled_cause) {
        // On success the cancel event and the isCancel layout follow. On failure only
        // JsonCallback's default handling runs.
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("canceled_cause", canceled_cause);
        OkUtil.post("/api/orderTrans/driverCancel", map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<Object> response) {
                // The toast is posted to the main looper with a 500 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("取消成功");
                    }
                }, 500);
                // Set before the ACTION_ORDER_CHANGE refresh reaches initOrderView so the cancelled
                // layout is shown. The toast appears 500 ms later on the main thread.
                isCancel = true;
                postEvent(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, true));
            }
        });
    }

    /**
     * Sent as a GET with the order number in the path and no position. The reportPosition("1")
     * call made next to it carries the coordinates.
     */
    private void goLoad() {
        HashMap<String, String> map = new HashMap<>();
        OkUtil.get("/api/orderTrans/goload/" + orderno, map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<Object> response) {
                ToastUtil.show("前往装车点");
                postEvent(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, true));
            }
        });
    }

    private void transit() {
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        // Uses the lon and lat of the fix that triggered this call, in the same "lon,lat" order
        // the order strings use.
        map.put("current_lola", lon + "," + lat);
        OkUtil.post("/api/orderTrans/transit", map, new JsonCallback<ResponseBean<Object>>() {

            @Override
            public void onSuccess(ResponseBean<Object> response) {
                ToastUtil.show("到达装车点");
                postEvent(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, true));
            }
        });
    }

    /**
     * 获取取消保证金信息
     */
    private void cancelInfo() {
        // Fills cancelFee and cancelMinute for the cancel tip. If it fails, cancelMinute stays
        // null and cancelling shows no fee warning.
        OkUtil.get("/api/order/cancelInfo", new HashMap<>(), new JsonCallback<ResponseBean<CancelInfoBean>>() {
            @Override
            public void onSuccess(ResponseBean<CancelInfoBean> response) {
                cancelFee = response.getData().getDriver_cancel_fee();
                cancelMinute = response.getData().getDriver_cancel_minute();
            }
        });
    }


    private void delivered() {
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        // Like transit, this sends the fresh fix as "lon,lat".
        map.put("current_lola", lon + "," + lat);
        OkUtil.post("/api/orderTrans/delivered", map, new JsonCallback<ResponseBean<CancelInfoBean>>() {

            @Override
            public void onSuccess(ResponseBean<CancelInfoBean> response) {
                ToastUtil.show("已送达");
                postEvent(new MessageEvent<Object>(Constants.ACTION_ORDER_CHANGE, true));
            }

            @Override
            protected void onError(Exception error) {
                if (error instanceof MyException) {
                    ResponseBean errorBean = ((MyException) error).getErrorBean();
                    String code = errorBean.getStatus();
                    // Code 357 opens the pay popup instead of the default error, so the driver can
                    // settle payment and then tap delivered again.
                    if ("357".equals(code)) {//未支付提醒
                        payDialog();
                        return;
                    }
                }
                super.onError(error);
            }
        });
    }


    /**
     * Sent next to each order action with the same coordinates. Its response is ignored.
     */
    private void reportPosition(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("currentLola", lon + "," + lat);
        // type follows pendingAction: "1", "2" or "3".
        map.put("type", type);
        OkUtil.post("/api/position/reportPosition", map, new JsonCallback<ResponseBean<Object>>() {

            @Override
            public void onSuccess(ResponseBean<Object> response) {

            }
        });
    }

    /**
     * Cleared by whichever comes first: the first location callback, permission denial, or the
     * service-off branch of checkLocationService.
     */
    boolean isFirstCall = true;//是否是第一次调用

    /**
     * Status changes of the location provider are not used.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Each location request yields one fix. The first fix only records the position and then loads
     * or renders the order. Later fixes carry out the action chosen in okClick, and that request
     * sends the fresh lon,lat. Afterwards pendingAction goes back to 0.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // isFirstCall is shared with both branches of checkLocationService. On first entry the
        // order is loaded or rendered exactly once, whether the fix succeeds, permission is denied
        // or the location service is off.
        if (isFirstCall) {
            isFirstCall = false;
            if (error == TencentLocation.ERROR_OK) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }
            if (orderBean == null) {
                getData();
            } else {
                initOrderView();
            }
            return;
        }

        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            LogUtil.d("onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // The fix is wrapped as an android Location because the map's
            // OnLocationChangedListener takes that type to move the position dot.
            Location androidLocation = new Location("TencentLocation");
            androidLocation.setAccuracy(location.getAccuracy());
            androidLocation.setLatitude(location.getLatitude());
            androidLocation.setLongitude(location.getLongitude());
            if (mOnLocationChangedListener != null) {
                mOnLocationChangedListener.onLocationChanged(androidLocation);
            }

            // Stored before the action runs, because goLoad, transit, delivered and reportPosition
            // read lat and lon when they build their requests.
            lat = androidLocation.getLatitude();
            lon = androidLocation.getLongitude();
            if (pendingAction == 1) {
                goLoad();
                reportPosition("1");
            } else if (pendingAction == 2) {
                transit();
                reportPosition("2");
            } else if (pendingAction == 3) {
                delivered();
                reportPosition("3");
            }
        } else {
            // 定位失败
            LogUtil.e("定位失败: " + reason);
        }
        // A fix taken only to refresh the map (pendingAction 0) redraws the markers. A fix used for
        // an action resets the flag instead, and the ACTION_ORDER_CHANGE refresh after a successful
        // action redraws the page. If the fix failed, no action is sent, the flag is still cleared,
        // and the driver has to tap again.
        if (pendingAction == 0) {
            addMarker();
        } else {
            pendingAction = 0;
        }
    }

    /**
     * Called by the map after setLocationSource. Until then, fixes update only lat and lon and not
     * the dot.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
    }

    /**
     * Once cleared, later fixes skip the dot update because of the null check in
     * onLocationChanged.
     */
    @Override
    public void deactivate() {
        locationManager = null;
        mOnLocationChangedListener = null;
    }

    /**
     * Returning true makes BaseActivity deliver MessageEvents to onEventComing.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Only ACTION_ORDER_CHANGE carrying true reloads. The false form posted by getData is
        // ignored, which keeps a refresh from triggering itself.
        if (event.getCode() == Constants.ACTION_ORDER_CHANGE && (boolean) event.getData()) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GPS_SETTING_REQUEST_CODE is the request code used when opening the location settings. On
        // return, the service check runs again.
        if (requestCode == LocationUtil.GPS_SETTING_REQUEST_CODE) {
            checkLocationService();
        }
    }

    /**
     * 判断定位服务是否开启
     */
    public void checkLocationService() {

        // Two checks in order: the system location service first, then runtime permission. Only
        // when both pass is a fix requested.
        if (LocationUtil.isLocServiceEnable(mContext)) {//定位服务可用，请求权限
            requestRuntimePermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // Resetting to 0 means a failed new fix leaves no old position behind, and
                    // addMarker then falls back to the server's current position.
                    lon = 0;
                    lat = 0;
                    locationManager = TencentLocationManager.getInstance(App.mInstance);
                    // Asks for one fix, delivered to this activity's onLocationChanged on the main
                    // looper, so the UI can be updated from the callback.
                    locationManager.requestSingleFreshLocation(null, OrderDetailActivity.this,
                            Looper.getMainLooper());
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    //无定位权限，直接显示订单
                    if (isFirstCall) {
                        isFirstCall = false;
                        if (orderBean == null) {
                            getData();
                        } else {
                            initOrderView();
                        }
                    }

                    ToastUtil.show("无定位权限，将不能进行订单操作");
                    // Without permission no action is sent. With pendingAction 0 or 1 the map is
                    // still redrawn from server data.
                    if (pendingAction == 0 || pendingAction == 1) {
                        addMarker();
                    }
                }
            });
        } else {//定位服务未开启，提示用户前往开启
            // With the service off, the order still loads on first entry, then the driver is
            // offered the location settings.
            if (isFirstCall) {
                isFirstCall = false;
                if (orderBean == null) {
                    getData();
                } else {
                    initOrderView();
                }
            }
            new XPopup.Builder(mContext).asConfirm("", "检测到您未开启定位服务，是否前往开启？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The request code brings the driver back through onActivityResult, which runs
                    // this check again.
                    startActivityForResult(locationIntent, LocationUtil.GPS_SETTING_REQUEST_CODE);
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    ToastUtil.show("未开启定位服务，将不能进行订单操作");
                    // Declining keeps the page usable without location. The map is redrawn from
                    // server data when pendingAction is 0 or 1.
                    if (pendingAction == 0 || pendingAction == 1) {
                        addMarker();
                    }
                }
            }).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The MapView was created in code, so each lifecycle callback from onStart to onDestroy is
        // forwarded to it by hand.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
