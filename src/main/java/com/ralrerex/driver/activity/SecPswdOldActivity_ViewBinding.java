package com.ralrerex.driver.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

/**
 * ButterKnife binding, kept by hand: the keypad screen's views come from SecPswdSetActivity's
 * binding; here the click on tv_forget, routed to target.onClick. unbind clears it.
 */
public class SecPswdOldActivity_ViewBinding extends SecPswdSetActivity_ViewBinding {
  private View tvForgetView;

  @UiThread
  public SecPswdOldActivity_ViewBinding(SecPswdOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecPswdOldActivity_ViewBinding(final SecPswdOldActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    super.unbind();
  }
}
