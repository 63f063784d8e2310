/*
 * Connects NewPhoneActivity's phone field to its field and routes debounced clicks on tv_ok to
 * NewPhoneActivity.onClick. unbind clears the field and the listener, and throws if it is called
 * twice.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class NewPhoneActivity_ViewBinding implements Unbinder {
  private NewPhoneActivity target;

  /**
   * Keeps the tv_ok view so unbind can remove its click listener.
   */
  private View view7f090422;

  public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewPhoneActivity target = this.target;
    // Only the first unbind clears anything; a later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;

    view7f090422.setOnClickListener(null);
    view7f090422 = null;
  }
}
