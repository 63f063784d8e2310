// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.LocationSource): the app
// feeds the map the user's position through the listener the map hands to activate().
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
