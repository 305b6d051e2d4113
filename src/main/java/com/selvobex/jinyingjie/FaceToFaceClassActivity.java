/*
 * Hosts two tabs, 我的面授 and 我的课表, backed by MyFaceToFace_Fragment and MyTimetable_Fragment in a
 * ViewPager linked to a TabLayout. The launching Intent's "type" extra picks the opening tab: "1"
 * selects the first tab and any other value selects the second.
 */
package com.selvobex.jinyingjie;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvobex.adapter.CourseAnswerVpAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.MyFaceToFace_Fragment;
import com.selvobex.fragment.MyTimetable_Fragment;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;

/***
 * 我的面授课
 *
 */
public class FaceToFaceClassActivity extends BaseActivity {
    private TabLayout course_newest_management_tab;
    private ViewPager course_newest_management_vp;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> title = new ArrayList<>();
    private CourseAnswerVpAdapter courseAnswerVpAdapter;
    /**
     * Read from the Intent in initView. The Intent must supply it, because initTablayout calls
     * equals on it.
     */
    private String type;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_face_to_face_class, "面授课");
        type = getIntent().getStringExtra("type");
        course_newest_management_tab = (TabLayout) findViewById(R.id.course_newest_management_tab);
        course_newest_management_vp = (ViewPager) findViewById(R.id.course_newest_management_vp);
        initTablayout();
    }

    @Override
    public void addOnClick() {
        // No views are registered, and onClick has no cases.
        ClickUtils.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * Titles and fragments are added in the same order, so title i labels page i.
     * setupWithViewPager builds the tabs from the adapter's titles, so tabs can only be selected
     * after that call.
     */
    private void initTablayout() {
        title.add("我的面授");
        title.add("我的课表");

        MyFaceToFace_Fragment myFaceToFace_fragment = new MyFaceToFace_Fragment();
        MyTimetable_Fragment myTimetable_fragment = new MyTimetable_Fragment();
        fragments.add(myFaceToFace_fragment);
        fragments.add(myTimetable_fragment);
        courseAnswerVpAdapter = new CourseAnswerVpAdapter(getSupportFragmentManager(), fragments, title);
        course_newest_management_vp.setAdapter(courseAnswerVpAdapter);
        //将TabLayout与ViewPager绑定在一起
        course_newest_management_tab.setupWithViewPager(course_newest_management_vp);
        // With two pages the count is 2, so this branch runs. For example, type "2" selects the
        // 我的课表 tab.
        if (course_newest_management_tab.getTabCount() > 1) {
            if (type.equals("1")) {
                course_newest_management_tab.getTabAt(0).select();
            } else {
                course_newest_management_tab.getTabAt(1).select();
            }

        }
    }

}
