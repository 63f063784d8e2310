/*
 * Shows two swipeable tabs linked to a tab strip: a MingxiFragment for the url passed in, and a
 * MingxiMallFragment. initView reads url and title from the bundle, sets the title bar when a
 * title is given, and builds the parallel title and fragment lists before creating the adapter.
 * initData then selects the starting tab from the launch intent's index extra.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.fragment.MingxiFragment;
import com.ralrerex.driver.fragment.MingxiMallFragment;
import com.dalriza.common.adapter.FragmentAdapter;
import com.dalriza.common.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MingxiActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    String url, title;
    /**
     * Entry i of mTitleList labels entry i of mFragments, so both lists must be filled in the same
     * order.
     */
    private ArrayList<String> mTitleList = new ArrayList<>(2);
    private ArrayList<Fragment> mFragments = new ArrayList<>(2);

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        url = bundle.getString("url", "");
        title = bundle.getString("title", "");
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.getCenterTextView().setText(title);
        }

        initFragmentList();

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user swipes
        // away.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // The index defaults to 0: 0 opens the url tab and 1 opens the mall tab.
        int index = getIntent().getIntExtra("index", 0);
        mViewPager.setCurrentItem(index);
    }

    private void initFragmentList() {
        mTitleList.clear();
        // The first tab reuses the screen title when one is passed; otherwise it gets the default
        // freight-detail label.
        if (!TextUtils.isEmpty(title)) {
            mTitleList.add(title);
        } else {
            mTitleList.add("运费明细");
        }

        mTitleList.add("商城消费");

        mFragments.add(MingxiFragment.newInstance(url));
        mFragments.add(MingxiMallFragment.newInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mingxi;
    }
}
