/*
 * Shows the head teacher of a live class and lets the user send that teacher a question or a
 * complaint. initView binds the views and starts the profile request. The two text buttons set up
 * in addOnClick each build a bottom popup from the same layout. A popup's send button posts its
 * text through fabuQuestion or complaint, but only when the text is not empty. Both popups are
 * stored in the one field findErrorP, which their send handlers use to dismiss them.
 */
package com.selvobex.livecollege;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.LivecTeacherE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

public class LiveCTeacherA extends BaseActivity{

    private String liveId;

    @Override
    public void initView() {
        // Taken from the launching intent; every request in this screen sends it.
        liveId = getIntent().getStringExtra("liveId");
        setContentViewWhileBar(R.layout.a_livecollege_teacher,"班主任");
        tvName = (TextView) findViewById(R.id.tv_livec_teacher_name);
        tvSign = (TextView) findViewById(R.id.tv_livec_teacher_sign);
        tvClassNum = (TextView) findViewById(R.id.tv_livec_teacher_classnum);
        tvUserNum = (TextView) findViewById(R.id.tv_livec_teacher_usernum);
        tvQuestion = (TextView) findViewById(R.id.tv_livec_teacher_question);
        tvComplaint = (TextView) findViewById(R.id.tv_livec_teacher_complaint);
        civTeacher = (CircleImageView) findViewById(R.id.civ_livec_teacher_head);

        // Called last so all views are bound before the callback writes to them.
        getTeacherData();
    }

    private TextView tvName,tvSign,tvClassNum,tvUserNum,tvQuestion,tvComplaint;
    private CircleImageView civTeacher;

    /**
     * On success, fills the name, intro, class count, student count and avatar. On failure the
     * views stay as the layout left them.
     */
    private void getTeacherData(){
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("lvie_id",liveId);
        HH.init(Address.LC_CENTER_TEACHER,params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String json) {
                LivecTeacherE e = JSON.parseObject(json,LivecTeacherE.class);
                if(e.isSuccess()){
                    // The avatar path is relative, so it is joined to the CRM host to form a full
                    // URL.
                    ImageUtils.showHeadPicture(Address.CRMHOST+e.getEntity().getImg(),civTeacher);
                    tvClassNum.setText("带班数量："+e.getEntity().getClassNum()+"个班次");
                    tvName.setText(e.getEntity().getName());
                    tvSign.setText(e.getEntity().getTrait_intro());
                    tvUserNum.setText("带班人数："+e.getEntity().getUserNum()+"人");
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComment();
            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTSComment();
            }
        });
    }
    /**
     * Holds whichever popup was opened most recently; each send handler dismisses through it.
     */
    PopupWindow findErrorP;

    @SuppressLint("WrongConstant")
    private void showComment() {
        // Builds the question popup: four radio buttons pick a question category and the text box
        // holds the question.
        View view2 = View.inflate(this, R.layout.pop_livec_mycourse_comment, null);
        TextView sendView =  (TextView) view2.findViewById(R.id.tv_livec_finderror_send);
        final EditText et_comment = (EditText) view2.findViewById(R.id.et_livec_finderror_comment);
        final RadioButton rb1 = (RadioButton) view2.findViewById(R.id.rb_livec_finderror_1);
        final RadioButton rb2 = (RadioButton) view2.findViewById(R.id.rb_livec_finderror_2);
        final RadioButton rb3 = (RadioButton) view2.findViewById(R.id.rb_livec_finderror_3);
        final RadioButton rb4 = (RadioButton) view2.findViewById(R.id.rb_livec_finderror_4);
        LinearLayout llQuesA = (LinearLayout) view2.findViewById(R.id.ll_livec_question_share);
        // INVISIBLE keeps the row's space in the layout but hides the share controls.
        llQuesA.setVisibility(View.INVISIBLE);

        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(view2);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // A background drawable is set so touches outside can close the popup; without one,
        // setOutsideTouchable may have no effect.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to tvClassNum only to get a window token; Gravity.BOTTOM with zero offsets pins
        // it to the screen bottom.
        findErrorP.showAtLocation(tvClassNum, Gravity.BOTTOM , 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with the popup so the user can start typing.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the buttons in order, so the first checked one wins: rb1 → 1 … rb4 → 4,
                // and 0 when none is checked.
                int questionId = 0;
                if(rb1.isChecked()){
                    questionId = 1;
                }else if(rb2.isChecked()){
                    questionId = 2;
                }else if(rb3.isChecked()){
                    questionId = 3;
                }else if(rb4.isChecked()){
                    questionId = 4;
                }
                String content = et_comment.getText().toString();
                // Empty text sends nothing, but the popup still closes below.
                if(!TextUtils.isEmpty(content)){
                    fabuQuestion(content,questionId);
                }
                findErrorP.dismiss();
            }
        });
    }


    /**
     * 投诉老师 或学校、
     */
    @SuppressLint("WrongConstant")
    private void showTSComment() {
        // Reuses the question layout and hides the parts a complaint does not need.
        View view2 = View.inflate(this, R.layout.pop_livec_mycourse_comment, null);
        TextView sendView =  (TextView) view2.findViewById(R.id.tv_livec_finderror_send);
        final EditText et_comment = (EditText) view2.findViewById(R.id.et_livec_finderror_comment);
        et_comment.setHint("投诉内容");
        RadioGroup radioGroup = (RadioGroup) view2.findViewById(R.id.rg_livec_finderror);
        // GONE removes the category buttons and their space, so a complaint carries no category.
        radioGroup.setVisibility(View.GONE);
        LinearLayout llQuesA = (LinearLayout) view2.findViewById(R.id.ll_livec_question_share);
        llQuesA.setVisibility(View.INVISIBLE);

        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(view2);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tvClassNum, Gravity.BOTTOM , 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_comment.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    complaint(content);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Posts a question with fixed note and video type values; questionId may be 0 when no category
     * was chosen.
     */
    private void fabuQuestion(String content, int questionId) {
        RequestParams params = new RequestParams();
        params.put("uid",SPManager.getUserId(this));
        params.put("live_id",liveId);
        params.put("content",content);
        params.put("notetype","2");
        params.put("videotype","zhibo");
        params.put("is_share","1");   //是否转发班级
        params.put("question_id",questionId);
        HH.init(Address.LCMYCOURSE_QUESTION_COMMENT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json){
                // Only success shows a toast; a failed post gives no message here.
                if(JSON.parseObject(json,BaseEntity.class).isSuccess()){
                    ToastUtil.show(LiveCTeacherA.this,"提问成功",0);
                }
            }
        }).post();
    }

    /**
     * 投诉老师和学校
     * @param content
     */
    private void complaint(String content) {
        // Sends the complaint text under the key "con", with no category.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("live_id",liveId);
        params.put("con",content);
        HH.init(Address.LCMYCOURSE_TEACHER_COMPLAINT,params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json){
                // As with questions, only a successful response is reported to the user.
                if(JSON.parseObject(json,BaseEntity.class).isSuccess()){
                    ToastUtil.show(LiveCTeacherA.this,"投诉成功",0);
                }
            }
        }).post();
    }
}
