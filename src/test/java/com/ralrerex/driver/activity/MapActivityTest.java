/*
 * Checks the map screen that opens from an order detail's start and end rows and from its route
 * button. It reads the map's markers, camera and driver location through helpers inherited from
 * OrderTestBase. Navigation depends on which map-app packages the shadow package manager reports
 * as installed. With none, a toast asks for one to be downloaded. With some, a chooser lists only
 * those apps, and picking one starts an intent whose URI the tests parse. Packages added by
 * install stay installed for the rest of the test, so later taps in the same test see them.
 */
package com.ralrerex.driver.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.Uri;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start or end point on the map (MapActivity, opened from the order's places) and navigation
 * through the installed map apps.
 */
@RunWith(AppRunner.class)
public class MapActivityTest extends OrderTestBase {

    /**
     * Registers one bare PackageInfo per name with Robolectric's package manager shadow. Only the
     * package name is set, and the assertions that follow show this is enough for the screen to
     * list the app.
     */
    static void install(String... packages) {
        for (String name : packages) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
    }

    @Test
    public void showsThePlaceAndTheDriverAndNavigatesWithAnInstalledMapApp() throws Exception {
        Ui.login("13800000001");
        // At status 2 the detail page shows an order not yet taken, as the first test in
        // OrderDetailActivityTest checks by its title.
        OrderDetailActivity detail = open("ORD20240001", 2);
        Ui.tap(detail, R.id.ll_from);
        MapActivity map = (MapActivity) Ui.follow();
        assertEquals("天河冷链仓", Ui.text(map, R.id.tv_location));
        assertEquals("广东省广州市天河区天河路208号", Ui.text(map, R.id.tv_location_address));
        List<?> markers = onMap(map, "markers");
        assertEquals(1, markers.size());
        assertEquals("起点", field(markers.get(0), "title"));
        assertEquals("23.1291,113.3245", at(markers.get(0)));
        // The camera is centred on the place's marker, not on the driver, whose location is read
        // separately below.
        assertEquals("23.1291,113.3245", at(field(field(field(map, "mMap"), "camera"), "target")));
        Location driver = (Location) field(field(map, "mMap"), "myLocation");
        assertEquals("23.12,113.3", driver.getLatitude() + "," + driver.getLongitude());
        Ui.tap(map, R.id.iv_location);
        assertEquals("请下载地图软件", Ui.toast());

        install("com.tencent.map", "com.autonavi.minimap");
        // The same detail instance opens a second map screen for the end place. The packages
        // installed just above now make the navigation button offer a chooser instead of the
        // toast.
        Ui.tap(detail, R.id.ll_to);
        map = (MapActivity) Ui.follow();
        assertEquals("终点", field(onMap(map, "markers").get(0), "title"));
        Ui.tap(map, R.id.iv_location);
        assertTrue(Ui.shows(map, "请选择导航地图"));
        assertTrue(Ui.shows(map, "腾讯地图"));
        // Only installed apps are listed, so the app that was never installed in this test is
        // absent.
        assertFalse(Ui.shows(map, "百度地图"));
        Ui.tap(map, "高德地图");
        String uri = started().getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?"));
        // The destination coordinates and name come from the order's end place, the same point
        // that the end marker uses.
        assertTrue(uri, uri.contains("dlat=22.5333&dlon=113.9304&dname="));
        assertEquals("南山生鲜港", Uri.parse(uri).getQueryParameter("dname"));
    }

    @Test
    public void routeButtonNavigatesToTheLoadingPointThenToTheDestination() throws Exception {
        Ui.login("13800000001");
        // With goloadtime set and the page opened at status 3, the route button targets the
        // loading point. Once the status becomes 4 further down, it targets the destination
        // instead.
        StubState.Order o = mine("ORD20240001", 0);
        o.goloadtime = StubState.now();
        OrderDetailActivity a = open("ORD20240001", 3);
        Ui.tap(a, R.id.iv_route);
        assertEquals("请下载地图软件", Ui.toast());

        install("com.baidu.BaiduMap");
        a = open("ORD20240001", 3);
        Ui.tap(a, R.id.iv_route);
        Ui.tap(a, "百度地图");
        Intent nav = started();
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=name:"));
        assertEquals("name:天河冷链仓|latlng:23.1291,113.3245", nav.getData().getQueryParameter("destination"));

        // The server's order is changed in place and the page is reopened at 4. The destination in
        // the URI switches from the start place to the end place.
        o.status = 4;
        a = open("ORD20240001", 4);
        Ui.tap(a, R.id.iv_route);
        Ui.tap(a, "百度地图");
        assertEquals("name:南山生鲜港|latlng:22.5333,113.9304", started().getData().getQueryParameter("destination"));
    }
}
