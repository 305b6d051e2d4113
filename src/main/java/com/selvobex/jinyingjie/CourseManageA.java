/*
 * Hosts three fragment pages in a ViewPager under a row of three tabs, with an edit/done action in
 * the title bar. Tab clicks and swipes both go through the pager: a click sets its current item,
 * and onPageSelected then recolors the tabs and resets edit mode. Edit mode lives only in the
 * action button's text, so onClick reads that text to decide whether to turn a page's edit display
 * on or off. Pages 0 and 1 hold the fragments that can be edited; page 2 has no edit action and
 * hides the button.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.CourseFreeF;
import com.selvobex.fragment.CourseLiveF;
import com.selvobex.fragment.CourseReserveF;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 课程管理
* */
public class CourseManageA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tab containers, labels and underline views; each of setCourse, setLive and setReserve paints
     * exactly one label and underline in Main_Green and the other two in the inactive colors.
     */
    private LinearLayout ll_freec, ll_live, ll_reserve;
    private TextView tv_freec, tv_live, tv_reserve;
    private View view_freec, view_live, view_reserve;
    private ViewPager vp_course;
    private MyPagerAdapter adapter;
    /**
     * Kept as fields so onClick and onPageSelected can call setShow on them directly; fragmentList
     * holds the same instances in page order liveF, freecF, reserveF.
     */
    private CourseFreeF freecF;
    private CourseLiveF liveF;
    private CourseReserveF reserveF;
    private List<Fragment> fragmentList;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_course_manage, "课程管理");
        tv_while_right.setText("编辑");
        // Page order is fixed here: index 0 is liveF, 1 is freecF and 2 is reserveF, and onClick
        // and onPageSelected hard-code these indices.
        fragmentList = new ArrayList<>();
        liveF = new CourseLiveF();
        freecF = new CourseFreeF();
        reserveF = new CourseReserveF();
        fragmentList.add(liveF);
        fragmentList.add(freecF);
        fragmentList.add(reserveF);
        ll_freec = (LinearLayout) findViewById(R.id.course_layout);
        ll_live = (LinearLayout) findViewById(R.id.live_layout);
        ll_reserve = (LinearLayout) findViewById(R.id.ll_coursem_reserve);
        tv_freec = (TextView) findViewById(R.id.course);
        tv_live = (TextView) findViewById(R.id.live);
        tv_reserve = (TextView) findViewById(R.id.tv_coursem_reserve);
        view_freec = findViewById(R.id.course_view);
        view_live = findViewById(R.id.live_view);
        view_reserve = findViewById(R.id.view_coursem_reserve);
        vp_course = (ViewPager) findViewById(R.id.course_pager);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count (3) keeps every fragment alive while another page is
        // shown, so setShow can be called on a fragment that is off screen.
        vp_course.setOffscreenPageLimit(fragmentList.size());
        // The adapter reads fragmentList, so the list must be filled before this call.
        vp_course.setAdapter(adapter);
        // The page listener is only attached at the end of initView, so this does not reach
        // onPageSelected; setCourse is therefore called by hand to paint the initial tab state.
        vp_course.setCurrentItem(0);
        setCourse();
        freecF.setShow(false);
        tv_while_right.setText("编辑");
        tv_while_right.setVisibility(View.VISIBLE);
        vp_course.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        // The three tabs and the title-bar action are handed to ClickUtils with this activity, and
        // onClick below switches on their ids.
        ClickUtils.setClickListener(this, ll_freec, ll_live, ll_reserve, tv_while_right);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab clicks only move the pager; highlighting and the edit reset happen in onPageSelected
        // when the page actually changes.
        switch (view.getId()) {
            // The course_layout tab selects page 0, which holds liveF, and the live_layout tab
            // selects page 1, which holds freecF; setCourse and setLive follow the same pairing.
            case R.id.course_layout:
                vp_course.setCurrentItem(0);
                break;
            case R.id.live_layout:
                vp_course.setCurrentItem(1);
                break;
            case R.id.ll_coursem_reserve:
                vp_course.setCurrentItem(2);
                break;
            case R.id.tv_title2_right:
                // The label doubles as the mode flag: 编辑 means not editing, and any other text
                // means edit mode is on.
                if ("编辑".equals(tv_while_right.getText().toString())) {
                    if (vp_course.getCurrentItem() == 1) {
                        // Edit mode is entered only if the current fragment reports isNull() as
                        // false; otherwise the label stays 编辑. Page 2 never enters edit mode.
                        if (!freecF.isNull()) {
                            freecF.setShow(true);
                            tv_while_right.setText("完成");
                        }
                    } else if (vp_course.getCurrentItem() == 0) {
                        if (!liveF.isNull()) {
                            liveF.setShow(true);
                            tv_while_right.setText("完成");
                        }
                    }
                } else {
                    // Leaving edit mode turns off the current page's fragment and always resets
                    // the label, even on page 2, where no fragment is touched.
                    if (vp_course.getCurrentItem() == 1) {
                        freecF.setShow(false);
                    } else if (vp_course.getCurrentItem() == 0) {
                        liveF.setShow(false);
                    }
                    tv_while_right.setText("编辑");
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case highlights the tab paired with the new page, turns off edit display and resets
        // the label to 编辑. Case 0 resets liveF and case 1 resets freecF; case 2 resets both and
        // hides the action button.
        switch (position) {
            case 0:
                setCourse();
                liveF.setShow(false);
                tv_while_right.setText("编辑");
                tv_while_right.setVisibility(View.VISIBLE);
                break;
            case 1:
                setLive();
                freecF.setShow(false);
                tv_while_right.setText("编辑");
                tv_while_right.setVisibility(View.VISIBLE);
                break;
            case 2:
                setReserve();
                liveF.setShow(false);
                freecF.setShow(false);
                tv_while_right.setText("编辑");
                tv_while_right.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Highlights the tab paired with page 0 (tv_freec and view_freec) and dims the other two;
     * setLive and setReserve do the same for pages 1 and 2.
     */
    private void setCourse() {
        tv_freec.setTextColor(getResources().getColor(R.color.Main_Green));
        tv_live.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.color_64));
        view_freec.setBackgroundResource(R.color.Main_Green);
        view_live.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.White);
    }

    private void setLive() {
        tv_freec.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.color_64));
        tv_live.setTextColor(getResources().getColor(R.color.Main_Green));
        view_freec.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.Main_Green);
    }

    private void setReserve() {
        tv_freec.setTextColor(getResources().getColor(R.color.color_64));
        tv_live.setTextColor(getResources().getColor(R.color.color_64));
        tv_reserve.setTextColor(getResources().getColor(R.color.Main_Green));
        view_freec.setBackgroundResource(R.color.White);
        view_live.setBackgroundResource(R.color.White);
        view_reserve.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * Serves the fragments straight from fragmentList, so the page count and order follow that
     * list.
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
