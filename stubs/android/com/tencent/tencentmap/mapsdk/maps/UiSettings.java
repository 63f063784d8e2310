// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.UiSettings): the map's
// controls and gestures (taken but not kept; the map draws nothing here).
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoScale(float scale) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
