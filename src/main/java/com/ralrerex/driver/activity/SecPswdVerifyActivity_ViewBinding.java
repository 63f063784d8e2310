/*
 * Connects SecPswdVerifyActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up the six digit boxes and the keypad by id. It wires ll_code and tv_ok to
 * target.onClick through a debouncing listener. unbind() reverses this by nulling the fields and
 * detaching both listeners, and it can succeed only once.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.ralrerex.driver.widget.VirtualKeyboardView;

public class SecPswdVerifyActivity_ViewBinding implements Unbinder {
  private SecPswdVerifyActivity target;

  private View view2131296742;

  private View view2131297314;

  public SecPswdVerifyActivity_ViewBinding(SecPswdVerifyActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecPswdVerifyActivity_ViewBinding(final SecPswdVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has another view type, so every one of
    // these ids must exist in the layout.
    target.tv_code1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'tv_code1'", TextView.class);
    target.tv_code2 = Utils.findRequiredViewAsType(source, R.id.tv_code2, "field 'tv_code2'", TextView.class);
    target.tv_code3 = Utils.findRequiredViewAsType(source, R.id.tv_code3, "field 'tv_code3'", TextView.class);
    target.tv_code4 = Utils.findRequiredViewAsType(source, R.id.tv_code4, "field 'tv_code4'", TextView.class);
    target.tv_code5 = Utils.findRequiredViewAsType(source, R.id.tv_code5, "field 'tv_code5'", TextView.class);
    target.tv_code6 = Utils.findRequiredViewAsType(source, R.id.tv_code6, "field 'tv_code6'", TextView.class);
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    // Kept so unbind() can detach this listener later.
    view2131296742 = view;
    // Both listeners forward to target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SecPswdVerifyActivity target = this.target;
    // The target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code1 = null;
    target.tv_code2 = null;
    target.tv_code3 = null;
    target.tv_code4 = null;
    target.tv_code5 = null;
    target.tv_code6 = null;
    target.virtualKeyboardView = null;

    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
