/*
 * Hosts three child fragments in a ViewPager, one per tab, and keeps three text tabs in sync with
 * the visible page. getLayoutView inflates the layout and stores the root in view. initView then
 * reads the tabs and pager from that root, builds the page list and wires the pager, so it must
 * run after getLayoutView. A page can be chosen by a swipe, handled in onPageSelected, or by a tab
 * click in onClick, which styles the tabs and then moves the pager. Both paths apply one rule: the
 * chosen tab gets white text on backtextcolor048, and the other two get black text on
 * backtextcolor001.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.adapter.MyViewpagerAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;

public class MyTimetable_Fragment extends BaseFragment {
    private View view;
    /**
     * Pager pages in display order; indexes 0, 1 and 2 must line up with the tab cases in
     * onPageSelected and with the setCurrentItem calls in onClick.
     */
    private ArrayList<Fragment> fragmentlist;
    private ViewPager viewPager;
    private TextView tv_toBeoneDuty;
    private TextView tv_oneDuty;
    private TextView tv_hasEnded;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up every widget from this root rather than from
        // the fragment's own view.
        view = inflater.inflate(R.layout.timetable, container, false);
        return view;
    }

    @Override
    public void initView() {
        tv_toBeoneDuty = view.findViewById(R.id.tv_toBeoneDuty);
        tv_oneDuty = view.findViewById(R.id.tv_oneDuty);
        tv_hasEnded = view.findViewById(R.id.tv_hasEnded);
        viewPager = view.findViewById(R.id.viewPager);

        // A new list on each call, so calling initView again does not append three more pages to
        // an old list.
        fragmentlist=new ArrayList<>();
        ToBeOneDutyFragment toBeOneDutyFragment=new ToBeOneDutyFragment();
        fragmentlist.add(toBeOneDutyFragment);
        ToOneDutyFragment toOneDutyFragment=new ToOneDutyFragment();
        fragmentlist.add(toOneDutyFragment);
        HasEndedFragment hasEndedFragment=new HasEndedFragment();
        fragmentlist.add(hasEndedFragment);
        // Must follow the three adds, since the adapter is built from the filled list.
        initViewPager();
    }

    private void initViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than attached to the activity.
        viewPager.setAdapter(new MyViewpagerAdapter(getChildFragmentManager(), fragmentlist ));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is the newly selected page index; with three pages only 0 to 2 arrive,
                // and any other value would leave the tab styling unchanged.
                switch (position){
                    case 0:
                        tv_toBeoneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.white));
                        tv_toBeoneDuty.setBackgroundResource(R.drawable.backtextcolor048);
                        tv_oneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                        tv_oneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                        tv_hasEnded.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                        tv_hasEnded.setBackgroundResource(R.drawable.backtextcolor001);
                        break;
                    case 1:
                        tv_oneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.white));
                        tv_oneDuty.setBackgroundResource(R.drawable.backtextcolor048);
                        tv_toBeoneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                        tv_toBeoneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                        tv_hasEnded.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                        tv_hasEnded.setBackgroundResource(R.drawable.backtextcolor001);
                        break;
                    case 2:
                        tv_hasEnded.setTextColor(getResources().getColor(bokecc.sdk.R.color.white));
                        tv_hasEnded.setBackgroundResource(R.drawable.backtextcolor048);
                        tv_toBeoneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                        tv_toBeoneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                        tv_oneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                        tv_oneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void addOnClick() {
        // Registers this fragment as the click handler for the three tabs, so the tab fields must
        // already have been set by initView when this runs.
        ClickUtils.setClickListener(this, tv_toBeoneDuty, tv_oneDuty, tv_hasEnded);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Example: tapping tv_oneDuty while page 0 is showing highlights the middle tab and then
        // calls setCurrentItem(1); the pager then fires onPageSelected(1), which applies the same
        // styling a second time.
        switch (v.getId()) {
            case R.id.tv_toBeoneDuty:
                tv_toBeoneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.white));
                tv_toBeoneDuty.setBackgroundResource(R.drawable.backtextcolor048);
                tv_oneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                tv_oneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                tv_hasEnded.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                tv_hasEnded.setBackgroundResource(R.drawable.backtextcolor001);
                // Moving the pager last means the tab styling above is already in place before any
                // page-change callback runs.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_oneDuty:
                tv_oneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.white));
                tv_oneDuty.setBackgroundResource(R.drawable.backtextcolor048);
                tv_toBeoneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                tv_toBeoneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                tv_hasEnded.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                tv_hasEnded.setBackgroundResource(R.drawable.backtextcolor001);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_hasEnded:
                tv_hasEnded.setTextColor(getResources().getColor(bokecc.sdk.R.color.white));
                tv_hasEnded.setBackgroundResource(R.drawable.backtextcolor048);
                tv_toBeoneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                tv_toBeoneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                tv_oneDuty.setTextColor(getResources().getColor(bokecc.sdk.R.color.black));
                tv_oneDuty.setBackgroundResource(R.drawable.backtextcolor001);
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
