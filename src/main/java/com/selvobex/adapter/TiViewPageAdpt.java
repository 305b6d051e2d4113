package com.selvobex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a question set: one fragment per question, in the order of the list.
 */
public class TiViewPageAdpt extends FragmentStatePagerAdapter {
    /**
     * The pages are the instances in this list. The state adapter may ask for a position again
     * after destroying its fragment.
     */
    private final List<? extends Fragment> fragmentList;

    public TiViewPageAdpt(FragmentManager fm, List<? extends Fragment> fragmentList) {
        // Only the current question's fragment is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
