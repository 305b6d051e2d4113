/*
 * Shows the score report for one mock-exam attempt, identified by the practice record id passed in
 * as "id". After a network check, initData posts the id and fills the score figures and the
 * live-lesson buttons. It also rebuilds the answer-card grid from the per-question results and
 * loads a tree of exam points into htmlBeens, which backs the exam-point list. Each exam point is
 * given a "-id-id-" path string so that a tap can expand a node in place by inserting its
 * children, or collapse it by removing every row under it. Button clicks share, open the linked
 * live lesson, or open the answer analysis.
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

public class NewTKMockExamPresentation extends BaseActivity {
    private NoScrollGridView ngv;
    private NoScrollListView nsl;
    /**
     * One entry per answered question for the answer-card grid; an entry whose error flag is "0"
     * gets state 1, and the others keep RecordTi's default state.
     */
    private List<RecordTi> recordTis;
    private GridTikuAdpt gadpt;
    private MockExamPresentationAdpt adpt;
    /**
     * Flattened, currently visible rows of the exam-point tree. adpt holds this same list, so
     * inserting and removing rows here changes what the list shows.
     */
    private List<TKMockExamPresentationBean.EntityBean.HtmlBean> htmlBeens;
    private TextView tv_title2_back, text_fraction, text_sum, mockexam_highest,
            mockexam_average, mockexam_beat, tv_tikufinish_analysis,
            tv_tikufinish_erranalysis;
    private TextView tv_tikuti_share;
    private ImageView mockexam_unlock, mockexam_see;
    /**
     * id arrives as a string and is sent as-is in the request. onClick parses it as a Long for
     * every click, so it must be a decimal number string.
     */
    private String id, imgPath, simulateExamId;
    private String liveId;
    private LinearLayout home_page;
    private ShareUtils shareUtils;

    @Override
    public void initView() {
        setContentView(R.layout.tk_mockexam_presentation);
        shareUtils = new ShareUtils(this);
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
        recordTis = new ArrayList<>();
        htmlBeens = new ArrayList<>();
        // The adapter is bound to the empty list up front, so later loads only need to fill
        // htmlBeens and notify.
        adpt = new MockExamPresentationAdpt(this, htmlBeens);
        nsl.setAdapter(adpt);
        // The report loads only when the network check succeeds; otherwise the user is told to
        // check the network and the screen closes.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isnet, long T) {
                ILog.d(isnet + "--" + T);
                if (isnet) {
                    initData();
                } else {
                    ToastUtil.show(NewTKMockExamPresentation.this, "请检查网络", 2);
                    finish();
                }
            }
        });
    }

    /**
     * The report is reloaded when the screen comes back to the front. The callback clears
     * htmlBeens before appending the fresh html entries, so the exam point list never doubles.
     * The answer card is rebuilt from scratch in the callback.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("practice_record_id", id);
        HH.init(Address.TKMOCKEXAMPRESENTATION, requestParams)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String json) {
                        TKMockExamPresentationBean tKMockExamPresentationBean = JSON.parseObject(json, TKMockExamPresentationBean.class);
                        if (tKMockExamPresentationBean.isSuccess()) {
                            // The report body stays hidden until a successful response arrives.
                            home_page.setVisibility(View.VISIBLE);
                            TKMockExamPresentationBean.EntityBean.PracticeInfoBean practiceInfo = tKMockExamPresentationBean.getEntity().getPracticeInfo();
                            List<TKMockExamPresentationBean.EntityBean.DosBean> dos = tKMockExamPresentationBean.getEntity().getDos();
                            List<TKMockExamPresentationBean.EntityBean.HtmlBean> html = tKMockExamPresentationBean.getEntity().getHtml();
                            text_fraction.setText(practiceInfo.getScore() + "");
                            text_sum.setText("/" + practiceInfo.getTotalScore() + "分");
                            mockexam_highest.setText(practiceInfo.getMaxScore() + "");
                            mockexam_average.setText(practiceInfo.getAvgScore() + "");
                            mockexam_beat.setText(practiceInfo.getBeatRate() + "");
                            liveId = practiceInfo.getLiveId();
                            imgPath = practiceInfo.getImgPath();
                            simulateExamId = practiceInfo.getSimulateExamId();
                            // Live status "0" hides both live buttons, "1" shows only the unlock
                            // button, and any other value shows only the watch button.
                            if (practiceInfo.getLiveStatus().equals("0")) {
                                mockexam_unlock.setVisibility(View.GONE);
                                mockexam_see.setVisibility(View.GONE);
                            } else if (practiceInfo.getLiveStatus().equals("1")) {
                                mockexam_unlock.setVisibility(View.VISIBLE);
                                mockexam_see.setVisibility(View.GONE);
                            } else {
                                mockexam_unlock.setVisibility(View.GONE);
                                mockexam_see.setVisibility(View.VISIBLE);
                            }
                            // The grid gets a fresh list and a fresh adapter on each load, so
                            // reloading on restart does not append to the old answer card.
                            recordTis = new ArrayList<>();
                            for (int j = 0; j < dos.size(); j++) {
                                RecordTi recordTi = new RecordTi();
                                // Example: errors "0","1","0" give states 1, default, 1.
                                if (dos.get(j).getIs_error().equals("0")) {
                                    recordTi.setTi_state(1);
                                }
                                recordTis.add(recordTi);
                            }
                            gadpt = new GridTikuAdpt(NewTKMockExamPresentation.this, recordTis);
                            ngv.setAdapter(gadpt);
                            // Only top-level exam points are put in the list; their children are
                            // reached through getSon and inserted when a row is expanded.
                            htmlBeens.clear();
                            htmlBeens.addAll(html);
                            // Paths must be set before any expand or collapse, because deleteSon
                            // matches rows by these paths.
                            addSonPath(htmlBeens, "-");
                            for (int i = 0; i < htmlBeens.size(); i++) {
                                // Labels follow the order of the rows present at this point,
                                // giving "考点1", "考点2", and so on. Rows inserted later by expansion
                                // are not relabeled here.
                                htmlBeens.get(i).setKdname("考点" + (i + 1));
                            }
                            adpt.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String s, Throwable throwable) {
                        super.onFailure(statusCode, headers, s, throwable);
                        ToastUtil.show(NewTKMockExamPresentation.this, "请求超时！", 2);
                    }
                }).post();
    }

    /**
     * Collapses a node by removing every visible row at a different level whose path contains
     * "-<node id>-", which covers children and deeper descendants. Example: collapsing id 5
     * removes rows with paths "-5-12-" and "-5-12-30-". The "-15-" row stays, because the dashes
     * on both sides stop partial id matches.
     */
    private void deleteSon(TKMockExamPresentationBean.EntityBean.HtmlBean htmlBean) {
        for (int i = 0; i < htmlBeens.size(); i++) {
            ILog.d(htmlBeens.get(i).getSectionname() + "--" + htmlBeens.get(i).getPath());
            if (htmlBean.getLevel() != htmlBeens.get(i).getLevel()) {
                ILog.d("-----delete________");
                if (htmlBeens.get(i).getPath().contains("-" + htmlBean.getId() + "-")) {
                    htmlBeens.remove(i);
                    // Stepping back re-examines the index, because remove shifts the next row into
                    // it.
                    i--;
                }
            }
        }
    }

    /**
     * Recursively gives each node its parent's path plus its own id and a trailing dash. Example:
     * top-level id 5 gets "-5-", and its child 12 gets "-5-12-".
     */
    private void addSonPath(List<TKMockExamPresentationBean.EntityBean.HtmlBean> htmlBeens, String path) {
        for (int i = 0; i < htmlBeens.size(); i++) {
            htmlBeens.get(i).setPath(path + htmlBeens.get(i).getId() + "-");
            ILog.d(htmlBeens.get(i).getPath());
            if (htmlBeens.get(i).getSon() != null) {
                addSonPath(htmlBeens.get(i).getSon(), htmlBeens.get(i).getPath());
            }
        }
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share,
                mockexam_unlock, mockexam_see, tv_tikufinish_erranalysis,
                tv_tikufinish_analysis);
        nsl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only nodes with a son list react; the isE flag records whether the node is
                // currently expanded.
                if (htmlBeens.get(position).getSon() != null) {
                    if (htmlBeens.get(position).isE()) {
                        htmlBeens.get(position).setE(false);
                        deleteSon(htmlBeens.get(position));
                    } else {
                        htmlBeens.get(position).setE(true);
                        // Expanding inserts only the direct children, right after the tapped row;
                        // deeper levels open when their own rows are tapped.
                        htmlBeens.addAll(position + 1, htmlBeens.get(position).getSon());
                    }
                }
                ILog.d(htmlBeens.size() + "---" + htmlBeens.get(htmlBeens.size() - 1).getSectionname());
                adpt.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        // The record id is attached before the switch, so each analysis screen receives it as
        // "recordid".
        intent.putExtra("recordid", Long.valueOf(id));
        switch (v.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_share:
                shareUtils.showWithNet(1, imgPath, "simulateReport", "10", simulateExamId);
                break;
            // The unlock button runs the same share call as the share button.
            case R.id.mockexam_unlock:
                ILog.d("channelName==" + ChannelName.getChannelName(this));
                shareUtils.showWithNet(1, imgPath, "simulateReport", "10", simulateExamId);
                break;
            case R.id.mockexam_see:
                // Opens the live lesson whose id came from the latest report response.
                intent.setClass(this, JinYingJieDetailsA.class);
                intent.putExtra("id", liveId);
                startActivity(intent);
                break;
            case R.id.tv_tikufinish_analysis:
                intent.setClass(this, TikuAnalysisA.class); // 答案解析
                // status 0 opens the full answer analysis; the error-analysis button below passes
                // 1.
                intent.putExtra("status", 0);
                startActivity(intent);
                break;
            case R.id.tv_tikufinish_erranalysis:
                intent.setClass(this, TikuAnalysisA.class); // 错题分析
                intent.putExtra("status", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
