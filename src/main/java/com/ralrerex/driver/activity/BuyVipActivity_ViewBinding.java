/*
 * Binds BuyVipActivity's eight view fields from a root view and connects the confirm and agreement
 * views to its single onClick, which tells them apart by view id. unbind nulls every field and
 * detaches both listeners, and a second unbind throws.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.dalriza.common.widget.NoScrollListView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  private View tvOkView;

  private View chakanxieyiView;

  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.sviptime = Utils.findRequiredViewAsType(source, R.id.sviptime, "field 'sviptime'", TextView.class);
    target.tv_driver_status = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'tv_driver_status'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // tv_ok is looked up once and used both for the tv_ok field and as a click target, so the
    // field and the click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Both listeners are debouncing, so a repeat tap arriving while one is still being handled is
    // dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement view has no field of its own. It is kept only in chakanxieyiView, so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.chakanxieyi, "method 'onClick'");
    chakanxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyVipActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_login = null;
    target.listview = null;
    target.desc = null;
    target.sviptime = null;
    target.tv_driver_status = null;
    target.checkbox = null;
    target.tv_ok = null;

    // Removing both listeners stops the views from holding references to the activity after
    // unbind.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    chakanxieyiView.setOnClickListener(null);
    chakanxieyiView = null;
  }
}
