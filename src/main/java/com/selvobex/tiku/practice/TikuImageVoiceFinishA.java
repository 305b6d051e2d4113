/*
 * Shows the report for a finished practice record. initView reads the record id from the intent,
 * binds the views and posts one request with the record id, user id and profession id. The
 * callback parses the reply into TKAnalysisE, then fills the title, submit time and answer time.
 * It turns truef into a rate that picks a grade letter and drives the circle animation, and it
 * fills a grid in which each question cell is coloured by its is_error flag. The two analysis
 * buttons open a screen chosen by the section_type saved by that callback, so they do nothing
 * until the reply has arrived.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKAnalysisE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveAnalysisA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.view.CircleNumView;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TikuImageVoiceFinishA extends BaseActivity {
    /**
     * Defaults to 0 when the "recordid" extra is missing; it is sent as "id" and passed on to both
     * analysis screens.
     */
    private Long recordId;
    private CircleNumView voice_cir;
    /**
     * Fraction of correct answers from 0 to 1, taken from truef divided by 100.
     */
    private float rate;
    private TextView voice_data, voice_time, voice_title, voice_answer_time, voice_answer_evaluate;
    private NoScrollGridView noscroll;
    /**
     * The adapter built in the callback keeps this same list instance, so the questions must
     * already be in it when the adapter is set.
     */
    List<TKAnalysisE.EntityBean.DosBean> doss;
    private TextView tv_tikufinish_erranalysis, tv_tikufinish_analysis;
    private TKAnalysisE mEntity;
    private GridTikuAdpt adpt;
    private String section_type;
    private String mId;
    private String mType;

    private int type;

    public void initView() {
        setContentViewWhileBar(R.layout.tikuvoicefinisha, "答题报告");
        recordId = getIntent().getLongExtra("recordid", 0);
        type = getIntent().getIntExtra("type", 0);
        myView();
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
        // Created before the request so the callback can append to it.
        doss = new ArrayList<>();
        getDataFromNet();
    }

    private void getDataFromNet() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", recordId);
        requestParams.put("uid", SPManager.getUserId(this));
        requestParams.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKANAYLSIS, requestParams)
                .call(new EntityHttpResponseHandler(this) {


                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2,
                                          Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }

                    @Override
                    public void callBack(String httpString) {
                        mEntity = JSON.parseObject(httpString, TKAnalysisE.class);
                        List<TKAnalysisE.EntityBean.DosBean> dos = mEntity.getEntity().getDos();
                        doss.addAll(dos);
                        section_type = mEntity.getEntity().getPracticeInfo().getSection_type();
                        mId = mEntity.getEntity().getPracticeInfo().getId();
                        mType = mEntity.getEntity().getPracticeInfo().getType();
                        voice_title.setText(mEntity.getEntity().getPracticeInfo().getExercise_name());
                        voice_time.setText(mEntity.getEntity().getPracticeInfo().getExamination_time());
                        // The cost time is multiplied by 1000 so that ms2HMS gets milliseconds;
                        // for example, 90 becomes 90000 before formatting.
                        voice_answer_time.setText("答题时间:" + FormatUtils.ms2HMS((int) (Integer.valueOf(mEntity.getEntity().getPracticeInfo().getCost_time())) * 1000));
                        // The cast applies to truef before the division, so the result keeps its
                        // fraction; truef 85 gives 0.85 rather than 0.
                        rate = (float) mEntity.getEntity().getAttr().getTruef() / 100;
                        voice_title.setText(mEntity.getEntity().getPracticeInfo().getExercise_name());
                        // Overwrites the text set a few lines above, adding the submit-time label.
                        voice_time.setText("交卷时间:" + mEntity.getEntity().getPracticeInfo().getExamination_time());
                        // The bounds are strict, so a rate exactly on a boundary falls to the
                        // lower grade. 0.85 gives B and 0.80 gives C. A truef of 90 gives B,
                        // because the float 0.9f is slightly below the double 0.9.
                        if (rate > 0.9)
                            voice_answer_evaluate.setText("答题评价：A");
                        else if (rate > 0.8f)
                            voice_answer_evaluate.setText("答题评价：B");
                        else if (rate > 0.6f)
                            voice_answer_evaluate.setText("答题评价：C");
                        else
                            voice_answer_evaluate.setText("答题评价：D");

                        // Converts the rate back to a whole percent, so 0.85 becomes 85. Each
                        // progress step is written into voice_data as the circle animates.
                        voice_cir.setdegree((int) (100 * rate), new CircleNumView.OnCircleChangeListener() {
                            @Override
                            public void onProgress(int degree) {
                                voice_data.setText(degree + "");
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        // Created only after doss has been filled, so the first layout of the grid
                        // already shows every question.
                        adpt = new GridTikuAdpt(TikuImageVoiceFinishA.this, doss);
                        noscroll.setAdapter(adpt);
                    }
                }).post();
    }

    @Override
    public void addOnClick() {
        // Without this registration, onClick receives no taps from the two analysis buttons.
        ClickUtils.setClickListener(this, tv_tikufinish_erranalysis, tv_tikufinish_analysis);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikufinish_erranalysis:
                // section_type is null until the reply arrives. Only the values "2" (subjective
                // analysis) and "3" (multimedia analysis) open a screen; any other value is
                // ignored.
                if (!TextUtils.isEmpty(section_type)) {
                    switch (section_type) {
                        case "2":
                            Intent intent = new Intent(this, New_TKSubjectiveAnalysisA.class);
                            intent.putExtra("recordid", recordId);
                            intent.putExtra("type", mType);
                            // haveError set to 1 marks this as the error-only analysis. The
                            // full-analysis branch below sends the same extras without it.
                            intent.putExtra("haveError", 1);
                            startActivity(intent);
                            break;
                        case "3":
                            Intent intent1 = new Intent(this, TiKuMultiMediaAnalysisA.class);
                            intent1.putExtra("recordid", recordId);
                            intent1.putExtra("type", mType);
                            intent1.putExtra("haveError", 1);
                            startActivity(intent1);
                            break;
                    }
                }
                break;
            case R.id.tv_tikufinish_analysis:
                if (!TextUtils.isEmpty(section_type)) {
                    switch (section_type) {
                        case "2":
                            Intent intent = new Intent(this, New_TKSubjectiveAnalysisA.class);
                            intent.putExtra("recordid", recordId);
                            intent.putExtra("type", mType);
                            startActivity(intent);
                            break;
                        case "3":
                            Intent intent1 = new Intent(this, TiKuMultiMediaAnalysisA.class);
                            intent1.putExtra("recordid", recordId);
                            intent1.putExtra("type", mType);
                            startActivity(intent1);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Binds one numbered cell per question in the shared list. The grid count follows the list
     * size.
     */
    public class GridTikuAdpt extends BaseAdapter {
        private Context context;
        List<TKAnalysisE.EntityBean.DosBean> doss;

        public GridTikuAdpt(Context mcontext, List<TKAnalysisE.EntityBean.DosBean> doss) {
            this.context = mcontext;
            this.doss = doss;

        }

        public int getCount() {
            return doss.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            View inflate = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_item_doti_abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            // The value "0" gets the normal style, and any other value gets the red style.
            if (doss.get(position).getIs_error().equals("0"))
                tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
            else
                tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
            tv_item_doti_abc.setTextColor(Color.WHITE);
            // Cells are numbered from 1, so position 0 shows "1".
            tv_item_doti_abc.setText((position + 1) + "");
            return inflate;
        }
    }
}
