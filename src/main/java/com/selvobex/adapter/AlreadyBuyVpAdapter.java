/*
 * Serves a fixed list of page fragments to a ViewPager, with a parallel list of tab titles read by
 * the same index; setPageTitle can rename one tab later and refresh the pager.
 */
package com.selvobex.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class AlreadyBuyVpAdapter extends FragmentStatePagerAdapter {
    /**
     * Titles share indices with mFragments, so both lists need matching lengths for getPageTitle
     * to succeed on every page.
     */
    private final ArrayList<String> mStrings;
    private final ArrayList<Fragment> mFragments;

    public AlreadyBuyVpAdapter(@NonNull FragmentManager fm, ArrayList<String> strings, ArrayList<Fragment> fragments) {
        super(fm);
        mStrings = strings;
        mFragments = fragments;
    }

    @NonNull

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * The empty body skips FragmentStatePagerAdapter's own removal and state saving of the page
     * fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mStrings.get(position);
    }

    public void setPageTitle(int position,String title){
        // Positions outside the title list are ignored without notifying the pager.
        if (position >= 0 && position < mStrings.size()) {
            mStrings.set(position, title);
            notifyDataSetChanged();
        }
    }

}
