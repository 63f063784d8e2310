/*
 * Hosts the driver's home screen: it embeds an OrderFragment, shows a top ad banner and a vertical
 * notice banner, and reports the device position on a timer. Nothing starts until initData's
 * agreement callback confirms user consent; only then are the SDKs enabled, the data requests sent
 * and location updates started. Login and logout events arrive through onEventComing, which starts
 * or stops location updates and refreshes the notices. Tencent location fixes flow through
 * onLocationChanged, which passes coordinates to the child OrderFragment, shows the city and posts
 * the driver's and any in-transport order's position. The preference store links the parts:
 * getServiceInfo writes the service phone that the title bar dials, and a failed order report
 * clears the stored order number.
 */
package com.ralrerex.driver.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.App;
import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.HtmlTextActivity;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MyOrderActivity;
import com.ralrerex.driver.activity.WebActivity;
import com.ralrerex.driver.adapter.NoticeAdapter;
import com.ralrerex.driver.bean.AlertInfo;
import com.ralrerex.driver.bean.ServiceBean;
import com.ralrerex.driver.bean.UrlBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.CustomUpdateParser;
import com.ralrerex.driver.utils.HttpConst;
import com.ralrerex.driver.utils.JPushUtil;
import com.ralrerex.driver.utils.LocationUtil;
import com.ralrerex.driver.utils.UserUtil;
import com.ralrerex.driver.widget.DownloadPopup;
import com.dalriza.common.CommonApp;
import com.dalriza.common.base.BaseFragment;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.MyException;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.interfaces.PermissionListener;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.AgreementUtil;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.JpushBugFix;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.SpUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mob.MobSDK;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xuexiang.xupdate.XUpdate;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiangDanFragment extends BaseFragment implements TencentLocationListener {
    @BindView(R.id.titleBar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bannertop)
    Banner bannertop;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;
    @BindView(R.id.tv_my_order)
    TextView tv_my_order;
    /**
     * Stays null until initLocation runs, which needs a granted location permission, so
     * cancelReport checks it before removing updates.
     */
    TencentLocationManager mLocationManager;
    /**
     * Created and attached in initView; onLocationChanged and onActivityResult both assume it
     * exists.
     */
    OrderFragment orderFragment;
    /**
     * Set only by getAD's response, which swaps a null payload for an empty list, so addHeadView
     * can call size() safely.
     */
    List<UrlBean> urlTopBeanList;
    /**
     * 5 * 60 * 1000 = 300000 ms, used both as the update interval and as the basis of the
     * reporting threshold in onLocationChanged.
     */
    private final long locationInterval = 5 * 60 * 1000L;
    /**
     * Each popup is built on first need and kept, so later taps show the same instance again.
     */
    DownloadPopup downloadPopup = null;
    DownloadPopup updatePopup = null;
    /**
     * Zero means no position has been reported since the fragment was created; onLocationChanged
     * also uses it to spot the first accepted fix.
     */
    long lastReportTime = 0L;
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // ACTION_LOGIN_EXPIRED forces a logout. ACTION_LOGIN refreshes notices and starts location
        // updates. ACTION_LOGIN_OUT refreshes notices and stops them.
        if(event.getCode() == Constants.ACTION_LOGIN_EXPIRED){
            UserUtil.getInstance().logout();
        }else if(event.getCode() == Constants.ACTION_LOGIN){
            getHomeNotice();
            reportPosition();
        }else if(event.getCode() == Constants.ACTION_LOGIN_OUT){
            getHomeNotice();
            cancelReport();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_qiangdan;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setListener((v, action, extra) -> {
            // The right button dials the service number stored by getServiceInfo.
            if (action == CommonTitleBar.ACTION_RIGHT_BUTTON){
                // Reads whatever getServiceInfo last stored, so a tap before its first response
                // dials an earlier value or nothing.
                PhoneUtil.call(mContext, SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE"));
            }
        });

        // The child manager ties OrderFragment's lifecycle to this fragment and places it in the
        // content frame.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        orderFragment = new OrderFragment();
        transaction.replace(R.id.content, orderFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
        // Everything in agree() runs only after the user accepts the agreement, so SDK privacy
        // consent comes before any SDK use or network call.
        AgreementUtil.checkAgree(getActivity(), new AgreementUtil.AgreementListener() {
            @Override
            public void agree() {
                ((App)CommonApp.mInstance).initBugly();
                // 同意地图 SDK 隐私政策
                TencentMapInitializer.setAgreePrivacy(true);
                MobSDK.submitPolicyGrantResult(true, null);
                JpushBugFix.webviewSetPath(App.mInstance);
                // A logged-out user is sent to the login screen; notices, alerts and location
                // start later through the ACTION_LOGIN event.
                if(UserUtil.getInstance().isLogin()){
                    getHomeNotice();
                    getAlertInfo();
                    reportPosition();
                }else{
                    ActivityRouter.startActivity(mContext, LoginActivity.class);
                }
                // The update check runs whatever the login state, against CommonApp.HOST plus the
                // new-version path, with CustomUpdateParser reading the reply.
                XUpdate.newBuild(mContext)
                        .updateUrl(CommonApp.HOST + HttpConst.NEW_VERSION)
                        .updateParser(new CustomUpdateParser())
                        .update();
                getServiceInfo();
                // The flag is written after the first check whatever its outcome, so the
                // notification prompt appears at most once per install.
                if(!SpUtil.getInstance().getBooleanValue("KEY_NO_CHECK_NOTIFICATION")){
                    checkNotification();
                    SpUtil.getInstance().setBooleanValue("KEY_NO_CHECK_NOTIFICATION", true);
                }
                JPushUtil.getInstance().init(getActivity());
            }

            @Override
            public void click(int state) {
                // A state of 1 opens the service agreement text; any other state opens the privacy
                // policy.
                Bundle bundle = new Bundle();
                bundle.putString("title", state==1?"服务协议":"隐私政策");
                ActivityRouter.startActivity(mContext, HtmlTextActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.tv_new_order })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_order:
                publishOrder();
                break;
        }
    }

    private void publishOrder(){
        // Three outcomes: if the customer app is installed, open its main activity; if not and the
        // app-market package is present, offer that market's page; otherwise show the download
        // popup.
        if(checkPackInfo(mContext, "com.ralrerex.customer")){
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.ralrerex.customer",
                    "com.ralrerex.customer.activity.MainActivity");
            intent.setComponent(componentName);
            try {
                startActivity(intent);
            }catch (Exception e){
                if(updatePopup == null){
                    updatePopup = (DownloadPopup) new XPopup.Builder(mContext)
                            .asCustom(new DownloadPopup(mContext,"您的冰鲜客用户端版本过低，是否下载最新版本？"))
                            .show();
                }else updatePopup.show();

            }
        }else if(checkPackInfo(mContext, "com.huawei.appmarket")){
            new XPopup.Builder(mContext).asConfirm("", "您还未安装冰鲜客用户端，是否去华为应用市场安装？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    launchAppDetail("com.ralrerex.customer","com.huawei.appmarket");
                }
            }).show();
        }else {
            if(downloadPopup == null){
                downloadPopup =(DownloadPopup) new XPopup.Builder(mContext)
                        .asCustom(new DownloadPopup(mContext,"您还未安装冰鲜客用户端，是否下载安装？"))
                        .show();
            }else downloadPopup.show();
        }
    }

    public void checkZhuShou() {
        // The warning can't be closed with Back or an outside tap, and confirming only closes it;
        // nothing is uninstalled or blocked here.
        if(this.checkPackInfo(mContext, "com.canking.notifymrg")){
            new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("风险提示", "车拖车提醒您，我们检测到您的手机中安装了“信息提醒器”这款应用，此应用有监测您输入法录入行为，此行为可以收集您的手机号、登录密码、银行卡号、支付密码等信息，请您尽快卸载该应用并将相关密码进行修改，使用外挂所造成的一切损失自行承担！\n同时，为了杜绝用户使用此类外挂，我们将视情况对仍继续使用外挂的用户进行封号处理。",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            })
                    .show();
        }
    }

    /** 检查指定包名的应用是否已安装
     * @param context
     * @param packageName
     * @return
     */
    public boolean checkPackInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 requests only basic package info; NameNotFoundException leaves packageInfo
            // null, so the method returns false for an absent package.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty app package ends the method without opening anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the market open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAD() {
        Map<String, String> map = new HashMap<>();
        // Posts type "6" to the ad list endpoint; only a successful response fills urlTopBeanList
        // and builds the top banner.
        map.put("type","6");
        OkUtil.post("/api/ad/adInfo/1/20", map, new JsonCallback<ResponseBean<List<UrlBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<UrlBean>> response) {
                urlTopBeanList = response.getData() == null?new ArrayList<>():response.getData();
                addHeadView();
            }
        });
    }
    private void addHeadView(){
        // An empty list leaves the banner's visibility as it is, so it shows only when at least
        // one ad exists.
        if (urlTopBeanList.size() > 0) {
            bannertop.setVisibility(View.VISIBLE);
            bannertop.setAdapter(new BannerImageAdapter<UrlBean>(urlTopBeanList) {
                @Override
                public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                    GlideUtil.showImg(mContext, data.getUrl(),holder.imageView);
                }
            }).addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(mContext));
            bannertop.setOnBannerListener(new OnBannerListener<UrlBean>() {
                @Override
                public void OnBannerClick(UrlBean data, int position) {
                    // Link type 2 opens an in-app activity whose class name is built from the
                    // package name plus ".activity." and the item's Android link; type 3 opens the
                    // outside link in WebActivity; other types do nothing on click.
                    if(data.getLink_type() == 2){
                        ActivityRouter.toPoint(mContext, mContext.getPackageName()+".activity."+data.getLink_inside_android());
                    }else if(data.getLink_type() == 3){
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.getLink_outside());
                        ActivityRouter.startActivity(mContext, WebActivity.class,bundle);
                    }
                }
            });
        }
    }
    private void getHomeNotice(){
        // Logged-out users get the notice row hidden without a request; a null or empty reply also
        // hides it.
        if(UserUtil.getInstance().isLogin()){
            Map<String, String> map = new HashMap<>();
            OkUtil.get("/api/advices/driverInfo", map, new JsonCallback<ResponseBean<List<UrlBean>>>() {
                @Override
                public void onSuccess(ResponseBean<List<UrlBean>> response) {
                    List<UrlBean> list = response.getData();
                    if(null != list && list.size() > 0){
                        ll_banner.setVisibility(View.VISIBLE);
                        banner.setAdapter(new NoticeAdapter(list, getActivity())).
                                addBannerLifecycleObserver(getActivity())
                                .setLoopTime(18*1000)
                                .setOrientation(Banner.VERTICAL)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        // The click handler reads the item from the captured list
                                        // by position, using the same link-type rules as the top
                                        // banner.
                                        if(list.get(position).getLink_type() == 2){
                                            ActivityRouter.toPoint(mContext, mContext.getPackageName()+".activity."+list.get(position).getLink_inside_android());
                                        }else if(list.get(position).getLink_type() == 3){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", list.get(position).getLink_outside());
                                            ActivityRouter.startActivity(mContext, WebActivity.class,bundle);
                                        }
                                    }
                                });
                    }else {
                        ll_banner.setVisibility(View.GONE);
                    }
                }
            });
        }else ll_banner.setVisibility(View.GONE);
    }
    private void getAlertInfo(){
        Map<String, String> map = new HashMap<>();
        OkUtil.post("/api/alert/alertInfo", map, new JsonCallback<ResponseBean<AlertInfo>>() {
            @Override
            public void onSuccess(ResponseBean<AlertInfo> response) {
                // The login state is checked again when the reply arrives; a user logged out by
                // then is sent to login.
                if(UserUtil.getInstance().isLogin()){
                    // A need_alert of 1 shows the text in a confirm dialog; confirming opens
                    // MyOrderActivity with index 1.
                    if(response.getData().getNeed_alert() == 1){
                        new XPopup.Builder(mContext).asConfirm("", response.getData().getText(),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(mContext, MyOrderActivity.class);
                                        intent.putExtra("index", 1);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }else {
                    ActivityRouter.startActivity(mContext, LoginActivity.class);
                }
            }
        });
    }
    private void reportPosition() {
        // Both coarse and fine location are requested; on denial nothing happens, so no updates or
        // reports start.
        requestRuntimePermissions(new String[]{(Manifest.permission.ACCESS_COARSE_LOCATION), (Manifest.permission.ACCESS_FINE_LOCATION)}, new PermissionListener() {
            @Override
            public void onGranted() {
                initLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }
    private void cancelReport(){
        // lastReportTime is not reset here, so after a later login onLocationChanged skips its
        // first-fix re-registration and keeps the request made by initLocation.
        if(null != mLocationManager){
            mLocationManager.removeUpdates(this);
        }
    }

    private void initLocation(){
        // The manager comes from the application context, so it doesn't hold this fragment's
        // Activity; the request made here has no interval set.
        mLocationManager=TencentLocationManager.getInstance(App.mInstance);
        TencentLocationRequest request = TencentLocationRequest.create();
        mLocationManager.requestLocationUpdates(request, this);
    }
    private void getServiceInfo(){
        Map<String, String> map = new HashMap<>();
        OkUtil.get("/api/service/serviceInfo", map, new JsonCallback<ResponseBean<ServiceBean>>() {
            @Override
            public void onSuccess(ResponseBean<ServiceBean> response) {
                ServiceBean serviceBean = response.getData();
                // KEY_SERVICE_PHONE feeds the title-bar call button; the other two values are only
                // stored here.
                SpUtil.getInstance().setStringValue("KEY_SERVICE_PHONE", serviceBean.getNumber());
                SpUtil.getInstance().setStringValue("KEY_SERVICE_PHONE1", serviceBean.getCar_service_verifyphone());
                SpUtil.getInstance().setStringValue("KEY_SERVICE_TIME", serviceBean.getTime());

            }
        });
    }
    //检测通知开关
    private void checkNotification(){
        NotificationManagerCompat notification = NotificationManagerCompat.from(getActivity());
        // The dialog shows only when notifications are disabled; its confirm opens the
        // notification settings screen.
        boolean enable = notification.areNotificationsEnabled();
        if(!enable){
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asConfirm("","请在“通知”中打开通知权限", "取消","去设置",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    try {
                                        Intent intent = new Intent();
                                        // Android 8.0 and later read the package from the provider
                                        // extra key; 5.0 to 7.1 use app_package and app_uid; older
                                        // versions open the app details page.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                                            intent.putExtra("android.intent.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
                                        } else {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                                intent.putExtra("app_package", getActivity().getPackageName());
                                                intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                                            } else {
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                            }
                                        }
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // If the settings screen can't be opened, the general app
                                        // details page is opened instead.
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                        startActivity(intent);
                                    }
                                }
                            },null, false)
                    .show();
        }


    }
    private void reportDriverPosition(double lng, double lat){
        Map<String, String> map = new HashMap<>();
        // Longitude comes first, so lng 120.5 and lat 30.2 become "120.5,30.2".
        map.put("currentLola", lng+","+lat);
        OkUtil.post("/api/location/reportLocation", map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            protected void onError(Exception e) {
            }

            @Override
            public void onSuccess(ResponseBean<Object> response) {
            }
        });
    }
    private void reportOrderPosition(String orderno, double lng, double lat){
        Map<String, String> map = new HashMap<>();
        map.put("orderno", orderno);
        map.put("currentLola", lng+","+lat);
        OkUtil.post("/api/position/reportPosition", map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            protected void onError(Exception e) {
                // A MyException from the server removes the stored transporting order, so later
                // fixes report only the driver position.
                if(e instanceof MyException){
                    SpUtil.getInstance().removeValue("KEY_TRANSPORTING_ORDER");
                }
            }

            @Override
            public void onSuccess(ResponseBean<Object> response) {
            }
        });
    }
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // A fix is used only with no error, positive latitude and longitude, and a non-empty city;
        // any other fix is logged with its reason.
        if(error == TencentLocation.ERROR_OK && tencentLocation.getLatitude()>0 && tencentLocation.getLongitude()>0 && !TextUtils.isEmpty(tencentLocation.getCity())){
            LogUtil.d("onMyLocationChange 定位成功， lon: " +  tencentLocation.getLongitude() + " lat: " + tencentLocation.getLatitude());
            // On the first accepted fix the initial request is removed and, after the UI update,
            // re-registered with the 300000 ms interval. Until a report is sent, which needs a
            // login, each accepted fix repeats this.
            if(lastReportTime == 0){
                mLocationManager.removeUpdates(this);
            }
            if(null != orderFragment){
                orderFragment.setLatLng(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
            }
            tv_my_order.setText(tencentLocation.getCity());
            if(lastReportTime == 0){
                mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setInterval(locationInterval), this);
            }
            // The threshold is 300000 - 10000 = 290000 ms, so a fix arriving slightly before the
            // five-minute mark still reports. With lastReportTime at 0 the first fix always
            // passes.
            if(System.currentTimeMillis() - lastReportTime > locationInterval - 10*1000L){
                if(UserUtil.getInstance().isLogin()){
                    // An order number is stored only while an order is being transported; when it
                    // is present both the order and driver positions are posted.
                    String orderno = SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER");
                    if(!TextUtils.isEmpty(orderno)){//上报运输中订单位置
                        reportOrderPosition(orderno, tencentLocation.getLongitude(), tencentLocation.getLatitude());//上报位置
                    }
                    reportDriverPosition(tencentLocation.getLongitude(), tencentLocation.getLatitude());//上报司机位置
                    // The timestamp is updated only after a logged-in report, so a logged-out fix
                    // leaves the next one free to report at once.
                    lastReportTime = System.currentTimeMillis();
                }
            }
        }else LogUtil.e("定位失败: "+reason);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code GPS_SETTING_REQUEST_CODE is passed to the child order fragment. Other
        // results stop here.
        if(requestCode == LocationUtil.GPS_SETTING_REQUEST_CODE){
            // orderFragment was created in initView, so it exists by the time a result comes back.
            orderFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
