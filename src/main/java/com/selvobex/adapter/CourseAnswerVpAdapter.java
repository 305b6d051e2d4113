/*
 * Serves a fixed list of fragments as pager pages, with their titles as tab labels.
 */
package com.selvobex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabbed pages with a title each; the tab layout reads the titles from here.
 */
public class CourseAnswerVpAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CourseAnswerVpAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // With this behavior only the page on screen is resumed and the others stop at started, so
        // a page fragment's onResume runs only when that page is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
        // A missing title list, or one shorter than the pages, gives null instead of an error; for
        // example, 3 pages with 2 titles give null for the third.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
