/*
 * Shows a mock exam report. It reads a practice record id from the launching intent, posts it to
 * the report endpoint and, on success, fills the score texts, the state of the two live-lesson
 * images, an answer-card grid and an expandable exam-point list. The exam-point tree is kept flat
 * in htmlBeens, and each node gets a dash-delimited ancestor path when data loads. A collapse uses
 * that path to remove every descendant by substring match. The views, the list and its adapter are
 * created in initView, and the response callback, onPause and the click handlers all use them.
 */
package com.selvobex.new_tiku;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.GridTikuAdpt;
import com.selvobex.adapter.MockExamPresentationAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.TKMockExamPresentationBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuAnalysisA;
import com.selvobex.utils.ChannelName;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 模考解析
 */
public class NewTKMoNiPresentation extends BaseActivity {


    private LinearLayout home_page;
    private TextView tv_title2_back;
    private TextView tv_tikuti_share;
    private TextView text_fraction;
    private TextView text_sum;
    private TextView mockexam_highest;
    private TextView mockexam_average;
    private TextView mockexam_beat;
    private ImageView mockexam_unlock;
    private ImageView mockexam_see;
    private NoScrollListView nsl;
    /**
     * Flat list behind the exam-point adapter: top-level nodes come from the response, and
     * expanded children are spliced in right after their parent, so indexes here match list rows.
     */
    private List<TKMockExamPresentationBean.EntityBean.HtmlBean> htmlBeens;
    private MockExamPresentationAdpt adpt;
    /**
     * Practice record id from the launching intent; it is sent as practice_record_id and parsed to
     * a long for the recordid extra of each screen started here.
     */
    private String id;

    private NoScrollGridView ngv;
    private GridTikuAdpt gadpt;
    private List<RecordTi> recordTis; //记录数据集合
    private TextView tv_tikufinish_erranalysis;
    private TextView tv_tikufinish_analysis;

    /**
     * These three are filled from the latest report response and stay null until one succeeds; the
     * share and live-details clicks pass whatever is held.
     */
    private String imgPath;
    private String liveId;
    private String simulateExamId;//分享使用

    private ShareUtils shareUtils;
    @Override
    public void initView() {
        setContentView(R.layout.tk_mockexam_presentation);

        shareUtils=new ShareUtils(this);

        id = getIntent().getStringExtra("id");

        home_page = (LinearLayout) findViewById(R.id.home_page);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_tikuti_share = (TextView) findViewById(R.id.tv_tikuti_share);
        text_fraction = (TextView) findViewById(R.id.text_fraction);
        text_sum = (TextView) findViewById(R.id.text_sum);
        mockexam_highest = (TextView) findViewById(R.id.mockexam_highest);
        mockexam_average = (TextView) findViewById(R.id.mockexam_average);
        mockexam_beat = (TextView) findViewById(R.id.mockexam_beat);
        mockexam_unlock = (ImageView) findViewById(R.id.mockexam_unlock);
        mockexam_see = (ImageView) findViewById(R.id.mockexam_see);
        nsl = (NoScrollListView) findViewById(R.id.list_tikufinish_kaodian);
        ngv = (NoScrollGridView) findViewById(R.id.grid_tikufinish_card);
        tv_tikufinish_erranalysis = (TextView) findViewById(R.id.tv_tikufinish_erranalysis);
        tv_tikufinish_analysis = (TextView) findViewById(R.id.tv_tikufinish_analysis);

        // Replaced with a new list on every successful load; this empty one only stands until
        // then.
        recordTis = new ArrayList<>();

        htmlBeens = new ArrayList<>();
        // The adapter holds this same list instance, so later code mutates htmlBeens in place and
        // then calls notifyDataSetChanged instead of assigning a new list.
        adpt = new MockExamPresentationAdpt(this, htmlBeens);

        nsl.setAdapter(adpt);

        // With no network the screen shows a toast and closes instead of sending the request.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isNet,long timeSize) {
                ILog.d(isNet+"--"+timeSize);

                if(isNet){

                    initData();
                }else{

                    ToastUtil.show(NewTKMoNiPresentation.this,"请检查网络",2);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The list is emptied before reloading and the adapter is notified at once, so the list
        // shows no stale rows while the response is pending.
        htmlBeens.clear();
        adpt.notifyDataSetChanged();
        // The report is fetched again on every pause, and the reload replaces all rows with fresh
        // top-level nodes, dropping any expanded children.
        initData();
    }

    private void initData(){

        RequestParams params = new RequestParams();
        params.put("practice_record_id",id);
        HH.init(Address.SIMULATIONEXAMREPORT,params).call(new EntityHttpResponseHandler(NewTKMoNiPresentation.this){
            @Override
            public void callBack(String response) {

                // If isSuccess is false nothing on screen changes here, and home_page is not made
                // visible by this callback.
                TKMockExamPresentationBean tkMockExamPresentationBean = JSON.parseObject(response, TKMockExamPresentationBean.class);

                if(tkMockExamPresentationBean.isSuccess()){

                    home_page.setVisibility(View.VISIBLE);

                    TKMockExamPresentationBean.EntityBean.PracticeInfoBean practiceInfo = tkMockExamPresentationBean.getEntity().getPracticeInfo();
                    List<TKMockExamPresentationBean.EntityBean.DosBean> dos = tkMockExamPresentationBean.getEntity().getDos();
                    List<TKMockExamPresentationBean.EntityBean.HtmlBean> html = tkMockExamPresentationBean.getEntity().getHtml();


                    text_fraction.setText(practiceInfo.getScore()+"");
                    text_sum.setText("/"+practiceInfo.getTotalScore()+"分");
                    mockexam_highest.setText(practiceInfo.getMaxScore()+"");
                    mockexam_average.setText(practiceInfo.getAvgScore()+"");
                    mockexam_beat.setText(practiceInfo.getBeatRate()+"");

                    liveId = practiceInfo.getLiveId();
                    imgPath = practiceInfo.getImgPath();
                    simulateExamId  = practiceInfo.getSimulateExamId();
                    // A liveStatus of "0" hides both images, "1" shows only the unlock image, and
                    // any other value shows only the see image.
                    if(practiceInfo.getLiveStatus().equals("0")){

                        mockexam_unlock.setVisibility(View.GONE);
                        mockexam_see.setVisibility(View.GONE);
                    }else if(practiceInfo.getLiveStatus().equals("1")){

                        mockexam_unlock.setVisibility(View.VISIBLE);
                        mockexam_see.setVisibility(View.GONE);
                    }else {
                        mockexam_unlock.setVisibility(View.GONE);
                        mockexam_see.setVisibility(View.VISIBLE);
                    }

                    // Builds one answer-card cell per entry in dos, in order; is_error "0" sets
                    // ti_state 1 and any other value leaves the RecordTi as constructed, so
                    // ["0","1","0"] gives 1, default, 1.
                    recordTis = new ArrayList<>();
                    for (int i = 0; i < dos.size(); i++) {

                        RecordTi recordTi = new RecordTi();

                        if(dos.get(i).getIs_error().equals("0")){

                            recordTi.setTi_state(1);
                        }
                        recordTis.add(recordTi);
                    }
                    gadpt = new GridTikuAdpt(NewTKMoNiPresentation.this,recordTis);

                    ngv.setAdapter(gadpt);

                    // Cleared here too, so two reloads pending at once do not append two copies.
                    htmlBeens.clear();
                    htmlBeens.addAll(html);

                    // Paths are written for the whole tree, nested son lists included, before any
                    // expansion, because deleteSon matches on them.
                    addSonPath(htmlBeens,"-");
                    // Only the top-level nodes present now are numbered; children inserted later
                    // by expansion keep the kdname the response gave them.
                    for (int i = 0; i < htmlBeens.size(); i++) {

                        htmlBeens.get(i).setKdname("考点"+(i+1));
                    }
                    adpt.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // Shown for every failure, whatever the status code.
                ToastUtil.show(NewTKMoNiPresentation.this,"请求超时！",2);
            }
        }).post();
    }

    /**
     * Collapses a node by removing every row whose path contains "-id-" of the clicked node and
     * whose level differs from it. With clicked id 5 at path "-5-", rows "-5-9-" and "-5-9-12-"
     * are removed, so descendants at any depth go. The clicked row is kept because its level is
     * equal. The dashes on both sides stop id 5 from matching 15 or 51.
     */
    private void deleteSon(TKMockExamPresentationBean.EntityBean.HtmlBean htmlBean){

        for (int i = 0; i < htmlBeens.size(); i++) {

            ILog.d(htmlBeens.get(i).getSectionname()+"--"+htmlBeens.get(i).getPath());
            if(htmlBean.getLevel()!=htmlBeens.get(i).getLevel()){

                ILog.d("-----delete________");

                if(htmlBeens.get(i).getPath().contains("-"+htmlBean.getId()+"-")){

                    htmlBeens.remove(i);
                    // Steps back after a removal so the element that shifted into index i is still
                    // checked.
                    i--;

                }
            }
        }
    }
    /**
     * Recursively sets each node's path to its parent's path plus its own id and a dash. Called
     * with "-", a root with id 5 gets "-5-" and its child with id 9 gets "-5-9-".
     */
    private void addSonPath(List<TKMockExamPresentationBean.EntityBean.HtmlBean> son, String path){

        for (int i = 0; i < son.size();i++) {

            son.get(i).setPath(path+son.get(i).getId()+"-");
            ILog.d(son.get(i).getPath());
            if(son.get(i).getSon()!=null){

                addSonPath(son.get(i).getSon(),son.get(i).getPath());
            }
        }
    }

    @Override
    public void addOnClick() {

        ClickUtils.setClickListener(this,
                                    tv_title2_back,
                                    tv_tikuti_share,
                                    mockexam_unlock,
                                    mockexam_see,
                                    tv_tikufinish_erranalysis,
                                    tv_tikufinish_analysis
                                    );

        nsl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows with no son list only trigger the refresh below.
                if(htmlBeens.get(position).getSon()!=null){

                    if(htmlBeens.get(position).isE()){

                        htmlBeens.get(position).setE(false);

                        deleteSon(htmlBeens.get(position));
                    }else {

                        htmlBeens.get(position).setE(true);

                        // Children go directly after their parent so they appear beneath it; the
                        // parent's isE flag records that it is expanded for the next click.
                        htmlBeens.addAll(position+1, htmlBeens.get(position).getSon());
                    }
                }

                ILog.d(htmlBeens.size()+"---"+htmlBeens.get(htmlBeens.size()-1).getSectionname());

                adpt.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent=new Intent();
        // The same intent serves the live-details and analysis cases; the back and share cases
        // ignore it.
        intent.putExtra("recordid",Long.valueOf(id));

        switch (v.getId()){

            case R.id.tv_title2_back:

                finish();
                break;
            case R.id.tv_tikuti_share:
            // The share text and the unlock image both open the share dialog with the report image
            // path and simulateExamId from the last response.
            case R.id.mockexam_unlock:


                ILog.d("channelName=="+ChannelName.getChannelName(this));
                shareUtils.showWithNet(1,imgPath,"simulateReport","10",simulateExamId);
                break;
            case R.id.mockexam_see:


                // The live-details screen receives liveId as "id" alongside the recordid extra.
                intent.setClass(this,JinYingJieDetailsA.class);
                intent.putExtra("id",liveId);
                startActivity(intent);
                break;
            case R.id.tv_tikufinish_erranalysis:

                intent.setClass(this,TikuAnalysisA.class);
                intent.putExtra("status",1);//状态==》1:错题，0:全部答案
                startActivity(intent);
                break;
            case R.id.tv_tikufinish_analysis:

                intent.setClass(this,TikuAnalysisA.class);
                intent.putExtra("status",0);//状态==》1:错题，0:全部答案
                startActivity(intent);
                break;
        }
    }
}
