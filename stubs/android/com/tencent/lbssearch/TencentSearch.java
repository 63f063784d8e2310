// Stand-in for Tencent route search (com.tencent.lbssearch.TencentSearch): the route planner is an
// online service not rebuilt here. A driving request answers, on the main thread, one route: the
// straight line between the two points, with its great-circle length in metres.
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TencentSearch {

    public TencentSearch(Context context) {
    }

    public void getRoutePlan(DrivingParam param, final HttpResponseListener<DrivingResultObject> listener) {
        LatLng from = param.getFrom();
        LatLng to = param.getTo();
        float[] metres = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, metres);
        DrivingResultObject.Route route = new DrivingResultObject.Route();
        route.distance = metres[0];
        route.polyline.add(from);
        route.polyline.add(to);
        final DrivingResultObject answer = new DrivingResultObject();
        answer.result.routes.add(route);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(0, answer);
            }
        });
    }
}
