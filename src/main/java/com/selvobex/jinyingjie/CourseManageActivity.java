/*
 * Hosts two pages in a ViewPager: a FreeCourseManageFragment at index 0 and a LiveManageFragment
 * at index 1. Tab headers switch pages, and the title-bar right text toggles the current page
 * between 编辑 and 完成. course_boolean and live_boolean record the active page and decide which
 * fragment receives setShow; tab taps and swipes reset that fragment with setShow(false) and set
 * the text to 编辑. The static loadSize and loadingSize flags decide whether entering edit mode
 * shows 完成, and a bianjiManage broadcast with a true extra resets the text.
 */
package com.selvobex.jinyingjie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.FreeCourseManageFragment;
import com.selvobex.fragment.LiveManageFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private ViewPager course_pager;
    private LinearLayout course_layout,live_layout;
    private TextView course,live;
    private View course_view,live_view;
    /**
     * Exactly one of these is true after initView and after every tab change. The course flag
     * starts true to match page 0.
     */
    private boolean course_boolean,//课程
                    live_boolean;//直播
    private List<Fragment> fragmentList;
    private FreeCourseManageFragment courseManage;//课程管理的fragment
    private LiveManageFragment liveManage;//直播管理
    private MyPagerAdapter adapter;
    /**
     * Static, so it outlives this activity and is shared by every instance. It is read only when
     * entering edit mode on the course page.
     */
    private static boolean loadSize;
    public static void setLoadSize(boolean loadSize) {
        CourseManageActivity.loadSize = loadSize;
    }
    /**
     * Same role as loadSize, but for the live page.
     */
    private static boolean loadingSize;
    public static void setLoadingSize(boolean loadingSize) {
        CourseManageActivity.loadingSize = loadingSize;
    }

    private MyBroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void initView() {

        setContentViewWhileBar(R.layout.activity_course_manage, "课程管理");
        tv_while_right.setText("编辑");
        //注册广播接受者
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bianjiManage");
        registerReceiver(mBroadcastReceiver, intentFilter);

        fragmentList = new ArrayList<Fragment>();
        liveManage = new LiveManageFragment();
        courseManage = new FreeCourseManageFragment();
        // Order matters: index 0 is the course page and index 1 the live page, matching the
        // setCurrentItem calls and the cases in onPageSelected.
        fragmentList.add(courseManage);
        fragmentList.add(liveManage);

        course_layout = (LinearLayout) findViewById(R.id.course_layout);
        live_layout = (LinearLayout) findViewById(R.id.live_layout);
        course = (TextView) findViewById(R.id.course);
        live = (TextView) findViewById(R.id.live);
        course_view = findViewById(R.id.course_view);
        live_view = findViewById(R.id.live_view);
        course_pager = (ViewPager) findViewById(R.id.course_pager);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With the limit equal to the page count of 2, neither fragment is torn down while
        // offscreen, so setShow can reach either one at any time.
        course_pager.setOffscreenPageLimit(fragmentList.size());
        course_pager.setAdapter(adapter);
        course_pager.setOnPageChangeListener(this);
        course_boolean = true;
        live_boolean = false;
    }
    @Override
    public void addOnClick() {
        course_layout.setOnClickListener(this);
        live_layout.setOnClickListener(this);
        tv_while_right.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.course_layout:
                setAll();
                course_pager.setCurrentItem(0);
                course_boolean = true;
                live_boolean = false;
                // course_boolean was just set true, so this calls courseManage.setShow(false),
                // taking the course page out of edit mode.
                if (course_boolean){
                    courseManage.setShow(course_boolean ? false:true);
                }else {
                    liveManage.setShow(live_boolean?false:true);
                }
                tv_while_right.setText("编辑");
                break;
            case R.id.live_layout:
                setPaying();
                course_pager.setCurrentItem(1);
                course_boolean = false;
                live_boolean = true;
                // live_boolean is now true, so liveManage.setShow(false) runs and the live page
                // leaves edit mode.
                if (course_boolean){
                    courseManage.setShow(course_boolean ? false:true);
                }else {
                    liveManage.setShow(live_boolean?false:true);
                }
                tv_while_right.setText("编辑");
                break;
            case R.id.tv_title2_right:
                // The button's own text holds the edit state, and 编辑 means not editing. Entering
                // edit calls setShow(true) on the active page, whose flag is true. The text
                // changes to 完成 only if that page's static flag is set, so with loadSize false the
                // course fragment still gets setShow(true) while the text stays 编辑. Leaving edit
                // calls setShow(false) and restores 编辑.
                String text = tv_while_right.getText().toString();
                if (text.equals("编辑")){
                    if (course_boolean){
                        courseManage.setShow(course_boolean);
                        if (loadSize){
                            tv_while_right.setText("完成");
                        }
                    }else {
                        if (loadingSize){
                            tv_while_right.setText("完成");
                        }
                        liveManage.setShow(live_boolean);
                    }
                }else {
                    if (course_boolean){
                        courseManage.setShow(course_boolean?false:true);
                    }else {
                        liveManage.setShow(live_boolean?false:true);
                    }
                    tv_while_right.setText("编辑");
                }
                break;
        }
    }
    class MyPagerAdapter extends FragmentPagerAdapter{

        /**
         * getItem returns the fragments built in initView, by index.
         */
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
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Mirrors the tab-click handling, so a swipe leaves the same state as a tap.
        // setCurrentItem in onClick also triggers this callback when the page changes, so that
        // reset runs again here.
        switch (position) {
            case 0:
                setAll();
                course_boolean = true;
                live_boolean = false;
                if (course_boolean){
                    courseManage.setShow(course_boolean ? false:true);
                }else {
                    liveManage.setShow(live_boolean?false:true);
                }
                tv_while_right.setText("编辑");
                break;
            case 1:
                setPaying();
                course_boolean = false;
                live_boolean = true;
                if (course_boolean){
                    courseManage.setShow(course_boolean ? false:true);
                }else {
                    liveManage.setShow(live_boolean?false:true);
                }
                tv_while_right.setText("编辑");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Highlights the course tab: its text and indicator use Main_Green, while the live text takes
     * color_64 and its indicator White.
     */
    private void setAll() {
        course.setTextColor(getResources().getColor(R.color.Main_Green));
        live.setTextColor(getResources().getColor(R.color.color_64));
        course_view.setBackgroundResource(R.color.Main_Green);
        live_view.setBackgroundResource(R.color.White);
    }

    /**
     * Reverse of setAll, highlighting the live tab instead.
     */
    private void setPaying() {
        course.setTextColor(getResources().getColor(R.color.color_64));
        live.setTextColor(getResources().getColor(R.color.Main_Green));
        course_view.setBackgroundResource(R.color.White);
        live_view.setBackgroundResource(R.color.Main_Green);
    }
    public class MyBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so only a broadcast carrying boolean=true resets the
            // text. The fragments' edit state is not touched here.
            boolean aBoolean = intent.getBooleanExtra("boolean", false);
            if(aBoolean ){
                tv_while_right.setText("编辑");
            }
        }
    }
}
