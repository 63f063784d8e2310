/*
 * Shows three order tabs (all, in progress, completed) in a view pager linked to a tab strip. Each
 * tab is a MyOrderChildFragment with its own argument. initView builds the lists and the adapter,
 * then initData opens the tab given by the intent's index extra, which defaults to 0.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.fragment.MyOrderChildFragment;
import com.dalriza.common.adapter.FragmentAdapter;
import com.dalriza.common.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;


    /**
     * Titles and fragments are parallel lists: the title at position i labels the fragment at
     * position i.
     */
    private ArrayList<String> mTitleList = new ArrayList<>(3);
    private ArrayList<Fragment> mFragments = new ArrayList<>(3);

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        initFragmentList();

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps all pages alive while the user swipes between them.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        int index = getIntent().getIntExtra("index", 0);
        mViewPager.setCurrentItem(index);
    }

    private void initFragmentList() {
        mTitleList.clear();
        mTitleList.add("全部");
        mTitleList.add("进行中");
        mTitleList.add("已完成");

        // The all tab passes an empty string, the in-progress tab "1", and the completed tab "2";
        // the positions must match the titles added above.
        mFragments.add(MyOrderChildFragment.newInstance(""));
        mFragments.add(MyOrderChildFragment.newInstance("1"));
        mFragments.add(MyOrderChildFragment.newInstance("2"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_my;
    }

}
