/*
 * Hosts three pages in a ViewPager under a row of three tabs, plus two buttons that open a
 * calendar screen and a download screen once a login check passes. Tapping a tab moves the pager.
 * The pager's onPageSelected callback, not the tap itself, recolors the tabs through setCourse,
 * setLive or setReserve, so swipes and taps end in the same styling. initView must run before
 * addOnClick, because the click wiring uses the views that initView looks up.
 */
package com.selvobex.jinyingjie.new_home;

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
import com.selvobex.jinyingjie.DownLoadActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class Up_CourseF extends BaseFragment implements ViewPager.OnPageChangeListener {

    private LinearLayout up_course_calendar, up_course_download;
    private LinearLayout ll_freec, ll_live ,ll_reserve;
    private TextView tv_freec, tv_live, tv_reserve;
    private View view_freec, view_live,view_reserve;
    private ViewPager vp_course;
    /**
     * Page order for the pager: index 0 is mNewCourseLiveF, 1 is mNewCourseFreeF, 2 is
     * mNewCourseReserveF.
     */
    private List<Fragment> fragmentList;
    private MyPagerAdapter adapter;
    private NewCourseLiveF mNewCourseLiveF;
    private NewCourseFreeF mNewCourseFreeF;
    private NewCourseReserveF mNewCourseReserveF;
    private View mView;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.up_course_activity, container, false);
        return mView;
    }

    @Override
    public void initView() {
        up_course_calendar = (LinearLayout) mView.findViewById(R.id.up_course_calendar);
        up_course_download = (LinearLayout) mView.findViewById(R.id.up_course_download);

        ll_freec = (LinearLayout) mView.findViewById(R.id.course_layout);
        ll_live = (LinearLayout) mView.findViewById(R.id.live_layout);
        ll_reserve = (LinearLayout) mView.findViewById(R.id.ll_coursem_reserve);

        tv_freec = (TextView) mView.findViewById(R.id.course);
        tv_live = (TextView) mView.findViewById(R.id.live);
        tv_reserve = (TextView) mView.findViewById(R.id.tv_coursem_reserve);
        view_freec = mView.findViewById(R.id.course_view);
        view_live = mView.findViewById(R.id.live_view);
        view_reserve = mView.findViewById(R.id.view_coursem_reserve);
        vp_course = (ViewPager) mView.findViewById(R.id.course_pager);

        fragmentList = new ArrayList<>();
        mNewCourseLiveF = new NewCourseLiveF();
        mNewCourseFreeF = new NewCourseFreeF();
        mNewCourseReserveF = new NewCourseReserveF();
        fragmentList.add(mNewCourseLiveF);
        fragmentList.add(mNewCourseFreeF);
        fragmentList.add(mNewCourseReserveF);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        // A limit of 3 with three pages keeps every page attached while swiping, so none is
        // rebuilt when the user comes back to it.
        vp_course.setOffscreenPageLimit(fragmentList.size());
        vp_course.setAdapter(adapter);
        vp_course.setOnPageChangeListener(this);

    }

    @Override
    public void addOnClick() {
        // This fragment is the listener for all five views; onClick tells them apart by id.
        ClickUtils.setClickListener(this, up_course_calendar, up_course_download, ll_freec,ll_live,ll_reserve);

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            // The tab holding tv_freec selects page 0, the page holding mNewCourseLiveF; tabs are
            // matched to pages by index only.
            case R.id.course_layout:
                vp_course.setCurrentItem(0);
                break;
            case R.id.live_layout:
                vp_course.setCurrentItem(1);
                break;
            case R.id.ll_coursem_reserve:
                vp_course.setCurrentItem(2);
                break;
            case R.id.up_course_calendar:
                // The calendar screen opens only when showLoginDialog returns true.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    startActivity(new Intent(getActivity(), CalendarLiveA.class));
                }
                break;
            case R.id.up_course_download:
                // As with the calendar, the download screen opens only when showLoginDialog
                // returns true.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DownLoadActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Indexes follow the tab order used in onClick: 0, 1 and 2 for course_layout, live_layout
        // and ll_coursem_reserve.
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
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances from fragmentList, so the adapter never creates
            // fragments of its own.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Each of the three style methods paints its own tab text Main_Green with a Main_Green
     * underline and resets the other two tabs to color_64 text on a White underline, so only one
     * tab looks selected.
     */
    private void setCourse() {
        tv_freec.setTextColor(getResources().getColor(R.color.Main_Green));
        tv_live.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.color_64));

        view_freec.setBackgroundResource(R.color.Main_Green);
        view_live.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.White);
    }

    /**
     * Same pattern for the second tab, reached from page 1.
     */
    private void setLive() {
        tv_freec.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.color_64));
        tv_live.setTextColor(getResources().getColor(R.color.Main_Green));

        view_freec.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * Same pattern for the third tab, reached from page 2.
     */
    private void setReserve() {
        tv_freec.setTextColor(getResources().getColor(R.color.color_64));
        tv_live.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.Main_Green));

        view_freec.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.Main_Green);
    }
}
