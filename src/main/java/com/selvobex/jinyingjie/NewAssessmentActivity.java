/*
 * Builds a three-tab test screen. initView reads an optional new_live_id from the launching intent
 * and calls initTablayout. initTablayout creates three fragments and hands each one the id as an
 * argument when it is non-empty. It then binds the fragments and their titles to a ViewPager,
 * which the TabLayout mirrors.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvobex.adapter.CourseAnswerVpAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.New_AssessFragment;
import com.selvobex.fragment.New_MonthFragment;
import com.selvobex.fragment.New_WeeklyFragment;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;

//新版测评
public class NewAssessmentActivity extends BaseActivity{

    private TabLayout course_newest_management_tab;
    private ViewPager course_newest_management_vp;
    /**
     * Entry i of fragments is paired with entry i of title by the adapter, so both lists must be
     * appended in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> title = new ArrayList<>();
    private CourseAnswerVpAdapter courseAnswerVpAdapter;
    private String new_live_id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.new_assessment, "测评考试");
        // The value is null when the intent has no such extra. TextUtils.isEmpty below treats null
        // and "" alike.
        new_live_id = getIntent().getStringExtra("new_live_id");
        course_newest_management_tab = (TabLayout) findViewById(R.id.course_newest_management_tab);
        course_newest_management_vp = (ViewPager) findViewById(R.id.course_newest_management_vp);
        initTablayout();
    }

    private void initTablayout() {
        title.add("入学测评");
        title.add("阶段周测");
        title.add("月度考试");
        New_AssessFragment aasessFragment = new New_AssessFragment();
        // When the id is null or empty the fragment gets no arguments Bundle at all, rather than
        // an empty one.
        if (!TextUtils.isEmpty(new_live_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("new_live_id", new_live_id);
            aasessFragment.setArguments(bundle);
        }
        New_WeeklyFragment weekFragment = new New_WeeklyFragment();
        if (!TextUtils.isEmpty(new_live_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("new_live_id", new_live_id);
            weekFragment.setArguments(bundle);
        }
        New_MonthFragment newTestFragment = new New_MonthFragment();
        if (!TextUtils.isEmpty(new_live_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("new_live_id", new_live_id);
            newTestFragment.setArguments(bundle);
        }
        fragments.add(aasessFragment);
        fragments.add(weekFragment);
        fragments.add(newTestFragment);
        // The adapter receives the child fragment manager's parent, getSupportFragmentManager,
        // together with both lists built above.
        courseAnswerVpAdapter = new CourseAnswerVpAdapter(
                getSupportFragmentManager(), fragments, title);
        course_newest_management_vp.setAdapter(courseAnswerVpAdapter);
        course_newest_management_tab.setupWithViewPager(course_newest_management_vp);
        // With three tabs the count is always above 1 here, so the first tab is explicitly
        // selected after setupWithViewPager.
        if (course_newest_management_tab.getTabCount() > 1) {
            course_newest_management_tab.getTabAt(0).select();
        }
    }

    @Override
    public void addOnClick() {
        // No views are registered, so onClick only has a default branch.
        ClickUtils.setClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            default:
                break;
        }
    }
}
