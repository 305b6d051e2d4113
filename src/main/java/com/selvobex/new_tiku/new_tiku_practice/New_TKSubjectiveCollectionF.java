/*
 * Shows one subjective question from a saved collection in review mode, with its image, hidden
 * analysis, the stored right/wrong result and the user's note, and lets the user report an error
 * in it. onAttach keeps the host activity, getLayoutView reads this page's index from the
 * arguments, and initView binds the views. Each onResume then fills the page from the host's tis
 * and tiss lists at that index. Taps toggle the analysis, open the image viewer or the note
 * editor, or open a popup that dims the window and posts an error report to the server.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.app.Activity;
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

public class New_TKSubjectiveCollectionF extends BaseFragment {
    /**
     * Host activity whose tis and tiss lists supply every value this page shows; it is assigned in
     * onAttach only when the context is that activity.
     */
    private New_TKSubjectiveCollectionA tikuTiA;

    private View view;
    private TextView tv_tikuti_ti, text_analysis,tk_text_err,tk_text_ok,tv_bi_note;
    private ImageView image_tiku;
    private TextView textbtn_see, textbtn_analysis;
    private LinearLayout lin_image, tk_dati,tk_err,tk_ok,tk_noanswer, tiku_jiucuo, tv_tikuti_note;
    private PopupWindow findErrorP;

    /**
     * True while the analysis is hidden, so the next tap on textbtn_analysis shows it; each tap
     * flips it.
     */
    private Boolean istrue=true;

    /**
     * Index of this page's question in the host's tis and tiss lists.
     */
    private int id;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKSubjectiveCollectionA) {
            tikuTiA = (New_TKSubjectiveCollectionA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tiku_subanalysisf, container, false);

        // getInt returns 0 when the "position" argument is absent, so such a page would show the
        // first question.
        id=getArguments().getInt("position");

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
        tk_text_err=(TextView) view.findViewById(R.id.tk_text_err);
        tk_text_ok=(TextView) view.findViewById(R.id.tk_text_ok);
        tk_ok=(LinearLayout) view.findViewById(R.id.tk_ok);
        tk_err=(LinearLayout) view.findViewById(R.id.tk_err);
        tv_tikuti_note=(LinearLayout) view.findViewById(R.id.tv_tikuti_note);
        tv_bi_note=(TextView) view.findViewById(R.id.tv_bi_note);
        tk_noanswer=(LinearLayout) view.findViewById(R.id.tk_noanswer);

        // Hidden at first; initTikuAnalysData shows it again only when the stored result is "1" or
        // "0".
        tk_dati.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is rebound on every resume, so it reflects whatever the host's list entries at
        // id hold at that moment.
        initTikuAnalysData();
    }
    public void initTikuAnalysData() {
        // Prefixes the question HTML with a green type label, rendered together through
        // Html.fromHtml.
        tv_tikuti_ti.setText(Html.fromHtml("<font color=#00AF6B>" + "[主观分析题]" + "</font>" + tikuTiA.tis.get(id).getQuestion()));

        // A null or empty image URL hides the image row; otherwise Glide loads the URL into
        // image_tiku.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionimages())) {
            lin_image.setVisibility(View.GONE);
        } else {
            lin_image.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(tikuTiA.tis.get(id).getQuestionimages()).into(image_tiku);
        }

        text_analysis.setText(Html.fromHtml(tikuTiA.tis.get(id).getQuestiondescribe()));
        // The analysis is filled now but stays hidden until textbtn_analysis is tapped.
        text_analysis.setVisibility(View.GONE);

        // The result comes from tiss: "2" shows the no-answer panel, "1" highlights the wrong
        // button with a white label and icon, and "0" highlights the right one the same way. Any
        // other value leaves both panels as they were.
        if(tikuTiA.tiss.get(id).getIs_error().equals("2")){
            tk_noanswer.setVisibility(View.VISIBLE);
            tk_dati.setVisibility(View.GONE);
        }else if(tikuTiA.tiss.get(id).getIs_error().equals("1")){
            tk_dati.setVisibility(View.VISIBLE);
            tk_noanswer.setVisibility(View.GONE);
            tk_err.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_err1));
            tk_text_err.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.tk_bch );//获取的图片
            tk_text_err.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                    null, null, null);
            tk_text_err.setCompoundDrawablePadding(15);
        }else if(tikuTiA.tiss.get(id).getIs_error().equals("0")){
            tk_dati.setVisibility(View.VISIBLE);
            tk_noanswer.setVisibility(View.GONE);
            tk_ok.setBackground(getActivity().getResources().getDrawable(R.drawable.tiku_color_ok1));
            tk_text_ok.setTextColor(Color.parseColor("#FFFFFF"));
            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.tk_bdh );//获取的图片
            tk_text_ok.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                    null, null, null);
            tk_text_ok.setCompoundDrawablePadding(15);
        }
        // The note line appears only when the saved note content is non-empty.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getNote_content())) {
            tv_bi_note.setVisibility(View.GONE);
        } else {
            tv_bi_note.setVisibility(View.VISIBLE);
            tv_bi_note.setText((tikuTiA.tis.get(id).getNote_content()));
        }

    }
    @Override
    public void addOnClick() {
        // tk_ok and tk_err are registered too, but onClick has no case for them, so taps on them
        // do nothing.
        ClickUtils.setClickListener(this, textbtn_see, textbtn_analysis, tiku_jiucuo,tk_ok,tk_err,tv_tikuti_note);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.textbtn_analysis:
                // Shows the analysis and switches the right-hand icon; the else branch hides it
                // and restores the other icon.
                if(istrue){
                    Drawable drawableRight = getResources().getDrawable(
                            R.drawable.jx_xx );//获取的图片
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, drawableRight, null);
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.VISIBLE);
                    istrue=false;
                }else {
                    Drawable drawableRight = getResources().getDrawable(
                            R.drawable.tk_jt );//获取的图片
                    textbtn_analysis.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, drawableRight, null);
                    textbtn_analysis.setCompoundDrawablePadding(15);
                    text_analysis.setVisibility(View.GONE);
                    istrue=true;
                }
                break;
            case R.id.textbtn_see:
                // Passes this question's image URL to the full-screen viewer.
                Intent intent = new Intent(getContext(), New_TKImageLook.class);
                intent.putExtra("image", tikuTiA.tis.get(id).getQuestionimages());
                startActivity(intent);
                break;
            case R.id.tiku_jiucuo:
                showFindErrorP();
                break;
            case R.id.tv_tikuti_note:
                Intent intent2 = new Intent(getContext(), TikuTakeNoteTwoA.class);
                // questionid and content are taken from the host's vp.getCurrentItem() entry,
                // while "id" is this page's own index. Both refer to the same question when this
                // page is the one on screen.
                intent2.putExtra("questionid", "" + tikuTiA.tis.get(tikuTiA.vp.getCurrentItem()).getId());
                intent2.putExtra("id", id);
                intent2.putExtra("content", tikuTiA.tis.get(tikuTiA.vp.getCurrentItem()).getNote_content());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    private void showFindErrorP() {
        // Builds the report popup from a fresh layout on every call, so radio buttons and the
        // comment start empty each time.
        final View view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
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
        // Focusable lets the EditText receive keyboard input, and outside touches close the popup.
        findErrorP.setFocusable(true);
        // Dims the activity window to 0.6 alpha. The dismiss listener restores 1, so both sending
        // and touching outside undim it.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // An empty BitmapDrawable gives the popup a background, which older Android versions need
        // before outside touches will dismiss it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This later call replaces the mode set just above, so the popup resizes when the keyboard
        // opens.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // tv_tikuti_ti is only used for its window; the popup sits at the bottom of the screen.
        findErrorP.showAtLocation(tv_tikuti_ti, Gravity.BOTTOM, 0, 0);

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is 0 when no radio button is checked; otherwise it is the number of the
                // first checked button, for example 3 when only rb3 is checked.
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
                String _con = et_comment.getText().toString();
                // An empty comment sends nothing, yet the popup still closes below.
                if (!TextUtils.isEmpty(_con)) {
                    findError(_con, type);
                }
                findErrorP.dismiss();
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window: true means fully opaque, false means 0.6.
     */
    private void ChangeColor(boolean ischange) {
        Activity activity = getActivity();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (ischange)
            layoutParams.alpha = 1f;
        else
            layoutParams.alpha = 0.6f;
        window.setAttributes(layoutParams);
    }

    /**
     * Posts the user id, this question's id, the report type, the comment and the stored
     * profession id to Address.TKFINDERROR.
     */
    private void findError(String _con, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", _con);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String responseBody) {
                BaseEntity be = JSON.parseObject(responseBody, BaseEntity.class);
                // A toast appears only when the parsed BaseEntity reports success. A failed
                // request is handled by the superclass's onFailure alone.
                if (be.isSuccess()) {
                    ToastUtil.show(getContext(), "提交成功", 0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();
    }

}
