/*
 * Shows a community screen: a two-tab pager whose pages CommonTabPagerAdapter obtains by calling
 * back into getFragment, plus buttons to ask a question and to open notes. initView logs a
 * ZhugeSDK page event, binds views from the layout built in getLayoutView, creates the adapter on
 * the child fragment manager with two tab titles, and links the TabLayout to the pager.
 * getFragment returns Community_OneF for position 0 and Community_TwoF for any other position.
 * Asking needs LoginUtils.showLoginDialog to return true, while opening notes does not.
 */
package com.selvobex.fragment.new_homepackage;

import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sliderlibrary.SliderLayout;
import com.selvobex.adapter.CommonTabPagerAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.QuestionListEntity;
import com.selvobex.fragment.Community_OneF;
import com.selvobex.fragment.Community_TwoF;
import com.selvobex.jinyingjie.QuestionCreateActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.note.MyNotesActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.NoScrollListView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class New_ThreeF extends BaseFragment implements CommonTabPagerAdapter.TabPagerListener {
    private View view;
    private ImageView student_banner;
    private NoScrollListView student_list;
    ImageView iv_ask;
    private TextView tv_title2_right;
    int page = 0;
    private SliderLayout banner;
    View headview;
    private TabLayout tabLayout;
    private CoordinatorLayout coordinatorLayout;
    private ArrayList<Fragment> fragmentlist;
    MyAdapter adapter;
    private List<QuestionListEntity.Entity> listEntity;
    private String itemId = "";
    private int item = 0;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_community, container, false);
        return view;
    }
    @Override
    public void initView() {
        ZhugeSDK.getInstance().track(this.getContext(),"进入社区页面");
        listEntity = new ArrayList<>();
        fragmentlist = new ArrayList<>();
        tv_title2_right = (TextView) view.findViewById(R.id.tv_title2_right);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.community_vip);
        iv_ask = (ImageView) view.findViewById(R.id.iv_community_ask);
        ImageView couter_to_top = (ImageView) view.findViewById(R.id.iv_community_zhiding);
        couter_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Community_OneF().smoothMoveToPosition(0);
                new Community_TwoF().smoothMoveToPosition(0);
            }
        });
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        banner = (SliderLayout) view.findViewById(R.id.one_banner);
        // The adapter gets a page count of 2 and one title per page, on this fragment's child
        // manager so the pages nest inside it. The listener is set before the adapter is attached,
        // which is when the pager starts asking for pages.
        CommonTabPagerAdapter fragmentAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), 2, Arrays.asList("动态", "精华"), getContext());
        fragmentAdapter.setListener(this);
        viewPager.setAdapter(fragmentAdapter);
        // Tabs are built from the pager's adapter and stay in sync with swipes. MODE_FIXED gives
        // both tabs equal width instead of a scrolling strip.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment = null;
        HashMap<String,Object> hashMap=new HashMap<>();
        if (position == 0) {
            hashMap.put("导航栏名称","动态");
            ZhugeSDK.getInstance().track(getActivity(),"社区界面-点击导航栏",hashMap);
            fragment = Community_OneF.newInstance(position);
        } else{
            hashMap.put("导航栏名称","精华");
            ZhugeSDK.getInstance().track(getActivity(),"社区界面-点击导航栏",hashMap);
            fragment = Community_TwoF.newInstance(position);
        }
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, iv_ask, tv_title2_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches the two views registered in addOnClick.
        switch (v.getId()) {
            case R.id.iv_community_ask:
                // QuestionCreateActivity opens only when LoginUtils.showLoginDialog returns true.
                if (LoginUtils.showLoginDialog(getActivity())) {
                    startActivity(new Intent(getActivity(), QuestionCreateActivity.class));
                }
                break;
            case R.id.tv_title2_right:
                Intent intent = new Intent(getActivity(), MyNotesActivity.class);
                // Notes open without a login check, and the event is tracked before the activity
                // starts.
                ZhugeSDK.getInstance().track(getActivity(),"进入我的笔记页面");
                startActivity(intent);
                break;
        }
    }


    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }
    }
}
