/*
 * Shows one subjective question during practice and lets the learner mark their own answer right
 * or wrong. The question arrives serialized in the "ti" argument and its index in "position". The
 * mark is written into the host activity's record list at that index. Marking stores is_error and
 * a ti_state from comparing the mark with the question's questionanswer, then moves the host's
 * ViewPager to the next page after 200 ms unless this is the last question. On resume the page is
 * rebuilt and any earlier mark is shown again. It also has the same analysis toggle, image viewer
 * and error-report popup as the review page.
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
import com.selvobex.dao.Ti;
import com.selvobex.entity.BaseEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class New_TKSubjectiveF extends BaseFragment {
    private View view;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    /**
     * Position of this question in the host's tis and record lists; the next-page jump goes to id
     * + 1.
     */
    private int id;
    /**
     * The question to display, taken from the "ti" argument rather than from the host, so the
     * display and error report do not depend on the host's lists.
     */
    private Ti ti;
    private LinearLayout tk_ok;
    private LinearLayout tk_err;
    private ImageView image_tiku;
    private LinearLayout lin_image;
    private TextView tv_tikuti_ti;
    private TextView textbtn_see;
    private TextView textbtn_analysis;
    private TextView text_analysis;
    /**
     * Set only when attached to New_TKSubjectiveA; the marking code checks it for null before
     * writing the record.
     */
    private New_TKSubjectiveA tikuTiA;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKSubjectiveA) {
            tikuTiA = (New_TKSubjectiveA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tk_subjectivef, container, false);
        id = getArguments().getInt("position");
        ti = (Ti) getArguments().getSerializable("ti");
        return view;
    }

    /**
     * Handler() binds to the thread that creates the fragment and later runs the page-advance
     * runnable there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Advancing goes through the host's pager, so a tap on right or wrong moves on without
            // a swipe.
            tikuTiA.vp.setCurrentItem(id + 1);//跳转到下一题
        }
    };
    /**
     * True while the analysis is hidden; flipped by each analysis-button click.
     */
    private Boolean istrue = true;

    @Override
    public void onResume() {
        super.onResume();
        //题干显示
        tv_tikuti_ti.setText(Html.fromHtml("<font color=#00AF6B>[主观分析题]</font>" + ti.getQuestion()));
        // A null or empty image URL hides the image row; otherwise Glide loads it into image_tiku.
        if (TextUtils.isEmpty(ti.getQuestionimages())) {
            lin_image.setVisibility(View.GONE);
        } else {
            lin_image.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(ti.getQuestionimages()).into(image_tiku);
        }

        //显示解析
        text_analysis.setText(Html.fromHtml(ti.getQuestiondescribe()));
        // The analysis starts hidden on each resume.
        text_analysis.setVisibility(View.GONE);

        //答题界面回显点击状态
        if (tikuTiA != null && tikuTiA.record != null && tikuTiA.record.getRecord_tis() != null) {
            // If the host has a record list, the earlier mark is shown again: is_error 0
            // highlights the right button and 1 the wrong one, while any other value leaves both
            // plain.
            if (tikuTiA.record.getRecord_tis().get(id).getIs_error() == 0) {
                tk_ok.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_ok));
            } else if (tikuTiA.record.getRecord_tis().get(id).getIs_error() == 1) {
                tk_err.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_err));
            }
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
    }

    @Override
    public void addOnClick() {
        // Unlike the review page, tk_ok and tk_err are handled here and record the learner's mark.
        ClickUtils.setClickListener(this, textbtn_see, textbtn_analysis, tiku_jiucuo, tk_ok, tk_err);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textbtn_see://查看
                Intent intent = new Intent(getContext(), New_TKImageLook.class);
                intent.putExtra("image", ti.getQuestionimages());
                startActivity(intent);
                break;
            case R.id.textbtn_analysis://显示隐藏解析
                if (istrue) {
                    Drawable drawableLook = getResources().getDrawable(R.drawable.jx_xx);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLook, null);//画在右边
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.VISIBLE);
                    istrue = false;
                } else {
                    Drawable drawableTk = getResources().getDrawable(R.drawable.tk_jt);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTk, null);//画在右边
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.GONE);
                    istrue = true;
                }

                break;
            case R.id.tiku_jiucuo://纠错
                showFindErrorP();
                break;
            case R.id.tk_err://标做错了
                // Highlight wrong and set right back to the neutral look; this happens even when
                // there is no record to write.
                tk_err.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_err));
                tk_ok.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_color));
                if (tikuTiA != null && tikuTiA.record != null && tikuTiA.record.getRecord_tis() != null) {
                    tikuTiA.record.getRecord_tis().get(id).setIs_error(1);
                    //设置对错
                    if (ti.getQuestionanswer().equals("1")) {
                        // ti_state is 1 when the mark agrees with questionanswer and -1 when it
                        // does not; for example, questionanswer "0" and a tap on wrong gives -1.
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                    }
                    //判断是否是提交页面
                    if (tikuTiA.tis.size() > id + 1) {
                        // Move on only if a later question exists: with 5 questions, id 3 posts
                        // the jump to 4, while id 4 gives 5 > 5, false, so it stays.
                        handler.postDelayed(runnable, 200);
                    }
                }
                break;
            case R.id.tk_ok://标做对了
                // Mirror of the wrong case: highlight right and reset wrong.
                tk_ok.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_ok));
                tk_err.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_color));
                if (tikuTiA != null && tikuTiA.record != null && tikuTiA.record.getRecord_tis() != null) {
                    tikuTiA.record.getRecord_tis().get(id).setIs_error(0);
                    //设置对错
                    if (ti.getQuestionanswer().equals("0")) {
                        // Here agreement means questionanswer "0"; for example, "0" and a tap on
                        // right gives ti_state 1, and "1" gives -1.
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                    }
                    //判断是否是提交页面
                    if (tikuTiA.tis.size() > id + 1) {
                        // Same last-question check as above, so a quick double tap can post the
                        // jump twice to the same page.
                        handler.postDelayed(runnable, 200);
                    }
                }
                break;

        }
    }

    /**
     * 标记错误
     */
    private void showFindErrorP() {
        // Builds a new error-report popup each time; the radio buttons and comment box are
        // captured for the send handler.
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
        // Dims the window to 0.6 while open; the dismiss listener sets it back to 1.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // The background drawable lets outside touches reach the popup and close it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        //解决弹出键盘挡住popupwindow
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Replaces the previous soft-input mode, so resize-on-keyboard is what applies.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Pinned to the bottom of the window that holds tv_tikuti_ti.
        findErrorP.showAtLocation(tv_tikuti_ti, Gravity.BOTTOM, 0, 0);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First checked radio button gives type 1 to 4; none checked leaves 0.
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
                // Sends only when a comment was typed; the popup closes either way.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the activity window's alpha to 1 for light and 0.6 for dimmed.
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
        // Form fields for the report: user, the id of the question from the argument, type,
        // comment and stored profession id.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", ti.getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        // Posts the report; the success toast shows only when the parsed response says success.
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(New_TKSubjectiveF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure handling is left to the base response handler.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

}
