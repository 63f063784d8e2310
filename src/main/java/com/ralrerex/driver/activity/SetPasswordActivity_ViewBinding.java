/*
 * Binds SetPasswordActivity's password field and sends tv_ok taps to target.onClick through a
 * debouncing listener. unbind() clears the field and the listener, and it throws if called again.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view2131297314;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails unless the layout has et_password as an EditText.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;

    // The listener holds target, so detaching it removes that reference from the view.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
