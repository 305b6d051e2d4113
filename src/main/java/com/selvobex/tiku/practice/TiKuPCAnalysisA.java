/*
 * Fetches practice analysis questions for the id and section passed in the intent, plus the stored
 * profession. It then builds one TiKuPCAnalysisF page per question in a ViewPager. Each fragment
 * receives its index and the is_teacher value as arguments, and a counter shows the current page
 * as "n/total". mQuestionInfo, vp and mediaPlayer are public fields. The MediaPlayer created in
 * initView is released in onDestroy.
 */
package com.selvobex.tiku.practice;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKPractiveAnalysisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuPCAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener{


    private int Id,status;
    private long mSectionid;
    public List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> mQuestionInfo;
    private TextView tv_num, tv_tikuanalys_numm;
    private TiViewPageAdpt adpt;

    private List<BaseFragment> fragmentList;
    public NoScrollViewPager vp;
    private String is_teacher;
    public MediaPlayer mediaPlayer;

    @Override
    public void initView() {


        setContentViewWhileBar(R.layout.a_tikuanalysis, "解析");
        // Absent int and long extras default to 0, and an absent is_teacher is null.
        Id = getIntent().getIntExtra("id",0);
        mSectionid=getIntent().getLongExtra("sectionid",0);
        status=getIntent().getIntExtra("status",0);
        is_teacher=getIntent().getStringExtra("is_teacher");
        ILog.d("is_teacher==============" + is_teacher);
        // This player is created here and released in onDestroy.
        mediaPlayer=new MediaPlayer();
        tv_num = (TextView) findViewById(R.id.tv_tikuanalys_num);
        tv_tikuanalys_numm = (TextView) findViewById(R.id.tv_tikuanalys_numm);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        getDataFromNet();

    }



    private void getDataFromNet() {

        RequestParams params = new RequestParams();
        params.put("id", Id);
        params.put("sectionid", mSectionid);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TIKUPRACTICEANALYSIS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {

                TKPractiveAnalysisEntity entity = JSON.parseObject(response, TKPractiveAnalysisEntity.class);
                // Only a successful response fills mQuestionInfo and builds the pages. onFailure
                // only calls super, so the pager stays empty and onPageSelected has no list to
                // count.
                if (entity.isSuccess()) {
                    mQuestionInfo = entity.getEntity().getQuestionInfo();
                    tv_num.setBackgroundColor(0xffe5f7f0);
                    tv_num.setText("全部解析");
                    // The counter starts at the first question, so 12 questions show "1/12".
                    tv_tikuanalys_numm.setText("1/" + mQuestionInfo.size());
                    showTis();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);

            }
        }).post();
    }

    public void showTis() {
        ILog.d("/////"+mQuestionInfo.toString());
        fragmentList = new ArrayList<>();
        // Each fragment's "position" matches its index in mQuestionInfo and in the pager.
        for (int i = 0; i < mQuestionInfo.size(); i++) {
            TiKuPCAnalysisF tiKuTiF = new TiKuPCAnalysisF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher",is_teacher);
            tiKuTiF.setArguments(bundle);
            fragmentList.add(tiKuTiF);

        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);

    }



    @Override
    public void addOnClick() {

    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tv_num.setText("全部解析");
        // position is zero-based, so page 0 of 10 shows "1/10".
        tv_tikuanalys_numm.setText((position + 1) + "/" + mQuestionInfo.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
