/*
 * Hosts three KanwuF pages in a ViewPager, given a "type" argument of "1", "2" and "3", under a
 * row of three tabs. Tapping a tab jumps to its page, and the highlighted tab follows the selected
 * page. initView builds the fragments in fixed order and finds the tab views, and addOnClick makes
 * this activity the click listener of the three tab layouts. onClick maps each layout id to a page
 * index. On each page change, selectToptic first resets all tabs, then onPageSelected highlights
 * the tab for the new index.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.KanwuF;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 刊物文件
 */

public class KanwuA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vp_kanwu;
    private MyPagerAdapter adapter;
    /**
     * Page order is fixed by fragmentList: f_tiku (type "1") is index 0, f_freec ("2") is 1 and
     * f_major ("3") is 2.
     */
    private KanwuF f_tiku, f_freec, f_major;
    private List<Fragment> fragmentList;
    /**
     * Tabs go in pairs by page index: 0 uses tv_free/view_free, 1 uses tv_live/view_live, and 2
     * uses tv_news/view_news.
     */
    private View view_live, view_free, view_news;
    private LinearLayout ll_free, ll_live, ll_news;
    private TextView tv_live, tv_free, tv_news;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_kanwu, "刊物公告");
        vp_kanwu = (ViewPager) findViewById(R.id.vp_kanwu);
        f_tiku=new KanwuF();
        Bundle bundle1=new Bundle();
        bundle1.putString("type","1");
        f_tiku.setArguments(bundle1);
        f_freec=new KanwuF();
        Bundle bundle2=new Bundle();
        bundle2.putString("type","2");
        f_freec.setArguments(bundle2);
        f_major=new KanwuF();
        Bundle bundle3=new Bundle();
        bundle3.putString("type","3");
        f_major.setArguments(bundle3);
        fragmentList = new ArrayList<>();
        fragmentList.add(f_tiku);
        fragmentList.add(f_freec);
        fragmentList.add(f_major);
        tv_live = (TextView) findViewById(R.id.commodity);
        tv_free = (TextView) findViewById(R.id.course);
        tv_news = (TextView) findViewById(R.id.tv_collection_news);
        ll_free = (LinearLayout) findViewById(R.id.course_layout);
        ll_live = (LinearLayout) findViewById(R.id.commodity_layout);
        ll_news = (LinearLayout) findViewById(R.id.ll_collection_news);
        view_live = findViewById(R.id.commodity_view);
        view_free = findViewById(R.id.course_view);
        view_news = findViewById(R.id.view_collection_news);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count (3), so once created all three fragments stay in memory
        // and switching tabs does not rebuild them.
        vp_kanwu.setOffscreenPageLimit(fragmentList.size());
        vp_kanwu.setAdapter(adapter);
        vp_kanwu.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The layouts map to pages course_layout to 0, commodity_layout to 1 and
        // ll_collection_news to 2. Any other id does nothing here beyond BaseActivity's own
        // handling.
        switch (v.getId()) {
            case R.id.course_layout:
                vp_kanwu.setCurrentItem(0);
                break;
            case R.id.commodity_layout:
                vp_kanwu.setCurrentItem(1);
                break;
            case R.id.ll_collection_news:
                vp_kanwu.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, ll_free, ll_live, ll_news);
    }

    /**
     * Returns fragments straight from fragmentList, so that list's order fixes which type sits at
     * each page index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Clears every tab first so that only the newly selected one ends up highlighted. An index
        // outside 0 to 2 leaves all tabs cleared.
        selectToptic();
        switch (i) {
            case 0:
                tv_free.setTextColor(getResources().getColor(R.color.Main_Green));
                view_free.setBackgroundResource(R.color.Main_Green);
                break;
            case 1:
                tv_live.setTextColor(getResources().getColor(R.color.Main_Green));
                view_live.setBackgroundResource(R.color.Main_Green);
                break;
            case 2:
                tv_news.setTextColor(getResources().getColor(R.color.Main_Green));
                view_news.setBackgroundResource(R.color.Main_Green);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 下方index处理
     */
    private void selectToptic() {
        // Default look: grey color_64 text and a white underline for all three tabs.
        tv_free.setTextColor(getResources().getColor(R.color.color_64));
        tv_live.setTextColor(getResources().getColor(R.color.color_64));
        tv_news.setTextColor(getResources().getColor(R.color.color_64));
        view_free.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.White);
        view_news.setBackgroundResource(R.color.White);
    }


}
