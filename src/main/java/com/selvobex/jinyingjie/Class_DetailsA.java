/*
 * Shows one class's time span, department and name, and links to its member list and its task
 * list. initView reads class_id from the Intent, binds the views, then posts class_id to the
 * class-details endpoint; the text views are filled from the first entity in the response. An
 * unsuccessful response or a failed request closes the screen with a retry toast. The two
 * clickable labels pass the same class_id on to Class_MemberA or Class_WorkA.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.Class_DetailsE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class Class_DetailsA extends BaseActivity {
    private TextView class_student,class_task,time,location,title;
    private String class_id;
    @Override
    public void initView() {
        // Read before the layout is set; it is sent in the request and passed on to both screens
        // opened from here.
        class_id = getIntent().getStringExtra("class_id");
        setContentViewWhileBar(R.layout.class_details,"班级详情");
        // Must run before myData so the text-view fields are bound before the response callback
        // writes to them.
        myView();
        myData();
    }

    /**
     * 网络请求
     */
    private void myData() {
        RequestParams p=new RequestParams();
        p.put("class_id",class_id);
        HH.init(Address.CLASSDETAILS,p).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                final Class_DetailsE class_detailsE=JSON.parseObject(result,Class_DetailsE.class);
                if(class_detailsE.isSuccess()){
                    // Only the first entity is used; a start of 9:00 and an end of 11:00 make the
                    // line read 9:00 - 11:00.
                    time.setText(class_detailsE.getEntity().get(0).getStart_time()+" - "+class_detailsE.getEntity().get(0).getEnd_time());
                    location.setText(class_detailsE.getEntity().get(0).getDepartment_name());
                    title.setText(class_detailsE.getEntity().get(0).getClass_name());
                }else {
                    // The screen is closed before the retry toast is shown.
                    finish();
                    ToastUtil.show(Class_DetailsA.this,"请稍后重试",1);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                finish();
                ToastUtil.show(Class_DetailsA.this,"请稍后重试",1);
            }
        }).post();
    }

    /**
     * 初始化控件
     */
    private void myView() {
       class_task = (TextView) findViewById(R.id.class_task);
        class_student = (TextView) findViewById(R.id.class_student);
        time = (TextView) findViewById(R.id.time);
        location = (TextView) findViewById(R.id.location);
        title=(TextView)findViewById(R.id.title);
    }

    @Override
    public void addOnClick() {
        // Registers clicks only for the two labels that onClick handles.
        ClickUtils.setClickListener(this,class_student,class_task);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.class_student:
                Intent intent=new Intent(Class_DetailsA.this,Class_MemberA.class);
                intent.putExtra("class_id",class_id);
                startActivity(intent);
                break;
            case R.id.class_task:
                Intent intent_task=new Intent(Class_DetailsA.this,Class_WorkA.class);
                intent_task.putExtra("class_id",class_id);
                startActivity(intent_task);
                break;
                default:
                break;
        }
    }
}
