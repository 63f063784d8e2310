/*
 * Wires BaoXianActivity's annotated fields to views found under a root view and routes taps on the
 * confirm view to its onClick. unbind reverses both, so binding must happen once before use and
 * unbind at most once afterwards.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class BaoXianActivity_ViewBinding implements Unbinder {
  private BaoXianActivity target;

  private View tvOkView;

  public BaoXianActivity_ViewBinding(BaoXianActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaoXianActivity_ViewBinding(final BaoXianActivity target, View source) {
    this.target = target;

    View view;
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.phonetext = Utils.findRequiredViewAsType(source, R.id.phonetext, "field 'phonetext'", TextView.class);
    target.phonetext1 = Utils.findRequiredViewAsType(source, R.id.phonetext1, "field 'phonetext1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives while the first is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaoXianActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_count = null;
    target.phonetext = null;
    target.phonetext1 = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
