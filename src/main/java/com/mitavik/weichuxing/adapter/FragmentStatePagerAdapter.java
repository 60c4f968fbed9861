/*
 * Feeds a ViewPager from a given list of fragments, returning the list's own instances by
 * position; a null list gives zero pages.
 */
package com.mitavik.weichuxing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fragment列表的ViewPager适配器
 */
public class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public FragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // No null check here, because the pager only asks for positions below getCount, which is
        // zero for a null list.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
