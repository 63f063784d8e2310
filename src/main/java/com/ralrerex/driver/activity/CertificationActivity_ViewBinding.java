/*
 * Binds CertificationActivity's status panel, note text, StepView and ViewPager from a root view,
 * and routes taps on the call-service button to the activity's onClick through a debouncing
 * listener. unbind() reverses this work exactly once.
 */
package com.ralrerex.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.shuhart.stepview.StepView;

public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    private View tvCallServiceView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_call_service, "method 'onClick'");
        tvCallServiceView = view;
        // The debouncing listener wraps the activity's onClick, so rapid repeat taps on the
        // call-service button don't all reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of silently succeeding.
        CertificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_status = null;
        target.tv_note = null;
        target.stepView = null;
        target.viewPager = null;

        // The listener is removed from the button view itself because that view holds a reference
        // back to the activity.
        tvCallServiceView.setOnClickListener(null);
        tvCallServiceView = null;
    }
}
