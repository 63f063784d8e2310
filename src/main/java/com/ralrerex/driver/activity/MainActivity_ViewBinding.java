/*
 * Wires MainActivity's tab views when constructed and unwires them in unbind. Each found TextView
 * goes into a field of the activity, and the same View is also kept in a field of this object, so
 * unbind can still reach it after the activity's field is nulled. All five listeners call the one
 * target.onClick, which has to tell the tabs apart by the clicked view's id.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

/**
 * ButterKnife binding, kept by hand: the five bottom tabs, each also routed to target.onClick.
 * unbind clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's fields, which unbind nulls first, so the listeners can still be
   * removed afterwards.
   */
  private View tvTabQiangdanView;
  private View tvTabDingdanView;
  private View tvTabMyView;
  private View tvTabShopView;
  private View tvTabXiaoxiView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tab_qiangdan, "field 'tv_tab_qiangdan' and method 'onClick'");
    // Throws if the found view is not a TextView, so a change of the tab's widget type fails here
    // at bind time.
    target.tv_tab_qiangdan = Utils.castView(view, R.id.tv_tab_qiangdan, "field 'tv_tab_qiangdan'", TextView.class);
    tvTabQiangdanView = view;
    // The debouncing listener ignores a click that lands before the previous one has been handled,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_dingdan, "field 'tv_tab_dingdan' and method 'onClick'");
    target.tv_tab_dingdan = Utils.castView(view, R.id.tv_tab_dingdan, "field 'tv_tab_dingdan'", TextView.class);
    tvTabDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_my, "field 'tv_tab_my' and method 'onClick'");
    target.tv_tab_my = Utils.castView(view, R.id.tv_tab_my, "field 'tv_tab_my'", TextView.class);
    tvTabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_shop, "field 'tv_tab_shop' and method 'onClick'");
    target.tv_tab_shop = Utils.castView(view, R.id.tv_tab_shop, "field 'tv_tab_shop'", TextView.class);
    tvTabShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_xiaoxi, "field 'tv_tab_xiaoxi' and method 'onClick'");
    target.tv_tab_xiaoxi = Utils.castView(view, R.id.tv_tab_xiaoxi, "field 'tv_tab_xiaoxi'", TextView.class);
    tvTabXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab_qiangdan = null;
    target.tv_tab_dingdan = null;
    target.tv_tab_my = null;
    target.tv_tab_shop = null;
    target.tv_tab_xiaoxi = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    tvTabQiangdanView.setOnClickListener(null);
    tvTabQiangdanView = null;
    tvTabDingdanView.setOnClickListener(null);
    tvTabDingdanView = null;
    tvTabMyView.setOnClickListener(null);
    tvTabMyView = null;
    tvTabShopView.setOnClickListener(null);
    tvTabShopView = null;
    tvTabXiaoxiView.setOnClickListener(null);
    tvTabXiaoxiView = null;
  }
}
