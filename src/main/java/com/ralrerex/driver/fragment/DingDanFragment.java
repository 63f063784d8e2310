/*
 * Shows order lists in three tabs, each a MyOrderChildFragment filtered by a status string, with a
 * sliding tab bar attached to the ViewPager. initView fills the title and fragment lists, builds
 * the adapter from them and links the tabs; initData selects the first tab.
 */
package com.ralrerex.driver.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.dalriza.common.adapter.FragmentAdapter;
import com.dalriza.common.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class DingDanFragment extends BaseFragment {
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * The two lists are parallel: index i in mTitleList labels the fragment at index i in
     * mFragments.
     */
    private ArrayList<String> mTitleList = new ArrayList<>(3);
    private ArrayList<Fragment> mFragments = new ArrayList<>(3);

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initFragmentList();
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 covers every page, so switching tabs never recreates
        // a child fragment.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
        mViewPager.setCurrentItem(0);
    }

    private void initFragmentList() {
        // Clearing first means a repeated initView rebuilds exactly three tabs instead of
        // appending duplicates.
        mTitleList.clear();
        mFragments.clear();
        mTitleList.add("全部");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        // Status "" backs the "all" tab, "1" the in-progress tab and "2" the completed tab,
        // matching the title order above.
        mFragments.add(MyOrderChildFragment.newInstance(""));
        mFragments.add(MyOrderChildFragment.newInstance("1"));
        mFragments.add(MyOrderChildFragment.newInstance("2"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_dingdan;
    }

}
