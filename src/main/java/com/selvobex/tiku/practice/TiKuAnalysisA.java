/*
 * Shows the result of one finished practice record: title, exam time, time spent, a score circle,
 * a grade and a grid with one numbered cell per question. initView reads recordid and type and
 * binds the views. getData then posts those values and fills every view from the reply. The reply
 * also supplies the practice id, type, section id and is_teacher flag, which the two buttons later
 * forward to the error-only and full analysis screens. secToTime and unitFormat are static helpers
 * that format the seconds spent.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.TikuImageVoiceFinishE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.CircleNumView;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TiKuAnalysisA extends BaseActivity {

    private TikuImageVoiceFinishE voiceFinishE;
    private CircleNumView voice_cir;
    private TextView voice_time, voice_title, voice_data, voice_answer_time, voice_answer_evaluate;
    private TextView tv_tikufinish_erranalysis, tv_tikufinish_analysis;
    private String mId, mType, mSectionid, mIs_teacher;
    private int type;
    private NoScrollGridView noscroll;
    private int recordid;
    int errorCount = 0;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.tikuvoicefinisha, "答题结果");
        recordid = getIntent().getIntExtra("recordid", 0);
        type = getIntent().getIntExtra("type", 0);
        myView();

        getData();

    }

    private void myView() {
        voice_title = (TextView) findViewById(R.id.voice_title);
        voice_time = (TextView) findViewById(R.id.voice_time);
        voice_cir = (CircleNumView) findViewById(R.id.voice_cir);
        voice_data = (TextView) findViewById(R.id.voice_data);
        voice_answer_time = (TextView) findViewById(R.id.voice_answer_time);
        voice_answer_evaluate = (TextView) findViewById(R.id.voice_answer_evaluate);
        tv_tikufinish_erranalysis = (TextView) findViewById(R.id.tv_tikufinish_erranalysis);
        tv_tikufinish_analysis = (TextView) findViewById(R.id.tv_tikufinish_analysis);
        noscroll = (NoScrollGridView) findViewById(R.id.noscroll);
        noscroll.setFocusable(true);

    }


    /**
     * Formats seconds as mm:ss below one hour and as hh:mm:ss from one hour on. Zero or negative
     * input gives "00:00", and 100 hours or more is capped at "99:59:59". Example: 125 gives 2
     * minutes and 5 seconds, "02:05". For 3725, minute is 62, so hour is 1, minute 2 and second
     * 3725 - 3600 - 120 = 5, giving "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 becomes "05". Negative values and values of 10 or more
     * are printed as they are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("id", recordid);
        HH.init(Address.TIKUPRACTICERESULT, params).call(new EntityHttpResponseHandler(TiKuAnalysisA.this) {
            // Held on this handler instance, so it starts null for each getData call.
            private GradAdapter adapter;

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String string) {

                voiceFinishE = JSON.parseObject(string, TikuImageVoiceFinishE.class);

                if (voiceFinishE.isSuccess()) {

                    // These four values are kept for the analysis buttons and stay null until this
                    // reply succeeds.
                    mId = voiceFinishE.getEntity().getPracticeInfo().getId();
                    mType = voiceFinishE.getEntity().getPracticeInfo().getType();
                    mSectionid = voiceFinishE.getEntity().getPracticeInfo().getSectionid();
                    mIs_teacher = voiceFinishE.getEntity().getPracticeInfo().getIs_teacher();

                    voice_title.setText(voiceFinishE.getEntity().getPracticeInfo().getExercise_name());
                    voice_time.setText(voiceFinishE.getEntity().getPracticeInfo().getExamination_time());


                    if (adapter == null) {
                        List<TikuImageVoiceFinishE.EntityBean.DosBean> dos = voiceFinishE.getEntity().getDos();
                        adapter = new GradAdapter(TiKuAnalysisA.this, dos);
                        noscroll.setAdapter(adapter);

                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // A question counts as wrong when it has no user option or its is_error is
                    // anything but "0", so unanswered questions lower the score too.
                    for (int i = 0; i < voiceFinishE.getEntity().getDos().size(); i++) {
                        if (!TextUtils.isEmpty(voiceFinishE.getEntity().getDos().get(i).getUser_option())) {
                            if (!voiceFinishE.getEntity().getDos().get(i).getIs_error().equals("0")) {
                                errorCount++;
                            }
                        } else {
                            errorCount++;
                        }
                    }

                    // cost_time arrives as a string and is parsed to the whole seconds that
                    // secToTime expects.
                    String time = secToTime(Integer.parseInt(voiceFinishE.getEntity().getPracticeInfo().getCost_time()));
                    voice_answer_time.setText("答题时间:" + time);
                    // This is the fraction answered wrong. Example: 10 questions with 2 wrong give
                    // rate 0.2, a circle of 80 and the grade 良好, since 0.8 falls in [0.8, 0.9).
                    // With no questions, 0.0/0 is NaN, the cast below gives 0 and every threshold
                    // test fails, so the lowest grade shows.
                    double rate = (double) errorCount / voiceFinishE.getEntity().getDos().size();
                    ILog.d("*************" + voiceFinishE.getEntity().getDos().size() + "//////////////" + errorCount + "//////////" + rate);
                    // The circle gets the percent correct, truncated to int. Its progress callback
                    // writes each value into voice_data, so the number follows the circle.
                    voice_cir.setdegree((int) (100 - rate * 100), new CircleNumView.OnCircleChangeListener() {
                        @Override
                        public void onProgress(int progress) {
                            voice_data.setText(progress + "");
                        }

                        @Override
                        public void onFinish() {
                        }
                    });

                    // Thresholds are checked from the top, so each grade covers the range from its
                    // bound up to the next one.
                    double evaluateExam = 1 - rate;
                    if (0.9 <= evaluateExam) {
                        voice_answer_evaluate.setText("答题评价：优秀");
                    } else if (0.8 <= evaluateExam) {
                        voice_answer_evaluate.setText("答题评价：良好");
                    } else if (0.7 <= evaluateExam) {
                        voice_answer_evaluate.setText("答题评价：合格");
                    } else {
                        voice_answer_evaluate.setText("答题评价：待合格");
                    }
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_tikufinish_erranalysis, tv_tikufinish_analysis);
    }

    /**
     * Both buttons forward the fields saved from the reply. They differ only in the target screen
     * and in status: "1" for the error analysis, "0" for the full one. is_teacher is concatenated
     * with "", so a null becomes the text "null".
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikufinish_erranalysis:
                Intent intent2 = new Intent(TiKuAnalysisA.this, TiKuMultiMediaErrAnalysisA.class);
                intent2.putExtra("status", "1");
                intent2.putExtra("id", mId);
                intent2.putExtra("type", mType);
                intent2.putExtra("sectionid", mSectionid);
                intent2.putExtra("is_teacher", mIs_teacher + "");
                startActivity(intent2);
                break;
            case R.id.tv_tikufinish_analysis:
                Intent intent = new Intent(TiKuAnalysisA.this, TiKuMultiMediaAnalysisA.class);
                intent.putExtra("status", "0");
                intent.putExtra("id", mId);
                intent.putExtra("type", mType);
                intent.putExtra("sectionid", mSectionid);
                ILog.d("mId==============" + mId);
                intent.putExtra("is_teacher", mIs_teacher + "");
                startActivity(intent);

                break;
        }
    }

    /**
     * Backs the grid with one cell per question, labelled with its 1-based index.
     */
    class GradAdapter extends BaseAdapter {
        private Context context;
        private List<TikuImageVoiceFinishE.EntityBean.DosBean> dos;

        public GradAdapter(Context context, List<TikuImageVoiceFinishE.EntityBean.DosBean> dos) {
            this.context = context;
            this.dos = dos;
        }

        @Override
        public int getCount() {
            return dos.size();
        }

        @Override
        public Object getItem(int position) {
            return dos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View view = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_tikuti_circle, null);
                viewHolder.checkT = (TextView) view.findViewById(R.id.tv_item_doti_abc);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }


            // An answered question with is_error "0" gets white text on the select_y shape. Any
            // other answered question gets white text on the red shape, and an unanswered one gets
            // green text on the white shape. Every branch sets both text colour and background, so
            // a recycled cell carries nothing over.
            if (!TextUtils.isEmpty(dos.get(position).getUser_option())) {
                if (dos.get(position).getIs_error().equals("0")) {
                    viewHolder.checkT.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.checkT.setBackgroundResource(R.drawable.shape_tiku_select_y);
                } else {
                    viewHolder.checkT.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.checkT.setBackgroundResource(R.drawable.shape_tiku_select_red);
                }
            } else {
                viewHolder.checkT.setTextColor(getResources().getColor(R.color.color_green));
                viewHolder.checkT.setBackgroundResource(R.drawable.shape_tiku_select_white);
            }
            viewHolder.checkT.setText(position + 1 + "");
            return view;
        }
    }

    /**
     * Stored as the cell's tag, so a recycled convertView reuses its TextView without another
     * lookup.
     */
    class ViewHolder {
        TextView checkT;
    }
}
