/*
 * Shows a live course's learning statistics in four switchable sections. Three sections come from
 * one endpoint with type 1, 3 or 2, and the fourth from a separate endpoint. Section 1 loads from
 * initView; the others load on their first tab tap, guarded by start flags. Each reply fills
 * highlighted summary text, ring and progress views, a grid or list of items, and trend data in
 * LDVE lists; the 7/15/30 buttons swap between those lists. Flags set before opening a child
 * activity make onResume reload that section when the user comes back.
 */
package com.selvobex.livecollege;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LDVE;
import com.selvobex.entity.LivecCenterCCPingceE;
import com.selvobex.entity.LivecCenterClassConfigE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuErrorBookOneA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.CircleLivecView;
import com.selvobex.view.CustomProgressBar;
import com.selvobex.view.LineDayView;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds view references for the four sections plus the state that outlives a single request: the
 * prebuilt chart lists, the first-load flags and the reload-on-return flags.
 */
public class CenterClassConfigureF extends BaseFragment {
    /**
     * Root of the inflated layout, stored by getLayoutView. Every findViewById in initView reads
     * it, so initView relies on getLayoutView having run first.
     */
    View view;
    private NoScrollGridView gridViewF1,gridViewF2,gridViewF3;
    private TextView tvF1everyday,tvF17day,tvF115day,tvF130day,tvF1zql,tvF1gk,tvF1zqlRate,tvF1dkl
            ,tvF2everyday,tvF27day,tvF215day,tvF230day,tvF2zql,tvF2gk,tvF2zqlRate,tvF2dkl
            ,tvF3everyday,tvF3zql,tvF3gk,tvF3dkl,tvF4Pingce;
    private CircleLivecView clvF1,clvF2,clvF3;
    private CenterA courseA;
    private LinearLayout ll_1, ll_2, ll_3, ll_4;
    private View view_1, view_2, view_3, view_4;
    private LineDayView ldvF1, ldvF2, ldvF3, ldvF4;
    private ImageView ivF1Icon, ivF2Icon, ivF3Icon, ivF4Icon;
    private CustomProgressBar cpbF1One,cpbF1Two,cpbF1Three,cpbF2One,cpbF2Two,cpbF2Three;
    private NoScrollListView listViewF4;
    /**
     * Chart data per section: F130/F115/F17 hold the full, last-15 and last-7 windows of section
     * 1, F230/F215/F27 the same for section 2, and F3 and F4 one list each. Sections 1 to 3 clear
     * their lists before refilling, so a reload replaces the points instead of appending to them.
     */
    private List<LDVE> ldveF130 =new ArrayList<>(),ldveF115=new ArrayList<>()
            ,ldveF17=new ArrayList<>(),ldveF230 =new ArrayList<>()
            ,ldveF215=new ArrayList<>(),ldveF27=new ArrayList<>()
            ,ldveF3=new ArrayList<>(),ldveF4=new ArrayList<>();
    /**
     * Links to three error-book screens, one per section 1 to 3, wired in addOnClick and handled
     * in onClick.
     */
    private TextView mWodecuoti1, mWodecuoti2, mWodecuoti3;
    /**
     * Set just before a child activity is started from section 1, 2 or 3; onResume consumes each
     * flag and reloads only that section.
     */
    private boolean isF1Refresh, isF2Refresh,isF3Refresh;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the base class can return it as the fragment's
        // content; the reference is kept in the view field for the lookups that follow.
        view = inflater.inflate(R.layout.f_livec_center_classconfigure, container, false);
        return view;
    }

    @Override
    public void initView() {
        // The host activity must be a CenterA or this cast throws ClassCastException. Its liveId
        // is read by every request and by every intent this fragment starts.
        courseA = (CenterA) getActivity();

        view_1 = view.findViewById(R.id.view_livec_center_cc1);
        view_2 = view.findViewById(R.id.view_livec_center_cc2);
        view_3 = view.findViewById(R.id.view_livec_center_cc3);
        view_4 = view.findViewById(R.id.view_livec_center_cc4);
        ll_1 = (LinearLayout) view.findViewById(R.id.ll_livec_center_cc_1);
        ll_2 = (LinearLayout) view.findViewById(R.id.ll_livec_center_cc_2);
        ll_3 = (LinearLayout) view.findViewById(R.id.ll_livec_center_cc_3);
        ll_4 = (LinearLayout) view.findViewById(R.id.ll_livec_center_cc_4);

        tvF1everyday =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_daywork);
        mWodecuoti1 = (TextView) view.findViewById(R.id.wodecuoti1);
        mWodecuoti2 = (TextView) view.findViewById(R.id.wodecuoti2);
        mWodecuoti3 = (TextView) view.findViewById(R.id.wodecuoti3);

        tvF17day =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_7);
        tvF115day =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_15);
        tvF130day =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_30);
        gridViewF1 = (NoScrollGridView) view.findViewById(R.id.nogrid_livec_center_cc_f1);
        clvF1 =  (CircleLivecView)view.findViewById(R.id.clv_livec_center_cc_f1);
        tvF1dkl =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_dkl);
        tvF1gk =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_gk);
        tvF1zql =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_zql);
        tvF1zqlRate =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f1_zqlrate);

        cpbF1One =  (CustomProgressBar) view.findViewById(R.id.cpb_livec_center_cc_f1_1);
        cpbF1Two =  (CustomProgressBar) view.findViewById(R.id.cpb_livec_center_cc_f1_2);
        cpbF1Three =  (CustomProgressBar) view.findViewById(R.id.cpb_livec_center_cc_f1_3);
        ldvF1 = (LineDayView) view.findViewById(R.id.ldv_livec_center_cc_f1);
        ivF1Icon = (ImageView)view.findViewById(R.id.iv_livec_center_cc_1);

        tvF2everyday =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_daywork);
        tvF27day =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_7);
        tvF215day =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_15);
        tvF230day =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_30);
        gridViewF2 = (NoScrollGridView) view.findViewById(R.id.nogrid_livec_center_cc_f2);
        clvF2 =  (CircleLivecView)view.findViewById(R.id.clv_livec_center_cc_f2);
        tvF2dkl =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_dkl);
        tvF2gk =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_gk);
        tvF2zql =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_zql);
        tvF2zqlRate =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f2_zqlrate);

        cpbF2One =  (CustomProgressBar) view.findViewById(R.id.cpb_livec_center_cc_f2_1);
        cpbF2Two =  (CustomProgressBar) view.findViewById(R.id.cpb_livec_center_cc_f2_2);
        cpbF2Three =  (CustomProgressBar) view.findViewById(R.id.cpb_livec_center_cc_f2_3);
        ldvF2 =  (LineDayView)view.findViewById(R.id.ldv_livec_center_cc_f2);
        ivF2Icon = (ImageView)view.findViewById(R.id.iv_livec_center_cc_2);

        tvF3everyday =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f3_daywork);
        gridViewF3 = (NoScrollGridView) view.findViewById(R.id.nogrid_livec_center_cc_f3);
        clvF3 =  (CircleLivecView)view.findViewById(R.id.clv_livec_center_cc_f3);
        tvF3dkl =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f3_dkl);
        tvF3gk =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f3_gk);
        tvF3zql =  (TextView)view.findViewById(R.id.tv_livec_center_cc_f3_zql);

        ldvF3 = (LineDayView) view.findViewById(R.id.ldv_livec_center_cc_f3);
        ivF3Icon = (ImageView)view.findViewById(R.id.iv_livec_center_cc_3);

        listViewF4 = (NoScrollListView) view.findViewById(R.id.list_livec_center_cc4);
        tvF4Pingce =  (TextView)view.findViewById(R.id.tv_livec_center_cc4_pingce);
        ldvF4 = (LineDayView) view.findViewById(R.id.ldv_livec_center_cc_f4);
        ivF4Icon = (ImageView)view.findViewById(R.id.iv_livec_center_cc_4);


        // Only section 1 is requested eagerly. Sections 2 to 4 are fetched the first time their
        // tab is tapped in onClick.
        getOneData();

    }


    /**
     * Puts all four tabs in their unselected state: white background, indicator view hidden and
     * the plain icon. onClick calls it first and then highlights the one tab tapped, so exactly
     * one tab ends up marked.
     */
    private void initFourData() {

        ll_1.setBackgroundColor(Color.WHITE);
        ll_2.setBackgroundColor(Color.WHITE);
        ll_3.setBackgroundColor(Color.WHITE);
        ll_4.setBackgroundColor(Color.WHITE);

        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);
        view_4.setVisibility(View.GONE);

        ivF1Icon.setImageResource(R.drawable.livec_dayi);
        ivF2Icon.setImageResource(R.drawable.livec_suiti);
        ivF3Icon.setImageResource(R.drawable.livec_monthi);
        ivF4Icon.setImageResource(R.drawable.livec_pingcei);

    }

    /**
     * First-load guards for sections 2 to 4. Each is set at the top of its reply callback, even
     * when the reply reports failure, so later tab taps don't request again. Section 1 needs no
     * guard because initView loads it directly.
     */
    private boolean isTwoStart,isThreeStart,isFourStart;
    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared before its request, so a later resume triggers no reload unless
        // another launch sets the flag again.
        if (isF1Refresh) {
            isF1Refresh =false;
            getOneData();
        }
        if (isF2Refresh) {
            isF2Refresh =false;
            getTwoData();
        }
        if (isF3Refresh) {
            isF3Refresh =false;
            getThreeData();
        }
    }
    /**
     * Loads section 1 (request type 1). It fills the summary texts, the ring, the three progress
     * bars and the item grid, and builds the three chart windows, which it leaves showing the
     * 7-entry one.
     */
    private void getOneData(){

        final RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id",courseA.liveId);
        // Type 1 here pairs with the type 1 that onClick passes to DayWordA from this section's
        // daywork link. Sections 2 and 3 pair 3 and 2 in the same way.
        params.put("type",1);
        HH.init(Address.LC_CENTER_CLASSCONFIG, params).call(new EntityHttpResponseHandler(getActivity(), false) {
            @Override
            public void callBack(String json) {
                // The reply's callBack gets the raw JSON, which fastjson maps onto
                // LivecCenterClassConfigE. The code that follows reads entity, survey,
                // questionInfo and app_tendency from it.
                final LivecCenterClassConfigE entity = JSON.parseObject(json, LivecCenterClassConfigE.class);
                // When the reply is not a success nothing is touched, so the section keeps
                // whatever it showed before.
                if (entity.isSuccess()){
                    // Builds the summary from six survey values, each wrapped in a font tag so
                    // Html.fromHtml renders it highlighted. The values are concatenated as they
                    // are, so a null getter appears as the text null.
                    tvF1gk.setText(Html.fromHtml("截止当日,您已完成每日作业<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getDoDay()
                            +"</font>天,每日作业学习模块共应完成<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserDoShouldDayNum()
                            +"</font>天，完成度<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserRadio()+"</font>%，超过全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassClassRaido()+"</font>%的学员，其中实际完成答题量平均正确率达到<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserAvgRadio()+"</font>%，击败全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassQuestionRaido()+"</font>%的学员"));
                    tvF1zql.setText(Html.fromHtml("平均正确率达到<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserAvgRadio()+"</font>%击败全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassQuestionRaido()+"</font>%的学员"));
                    // The two short labels show the raw percentages. The ring and bars below need
                    // the same strings parsed as numbers.
                    tvF1zqlRate.setText(entity.getEntity().getSurvey().getSurpassQuestionRaido()+"%");
                    tvF1dkl.setText(entity.getEntity().getSurvey().getUserAvgRadio()+"%");

                    // The null checks keep Float.valueOf from throwing NullPointerException. Any
                    // non-null value must still be numeric text, or Float.valueOf throws
                    // NumberFormatException inside the callback.
                    if (entity.getEntity().getSurvey().getUserAvgRadio()!=null){
                        clvF1.setdegree(Float.valueOf(entity.getEntity().getSurvey().getUserAvgRadio()));
                    }
                    if (entity.getEntity().getSurvey().getUserRadio()!=null)
                        cpbF1One.setPro(Float.valueOf(entity.getEntity().getSurvey().getUserRadio()),true);
                    if (entity.getEntity().getSurvey().getSurpassClassRaido()!=null)
                        cpbF1Two.setPro(Float.valueOf(entity.getEntity().getSurvey().getSurpassClassRaido()),true);
                    if (entity.getEntity().getSurvey().getSurpassQuestionRaido()!=null)
                        cpbF1Three.setPro(Float.valueOf(entity.getEntity().getSurvey().getSurpassQuestionRaido()),false);

                    // The adapter and the click listener both read the same questionInfo list from
                    // the captured final entity, so a grid position maps directly to the item
                    // shown at that position.
                    gridViewF1.setAdapter(new LivecCenterGridAdapter(entity.getEntity().getQuestionInfo(),getContext()));
                    gridViewF1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Set before the question screen opens, so onResume refreshes this
                            // section's figures after the user answers.
                            isF1Refresh =true;
                            Intent intent=new Intent(getContext(),TikuTiNoSaveA.class);
                            // The item's test id is parsed to a Long for the extra; the type 16
                            // and title extras go along with it.
                            intent.putExtra("id",Long.valueOf(entity.getEntity().getQuestionInfo().get(position).getTest_id()));
                            intent.putExtra("type",16);
                            intent.putExtra("title","每日一练");
                            startActivity(intent);
                        }
                    });

                    // app_tendency is the ordered trend series. If it is null, the three section-1
                    // lists keep their previous contents.
                    List<LivecCenterClassConfigE.EntityBean.AppTendency> list=entity.getEntity().getApp_tendency();
                    if (list!=null){
                        ldveF130.clear();
                        ldveF115.clear();
                        ldveF17.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // The full window takes every entry but labels only the indices
                            // divisible by 5. With 30 entries, the labels fall on 0, 5, 10, 15, 20
                            // and 25, which keeps the axis readable.
                            ldveF130.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%5==0?list.get(i).getTimer():"")));
                            // Since i > size-16, this keeps the last 15 entries. With size 30, i
                            // runs from 15 to 29, and labels appear where the full-list index is
                            // divisible by 3: 15, 18, 21, 24 and 27. With 15 or fewer entries,
                            // every entry qualifies.
                            if (i>list.size()-16){
                                ldveF115.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%3==0?list.get(i).getTimer():"")));
                            }
                            // Since i > size-8, this keeps the last 7 entries, each with its own
                            // label. With size 30, that is indices 23 to 29.
                            if (i>list.size()-8)
                                ldveF17.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),list.get(i).getTimer()));
                        }
                    }

                    // Each load ends with the chart on the 7-entry window, the same list the 7-day
                    // button selects.
                    ldvF1.setList(ldveF17, true,false);
                }
            }
        }).post();
    }
    /**
     * Loads section 2 (request type 3) with the same summary, bar and chart-window logic as
     * section 1. It uses SuitGridAdapter for the grid and sends type 18 when an item is opened.
     */
    private void getTwoData(){

        final RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id",courseA.liveId);
        params.put("type",3);
        HH.init(Address.LC_CENTER_CLASSCONFIG, params).call(new EntityHttpResponseHandler(getActivity(), true) {
            @Override
            public void callBack(String json) {
                // Setting the flag before the success check means a failed first reply also stops
                // the tab from requesting again. Only onResume, through isF2Refresh, reloads the
                // section after that.
                isTwoStart =true;
                final LivecCenterClassConfigE entity = JSON.parseObject(json, LivecCenterClassConfigE.class);
                if (entity.isSuccess()){
                    // Same six-value summary as section 1, in the same order of survey getters;
                    // only the leading wording differs.
                    tvF2gk.setText(Html.fromHtml("截止当日,您已完成随堂练习<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getDoDay()
                            +"</font>天,每日作业学习模块共应完成<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserDoShouldDayNum()
                            +"</font>天，完成度<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserRadio()+"</font>%，超过全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassClassRaido()+"</font>%的学员，其中实际完成答题量平均正确率达到<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserAvgRadio()+"</font>%，击败全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassQuestionRaido()+"</font>%的学员"));
                    tvF2zql.setText(Html.fromHtml("平均正确率达到<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserAvgRadio()+"</font>%击败全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassQuestionRaido()+"</font>%的学员"));
                    tvF2zqlRate.setText(entity.getEntity().getSurvey().getSurpassQuestionRaido()+"%");
                    tvF2dkl.setText(entity.getEntity().getSurvey().getUserAvgRadio()+"%");

                    // Float.valueOf guards as in section 1: null values are skipped, and non-null
                    // ones must be numeric text.
                    if (entity.getEntity().getSurvey().getUserAvgRadio()!=null){
                        clvF2.setdegree(Float.valueOf(entity.getEntity().getSurvey().getUserAvgRadio()));
                    }
                    if (entity.getEntity().getSurvey().getUserRadio()!=null)
                        cpbF2One.setPro(Float.valueOf(entity.getEntity().getSurvey().getUserRadio()),true);
                    if (entity.getEntity().getSurvey().getSurpassClassRaido()!=null)
                        cpbF2Two.setPro(Float.valueOf(entity.getEntity().getSurvey().getSurpassClassRaido()),true);
                    if (entity.getEntity().getSurvey().getSurpassQuestionRaido()!=null)
                        cpbF2Three.setPro(Float.valueOf(entity.getEntity().getSurvey().getSurpassQuestionRaido()),false);

                    // SuitGridAdapter shows each item's section name and unsplit exam date, unlike
                    // the split date that LivecCenterGridAdapter shows.
                    gridViewF2.setAdapter(new SuitGridAdapter(entity.getEntity().getQuestionInfo(),getContext()));
                    gridViewF2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Makes onResume reload section 2 once the opened question screen
                            // returns.
                            isF2Refresh =true;
                            Intent intent=new Intent(getContext(),TikuTiNoSaveA.class);
                            intent.putExtra("id",Long.valueOf(entity.getEntity().getQuestionInfo().get(position).getTest_id()));
                            intent.putExtra("type",18);
                            intent.putExtra("title","随堂练习");
                            startActivity(intent);
                        }
                    });


                    // Same windowing as section 1: all entries labelled every 5th index, the last
                    // 15 labelled every 3rd index, and the last 7 all labelled.
                    List<LivecCenterClassConfigE.EntityBean.AppTendency> list=entity.getEntity().getApp_tendency();
                    if (list!=null){
                        ldveF230.clear();
                        ldveF215.clear();
                        ldveF27.clear();
                        for (int i = 0; i < list.size(); i++) {
                            ldveF230.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%5==0?list.get(i).getTimer():"")));
                            if (i>list.size()-16){
                                ldveF215.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%3==0?list.get(i).getTimer():"")));
                            }
                            if (i>list.size()-8)
                                ldveF27.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),list.get(i).getTimer()));
                        }
                    }
                    // The 7-entry window is shown after each load, matching the 7-day button's
                    // list.
                    ldvF2.setList(ldveF27, true,false);
                }
            }
        }).post();
    }

    /**
     * Loads section 3 (request type 2). It has no progress bars and no 7/15/30 switch. Its single
     * chart list thins its labels according to how long the series is.
     */
    private void getThreeData(){

        final RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id",courseA.liveId);
        params.put("type",2);
        HH.init(Address.LC_CENTER_CLASSCONFIG, params).call(new EntityHttpResponseHandler(getActivity(), true) {
            @Override
            public void callBack(String json) {
                // Set on any reply, as in section 2, so tab taps stop requesting after the first
                // response.
                isThreeStart =true;
                final LivecCenterClassConfigE entity = JSON.parseObject(json, LivecCenterClassConfigE.class);
                if (entity.isSuccess()){
                    // This summary reads doDay, userDoShouldDayNum, lackExamNum and avg_score, a
                    // different set of survey fields from sections 1 and 2.
                    tvF3gk.setText(Html.fromHtml("该课程共有<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getDoDay()
                            +"</font>次月度考试，截止当日，您已完成<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getUserDoShouldDayNum()
                            +"</font>次月度考试，缺考<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getLackExamNum()
                            +"</font>次，在已完成的月考中平均成绩<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getAvg_score()
                            +"</font>分"));
                    // The second line combines surpassQuestionRaido with max_score and min_score,
                    // each highlighted through a font tag.
                    tvF3zql.setText(Html.fromHtml("超过全班<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getSurpassQuestionRaido()
                            +"</font>%的学员,其中最好成绩<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getMax_score()
                            +"</font>分,其中最差成绩<font color=\"#00AF6B\">"
                            +entity.getEntity().getSurvey().getMin_score()
                            +"</font>分"));
                    tvF3dkl.setText(entity.getEntity().getSurvey().getSurpassQuestionRaido()+"%");

                    // Here the ring is driven by surpassQuestionRaido, not userAvgRadio, and it is
                    // skipped when that value is null.
                    if (entity.getEntity().getSurvey().getSurpassQuestionRaido()!=null){
                        clvF3.setdegree(Float.valueOf(entity.getEntity().getSurvey().getSurpassQuestionRaido()));
                    }


                    // Reuses LivecCenterGridAdapter, so these items show the split exam date too.
                    // Clicking one opens the question screen with type 17.
                    gridViewF3.setAdapter(new LivecCenterGridAdapter(entity.getEntity().getQuestionInfo(),getContext()));
                    gridViewF3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            isF3Refresh =true;
                            Intent intent=new Intent(getContext(),TikuTiNoSaveA.class);
                            intent.putExtra("id",Long.valueOf(entity.getEntity().getQuestionInfo().get(position).getTest_id()));
                            intent.putExtra("type",17);
                            intent.putExtra("title","月度考试");
                            startActivity(intent);
                        }
                    });

                    List<LivecCenterClassConfigE.EntityBean.AppTendency> list=entity.getEntity().getApp_tendency();
                    if (list!=null){
                        ldveF3.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // The label spacing depends on the series length: above 20 every 5th
                            // index, 11 to 20 every 3rd, 8 to 10 every 2nd, and 7 or fewer every
                            // entry. With 12 entries, labels land on 0, 3, 6 and 9.
                            if (list.size()>20){
                                ldveF3.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%5==0?list.get(i).getTimer():"")));
                            }else
                            if (list.size()>10){
                                ldveF3.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%3==0?list.get(i).getTimer():"")));
                            }else
                            if (list.size()>7){
                                ldveF3.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),(i%2==0?list.get(i).getTimer():"")));
                            }else{
                                ldveF3.add(new LDVE(Integer.valueOf(list.get(i).getUserTendency()),Integer.valueOf(list.get(i).getClassTendency()),list.get(i).getTimer()));
                            }
                        }
                    }

                    // Always shows the whole series, since this section has no window buttons.
                    ldvF3.setList(ldveF3, true,false);
                }
            }
        }).post();
    }

    /**
     * Loads section 4 from the separate evaluation endpoint with no type parameter. It fills the
     * chart, the result list and the subject-picker trigger.
     */
    private void getFourData(){

        final RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id",courseA.liveId);
        HH.init(Address.LC_CENTER_PINGCE, params).call(new EntityHttpResponseHandler(getActivity(), true) {
            @Override
            public void callBack(String json) {
                // Set on any reply, so this section is requested at most once through the tab.
                isFourStart =true;
                final LivecCenterCCPingceE entity = JSON.parseObject(json, LivecCenterCCPingceE.class);
                if (entity.isSuccess()){

                    // Each evaluation becomes one chart point: its radio value parsed as an
                    // Integer, 0 as the second value, and its timer as the label. Radio must be
                    // integer text, or Integer.valueOf throws.
                    if (entity.getEntity().getEvaluatingInfo()!=null)
                        for (int i = 0; i < entity.getEntity().getEvaluatingInfo().size(); i++) {
                            ldveF4.add(new LDVE(Integer.valueOf(entity.getEntity().getEvaluatingInfo().get(i).getRadio()),0,entity.getEntity().getEvaluatingInfo().get(i).getTimer()));
                        }

                    ldvF4.setList(ldveF4,false,false);
                    // The list adapter gets the same evaluatingInfo list. A null list yields zero
                    // rows because the adapter's getCount checks for it.
                    listViewF4.setAdapter(new ListViewAdapter(getContext(),entity.getEntity().getEvaluatingInfo()));

                    // tvF4Pingce is not registered in addOnClick, so it only responds after a
                    // successful load. The captured subject_info list then feeds the picker
                    // dialog.
                    tvF4Pingce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBuyListDialog(getContext(),entity.getEntity().getSubject_info());
                        }
                    });
                }
            }
        }).post();
    }

    /**
     * Dispatches all views registered in addOnClick by id. Tab taps reselect a section, and the
     * other ids switch chart windows or open related screens.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Tab 1 only changes the highlight, because its data is already loaded by initView.
            case R.id.ll_livec_center_cc_1:
                initFourData();
                ivF1Icon.setImageResource(R.drawable.livec_dayic);
                view_1.setVisibility(View.VISIBLE);
                ll_1.setBackgroundColor(0xffD9E6FF);
                break;
            case R.id.ll_livec_center_cc_2:
                initFourData();
                ivF2Icon.setImageResource(R.drawable.livec_suitic);
                view_2.setVisibility(View.VISIBLE);
                ll_2.setBackgroundColor(0xffFEDFE5);
                // Loads section 2 only if no reply has arrived yet. A tap made before the first
                // reply starts another request.
                if (!isTwoStart) {
                    getTwoData();
                }
                break;
            case R.id.ll_livec_center_cc_3:
                initFourData();
                ivF3Icon.setImageResource(R.drawable.livec_monthic);
                view_3.setVisibility(View.VISIBLE);
                ll_3.setBackgroundColor(0xffCFF1F0);
                if (!isThreeStart)
                    getThreeData();
                break;
            case R.id.ll_livec_center_cc_4:
                initFourData();
                ivF4Icon.setImageResource(R.drawable.livec_pingceic);
                view_4.setVisibility(View.VISIBLE);
                ll_4.setBackgroundColor(0xffFFF0DB);
                if (!isFourStart)
                    getFourData();
                break;
            // Opens the daywork screen for section 1 with the section's own type (1) and sets the
            // flag so its numbers reload on return.
            case R.id.tv_livec_center_cc_f1_daywork:
                isF1Refresh =true;
                intent=new Intent(getContext(), DayWordA.class);
                intent.putExtra("liveId", courseA.liveId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // The 7/15/30 buttons show the matching prebuilt list. The chosen button gets
            // 0xffffffff and the other two get 0xffF5F5F5. Before the first reply, the lists are
            // empty.
            case R.id.tv_livec_center_cc_f1_7:
                ldvF1.setList(ldveF17, true,false);
                tvF17day.setBackgroundColor(0xffffffff);
                tvF115day.setBackgroundColor(0xffF5F5F5);
                tvF130day.setBackgroundColor(0xffF5F5F5);
                break;
            case R.id.tv_livec_center_cc_f1_15:
                ldvF1.setList(ldveF115, true,false);
                tvF17day.setBackgroundColor(0xffF5F5F5);
                tvF115day.setBackgroundColor(0xffffffff);
                tvF130day.setBackgroundColor(0xffF5F5F5);
                break;
            case R.id.tv_livec_center_cc_f1_30:
                ldvF1.setList(ldveF130, true,false);
                tvF17day.setBackgroundColor(0xffF5F5F5);
                tvF115day.setBackgroundColor(0xffF5F5F5);
                tvF130day.setBackgroundColor(0xffffffff);
                break;


            // Daywork link for section 2, passing type 3 to match its request.
            case R.id.tv_livec_center_cc_f2_daywork:
                isF2Refresh =true;
                intent=new Intent(getContext(), DayWordA.class);
                intent.putExtra("liveId", courseA.liveId);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            // Same window switching as section 1, over the section-2 lists.
            case R.id.tv_livec_center_cc_f2_7:
                ldvF2.setList(ldveF27, true,false);
                tvF27day.setBackgroundColor(0xffffffff);
                tvF215day.setBackgroundColor(0xffF5F5F5);
                tvF230day.setBackgroundColor(0xffF5F5F5);
                break;
            case R.id.tv_livec_center_cc_f2_15:
                ldvF2.setList(ldveF215, true,false);
                tvF27day.setBackgroundColor(0xffF5F5F5);
                tvF215day.setBackgroundColor(0xffffffff);
                tvF230day.setBackgroundColor(0xffF5F5F5);
                break;
            case R.id.tv_livec_center_cc_f2_30:
                ldvF2.setList(ldveF230, true,false);
                tvF27day.setBackgroundColor(0xffF5F5F5);
                tvF215day.setBackgroundColor(0xffF5F5F5);
                tvF230day.setBackgroundColor(0xffffffff);

                break;
            // The three error-book links pass types 4, 6 and 5 together with liveId. They set no
            // refresh flag, so returning from them reloads nothing.
            case R.id.wodecuoti1:
                intent = new Intent(getContext(), TikuErrorBookOneA.class);
                intent.putExtra("type", 4);
                intent.putExtra("liveId", courseA.liveId);
                startActivity(intent);
                break;
            case R.id.wodecuoti2:
                intent = new Intent(getContext(), TikuErrorBookOneA.class);
                intent.putExtra("type", 6);
                intent.putExtra("liveId", courseA.liveId);
                startActivity(intent);
                break;
            case R.id.wodecuoti3:
                intent = new Intent(getContext(), TikuErrorBookOneA.class);
                intent.putExtra("type", 5);
                intent.putExtra("liveId", courseA.liveId);
                startActivity(intent);
                break;
            // Daywork link for section 3, passing type 2 to match its request, and flagged for
            // reload on return.
            case R.id.tv_livec_center_cc_f3_daywork:
                isF3Refresh =true;
                intent=new Intent(getContext(), DayWordA.class);
                intent.putExtra("liveId", courseA.liveId);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Registers this fragment as the click listener for every view that onClick handles by id.
     * tvF4Pingce is left out on purpose, since getFourData wires it.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tvF17day, tvF115day, tvF130day, tvF27day
                , tvF215day, tvF230day, ll_1, ll_2
                , ll_3, ll_4, tvF1everyday, tvF2everyday, tvF3everyday
                , mWodecuoti1, mWodecuoti2, mWodecuoti3);
    }

    /**
     * 弹出科目选择列表，选中后进入自我评测
     */
    public void showBuyListDialog(Context context,final List<LivecCenterCCPingceE.EntityBean.SubjectInfoBean> listEntity) {
        // Builds a subject picker in a dialog that uses the loading_dialog style. Tapping a
        // subject opens the self-evaluation question screen and closes the dialog.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View contentView = View.inflate(context, R.layout.dialog_livec_select, null);
        ((TextView) contentView.findViewById(R.id.tv_dialog_title)).setText("请选择科目");
        ListView listView = (ListView) contentView.findViewById(R.id.list_dialog_livec);
        listView.setAdapter(new BuyListAdapter(getContext(),listEntity));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setClass replaces the CenterA target given to the constructor, so the intent
                // actually starts TikuTiNoSaveA.
                Intent intent=new Intent(getContext(),CenterA.class);
                intent.setClass(getContext(), TikuTiNoSaveA.class);
                intent.putExtra("type", 19);
                intent.putExtra("title", "自我评测");
                // The subject id is parsed to a Long, so getId must return integer text or
                // Long.valueOf throws.
                intent.putExtra("subjectId", Long.valueOf(listEntity.get(position).getId()) );
                startActivity(intent);
                // Dismissed after startActivity, so the picker is closed when the user returns.
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(contentView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The context must be an Activity for the cast. A finishing activity or an already-showing
        // dialog skips show(), and any exception, including a failed cast, is only logged, leaving
        // the dialog unshown.
        if (context != null) {
            try {
                if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                ILog.err(e.getMessage());
            }
        }
    }


    /**
     * 科目列表
     */
    class BuyListAdapter extends BaseAdapter {
        private Context context;
        private List<LivecCenterCCPingceE.EntityBean.SubjectInfoBean> listEntity ;

        public BuyListAdapter(Context context,List<LivecCenterCCPingceE.EntityBean.SubjectInfoBean> listEntity) {
            this.context = context;
            this.listEntity =listEntity;
        }

        @Override
        public int getCount() {
            return listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View resultView = View.inflate(context, R.layout.item_livec_dialog, null);
            ((TextView)resultView.findViewById(R.id.tv_item_livec)).setText(listEntity.get(position).getSubjectname());
            return resultView;
        }
    }

    /**
     * Grid cells for sections 1 and 3. Each cell shows an exam date split into two parts and an
     * icon that depends on the item's uid.
     */
    class LivecCenterGridAdapter extends BaseAdapter {
        private List<LivecCenterClassConfigE.EntityBean.QuestionInfoBean> listEntity;
        private Context context;

        public LivecCenterGridAdapter(List<LivecCenterClassConfigE.EntityBean.QuestionInfoBean> listEntity,Context context) {
            this.listEntity = listEntity;
            this.context=context;
        }

        @Override
        public int getCount() {

            // A null list gives an empty grid instead of an exception.
            return listEntity==null?0:listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new cell is inflated and its views cached in a ViewHolder tag only when no
            // recycled view is passed in. Recycled cells reuse the cached references.
            if (convertView == null) {
                convertView =  View.inflate(context, R.layout.item_livec_newdayp, null);
                holder = new ViewHolder();
                holder.tvTime = (TextView)convertView.findViewById(R.id.tv_item_livec_name);
                holder.tvState = (TextView)convertView.findViewById(R.id.tv_item_livc_pc_state);
                holder.iv = (ImageView)convertView.findViewById(R.id.iv_item_livec_bg);
                holder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_item_livec_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Debug log of the raw exam date, the value the split below depends on.
            ILog.d(listEntity.get(position).getExamdate()+"_____time");

            // The date must split into exactly three parts on "-". A value like aa-bb-cc shows
            // aa.bb in tvState and cc in tvTime. Any other shape leaves the texts as they were,
            // which on a recycled cell means the previous item's date.
            String[] time = listEntity.get(position).getExamdate().split("-");
            if (time!=null&&time.length==3){
                holder.tvState.setText(time[0]+"."+time[1]);
                holder.tvTime.setText(time[2]);
            }


            // A uid of "0" selects the livec_worknof icon and anything else livec_workf. getUid
            // must not be null, or equals throws.
            if (listEntity.get(position).getUid().equals("0"))
                holder.iv_icon.setImageResource(R.drawable.livec_worknof);
            else
                holder.iv_icon.setImageResource(R.drawable.livec_workf);

            return convertView;
        }

        class ViewHolder {
            TextView tvTime, tvState;
            ImageView iv,iv_icon;
        }
    }

    /**
     * Grid cells for section 2, using the item_livec_dayp layout and the same holder-based reuse
     * as LivecCenterGridAdapter.
     */
    class SuitGridAdapter extends BaseAdapter {
        private List<LivecCenterClassConfigE.EntityBean.QuestionInfoBean> listEntity;
        private Context context;

        public SuitGridAdapter(List<LivecCenterClassConfigE.EntityBean.QuestionInfoBean> listEntity,Context context) {
            this.listEntity = listEntity;
            this.context=context;
        }

        @Override
        public int getCount() {
            return listEntity==null?0:listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView =  View.inflate(context, R.layout.item_livec_dayp, null);
                holder = new ViewHolder();
                holder.tvTime = (TextView)convertView.findViewById(R.id.tv_item_livec_name);
                holder.tvState = (TextView)convertView.findViewById(R.id.tv_item_livc_pc_state);
                holder.iv = (ImageView)convertView.findViewById(R.id.iv_item_livec_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Shows the section name and the exam date as they are, with no splitting.
            holder.tvState.setText(listEntity.get(position).getSection_name());

            holder.tvTime.setText(listEntity.get(position).getExamdate());

            // A uid of "0" selects the livec_nof background and anything else livec_f.
            if (listEntity.get(position).getUid().equals("0"))
                holder.iv.setImageResource(R.drawable.livec_nof);
            else
                holder.iv.setImageResource(R.drawable.livec_f);

            return convertView;
        }

        class ViewHolder {
            TextView tvTime, tvState;
            ImageView iv;
        }
    }

    /**
     * Rows for section 4's evaluation results, one per evaluatingInfo entry, with recycled rows
     * reusing the views cached in ViewH.
     */
    class ListViewAdapter extends BaseAdapter {
        private List<LivecCenterCCPingceE.EntityBean.EvaluatingInfoBean> listEntity;
        private Context context;

        public ListViewAdapter(Context context, List<LivecCenterCCPingceE.EntityBean.EvaluatingInfoBean> listEntity) {
            this.context = context;
            this.listEntity = listEntity;
        }

        @Override
        public int getCount() {

            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewH holder;
            if (convertView == null) {
                holder = new ViewH();
                convertView = View.inflate(context, R.layout.item_livec_pingce, null);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_livec_pingce_content);
                holder.tv_rate = (TextView) convertView.findViewById(R.id.tv_livec_pingce_rate);
                holder.clv = (CircleLivecView) convertView.findViewById(R.id.clv_livec_pingce);
                convertView.setTag(holder);
            } else
                holder = (ViewH) convertView.getTag();

            // Combines timer, score, question_num, correct_num, error_num and radio into one
            // sentence, with each value highlighted by a font tag.
            holder.tv_content.setText(Html.fromHtml("<font color=\"#00AF6B\">"
                    +listEntity.get(position).getTimer()
                    +"</font>入学，参加评测成绩为<font color=\"#00AF6B\">"
                    +listEntity.get(position).getScore()
                    +"</font>分,考题共<font color=\"#00AF6B\">"
                    +listEntity.get(position).getQuestion_num()
                    +"</font>道，答对<font color=\"#00AF6B\">"
                    +listEntity.get(position).getCorrect_num()
                    +"</font>道题，答错<font color=\"#00AF6B\">"
                    +listEntity.get(position).getError_num()
                    +"</font>道题,正确率<font color=\"#00AF6B\">"
                    +listEntity.get(position).getRadio()
                    +"</font>%"));
            // The ring needs radio parsed as a Float, so a null or non-numeric radio throws here
            // while the row is being drawn.
            holder.clv.setdegree(Float.valueOf(listEntity.get(position).getRadio()));
            holder.tv_rate.setText(listEntity.get(position).getRadio()+"%");


            return convertView;
        }

        class ViewH {
            TextView tv_content, tv_rate;
            CircleLivecView clv;
        }
    }
}
