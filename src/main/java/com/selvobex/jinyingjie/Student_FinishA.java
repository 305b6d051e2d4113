/*
 * Shows a practice result. After the layout is set, the views are looked up before the request
 * goes out, because the response callback fills them. TKANAYLSIS is posted with the practice id,
 * current user id and exam id. On success the circle view animates to the correct rate while its
 * progress callback mirrors each value into a text view, the counts and times are shown, and the
 * per-question list feeds a numbered grid colored by answer state. Two buttons open
 * AnswerReportDeilsA with the same ids; they differ only in type 0 or 1.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.FinishE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.view.CircleNumView;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Student_FinishA extends BaseActivity{
    /**
     * class_id, id and exam_id come from the extras and are passed on to AnswerReportDeilsA, with
     * id sent as task_id; exam_id is also sent as subjectid in the request.
     */
    private String class_id;
    private String id;
    private String exam_id;
    private NoScrollGridView noscroll;
    private TextView student_time;
    private TextView student_num;
    private TextView one_time;
    private CircleNumView student_cir;
    private TextView student_data;
    private TextView student_erranalysis;
    private TextView student_analysis;
    /**
     * Parsed from the "practice_id" extra. It is sent as the request id and forwarded as an int
     * extra.
     */
    private int practiceId;
    @Override
    public void initView() {
        class_id = getIntent().getStringExtra("class_id");
        id = getIntent().getStringExtra("id");
        exam_id = getIntent().getStringExtra("exam_id");
        // "practice_id" comes as a String (class report, task list) or an int (answer card); a
        // missing one gives 0, which is sent as the request id.
        Object practice = getIntent().getExtras() == null ? null : getIntent().getExtras().get("practice_id");
        // Both the string "37" and the int 37 give 37. A non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        practiceId = practice == null ? 0 : Integer.parseInt(practice.toString());
        // The layout must be set before myView's findViewById calls, and myView must run before
        // myData, whose callback writes into those views.
        setContentViewWhileBar(R.layout.student_f,"答题结果");
        myView();
        myData();
    }

    private void myData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",practiceId);
        requestParams.put("uid", SPManager.getUserId(this));
        requestParams.put("subjectid",exam_id);
        HH.init(Address.TKANAYLSIS,requestParams).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String t) {
                FinishE finishE = JSON.parseObject(t, FinishE.class);
                if(finishE.isSuccess()){
                    // setdegree takes the correct rate. Each onProgress step writes the current
                    // value into student_data, so the number counts up with the circle; onFinish
                    // adds nothing.
                    student_cir.setdegree(finishE.getEntity().getAttr().getCorrect_rate(), new CircleNumView.OnCircleChangeListener() {
                        @Override
                        public void onProgress(int progress) {
                            student_data.setText(progress + "");
                        }
                        @Override
                        public void onFinish() {

                        }
                    });
                    student_num.setText("答题数目:" + finishE.getEntity().getAttr().getTotalNum());
                    one_time.setText("单题用时:" + finishE.getEntity().getAttr().getAverage_time());
                    student_time.setText("总用时:" + finishE.getEntity().getAttr().getSum_time());
                    // The adapter is set only for a non-empty list; an empty list leaves the grid
                    // without an adapter.
                    if(finishE.getEntity().getDos().size() != 0){
                        noscroll.setAdapter(new GradAdapter(finishE.getEntity().getDos()));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable error) {
                super.onFailure(statusCode, headers, t, error);
            }
        }).post();

    }

    private void myView() {
        noscroll = (NoScrollGridView) findViewById(R.id.noscroll);
        one_time = (TextView) findViewById(R.id.student_one_time);
        student_time = (TextView) findViewById(R.id.student_time);
        student_num = (TextView) findViewById(R.id.student_num);
        student_cir = (CircleNumView) findViewById(R.id.student_cir);
        student_data = (TextView) findViewById(R.id.student_data);
        student_erranalysis = (TextView) findViewById(R.id.student_erranalysis);
        student_analysis = (TextView) findViewById(R.id.student_analysis);
        student_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Student_FinishA.this,AnswerReportDeilsA.class);
                intent.putExtra("class_id",class_id);
                intent.putExtra("task_id",id);
                intent.putExtra("exam_id",exam_id);
                // practiceId is put as an int, so AnswerReportDeilsA receives an Integer extra
                // whatever type arrived here.
                intent.putExtra("practice_id",practiceId);
                // Type 0 marks the full analysis, and type 1 below marks the error analysis; all
                // other extras are identical.
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
        student_erranalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Student_FinishA.this,AnswerReportDeilsA.class);
                intent.putExtra("class_id",class_id);
                intent.putExtra("task_id",id);
                intent.putExtra("exam_id",exam_id);
                intent.putExtra("practice_id",practiceId);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {

    }


    /**
     * Caches the label view of each recycled grid cell, so getView skips findViewById when reusing
     * a cell.
     */
    class ViewHolder {
        TextView checkT; //答题
    }

    /**
     * Wraps the response's question list as given; the count is its size, and the item id is
     * simply the position.
     */
    class GradAdapter extends BaseAdapter {
        private List<FinishE.EntityBean.DosBean> dos;

        public GradAdapter(List<FinishE.EntityBean.DosBean> dos) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(Student_FinishA.this, R.layout.item_tikuti_circle, null);
                holder.checkT = (TextView) convertView.findViewById(R.id.tv_item_doti_abc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Labels are 1-based: position 0 shows "1".
            holder.checkT.setText(String.valueOf(position + 1));
            // An empty or null user_option gets the same red shape as a wrong answer. A non-empty
            // option is red when is_error is "1" and uses the _y shape otherwise. The text is
            // white in all three cases.
            if (TextUtils.isEmpty(dos.get(position).getUser_option())) {
                holder.checkT.setTextColor(getResources().getColor(R.color.white));
                holder.checkT.setBackgroundResource(R.drawable.shape_tiku_select_red);
            } else {
                if (dos.get(position).getIs_error().equals("1")) {
                    holder.checkT.setTextColor(getResources().getColor(R.color.white));
                    holder.checkT.setBackgroundResource(R.drawable.shape_tiku_select_red);
                } else {
                    holder.checkT.setTextColor(getResources().getColor(R.color.white));
                    holder.checkT.setBackgroundResource(R.drawable.shape_tiku_select_y);
                }
            }

            return convertView;
        }
    }
}
