/*
 * Shows a points history screen with two tabs, income and expense, each backed by its own fragment
 * in a pager. initView sets the titled layout, then builds a fixed list of the two fragments. A
 * FragmentPagerAdapter over that list is attached to the pager. The TabLayout takes its tab count
 * and labels from the same adapter.
 */
package com.selvobex.jinyingjie;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.fragment.Point_DetailOneF;
import com.selvobex.fragment.Point_DetailTwoF;
import com.selvobex.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class Point_DetailActivity extends BaseActivity {

    /**
     * Index-aligned with list: titles[0] labels the first fragment and titles[1] the second, so
     * both must keep the same length and order.
     */
    private String[] titles = {"积分收入", "积分支出"};
    private TabLayout tabLayout;
    private WrapContentHeightViewPager viewpager;
    private List<BaseFragment> list;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_point__detail, "积分明细");
        initId();
    }

    private void initId() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (WrapContentHeightViewPager) findViewById(R.id.viewpager);
        list = new ArrayList<>();
        list.add(new Point_DetailOneF());
        list.add(new Point_DetailTwoF());

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        viewpager.setAdapter(myAdapter);
        // Must come after setAdapter, because the tabs are built from the adapter's getCount and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void addOnClick() {

    }

    /**
     * A non-static inner class, so it can read the activity's list and titles directly.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Would throw ArrayIndexOutOfBoundsException if list held more entries than titles.
            return titles[position];
        }
    }
}
