/*
 * Looks up the secure-password screen's views under a source view, stores them in the activity's
 * fields and attaches debounced click listeners. The one-argument constructor searches from the
 * window's decor view. unbind undoes both steps and may run only once, so the two clicked views
 * are kept solely to detach their listeners.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.ralrerex.driver.widget.VirtualKeyboardView;

/**
 * ButterKnife binding, kept by hand: the six digit boxes and the keypad view, and clicks on
 * ll_code and tv_ok routed to target.onClick. unbind clears them.
 */
public class SecPswdSetActivity_ViewBinding implements Unbinder {
  private SecPswdSetActivity target;

  private View llCodeView;
  private View tvOkView;

  @UiThread
  public SecPswdSetActivity_ViewBinding(SecPswdSetActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found from
    // it; this must run after setContentView, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecPswdSetActivity_ViewBinding(final SecPswdSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tv_code1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'tv_code1'", TextView.class);
    target.tv_code2 = Utils.findRequiredViewAsType(source, R.id.tv_code2, "field 'tv_code2'", TextView.class);
    target.tv_code3 = Utils.findRequiredViewAsType(source, R.id.tv_code3, "field 'tv_code3'", TextView.class);
    target.tv_code4 = Utils.findRequiredViewAsType(source, R.id.tv_code4, "field 'tv_code4'", TextView.class);
    target.tv_code5 = Utils.findRequiredViewAsType(source, R.id.tv_code5, "field 'tv_code5'", TextView.class);
    target.tv_code6 = Utils.findRequiredViewAsType(source, R.id.tv_code6, "field 'tv_code6'", TextView.class);
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    // Kept so unbind can remove this listener later.
    llCodeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClick once; both views share onClick, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SecPswdSetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code1 = null;
    target.tv_code2 = null;
    target.tv_code3 = null;
    target.tv_code4 = null;
    target.tv_code5 = null;
    target.tv_code6 = null;
    target.virtualKeyboardView = null;

    // Dropping the listeners releases the anonymous classes' hold on the activity.
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
