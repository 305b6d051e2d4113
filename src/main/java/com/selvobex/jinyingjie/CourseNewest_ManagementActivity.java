/*
 * Builds a three-tab question-and-answer screen with one Ask_ManagementFragment per tab title,
 * each told its index through a position argument. The fragments are shown in a ViewPager linked
 * to a TabLayout. The adapter receives both lists, and setupWithViewPager builds the tabs from the
 * pager.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvobex.adapter.CourseAnswerVpAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.Ask_ManagementFragment;

import java.util.ArrayList;

public class CourseNewest_ManagementActivity extends BaseActivity {
    private TabLayout course_newest_management_tab;
    private ViewPager course_newest_management_vp;
    /**
     * Both lists start empty and are only appended to, so initTablayout must run once per instance
     * or tabs would be duplicated.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CourseAnswerVpAdapter courseAnswerVpAdapter;
    private ArrayList<String> title = new ArrayList<>();

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_course_newest__management, "我的问答");
        course_newest_management_tab =findViewById(R.id.course_newest_management_tab);
        course_newest_management_vp = findViewById(R.id.course_newest_management_vp);
        initTablayout();
    }

    @Override
    public void addOnClick() {

    }
    private void initTablayout(){
        title.add("提问");
        title.add("回答");
        title.add("想问");
        for (int i=0;i<title.size();i++){
            Ask_ManagementFragment ask_managementFragment = new Ask_ManagementFragment();
            Bundle bundle = new Bundle();
            // Position i matches title index i, so the fragment for 回答 receives 1.
            bundle.putInt("position",i);
            ask_managementFragment.setArguments(bundle);
            fragments.add(ask_managementFragment);
        }
        courseAnswerVpAdapter = new CourseAnswerVpAdapter(getSupportFragmentManager(),fragments,title);
        course_newest_management_vp.setAdapter(courseAnswerVpAdapter);
        course_newest_management_tab.setupWithViewPager(course_newest_management_vp);
        // With three titles this is always true, so tab 0 is selected explicitly after linking.
        if (course_newest_management_tab.getTabCount() > 1) {
            course_newest_management_tab.getTabAt(0).select();
        }
    }
}
