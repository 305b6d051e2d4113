/*
 * Shows a review screen for a finished practice record: it reads the subject, record id, screen
 * type, product id and question-bank type from the launching intent, posts them to the
 * answer-report endpoint, and builds one AnalysisPageF page per returned question inside the
 * pager. The public section_info list is filled once by that network callback and then read by the
 * page listener, the answer-sheet popup, the collect toggle, share and error-report actions, each
 * indexed by the pager's current item. Collect status is cached on each question bean and mirrored
 * in the collection button's top icon.
 */
package com.selvobex.jinyingjie;

import android.annotation.SuppressLint;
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
import com.selvobex.fragment.AnalysisPageF;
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
 * The activity is its own page-change listener (registered in showData) so the title counter and
 * collect icon follow the visible question.
 */
public class AnalysisPageA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private PopupWindow popupWindow;
    private LinearLayout lin;
    private TextView ti_back;
    private TextView ti_name;
    private TextView ti_share;
    public  NoScrollViewPager viewPager;
    private TextView ti_Seetheanswer;
    private TextView ti_Answersheet;
    private TextView ti_ErrorCcorrection;
    private TextView ti_Collection;

    private String new_subject_id, tiku_type;
    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;

    /**
     * Empty until the report response arrives, so every click handler that indexes it first checks
     * its size; the pages only receive their index and subject id in their arguments.
     */
    public List<ErrorTiBean.EntityBean.QuestionListBean> section_info;

    /**
     * Both default to 0 when the intent lacks the extra; an mType of 0 sends no "type" field in
     * initData.
     */
    private int practice_record_id, mType;
    private String mProductId;

    @Override
    public void initView() {
        setContentView(R.layout.analysis_page_a);
        new_subject_id = getIntent().getStringExtra("subjectId");
        mProductId = getIntent().getStringExtra("product_id"); ///有可能为空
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

        fragmentList = new ArrayList<>();
        section_info = new ArrayList<>();

        // The request is asynchronous, so the views above must already be bound before the
        // callback calls showData; the mType 6 check below runs right after the request is sent,
        // not after the response.
        initData();
        if (mType == 6) {
            ti_Collection.setVisibility(View.GONE);
        }
    }

    private void initData() {

        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        params.put("practice_record_id", practice_record_id);
        // Maps the screen type to the server's report type: 1 to 5, 2 to 6, 5 to 3, 6 to 7, 7 to
        // 10, while 4, 9, 11 and 12 pass through unchanged; any other value, such as 3 or 8, adds
        // no type parameter.
        if (mType == 1) {
            params.put("type", 5);
        } else if (mType == 2) {
            params.put("type", 6);
        } else if (mType == 4) {
            params.put("type", 4);
        } else if (mType == 5) {
            params.put("type", 3);
        } else if (mType == 6) {
            params.put("type", 7);
        } else if (mType == 7) {
            params.put("type", 10);
        } else if (mType == 9) {
            params.put("type", 9);
        } else if (mType == 12) {
            params.put("type", 12);
        } else if (mType == 11) {
            params.put("type", 11);
        }


        HH.init(Address.GETANSWERREPORTDESCRIBE, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String response) {
                // On success the question list is appended and pages are built; otherwise the
                // server's message is toasted and the screen stays empty.
                ErrorTiBean timodel = JSON.parseObject(response, ErrorTiBean.class);
                if (timodel.isSuccess()) {
                    section_info.addAll(timodel.getEntity().getQuestion_list());
                    showData();
                } else {
                    ToastUtil.show(AnalysisPageA.this, timodel.getMessage(), 2);
                }
            }
        }).post();
    }


    private void showData() {
        // An empty report leaves nothing to page through, so the screen toasts and closes itself
        // instead of showing an empty pager.
        if (section_info.size() == 0) {
            ToastUtil.show(this, "暂无解析！", 2);
            finish();
            return;
        }

        // Each page gets only its zero-based index, e.g. the third question gets position 2,
        // matching the pager index used everywhere else.
        for (int i = 0; i < section_info.size(); i++) {
            AnalysisPageF f = new AnalysisPageF();
            Bundle b = new Bundle();
            b.putInt("position", i);
            b.putString("subjectId", new_subject_id);
            f.setArguments(b);
            fragmentList.add(f);
        }

        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adpt);
        viewPager.setOnPageChangeListener(this);
        // setAdapter does not fire onPageSelected for the first page, so the counter and icon for
        // page 0 are set here by hand.
        ti_name.setText("1" + "/" + section_info.size());

        // 是否收藏
        if (section_info.size() != 0) {
            // Only the collected case is handled here; for an uncollected first question the icon
            // from the layout is left as it is.
            if (section_info.get(0).getCollect_status() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.login_sch);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                ti_Collection.setCompoundDrawables(null, drawable, null, null); // 顶部添加一个 drawable
            }
        }
    }

    @Override
    public void addOnClick() {
        // All six buttons route to onClick below, which dispatches on the view id.
        ClickUtils.setClickListener(this, ti_back, ti_share, ti_Seetheanswer, ti_Answersheet, ti_Collection, ti_ErrorCcorrection);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ti_back:
                finish();
                break;
            case R.id.ti_share:
                shareData();
                break;
            case R.id.ti_Seetheanswer:
                // Opens the answer view with the same extras and finishes this screen, so back
                // from there does not return here.
                Intent he1 = new Intent(AnalysisPageA.this, ErrorAnalysisPageA.class);
                he1.putExtra("subjectId", new_subject_id);
                he1.putExtra("practice_record_id", practice_record_id);
                he1.putExtra("type", mType);
                he1.putExtra("product_id", mProductId);
                he1.putExtra("tiku_type", tiku_type);
                startActivity(he1);
                finish();
                break;
            case R.id.ti_Answersheet:
                showAnswersheet();
                break;
            case R.id.ti_Collection:
                if (section_info.size() != 0) {
                    // A status of 1 means collected, so the request sends 2 to remove it; any
                    // other status sends 1 to add it.
                    if (1 == section_info.get(viewPager.getCurrentItem()).getCollect_status()) {
                        collectTi(2);
                    } else {
                        collectTi(1);
                    }
                }
                break;
            case R.id.ti_ErrorCcorrection:
                // Without a loaded question there is no id to report, so the tap is ignored.
                if (section_info.size() == 0) break;
                Intent intent = new Intent(AnalysisPageA.this, TikuErroCorrection.class);
                intent.putExtra("new_subject_id", new_subject_id);
                intent.putExtra("question_id", section_info.get(viewPager.getCurrentItem()).getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void showAnswersheet() {
        // A new popup is built on every call and stored in the field, so the back key and the
        // dismiss handlers always refer to the latest one.
        View contentView = LayoutInflater.from(AnalysisPageA.this).inflate(R.layout.answersheet, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(lin, Gravity.BOTTOM, 0, 0);
        GridView grid_pop_card = (GridView) contentView.findViewById(R.id.grid_pop_card);

        TextView tv_eliminate = (TextView) contentView.findViewById(R.id.tv_eliminate);
        TextView ti_back = (TextView) contentView.findViewById(R.id.ti_back);
        TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tv_err = (TextView) contentView.findViewById(R.id.tv_err);
        TextView tv_null = (TextView) contentView.findViewById(R.id.tv_null);

        // The clear and tally views of the shared layout are hidden; in this review screen the
        // sheet only colours cells and jumps to a question.
        tv_eliminate.setVisibility(View.GONE);
        tv_ok.setVisibility(View.GONE);
        tv_err.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);


        grid_pop_card.setAdapter(new GridCardAdpt(section_info, this));
        ti_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        grid_pop_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position equals the pager index, so tapping cell 5 shows the fifth
                // question (index 4) and fires onPageSelected to update the counter.
                viewPager.setCurrentItem(position);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to a one-based label, e.g. position 0 of 12 questions
        // reads "1/12".
        ti_name.setText((position + 1) + "/" + section_info.size());

        // Unlike showData, both states are set here, login_sch for status 1 and login_scw
        // otherwise, so the icon is always reset when moving between questions.
        if (section_info != null && section_info.size() > position) {
            // 是否收藏
            if (section_info.get(position).getCollect_status() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.login_sch);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                ti_Collection.setCompoundDrawables(null, drawable, null, null); // 顶部添加一个 drawable
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.login_scw);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                ti_Collection.setCompoundDrawables(null, drawable, null, null); // 顶部添加一个 drawable
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 收藏
     */
    public void collectTi(final int isC) {
        // The question id is sent as a string, together with the question-bank type and the
        // product id from the intent, which may be absent.
        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        params.put("question_id", section_info.get(viewPager.getCurrentItem()).getId() + "");
        params.put("type", tiku_type);
        params.put("product_id", mProductId);
        params.put("status", isC);
        // The handler is built with this activity and false; the onFailure override only calls
        // super, so a failed request changes neither the cached status nor the icon.
        HH.init(Address.QUESTIONCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String response) {
                BaseEntity baseEntity = JSON.parseObject(response, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    // On success the cached status becomes 1 or 2 and the icon is swapped, which
                    // keeps the next tap's toggle in onClick consistent with the server.
                    if (isC == 1) {
                        ToastUtil.show(AnalysisPageA.this, "收藏成功", 0);
                        section_info.get(viewPager.getCurrentItem()).setCollect_status(1);
                        Drawable drawable = getResources().getDrawable(R.drawable.login_sch);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                        ti_Collection.setCompoundDrawables(null, drawable, null, null); // 顶部添加一个 drawable
                    } else {
                        ToastUtil.show(AnalysisPageA.this, "收藏取消", 1);
                        section_info.get(viewPager.getCurrentItem()).setCollect_status(2);
                        Drawable drawable = getResources().getDrawable(R.drawable.login_scw);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
                        ti_Collection.setCompoundDrawables(null, drawable, null, null); // 顶部添加一个 drawable
                    }

                }
            }
        }).post();
    }

    /**
     * 答题卡
     */
    class GridCardAdpt extends BaseAdapter {

        Context context;
        /**
         * Holds the activity's own list, not a copy, so cells reflect whatever the activity has
         * loaded.
         */
        List<ErrorTiBean.EntityBean.QuestionListBean> section_info;

        public GridCardAdpt(List<ErrorTiBean.EntityBean.QuestionListBean> section_info, Context context) {
            this.section_info = section_info;
            this.context = context;
        }

        @Override
        public int getCount() {
            // One cell per question in the report.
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
            // A fresh cell is inflated on every call; the passed-in view is not reused.
            View inflate = View.inflate(context, R.layout.popup_answersheet, null);
            TextView tv_item_doti = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            tv_item_doti.setText(i + 1 + "");

            // Cell colour comes from the user's choice: no option picks popup_answersheet, an
            // exact string match with the answer picks popup_answersheet_ok, anything else picks
            // popup_answersheet_no, so a choice "AB" against the answer "A" counts as wrong; the
            // text is white in all three cases.
            if (TextUtils.isEmpty(section_info.get(i).getUser_option())) {
                tv_item_doti.setBackgroundResource(R.drawable.popup_answersheet);
                tv_item_doti.setTextColor(Color.parseColor("#FFFFFF"));

            } else if (section_info.get(i).getUser_option().equals(section_info.get(i).getQuestion_answer())) {
                tv_item_doti.setBackgroundResource(R.drawable.popup_answersheet_ok);
                tv_item_doti.setTextColor(Color.parseColor("#FFFFFF"));

            } else {
                tv_item_doti.setBackgroundResource(R.drawable.popup_answersheet_no);
                tv_item_doti.setTextColor(Color.parseColor("#FFFFFF"));

            }
            return inflate;
        }
    }

    /**
     * 分享
     */
    private void shareData() {
        // Sharing needs a current question id, so nothing happens before the report has loaded.
        if (section_info.size() == 0) return;
        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        // The share type is fixed at 17 and the server returns the link, title and image for the
        // current question.
        params.put("type", 17);
        params.put("question_id", section_info.get(viewPager.getCurrentItem()).getId());
        HH.init(Address.SHAREINFOS, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TiKuShareBeans tiKuShareBeans = JSON.parseObject(response, TiKuShareBeans.class);
                if (tiKuShareBeans.isSuccess()) {
                    ShareUtils shareUtils = new ShareUtils(AnalysisPageA.this);
                    // The shared description is the question text itself, read at callback time
                    // from the page being shown then.
                    String str = section_info.get(viewPager.getCurrentItem()).getQuestion();
                    shareUtils.show(tiKuShareBeans.getEntity().getUrl(), tiKuShareBeans.getEntity().getTitle(), str, tiKuShareBeans.getEntity().getImg_url());
                } else {
                    ToastUtil.show(AnalysisPageA.this, "分享失败", 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press only closes an open answer sheet and consumes the key; with no
        // popup showing, back falls through to the normal activity behaviour.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
