// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions): what a
// new marker looks like.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Keeps only position, title, snippet and icon; the SDK's options also take anchor, alpha and
 * draggable.
 */
public class MarkerOptions {
    private final LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    String getTitle() {
        return title;
    }

    String getSnippet() {
        return snippet;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }
}
