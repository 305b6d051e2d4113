/*
 * Builds a four-page coupon screen. initView fills fragmentList with one coupon fragment per tab,
 * labels the tab views from TITLES, and hands the list to a ViewPager through an inline
 * FragmentPagerAdapter. Tab taps reach onClick, which turns the pager. Page changes come back
 * through onPageSelected, which marks the matching tab, so the tab row and the pager follow each
 * other both ways. onClick depends on vp_tabs, which initView sets.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.Discout_GetF;
import com.selvobex.fragment.Discout_NotF;
import com.selvobex.fragment.Discout_Past;
import com.selvobex.fragment.Discout_UseF;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons of the user in four tabs (to claim, unused, used, expired), each a coupon list fragment.
 */
public class CouponA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The layout has four tab views. TITLES decides how many are used, and index i of TABS, TITLES
     * and fragmentList must all describe the same page.
     */
    private static final int[] TABS = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4};
    private static final String[] TITLES = {"领取", "未使用", "已使用", "已过期"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager vp_tabs;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.screens_tab_pager, "我的优惠券");
        fragmentList.add(new Discout_GetF());
        fragmentList.add(new Discout_NotF());
        fragmentList.add(new Discout_UseF());
        fragmentList.add(new Discout_Past());
        // Walks all four tab views, not only the titled ones, so a tab beyond TITLES would be
        // hidden with GONE. Here all four have titles.
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = (TextView) findViewById(TABS[i]);
            tab.setVisibility(i < TITLES.length ? View.VISIBLE : View.GONE);
            if (i < TITLES.length) {
                tab.setText(TITLES[i]);
            }
        }
        vp_tabs = (ViewPager) findViewById(R.id.vp_tabs);
        // A limit equal to the page count (4 here) keeps every fragment alive, so switching tabs
        // does not rebuild a list.
        vp_tabs.setOffscreenPageLimit(fragmentList.size());
        vp_tabs.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        vp_tabs.addOnPageChangeListener(this);
        // The listener fires only on later changes, so the first tab is marked selected by hand at
        // start.
        onPageSelected(0);
    }

    @Override
    public void addOnClick() {
        for (int i = 0; i < TITLES.length; i++) {
            findViewById(TABS[i]).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = 0; i < TITLES.length; i++) {
            // For example, a tap on tv_tab3 matches i = 2, so page 2 is shown, and onPageSelected
            // then marks that tab.
            if (v.getId() == TABS[i]) {
                vp_tabs.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < TITLES.length; i++) {
            findViewById(TABS[i]).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
