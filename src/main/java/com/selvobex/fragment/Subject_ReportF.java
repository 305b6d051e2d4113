/*
 * Shows the per-question report for the task held by the hosting AnswerReportA. It posts the
 * activity's class_id, id and exam_id with type 1 to Address.ANSWERDETILS. On success it fills in
 * the completion count and average time, builds a grid with one accuracy circle per question, and
 * animates the class accuracy in a CircleNumView whose progress callbacks write the running value
 * into subject_rate. Tapping a grid cell opens AnswerReportDeilsA with the ids, the cell position
 * and type 4. initView looks up the views before the request starts, and onAttach must already
 * have set activity.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.SubjectE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AnswerReportA;
import com.selvobex.jinyingjie.AnswerReportDeilsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.CircleNumView;
import com.selvobex.view.CirclePercentBar;
import com.selvobex.view.NoScrollGridView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Subject_ReportF extends BaseFragment {
    private View inflate;
    /**
     * Circle view that animates up to the class accuracy. Its progress is echoed into
     * subject_rate.
     */
    private CircleNumView subject_finish;
    private NoScrollGridView subject_grad;
    private TextView subject_details;
    private TextView subject_time;
    /**
     * Null when the host is not an AnswerReportA. myData and the grid click handler dereference
     * it.
     */
    private AnswerReportA activity;
    private TextView subject_rate;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.subject_f, container, false);
        return inflate;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void initView() {
        // Views must be bound before myData, because the response callback writes to all of them.
        myView();

        myData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnswerReportA) {
            activity = (AnswerReportA) context;
        }
    }

    private void myData() {
        RequestParams params=new RequestParams();
        params.put("class_id", activity.class_id);
        params.put("task_id", activity.id);
        params.put("exam_id", activity.exam_id);
        // Type 1 selects the per-question summary. Student_ReportF sends type 0 with the same ids
        // to the same address.
        params.put("type", 1);
        HH.init(Address.ANSWERDETILS, params).call(new EntityHttpResponseHandler(getContext(),true){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String content) {
                SubjectE subjectE = JSON.parseObject(content, SubjectE.class);
                if (subjectE.isSuccess()){
                    // Shows answered users over class size. For example, 18 answered out of 20
                    // gives the label prefix followed by "18/20".
                    subject_details.setText("完成情况:"+subjectE.getEntity().getClassUserAnswerNum()+"/"+subjectE.getEntity().getClassUserNum());
                    subject_time.setText("平均用时:"+subjectE.getEntity().getClassUserAnswerDoQuestionAvgTime());
                    // The grid gets one cell per entry in questionData, in server order.
                    subject_grad.setAdapter(new NoScrollView(subjectE.getEntity().getQuestionData()));
                    // The click listener is attached only after a successful response, so cells
                    // cannot be tapped before the data is loaded.
                    subject_grad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(getActivity(),AnswerReportDeilsA.class);
                            intent.putExtra("class_id", activity.class_id);
                            intent.putExtra("task_id", activity.id);
                            intent.putExtra("exam_id", activity.exam_id);
                            // The zero-based cell index is passed on, so the first question is
                            // sent as 0.
                            intent.putExtra("position",position);
                            intent.putExtra("type",4);
                            startActivity(intent);
                        }
                    });

                    // The class accuracy arrives as a string. Parsing throws NumberFormatException
                    // if it is not numeric, and the int cast truncates, so "87.6" becomes 87.
                    double accurary=Double.parseDouble(subjectE.getEntity().getClassAccurary());
                    int degree= (int) accurary;
                    // Each progress step from the circle is written into subject_rate, so the
                    // number counts up alongside the animation. onFinish does nothing.
                    subject_finish.setdegree(degree, new CircleNumView.OnCircleChangeListener() {
                        @Override
                        public void onProgress(int progress) {
                            subject_rate.setText(String.valueOf(progress));
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }
        }).post();
    }

    /**
     * Grid adapter with one cell per question, showing the question number and an accuracy circle.
     */
    class NoScrollView extends BaseAdapter{


        private List<SubjectE.EntityBean.QuestionDataBean> questionData;

        public NoScrollView(List<SubjectE.EntityBean.QuestionDataBean> questionData) {
            this.questionData = questionData;
        }

        @Override
        public int getCount() {
            return questionData.size();
        }

        @Override
        public Object getItem(int position) {
            return questionData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
               // Holder reuse: a fresh cell is inflated and tagged only when there is no
               // convertView.
               ViewHolder out=null;
            View view;
            if (convertView==null){
                out=new ViewHolder();
                view= View.inflate(getContext(),R.layout.subject_scroll_a,null);
                out.sub_scroll_cir = (CirclePercentBar) view.findViewById(R.id.sub_scroll_cir);
                out.num = (TextView) view.findViewById(R.id.num);
                view.setTag(out);
            }else {
                view=convertView;
                out= (ViewHolder) view.getTag();
            }
            // Labels cells by ordinal, so position 0 gets the "第1题" label, position 1 gets "第2题",
            // and so on.
            out.num.setText("第"+(position+1)+"题");
            // Accuracy is parsed with Float.parseFloat, so a non-numeric string throws. The
            // percent data and interpolator are set again every time a cell, including a recycled
            // one, is bound.
            out.sub_scroll_cir.setPercentData(Float.parseFloat(questionData.get(position).getAccuracy()), "%", new DecelerateInterpolator());
            return view;
        }
    }
    /**
     * An inner class of this fragment, separate from the ViewHolder in Student_ReportF.
     */
    class ViewHolder {
        CirclePercentBar sub_scroll_cir;
        TextView num;
    }

    /**
     * Looks up every view the callback writes to. It must run after getLayoutView has set inflate.
     */
    private void myView() {
        subject_finish = (CircleNumView) inflate.findViewById(R.id.subject_finish);
        subject_rate = (TextView) inflate.findViewById(R.id.subject_rate);
        subject_details = (TextView) inflate.findViewById(R.id.subject_details);
        subject_time = (TextView) inflate.findViewById(R.id.subject_time);
        subject_grad = (NoScrollGridView) inflate.findViewById(R.id.subject_grad);

    }
}
