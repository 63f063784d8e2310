/*
 * Binds AvatarActivity's image view and sends taps on the confirm button to its onClick through a
 * debouncing listener. unbind clears the field and the listener, and calling it twice throws.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class AvatarActivity_ViewBinding implements Unbinder {
  private AvatarActivity target;

  private View tvOkView;

  public AvatarActivity_ViewBinding(AvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvatarActivity_ViewBinding(final AvatarActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the layout lacks an ImageView with this id.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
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
  public void unbind() {
    AvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;

    // Detaching the listener stops the button holding a reference to the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
