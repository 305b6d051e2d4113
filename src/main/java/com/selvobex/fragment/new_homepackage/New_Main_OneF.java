/*
 * Course page with five tab labels over a ViewPager of five page fragments, the third being
 * FreeListF. Labels tvN and underlines viewN belong to page N-1. Tapping a label logs an analytics
 * event with the tab's name and jumps to that page. Any page selection, from a tap or a swipe,
 * resets all labels in defultShow and then highlights the selected one. The pager adapter returns
 * pre-built fragments and keeps every created page.
 */
package com.selvobex.fragment.new_homepackage;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;

public class New_Main_OneF extends BaseFragment implements ViewPager.OnPageChangeListener {
    private View view;
    private ViewPager viewPager;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    /**
     * List order fixes the page index. It must match tv1..tv5 and the switch cases in
     * onPageSelected and onClick.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Replaced on each click and holds one entry, the tapped tab's name.
     */
    private HashMap<String, Object> map;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_main_one_f, container, false);
        return view;
    }

    @Override
    public void initView() {
        // The entry event is tracked each time initView runs.
        ZhugeSDK.getInstance().track(getContext(), "进入课程页面");
        fragments = new ArrayList<>();
        fragments.add(new ChoicenessF());
        fragments.add(new LiveListF());
        fragments.add(new FreeListF());
        fragments.add(new CoachinF());
        fragments.add(new BookListF());
        myView();
    }

    /**
     * Resets all five labels to 14sp black with hidden underlines before onPageSelected highlights
     * one.
     */
    private void defultShow() {
        tv1.setTextSize(14);
        tv1.setTextColor(getActivity().getResources().getColor(R.color.color_ff000000));
        view1.setVisibility(View.INVISIBLE);
        tv2.setTextSize(14);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.color_ff000000));
        view2.setVisibility(View.INVISIBLE);
        tv3.setTextSize(14);
        tv3.setTextColor(getActivity().getResources().getColor(R.color.color_ff000000));
        view3.setVisibility(View.INVISIBLE);
        tv4.setTextSize(14);
        tv4.setTextColor(getActivity().getResources().getColor(R.color.color_ff000000));
        view4.setVisibility(View.INVISIBLE);
        tv5.setTextSize(14);
        tv5.setTextColor(getActivity().getResources().getColor(R.color.color_ff000000));
        view5.setVisibility(View.INVISIBLE);
    }

    private void myView() {
        viewPager = (ViewPager) view.findViewById(R.id.mian_one_viewpager);
        tv1 = (TextView) view.findViewById(R.id.main_one_tv1);
        view1 = view.findViewById(R.id.main_one_view1);
        tv2 = (TextView) view.findViewById(R.id.main_one_tv2);
        view2 = view.findViewById(R.id.main_one_view2);
        tv3 = (TextView) view.findViewById(R.id.main_one_tv3);
        view3 = view.findViewById(R.id.main_one_view3);
        tv4 = (TextView) view.findViewById(R.id.main_one_tv4);
        view4 = view.findViewById(R.id.main_one_view4);
        tv5 = (TextView) view.findViewById(R.id.main_one_tv5);
        view5 = view.findViewById(R.id.main_one_view5);
        // Uses this fragment's child fragment manager, so page fragments are children of this
        // fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // ViewPager raises limits below 1 to 1, so one page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every label first so only one is highlighted. For example, position 2 leaves tv3
        // green at 18sp with view3 visible and the rest black at 14sp.
        defultShow();
        switch (position) {
            case 0:
                tv1.setTextColor(getResources().getColor(R.color.color_green02));
                tv1.setTextSize(18);
                view1.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv2.setTextColor(getResources().getColor(R.color.color_green02));
                tv2.setTextSize(18);
                view2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv3.setTextColor(getResources().getColor(R.color.color_green02));
                tv3.setTextSize(18);
                view3.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv4.setTextColor(getResources().getColor(R.color.color_green02));
                tv4.setTextSize(18);
                view4.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv5.setTextColor(getResources().getColor(R.color.color_green02));
                tv5.setTextSize(18);
                view5.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv1, tv2, tv3, tv4, tv5);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        map = new HashMap<>();
        switch (v.getId()) {
            case R.id.main_one_tv1: //精选
                map.put("导航栏名称", "精选");
                ZhugeSDK.getInstance().track(getActivity(), "课程界面-点击导航栏", map);
                // Passing false jumps without scroll animation. If the page changes, ViewPager
                // still calls onPageSelected, which restyles the labels.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.main_one_tv2:  //直播课程
                map.put("导航栏名称", "直播课程");
                ZhugeSDK.getInstance().track(getActivity(), "课程界面-点击导航栏", map);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.main_one_tv3: //免费课程
                map.put("导航栏名称", "免费课程");
                ZhugeSDK.getInstance().track(getActivity(), "课程界面-点击导航栏", map);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.main_one_tv4: //高端面授
                map.put("导航栏名称", "高端面授");
                ZhugeSDK.getInstance().track(getActivity(), "课程界面-点击导航栏", map);
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.main_one_tv5: //图书
                map.put("导航栏名称", "图书");
                ZhugeSDK.getInstance().track(getActivity(), "课程界面-点击导航栏", map);
                viewPager.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * Serves the fragments list by position through the child fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView instead of a new one. FragmentPagerAdapter
            // calls getItem only when its manager holds no fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不销毁页面，保留已创建的Fragment
        }
    }
}
