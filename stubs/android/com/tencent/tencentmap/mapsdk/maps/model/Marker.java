// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.Marker): a marker the
// map keeps. Its info window is the view the map's InfoWindowAdapter makes for it; the map draws
// nothing here, so the view is only kept.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class Marker {
    private final TencentMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private String snippet;
    private View infoWindow;

    public Marker(TencentMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** Asks the map's adapter for the window: getInfoWindow, else getInfoContents. */
    public void showInfoWindow() {
        TencentMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            infoWindow = adapter.getInfoWindow(this);
            if (infoWindow == null) {
                infoWindow = adapter.getInfoContents(this);
            }
        }
    }
}
