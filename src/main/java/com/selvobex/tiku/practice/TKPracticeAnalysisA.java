/*
 * Shows the analysis of a finished practice set, one pager page per question. initView reads the
 * id, section id, status and is_teacher extras, creates the MediaPlayer, binds the views and
 * requests the question list. When the reply succeeds, showTis builds one fragment per question
 * and attaches them to the pager. mQuestionInfo, vp and mediaPlayer are public, and each fragment
 * gets only its index and is_teacher in its arguments. Page changes update the "n/N" counter, and
 * a settled scroll stops any audio that is still playing.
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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TKPracticeAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener {


    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private int Id;
    public List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> mQuestionInfo;
    private TextView tv_num;
    private List<BaseFragment> fragmentList;
    public MediaPlayer mediaPlayer;
    private long mSectionid;
    private TextView tv_tikuanalys_numm;
    private String is_teacher;
    private int status;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tikuanalysis, "解析");
        Id = getIntent().getIntExtra("id", 0);
        mSectionid = getIntent().getLongExtra("sectionid", 0);
        status = getIntent().getIntExtra("status", 0);
        is_teacher = getIntent().getStringExtra("is_teacher");
        ILog.d("is_teacher" + "==============" + is_teacher);
        mediaPlayer = new MediaPlayer();
        tv_num = (TextView) findViewById(R.id.tv_tikuanalys_num);
        tv_tikuanalys_numm = (TextView) findViewById(R.id.tv_tikuanalys_numm);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        getDataFromNet();
    }

    private void getDataFromNet() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("id", Id);
        params.put("sectionid", mSectionid);
        params.put("professionid", SPManager.getTKProfessionId(this));
        // Posts id, sectionid and the stored profession id. The callback runs only after the
        // reply, so mQuestionInfo stays null until a successful response arrives.
        HH.init(Address.TIKUPRACTICEANALYSIS, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String string) {
                TKPractiveAnalysisEntity analysisEntity = JSON.parseObject(string, TKPractiveAnalysisEntity.class);
                // An unsuccessful reply leaves the pager without an adapter and the counter
                // unchanged.
                if (analysisEntity.isSuccess()) {
                    mQuestionInfo = analysisEntity.getEntity().getQuestionInfo();
                    tv_num.setBackgroundColor(0xffe5f7f0);
                    tv_num.setText("全部解析");
                    // The counter starts at 1 because the pager opens on the first page. With an
                    // empty list it reads "1/0".
                    tv_tikuanalys_numm.setText("1" + "/" + mQuestionInfo.size());
                    showTis();
                }

            }
        }).post();
    }

    public void showTis() {
        ILog.d("/////" + mQuestionInfo.toString());
        fragmentList = new ArrayList<>();
        // Fragment i is handed position i, which matches its index in mQuestionInfo.
        for (int i = 0; i < mQuestionInfo.size(); i++) {
            TKPracticeAnalysisF tk = new TKPracticeAnalysisF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            tk.setArguments(bundle);
            fragmentList.add(tk);
        }

        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side alive, so a one-step swipe does not rebuild the neighbouring
        // fragment.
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
        // position is zero-based, so page 0 shows "1/N".
        tv_tikuanalys_numm.setText((position + 1) + "/" + mQuestionInfo.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE. Once a swipe settles, a player that is still
        // playing is stopped and released. The field is then set to null, so any later reader has
        // to check for null.
        if (state == 0) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }

    }


}
