/*
 * Shows a ranked list of students for the task held by the hosting AnswerReportA. It reads
 * class_id, id and exam_id from that activity and sends them with type 0 to Address.ANSWERDETILS.
 * On success it either fills the ListView through StudentAdapter or hides the list and shows the
 * nostudent text. Tapping a row opens Student_FinishA with the same three ids plus that row's
 * practice_id. onAttach must store the activity and getLayoutView must inflate the layout before
 * initView runs, because both myData and the click handler use those fields.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.Student_ReportE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AnswerReportA;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.Student_FinishA;
import com.selvobex.utils.ILog;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Student_ReportF extends BaseFragment {
    private ListView student;
    /**
     * Holds the most recently parsed response. It is written only inside callBack.
     */
    private Student_ReportE subjectE;
    /**
     * The list the click listener indexes by row position. It stays null until a successful
     * response arrives, but rows exist only after the adapter is set from this same list, so a
     * click always finds it filled.
     */
    private List<Student_ReportE.EntityBean> entity;
    private View inflate;
    /**
     * Stays null if the host is not an AnswerReportA. myData and the click handler read its fields
     * without a check.
     */
    private AnswerReportA activity;
    private TextView nostudent;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.student, container, false);
        return inflate;
    }

    @Override
    public void addOnClick() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so attaching to any other host leaves activity unset rather than
        // throwing here.
        if (context instanceof AnswerReportA) {
            activity = (AnswerReportA) context;
        }
    }

    @Override
    public void initView() {
        student = (ListView) inflate.findViewById(R.id.student_lv);
        nostudent = (TextView) inflate.findViewById(R.id.nostudent);

        // Row position maps directly to the index in entity because the list has no header. Row 0
        // is therefore entity.get(0).
        student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),Student_FinishA.class);
                intent.putExtra("class_id",activity.class_id);
                intent.putExtra("task_id",activity.id);
                intent.putExtra("exam_id",activity.exam_id);
                // The practice id is passed as a String through String.valueOf, whatever its type
                // in the bean.
                intent.putExtra("practice_id",String.valueOf(entity.get(position).getPractice_id()));
                ILog.d("****************"+entity.get(position).getPractice_id());
                startActivity(intent);
            }
        });
        // The request starts only after both views are found, because callBack writes to student
        // and nostudent.
        myData();

    }

    private void myData() {
        RequestParams params=new RequestParams();
        params.put("class_id", activity.class_id);
        params.put("task_id", activity.id);
        params.put("exam_id", activity.exam_id);
        // Type 0 asks for the per-student data. Subject_ReportF posts the same ids to the same
        // address with type 1.
        params.put("type", 0);
        HH.init(Address.ANSWERDETILS, params).call(new EntityHttpResponseHandler(getContext(),true){

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String content) {
                subjectE = JSON.parseObject(content, Student_ReportE.class);
                // When the response reports failure, nothing changes and both views keep their
                // layout defaults.
                if (subjectE.isSuccess()){
                    entity = subjectE.getEntity();
                    // With at least one student, the placeholder is hidden and the list is filled.
                    // With zero students, the list is hidden and the placeholder shown.
                    if (entity.size()!=0){
                        nostudent.setVisibility(View.GONE);
                        student.setAdapter(new StudentAdapter(subjectE.getEntity()));

                    }else {
                        student.setVisibility(View.GONE);
                        nostudent.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).post();

    }

    /**
     * Shows rows in the order the server returns them and treats that order as the ranking, with
     * rank equal to position + 1.
     */
    class StudentAdapter extends BaseAdapter{
        private List<Student_ReportE.EntityBean> entity;

        public StudentAdapter(List<Student_ReportE.EntityBean> entity) {
            this.entity = entity;
        }

        @Override
        public int getCount() {
            return entity.size();
        }

        @Override
        public Object getItem(int position) {
            return entity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder reuse: the views are looked up once per inflated row and then stored
            // in the row's tag.
            ViewHolder view=null;
            if (convertView==null){
                convertView= View.inflate(getActivity(), R.layout.student_item,null);
                view=new ViewHolder();
                view.accuracy = (TextView) convertView.findViewById(R.id.accuracy);
                view.rankid = (TextView) convertView.findViewById(R.id.rankid);
                view.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(view);
            }else {
                view= (ViewHolder) convertView.getTag();
            }
            // Text is cleared first so that a recycled row that last showed a number, such as "5",
            // does not keep it under a medal background. For example, position 0 gives rank 1,
            // which takes drawable one with empty text, and position 4 falls to the default case
            // with text "5".
            view.rankid.setText("");
            switch ((position+1)){
                case 1:
                    view.rankid.setBackgroundResource(R.drawable.one);
                    break;
                case 2:
                    view.rankid.setBackgroundResource(R.drawable.two);
                    break;
                case 3:
                    view.rankid.setBackgroundResource(R.drawable.three);
                    break;
                default:
                    // Rows from the fourth on show the number, and any medal background set while
                    // the view was recycled is cleared.
                    view.rankid.setBackgroundResource(0);
                    view.rankid.setText(String.valueOf(position+1));
                    break;
            }
            // Accuracy is shown exactly as the string the bean returns, with no formatting.
            view.accuracy.setText(entity.get(position).getAccuracy());
            view.name.setText(entity.get(position).getUserName());
            return convertView;
        }
    }
    /**
     * Caches one row's three text views so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        TextView  accuracy,   rankid,   name;
    }
}
