/*
 * Binds PayMyActivity's price text, payment group and pay button to views under a source view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * source. Clicks on tv_pay go to the activity's onClick through a debouncing listener.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class PayMyActivity_ViewBinding implements Unbinder {
  private PayMyActivity target;

  private View view7f09042b;

  public PayMyActivity_ViewBinding(PayMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMyActivity_ViewBinding(final PayMyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    // Kept so unbind can remove the listener.
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMyActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.rg_pay = null;

    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
  }
}
