// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.UiSettings): the map's
// controls and gestures (kept only; the map draws nothing here).
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private float logoScale = 1f;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setLogoScale(float scale) {
        this.logoScale = scale;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }
}
