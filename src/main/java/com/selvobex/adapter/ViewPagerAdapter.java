/*
 * Hands the ViewPager the list's fragments by position; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the page on screen is resumed, the others stay started.
 */
package com.selvobex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages, in the order of the list.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list must not be null, unlike in the other adapters, or this throws.
        return fragments.size();
    }
}
