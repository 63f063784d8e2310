/*
 * Connects VerifyCodeActivity's views to its fields and routes taps on the send and confirm labels
 * to its onClick. The one-argument constructor binds against the window's decor view; the
 * two-argument one looks up each id in the given root, fails with the quoted description if a
 * required view is absent, and keeps the two clickable views so unbind can detach their listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View tvSendView;
  private View tvOkView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // One lookup serves both the tv_send field and the click listener, so the same view is also
    // kept in tvSendView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick, which then
    // applies its own ClickUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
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
    VerifyCodeActivity target = this.target;
    // A second call finds target already null and throws, since the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.et_code = null;
    target.tv_send = null;
    target.tv_ok = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
