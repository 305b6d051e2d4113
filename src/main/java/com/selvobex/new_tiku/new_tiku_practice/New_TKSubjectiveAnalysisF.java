/*
 * Displays one subjective analysis question in review mode: the question with a coloured tag, an
 * optional image, a collapsible analysis, the user's answer status and any saved note. The host
 * activity owns the question lists tis and tiss, captured in onAttach, and each page reads its own
 * entry through the "position" argument kept in id. initTikuAnalysData runs on every onResume, so
 * the page is rebuilt from the activity's current data whenever it comes back into view, for
 * example after the note screen closes. Clicks open the image or note screens, toggle the
 * analysis, or raise a bottom popup that dims the window and posts an error report.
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

public class New_TKSubjectiveAnalysisF extends BaseFragment {
    private TextView tv_tikuti_ti;
    private ImageView image_tiku;
    private TextView textbtn_see;
    private TextView textbtn_analysis;
    private TextView text_analysis;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    private View view;
    private int id;
    /**
     * Set only in onAttach; every data read goes through tikuTiA.tis or tikuTiA.tiss, so the
     * fragment works only when hosted by New_TKSubjectiveAnalysisA.
     */
    private New_TKSubjectiveAnalysisA tikuTiA;
    /**
     * True means the next tap on textbtn_analysis expands the analysis; it starts true to match
     * text_analysis being hidden when the data is loaded.
     */
    private Boolean istrue = true;
    private LinearLayout tk_dati;
    private TextView tk_text_err;
    private TextView tk_text_ok;
    private LinearLayout tk_ok;
    private LinearLayout tk_err;
    private LinearLayout tv_tikuti_note;
    private TextView tv_bi_note;
    private LinearLayout tk_noanswer;
    private LinearLayout lin_image;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKSubjectiveAnalysisA) {
            tikuTiA = (New_TKSubjectiveAnalysisA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tiku_subanalysisf, container, false);
        // The position indexes both tis and tiss, so the fragment must be created with an
        // arguments Bundle holding "position"; Bundle.getInt returns 0 when the key is absent.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void initView() {
        tv_tikuti_ti = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        lin_image = view.findViewById(R.id.lin_image);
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
        // The status row stays hidden until initTikuAnalysData picks a case from the answer
        // record.
        tk_dati.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initTikuAnalysData();
    }

    /**
     * 问答分析页面上的数据
     */
    public void initTikuAnalysData() {
        // Html.fromHtml renders the tag in green, and the question text itself is also parsed as
        // HTML.
        tv_tikuti_ti.setText(Html.fromHtml("<font color=#00AF6B>[主观分析题]</font>" + tikuTiA.tis.get(id).getQuestion()));
        // A null or empty image URL hides the whole image container rather than leaving an empty
        // ImageView.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionimages())) {
            lin_image.setVisibility(View.GONE);

        } else {
            lin_image.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(tikuTiA.tis.get(id).getQuestionimages())
                    .into(image_tiku);
        }
        // The analysis is loaded as HTML but collapsed again on every resume, so the user must tap
        // to reveal it.
        text_analysis.setText(Html.fromHtml(tikuTiA.tis.get(id).getQuestiondescribe()));
        text_analysis.setVisibility(View.GONE);

    /*
    * 获取答题信息进行判断
    * */
        if (tikuTiA.tiss.get(id).getIs_error().equals("2")) {//未作答
            // is_error from tiss selects the case: "2" unanswered, "1" wrong, "0" right; any other
            // value leaves both rows as they were, and a null value makes equals throw.
            tk_noanswer.setVisibility(View.VISIBLE);
            tk_dati.setVisibility(View.GONE);
        } else if (tikuTiA.tiss.get(id).getIs_error().equals("1")) {//答错
            tk_dati.setVisibility(View.VISIBLE);
            tk_noanswer.setVisibility(View.GONE);
            // Only the wrong chip is highlighted with a white label and icon; the right chip keeps
            // its layout styling.
            tk_err.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_err1));
            tk_text_err.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable d = getResources().getDrawable(R.drawable.tk_bch);
            tk_text_err.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            // setCompoundDrawablePadding takes pixels, so the 15 px gap between icon and label
            // looks different on each screen density.
            tk_text_err.setCompoundDrawablePadding(15);
        } else if (tikuTiA.tiss.get(id).getIs_error().equals("0")) {//作对
            tk_dati.setVisibility(View.VISIBLE);
            tk_noanswer.setVisibility(View.GONE);
            // Mirror of the wrong case: only the right chip is highlighted.
            tk_ok.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_ok1));
            tk_text_ok.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable d = getResources().getDrawable(R.drawable.tk_bdh);
            tk_text_ok.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            tk_text_ok.setCompoundDrawablePadding(15);
        }
        /*
        * 笔记
        * */
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getNote_content())) {
            // With no saved note the note text is hidden, while the note button stays visible so a
            // note can be added.
            tv_bi_note.setVisibility(View.GONE);
        } else {
            tv_bi_note.setVisibility(View.VISIBLE);
            tv_bi_note.setText(tikuTiA.tis.get(id).getNote_content());
        }
    }

    @Override
    public void addOnClick() {
        // Registers this fragment as the click listener for the six views; onClick dispatches by
        // view id.
        ClickUtils.setClickListener(this, textbtn_see, textbtn_analysis, tiku_jiucuo, tk_ok, tk_err, tv_tikuti_note);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.textbtn_see://看图
                Intent intent = new Intent(getContext(), New_TKImageLook.class);
                // Passes the question image URL to the viewer under the "image" key.
                intent.putExtra("image", tikuTiA.tis.get(id).getQuestionimages());
                startActivity(intent);
                break;
            case R.id.textbtn_analysis:
                // Each tap flips istrue, swaps the arrow icon at the right end and shows or hides
                // the analysis text.
                if (istrue) {
                    Drawable d = getResources().getDrawable(R.drawable.jx_xx);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.VISIBLE);
                    istrue = false;
                } else {
                    Drawable d = getResources().getDrawable(R.drawable.tk_jt);
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.GONE);
                    istrue = true;
                }
                break;
            case R.id.tiku_jiucuo://纠错
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note://笔记
                Intent intent1 = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // The question id comes from the pager's current page, and the page position is
                // sent separately as "id" with any existing note as "content".
                intent1.putExtra("questionid", tikuTiA.tis.get(tikuTiA.vp.getCurrentItem()).getId() + "");
                intent1.putExtra("id", id);
                intent1.putExtra("content", tikuTiA.tis.get(tikuTiA.vp.getCurrentItem()).getNote_content());
                startActivity(intent1);
                break;
        }
    }

    /*
  * 从底部弹出纠错详情Popupwindow
  * */
    private void showFindErrorP() {
        // A new popup and content view are built on every tap, replacing the previous findErrorP.
        View view1 = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tvSend = view1.findViewById(R.id.tv_tiku_finderror_send);//提交纠错
        final EditText et_comment = view1.findViewById(R.id.et_tiku_finderror_comment);//内容
        final RadioButton rb1 = view1.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = view1.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = view1.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = view1.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(view1);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus, together with the background drawable set below, let taps
        // outside the popup or the back key dismiss it.
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // The window is dimmed here and restored in the dismiss listener, so every way of closing
        // the popup brings brightness back.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The popup resizes when the keyboard opens, so the comment field stays visible.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_tikuti_ti, Gravity.BOTTOM, 0, 0);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report type comes from the first checked radio button, in order; for
                // example, with only rb3 checked the type is 3, and with none checked it is 0.
                int type;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                } else {
                    type = 0;
                }
                String content = et_comment.getText().toString();
                // Empty text sends nothing, but the popup still closes.
                if (!TextUtils.isEmpty(content)) {
                    findError(content, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /*
     * 调整背景亮度：true 恢复，false 变暗
     * */
    private void ChangeColor(boolean change) {
        // Dimming changes the alpha of the whole activity window, 0.6 while the popup is open and
        // 1.0 afterwards.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (change) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * 纠错
     *
     * @param content   内容
     * @param find_type 类别
     */
    private void findError(String content, final int find_type) {
        // Parameters tie the report to the signed-in user, the question on this page and the
        // stored profession id.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", find_type);
        params.put("_con", content);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        // Posts the report to the TKFINDERROR address; the response arrives in callBack as a raw
        // string.
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String content) {
                BaseEntity base = JSON.parseObject(content, BaseEntity.class);
                // A success message is shown only when the parsed BaseEntity reports success;
                // otherwise nothing is shown.
                if (base.isSuccess()) {//成功
                    ToastUtil.show(New_TKSubjectiveAnalysisF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {//失败
                // Failures go only to the base handler, with no extra handling here.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }
}
