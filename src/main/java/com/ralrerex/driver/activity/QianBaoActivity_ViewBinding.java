/*
 * Connects QianBaoActivity to its layout in one pass. Display-only views are looked up and cast
 * straight into the activity's fields. Views that also take clicks are found once, cast, stored in
 * the activity and kept in this object as well. Ten views get a listener, and all of them forward
 * to the single target.onClick, which must branch on the view id. Only unbind reverses this, and
 * it can run once.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

/**
 * Binds the views and click handlers declared by annotations in QianBaoActivity. unbind() undoes
 * both.
 */
public class QianBaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind copies it to a local before nulling it.
   */
  private QianBaoActivity target;

  /**
   * One field per click target: seven of these views are also stored in the activity and three
   * only here. None is null between construction and unbind, because a required lookup throws
   * rather than return null.
   */
  private View tvQuchuView;
  private View tvWxUnbindView;
  private View ivWxBindView;
  private View tvAliUnbindView;
  private View ivAliBindView;
  private View ivCardAddView;
  private View tvBankEditView;
  private View tvUnfinishedMingxiView;
  private View llPhoneView;
  private View tvOkView;

  /**
   * Uses the window's decor view as root, so the content view must already be set when this runs.
   */
  public QianBaoActivity_ViewBinding(QianBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stops at the first missing id or wrong widget type, leaving the activity only partly bound.
   */
  public QianBaoActivity_ViewBinding(final QianBaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, for views that are only
    // displayed and get no listener.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_unfinished = Utils.findRequiredViewAsType(source, R.id.tv_unfinished, "field 'tv_unfinished'", TextView.class);
    target.tv_waiting_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_waiting_withdraw, "field 'tv_waiting_withdraw'", TextView.class);
    target.tv_note_1 = Utils.findRequiredViewAsType(source, R.id.tv_note_1, "field 'tv_note_1'", TextView.class);
    target.tv_note_2 = Utils.findRequiredViewAsType(source, R.id.tv_note_2, "field 'tv_note_2'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_baozheng = Utils.findRequiredViewAsType(source, R.id.tv_baozheng, "field 'tv_baozheng'", TextView.class);
    target.tv_waiting_bzj = Utils.findRequiredViewAsType(source, R.id.tv_waiting_bzj, "field 'tv_waiting_bzj'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast, and kept so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_quchu, "field 'tv_quchu' and method 'onClick'");
    // castView checks the type of the view already found, so the id is resolved once for both the
    // field and the listener.
    target.tv_quchu = Utils.castView(view, R.id.tv_quchu, "field 'tv_quchu'", TextView.class);
    tvQuchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onClick sees this view's id.
        target.onClick(p0);
      }
    });
    target.tv_wx_title = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'tv_wx_title'", TextView.class);
    target.tv_wx_code = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'tv_wx_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_unbind, "field 'tv_wx_unbind' and method 'onClick'");
    target.tv_wx_unbind = Utils.castView(view, R.id.tv_wx_unbind, "field 'tv_wx_unbind'", TextView.class);
    tvWxUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wx_add_note = Utils.findRequiredViewAsType(source, R.id.tv_wx_add_note, "field 'tv_wx_add_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_bind, "field 'iv_wx_bind' and method 'onClick'");
    // Cast to ImageView, unlike the text links around it; if the layout used another widget type
    // for this id, binding would throw here.
    target.iv_wx_bind = Utils.castView(view, R.id.iv_wx_bind, "field 'iv_wx_bind'", ImageView.class);
    ivWxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ali_title = Utils.findRequiredViewAsType(source, R.id.tv_ali_title, "field 'tv_ali_title'", TextView.class);
    target.tv_ali_code = Utils.findRequiredViewAsType(source, R.id.tv_ali_code, "field 'tv_ali_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ali_unbind, "field 'tv_ali_unbind' and method 'onClick'");
    target.tv_ali_unbind = Utils.castView(view, R.id.tv_ali_unbind, "field 'tv_ali_unbind'", TextView.class);
    tvAliUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ali_add_note = Utils.findRequiredViewAsType(source, R.id.tv_ali_add_note, "field 'tv_ali_add_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ali_bind, "field 'iv_ali_bind' and method 'onClick'");
    target.iv_ali_bind = Utils.castView(view, R.id.iv_ali_bind, "field 'iv_ali_bind'", ImageView.class);
    ivAliBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_card_title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_add_note = Utils.findRequiredViewAsType(source, R.id.tv_bank_add_note, "field 'tv_bank_add_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_card_add, "field 'iv_card_add' and method 'onClick'");
    // Also an ImageView; it takes clicks like the text links but is stored with its own type.
    target.iv_card_add = Utils.castView(view, R.id.iv_card_add, "field 'iv_card_add'", ImageView.class);
    ivCardAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_edit, "field 'tv_bank_edit' and method 'onClick'");
    target.tv_bank_edit = Utils.castView(view, R.id.tv_bank_edit, "field 'tv_bank_edit'", TextView.class);
    tvBankEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are click targets only, not fields. They are kept solely so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_unfinished_mingxi, "method 'onClick'");
    // The activity has no field for this view, so this is the only reference through which unbind
    // can clear its listener.
    tvUnfinishedMingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not cast, so any widget type with this id is accepted, including a layout container.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    // The last click target bound; unbind clears it last as well.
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    QianBaoActivity target = this.target;
    // A second unbind throws. target is cleared before anything else so the repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; activity code that reads them after unbind gets null.
    target.tv_account = null;
    target.tv_unfinished = null;
    target.tv_waiting_withdraw = null;
    target.tv_note_1 = null;
    target.tv_note_2 = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.tv_baozheng = null;
    target.tv_waiting_bzj = null;
    target.tv_quchu = null;
    target.tv_wx_title = null;
    target.tv_wx_code = null;
    target.tv_wx_unbind = null;
    target.tv_wx_add_note = null;
    target.iv_wx_bind = null;
    target.tv_ali_title = null;
    target.tv_ali_code = null;
    target.tv_ali_unbind = null;
    target.tv_ali_add_note = null;
    target.iv_ali_bind = null;
    target.tv_card_title = null;
    target.tv_card_name = null;
    target.tv_card_num = null;
    target.tv_bank_name = null;
    target.tv_bank_add_note = null;
    target.iv_card_add = null;
    target.tv_bank_edit = null;

    // Listener removal has to go through this object's fields, since the activity's tv_quchu and
    // the others were nulled just above.
    tvQuchuView.setOnClickListener(null);
    tvQuchuView = null;
    tvWxUnbindView.setOnClickListener(null);
    tvWxUnbindView = null;
    ivWxBindView.setOnClickListener(null);
    ivWxBindView = null;
    tvAliUnbindView.setOnClickListener(null);
    tvAliUnbindView = null;
    ivAliBindView.setOnClickListener(null);
    ivAliBindView = null;
    ivCardAddView.setOnClickListener(null);
    ivCardAddView = null;
    tvBankEditView.setOnClickListener(null);
    tvBankEditView = null;
    // The three click-only views come last, in the order they were bound.
    tvUnfinishedMingxiView.setOnClickListener(null);
    tvUnfinishedMingxiView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
