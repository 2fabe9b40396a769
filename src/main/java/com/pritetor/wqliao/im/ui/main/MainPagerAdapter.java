/*
 * Supplies a view pager with pages from a fixed fragment list through FragmentStatePagerAdapter,
 * picking each by position and reporting zero pages when the list is null.
 */
package com.pritetor.wqliao.im.ui.main;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be a valid index into the list.
        return fragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved for restoring.
        return null;
    }
}
