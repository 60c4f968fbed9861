/*
 * Serves a list of fragments and optional titles to a ViewPager through FragmentStatePagerAdapter,
 * where title[i] labels fragmentsList[i].
 */
package com.mitavik.weichuxing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapters extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragmentsList;
    private String[] title;

    public MyPagerAdapters(FragmentManager fm) {
        super(fm);
    }

    /**
     * Titles are indexed by page position, so a non-null array needs at least as many entries as
     * there are fragments.
     */
    public MyPagerAdapters(String[] title, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.title = title;
        fragmentsList = fragments;
    }

    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title != null ? title[position] : null;
    }

    /**
     * POSITION_UNCHANGED tells the ViewPager to keep its existing pages on notifyDataSetChanged
     * rather than re-create them.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_UNCHANGED;
    }
}
