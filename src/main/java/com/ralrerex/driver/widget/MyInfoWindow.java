/*
 * Gives map markers a custom info window. Each call inflates a new view_info_window layout, copies
 * the marker's title and snippet into its two text views, and hides whichever one is empty, so a
 * marker with only a title shows one line.
 */
package com.ralrerex.driver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * 地图标记的信息窗：标题（如"前往装车点"）和下方的说明（如"距离装车点：1.2km"），说明为空时只显示标题
 */
public class MyInfoWindow implements TencentMap.InfoWindowAdapter {

    private Context context;

    public MyInfoWindow(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with no parent, so the layout root's own layout params are not applied. Nothing
        // is cached: every call builds a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_info_window, null);
        TextView tv_title = view.findViewById(R.id.tv_info_title);
        TextView tv_snippet = view.findViewById(R.id.tv_info_snippet);
        tv_title.setText(marker.getTitle());
        // If both title and snippet are empty, the window shows no text at all.
        tv_title.setVisibility(TextUtils.isEmpty(marker.getTitle()) ? View.GONE : View.VISIBLE);
        tv_snippet.setText(marker.getSnippet());
        tv_snippet.setVisibility(TextUtils.isEmpty(marker.getSnippet()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow draws the whole window.
        return null;
    }
}
