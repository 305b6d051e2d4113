/*
 * Shows a two-page screen titled 我的帖子, with a ViewPager holding HomeStickFragment as page 0 and
 * ReplyFragment as page 1. Tapping a header row jumps to its page. Each page change resets both
 * headers to color_64 text on a White underline, then marks the selected header in Main_Green. The
 * field names cross over: tv_downed, ll_downing and view_downed belong to the 主贴 header of page 0,
 * while tv_downing, ll_downed and view_downing belong to the 回复 header of page 1.
 */
package com.selvobex.jinyingjie.note;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNotesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_downing;
    private TextView tv_downed;
    private LinearLayout ll_downed, ll_downing;
    private View view_downing, view_downed;
    private ViewPager vp_download;
    private MyPagerAdapter adapter;
    private HomeStickFragment mHomeStickFragment;
    private ReplyFragment mReplyFragment;

    /**
     * Page order follows insertion order: index 0 is HomeStickFragment and index 1 is
     * ReplyFragment, and onClick and onPageSelected rely on these indexes.
     */
    private List<Fragment> fragmentList;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.mynotes, "我的帖子");
        tv_downing = (TextView) findViewById(R.id.commodity);
        tv_downing.setText("回复");
        tv_downing.setTextSize(15);
        tv_downed = (TextView) findViewById(R.id.course);
        tv_downed.setText("主贴");
        tv_downed.setTextSize(15);
        ll_downing = (LinearLayout) findViewById(R.id.course_layout);
        ll_downed = (LinearLayout) findViewById(R.id.commodity_layout);
        view_downing = findViewById(R.id.commodity_view);
        view_downed = findViewById(R.id.course_view);
        vp_download = (ViewPager) findViewById(R.id.collection_pager);
        mHomeStickFragment = new HomeStickFragment();
        mReplyFragment = new ReplyFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(mHomeStickFragment);
        fragmentList.add(mReplyFragment);
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        // A limit equal to the page count keeps the other page's fragment alive while one is
        // shown, so switching tabs does not recreate its view.
        vp_download.setOffscreenPageLimit(fragmentList.size());
        vp_download.setAdapter(adapter);
        vp_download.setOnPageChangeListener(this);

    }


    @Override
    public void addOnClick() {
        // Reads ll_downed and ll_downing, so it depends on initView having assigned them first;
        // both are null before then.
        ClickUtils.setClickListener(this, ll_downed, ll_downing);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // course_layout (ll_downing, the 主贴 header) goes to page 0, and commodity_layout
        // (ll_downed, the 回复 header) goes to page 1.
        switch (view.getId()) {
            case R.id.course_layout:
                vp_download.setCurrentItem(0);
                break;
            case R.id.commodity_layout:
                vp_download.setCurrentItem(1);
                break;
        }

    }


    /**
     * Serves the fragments already built in fragmentList. getCount reports that list's size, so
     * the page indexes used by onClick must stay below it.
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The reset has to run before the switch; without it, the previously selected header would
        // stay Main_Green next to the new one.
        this.setCourse();
        switch (position) {
            case 0:
                tv_downed
                        .setTextColor(getResources().getColor(R.color.Main_Green));
                view_downed.setBackgroundResource(R.color.Main_Green);
                break;
            case 1:

                tv_downing.setTextColor(getResources().getColor(R.color.Main_Green));
                view_downing.setBackgroundResource(R.color.Main_Green);
                break;

        }
    }


    private void setCourse() {
        tv_downing.setTextColor(getResources().getColor(R.color.color_64));
        tv_downed.setTextColor(getResources().getColor(R.color.color_64));
        view_downed.setBackgroundResource(R.color.White);
        view_downing.setBackgroundResource(R.color.White);
    }
}
