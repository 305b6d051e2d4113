/*
 * Shows a question-by-question analysis in a pager, loading the questions from one of two
 * addresses chosen by the int extra type, which defaults to 3. For type below 2 it sends
 * practice_id, type and exam_id to the student-do-question address and collects the questions in
 * preViewListES; otherwise it sends class_id, task_id and exam_id to the student-details address
 * and collects them in preViewES. Each page is an AnswerReportDeilsF whose arguments hold only its
 * index. After a successful response the pager is built, opened at the position extra, and a
 * counter shows the current page out of the total; an unsuccessful result shows the server message
 * and closes the screen.
 */
package com.selvobex.jinyingjie;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ReportDeilsE;
import com.selvobex.entity.Student_DoQuestionE;
import com.selvobex.fragment.AnswerReportDeilsF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class AnswerReportDeilsA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private NoScrollViewPager job_vip;
    /**
     * Raw list of page fragments handed to TiViewPageAdpt; created in myView and filled in the
     * response callbacks.
     */
    private ArrayList fragmentList;
    private TextView num;
    public ArrayList<ReportDeilsE.EntityBean> preViewES;//答题
    private ReportDeilsE preViewE;
    public ArrayList<Student_DoQuestionE.EntityBean.QuestionInfoBean> preViewListES;//练习
    /**
     * Page to open first, from the position extra with default 0; also the starting value for the
     * counter text.
     */
    private int position;
    private String class_id;
    private String task_id;
    private String exam_id;
    private String id;
    /**
     * Selects the address used in myData and the list that the counter counts in onPageSelected.
     */
    public int type;
    private int practice_id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.job_details, "题目解析");
        class_id = getIntent().getStringExtra("class_id");
        task_id = getIntent().getStringExtra("task_id");
        exam_id = getIntent().getStringExtra("exam_id");
        position = getIntent().getIntExtra("position", 0);
        practice_id = getIntent().getIntExtra("practice_id", 0);
        type = getIntent().getIntExtra("type", 3);
        // Both lists are created before the request so the callbacks have somewhere to add the
        // questions.
        preViewES = new ArrayList<>();
        preViewListES = new ArrayList<>();
        // myView must run before myData because it creates fragmentList and binds the pager and
        // counter that the callbacks use.
        myView();
        myData(type);

    }

    /**
     * 获取数据
     */
    private void myData(int type) {
        RequestParams params = new RequestParams();
        // Example: type 0 or 1 takes this branch and is sent as show_analysis_type; the default 3
        // takes the else branch.
        if (type < 2) {
            params.put("practice_id", practice_id);
            params.put("show_analysis_type", type);
            params.put("exam_id", exam_id);
            HH.init(Address.STUDENTDOQUESTION, params).call(new EntityHttpResponseHandler(this) {
                // The pager gets no adapter until the response arrives, so it stays empty while
                // the request is in flight.
                private TiViewPageAdpt adpt;

                @Override
                public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(code, headers, responseString, throwable);
                }

                @Override
                public void callBack(String s) {
                    Student_DoQuestionE preViewE = JSON.parseObject(s, Student_DoQuestionE.class);
                    if (preViewE.isSuccess()) {
                        preViewListES.addAll(preViewE.getEntity().getQuestionInfo());
                        // One fragment per question, each given only its index under the key
                        // posit.
                        for (int i = 0; i < preViewE.getEntity().getQuestionInfo().size(); i++) {
                            AnswerReportDeilsF frag = new AnswerReportDeilsF();
                            Bundle bundle = new Bundle();
                            bundle.putInt("posit", i);
                            frag.setArguments(bundle);
                            fragmentList.add(frag);
                        }
                        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
                        job_vip.setAdapter(adpt);
                        // Opens the page the caller asked for; this runs before the page listener
                        // is attached, so the counter for this first page is set by hand two lines
                        // below.
                        job_vip.setCurrentItem(position);
                        job_vip.setOffscreenPageLimit(1);
                        // Example: position 2 with 10 questions shows 3/10, because position + 1
                        // is added as ints before the string is joined.
                        num.setText(position + 1 + "/" + preViewListES.size());
                        // Attached last, so each later page change updates the counter through
                        // onPageSelected.
                        job_vip.setOnPageChangeListener(AnswerReportDeilsA.this);
                    } else {
                        ToastUtil.show(AnswerReportDeilsA.this, preViewE.getMessage(), Toast.LENGTH_LONG);
                        finish();
                    }
                }
            }).post();
        } else {
            params.put("class_id", class_id);
            params.put("task_id", task_id);
            params.put("exam_id", exam_id);
            HH.init(Address.STUDENTDEILS, params).call(new EntityHttpResponseHandler(this) {
                private TiViewPageAdpt adpt;

                @Override
                public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(code, headers, responseString, throwable);
                }

                @Override
                public void callBack(String s) {
                    preViewE = JSON.parseObject(s, ReportDeilsE.class);
                    if (preViewE.isSuccess()) {//成功
                        preViewES.addAll(preViewE.getEntity());
                        // The loop runs over preViewES, which started empty, so its size equals
                        // the number of entities just added.
                        for (int i = 0; i < preViewES.size(); i++) {
                            AnswerReportDeilsF frag = new AnswerReportDeilsF();
                            Bundle bundle = new Bundle();
                            bundle.putInt("posit", i);
                            frag.setArguments(bundle);
                            fragmentList.add(frag);
                        }
                        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
                        job_vip.setAdapter(adpt);
                        job_vip.setCurrentItem(position);
                        job_vip.setOffscreenPageLimit(1);
                        num.setText(position + 1 + "/" + preViewES.size());
                        job_vip.setOnPageChangeListener(AnswerReportDeilsA.this);
                    } else {
                        // On an unsuccessful result the screen closes, so an empty pager is not
                        // left on screen.
                        ToastUtil.show(AnswerReportDeilsA.this, preViewE.getMessage(), Toast.LENGTH_LONG);
                        finish();
                    }
                }
            }).post();
        }
    }

    @Override
    public void addOnClick() {

    }

    private void myView() {
        fragmentList = new ArrayList<>();
        num = (TextView) findViewById(R.id.num);
        job_vip = (NoScrollViewPager) findViewById(R.id.job_vip);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Example: with type 3 and page index 4 selected, the text becomes 5/ followed by the size
        // of preViewES.
        if (type > 2) {
            num.setText(i + 1 + "/" + preViewES.size());
        } else {
            num.setText(i + 1 + "/" + preViewListES.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
