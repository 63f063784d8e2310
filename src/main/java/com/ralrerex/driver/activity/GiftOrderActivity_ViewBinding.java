/*
 * Butter Knife binding for GiftOrderActivity. The constructor finds each @BindView view in the
 * given root and assigns it to the activity's field. It also routes clicks on ll_address and
 * tv_submit to the activity's onClick. unbind reverses both steps and may run only once per
 * instance.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class GiftOrderActivity_ViewBinding implements Unbinder {
  private GiftOrderActivity target;

  private View llAddress;

  private View tvSubmit;

  public GiftOrderActivity_ViewBinding(GiftOrderActivity target) {
    // This uses the window's decor view as the root, so the layout must already be set. Each
    // findRequired lookup throws when its id is missing from the tree.
    this(target, target.getWindow().getDecorView());
  }

  public GiftOrderActivity_ViewBinding(final GiftOrderActivity target, View source) {
    this.target = target;

    // The description string appears in the exception thrown when the view is missing or is not
    // the requested type.
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_content = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tv_gift_content'", TextView.class);
    target.tv_gift_price = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    // The view is kept in a field only so that unbind can remove its listener later.
    llAddress = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. Two taps in the same frame, even on different views, reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same onClick, which tells the views apart by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GiftOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.tv_add_address = null;
    target.tv_address_title = null;
    target.tv_address = null;
    target.iv_gift = null;
    target.tv_gift_name = null;
    target.tv_gift_content = null;
    target.tv_gift_price = null;
    target.et_remark = null;
    target.tv_order_price = null;
    target.tv_num = null;

    // Removing the listeners drops the anonymous listeners' references to the activity. Nulling
    // the fields alone would not do that.
    llAddress.setOnClickListener(null);
    llAddress = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
