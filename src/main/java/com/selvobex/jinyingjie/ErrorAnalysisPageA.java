/*
 * Shows only the wrongly answered questions from one practice record, one fragment page per
 * question. initView reads the subject, product, record id, screen type and question-bank type
 * from the Intent, then initData posts a report request whose type code is mapped from the screen
 * type. The response is filtered into err_info, which showData turns into pages. err_info is the
 * shared state for the screen: the page counter, the answer-sheet grid and the collect, correction
 * and share actions all look up the question at viewPager.getCurrentItem() in it. Collect changes
 * are written back into err_info, so the star icon is right again when the user pages back.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ErrorTiBean;
import com.selvobex.entity.TiKuShareBeans;
import com.selvobex.fragment.ErrorAnalysisPageF;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the page-change listener in showData, so the counter and the star icon
 * follow the visible page.
 */
public class ErrorAnalysisPageA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private LinearLayout lin;
    private TextView ti_back,ti_name,ti_Seetheanswer, ti_Answersheet, ti_Collection, ti_ErrorCcorrection,ti_share;
    private TiViewPageAdpt adpt;
    public NoScrollViewPager viewPager;//视图
    /**
     * Holds only questions whose is_error_question is 1, in server order; index i is both pager
     * page i and answer-sheet cell i.
     */
    public List<ErrorTiBean.EntityBean.QuestionListBean> err_info;
    /**
     * Screen type from the Intent, 0 when absent; it picks the report type code sent in initData
     * and hides the collect button when it is 6.
     */
    private int mType;
    /**
     * Defaults to 0 when the Intent carries no record id.
     */
    private int practice_record_id;
    private List<BaseFragment> fragmentList;
    private PopupWindow popupWindow;
    private String new_subject_id, mProductId;
    private String tiku_type;



    @Override
    public void initView() {
        setContentView(R.layout.analysis_page_a);
        new_subject_id = getIntent().getStringExtra("subjectId");
        mProductId = getIntent().getStringExtra("product_id");
        practice_record_id = getIntent().getIntExtra("practice_record_id", 0);
        mType = getIntent().getIntExtra("type", 0);
        tiku_type = getIntent().getStringExtra("tiku_type");

        lin = (LinearLayout) findViewById(R.id.lin);
        ti_back = (TextView) findViewById(R.id.ti_back);
        ti_name = (TextView) findViewById(R.id.ti_name);
        ti_share = (TextView) findViewById(R.id.ti_share);
        viewPager = (NoScrollViewPager) findViewById(R.id.ti_vp);
        ti_Seetheanswer = (TextView) findViewById(R.id.ti_Seetheanswer);
        ti_Answersheet = (TextView) findViewById(R.id.ti_Answersheet);
        ti_Collection = (TextView) findViewById(R.id.ti_Collection);
        ti_ErrorCcorrection = (TextView) findViewById(R.id.ti_ErrorCcorrection);
        ti_Seetheanswer.setText("查看全部");

        // Both lists must exist before initData, because its asynchronous callback appends to
        // err_info and fragmentList.
        fragmentList = new ArrayList();
        err_info = new ArrayList();
        initData();
        if (mType == 6) {
            ti_Collection.setVisibility(View.GONE);
        }

    }

    /**
     * Requests the answer report for this record; nothing is shown until the response arrives and
     * showData runs.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        params.put("practice_record_id", practice_record_id);
        // Maps the screen type to the server's report type, e.g. mType 3 sends type 2 and mType 2
        // sends 6; 9, 11 and 12 pass through unchanged, and any unlisted value such as 0 or 1
        // falls to type 5.
        if (mType == 2) {
            params.put("type", 6);//历年联考报告
        } else if (mType == 3) {
            params.put("type", 2);//做题报告
        } else if (mType == 4) {
            params.put("type", 4);//模拟报告
        } else if (mType == 5) {
            params.put("type", 3);//真题报告
        } else if (mType == 6) {
            params.put("type", 7);//巩固练习记录
        } else if (mType == 7) {
            params.put("type", 10);//我的错题
        } else if (mType == 9) {
            params.put("type", 9);//全真联考
        } else if (mType == 12) {
            params.put("type", 12);//第三方考试记录
        } else if (mType == 11) {
            params.put("type", 11);//精准微练
        } else {
            params.put("type", 5);//每日一练
        }

        HH.init(Address.GETANSWERREPORTDESCRIBE, params).call(new EntityHttpResponseHandler() {

            @Override
            public void callBack(String json) {
                ErrorTiBean errorTiBean = JSON.parseObject(json, ErrorTiBean.class);
                if (errorTiBean.isSuccess()) {
                    // Keeps flagged questions in order, e.g. a record of 10 questions with entries
                    // 2 and 7 flagged yields err_info of size 2 and two pages.
                    for (int i = 0; i < errorTiBean.getEntity().getQuestion_list().size(); i++) {
                        if (errorTiBean.getEntity().getQuestion_list().get(i).getIs_error_question() == 1) {//是不是错题
                            err_info.add(errorTiBean.getEntity().getQuestion_list().get(i));
                        }
                    }
                    showData();
                } else {
                    // On failure the screen stays open with no pages. Clicks that read err_info at
                    // the current item do nothing while it is empty.
                    ToastUtil.show(ErrorAnalysisPageA.this, errorTiBean.getMessage(), 2);
                }

            }

        }).post();
    }

    /**
     * With no error questions it toasts and closes the screen, so the code after the early return
     * always has at least one page. Each fragment gets only its index as the "position" argument.
     */
    private void showData() {
        if (err_info.size() == 0) {
            ToastUtil.show(this, "暂无错题解析！", 2);
            finish();
            return;
        }
        for (int i = 0; i < err_info.size(); i++) {
            ErrorAnalysisPageF fragment = new ErrorAnalysisPageF();
            Bundle args = new Bundle();
            args.putInt("position", i);
            fragment.setArguments(args);
            fragmentList.add(fragment);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adpt);
        // The listener is attached after the adapter, and the title starts at "1/N" by hand.
        viewPager.setOnPageChangeListener(this);//添加事件
        ti_name.setText("1/" + err_info.size());

        if (err_info.size() == 0) {
            return;
        }
        // The listener only reacts to page changes, so page 0's star is set here; only the
        // collected state is drawn, and otherwise the layout's own icon stays.
        if (err_info.get(0).getCollect_status() == 1) {    //收藏
            Drawable drawable = getResources().getDrawable(R.drawable.login_sch);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ti_Collection.setCompoundDrawables(null, drawable, null, null);
        }
    }


    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, ti_back, ti_share, ti_Seetheanswer, ti_Answersheet, ti_Collection, ti_ErrorCcorrection);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ti_back:
                finish();
                break;
            case R.id.ti_share:
                // Share, correction and collect are skipped while err_info is empty, since each
                // reads the question at the current pager index.
                if (err_info.size() == 0) break;
                shareData();
                break;
            // Opens the full analysis of all questions with the same extras and closes this
            // screen, so Back from there does not return here.
            case R.id.ti_Seetheanswer:
                Intent titent = new Intent(this, AnalysisPageA.class);
                titent.putExtra("subjectId", new_subject_id);
                titent.putExtra("practice_record_id", practice_record_id);
                titent.putExtra("type", mType);
                titent.putExtra("product_id", mProductId);
                titent.putExtra("tiku_type", tiku_type);
                startActivity(titent);
                finish();
                break;
            case R.id.ti_Answersheet://答题卡
                showAnswersheet();
                break;
            case R.id.ti_ErrorCcorrection://纠错
                if (err_info.size() == 0) break;
                Intent intent = new Intent(this, TikuErroCorrection.class);
                intent.putExtra("new_subject_id", new_subject_id);
                intent.putExtra("question_id", err_info.get(viewPager.getCurrentItem()).getId());

                startActivity(intent);
                break;
            case R.id.ti_Collection://收藏
                if (err_info.size() == 0) break;
                // Toggles collection: status 1 means collected, so it sends 2 to remove; any other
                // status sends 1 to add.
                if (1 == err_info.get(viewPager.getCurrentItem()).getCollect_status()) {//收藏
                    collectTi(2);
                } else {//不在收藏
                    collectTi(1);
                }
                break;
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open answer sheet and consumes the key; otherwise default handling
        // applies, which may close the screen.
        if ((keyCode == event.KEYCODE_BACK)) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //答题卡
    private void showAnswersheet() {
        // Each call inflates a new full-screen popup and stores it in popupWindow, the field
        // onKeyDown and the sheet's back button check.
        View inflate = LayoutInflater.from(this).inflate(R.layout.answersheet, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(lin, Gravity.BOTTOM, 0, 0);
        GridView gridView = (GridView) inflate.findViewById(R.id.grid_pop_card);
        TextView ti_Eliminate = (TextView) inflate.findViewById(R.id.tv_eliminate);
        TextView ti_back = (TextView) inflate.findViewById(R.id.ti_back);
        TextView ti_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView ti_Err = (TextView) inflate.findViewById(R.id.tv_err);
        TextView ti_Null = (TextView) inflate.findViewById(R.id.tv_null);
        // The clear button and the tally views are hidden, leaving only the numbered grid and its
        // back button.
        ti_Eliminate.setVisibility(View.GONE);
        ti_ok.setVisibility(View.GONE);
        ti_Err.setVisibility(View.GONE);
        ti_Null.setVisibility(View.GONE);
        // The grid shares err_info, so cell i and pager page i are the same question.
        gridView.setAdapter(new GridCardAdpt(err_info, ErrorAnalysisPageA.this));
        ti_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a cell jumps the pager to that question and closes the sheet.
                viewPager.setCurrentItem(i);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Draws one numbered cell per question in the list given to it, coloured by whether the user's
     * answer matches the correct one.
     */
    class GridCardAdpt extends BaseAdapter {
        List<ErrorTiBean.EntityBean.QuestionListBean> section_info;
        Context context;

        public GridCardAdpt(List<ErrorTiBean.EntityBean.QuestionListBean> section_info, Context context) {
            this.section_info = section_info;
            this.context = context;
        }

        @Override
        public int getCount() {
            return section_info.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh cell is inflated on every call; the recycled view passed in is not reused.
            view = View.inflate(context, R.layout.popup_answersheet,
                    null);
            TextView textView = view.findViewById(R.id.tv_item_doti_abc);
            // Cells are numbered from 1, so index 0 shows "1".
            textView.setText((i + 1) + "");
            // Three cases: an empty or null user option gets the plain background; an exact string
            // match with the answer gets the ok background, e.g. "B" and "B"; anything else, e.g.
            // "B" against "C" or "AB" against "BA", gets the wrong background.
            if (TextUtils.isEmpty(section_info.get(i).getUser_option())) {//为空的时候
                textView.setBackgroundResource(R.drawable.popup_answersheet);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (section_info.get(i).getUser_option().equals(section_info.get(i).getQuestion_answer())) {//正确
                textView.setBackgroundResource(R.drawable.popup_answersheet_ok);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {//错误
                textView.setBackgroundResource(R.drawable.popup_answersheet_no);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            return view;
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Updates the counter, e.g. selecting index 2 of five shows "3/5", then redraws the star from
     * that question's status in both states, since neighbouring pages can differ.
     */
    @Override
    public void onPageSelected(int i) {
        ti_name.setText((i + 1) + "/" + err_info.size());
        if (err_info == null || err_info.size() <= i) {
            return;
        }
        if (err_info.get(i).getCollect_status() == 1) {//收藏
            Drawable drawable = getResources().getDrawable(R.drawable.login_sch);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ti_Collection.setCompoundDrawables(null, drawable, null, null);
        } else {//不在收藏
            Drawable drawable = getResources().getDrawable(R.drawable.login_scw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ti_Collection.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * isC 1 adds the question to the collection, 2 removes it. The request uses the question on
     * the current page, and the callback reads the current page again when the response arrives.
     */
    public void collectTi(final int isC) {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        params.put("question_id", err_info.get(viewPager.getCurrentItem()).getId() + "");
        params.put("type", tiku_type);
        params.put("product_id", mProductId);
        params.put("status", isC);
        // On failure only the base handler runs, so the local status and the icon stay unchanged.
        HH.init(Address.QUESTIONCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                BaseEntity baseEntity = JSON.parseObject(s, BaseEntity.class);
                // Only a successful response updates local state: status becomes 1 after adding or
                // 2 after removing, the values the click handler and onPageSelected test.
                if (baseEntity.isSuccess()) {
                    if (isC == 1) {//收藏
                        ToastUtil.show(ErrorAnalysisPageA.this, "收藏成功", 0);
                        err_info.get(viewPager.getCurrentItem()).setCollect_status(1);
                        Drawable drawable = getResources().getDrawable(R.drawable.login_sch);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ti_Collection.setCompoundDrawables(null, drawable, null, null);
                    } else {//不收藏
                        ToastUtil.show(ErrorAnalysisPageA.this, "收藏取消", 1);
                        err_info.get(viewPager.getCurrentItem()).setCollect_status(2);
                        Drawable drawable = getResources().getDrawable(R.drawable.login_scw);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ti_Collection.setCompoundDrawables(null, drawable, null, null);
                    }
                }


            }
        }).post();
    }

    //试题分享
    private void shareData() {
        // Type 17 asks the server for share data for the current question.
        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        params.put("type", 17);//试题分享
        params.put("question_id", err_info.get(viewPager.getCurrentItem()).getId());
        HH.init(Address.SHAREINFOS, params).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                TiKuShareBeans tiKuShareBean = JSON.parseObject(s, TiKuShareBeans.class);
                if (tiKuShareBean.isSuccess()) {
                    // The share sheet uses the returned url, title and image, with the current
                    // question's text as the description.
                    new ShareUtils(ErrorAnalysisPageA.this).show(tiKuShareBean.getEntity().getUrl(),tiKuShareBean.getEntity().getTitle(), err_info.get(viewPager.getCurrentItem()).getQuestion(), tiKuShareBean.getEntity().getImg_url());
                } else {
                    ToastUtil.show(ErrorAnalysisPageA.this, "分享失败", 1);
                }

            }
        }).post();

    }


}
