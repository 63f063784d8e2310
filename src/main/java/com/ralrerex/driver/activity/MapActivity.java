/*
 * Shows one place on an embedded map, marks it as a start or end point, shows the device's own
 * position, and lets the user open an installed map app to drive there. initView reads the place
 * from the launch bundle, fills the two labels, and runs initMap. Once the map has loaded,
 * initMap's callback runs addMarker. checkLocationService then gates a single location fix: the
 * location service must be on and the location permissions granted. The fix arrives in
 * onLocationChanged and is forwarded to the listener the map handed over in activate. initData
 * builds mapStrs, the list of installed navigation apps that onClick offers.
 */
package com.ralrerex.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.App;
import com.ralrerex.driver.R;
import com.ralrerex.driver.utils.LocationUtil;
import com.ralrerex.driver.utils.MapUtil;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.interfaces.PermissionListener;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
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
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays two roles: as a LocationSource the map hands it a listener to feed, and as a
 * TencentLocationListener the location manager delivers fixes to it.
 */
public class MapActivity extends BaseActivity implements LocationSource, TencentLocationListener {

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_location_address)
    TextView tv_location_address;

    TencentMap mMap;
    /**
     * location is both the place name shown on screen and the destination name sent to the
     * navigation apps; lat and lon stay strings so they can be pasted straight into the URIs.
     */
    String location, address, lon, lat;
    /**
     * Chooses the marker's start or end title and icon in addMarker; true when the bundle lacks
     * the key.
     */
    boolean isFrom = false;
    /**
     * Filled by initData and read by onClick, so onClick relies on initData having run first.
     */
    String[] mapStrs;

    /**
     * Set in activate and cleared in deactivate; while it is null, successful fixes are logged but
     * not shown on the map.
     */
    OnLocationChangedListener mOnLocationChangedListener;
    TencentLocationManager locationManager;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Missing keys fall back to true for isFrom and to empty strings for the texts and
        // coordinates.
        isFrom = bundle.getBoolean("isFrom", true);
        location = bundle.getString("location", "");
        address = bundle.getString("address", "");
        lon = bundle.getString("lon", "");
        lat = bundle.getString("lat", "");

        tv_location.setText(location);
        tv_location_address.setText(address);

        // initMap registers this activity as the map's location source before checkLocationService
        // can start the fix that feeds it.
        initMap();
        checkLocationService();
    }

    @Override
    protected void initData() {
        // The checks run in any order, but labels are added in a fixed order: the qqmap app, then
        // the baidumap app, then the amapuri app. With only the first two installed, mapStrs holds
        // those two labels in that order.
        boolean isBaiduHave = MapUtil.isInstallApk(MapActivity.this, "com.baidu.BaiduMap");
        boolean isGaodeHave = MapUtil.isInstallApk(MapActivity.this, "com.autonavi.minimap");
        boolean isTencentHave = MapUtil.isInstallApk(MapActivity.this, "com.tencent.map");
        List<String> mapList = new ArrayList<>();
        if (isTencentHave) mapList.add("腾讯地图");
        if (isBaiduHave) mapList.add("百度地图");
        if (isGaodeHave) mapList.add("高德地图");
        mapStrs = mapList.toArray(new String[mapList.size()]);
    }

    @OnClick(R.id.iv_location)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_location) {
            // With no supported app installed, a toast is shown and no list opens.
            if (mapStrs.length == 0) {
                ToastUtil.show("请下载地图软件");
                return;
            }
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asBottomList("请选择导航地图", mapStrs, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Dispatch compares the chosen label text, so these literals must
                            // match the ones added in initData exactly.
                            if (text.equals("百度地图")) {
                                //百度地图
                                Intent intent = new Intent();
                                // Every scheme puts the destination as lat followed by lon, and
                                // location, URI-encoded, is used as the destination name.
                                intent.setData(Uri.parse("baidumap://map/direction?" +
                                        "destination=name:" + Uri.encode(location) + "|latlng:" + lat + "," + lon + "&coord_type=bd09ll" +
                                        "&mode=driving" +
                                        "&src=com.ralrerex.driver"));
                                startActivity(intent);
                            } else if (text.equals("高德地图")) {
                                Intent intent = new Intent();
                                // Only this branch sets an explicit action and category; the other
                                // two branches build the intent from the data URI alone.
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.setData(Uri.parse("amapuri://route/plan/?" +
                                        "sourceApplication=冰鲜客司机端&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(location) + "&dev=0&t=0"));
                                startActivity(intent);
                            } else if (text.equals("腾讯地图")) {
                                // Passes the encoded place name as to and the coordinates as
                                // tocoord, in the same lat,lon order as the other schemes.
                                Uri uri = Uri.parse("qqmap://map/routeplan?"+
                                        "type=drive"+
                                        "&to="+ Uri.encode(location) +
                                        "&tocoord="+ lat + "," + lon +
                                        "&referer={你的应用名称}");
                                Intent intent = new Intent();
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                    })
                    .show();
        }
    }

    private void initMap() {
        mMap = mapView.getMap();

        // Registering the source makes the map call activate with the listener that
        // onLocationChanged later feeds.
        mMap.setLocationSource(this);//设置定位数据
        mMap.setMyLocationEnabled(true);//显示定位层并且可以触发定位
        mMap.setBuilding3dEffectEnable(false);

        //获取地图:UISettings相关设置
        UiSettings uiSettings = mMap.getUiSettings();
        // The map's own locate button is hidden, so the position dot is driven only by the fix
        // requested in initLocation.
        uiSettings.setMyLocationButtonEnabled(false);//设置地图默认的定位按钮是否显示,true显示
        uiSettings.setLogoScale(0.7f);//设置SDK自带logo缩放比例
        uiSettings.setTiltGesturesEnabled(false);//设置地图是否可以倾斜
        uiSettings.setRotateGesturesEnabled(false);//设置地图是否可以旋转

        // Styles the position dot with a custom icon and a translucent accuracy circle with no
        // border width.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.fillColor(Color.parseColor("#55596ebf"));//精度圈填充颜色
        myLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.strokeColor(Color.parseColor("#55596ebf"));//精度圈边框颜色
        mMap.setMyLocationStyle(myLocationStyle);

        // The marker and camera move wait until the map has loaded.
        mMap.addOnMapLoadedCallback(
                new TencentMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        addMarker();
                    }
                });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Asks for one fresh fix rather than continuous updates, delivered on the main looper so
        // the callback can touch the map directly.
        locationManager = TencentLocationManager.getInstance(App.mInstance);
        locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }

    private void addMarker() {
        // lat and lon must be numeric strings, because Double.parseDouble throws on anything else,
        // including the empty default.
        LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        mMap.addMarker(new MarkerOptions(point)
                .title(isFrom ? "起点" : "终点")
                .snippet(location)
                .icon(BitmapDescriptorFactory.fromResource(isFrom ? R.mipmap.ic_qidian : R.mipmap.ic_zhongdian)));

        // Centres the camera on the same point at zoom 18.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 18));
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only ERROR_OK reaches the map; on any other code the reason is logged and the position
        // dot stays as it was.
        if (error == TencentLocation.ERROR_OK) {
            LogUtil.d("onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // The map's listener takes an android.location.Location, so the latitude, longitude
            // and accuracy are copied into one.
            Location mylocation = new Location("TencentLocation");
            mylocation.setAccuracy(location.getAccuracy());
            mylocation.setLatitude(location.getLatitude());
            mylocation.setLongitude(location.getLongitude());
            if (mOnLocationChangedListener != null) {
                mOnLocationChangedListener.onLocationChanged(mylocation);
            }
        } else {
            LogUtil.e("定位失败: " + reason);
        }
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Called by the map after setLocationSource; the listener is stored until a fix arrives.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Drops both references when the map stops using this source.
        locationManager = null;
        mOnLocationChangedListener = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GPS_SETTING_REQUEST_CODE must match the request code used when opening location
        // settings. The result code is ignored because the service state is simply checked again.
        if (requestCode == LocationUtil.GPS_SETTING_REQUEST_CODE) {
            checkLocationService();
        }
    }

    public void checkLocationService() {
        // When the service is on, both location permissions are requested: if granted, one fix
        // starts; if denied, the screen closes. When it is off, a dialog offers the system
        // location settings, and onActivityResult runs this check again on return. Dismissing the
        // dialog does nothing further.
        if (LocationUtil.isLocServiceEnable(mContext)) {
            requestRuntimePermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                @Override
                public void onGranted() {
                    initLocation();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    finish();
                }
            });
        } else {
            new XPopup.Builder(mContext)
                    .asConfirm("", "检测到您未开启定位服务，是否前往开启？",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, LocationUtil.GPS_SETTING_REQUEST_CODE);
                                }
                            })
                    .show();
        }
    }

    /**
     * Each lifecycle callback is forwarded to mapView after the superclass call.
     */
    @Override
    protected void onStart() {
        super.onStart();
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
        // locationManager is null if no fix was ever requested or deactivate already ran, so the
        // listener is only removed when one is held.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        mapView.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

}
