/*
 * Loads a list of items with the YULANWORK request and shows one swipeable page per item. It opens
 * at the index passed in the launching intent and keeps a "current/total" counter in step with the
 * selected page. initView reads the intent extras, creates the empty lists and calls myView before
 * myData, because the network callback fills fragmentList and uses job_vip and num. Each
 * Job_DetailsF gets only its index in a Bundle. The public preViewES list is filled before the
 * adapter is attached.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.PreViewE;
import com.selvobex.entity.Student_DoQuestionE;
import com.selvobex.fragment.Job_DetailsF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ILog;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Job_DetailsA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager job_vip;
    private int position;
    private ArrayList fragmentList;
    private PreViewE preViewE;
    /**
     * Filled from the response entity before any page fragment is attached. The counter's total is
     * its size.
     */
    public ArrayList<PreViewE.EntityBean> preViewES;
    public ArrayList<Student_DoQuestionE.EntityBean.QuestionInfoBean> preViewListE;
    private TextView num;
    private String id;
    private int practice_id;
    private String class_id, exam_id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.job_details, "题目解析");
        id = getIntent().getStringExtra("id");
        class_id = getIntent().getStringExtra("class_id");
        exam_id = getIntent().getStringExtra("exam_id");
        practice_id = getIntent().getIntExtra("practice_id", 0);
        // Zero-based index of the page to open. It defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        ILog.d("********48******" + position);
        preViewES = new ArrayList<>();
        preViewListE = new ArrayList<>();
        // myView must run first: it creates fragmentList and finds job_vip and num, which the
        // callback started by myData touches.
        myView();
        myData(id);
    }

    private void myData(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.YULANWORK, params).call(new EntityHttpResponseHandler(this) {
            private TiViewPageAdpt adpt;

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String mStringUtil) {
                // On success this appends the entities, builds one fragment per entity with its
                // index i stored under "position", and only then attaches the adapter. On failure
                // nothing is shown.
                preViewE = JSON.parseObject(mStringUtil, PreViewE.class);
                if (preViewE.isSuccess()) {
                    preViewES.addAll(preViewE.getEntity());
                    for (int i = 0; i < preViewE.getEntity().size(); i++) {
                        Job_DetailsF fragment = new Job_DetailsF();
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                    adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
                    job_vip.setAdapter(adpt);
                    // Set after setAdapter so the requested page exists. For example, position 2
                    // with 5 entities opens the third page and the counter reads 3/5.
                    job_vip.setCurrentItem(position);
                    job_vip.setOffscreenPageLimit(1);
                    num.setText((position + 1) + "/" + preViewES.size());
                    // The listener is registered only here, after a successful load, so page
                    // changes update the counter only once the total is known.
                    job_vip.setOnPageChangeListener(Job_DetailsA.this);
                }
            }
        }).post();
    }

    private void myView() {
        fragmentList = new ArrayList();
        num = (TextView) findViewById(R.id.num);
        job_vip = (ViewPager) findViewById(R.id.job_vip);
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Turns the zero-based page index into a 1-based counter, so page 0 of 4 shows "1/4".
        num.setText((i + 1) + "/" + preViewES.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
