/*
 * Wires CardActivity's four input fields from a root view and sends taps on the confirm view to
 * its onClick. unbind nulls the fields and detaches the listener, and it may be called only once.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  private View tvOkView;

  public CardActivity_ViewBinding(CardActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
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
    CardActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_bank = null;
    target.et_code = null;
    target.et_name = null;
    target.et_address = null;

    // Detaching the listener releases the reference the anonymous listener holds to the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
