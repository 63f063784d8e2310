/*
 * Connects ReportActivity's text box and submit button. The constructor finds the required views
 * under source, assigns the text box to the activity's field, and puts a debounced listener on the
 * button that calls target.onClick with the tapped view; unbind reverses this.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

/**
 * Binds the feedback text box and routes the submit button to onClick.
 */
public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View tvOkView;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the decor view as root, which works only once the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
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
        ReportActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;

        // Removing the listener stops the view from holding a reference to the activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
