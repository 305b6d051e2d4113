/*
 * Shows one subjective question from the host activity's tiss list in review mode: the question
 * text after a coloured tag, an optional image, the analysis (hidden at first), the recorded
 * right, wrong or unanswered state, and any saved note. The list index comes from the "position"
 * argument. The question is looked up again from the host on every render and click, so the host
 * must be a New_TKSubjectiveErrTiA with its list filled before onResume. Clicks open the image
 * viewer, show or hide the analysis, open the note editor, or raise an error-report popup. The
 * popup dims the activity window while open, and its send button posts the report to the server.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.TikuTakeNoteTwoA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class New_TKSubjectiveErrTiF extends BaseFragment {
    private View view;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    /**
     * Index of this fragment's question in tikuTiA.tiss, read from the "position" argument; the
     * display, image viewer and error report all use it.
     */
    private int id;
    private LinearLayout tk_ok;
    private LinearLayout tk_err;
    private LinearLayout tk_dati;
    private LinearLayout tv_tikuti_note;
    private LinearLayout tk_noanswer;
    private LinearLayout lin_image;
    private ImageView image_tiku;
    private TextView tv_tikuti_ti;
    private TextView textbtn_see;
    private TextView textbtn_analysis;
    private TextView text_analysis;
    private TextView tk_text_err;
    private TextView tk_text_ok;
    private TextView tv_bi_note;
    /**
     * Set in onAttach only when the context is a New_TKSubjectiveErrTiA; otherwise it stays null
     * and every lookup through it would fail.
     */
    private New_TKSubjectiveErrTiA tikuTiA;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKSubjectiveErrTiA) {
            tikuTiA = (New_TKSubjectiveErrTiA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tiku_subanalysisf, container, false);
        // Bundle.getInt returns 0 when "position" is missing, so a fragment built without it shows
        // the first question.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void initView() {
        tv_tikuti_ti = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        lin_image = (LinearLayout) view.findViewById(R.id.lin_image);
        image_tiku = (ImageView) view.findViewById(R.id.image_tiku);
        textbtn_see = (TextView) view.findViewById(R.id.textbtn_see);
        textbtn_analysis = (TextView) view.findViewById(R.id.textbtn_analysis);
        text_analysis = (TextView) view.findViewById(R.id.text_analysis);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
        tk_dati = (LinearLayout) view.findViewById(R.id.tk_dati);
        tk_text_err = (TextView) view.findViewById(R.id.tk_text_err);
        tk_text_ok = (TextView) view.findViewById(R.id.tk_text_ok);
        tk_ok = (LinearLayout) view.findViewById(R.id.tk_ok);
        tk_err = (LinearLayout) view.findViewById(R.id.tk_err);
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);
        tk_noanswer = (LinearLayout) view.findViewById(R.id.tk_noanswer);
        // The right/wrong row stays hidden until initTikuAnalysData reads the question's state.
        tk_dati.setVisibility(View.GONE);
    }

    /**
     * True while the analysis is hidden; each click on the analysis button flips it along with the
     * visibility and the icon.
     */
    private Boolean istrue = true;

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the page from the host's list entry on every resume, so a change to that entry
        // made while this fragment was paused shows up on return.
        initTikuAnalysData();
    }

    /**
     * Fills every view from tikuTiA.tiss.get(id) and needs initView to have run first. It only
     * sets views for the state it finds and never resets the other buttons' look.
     */
    public void initTikuAnalysData() {

        //设置题干
        tv_tikuti_ti.setText(Html.fromHtml("<font color=#00AF6B>[主观分析题]</font>" + tikuTiA.tiss.get(id).getQuestion()));
        // TextUtils.isEmpty counts null as empty, so a question with no image URL hides the image
        // row.
        if (TextUtils.isEmpty(tikuTiA.tiss.get(id).getQuestionimages())) {
            lin_image.setVisibility(View.GONE);
        } else {
            lin_image.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(tikuTiA.tiss.get(id).getQuestionimages()).into(image_tiku);
        }
        //显示解析
        text_analysis.setText(Html.fromHtml(tikuTiA.tiss.get(id).getQuestiondescribe()));
        // The analysis is hidden again on each render, whatever the button showed before.
        text_analysis.setVisibility(View.GONE);
        //判断状态，用来显示对错、作答否
        if (tikuTiA.tiss.get(id).getIs_error().equals("2")) {
            // State "2" shows the no-answer row instead of the right/wrong buttons.
            tk_noanswer.setVisibility(View.VISIBLE);
            tk_dati.setVisibility(View.GONE);
        } else if (tikuTiA.tiss.get(id).getIs_error().equals("1")) {
            // State "1" fills the wrong button and puts a white label with an icon on its left;
            // the states are compared as strings, so the int 1 would not match.
            tk_dati.setVisibility(View.VISIBLE);
            tk_noanswer.setVisibility(View.GONE);
            tk_err.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_err1));
            tk_text_err.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableBchL = getResources().getDrawable(
                    R.drawable.tk_bch);
            tk_text_err.setCompoundDrawablesWithIntrinsicBounds(drawableBchL, null, null, null);
            // Compound drawable padding is in pixels, here 15 px between icon and text.
            tk_text_err.setCompoundDrawablePadding(15);
        } else if (tikuTiA.tiss.get(id).getIs_error().equals("0")) {
            // State "0" highlights the right button in the same way; any other value leaves both
            // rows as they were.
            tk_dati.setVisibility(View.VISIBLE);
            tk_noanswer.setVisibility(View.GONE);
            tk_ok.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_ok1));
            tk_text_ok.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableBchL = getResources().getDrawable(
                    R.drawable.tk_bdh);
            tk_text_ok.setCompoundDrawablesWithIntrinsicBounds(drawableBchL, null, null, null);
            tk_text_ok.setCompoundDrawablePadding(15);
        }

        // The saved note shows only when its content is non-empty.
        if (TextUtils.isEmpty(tikuTiA.tiss.get(id).getNote_content())) {
            tv_bi_note.setVisibility(View.GONE);
        } else {
            tv_bi_note.setVisibility(View.VISIBLE);
            tv_bi_note.setText(tikuTiA.tiss.get(id).getNote_content());
        }
    }

    @Override
    public void addOnClick() {
        // Routes clicks on these views to onClick below; tk_ok and tk_err have no case there, so
        // taps on them change nothing in this fragment.
        ClickUtils.setClickListener(this, textbtn_see, textbtn_analysis, tiku_jiucuo, tk_ok, tk_err, tv_tikuti_note);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textbtn_see://查看
                // Passes the question's image URL string to the viewer under "image"; it may be
                // empty when the question has no image.
                Intent intent = new Intent(getContext(), New_TKImageLook.class);
                intent.putExtra("image", tikuTiA.tiss.get(id).getQuestionimages());
                startActivity(intent);
                break;
            case R.id.textbtn_analysis://显示隐藏解析
                // When hidden, show the analysis and switch the right-hand icon; the else branch
                // does the reverse.
                if (istrue) {
                    Drawable drawableBchL = getResources().getDrawable(
                            R.drawable.jx_xx);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBchL, null);//画在右边
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.VISIBLE);
                    istrue = false;
                } else {
                    Drawable drawableBchL = getResources().getDrawable(
                            R.drawable.tk_jt);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBchL, null);//画在右边
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.GONE);
                    istrue = true;
                }

                break;
            case R.id.tiku_jiucuo://纠错
                showFindErrorP();
                break;

            case R.id.tv_tikuti_note://笔记
                Intent intent2 = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // The question id and note are taken from the pager's current item, while the
                // fragment's own index is passed separately under "id".
                intent2.putExtra("questionid", "" + tikuTiA.tiss.get(tikuTiA.vp.getCurrentItem()).getId());
                intent2.putExtra("id", id);
                intent2.putExtra("content", tikuTiA.tiss.get(tikuTiA.vp.getCurrentItem()).getNote_content());
                startActivity(intent2);
                break;
        }
    }

    /**
     * 标记错误
     */
    private void showFindErrorP() {
        // Builds a fresh popup on each click, reusing the findErrorP field; the radio buttons and
        // comment box are captured for the send handler.
        View contentView = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tvSend = (TextView) contentView.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) contentView.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_4);

        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(contentView);
        findErrorP.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 设置宽、高
        findErrorP.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        //设置弹出窗体可点击
        findErrorP.setFocusable(true);
        // Dims the activity window to alpha 0.6 while the popup is up; the dismiss listener sets
        // it back to 1, whether the popup closes by send or by an outside touch.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A background drawable lets the popup receive outside touches and close on them.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        //解决弹出键盘挡住popupwindow
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just above, so ADJUST_RESIZE is the one in effect when
        // the keyboard opens.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the window holding tv_tikuti_ti and pinned to its bottom edge.
        findErrorP.showAtLocation(tv_tikuti_ti, Gravity.BOTTOM, 0, 0);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The error type is the first checked radio button, 1 to 4; for example rb3
                // checked gives 3, and none checked gives 0.
                int type = 0;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                }
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup still closes.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the whole activity window's alpha: 1 when light is true, 0.6 otherwise.
     */
    private void ChangeColor(boolean light) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (light) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * 提交纠错
     */
    private void findError(String comment, int type) {
        // Form fields for the error report: user, question id from tiss at id, type 0 to 4,
        // comment text and the stored profession id.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tiss.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        // Posts to the find-error address; a toast appears only when the parsed response reports
        // success, and nothing is shown otherwise.
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(New_TKSubjectiveErrTiF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are left to the base handler's behaviour.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

}
