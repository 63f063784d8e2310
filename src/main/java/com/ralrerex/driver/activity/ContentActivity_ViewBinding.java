/*
 * Binds ContentActivity's et_content field and forwards clicks on tv_ok to its onClick. unbind
 * nulls the field and removes the click listener, which leaves this binding unusable.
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

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View tvOkView;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    // The button is stored because unbind must detach the listener from this exact view.
    tvOkView = view;
    // The debouncing wrapper ignores further taps until it re-enables itself, so a quick double
    // tap runs onClick once.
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
    ContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
