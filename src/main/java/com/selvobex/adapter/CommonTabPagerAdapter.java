/*
 * Supplies tab pages to a ViewPager, asking the host's TabPagerListener for each fragment and
 * reading tab titles from a list; the page count is fixed when the adapter is built.
 */
package com.selvobex.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages whose fragments the host makes on demand through {@link TabPagerListener}.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    private final int count;
    private final List<String> titles;
    private final Context context;
    private TabPagerListener listener;

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.titles = titles;
        this.context = context;
    }

    /**
     * Must be called before the pager first asks for a page, since getItem calls the listener
     * without a null check.
     */
    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least count entries; a shorter list throws for the later tabs.
        return titles.get(position);
    }
}
