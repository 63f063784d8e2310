/*
 * Connects the fragment's view fields and its three filter clicks to the layout. The constructor
 * looks up each view, fails on a missing one, and wires ll_from, ll_to and ll_time to
 * OrderFragment.onClick; unbind undoes all of it.
 */
package com.ralrerex.driver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    /**
     * These views are kept so unbind can remove their click listeners.
     */
    private View view7f0901e9;
    private View view7f0901f9;
    private View view7f0901f6;

    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_from, "method 'onClick'");
        view7f0901e9 = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly. Each listener forwards
        // the clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to, "method 'onClick'");
        view7f0901f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        view7f0901f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws, because target is cleared here first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no views after unbinding.
        target.ll_filter = null;
        target.tv_from = null;
        target.tv_to = null;
        target.tv_time = null;

        view7f0901e9.setOnClickListener(null);
        view7f0901e9 = null;
        view7f0901f9.setOnClickListener(null);
        view7f0901f9 = null;
        view7f0901f6.setOnClickListener(null);
        view7f0901f6 = null;
    }
}
