/*
 * Binds the two views of DingDanFragment: the constructor finds each one in source by ID and
 * assigns it to the fragment's field, throwing if a view is missing or of the wrong type, and
 * unbind clears both fields again.
 */
package com.ralrerex.driver.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DingDanFragment_ViewBinding implements Unbinder {
  private DingDanFragment target;

  public DingDanFragment_ViewBinding(DingDanFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DingDanFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
