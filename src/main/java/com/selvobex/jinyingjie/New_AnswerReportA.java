/*
 * Shows the answer report for the practice record id passed in the intent. initView binds the
 * views and immediately requests the report, and the callback fills the accuracy ring, the totals
 * line and a level-specific set of icons, captions and share texts. The share button logs an
 * analytics event and then fetches share-link data, passing the title and text chosen by the level
 * to the share sheet. The other two buttons forward the same incoming intent, with extras added,
 * to the practice screen or the analysis screen.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AnswerReportBean;
import com.selvobex.entity.TiKuShareBeans;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.ProgressRing;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class New_AnswerReportA extends BaseActivity {
    private ImageView topic_end_report_imageView_userType;
    private ImageView topic_end_report_imageView_one;
    private ImageView topic_end_report_imageView_two;
    private ImageView topic_end_report_imageView_three;
    private TextView topic_end_report_keep_trying;
    private TextView topic_end_report_conclusion;
    private ProgressRing topic_end_report_circleProgress;
    private TextView tv_tv_Accuracy;
    private Button topic_end_report_bt_share;
    private Button topic_end_report_bt_look_answer;
    /**
     * Holds the launching intent, which both navigation buttons reuse as their outgoing intent, so
     * extras put on it by one tap remain for the next.
     */
    private Intent intent;
    private Button btn_Viewresolution;
    private String subjectId;
    /**
     * Defaults to 0 when the extra is missing, and this value is sent unchanged both in the report
     * request and as the analysis extra.
     */
    private int record_id;
    /**
     * The practice type is not used here and is only handed back to FastPractice as "type".
     */
    private int mType;
    /**
     * The share title, and mContext below, the share text, are set only by the level switch in the
     * report callback; both stay null until the report loads, or when the level falls outside 0 to
     * 3.
     */
    private String title;
    private String mContext;
    private String tiku_type;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.answerreporta, "答题报告");
        intent = getIntent();
        subjectId = intent.getStringExtra("subjectId");
        record_id = intent.getIntExtra("record_id", 0);
        mType = intent.getIntExtra("type", 0);
        tiku_type = intent.getStringExtra("tiku_type");
        topic_end_report_imageView_userType = (ImageView) findViewById(R.id.topic_end_report_imageView_userType);
        topic_end_report_imageView_one = (ImageView) findViewById(R.id.topic_end_report_imageView_one);
        topic_end_report_imageView_two = (ImageView) findViewById(R.id.topic_end_report_imageView_two);
        topic_end_report_imageView_three = (ImageView) findViewById(R.id.topic_end_report_imageView_three);
        topic_end_report_keep_trying = (TextView) findViewById(R.id.topic_end_report_keep_trying);
        topic_end_report_conclusion = (TextView) findViewById(R.id.topic_end_report_conclusion);
        topic_end_report_circleProgress = (ProgressRing) findViewById(R.id.topic_end_report_circleProgress);
        tv_tv_Accuracy = (TextView) findViewById(R.id.tv_tv_Accuracy);

        topic_end_report_bt_share = (Button) findViewById(R.id.topic_end_report_bt_share);
        topic_end_report_bt_look_answer = (Button) findViewById(R.id.topic_end_report_bt_look_answer);
        btn_Viewresolution = (Button) findViewById(R.id.btn_Viewresolution);

        // The request is sent right after binding, because its callback writes into every view
        // found above.
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("practice_record_id", record_id);
        // The report is looked up only by practice_record_id; subject and type are not sent.
        HH.init(Address.GETBRUSHQUESTIONPLANANSWERREPORT, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                AnswerReportBean answerReportBean = JSON.parseObject(response, AnswerReportBean.class);
                if (answerReportBean.isSuccess()) {
                    String correctNumber = answerReportBean.getEntity().getCorrect_number(); //答对题
                    String totaldNumber = answerReportBean.getEntity().getTotal_question_number();// 总题
                    int errorNumber = answerReportBean.getEntity().getError_number();//答错数量
                    final int level = answerReportBean.getEntity().getLevel();//用户等级
                    String correctRate = answerReportBean.getEntity().getCorrect_rate();//正确率
                    // correct_rate arrives as a string and must be a plain integer. For example,
                    // "80" sets the ring to 80 and the label to "80%", while "80.5" or an empty
                    // string makes Integer.valueOf throw.
                    int rate = Integer.valueOf(correctRate);
                    topic_end_report_circleProgress.setProgress(rate);
                    tv_tv_Accuracy.setText(rate + "%");
                    // With 20 total, 15 correct and 5 wrong this reads 共20题,答对15题,答错5题; the server
                    // supplies the three counts separately, and the code does not check them
                    // against each other.
                    topic_end_report_conclusion.setText("共" + totaldNumber + "题,答对" + correctNumber + "题,答错" + errorNumber + "题");
                    // The level chooses the main icon, the caption, the share button label, how
                    // many of the three marks use ti_dhh (none at level 0, one at 1, two at 2, all
                    // three at 3) and the share title and text. Any other level keeps the layout
                    // defaults and leaves the share texts null.
                    switch (level) {
                        case 0:
                            topic_end_report_imageView_userType.setImageDrawable(getResources().getDrawable(R.drawable.icon_continue));
                            topic_end_report_keep_trying.setText("继续努力");
                            topic_end_report_bt_share.setText("求安慰");
                            topic_end_report_imageView_one.setImageDrawable(getResources().getDrawable(R.drawable.ti_ddhh));
                            topic_end_report_imageView_two.setImageDrawable(getResources().getDrawable(R.drawable.ti_ddhh));
                            topic_end_report_imageView_three.setImageDrawable(getResources().getDrawable(R.drawable.ti_ddhh));
                            title = "我在用医考金题库练题，这关怎么都过去不";
                            mContext = "求安慰啊亲，快来帮我搞定这一关吧";
                            break;
                        case 1:
                            topic_end_report_imageView_userType.setImageDrawable(getResources().getDrawable(R.drawable.icon_normal));
                            topic_end_report_keep_trying.setText("正好及格");
                            topic_end_report_bt_share.setText("找人PK");
                            topic_end_report_imageView_one.setImageDrawable(getResources().getDrawable(R.drawable.ti_dhh));
                            topic_end_report_imageView_two.setImageDrawable(getResources().getDrawable(R.drawable.ti_ddhh));
                            topic_end_report_imageView_three.setImageDrawable(getResources().getDrawable(R.drawable.ti_ddhh));
                            title = "我在用医考金题库练题，刚好通关及格，好险！";
                            mContext = "一起来做题PK，比比看谁更厉害";
                            break;
                        case 2:
                            topic_end_report_imageView_userType.setImageDrawable(getResources().getDrawable(R.drawable.icon_not_bad));
                            topic_end_report_keep_trying.setText("再接再厉");
                            topic_end_report_bt_share.setText("炫耀一下");
                            topic_end_report_imageView_one.setImageDrawable(getResources().getDrawable(R.drawable.ti_dhh));
                            topic_end_report_imageView_two.setImageDrawable(getResources().getDrawable(R.drawable.ti_dhh));
                            topic_end_report_imageView_three.setImageDrawable(getResources().getDrawable(R.drawable.ti_ddhh));
                            title = "我在用医考金题库做了很多题，炫耀一下！";
                            mContext = "一起来做题PK，比比看谁更厉害";
                            break;
                        case 3:
                            topic_end_report_imageView_userType.setImageDrawable(getResources().getDrawable(R.drawable.icon_perfect));
                            topic_end_report_keep_trying.setText("完美通关");
                            topic_end_report_bt_share.setText("孤独求败");
                            topic_end_report_imageView_one.setImageDrawable(getResources().getDrawable(R.drawable.ti_dhh));
                            topic_end_report_imageView_two.setImageDrawable(getResources().getDrawable(R.drawable.ti_dhh));
                            topic_end_report_imageView_three.setImageDrawable(getResources().getDrawable(R.drawable.ti_dhh));
                            title = "我在用医考金题库练题，所有的题都对做对了，独孤求败！";
                            mContext = "一起来做题PK，比比看谁更厉害";
                            break;
                    }
                }


            }
        }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, topic_end_report_bt_share, topic_end_report_bt_look_answer,
                btn_Viewresolution);
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first for every tapped view, before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topic_end_report_bt_share:
                Map<String, Object> map = new HashMap<>();
                // Event 40 is tagged with the profession id and the fixed source value "kslx"
                // before the share request starts.
                map.put("zhuanye", SPManager.getProfessionId(this));
                map.put("laiyuan", "kslx");
                UMengUtils.onEventObject(this, 40, map);
                // The fields are passed as they stand at tap time, so a tap before the report has
                // loaded shares null title and text.
                shareData(title, mContext);
                break;
            case R.id.topic_end_report_bt_look_answer:
                // Reusing the launch intent carries every incoming extra, including record_id and
                // tiku_type, into FastPractice, and the report closes afterwards.
                intent.setClass(this, FastPractice.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("type", mType);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_Viewresolution:
                // Unlike the practice button, this keeps the report open. The record id is put
                // under practice_record_id and stays on the shared intent for later taps.
                intent.setClass(this, AnalysisPageA.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("practice_record_id", record_id);
                intent.putExtra("tiku_type", tiku_type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server for the share link and image for the current subject with type fixed at 1,
     * then opens the share sheet with the given title and text; a response flagged as unsuccessful
     * shows a toast instead.
     */
    private void shareData(final String Title, final String text) {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", subjectId);
        params.put("type", 1);
        HH.init(Address.SHAREINFOS, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TiKuShareBeans tiKuShareBeans = JSON.parseObject(response, TiKuShareBeans.class);
                if (tiKuShareBeans.isSuccess()) {
                    ShareUtils shareUtils = new ShareUtils(New_AnswerReportA.this);
                    shareUtils.show(tiKuShareBeans.getEntity().getUrl(), Title, text, tiKuShareBeans.getEntity().getImg_url());
                } else {
                    ToastUtil.show(New_AnswerReportA.this, "分享失败", 1);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Transport failures go only to the base handler, so no share-failure toast
                // appears for them.
                super.onFailure(i, headers, s, throwable);

            }
        }).post();
    }
}
