/*
 * Shows a three-page course area: a ViewPager holding live (直播), recorded (录播) and reservation
 * (预约) course fragments, under a row of tab layouts. Tapping a tab only moves the pager, and the
 * pager's onPageSelected callback then recolors the tab labels and underline views, so taps and
 * swipes share one highlighting path. Two more buttons open a calendar activity and MainA, each
 * only after LoginUtils.showLoginDialog returns true. initView finds every view through the root
 * built in getLayoutView, so getLayoutView must run first.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.new_home.CalendarLiveA;
import com.selvobex.jinyingjie.new_home.NewCourseFreeF;
import com.selvobex.jinyingjie.new_home.NewCourseLiveF;
import com.selvobex.jinyingjie.new_home.NewCourseReserveF;
import com.selvobex.livecollege.MainA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class New_Main_TwoF extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Root view inflated in getLayoutView; every findViewById in initView goes through it, so it
     * must be set before initView runs.
     */
    private View mView;
    private LinearLayout course_layout;
    private LinearLayout live_layout;
    private LinearLayout up_course_calendar;
    private LinearLayout up_course_download;
    private TextView course;
    private TextView live;
    private ViewPager course_pager;
    /**
     * Pages in pager order: index 0 is the live fragment, 1 the recorded one and 2 the reservation
     * one. onClick and onPageSelected hardcode these indices, so reordering the adds changes which
     * tab opens and highlights which page.
     */
    private List<Fragment> fragmentList;
    private MyPagerAdapter adapter;
    private NewCourseLiveF mNewCourseLiveF;
    private NewCourseFreeF mNewCourseFreeF;
    private TextView tv_reserve;
    private View view_freec;
    private View view_live;
    private View view_reserve;
    private LinearLayout ll_coursem_reserve;
    private NewCourseReserveF mNewCourseReserveF;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.up_course_activity, container, false);
        return mView;
    }

    @Override
    public void initView() {
        up_course_calendar = (LinearLayout) mView.findViewById(R.id.up_course_calendar);
        up_course_download = (LinearLayout) mView.findViewById(R.id.up_course_download);
        course_layout = (LinearLayout) mView.findViewById(R.id.course_layout);
        live_layout = (LinearLayout) mView.findViewById(R.id.live_layout);
        ll_coursem_reserve = (LinearLayout) mView.findViewById(R.id.ll_coursem_reserve);
        course = (TextView) mView.findViewById(R.id.course);
        live = (TextView) mView.findViewById(R.id.live);
        tv_reserve = (TextView) mView.findViewById(R.id.tv_coursem_reserve);
        view_freec = mView.findViewById(R.id.course_view);
        view_live = mView.findViewById(R.id.live_view);
        view_reserve = mView.findViewById(R.id.view_coursem_reserve);
        course_pager = (ViewPager) mView.findViewById(R.id.course_pager);


        fragmentList = new ArrayList<>();
        mNewCourseLiveF = new NewCourseLiveF();//直播
        mNewCourseFreeF = new NewCourseFreeF();//录播
        mNewCourseReserveF = new NewCourseReserveF();//预约

        // Pages must be in the list before setAdapter, because MyPagerAdapter reads getCount and
        // getItem straight from fragmentList.
        fragmentList.add(mNewCourseLiveF);
        fragmentList.add(mNewCourseFreeF);
        fragmentList.add(mNewCourseReserveF);

        // The adapter receives this fragment's child manager, so the three pages are nested
        // inside this fragment rather than registered alongside it.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        // The limit equals the page count (3), so even from one end the pager keeps both other
        // pages alive instead of destroying and rebuilding their views on each switch.
        course_pager.setOffscreenPageLimit(fragmentList.size());
        course_pager.setAdapter(adapter);
        // onPageSelected fires for swipes and for setCurrentItem calls from onClick, which is why
        // tab highlighting lives only there.
        course_pager.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        // This fragment is the click listener for all five layouts; onClick below dispatches by
        // view id.
        ClickUtils.setClickListener(this, up_course_calendar, up_course_download, course_layout, live_layout, ll_coursem_reserve);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.course_layout:
                // The tab does no recoloring itself; moving to page 0 triggers onPageSelected,
                // which calls setCourse.
                course_pager.setCurrentItem(0);
                break;
            case R.id.live_layout:
                course_pager.setCurrentItem(1);
                break;
            case R.id.ll_coursem_reserve://预约
                course_pager.setCurrentItem(2);
                break;
            case R.id.up_course_calendar:
                // CalendarLiveA starts only when LoginUtils.showLoginDialog returns true;
                // otherwise the tap does nothing here.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    startActivity(new Intent(getActivity(), CalendarLiveA.class));
                }
                break;
            case R.id.up_course_download:
                //跳转到下载页面
                if (LoginUtils.showLoginDialog(getActivity())) {
                    Intent localintent = new Intent();
                    localintent.setClass(getActivity(), MainA.class);
                    startActivity(localintent);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case paints one full state, setting all three labels and all three underlines. A
        // position outside 0 to 2 leaves the colors as they were.
        switch (position) {
            case 0:
                setCourse();
                break;
            case 1:
                setLive();
                break;
            case 2:
                setReserve();
                break;
        }
    }

    /**
     * Page 0 state: the course label turns Main_Green and its underline Main_Green, while the
     * other two labels go to color_64 and their underlines to White.
     */
    private void setCourse() {
        course.setTextColor(getResources().getColor(R.color.Main_Green));
        live.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.color_64));
        view_freec.setBackgroundResource(R.color.Main_Green);
        view_live.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.White);
    }

    /**
     * Page 1 state: same scheme as setCourse, with the live label and live underline highlighted.
     */
    private void setLive() {
        course.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.color_64));
        live.setTextColor(getResources().getColor(R.color.Main_Green));
        view_freec.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * Page 2 state: only the reservation label and underline are Main_Green.
     */
    private void setReserve() {
        course.setTextColor(getResources().getColor(R.color.color_64));
        live.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.Main_Green));
        view_freec.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.Main_Green);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner class so it can read fragmentList directly. getItem hands back the prebuilt instance,
     * and FragmentPagerAdapter asks for it only when no fragment is attached yet for that
     * position.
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
}
