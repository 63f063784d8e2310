/*
 * Connects MingxiActivity's tab strip and view pager to its fields. unbind clears both fields and
 * throws if it is called again after the bindings are gone.
 */
package com.ralrerex.driver.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MingxiActivity_ViewBinding implements Unbinder {
  private MingxiActivity target;

  public MingxiActivity_ViewBinding(MingxiActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MingxiActivity_ViewBinding(MingxiActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MingxiActivity target = this.target;
    // A second unbind fails rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
