/*
 * Shows a student the homework list for one class and routes each entry to either the exercise
 * screen or the result screen. On every resume, myData posts the class id, type 1 and the stored
 * user id to the work-list address and parses the reply into a Class_WorkE. When the list is
 * non-empty, it is bound through WorkAdapter and an item-click listener is installed. That
 * listener reads the same parsed list by position to pick the target screen from the item's
 * completion status. When the reply succeeds with an empty list, the list is swapped for a
 * placeholder text.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Class_WorkE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Student_listA extends BaseActivity {

    private ListView work_lv;
    /**
     * Class whose homework is listed. It is read once from the launching intent's "class_id"
     * extra, sent with every list request and forwarded to the exercise screen.
     */
    private String class_id;
    /**
     * Placeholder text shown in place of the list when the server returns a successful but empty
     * homework list.
     */
    private TextView student_lv_no;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.student_work_a, "班级作业");
        class_id=getIntent().getStringExtra("class_id");
        student_lv_no=(TextView)findViewById(R.id.student_lv_no);
        work_lv=(ListView)findViewById(R.id.work_lv);
    }

    @Override
    public void addOnClick() {

    }

    /**
     * The list is reloaded on every resume, not only on creation, so coming back from an exercise
     * or result screen shows the current completion states.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myData(class_id);
    }

    private void myData(String class_id) {
        RequestParams params = new RequestParams();
        params.put("class_id", class_id);
        params.put("type",1);
        params.put("user_id", SPManager.getUserId(Student_listA.this));
        HH.init(Address.WORKLIST,params).call(new EntityHttpResponseHandler(
                Student_listA.this) {
            // These fields belong to the handler, and myData builds a new handler on each call. So
            // they start null for every request, and a fresh WorkAdapter is built on each
            // successful non-empty load.
            private Class_WorkE classWorkE;
            private WorkAdapter workAdapter;
            public void onFailure(int arg0, Header[] arg1, String arg2,
                                  Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
            @Override
            public void callBack(String result) {
                classWorkE = JSON.parseObject(
                        result, Class_WorkE.class
                );
                // A reply with isSuccess false leaves the screen as it was; neither the list nor
                // the placeholder is touched.
                if (classWorkE.isSuccess()) {
                    if (classWorkE.getEntity().getList().size()!=0) {
                        if (workAdapter == null) {
                            workAdapter =new WorkAdapter(classWorkE.getEntity().getList());
                            work_lv.setAdapter(workAdapter);
                        } else {
                            workAdapter.notifyDataSetChanged();
                        }

                        // The listener looks items up in classWorkE by position. That is the same
                        // list the adapter was built from, so the row tapped and the item read
                        // always match.
                        work_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                /**
                                 *Is_complete 1：未完成 2：已完成  0：未做答
                                 */
                                if (classWorkE.getEntity().getList().get(position).getIs_complete()
                                        !=2) {//未完成
                                    // Any status other than 2 reaches this branch, 0 included. The
                                    // status itself goes out as the "type" extra, so the exercise
                                    // screen receives either 0 or 1 here.
                                    Intent intent=new Intent(Student_listA.this,PublicExerciseA.class);
                                    intent.putExtra("class_id",class_id);
                                    intent.putExtra("id",classWorkE.getEntity().getList().get(position).getId());
                                    intent.putExtra("exam_id",classWorkE.getEntity().getList().get(position).getExam_id());
                                    intent.putExtra("title",classWorkE.getEntity().getList().get(position).getExam_name());
                                    intent.putExtra("practice_id",classWorkE.getEntity().getList().get(position).getPractice_id());
                                    intent.putExtra("type",classWorkE.getEntity().getList().get(position).getIs_complete());
                                    startActivity(intent);
                                }else {
                                    // Completed work opens the result screen. Here the class id
                                    // travels under the "class" key, while the exercise screen
                                    // receives it as "class_id".
                                    Intent intent = new Intent();
                                    intent.setClass(Student_listA.this, Student_FinishA.class);
                                    intent.putExtra("exam_id", classWorkE.getEntity().getList().get(position).getExam_id());
                                    intent.putExtra("class", class_id);
                                    intent.putExtra("id", classWorkE.getEntity().getList().get(position).getId());
                                    intent.putExtra("practice_id", classWorkE.getEntity().getList().get(position).getPractice_id());
                                    startActivity(intent);
                                }
                            }
                        });
                    }else {
                        // A successful reply with zero items hides the list and shows the
                        // placeholder instead.
                        student_lv_no.setVisibility(View.VISIBLE);
                        work_lv.setVisibility(View.GONE);
                    }
                }
            }
        }).post();
    }
    /**
     * Caches the three row TextViews so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder{
        TextView title,submit_case,time;
    }
    /**
     * Adapter over the server's list exactly as passed in. It keeps the reference rather than a
     * copy, so its positions line up with those the click listener reads.
     */
    private class WorkAdapter extends BaseAdapter {

        private List<Class_WorkE.EntityBean.ListBean> list;
        private WorkAdapter(List<Class_WorkE.EntityBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Views are inflated and looked up only for a brand-new row; a recycled row already
            // carries its holder in its tag.
            if (convertView == null) {
                holder= new ViewHolder();
                convertView = View.inflate(Student_listA.this, R.layout.student_list_item, null);
                holder.submit_case=(TextView)convertView.findViewById(R.id.submit_case);
                holder.time=(TextView)convertView.findViewById(R.id.time);
                holder.title=(TextView)convertView.findViewById(R.id.title);
                convertView.setTag(holder);//缓存
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            holder.title.setText(list.get(position).getExam_name());
            holder.time.setText(list.get(position).getPush_time());
            /**
             *Is_complete 1：未完成 2：已完成  0：未做答
             */
            if (list.get(position).getIs_complete()==2) {
                holder.submit_case.setText("已完成");
                holder.submit_case.setTextColor(getResources().getColor(R.color.color_green));
            }else if (list.get(position).getIs_complete()==1) {
                holder.submit_case.setText("未完成");
                holder.submit_case.setTextColor(getResources().getColor(R.color.color_red));
            }else if (list.get(position).getIs_complete()==0) {
                holder.submit_case.setText("未做答");
                holder.submit_case.setTextColor(getResources().getColor(R.color.color_red));
            }

                return convertView;

        }
    }
}
