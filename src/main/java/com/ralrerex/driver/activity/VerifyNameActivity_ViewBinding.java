/*
 * Binds VerifyNameActivity's two text fields and forwards taps on the confirm label to its
 * onClick. Views are looked up in the decor view unless a root is given, and each required id must
 * exist. unbind clears the fields and the listener, and it throws if called a second time.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class VerifyNameActivity_ViewBinding implements Unbinder {
  private VerifyNameActivity target;

  private View tvOkView;

  @UiThread
  public VerifyNameActivity_ViewBinding(VerifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyNameActivity_ViewBinding(final VerifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The confirm label has no field in the activity, so only the view itself is kept here, for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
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
    VerifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_code = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
