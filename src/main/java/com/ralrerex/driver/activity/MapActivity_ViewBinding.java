/*
 * Connects MapActivity's map view and two labels to its fields and routes clicks on iv_location to
 * MapActivity.onClick through a debouncing listener. unbind clears those fields and the listener,
 * and throws if it is called a second time.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view7f09018f;

  public MapActivity_ViewBinding(MapActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_location_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tv_location = null;
    target.tv_location_address = null;

    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
  }
}
