// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.CameraUpdate): a camera move,
// either to a point and zoom or to fit a box inside padding (pixels).
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int[] padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
