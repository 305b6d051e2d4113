/*
 * Shows a study summary. initView binds the views and the share button, creates the datas list and
 * calls Mydata. Mydata posts to Address.MYSTUDENTSITUATION; its callback sets the motto and date
 * and adds up to three CircleBar.Data segments for live classes, free videos and practice. A
 * segment is added only when its duration and the total are both non-zero, and getDouble gives its
 * percentage. The callback then hands the total and the segments to the circle bar and fills the
 * attendance and practice counts. The share button fetches share content from
 * Address.MYSTUDENTSHARE and opens it with ShareUtils.
 */
package com.selvobex.jinyingjie;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.MyClassAnalysisE;
import com.selvobex.entity.MyStudentShareE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ShareUtils;
import com.selvobex.view.CircleBar;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyClassAnalysis extends BaseActivity  {
    private TextView time;
    private TextView aphorism;
    private CircleBar circlebar;
    private TextView topicnum;
    private TextView cqnum;
    /**
     * Segments for the circle bar; the callback appends to this list, so it must exist before
     * Mydata runs.
     */
    private List<CircleBar.Data> datas;
    private TextView fenxiang;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.myclassanalysis_layout, "我的学情");
        myView();
        // Created after myView and before Mydata because the callback appends to it.
        datas = new ArrayList<>();
        Mydata();
    }

    private void Mydata() {
        HH.init(Address.MYSTUDENTSITUATION).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                MyClassAnalysisE MyClassAnalysisE = JSON.parseObject(json, MyClassAnalysisE.class);
                if (MyClassAnalysisE.isSuccess()) {
                    aphorism.setText(MyClassAnalysisE.getEntity().getMotto());
                    time.setText(MyClassAnalysisE.getEntity().getDate());
                    // Checking the total keeps zero out of getDouble's divisor, and a
                    // zero-duration category gets no segment at all.
                    if (MyClassAnalysisE.getEntity().getLiveDuration() != 0 && MyClassAnalysisE.getEntity().getTotalDuration() != 0) {
                        datas.add(new CircleBar.Data("看直播课程", getDouble(MyClassAnalysisE.getEntity().getLiveDuration(), MyClassAnalysisE.getEntity().getTotalDuration()), getResources().getColor(R.color.blue)));
                    }
                    if (MyClassAnalysisE.getEntity().getVideoDuration() != 0 && MyClassAnalysisE.getEntity().getTotalDuration() != 0) {
                        datas.add(new CircleBar.Data("看免费网课", getDouble(MyClassAnalysisE.getEntity().getVideoDuration(), MyClassAnalysisE.getEntity().getTotalDuration()), getResources().getColor(R.color.Main_Green)));
                    }
                    if (MyClassAnalysisE.getEntity().getPracticeDuration() != 0 && MyClassAnalysisE.getEntity().getTotalDuration() != 0) {
                        datas.add(new CircleBar.Data("做题", getDouble(MyClassAnalysisE.getEntity().getPracticeDuration(), MyClassAnalysisE.getEntity().getTotalDuration()), getResources().getColor(R.color.Orange)));
                    }
                    // The total duration goes to the bar with the unit "小时" and a
                    // DecelerateInterpolator; the segment list is set afterwards.
                    circlebar.setPercentData(MyClassAnalysisE.getEntity().getTotalDuration(), "小时", new DecelerateInterpolator());
                    circlebar.setData(datas);

                    Spannable span = new SpannableString("" + MyClassAnalysisE.getEntity().getAttendanceCount());
                    span.setSpan(new RelativeSizeSpan(15), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cqnum.setText(span + "节直播");

                    Spannable span1 = new SpannableString("" + MyClassAnalysisE.getEntity().getPracticeCount());
                    span1.setSpan(new RelativeSizeSpan(15), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topicnum.setText(span1 + "道");

                }
            }
        }).post();
    }


    /**
     * Gives the share of d in d1 as a whole percent: it divides as floats, multiplies by 100 and
     * truncates, so 3 and 8 give 37.
     */
    public int getDouble(int d, int d1) {
        Float aa = Float.valueOf(d);


        return (int) (aa / Float.valueOf(d1) * 100);

    }


    private void myView() {
        time = (TextView) findViewById(R.id.myclassanalysis_time);
        aphorism = (TextView) findViewById(R.id.myclassanalysis_aphorism);
        circlebar = (CircleBar) findViewById(R.id.myclassanalysis_circlebar);
        topicnum = findViewById(R.id.myclassanalysis_topicnum);
        cqnum = findViewById(R.id.myclassanalysis_cqnum);

        fenxiang = findViewById(R.id.fenxiang);
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareUtils();
            }
        });
    }

    private void shareUtils() {
        //我的学生分享

        RequestParams params = new RequestParams();
        // Fixed type and id that select the share content for this screen.
        params.put("type", "myStudentSituation");
        params.put("id", "11");

        HH.init(Address.MYSTUDENTSHARE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                MyStudentShareE jsonData = JSON.parseObject(json, MyStudentShareE.class);

                // Here success arrives as a string, and Boolean.parseBoolean treats only "true"
                // (in any case) as true; null or any other value means no share dialog.
                if (Boolean.parseBoolean(jsonData.getSuccess())) {
                    new ShareUtils(MyClassAnalysis.this, jsonData.getEntity()).showWithNet(1, jsonData.getEntity());
                }
            }
        }).post();

    }


    @Override
    public void addOnClick() {
    }

}
