/*
 * Wires TiXianActivity's layout to its fields and click handler. The two-argument constructor
 * looks up each view by id and throws if a required view is missing or has the wrong type. Each
 * view it finds is stored in the matching activity field. Six clickable views get a debouncing
 * listener that passes the tapped view to onClick. unbind later clears every field and detaches
 * every listener, so the views stop referring back to the activity.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind fails at its check.
   */
  private TiXianActivity target;

  /**
   * These six views are kept only so unbind can detach their listeners.
   */
  private View tvTotalView;
  private View tvOkView;
  private View llWxView;
  private View llAliView;
  private View llCardView;
  private View llPhoneView;

  /**
   * Searches from the window's decor view, so the layout has to be set before this runs, or the
   * required lookups throw.
   */
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string names the field or method involved, so a failed lookup reports which
   * binding broke.
   */
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    View view;
    // tv_total is both a field and a click target, so it is looked up once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tv_total' and method 'onClick'");
    target.tv_total = Utils.castView(view, R.id.tv_total, "field 'tv_total'", TextView.class);
    tvTotalView = view;
    // The debouncing listener ignores clicks that come in quick succession. A double tap on tv_ok
    // therefore cannot open the password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_note_1 = Utils.findRequiredViewAsType(source, R.id.tv_note_1, "field 'tv_note_1'", TextView.class);
    target.tv_note_2 = Utils.findRequiredViewAsType(source, R.id.tv_note_2, "field 'tv_note_2'", TextView.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.tv_wx_title = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'tv_wx_title'", TextView.class);
    target.tv_wx_add_note = Utils.findRequiredViewAsType(source, R.id.tv_wx_add_note, "field 'tv_wx_add_note'", TextView.class);
    target.tv_wx_code = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'tv_wx_code'", TextView.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    target.tv_ali_title = Utils.findRequiredViewAsType(source, R.id.tv_ali_title, "field 'tv_ali_title'", TextView.class);
    target.tv_ali_add_note = Utils.findRequiredViewAsType(source, R.id.tv_ali_add_note, "field 'tv_ali_add_note'", TextView.class);
    target.tv_ali_code = Utils.findRequiredViewAsType(source, R.id.tv_ali_code, "field 'tv_ali_code'", TextView.class);
    target.rb_ali = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rb_ali'", RadioButton.class);
    target.tv_card_title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    target.tv_bank_add_note = Utils.findRequiredViewAsType(source, R.id.tv_bank_add_note, "field 'tv_bank_add_note'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.rb_card = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rb_card'", RadioButton.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_ok and the four ll_ rows are only click targets, so no field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onClick'");
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call finds null and throws right away.
    this.target = null;

    target.et_money = null;
    target.tv_total_money = null;
    target.tv_total = null;
    target.tv_note_1 = null;
    target.tv_note_2 = null;
    target.rg_type = null;
    target.tv_wx_title = null;
    target.tv_wx_add_note = null;
    target.tv_wx_code = null;
    target.rb_wx = null;
    target.tv_ali_title = null;
    target.tv_ali_add_note = null;
    target.tv_ali_code = null;
    target.rb_ali = null;
    target.tv_card_title = null;
    target.tv_bank_add_note = null;
    target.tv_card_name = null;
    target.tv_card_num = null;
    target.tv_bank_name = null;
    target.rb_card = null;
    target.tv_phone = null;
    target.tv_time = null;

    // Detaching each listener drops the anonymous class that holds the final target reference. The
    // saved view is then cleared as well.
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
