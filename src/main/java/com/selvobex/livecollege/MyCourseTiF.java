/*
 * Runs a quiz for one course section and then shows its result report, switching between a
 * question view and a report view inside the same fragment. getDataFromLivec loads the questions
 * into tis, and initSelect builds a parallel option list in tisSelect, so index i of one always
 * matches index i of the other. Option clicks write the answer back into each Ti, and the finish
 * button submits them through finishToNet. A successful submit loads the report through
 * getDataFromNet. The report view pages through either all questions or only the wrong ones. Both
 * views share one tiPosition cursor, which is reset to 0 whenever the data source changes.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.GridTikuAdpt;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.LDVE;
import com.selvobex.entity.LivecTiTempE;
import com.selvobex.entity.TKAnalysisE;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.LineDayView;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:试题
 */
public class MyCourseTiF extends BaseFragment {
    View view;
    private MyCourseA myCourseA;
    private TextView tvDoContent;
    private TextView tvDoNum;
    private TextView tvDoLast;
    private TextView tvDoNext;
    private TextView tvDoFinish;
    private NoScrollListView noListDo;
    private LinearLayout rlNull;
    private View viewDoti;
    private View viewReport;
    private LineDayView ldvReport;
    private NoScrollListView noListReport;
    private NoScrollGridView gridReport;
    private LinearLayout llReportAnay;
    private TextView tvReportAnalysis;
    private TextView tvReportErrorAnalysis;
    private TextView tvReportAnaly;
    private TextView tvReportAnswer;
    private TextView tvReportContent;
    private TextView tvReportNum;
    private TextView tvReportLast;
    private TextView tvReportNext;
    private TextView tvReportAgain;
    /**
     * Wrong questions and their option entries, filled in matching order by getDataFromNet, so
     * errorTis.get(i) and errorTisSelect.get(i) describe the same question.
     */
    private List<Ti> errorTis = new ArrayList<>();
    /**
     * The lists the report view reads; showReportInfo refills them in place from either the full
     * lists or the error lists, and reportAdapter keeps references to these same list objects.
     */
    private List<Ti> showTis = new ArrayList<>();
    private List<LivecTiTempE> errorTisSelect = new ArrayList<>();
    private List<LivecTiTempE> showTisSelect = new ArrayList<>();
    ///////////////////////////////////////////////////////////////////////////
    // 答案解析 0：不显示；1：全部；2：只显示做错
    ///////////////////////////////////////////////////////////////////////////
    private int isAllAnay = 0;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in view because initView looks up every child through it, so
        // initView depends on this having run first.
        view = inflater.inflate(R.layout.f_livec_mycourse_ti, container, false);
        return view;
    }

    @Override
    public void initView() {
        // The host activity must be MyCourseA; any other host makes this cast throw, and testId
        // and sectionId for every request are read from it.
        myCourseA = (MyCourseA) getActivity();
        // 做题
        viewDoti = view.findViewById(R.id.view_livec_mycourse_ti_doti);
        tvDoContent = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_content);
        tvDoNum = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_num);
        tvDoLast = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_last);
        tvDoNext = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_next);
        tvDoFinish = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_finish);
        noListDo = (NoScrollListView) view.findViewById(R.id.list_livec_mycourse_ti);
        rlNull = (LinearLayout) view.findViewById(R.id.rl_livec_ti_null);
        // 报告
        viewReport = view.findViewById(R.id.view_livec_mycourse_ti_report);
        ldvReport = (LineDayView) view.findViewById(R.id.ldv_livec_mycourse_ti_two);
        tvReportAnalysis = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_two_analysis);
        tvReportErrorAnalysis = (TextView) view.findViewById(R.id.tv_livec_mycourse_ti_two_erranalysis);
        tvReportAnaly = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_anay);
        tvReportAnswer = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_answer);
        tvReportContent = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_content);
        tvReportNum = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_num);
        tvReportLast = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_last);
        tvReportNext = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_next);
        tvReportAgain = (TextView) view.findViewById(R.id.tv_livec_mycourse_report_again);
        noListReport = (NoScrollListView) view.findViewById(R.id.list_livec_mycourse_report);
        gridReport = (NoScrollGridView) view.findViewById(R.id.grid_livec_mycourse_ti_two_card);
        llReportAnay = (LinearLayout) view.findViewById(R.id.ll_livec_mycourse_ti_two_analysis);
        // Fetching starts only after every view is bound, because the response callback writes
        // into rlNull, tvDoContent and noListDo.
        getDataFromLivec();
    }

    // 从接口获取题目数据
    private void getDataFromLivec() {
        RequestParams params = new RequestParams();
        // Identifies the user, the test and the section whose questions are fetched.
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("test_id", myCourseA.testId);
        params.put("section_id", myCourseA.sectionId);
        HH.init(Address.LCDOTI, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String arg0) {
                TKTisEntity entity = JSON.parseObject(arg0, TKTisEntity.class);
                // On success all four question lists are cleared before the refill, so reloading
                // after a retake does not append to the previous attempt's data.
                if (entity.isSuccess()) {
                    rlNull.setVisibility(View.GONE);
                    tis.clear();
                    tisSelect.clear();
                    errorTisSelect.clear();
                    errorTis.clear();
                    tis.addAll(entity.getEntity());
                    tiPosition = 0;
                    // One initSelect call per question, in order, keeps tisSelect index-aligned
                    // with tis, which every adapter and click handler relies on.
                    for (int i = 0; i < tis.size(); i++) {
                        initSelect(tis.get(i));
                    }
                    showUpTis();
                } else {
                    // A failed response only shows the empty placeholder and leaves the previous
                    // lists untouched.
                    rlNull.setVisibility(View.VISIBLE);
                }
            }
        }).post();
    }

    // 从接口获取-分析报告页面
    private void getDataFromNet(long anayId) {
        RequestParams params = new RequestParams();
        // anayId is the code returned by the submit call in finishToNet.
        params.put("id", anayId);
        params.put("uid", SPManager.getUserId(getContext()));
        HH.init(Address.TKANAYLSIS, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String arg0) {
                TKAnalysisE entity = JSON.parseObject(arg0, TKAnalysisE.class);
                List<TKAnalysisE.EntityBean.DosBean> entityList = entity.getEntity().getDos();
                totolNum = entity.getEntity().getAttr().getTotalNum();
                rightNum = entity.getEntity().getAttr().getTrueNum();
                errorNum = entity.getEntity().getAttr().getError();
                List<RecordTi> recordList = new ArrayList<>();
                // One grid cell per answered item: is_error "0" marks the cell with state 1, and
                // any other value keeps the RecordTi default.
                for (int i = 0; i < entityList.size(); i++) {
                    RecordTi recordTi = new RecordTi();
                    if (entityList.get(i).getIs_error().equals("0")) {
                        recordTi.setTi_state(1);
                    }
                    recordList.add(recordTi);
                }
                // A question counts as wrong when its user option does not equal the correct
                // answer, so an unanswered question (null option) also lands in errorTis;
                // tisSelect.get(i) is taken at the same index to keep the pair aligned.
                for (int i = 0; i < tis.size(); i++) {
                    if (!tis.get(i).getQuestionanswer().equals(tis.get(i).getUser_option())) {
                        errorTis.add(tis.get(i));
                        errorTisSelect.add(tisSelect.get(i));
                    }
                }
                // 共用属性
                tiPosition = 0;
                gridReport.setAdapter(new GridTikuAdpt(getContext(), recordList));
                // Attribute fields t and c carry the comma-separated date labels and counts for
                // the line chart.
                getListFromDates(entity.getEntity().getAttr().getT(), entity.getEntity().getAttr().getC());
            }
        }).post();
    }

    /**
     * 根据传的日期和数量（逗号分隔），拼接成List<LDVE>
     */
    public void getListFromDates(String date, String count) {
        // Either string empty means there is no chart data, and the chart keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(count))
            return;
        String[] array = date.split(",");
        String[] array2 = count.split(",");
        List<LDVE> dateList = new ArrayList<>();
        // Dates and counts are paired by position, so lists of different lengths are rejected
        // rather than misaligned.
        if (array == null || array2 == null || array.length != array2.length || array.length == 0)
            return;
        for (int i = 0; i < array.length; i++) {
            // Takes the five characters at index 6 through 10 of each date entry as the axis
            // label, so every entry must be at least 11 characters long or substring throws.
            String dateStr = array[i].substring(6, 11);
            // The count is parsed with Integer.valueOf, so a non-numeric entry throws
            // NumberFormatException; e.g. counts "3,5" with two dates give points 3 and 5.
            dateList.add(new LDVE(Integer.valueOf(array2[i]), 0, dateStr));
        }
        ldvReport.setList(dateList, false, true);
    }

    // 分析报告页面-填充数据
    public void showReportInfo() {
        // 切换数据源
        if (isAllAnay == 1) {
            showTis.clear();
            showTis.addAll(tis);
            showTisSelect.clear();
            showTisSelect.addAll(tisSelect);
        } else if (isAllAnay == 2) {
            showTis.clear();
            showTis.addAll(errorTis);
            showTisSelect.clear();
            showTisSelect.addAll(errorTisSelect);
        }
        // The question's name is shown in brackets ahead of its HTML question text.
        tvReportContent.setText(Html.fromHtml("<font color=#00AF6B>[" + showTis.get(tiPosition).getName() + "]</font>" + showTis.get(tiPosition).getQuestion()));
        tvReportNum.setText((tiPosition + 1) + "/" + showTisSelect.size());

        // The adapter is created once over showTisSelect and showTis; because those lists are
        // refilled in place, a notify is enough on later calls.
        if (reportAdapter == null) {
            reportAdapter = new ReportSelectAdapter(showTisSelect, getContext(), showTis);
            noListReport.setAdapter(reportAdapter);
        } else {
            reportAdapter.notifyDataSetChanged();
        }
        // 答案
        tvReportAnswer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>[" + showTis.get(tiPosition).getQuestionanswer() + "]</font>"));
        // The two-answer message is used only when the user answered and the answer differs; a
        // null option falls to the else branch and shows just the correct answer.
        if (!showTis.get(tiPosition).getQuestionanswer().equals(showTis.get(tiPosition).getUser_option()) && showTis.get(tiPosition).getUser_option() != null) {
            tvReportAnswer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + showTis.get(tiPosition).getQuestionanswer() + "</font>，你的答案是<font color=red>" + showTis.get(tiPosition).getUser_option() + "</font>。"));
        } else {
            tvReportAnswer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>" + showTis.get(tiPosition).getQuestionanswer() + "</font>。"));
        }
        // Prefixing with an empty string turns a null explanation into the text "null" instead of
        // passing null to fromHtml.
        tvReportAnaly.setText(Html.fromHtml("" + showTis.get(tiPosition).getQuestiondescribe()));
    }

    // 做题-填充数据
    private void showUpTis() {
        tvDoContent.setText(Html.fromHtml("<font color=#00AF6B>[" + tis.get(tiPosition).getName() + "]</font>" + tis.get(tiPosition).getQuestion()));
        // The first call creates the adapter, and later calls after tiPosition changes only notify
        // it, since getCount and getView read the current position.
        if (doAdapter == null) {
            doAdapter = new OneSelectAdapter(tisSelect, getActivity());
            noListDo.setAdapter(doAdapter);
        } else {
            doAdapter.notifyDataSetChanged();
        }
        // Progress is shown 1-based, e.g. tiPosition 2 of 10 questions displays "3/10".
        tvDoNum.setText((tiPosition + 1) + "/" + tisSelect.size());
    }

    /**
     * Set from the analysis response's totals: total questions, correct count and error count.
     */
    private int rightNum;
    private int totolNum;
    private int errorNum;

    // 接口提交
    public void finishToNet(int state) {
        // 吧tis的接口拼接好
        List<ArrayTiE> listArray = new ArrayList<>();
        // Each question becomes an ArrayTiE of its id, the user's option and the correct answer,
        // serialised below as the JSON array sent in "qrr".
        for (int i = 0; i < tis.size(); i++) {
            listArray.add(new ArrayTiE(tis.get(i).getId(), tis.get(i).getUser_option(), tis.get(i).getQuestionanswer()));
        }
        RequestParams params = new RequestParams();
        params.put("type", 18);
        // state is forwarded as is_complete; both callers in this class pass 2.
        params.put("is_complete", state);

        params.put("timeer", FormatUtils.allms2HMS(1000));
        params.put("sectionid", myCourseA.sectionId);
        params.put("examtestid", myCourseA.testId);
        params.put("from", 1);
        params.put("_id", 0);
        params.put("qrr", JSON.toJSON(listArray).toString());
        HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String arg0) {
                TKFinishReE entity = JSON.parseObject(arg0, TKFinishReE.class);
                if (entity.isSuccess()) {
                    // The response code is both stored as reportId and passed to getDataFromNet to
                    // load the report for this submission.
                    reportId = entity.getEntity().getCode();
                    viewDoti.setVisibility(View.GONE);
                    viewReport.setVisibility(View.VISIBLE);
                    tvReportErrorAnalysis.setTextColor(Color.WHITE);
                    tvReportErrorAnalysis.setTextColor(Color.parseColor("#333333"));
                    tvReportAnalysis.setTextColor(Color.WHITE);
                    tvReportAnalysis.setTextColor(Color.parseColor("#333333"));
                    getDataFromNet(entity.getEntity().getCode());
                }
            }
        }).post();
    }

    /**
     * Confirmation dialog for submitting with unanswered questions: the left button submits, and
     * the right button does nothing, so the paper is not submitted.
     */
    IDialog iDialog = new IDialog() {

        @Override
        public void leftButton() {
            finishToNet(2);
        }

        @Override
        public void rightButton() {

        }
    };
    private long reportId;

    /**
     * Index of the current question, shared by the quiz view and the report view; the report
     * toggles and initial loads reset it to 0.
     */
    private int tiPosition = 0;
    /**
     * Questions of the current attempt; each Ti also stores the user's chosen option, which is
     * written by the option click handler.
     */
    private List<Ti> tis = new ArrayList<>();
    private OneSelectAdapter doAdapter;
    private ReportSelectAdapter reportAdapter;

    // 做题的选项列表
    class OneSelectAdapter extends BaseAdapter {
        List<LivecTiTempE> listEntity;
        Context context;

        public OneSelectAdapter(List<LivecTiTempE> list, Context fa) {
            this.listEntity = list;
            this.context = fa;
        }

        @Override
        public int getCount() {
            // Row count is the option count of the current question, so notifyDataSetChanged after
            // moving tiPosition rebuilds the list for the new question.
            return listEntity.get(tiPosition).listkey.length;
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
            // A new row is inflated on every call and the recycled view is ignored.
            view = View.inflate(context, R.layout.item_livec_doti, null);
            TextView tvStr = view.findViewById(R.id.tv_item_doti_content);
            tvStr.setText(listEntity.get(tiPosition).listString[i]);
            TextView tvAbc = view.findViewById(R.id.tv_item_doti_abc);
            tvAbc.setText(listEntity.get(tiPosition).listkey[i]);
            // Multi-choice rows are highlighted when their key appears anywhere in the accumulated
            // userSelect string, e.g. "AC" highlights A and C.
            if (tisSelect.get(tiPosition).isMoreSelect) {
                if (tisSelect.get(tiPosition).userSelect.contains(listEntity.get(tiPosition).listkey[i])) {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    tvAbc.setTextColor(Color.WHITE);
                } else {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tvAbc.setTextColor(Color.parseColor("#00AF6B"));
                }
            } else {
                // Single-choice rows compare the key with the stored user option; if that
                // comparison throws, the row is drawn unselected.
                try {
                    if (listEntity.get(tiPosition).listkey[i].equals(tis.get(tiPosition).getUser_option())) {
                        tvAbc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        tvAbc.setTextColor(Color.WHITE);
                    } else {
                        tvAbc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        tvAbc.setTextColor(Color.parseColor("#00AF6B"));
                    }
                } catch (Exception e) {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    tvAbc.setTextColor(Color.parseColor("#00AF6B"));
                }
            }
            return view;
        }
    }

    // 分析报告的选项列表
    class ReportSelectAdapter extends BaseAdapter {
        List<LivecTiTempE> listEntity;
        Context context;
        List<Ti> tisEntity;

        public ReportSelectAdapter(List<LivecTiTempE> list, Context fa, List<Ti> l) {
            this.listEntity = list;
            this.context = fa;
            this.tisEntity = l;
        }

        @Override
        public int getCount() {
            return listEntity.get(tiPosition).listkey.length;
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
            view = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tvStr = view.findViewById(R.id.tv_item_doti_content);
            tvStr.setText(listEntity.get(tiPosition).listString[i]);
            TextView tvAbc = view.findViewById(R.id.tv_item_doti_abc);
            tvAbc.setText(listEntity.get(tiPosition).listkey[i]);
            // Multi-choice: every key contained in the user's option string gets the red style;
            // the correct answer is not highlighted separately here.
            if (listEntity.get(tiPosition).isMoreSelect) {
                if (tisEntity.get(tiPosition).getUser_option() != null && tisEntity.get(tiPosition).getUser_option().contains(listEntity.get(tiPosition).listkey[i])) {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                    tvAbc.setTextColor(Color.WHITE);
                } else {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tvAbc.setTextColor(Color.parseColor("#00AF6B"));
                }
            } else {
                // Single-choice: the user's pick is first drawn red, then the correct key is
                // overdrawn with the selected style, so a right answer shows only as correct and a
                // wrong one shows both the red pick and the correct key.
                if (listEntity.get(tiPosition).listkey[i].equals(tisEntity.get(tiPosition).getUser_option())) {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                    tvAbc.setTextColor(Color.WHITE);
                } else {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    tvAbc.setTextColor(Color.parseColor("#00AF6B"));
                }
                if (listEntity.get(tiPosition).listkey[i].equals(tisEntity.get(tiPosition).getQuestionanswer())) {
                    tvAbc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    tvAbc.setTextColor(Color.WHITE);
                }
            }
            return view;
        }
    }

    /**
     * Option data per question, index-aligned with tis; built only by initSelect and cleared with
     * tis on each load.
     */
    public List<LivecTiTempE> tisSelect = new ArrayList<>();

    //====================================================================== 将tis转化为Selete
    private void initSelect(Ti entityNow) {
        String questionSelect = "";
        // Options come from questionselect, falling back to qrquestion when that is empty.
        if (TextUtils.isEmpty(entityNow.getQuestionselect())) {
            questionSelect = entityNow.getQrquestion();
        } else {
            questionSelect = entityNow.getQuestionselect();
        }
        String[] selectString = null;
        // Options are separated by an HTML line break, either "<br />" or "<br/>", checked in that
        // order.
        if (questionSelect.contains("<br />")) {
            selectString = questionSelect.split("<br />");
        } else {
            selectString = questionSelect.split("<br/>");
        }
        LivecTiTempE entity = new LivecTiTempE(selectString.length);
        // Question type 2 is treated as multiple choice.
        entity.isMoreSelect = entityNow.getQuestiontype() == 2;
        entity.userSelect = entityNow.getUser_option() + "";
        for (int i = 0; i < selectString.length; i++) {
            // Splitting at the first dot only yields key and text, e.g. "A.3.5 kg" gives key "A"
            // and text "3.5 kg"; an option without a dot, such as "C", gets key "C" and empty
            // text.
            String[] mm = selectString[i].split("\\.", 2);
            entity.listkey[i] = mm[0];
            if (mm.length > 1) {
                entity.listString[i] = mm[1];
            } else {
                entity.listString[i] = "";
            }
        }
        tisSelect.add(entity);
    }

    //====================================================================== 多选的选中回答者
    public String getMoreSelect(String[] listSelect) {
        // Joins the non-empty toggled keys in option order, e.g. ["A", "", "C"] yields "AC"; null
        // input yields an empty string.
        if (listSelect == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < listSelect.length; i++) {
            if (!TextUtils.isEmpty(listSelect[i])) {
                buffer.append(listSelect[i]);
            }
        }
        return buffer.toString();
    }
    //====================================================================== 初始化做题
    public void initDoTi() {
        // Restarts the quiz: the fetch runs asynchronously, while the view switch and the reset of
        // the toggle buttons happen immediately.
        getDataFromLivec();
        isAllAnay = 0;
        viewDoti.setVisibility(View.VISIBLE);
        viewReport.setVisibility(View.GONE);
        llReportAnay.setVisibility(View.GONE);
        tvReportErrorAnalysis.setBackgroundColor(Color.WHITE);
        tvReportErrorAnalysis.setTextColor(Color.parseColor("#333333"));
        tvReportAnalysis.setBackgroundColor(Color.WHITE);
        tvReportAnalysis.setTextColor(Color.parseColor("#333333"));
    }


    @Override
    public void addOnClick() {
        // 做题
        tvDoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the last question; tiPosition only moves within 0 to tis.size() - 1.
                if (tis.size() - 1 > tiPosition) {
                    tiPosition++;
                    showUpTis();
                }
            }
        });
        tvDoLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tiPosition > 0) {
                    tiPosition--;
                    showUpTis();
                }
            }
        });
        tvDoFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts questions whose option is null or empty; with none left unanswered the
                // paper is submitted directly, otherwise the dialog shows the count and waits for
                // confirmation.
                int weida = 0;
                if (tis != null) {
                    for (int i = 0; i < tis.size(); i++) {
                        if (TextUtils.isEmpty(tis.get(i).getUser_option())) {
                            weida++;
                        }
                    }
                }
                if (weida == 0) {
                    finishToNet(2);
                } else {
                    iDialog.show(getContext(), "提示", "还有" + weida + "道题未作答，确定要交卷吗", "交卷", "继续做题");
                }
            }
        });
        // 点击选项：多选切换选中，单选直接作答
        noListDo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Multi-choice clicks toggle that key in listselectkey (a null or empty entry
                // counts as unselected), then rebuild the answer string; e.g. clicking A then C
                // with keys A, B, C stores "AC".
                if (tisSelect.get(tiPosition).isMoreSelect) {
                    if (TextUtils.isEmpty(tisSelect.get(tiPosition).listselectkey[i])) {
                        tisSelect.get(tiPosition).listselectkey[i] = tisSelect.get(tiPosition).listkey[i];
                    } else {
                        tisSelect.get(tiPosition).listselectkey[i] = "";
                    }
                    tisSelect.get(tiPosition).userSelect = getMoreSelect(tisSelect.get(tiPosition).listselectkey);
                    tis.get(tiPosition).setUser_option(tisSelect.get(tiPosition).userSelect + "");
                } else {
                    // Single-choice clicks replace the answer with the clicked key outright.
                    tis.get(tiPosition).setUser_option(tisSelect.get(tiPosition).listkey[i] + "");
                }
                // Redrawing the rows makes the new highlight visible, since getView reads the
                // answer back from tis and tisSelect.
                doAdapter.notifyDataSetChanged();
            }
        });

        // 分析
        tvReportNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bounded by showTis, the list for the active analysis mode, not by tis.
                if (showTis.size() - 1 > tiPosition) {
                    tiPosition++;
                    showReportInfo();
                }
            }
        });
        tvReportLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tiPosition > 0) {
                    tiPosition--;
                    showReportInfo();
                }
            }
        });
        tvReportAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ILog.d(isAllAnay + "----sesese");
                // Toggles between mode 0 (analysis panel hidden) and mode 1 (all questions);
                // turning it on resets to the first question before filling the panel.
                if (isAllAnay == 1) {
                    llReportAnay.setVisibility(View.GONE);
                    tvReportAnalysis.setBackgroundColor(Color.WHITE);
                    tvReportAnalysis.setTextColor(Color.parseColor("#333333"));
                    tvReportErrorAnalysis.setBackgroundColor(Color.WHITE);
                    tvReportErrorAnalysis.setTextColor(Color.parseColor("#333333"));
                    isAllAnay = 0;
                } else {
                    llReportAnay.setVisibility(View.VISIBLE);
                    tvReportAnalysis.setBackgroundColor(Color.parseColor("#00AF6B"));
                    tvReportAnalysis.setTextColor(Color.WHITE);
                    tvReportErrorAnalysis.setBackgroundColor(Color.WHITE);
                    tvReportErrorAnalysis.setTextColor(Color.parseColor("#333333"));
                    isAllAnay = 1;
                    tiPosition = 0;
                    showReportInfo();
                }
            }
        });
        tvReportErrorAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ILog.d(isAllAnay + "----sesese_error");
                // With no wrong questions there is nothing to page through, so a toast is shown
                // and the mode stays as it was.
                if (errorTis == null || errorTis.size() == 0) {
                    ToastUtil.show(getContext(), "恭喜您全部答对了请查看全部解析", 0);
                    return;
                }
                // Toggles between mode 0 and mode 2; switching over directly from mode 1 takes the
                // else branch and reloads the panel from the error lists at position 0.
                if (isAllAnay == 2) {
                    llReportAnay.setVisibility(View.GONE);
                    tvReportAnalysis.setBackgroundColor(Color.WHITE);
                    tvReportAnalysis.setTextColor(Color.parseColor("#333333"));
                    tvReportErrorAnalysis.setBackgroundColor(Color.WHITE);
                    tvReportErrorAnalysis.setTextColor(Color.parseColor("#333333"));
                    isAllAnay = 0;
                } else {
                    llReportAnay.setVisibility(View.VISIBLE);
                    tvReportErrorAnalysis.setBackgroundColor(Color.parseColor("#00AF6B"));
                    tvReportErrorAnalysis.setTextColor(Color.WHITE);
                    tvReportAnalysis.setBackgroundColor(Color.WHITE);
                    tvReportAnalysis.setTextColor(Color.parseColor("#333333"));
                    tiPosition = 0;
                    isAllAnay = 2;
                    showReportInfo();
                }
            }
        });
        tvReportAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retaking reloads the questions from the server rather than clearing the answers
                // held locally.
                initDoTi();
            }
        });
    }
}
