/*
 * Serves a fixed list of fragments to a ViewPager by index, with the page count equal to the list
 * size.
 */
package com.solretro.bluetooth.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Builds the tag "android:switcher:<viewId>:<id>", so viewId 5 and id 2 give
     * "android:switcher:5:2".
     */
    public static String switcherTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    List<Fragment> fragments;

    public ListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
