/*
 * Connects MyFragment to its inflated layout for the span between construction and unbind. The
 * constructor is given the layout root and resolves each id under it. It writes the typed views
 * into the fragment's fields and gives the clickable ones a listener that forwards to
 * target.onClick. unbind then undoes both halves. The two methods share target and the view*
 * fields, so unbind relies on the constructor having finished.
 */
package com.ralrerex.driver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.dalriza.common.widget.NoScrollGridView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

/**
 * Butter Knife binding: it looks up MyFragment's views in source, assigns them to its fields and
 * sends the taps of the order entries, the wallet, the eye icons, the login row, the auth label, the
 * VIP button and the support button to onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null is the marker unbind checks to refuse a
     * second call.
     */
    private MyFragment target;

    /**
     * One reference per view that got a click listener, so unbind can detach them; views bound
     * only as fields, such as gridview1 or banner, have no entry here.
     */
    private View viewQuanbu;
    private View viewJinxingzhong;
    private View viewYiwancheng;
    private View viewQianbao;
    private View viewYincang;
    private View viewYincang1;
    private View viewYincang2;
    private View viewLlLogin;
    private View viewTvDriverStatus;
    private View viewKaitong;
    private View viewZhichi;

    /**
     * Views are resolved in the order written. If one lookup throws, the fields assigned before it
     * stay set on the fragment and no instance is returned, so unbind can never run for a failed
     * binding.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each click target in turn; each one is copied into its own view* field before
        // the next lookup overwrites it.
        View view;
        // The findRequired calls throw if the layout lacks an id or the view has another type, so
        // frag_my must contain all of these.
        target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridview1'", NoScrollGridView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        // The field is mTitleBar but the layout id is titleBar; only R.id.titleBar decides which
        // view is found, while the quoted text just names the field in the error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CommonTitleBar.class);
        target.vipview = Utils.findRequiredViewAsType(source, R.id.vipview, "field 'vipview'", ImageView.class);
        target.svipview = Utils.findRequiredViewAsType(source, R.id.svipview, "field 'svipview'", LinearLayout.class);
        target.vipallview = Utils.findRequiredViewAsType(source, R.id.vipallview, "field 'vipallview'", RelativeLayout.class);
        target.sviptime = Utils.findRequiredViewAsType(source, R.id.sviptime, "field 'sviptime'", TextView.class);
        target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
        target.shouyi = Utils.findRequiredViewAsType(source, R.id.shouyi, "field 'shouyi'", TextView.class);
        target.daichuli = Utils.findRequiredViewAsType(source, R.id.daichuli, "field 'daichuli'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
        target.btview = Utils.findRequiredViewAsType(source, R.id.btview, "field 'btview'", LinearLayout.class);
        target.iv_driver_status2 = Utils.findRequiredViewAsType(source, R.id.iv_driver_status2, "field 'iv_driver_status2'", ImageView.class);
        // quanbu, jinxingzhong, yiwancheng and qianbao are click targets only: the fragment gets
        // no field for them, so this binding holds the only reference used to detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.quanbu, "method 'onClick'");
        viewQuanbu = view;
        // DebouncingOnClickListener drops repeat taps arriving in quick succession, so one tap
        // opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same target.onClick, so that method
                // has to tell the taps apart by v.getId(); a new click target needs its id handled
                // there too.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jinxingzhong, "method 'onClick'");
        viewJinxingzhong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yiwancheng, "method 'onClick'");
        viewYiwancheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qianbao, "method 'onClick'");
        viewQianbao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The eye icons, the auth label, kaitong and zhichi are both fields and click targets: the
        // found view is cast for the field and also kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.yincang, "field 'yincang' and method 'onClick'");
        // castView checks the view already found against ImageView and throws, naming the field,
        // if the layout declares another type.
        target.yincang = Utils.castView(view, R.id.yincang, "field 'yincang'", ImageView.class);
        viewYincang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yincang1, "field 'yincang1' and method 'onClick'");
        target.yincang1 = Utils.castView(view, R.id.yincang1, "field 'yincang1'", ImageView.class);
        viewYincang1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yincang2, "field 'yincang2' and method 'onClick'");
        target.yincang2 = Utils.castView(view, R.id.yincang2, "field 'yincang2'", ImageView.class);
        viewYincang2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The whole login row takes the tap, while tv_login inside it is bound above as a plain
        // field with no listener.
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
        viewLlLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_driver_status is both text and tap target, whereas iv_driver_status2 is bound above
        // only as a field.
        view = Utils.findRequiredView(source, R.id.tv_driver_status, "field 'tv_driver_status' and method 'onClick'");
        target.tv_driver_status = Utils.castView(view, R.id.tv_driver_status, "field 'tv_driver_status'", TextView.class);
        viewTvDriverStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onClick'");
        target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
        viewKaitong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhichi, "field 'zhichi' and method 'onClick'");
        target.zhichi = Utils.castView(view, R.id.zhichi, "field 'zhichi'", TextView.class);
        viewZhichi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after this.target has been set to
        // null.
        MyFragment target = this.target;
        // unbind may run only once. It clears the fields and click listeners so the views no
        // longer reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later line throws, a repeated call fails on
        // the check above instead of running twice.
        this.target = null;

        // After this, code in MyFragment that reads these fields gets null, so the fragment must
        // not touch its views once unbind has run.
        target.gridview1 = null;
        target.banner = null;
        target.iv_avatar = null;
        target.tv_login = null;
        target.mTitleBar = null;
        target.vipview = null;
        target.svipview = null;
        target.vipallview = null;
        target.sviptime = null;
        target.kaitong = null;
        target.zhichi = null;
        target.yincang = null;
        target.yincang1 = null;
        target.yincang2 = null;
        target.yue = null;
        target.shouyi = null;
        target.daichuli = null;
        target.gridview = null;
        target.btview = null;
        target.iv_driver_status2 = null;
        target.tv_driver_status = null;

        // These fields are dereferenced without null checks; that holds because an instance exists
        // only if the constructor set all eleven of them.
        viewQuanbu.setOnClickListener(null);
        viewQuanbu = null;
        viewJinxingzhong.setOnClickListener(null);
        viewJinxingzhong = null;
        viewYiwancheng.setOnClickListener(null);
        viewYiwancheng = null;
        viewQianbao.setOnClickListener(null);
        viewQianbao = null;
        viewYincang.setOnClickListener(null);
        viewYincang = null;
        viewYincang1.setOnClickListener(null);
        viewYincang1 = null;
        viewYincang2.setOnClickListener(null);
        viewYincang2 = null;
        viewLlLogin.setOnClickListener(null);
        viewLlLogin = null;
        viewTvDriverStatus.setOnClickListener(null);
        viewTvDriverStatus = null;
        viewKaitong.setOnClickListener(null);
        viewKaitong = null;
        viewZhichi.setOnClickListener(null);
        viewZhichi = null;
    }
}
