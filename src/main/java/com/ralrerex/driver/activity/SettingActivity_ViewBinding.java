/*
 * ButterKnife view binding for SettingActivity. The constructor looks up each required view in the
 * source view, casts and assigns the annotated fields, and attaches debounced click listeners that
 * forward to target.onClick. Clickable views are also kept in this object's own fields so that
 * unbind can remove their listeners later. unbind clears the activity's view fields and these
 * references, and a second call throws.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private SettingActivity target;

  private View tvLoginOutView;

  private View rlPasswordView;

  private View rlVerifyPasswordView;

  private View rlXieyiView;

  private View rlYinsiView;

  private View rlUpdateView;

  private View rlAboutUsView;

  private View zhuxiaozhanghaoView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With one argument, the activity's decor view is used as the source, so the search covers the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the description string
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onClick'");
    target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    tvLoginOutView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before passing the click on to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_notice and switchButton get fields but no click listener, because the activity does not
    // list them in its click annotation.
    target.rl_notice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'rl_password' and method 'onClick'");
    target.rl_password = Utils.castView(view, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_verify_password, "field 'rl_verify_password' and method 'onClick'");
    target.rl_verify_password = Utils.castView(view, R.id.rl_verify_password, "field 'rl_verify_password'", RelativeLayout.class);
    rlVerifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "field 'rl_xieyi' and method 'onClick'");
    target.rl_xieyi = Utils.castView(view, R.id.rl_xieyi, "field 'rl_xieyi'", RelativeLayout.class);
    rlXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rl_yinsi' and method 'onClick'");
    target.rl_yinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rl_yinsi'", RelativeLayout.class);
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_update, rl_about_us and zhuxiaozhanghao get a click listener but no activity field, so
    // only this object keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiaozhanghao, "method 'onClick'");
    zhuxiaozhanghaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is copied and then nulled before anything else, so a second unbind fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null releases its references to the views.
    target.tv_login_out = null;
    target.rl_notice = null;
    target.switchButton = null;
    target.rl_password = null;
    target.rl_verify_password = null;
    target.rl_xieyi = null;
    target.rl_yinsi = null;

    // Each stored clickable view has its listener removed and its reference dropped, so no
    // listener still points at the activity.
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlVerifyPasswordView.setOnClickListener(null);
    rlVerifyPasswordView = null;
    rlXieyiView.setOnClickListener(null);
    rlXieyiView = null;
    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    zhuxiaozhanghaoView.setOnClickListener(null);
    zhuxiaozhanghaoView = null;
  }
}
