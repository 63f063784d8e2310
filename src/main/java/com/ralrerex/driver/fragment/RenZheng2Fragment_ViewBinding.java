/*
 * Binds the certification fragment's eight view fields from a source view. Five of them, the four
 * image slots and tv_ok, also get a debouncing click listener that calls the fragment's onClick.
 * Each clickable view is kept in its own field so unbind can detach the listener from it. The
 * constructor does all lookups at once; unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.ralrerex.driver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

@SuppressWarnings("ConstantConditions")
public class RenZheng2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private RenZheng2Fragment target;

    private View view2131296648;
    private View view2131296649;
    private View view2131296650;
    private View view2131296651;
    private View view2131297314;

    public RenZheng2Fragment_ViewBinding(final RenZheng2Fragment target, View source) {
        this.target = target;

        // One lookup serves both the field and the listener, so each clickable id is resolved
        // once.
        View view;
        // findRequiredView throws when the id is missing from source, and the exception names the
        // field and method given in this description.
        view = Utils.findRequiredView(source, R.id.iv_id_a, "field 'iv_id_a' and method 'onClick'");
        // castView checks the found view against ImageView and reports a mismatch under the
        // field's name.
        target.iv_id_a = Utils.castView(view, R.id.iv_id_a, "field 'iv_id_a'", ImageView.class);
        view2131296648 = view;
        // target is final so the anonymous listener can capture it. Every listener here forwards
        // to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_b, "field 'iv_id_b' and method 'onClick'");
        target.iv_id_b = Utils.castView(view, R.id.iv_id_b, "field 'iv_id_b'", ImageView.class);
        view2131296649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views get no click handling here, so each is found and typed in one step.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_id_c, "field 'iv_id_c' and method 'onClick'");
        target.iv_id_c = Utils.castView(view, R.id.iv_id_c, "field 'iv_id_c'", ImageView.class);
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_d, "field 'iv_id_d' and method 'onClick'");
        target.iv_id_d = Utils.castView(view, R.id.iv_id_d, "field 'iv_id_d'", ImageView.class);
        view2131296651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        view2131297314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RenZheng2Fragment target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_id_a = null;
        target.iv_id_b = null;
        target.et_name = null;
        target.et_code = null;
        target.tv_time = null;
        target.iv_id_c = null;
        target.iv_id_d = null;
        target.tv_ok = null;

        // Each listener holds the fragment, so detaching it stops the views from keeping the
        // fragment reachable after unbind.
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
        view2131296649.setOnClickListener(null);
        view2131296649 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
        view2131296651.setOnClickListener(null);
        view2131296651 = null;
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
    }
}
