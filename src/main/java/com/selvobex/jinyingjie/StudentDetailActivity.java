/*
 * Shows and edits one class student's record, identified by the "id" extra. The record is fetched
 * from GETCLASSUSERINFO on each onResume and written into the name, ID number, gender and mobile
 * fields. Tapping save posts the field values and the stored phone to SAVECLASSUSER, and closes
 * the screen on success. Gender is chosen from a bottom dialog and mapped between the text shown
 * and "0" or "1". The is_save extra only controls whether the title view is visible.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GetStudentListBean;
import com.selvobex.entity.SaveUserMessageBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 *  学员详情
 * */

public class StudentDetailActivity extends BaseActivity {
    private EditText et_SdName, et_SdIdNumber,et_phone; //学员姓名，身份证,手机号
    /**
     * et_sex is a plain TextView: its text changes only through the gender dialog or the loaded
     * record.
     */
    private TextView tv_Title, et_sex,tv_save;
    /**
     * Taken from the intent and sent as "id" in both the load and the save request.
     */
    private String id;
    /**
     * Only the value "2" makes tv_Title visible; any other value, including null, hides it.
     */
    private String is_save;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_student_detail, "学员信息");
        id = getIntent().getStringExtra("id");
        is_save = getIntent().getStringExtra("is_save");
        tv_save = (TextView)findViewById(R.id.tv_save);
        et_SdName = (EditText) findViewById(R.id.et_SdName);
        et_SdIdNumber = (EditText) findViewById(R.id.et_SdIdNumber);
        et_sex = (TextView) findViewById(R.id.et_sex);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_Title = (TextView) findViewById(R.id.tv_Title);

        if("2".equals(is_save)){
            tv_Title.setVisibility(View.VISIBLE);
        }else{
            tv_Title.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refills the fields from the server each time the screen comes
        // back, replacing any unsaved edits.
        initStudent();
    }

    @Override
    public void addOnClick() {
        // Both views route to onClick below: save posts the form, and the gender field opens the
        // picker.
        ClickUtils.setClickListener(this, tv_save, et_sex);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_save:
                initData();
                break;
            case R.id.et_sex:
                initSex();
                break;
        }
    }

    /**
     * A failed or unsuccessful response, or a null entity, leaves the fields as they were.
     * Failures are passed to the base handler.
     */
    private void initStudent(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",id);

        HH.init(Address.GETCLASSUSERINFO,requestParams).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String t) {
                GetStudentListBean getStudentListBean = JSON.parseObject(t, GetStudentListBean.class);
                if(getStudentListBean.isSuccess()){
                    if(getStudentListBean.getEntity()==null){
                        return;
                    }
                    et_SdName.setText(getStudentListBean.getEntity().getInfo().getStudent_name());
                    et_SdIdNumber.setText(getStudentListBean.getEntity().getInfo().getIdentidy());
                    // Gender "0" shows 女; any other value, including a missing one, shows 男.
                    if("0".equals(getStudentListBean.getEntity().getInfo().getGender())){
                        et_sex.setText("女");
                    }else{
                        et_sex.setText("男");
                    }
                    et_phone.setText(getStudentListBean.getEntity().getInfo().getMobile());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable error) {
                super.onFailure(statusCode, headers, t, error);
            }
        }).post();
    }

    /**
     * Name and ID number are sent as typed, even when empty. Gender and mobile are added only when
     * their fields have text, and tel always comes from SPManager.getNewPhone.
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",id);
        requestParams.put("student_name", et_SdName.getText().toString());
        requestParams.put("identidy", et_SdIdNumber.getText().toString());
        requestParams.put("tel", SPManager.getNewPhone(StudentDetailActivity.this));
        if(!TextUtils.isEmpty(et_sex.getText().toString())){
            // Mirrors the load mapping: 女 is sent as "0", and any other non-empty text as "1".
            if("女".equals(et_sex.getText().toString())){
                requestParams.put("gender","0");
            }else{
                requestParams.put("gender","1");
            }
        }
        if (!TextUtils.isEmpty(et_phone.getText().toString())) {
            requestParams.put("mobile",et_phone.getText().toString());
        }
        HH.init(Address.SAVECLASSUSER,requestParams).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String t) {
                SaveUserMessageBean saveUserMessageBean = JSON.parseObject(t, SaveUserMessageBean.class);
                if(saveUserMessageBean.isSuccess()){
                    // On success the screen closes and shows the server message. On failure it
                    // stays open with the message, so the user can correct the fields and save
                    // again.
                    finish();
                    ToastUtil.show(StudentDetailActivity.this,saveUserMessageBean.getMessage(),0);
                }else{
                    ToastUtil.show(StudentDetailActivity.this,saveUserMessageBean.getMessage(),1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable error) {
                super.onFailure(statusCode, headers, t, error);
            }
        }).post();
    }

    /**
     * Choosing a gender only changes et_sex; nothing reaches the server until save is tapped. The
     * dialog is anchored to the bottom and cannot be cancelled, so only the close icon or a choice
     * dismisses it.
     */
    private void initSex() {// 选择性别
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);// 创建自定义样式dialog
        View view = LayoutInflater.from(this).inflate(
                R.layout.bg_sex, null);
        ImageView iv_demiss = (ImageView) view.findViewById(R.id.iv_demiss);
        TextView tv_sexMan = (TextView) view.findViewById(R.id.tv_sexMan);
        TextView tv_sexWoMan = (TextView) view
                .findViewById(R.id.tv_sexWoMan);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        // Zero decor padding, together with the MATCH_PARENT width below, lets the sheet span the
        // full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();

        iv_demiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sexMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_sex.setText("男");
                dialog.dismiss();
            }
        });
        tv_sexWoMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_sex.setText("女");
                dialog.dismiss();
            }
        });

    }
}
