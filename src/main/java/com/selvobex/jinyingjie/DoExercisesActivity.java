/*
 * Two-page tab screen for one subject's wrong answers and favourite questions. initView copies the
 * type and collect_type extras into public fields before creating the two fragments, then wires
 * the pager and tabs. As on the other tab screens, a tab tap turns the pager and onPageSelected
 * marks the tab, so the two stay in step.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.DoCuoTiFragment;
import com.selvobex.fragment.DoShouCangFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrong answers and favourite questions of one subject; the tabs read subjectId, type and
 * collect_type from here.
 */
public class DoExercisesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /** Question type of the tapped group, handed on as question_type. */
    public int type;
    /**
     * Raw string extra. It is null when the launching intent carries no collect_type.
     */
    public String collect_type;

    /**
     * The layout has four tab views but TITLES has two. Tabs 3 and 4 are hidden in initView and
     * get no click listener in addOnClick.
     */
    private static final int[] TABS = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4};
    private static final String[] TITLES = {"错题", "收藏"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager vp_tabs;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.screens_tab_pager, "错题收藏");
        // Defaults to 0 when the intent has no type extra.
        type = getIntent().getIntExtra("type", 0);
        collect_type = getIntent().getStringExtra("collect_type");
        fragmentList.add(new DoCuoTiFragment());
        fragmentList.add(new DoShouCangFragment());
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = (TextView) findViewById(TABS[i]);
            tab.setVisibility(i < TITLES.length ? View.VISIBLE : View.GONE);
            if (i < TITLES.length) {
                tab.setText(TITLES[i]);
            }
        }
        vp_tabs = (ViewPager) findViewById(R.id.vp_tabs);
        // The limit is 2 here, so both pages stay alive and moving between them does not rebuild
        // either list.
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
        // Page 0's tab is marked by hand, because the listener reports only later changes.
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
        // Only the two visible tabs are checked, so a tap on tv_tab1 gives page 0 and a tap on
        // tv_tab2 gives page 1.
        for (int i = 0; i < TITLES.length; i++) {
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
