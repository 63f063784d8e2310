// Stand-in for Tencent route search (com.tencent.lbssearch.object.result.DrivingResultObject): the
// routes found for a DrivingParam.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject {
    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route {
        /** Length in metres. */
        public float distance;
        public List<LatLng> polyline = new ArrayList<>();
    }
}
