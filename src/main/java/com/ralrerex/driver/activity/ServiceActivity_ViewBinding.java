/*
 * Binds ServiceActivity's phone and time text views by id and sends taps on tv_ok to
 * target.onClick through a debouncing listener. unbind() nulls those fields and detaches the
 * listener, and it throws if called a second time.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View view2131297314;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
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
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_time = null;

    // The listener holds target, so detaching it removes that reference from the view.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
