/*
 * Hosts three points pages in a ViewPager. initView creates IntegrationFragment,
 * CexchangeFragement and RecordFragment in a fixed order, binds each tab's layout, text and
 * underline view, and attaches MyPagerAdapter, which serves fragments from fragmentList by index.
 * Tapping a tab layout moves the pager to the matching index, and the page-change callback
 * recolors the tabs, so tab taps and swipes end in the same highlight path. The index order, 0
 * integration, 1 cexchange, 2 record, must match across fragmentList, onClick and onPageSelected.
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
import com.selvobex.fragment.CexchangeFragement;
import com.selvobex.fragment.IntegrationFragment;
import com.selvobex.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPoints extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout integration_layout,cexchange_layout,record_layout;
    private TextView integration_tx,cexchange_tx,record_tx;
    private View integration_view,cexchange_view,record_view;
    private ViewPager integral_pager;

    /**
     * Pager pages in index order; the adapter reads from it directly, so it must be filled before
     * setAdapter.
     */
    private List<Fragment> fragmentList;

    private IntegrationFragment integrationFragment;
    private CexchangeFragement cexchangeFragement;
    private RecordFragment recordFragment;

    private MyPagerAdapter adapter;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_points,"积分兑换");

        fragmentList = new ArrayList<>();
        integrationFragment  = new IntegrationFragment();
        cexchangeFragement  = new CexchangeFragement();
        recordFragment  = new RecordFragment();
        fragmentList.add(integrationFragment);
        fragmentList.add(cexchangeFragement);
        fragmentList.add(recordFragment);

        integration_layout = (LinearLayout) findViewById(R.id.integration_layout);
        integration_tx = (TextView) findViewById(R.id.integration_tx);
        integration_view = findViewById(R.id.integration_view);

        cexchange_layout = (LinearLayout) findViewById(R.id.cexchange_layout);
        cexchange_tx = (TextView) findViewById(R.id.cexchange_tx);
        cexchange_view = findViewById(R.id.cexchange_view);

        record_layout = (LinearLayout) findViewById(R.id.record_layout);
        record_tx = (TextView) findViewById(R.id.record_tx);
        record_view = findViewById(R.id.record_view);

        integral_pager = (ViewPager) findViewById(R.id.integral_pager);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // An offscreen limit equal to the fragment count (3) keeps every page alive once created,
        // so switching tabs does not rebuild fragments.
        integral_pager.setOffscreenPageLimit(fragmentList.size());
        integral_pager.setAdapter(adapter);

        // onPageSelected is not called for the initial page 0, so the first tab's starting look
        // comes from the layout.
        integral_pager.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        // Passing this works because the activity is a click listener through BaseActivity, whose
        // onClick is overridden below.
        integration_layout.setOnClickListener(this);
        cexchange_layout.setOnClickListener(this);
        record_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so any click handling in BaseActivity still applies to these
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.integration_layout:
                // setCurrentItem fires onPageSelected only when the page changes, which updates
                // the colors; tapping the tab already selected changes nothing.
                integral_pager.setCurrentItem(0);
                break;
            case R.id.cexchange_layout:
                integral_pager.setCurrentItem(1);
                break;
            case R.id.record_layout:
                integral_pager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 fall to default and leave the colors unchanged.
        switch (position) {
            case 0:
                setIntegration();
                break;
            case 1:
                setCexchange();
                break;
            case 2:
                setRecord();
                break;
            default:

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    
    /**
     * Serves indices 0 to fragmentList.size()-1 and returns the instances built in initView rather
     * than new ones.
     */
    class MyPagerAdapter extends FragmentPagerAdapter{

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

    /**
     * Each of the three setters paints the chosen tab's text and underline Main_Green and resets
     * the other two to color_64 text and a color_f5 underline, so exactly one tab looks selected.
     */
    private void setIntegration() {
        integration_tx.setTextColor(getResources().getColor(R.color.Main_Green));
        cexchange_tx.setTextColor(getResources().getColor(R.color.color_64));
        record_tx.setTextColor(getResources().getColor(R.color.color_64));

        integration_view.setBackgroundResource(R.color.Main_Green);
        cexchange_view.setBackgroundResource(R.color.color_f5);
        record_view.setBackgroundResource(R.color.color_f5);

    }

    private void setCexchange() {
        integration_tx.setTextColor(getResources().getColor(R.color.color_64));
        cexchange_tx.setTextColor(getResources().getColor(R.color.Main_Green));
        record_tx.setTextColor(getResources().getColor(R.color.color_64));

        integration_view.setBackgroundResource(R.color.color_f5);
        cexchange_view.setBackgroundResource(R.color.Main_Green);
        record_view.setBackgroundResource(R.color.color_f5);
        
    }

    private void setRecord() {
        integration_tx.setTextColor(getResources().getColor(R.color.color_64));
        cexchange_tx.setTextColor(getResources().getColor(R.color.color_64));
        record_tx.setTextColor(getResources().getColor(R.color.Main_Green));

        integration_view.setBackgroundResource(R.color.color_f5);
        cexchange_view.setBackgroundResource(R.color.color_f5);
        record_view.setBackgroundResource(R.color.Main_Green);        
    }
}
