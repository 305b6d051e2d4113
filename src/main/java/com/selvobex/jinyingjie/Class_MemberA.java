/*
 * Shows a class's teachers and students and lets the user remove students. initView reads
 * class_id, binds the two lists and posts class_id to the class-member endpoint. The teacher list
 * always gets a TeacherAdapter, while the student list is swapped for an invite hint when there
 * are no students. Each student row's remove icon posts class_id, the student's id and the stored
 * user id to the delete endpoint. On success that student is dropped from the adapter's list and
 * the list is redrawn. Both adapters share the ViewHolder class and mask phone numbers in the same
 * way.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.DelE;
import com.selvobex.entity.MemberE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class Class_MemberA extends BaseActivity {
    private TextView student_invite, invite_text;
    private NoScrollListView teacher_lv;
    private ListView student_lv;
    private String class_id;

    @Override
    public void initView() {
        // Used by the member request, the invite screen and every delete request made from the
        // student rows.
        class_id = getIntent().getStringExtra("class_id");
        setContentViewWhileBar(R.layout.classmember, "班级成员");
        myView();
        myData();
    }

    /**
     * 网络请求
     */
    private void myData() {
        RequestParams p = new RequestParams();
        p.put("class_id", class_id);
        HH.init(Address.CLASSMEMBER, p).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                final MemberE memberE = JSON.parseObject(result, MemberE.class);
                if (memberE.isSuccess()) {
                    // A new adapter is built on each successful load around the response's own
                    // list.
                    teacher_lv.setAdapter(new TeacherAdapter(memberE.getEntity().getTeahcer()));
                    // With no students, the list is hidden and invite_text is shown instead.
                    if (memberE.getEntity().getStudent().size() == 0) {
                        student_lv.setVisibility(View.GONE);
                        invite_text.setVisibility(View.VISIBLE);
                    } else {
                        student_lv.setVisibility(View.VISIBLE);
                        invite_text.setVisibility(View.GONE);
                        student_lv.setAdapter(new StudentAdapter(memberE.getEntity().getStudent()));
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    /**
     * 初始化控件
     */
    private void myView() {
        student_invite = (TextView) findViewById(R.id.student_invite);
        teacher_lv = (NoScrollListView) findViewById(R.id.teacher_lv);
        student_lv = (ListView) findViewById(R.id.student_lv);
        invite_text = (TextView) findViewById(R.id.invite_text);
        // The invite label is wired here directly, while addOnClick below registers nothing.
        student_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转邀请码
                Intent intent = new Intent(Class_MemberA.this, Invitation_CodeA.class);
                intent.putExtra("class_id", class_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Binds teacher beans to teacher_lv rows; it holds the list it was given and never changes it.
     */
    class TeacherAdapter extends BaseAdapter {

        private List<MemberE.EntityBean.TeahcerBean> teahcer;

        private TeacherAdapter(List<MemberE.EntityBean.TeahcerBean> teahcer) {
            this.teahcer = teahcer;
        }

        @Override
        public int getCount() {
            return teahcer.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the bean; data is read from teahcer directly in
            // getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder stored as the view's
            // tag, so each field below is set on every bind to overwrite what a reused row showed.
            if (view == null) {
                view = View.inflate(Class_MemberA.this, R.layout.teacher_lv_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.techer_img);
                holder.phone = (TextView) view.findViewById(R.id.teacher_phone);
                holder.teacher = (TextView) view.findViewById(R.id.teacher_post);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Type 0 is labelled 教辅 and any other value 班主任, each followed by the teacher's name
            // in parentheses.
            if (teahcer.get(i).getType() == 0) {
                holder.teacher.setText("教辅(" + teahcer.get(i).getTeacher_name() + ")");
            } else {
                holder.teacher.setText("班主任(" + teahcer.get(i).getTeacher_name() + ")");
            }
            // Needs at least 11 characters or substring throws; for 11 digits the first three and
            // last four are kept, so 12345678901 becomes 123****8901.
            String strmsg = teahcer.get(i).getTeacher_tel();
            String start = strmsg.substring(0, 3);
            String end = strmsg.substring(7, 11);
            strmsg = start + "****" + end;
            holder.phone.setText(strmsg);
            holder.icon.setBackground(getResources().getDrawable(R.drawable.defualthead));
            return view;
        }
    }

    /**
     * Binds student beans to student_lv rows and handles removal: a successful delete takes the
     * bean out of the same list getCount reads, then notifies the list view.
     */
    class StudentAdapter extends BaseAdapter {

        private List<MemberE.EntityBean.StudentBean> student;

        private StudentAdapter(List<MemberE.EntityBean.StudentBean> student) {
            this.student = student;
        }

        @Override
        public int getCount() {
            return student.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(Class_MemberA.this, R.layout.student_lv_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.student_img);
                holder.phone = (TextView) view.findViewById(R.id.student_phone);
                holder.subtract = (ImageView) view.findViewById(R.id.student_sub);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The listener is replaced on each bind, so a reused row deletes the student at its
            // current position, not the one it first showed.
            holder.subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestParams p = new RequestParams();
                    p.put("class_id", class_id);
                    // The bean is captured when the icon is clicked, so the later removal targets
                    // that object even if positions shift before the response arrives.
                    final MemberE.EntityBean.StudentBean target = student.get(position);
                    p.put("student_id", target.getId());
                    // The user id comes from SPManager and is sent along with the class and
                    // student ids.
                    p.put("user_id", SPManager.getUserId(Class_MemberA.this));
                    HH.init(Address.DETELESTUDENT, p).call(new EntityHttpResponseHandler(Class_MemberA.this) {
                        private DelE delE;

                        @Override
                        public void callBack(String result) {
                            delE = JSON.parseObject(result, DelE.class);
                            if (delE.isSuccess()) {
                                // Removing by object rather than by index drops the right student
                                // even if another delete has shifted positions in the meantime.
                                student.remove(target);
                                notifyDataSetChanged();
                            } else ToastUtil.show(Class_MemberA.this, delE.getMessage(), 2);
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            super.onFailure(i, headers, s, throwable);
                            // no response was parsed when the request itself failed
                            if (delE != null) {
                                ToastUtil.show(Class_MemberA.this, delE.getMessage(), 2);
                            }
                        }
                    }).post();
                }
            });
            // Uses the same masking as the teacher rows, so the mobile number must also have at
            // least 11 characters.
            String strmsg = student.get(position).getMobile();
            String start = strmsg.substring(0, 3);
            String end = strmsg.substring(7, 11);
            strmsg = start + "****" + end;
            holder.phone.setText(strmsg);
            // An image is loaded, cropped to a circle, only when the bean has a non-empty image
            // URL.
            if (!TextUtils.isEmpty(student.get(position).getImage())) {
                RequestOptions requestOptions = RequestOptions.circleCropTransform();
                Glide.with(Class_MemberA.this).load(student.get(position).getImage()).apply(requestOptions).into(holder.icon);
            }
            return view;
        }
    }

    /**
     * Shared by both adapters: teacher rows fill icon, phone and teacher, and student rows fill
     * icon, phone and subtract.
     */
    class ViewHolder {
        ImageView icon, subtract;
        TextView teacher, phone;
    }
}
