/*
 * Shows an answer report as two swipeable pages, a subject report fragment and a student report
 * fragment, switched by swiping or by tapping one of two header tabs. initView reads the intent
 * extras into public fields, binds the views (which also creates the fragment list), fills the
 * list, then attaches the pager adapter and registers this activity as page listener. Tapping a
 * tab moves the pager. Each page selection recolours the headers so that only the chosen tab is
 * green with its underline shown.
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
import com.selvobex.fragment.Student_ReportF;
import com.selvobex.fragment.Subject_ReportF;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;

/**
 * Description:答题报告
 */
public class AnswerReportA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Filled from the launching intent in getintentData; the string fields stay null when an extra
     * is missing, while practice_id falls back to 0.
     */
    public String class_id;
    public String id;
    public String exam_id;
    public int practice_id;
    private ViewPager amswera_vip;
    private LinearLayout xueyuan_ll;
    private LinearLayout timu_ll;
    private TextView timu;
    private TextView xueyuan;
    private View timu_view;
    private View xueyuan_view;
    /**
     * Pages of the pager in order, with index 0 the subject report and index 1 the student report;
     * AnswerAdapter serves positions and the page count straight from it.
     */
    private ArrayList<Fragment> list;

    @Override
    public void initView() {
        getintentData();
        setContentViewWhileBar(R.layout.answera, "答题报告");
        // myView creates the list, so it has to run before the two add calls below.
        myView();
        // Order matters: the tab clicks in onClick and the cases in onPageSelected both assume
        // subject at 0 and student at 1.
        list.add(new Subject_ReportF());
        list.add(new Student_ReportF());
        amswera_vip.setAdapter(new AnswerAdapter(getSupportFragmentManager()));
        amswera_vip.setOnPageChangeListener(this);
    }

    public void getintentData() {
        class_id = getIntent().getStringExtra("class_id");
        id = getIntent().getStringExtra("id");
        exam_id = getIntent().getStringExtra("exam_id");
        practice_id = getIntent().getIntExtra("practice_id",0);
    }

    private void myView() {
        list = new ArrayList<>();
        timu = (TextView) findViewById(R.id.timu);
        timu_view = findViewById(R.id.timu_view);
        xueyuan = (TextView) findViewById(R.id.xueyuan);
        xueyuan_view = findViewById(R.id.xueyuan_view);
        amswera_vip = (ViewPager) findViewById(R.id.amswera_vip);
        timu_ll = (LinearLayout) findViewById(R.id.timu_ll);
        xueyuan_ll = (LinearLayout) findViewById(R.id.xueyuan_ll);
    }

    /**
     * Resets both tabs to grey with the underline hidden, so onPageSelected can then highlight
     * exactly one of them.
     */
    private void initializeView() {
        timu.setTextColor(getResources().getColor(R.color.color_ccc));
        timu_view.setVisibility(View.GONE);

        xueyuan.setTextColor(getResources().getColor(R.color.color_ccc));
        xueyuan_view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.timu_ll:
                // When the item actually changes, the pager calls onPageSelected, which updates
                // the tab colours.
                amswera_vip.setCurrentItem(0);
                break;
            case R.id.xueyuan_ll:
                amswera_vip.setCurrentItem(1);
                break;

        }
    }

    @Override
    public void addOnClick() {
        // Only the two tab rows are registered, and onClick handles exactly their ids.
        ClickUtils.setClickListener(this, timu_ll, xueyuan_ll);
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageSelected(int arg0) {
        // Example: swiping to page 1 greys both tabs here, then case 1 turns the student tab green
        // and shows its underline.
        initializeView();
        switch (arg0) {
            case 0:
                timu.setTextColor(getResources().getColor(R.color.color_green));
                timu_view.setVisibility(View.VISIBLE);
                break;
            case 1:
                xueyuan.setTextColor(getResources().getColor(R.color.color_green));
                xueyuan_view.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Holds no data of its own; each page is whatever fragment sits at that index of the
     * activity's list.
     */
    class AnswerAdapter extends FragmentPagerAdapter {
        public AnswerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
