/*
 * Ranking screen with three tabs backed by one ViewPager. initView finds the tab labels and
 * underline views and registers the activity as page listener. getRankList then posts the
 * profession, subject and user ids with type 1. The parsed TkRankListE is placed into three
 * TikuRankF fragments that differ only in their "type" argument: 0, 1 or 2. Tapping a tab calls
 * setCurrentItem, and the resulting page change reaches onPageSelected, which recolours the tabs;
 * the pager therefore decides which tab is highlighted. The first tab is highlighted directly once
 * the adapter is set.
 */
package com.selvobex.tiku;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TkRankListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库 -> 排行榜
 */

public class TikuRankA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tab labels; indexes 0 to 2 match the pager pages.
     */
    private TextView tv_frag_0, tv_frag_1, tv_frag_2;
    /**
     * Underline bars under each tab. The selected one turns Main_Green and the others turn White.
     */
    private View view_frag_0, view_frag_1, view_frag_2;
    private ViewPager vp_frag;
    /**
     * Built only in the response callback. MyPagerAdapter reads it, so it must be filled before
     * the adapter is created.
     */
    private List<Fragment> fragmentList;
    private MyPagerAdapter adapter;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_ranklist, "排行榜");
        vp_frag = findViewById(R.id.viewpager_fragment);
        tv_frag_0 = findViewById(R.id.tv_frag_0);
        tv_frag_1 = findViewById(R.id.tv_frag_1);
        tv_frag_2 = findViewById(R.id.tv_frag_2);
        view_frag_0 = findViewById(R.id.view_frag_0);
        view_frag_1 = findViewById(R.id.view_frag_1);
        view_frag_2 = findViewById(R.id.view_frag_2);
        // Registered here so that every later page selection updates the tab colours.
        vp_frag.addOnPageChangeListener(this);

        //网络请求
        getRankList();
    }

    /**
     * 请求数据
     */
    private void getRankList() {
        RequestParams params = new RequestParams();
        params.put("professionid", SPManager.getTKProfessionId(this));
        // type is fixed at 1. The three tabs are all taken from this one response on the client
        // side.
        params.put("type", 1);
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TKRANK, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String str) {
                try {
                    TkRankListE entity = JSON.parseObject(str, TkRankListE.class);
                    // A new list for each response, filled with three fragments before the adapter
                    // that counts them is created.
                    fragmentList = new ArrayList<>();
                    TikuRankF fragment0 = new TikuRankF();
                    Bundle bundle0 = new Bundle();
                    bundle0.putInt("type", 0);
                    // Each fragment gets the same parsed entity as a Serializable. Only the "type"
                    // int decides which part of it the fragment shows.
                    bundle0.putSerializable("json", entity);
                    fragment0.setArguments(bundle0);
                    fragmentList.add(fragment0);

                    TikuRankF fragment1 = new TikuRankF();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 1);
                    bundle1.putSerializable("json", entity);
                    fragment1.setArguments(bundle1);
                    fragmentList.add(fragment1);

                    TikuRankF fragment2 = new TikuRankF();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 2);
                    bundle2.putSerializable("json", entity);
                    fragment2.setArguments(bundle2);
                    fragmentList.add(fragment2);

                    adapter = new MyPagerAdapter(getSupportFragmentManager());
                    // With three pages, a limit of 3 keeps every page's fragment alive on either
                    // side, so switching tabs does not rebuild them.
                    vp_frag.setOffscreenPageLimit(fragmentList.size());
                    vp_frag.setAdapter(adapter);
                    // Page 0 is shown without a selection event from the pager, so the first tab
                    // is coloured here.
                    selectOneFrag();
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String str, Throwable throwable) {
                super.onFailure(statusCode, headers, str, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Taps on the three tab labels go to onClick below.
        ClickUtils.setClickListener(this, tv_frag_0, tv_frag_1, tv_frag_2);
    }

    /**
     * Each select method calls cleanFrag first, so only one tab stays highlighted.
     */
    private void selectOneFrag() {
        cleanFrag();
        tv_frag_0.setTextColor(getResources().getColor(R.color.Main_Green));
        view_frag_0.setBackgroundResource(R.color.Main_Green);
    }

    private void selectTwoFrag() {
        cleanFrag();
        tv_frag_1.setTextColor(getResources().getColor(R.color.Main_Green));
        view_frag_1.setBackgroundResource(R.color.Main_Green);
    }

    private void selectThreeFrag() {
        cleanFrag();
        tv_frag_2.setTextColor(getResources().getColor(R.color.Main_Green));
        view_frag_2.setBackgroundResource(R.color.Main_Green);
    }

    /**
     * Sets every tab back to color_64 text and a White underline.
     */
    private void cleanFrag() {
        tv_frag_0.setTextColor(getResources().getColor(R.color.color_64));
        tv_frag_1.setTextColor(getResources().getColor(R.color.color_64));
        tv_frag_2.setTextColor(getResources().getColor(R.color.color_64));
        view_frag_0.setBackgroundResource(R.color.White);
        view_frag_1.setBackgroundResource(R.color.White);
        view_frag_2.setBackgroundResource(R.color.White);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first. Then the clicked id picks the page.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_frag_0:
                // Changing the page triggers onPageSelected, which recolours the tabs.
                vp_frag.setCurrentItem(0);
                break;
            case R.id.tv_frag_1:
                vp_frag.setCurrentItem(1);
                break;
            case R.id.tv_frag_2:
                vp_frag.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page index maps to the select method of the tab with the same index.
        switch (position) {
            case 0: //今日榜单
                selectOneFrag();
                break;
            case 1: //本周榜单
                selectTwoFrag();
                break;
            case 2: //学霸榜单
                selectThreeFrag();
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Viewpager适配器
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves the fragments from fragmentList by index. FragmentPagerAdapter keeps the created
         * fragments in the given manager.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The pager passes indexes below getCount, so i is 0 to 2 here.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            ILog.d("****TikuRankA***********182***************" + fragmentList.size());
            // 3 once the response has been handled.
            return fragmentList.size();
        }

    }
}
