// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions): the
// points of a line to draw.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }
}
