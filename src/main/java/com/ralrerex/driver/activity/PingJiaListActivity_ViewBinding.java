/*
 * Binds PingJiaListActivity's score text to the pingfennum view, by default under the window's
 * decor view, and nulls it in unbind. A second unbind throws.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class PingJiaListActivity_ViewBinding implements Unbinder {
  private PingJiaListActivity target;

  public PingJiaListActivity_ViewBinding(PingJiaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PingJiaListActivity_ViewBinding(PingJiaListActivity target, View source) {
    this.target = target;

    target.pingfen = Utils.findRequiredViewAsType(source, R.id.pingfennum, "field 'pingfen'", TextView.class);
  }

  @Override
  public void unbind() {
    PingJiaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pingfen = null;
  }
}
