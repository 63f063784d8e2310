/*
 * Looks up the fragment's views by id in a source view, stores them in the fragment's fields, and
 * routes clicks on the new-order view to the fragment's onClick. The constructor does all the
 * binding at once. unbind undoes it: it clears the fields and detaches the click listener, and it
 * may run only once per binding.
 */
package com.ralrerex.driver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

@SuppressWarnings("ConstantConditions")
public class QiangDanFragment_ViewBinding implements Unbinder {
    private QiangDanFragment target;

    /**
     * Kept only so that unbind can remove the click listener from the same view it was set on.
     */
    private View view2131297307;

    public QiangDanFragment_ViewBinding(final QiangDanFragment target, View source) {
        this.target = target;

        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", com.youth.banner.Banner.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        target.bannertop = Utils.findRequiredViewAsType(source, R.id.bannertop, "field 'bannertop'", com.youth.banner.Banner.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CommonTitleBar.class);
        target.tv_my_order = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tv_my_order'", TextView.class);
        view2131297307 = Utils.findRequiredView(source, R.id.tv_new_order, "method 'onClick'");
        // The debouncing listener drops further clicks until the main thread re-enables it after a
        // handled one, so a fast double tap does not run onClick twice.
        view2131297307.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QiangDanFragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_banner = null;
        target.banner = null;
        target.content = null;
        target.bannertop = null;
        target.mTitleBar = null;
        target.tv_my_order = null;

        // The anonymous listener holds the fragment, so removing it stops the view from keeping
        // the fragment reachable.
        view2131297307.setOnClickListener(null);
        view2131297307 = null;
    }
}
