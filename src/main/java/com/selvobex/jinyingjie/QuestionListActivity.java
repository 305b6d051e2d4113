/*
 * Hosts two community fragments in a swipeable pager under a title bar reading "干货笔记", with "我的笔记"
 * as the right-hand text. initView creates Community_OneF and Community_TwoF, stores them in
 * fragmentlist and hands that list to MyAdapter, so page 0 and page 1 are those exact instances.
 * The top button calls smoothMoveToPosition(0) on both fragments directly. onPageSelected restyles
 * the two tab labels by first resetting both through defultShow and then highlighting the one at
 * the selected position.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvobex.application.BaseActivity;
import com.selvobex.fragment.Community_OneF;
import com.selvobex.fragment.Community_TwoF;
import com.selvobex.utils.ClickUtils;

import java.util.ArrayList;

/**
 * 问答
 */
public class QuestionListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private ViewPager community_vip;
    private ArrayList<Fragment> fragmentlist;
    private MyAdapter myPagerAdapter;
    private Community_OneF community_oneF;
    private Community_TwoF community_twoF;
    private ImageView zhiding;
    ImageView iv_ask;
    private TextView community_dynamic, community_essence;
    private View community_dynamic_view1, community_essence_view1;

    int page = 0;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_community, "干货笔记");
        tv_while_right.setText("我的笔记");
        community_vip = findViewById(R.id.viewPager_communityClassification);
        zhiding = findViewById(R.id.iv_community_zhiding);
        iv_ask = findViewById(R.id.iv_community_ask);
        fragmentlist = new ArrayList<>();
        community_oneF = new Community_OneF();
        community_twoF = new Community_TwoF();
        // The order here fixes the page indexes: Community_OneF is page 0 and Community_TwoF is
        // page 1. The list must be filled before setAdapter, because getCount reads its size.
        fragmentlist.add(community_oneF);
        fragmentlist.add(community_twoF);
        FragmentManager manager = getSupportFragmentManager();
        myPagerAdapter = new MyAdapter(manager);
        community_vip.setAdapter(myPagerAdapter);
        community_vip.setCurrentItem(0);
        // With only two pages, a limit of 1 keeps the hidden neighbour alive, so both fragments
        // stay created and the top button can reach either one.
        community_vip.setOffscreenPageLimit(1);
    }

    /**
     * Returns the prebuilt fragments from fragmentlist instead of creating new ones in getItem;
     * the page count follows the list size, which is 2 here.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int arg0) {
            return fragmentlist.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,iv_ask,tv_while_right,community_dynamic,community_essence);
        // Each tap asks both page fragments to scroll to the top.
        zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                community_oneF.smoothMoveToPosition( 0);
                community_twoF.smoothMoveToPosition( 0);
            }
        });
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Resetting both labels first means only the selected tab ends up highlighted. Positions
        // other than 0 and 1 leave both labels in the reset state.
        defultShow();
        switch (position) {
            case 0:
                community_dynamic.setTextColor(getResources().getColor(R.color.text_colors));
                community_dynamic.setTextSize(16);
                community_dynamic_view1.setVisibility(View.VISIBLE);
                break;
            case 1:
                community_essence.setTextColor(getResources().getColor(R.color.text_colors));
                community_essence.setTextSize(16);
                community_essence_view1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns both tab labels to 16sp in the unselected color. Their underline views are hidden
     * with INVISIBLE, which keeps their layout space so the bar does not shift.
     */
    private void defultShow() {
        community_dynamic.setTextSize(16);
        community_dynamic.setTextColor(getResources().getColor(R.color.color_ff333333));
        community_dynamic_view1.setVisibility(View.INVISIBLE);
        community_essence.setTextSize(16);
        community_essence.setTextColor(getResources().getColor(R.color.color_ff333333));
        community_essence_view1.setVisibility(View.INVISIBLE);
    }
}
