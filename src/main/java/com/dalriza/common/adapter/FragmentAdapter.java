/*
 * Feeds a ViewPager with a fixed list of fragments and their tab titles. The page count comes from
 * the fragment list, and each position indexes both lists alike, so the titles must be at least as
 * long as the fragments.
 */
package com.dalriza.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，标题供 SlidingTabLayout 显示
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Arrays.asList wraps the array without copying, so later writes to that array change the
        // titles shown.
        this(fm, fragments, Arrays.asList(titles));
    }

    /**
     * Every page is resumed, and the current one gets setUserVisibleHint(true).
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
