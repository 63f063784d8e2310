/*
 * Binds ChangePasswordActivity's two password fields from a root view and sends taps on the
 * confirm and forgot-password buttons to the activity's single onClick through debouncing
 * listeners. unbind() clears the fields and both listeners, and it may be called only once.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View tvOkView;
    private View tvForgetView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set on the activity.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        tvOkView = view;
        // Both buttons call the same onClick, which tells them apart by view id. The debouncing
        // wrapper sits in front of the activity's own fast-click check on confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a repeat call throws IllegalStateException rather than
        // clearing things twice.
        ChangePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_password = null;
        target.et_new_password = null;

        // Both button listeners are removed so the views no longer hold the activity after
        // unbinding.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvForgetView.setOnClickListener(null);
        tvForgetView = null;
    }
}
