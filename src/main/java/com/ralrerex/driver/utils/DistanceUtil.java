/*
 * Two static helpers for map distances. The first finds the straight-line distance in meters
 * between two Tencent map LatLng points, using the chord between them on a unit sphere. The second
 * formats a distance in meters as a short km or m string.
 */
package com.ralrerex.driver.utils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.text.DecimalFormat;

public class DistanceUtil {


    /**
     * 计算两点间直线距离（米）
     */
    public static float calculateLineDistance(LatLng latlng1, LatLng latlng2) {
        // If either point is null, a stack trace is logged and 0 is returned. A result of 0 can
        // therefore mean missing input as well as identical points.
        if (latlng1 == null || latlng2 == null) {
            try {
                throw new Exception("非法坐标值");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
        double distance;
        try {
            // The factor is π/180, which converts degrees to radians.
            double Lon1r = latlng1.longitude * 0.01745329251994329;
            double Lat1r = latlng1.latitude * 0.01745329251994329;
            double Lon2r = latlng2.longitude * 0.01745329251994329;
            double Lat2r = latlng2.latitude * 0.01745329251994329;

            // 转换为单位球上的三维坐标
            double[] point1 = new double[3];
            double[] point2 = new double[3];
            point1[0] = Math.cos(Lon1r) * Math.cos(Lat1r);
            point1[1] = Math.cos(Lat1r) * Math.sin(Lon1r);
            point1[2] = Math.sin(Lat1r);
            point2[0] = Math.cos(Lon2r) * Math.cos(Lat2r);
            point2[1] = Math.cos(Lat2r) * Math.sin(Lon2r);
            point2[2] = Math.sin(Lat2r);

            // 由弦长求弧对应的角度
            distance = Math.asin(Math.sqrt((point1[0] - point2[0]) * (point1[0] - point2[0])
                    + (point1[1] - point2[1]) * (point1[1] - point2[1])
                    + (point1[2] - point2[2]) * (point1[2] - point2[2])) / 2.0);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        // 乘以地球直径
        return (float) (distance * 1.27420015798544E07);
    }


    /**
     * 距离换算
     */
    public static String getFriendlyLength(int lenMeter) {
        // Integer division truncates, so 12345 gives "12km". Exactly 10000 falls through to the
        // next branch and gives "10.0km".
        if (lenMeter > 10000) // 10 km
        {
            int dis = lenMeter / 1000;
            return dis + "km";
        }

        if (lenMeter > 1000) {
            // For example, 1500 gives "1.5km", and exactly 1000 falls through to the meters
            // branches.
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + "km";
        }

        if (lenMeter > 100) {
            // This rounds down to a multiple of 50: 149 gives "100m". Exactly 100 falls through to
            // the last branch.
            int dis = lenMeter / 50 * 50;
            return dis + "m";
        }

        int dis = lenMeter / 10 * 10;
        // Distances from 0 to 9 meters are shown as 10m rather than 0m.
        if (dis == 0) {
            dis = 10;
        }

        return dis + "m";
    }


}
