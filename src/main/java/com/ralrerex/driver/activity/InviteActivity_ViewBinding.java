/*
 * Connects InviteActivity's layout to its fields and click handler. The constructor looks up each
 * required view under the given root and stores four typed views into the activity. It wires three
 * clickable views to debounced listeners that forward to target.onClick, and keeps those views
 * here so unbind can later detach them. Setting target to null in unbind marks the binding as
 * spent.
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
 * Binds the QR code and the three figures of InviteActivity, and routes taps on the two award rows
 * and the share button to onClick. unbind() clears everything and may run only once.
 */
public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;

    private View llSuccessView;
    private View llShouyiView;
    private View tvOkView;

    public InviteActivity_ViewBinding(InviteActivity target) {
        // The root is the window's decor view, so this must run after the activity's content view
        // is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
        target.tv_success_num = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tv_success_num'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        // A click target needs only the View type; it is kept in a field so unbind can reach it
        // after the local variable is reused.
        view = Utils.findRequiredView(source, R.id.ll_success, "method 'onClick'");
        llSuccessView = view;
        // The debouncing listener drops a tap that follows another too closely, so one tap opens
        // one screen or one share panel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so onClick tells the three rows apart by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shouyi, "method 'onClick'");
        llShouyiView = view;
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
    public void unbind() {
        // Reading target into a local and nulling the field first makes any second call hit the
        // null check and throw.
        InviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_qr_code = null;
        target.tv_invite_num = null;
        target.tv_success_num = null;
        target.tv_amount = null;

        // Each listener is detached before its view field is dropped, because the anonymous
        // listener holds the activity.
        llSuccessView.setOnClickListener(null);
        llSuccessView = null;
        llShouyiView.setOnClickListener(null);
        llShouyiView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
