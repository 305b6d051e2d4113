/*
 * Shows one subjective-analysis question of a practice session as a pager page and records the
 * learner's own verdict on it. The page index comes from the "position" argument and is used to
 * index both the host activity's question list tis and its answer record list, so those two lists
 * must line up. onResume binds the question, image, hidden analysis, earlier verdict and note each
 * time the page becomes active. Clicks then toggle the analysis, store a right/wrong verdict and
 * advance the pager, open the image or note screens, or open an error-report popup that posts to
 * the server.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.selvobex.dao.RecordTi;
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

public class New_TKSubjectivePracticemodeF extends BaseFragment {
    private View view;
    private TextView tv_tikuti_ti, textbtn_see, text_analysis, textbtn_analysis;
    private LinearLayout lin_image, tiku_jiucuo, tk_ok, tk_err, tv_tikuti_note;
    private ImageView image_tiku;
    private New_TKSubjectivePracticemodeA tikuTiA;
    /**
     * Page index from the arguments; it selects the entry in tis and in record.getRecord_tis(),
     * and the page after it is id + 1.
     */
    private int id;
    private PopupWindow findErrorP;
    private TextView tv_bi_note;

    /**
     * The runnable moves the host pager to the page after this one; it is posted 200 ms after a
     * verdict, so the new highlight shows before the page turns.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Only a New_TKSubjectivePracticemodeA host is kept, and every later method reads tikuTiA,
        // so this fragment expects to be attached to that activity.
        if (activity instanceof New_TKSubjectivePracticemodeA) {
            tikuTiA = (New_TKSubjectivePracticemodeA) activity;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tk_subjective_practicef, container, false);
        Bundle b = getArguments();
        // Bundle.getInt returns 0 when "position" is absent, so a missing argument shows the first
        // question.
        id = b.getInt("position");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The green bracketed label is HTML prepended to the question text, so the question text
        // is parsed as HTML too.
        tv_tikuti_ti.setText(Html.fromHtml("<font color=#00AF6B>[主观分析题]</font>" + tikuTiA.tis.get(id).getQuestion()));
        // An empty or null image URL hides the image row; otherwise Glide loads the URL into
        // image_tiku.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionimages())) {
            lin_image.setVisibility(View.GONE);
        } else {
            lin_image.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(tikuTiA.tis.get(id).getQuestionimages()).into(image_tiku);
        }
        text_analysis.setText(Html.fromHtml(tikuTiA.tis.get(id).getQuestiondescribe()));
        // The analysis is hidden on every resume, which matches istrue being true, so the first
        // tap on the analysis button reveals it.
        text_analysis.setVisibility(View.GONE);

        // is_error 0 marks an earlier "ok" verdict and 1 a "not ok" verdict; any other value
        // leaves both buttons with the backgrounds from the layout.
        if (tikuTiA.record.getRecord_tis().get(id).getIs_error() == 0) {
            tk_ok.setBackground(getActivity().getResources().getDrawable
                    (R.drawable.tiku_color_ok));
        } else if (tikuTiA.record.getRecord_tis().get(id).getIs_error() == 1) {
            tk_err.setBackground(getActivity().getResources().getDrawable
                    (R.drawable
                            .tiku_color_err));
        }

        // The saved note is shown under the question only when it has text.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getNote_content())) {
            tv_bi_note.setVisibility(View.GONE);
        } else {
            tv_bi_note.setVisibility(View.VISIBLE);
            tv_bi_note.setText(tikuTiA.tis.get(id).getNote_content());
        }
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
        tk_ok = (LinearLayout) view.findViewById(R.id.tk_ok);
        tk_err = (LinearLayout) view.findViewById(R.id.tk_err);
        tv_tikuti_note = (LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        tv_bi_note = (TextView) view.findViewById(R.id.tv_bi_note);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,
                textbtn_see, textbtn_analysis, tiku_jiucuo,
                tk_ok, tk_err, tv_tikuti_note);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textbtn_see:
                //看图
                Intent imageIntent = new Intent(getContext(), New_TKImageLook.class);
                imageIntent.putExtra("image", tikuTiA.tis.get(id).getQuestionimages());
                startActivity(imageIntent);
                break;
            case R.id.textbtn_analysis:
                // istrue true means the analysis is hidden: this tap shows it and swaps the
                // right-hand icon to jx_xx; otherwise it hides it and restores tk_jt.
                if (istrue) {
                    Drawable drawable = getResources().getDrawable(R.drawable
                            .jx_xx);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.VISIBLE);
                    istrue = false;
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable
                            .tk_jt);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.GONE);
                    istrue = true;
                }
                break;
            case R.id.tiku_jiucuo:
                //纠错
                showFindErrorP();
                break;
            // Highlights tk_ok, resets tk_err and stores is_error 0, then scores it: ti_state is 1
            // when questionanswer is "0" and -1 otherwise, so answer "1" plus a tap here gives -1.
            case R.id.tk_ok:
                //行
                tk_ok.setBackground(getActivity().getResources().getDrawable
                        (R.drawable.tiku_color_ok));
                tk_err.setBackground(getActivity().getResources().getDrawable
                        (R.drawable.tiku_color_color));
                tikuTiA.record.getRecord_tis().get(id).setIs_error(0);
                if (tikuTiA.tis.get(id).getQuestionanswer().equals("0")) {
                    tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                } else {
                    tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                }
                // Advances only when a next question exists; with 5 questions, id 4 gives 5 > 5,
                // which is false, so the last page stays put.
                if (tikuTiA.tis.size() > id + 1) {
                    // move on to the next question after a short delay
                    handler.postDelayed(runnable, 200);
                }
                break;
            // Mirrors the ok case with is_error 1; here ti_state is 1 only when questionanswer is
            // "1".
            case R.id.tk_err:
                //不行
                tk_err.setBackground(getActivity().getResources().getDrawable
                        (R.drawable.tiku_color_err));
                tk_ok.setBackground(getActivity().getResources().getDrawable
                        (R.drawable.tiku_color_color));

                tikuTiA.record.getRecord_tis().get(id).setIs_error(1);
                if (tikuTiA.tis.get(id).getQuestionanswer().equals("1")) {
                    tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                } else {
                    tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                }
                if (tikuTiA.tis.size() > id + 1) {
                    // move on to the next question after a short delay
                    handler.postDelayed(runnable, 200);
                }
                break;
            case R.id.tv_tikuti_note:
                //单题笔记
                Intent singleIntent = new Intent(getContext(),
                        TikuTakeNoteTwoA.class);
                // The question id and note content are read at the pager's current item, while the
                // "id" extra carries this fragment's own index.
                singleIntent.putExtra("questionid", tikuTiA.tis.get(tikuTiA.vp.getCurrentItem
                        ()).getId() + "");
                singleIntent.putExtra("id", id);
                singleIntent.putExtra("content", tikuTiA.tis.get(tikuTiA.vp.getCurrentItem
                        ()).getNote_content());
                startActivity(singleIntent);
                break;
        }
    }

    /**
     * Builds a bottom popup for reporting an error in this question; the window stays dimmed while
     * it shows, and the dismiss listener restores it however the popup closes.
     */
    private void showFindErrorP() {
        View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        final TextView sendView = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) view.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_4);


        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(view);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        //设置半透明
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置不透明
                ChangeColor(true);
            }
        });
        // A background drawable lets touches outside the popup dismiss it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        //设置popupWindow 对软键盘的处理效果
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //设置popupWindow 对软键盘的处理模式
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_tikuti_ti, Gravity.BOTTOM, 0, 0);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report type is the first checked radio button, 1 to 4, or 0 when none is
                // checked.
                int select = 0;
                if (rb1.isChecked()) {
                    select = 1;
                } else if (rb2.isChecked()) {
                    select = 2;
                } else if (rb3.isChecked()) {
                    select = 3;
                } else if (rb4.isChecked()) {
                    select = 4;
                }
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup is still dismissed.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, select);
                }
                findErrorP.dismiss();
            }
        });

    }

    /**
     * true restores full window opacity; false dims the whole activity window to 60 %.
     */
    private void ChangeColor(boolean is) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (is) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Posts the report for the question at id with user id, profession id, type code and comment
     * text; only a successful BaseEntity shows a toast, and a failure gets only the base handler's
     * behaviour.
     */
    private void findError(String s, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", s);
        params.put("professionid", SPManager.getTKProfessionId
                (getContext()));

        HH
                .init(Address.TKFINDERROR, params)
                .call(new EntityHttpResponseHandler(getContext()) {

                    @Override
                    public void callBack(String result) {
                        BaseEntity b = JSON.parseObject(result, BaseEntity.class);
                        if (b.isSuccess()) {
                            ToastUtil.show(New_TKSubjectivePracticemodeF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    /**
     * true while the analysis text is hidden; each tap on the analysis button flips it.
     */
    private Boolean istrue = true;
}
