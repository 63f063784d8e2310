/*
 * Binds the RenZheng3Fragment views to the fragment in ButterKnife style. The constructor looks up
 * each annotated id in the given root, casts it and stores it in the matching fragment field. For
 * each of the 11 ids listed in the fragment's @OnClick, it also installs a listener that forwards
 * to the fragment's onClick and keeps the view so the listener can be removed later. unbind
 * reverses this by clearing every field and listener, and it may run only once.
 */
package com.ralrerex.driver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;

public class RenZheng3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private RenZheng3Fragment target;

  /**
   * These view references exist only so that unbind can remove their click listeners.
   */
  private View llBancheView;
  private View llBaoxianView;
  private View ivIdAView;
  private View ivIdBView;
  private View ivIdCView;
  private View ivIdDView;
  private View ivIdShangyexianView;
  private View tvOkView;
  private View llTimeView;
  private View llTime1View;
  private View llTime2View;

  /**
   * findRequiredView and findRequiredViewAsType fail with the given description if an id is
   * missing from the layout or has the wrong type, so the layout must contain all 17 bound views.
   */
  public RenZheng3Fragment_ViewBinding(RenZheng3Fragment target, View source) {
    this.target = target;

    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    // Reused as a temporary for each clickable view: it is found, cast into the fragment field,
    // kept in its own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_banche, "field 'll_banche' and method 'onClick'");
    target.ll_banche = Utils.castView(view, R.id.ll_banche, "field 'll_banche'", LinearLayout.class);
    llBancheView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread processes a re-enable post, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_banche = Utils.findRequiredViewAsType(source, R.id.tv_banche, "field 'tv_banche'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baoxian, "field 'll_baoxian' and method 'onClick'");
    target.ll_baoxian = Utils.castView(view, R.id.ll_baoxian, "field 'll_baoxian'", LinearLayout.class);
    llBaoxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_baoxian = Utils.findRequiredViewAsType(source, R.id.tv_baoxian, "field 'tv_baoxian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_a, "field 'iv_id_a' and method 'onClick'");
    target.iv_id_a = Utils.castView(view, R.id.iv_id_a, "field 'iv_id_a'", ImageView.class);
    ivIdAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_b, "field 'iv_id_b' and method 'onClick'");
    target.iv_id_b = Utils.castView(view, R.id.iv_id_b, "field 'iv_id_b'", ImageView.class);
    ivIdBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_c, "field 'iv_id_c' and method 'onClick'");
    target.iv_id_c = Utils.castView(view, R.id.iv_id_c, "field 'iv_id_c'", ImageView.class);
    ivIdCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_d, "field 'iv_id_d' and method 'onClick'");
    target.iv_id_d = Utils.castView(view, R.id.iv_id_d, "field 'iv_id_d'", ImageView.class);
    ivIdDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_shangyexian, "field 'iv_id_shangyexian' and method 'onClick'");
    target.iv_id_shangyexian = Utils.castView(view, R.id.iv_id_shangyexian, "field 'iv_id_shangyexian'", ImageView.class);
    ivIdShangyexianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time1, "field 'll_time1' and method 'onClick'");
    target.ll_time1 = Utils.castView(view, R.id.ll_time1, "field 'll_time1'", LinearLayout.class);
    llTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time2, "field 'll_time2' and method 'onClick'");
    target.ll_time2 = Utils.castView(view, R.id.ll_time2, "field 'll_time2'", LinearLayout.class);
    llTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views take no clicks, so they are only found and cast, with no listener and no
    // stored view reference.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
  }

  @Override
  public void unbind() {
    RenZheng3Fragment target = this.target;
    // Calling unbind a second time throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any fragment code that touches these fields sees null.
    target.et_car_num = null;
    target.ll_banche = null;
    target.tv_banche = null;
    target.ll_baoxian = null;
    target.tv_baoxian = null;
    target.iv_id_a = null;
    target.iv_id_b = null;
    target.iv_id_c = null;
    target.iv_id_d = null;
    target.iv_id_shangyexian = null;
    target.tv_ok = null;
    target.ll_time = null;
    target.ll_time1 = null;
    target.ll_time2 = null;
    target.tv_time = null;
    target.tv_time1 = null;
    target.tv_time2 = null;

    // Removing the listeners means the views no longer hold the anonymous listener classes, which
    // reference the fragment.
    llBancheView.setOnClickListener(null);
    llBancheView = null;
    llBaoxianView.setOnClickListener(null);
    llBaoxianView = null;
    ivIdAView.setOnClickListener(null);
    ivIdAView = null;
    ivIdBView.setOnClickListener(null);
    ivIdBView = null;
    ivIdCView.setOnClickListener(null);
    ivIdCView = null;
    ivIdDView.setOnClickListener(null);
    ivIdDView = null;
    ivIdShangyexianView.setOnClickListener(null);
    ivIdShangyexianView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llTime1View.setOnClickListener(null);
    llTime1View = null;
    llTime2View.setOnClickListener(null);
    llTime2View = null;
  }
}
