/*
 * Connects a TiBaoZhengJin activity to its layout. The constructor looks up each annotated view by
 * id and stores it in the matching activity field. It then wires the four clickable views, tv_ok,
 * ll_wx, ll_card and ll_phone, to target.onClick through debouncing listeners. Those views are
 * also kept in fields so unbind can later detach their listeners. unbind nulls every field and may
 * run once; a second call throws.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class TiBaoZhengJin_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private TiBaoZhengJin target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View view7f090422;
    private View view7f0901fd;
    private View view7f0901e4;
    private View view7f0901ee;

    public TiBaoZhengJin_ViewBinding(TiBaoZhengJin target) {
        // With only the activity given, views are searched from its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TiBaoZhengJin_ViewBinding(final TiBaoZhengJin target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
        target.tv_wx_title = Utils.findRequiredViewAsType(source, R.id.tv_wx_title, "field 'tv_wx_title'", TextView.class);
        target.tv_wx_add_note = Utils.findRequiredViewAsType(source, R.id.tv_wx_add_note, "field 'tv_wx_add_note'", TextView.class);
        target.tv_wx_code = Utils.findRequiredViewAsType(source, R.id.tv_wx_code, "field 'tv_wx_code'", TextView.class);
        target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
        target.tv_card_title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
        target.tv_bank_add_note = Utils.findRequiredViewAsType(source, R.id.tv_bank_add_note, "field 'tv_bank_add_note'", TextView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.rb_card = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rb_card'", RadioButton.class);
        target.tv_note_2 = Utils.findRequiredViewAsType(source, R.id.tv_note_2, "field 'tv_note_2'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // One local variable is reused for each clickable view; the field copies keep each view
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        view7f090422 = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap on
        // tv_ok calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card, "method 'onClick'");
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        view7f0901ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TiBaoZhengJin target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call hits the guard above.
        this.target = null;

        target.rg_type = null;
        target.tv_wx_title = null;
        target.tv_wx_add_note = null;
        target.tv_wx_code = null;
        target.rb_wx = null;
        target.tv_card_title = null;
        target.tv_bank_add_note = null;
        target.tv_card_name = null;
        target.tv_card_num = null;
        target.tv_bank_name = null;
        target.rb_card = null;
        target.tv_note_2 = null;
        target.tv_phone = null;
        target.tv_time = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        view7f090422.setOnClickListener(null);
        view7f090422 = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;
    }
}
