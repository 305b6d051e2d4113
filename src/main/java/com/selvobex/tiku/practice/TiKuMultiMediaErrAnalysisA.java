/*
 * Shows a paged analysis of a practice's multimedia questions. On start it reads the practice
 * identifiers from the launching Intent and checks connectivity. Only when a network is reported
 * does it post them to the analysis endpoint. The parsed entities go into the public voiceList,
 * and one fragment is built per entity, given only its index. The activity also holds a public
 * MediaPlayer. It is stopped and released when paging settles, and released on destroy.
 */
package com.selvobex.tiku.practice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.TKMultiMediaAnalysisBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体的错题解析
 */

public class TiKuMultiMediaErrAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView tv_num;
    private TextView tv_tikuanalys_numm;
    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;
    private String status;
    private String mId;
    private String mType;
    private String mSectionid;
    public MediaPlayer mediaPlayer;
    /**
     * Filled only by the network callback; the index passed to each fragment points into this
     * list.
     */
    public List<TKMultiMediaAnalysisBean.EntityBean> voiceList;

    public List<RecordTi> recordTis;
    private String is_teacher;


    @Override
    public void addOnClick() {

    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tikuanalysis, "解析");
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        mId = intent.getStringExtra("id");
        mType = intent.getStringExtra("type");
        mSectionid = intent.getStringExtra("sectionid");
        is_teacher = intent.getStringExtra("is_teacher");

        ILog.d("is_teacher==============" + is_teacher);
        ILog.d("status==============" + status);
        ILog.d("mId==============" + mId);
        ILog.d("mType==============" + mType);
        ILog.d("mSectionid==============" + mSectionid);

        voiceList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tv_num = (TextView) findViewById(R.id.tv_tikuanalys_num);
        tv_tikuanalys_numm = (TextView) findViewById(R.id.tv_tikuanalys_numm);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        recordTis = new ArrayList<RecordTi>();

        // If no network is reported, no request is made and the pager never gets an adapter, so
        // the screen stays empty with no message.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasNet, long time) {
                ILog.d(hasNet + "--" + time);
                if (hasNet) {
                    getDataFromNet();
                }
            }
        });

    }

    private void getDataFromNet() {
        RequestParams params1 = new RequestParams();
        params1.put("professionid", SPManager.getTKProfessionId(this));
        params1.put("type", mType);
        params1.put("id", mId);
        params1.put("sectionid", mSectionid);
        // The same mId is sent under both the id and practiceid keys.
        params1.put("practiceid", mId);
        HH.init(Address.TIKUMULTIMEDIAANALYSIS, params1).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                TKMultiMediaAnalysisBean mediaAnalysisBean = JSON.parseObject(data, TKMultiMediaAnalysisBean.class);
                // When the success flag is false the list stays empty, but the header and showTis
                // still run. The counter then reads "1/0" and the pager gets an adapter with no
                // pages.
                if (mediaAnalysisBean.isSuccess()) {
                    List<TKMultiMediaAnalysisBean.EntityBean> list = mediaAnalysisBean.getEntity();
                    voiceList.addAll(list);
                }
                // This first header always says error analysis, whatever status is; onPageSelected
                // is what switches the label.
                tv_num.setBackgroundColor(0xfffdeded);
                tv_num.setText("错题解析");
                // The counter is 1-based; with 5 entities it starts at "1/5".
                tv_tikuanalys_numm.setText("1" + "/" + voiceList.size());
                showTis();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    public void showTis() {
        ILog.d("/////" + voiceList.toString());
        fragmentList = new ArrayList<>();
        // Each fragment receives only its position and is_teacher, so the order of fragmentList
        // must match voiceList.
        for (int i = 0; i < voiceList.size(); i++) {
            TiKuMultiMediaErrAnalysisF fragment = new TiKuMultiMediaErrAnalysisF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The ViewPager position is 0-based; selecting position 2 of 5 entities shows "3/5".
        int p = position + 1;
        // A status of "0" labels the screen as full analysis; any other value labels it as error
        // analysis.
        if (status.equals("0")) {
            tv_num.setText("全部解析");
            tv_tikuanalys_numm.setText(p + "" + "/" + voiceList.size());
        } else {
            tv_num.setText("错题解析");
            tv_tikuanalys_numm.setText(p + "" + "/" + voiceList.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // State 0 is idle, reached when a swipe has settled on a page.
            case 0://空闲
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    // After this the field stays null, because this activity does not create a new
                    // player. Any later use of mediaPlayer must handle null.
                    mediaPlayer = null;
                }
                break;
            case 1://滑动
                break;
            case 2:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player may already be null if paging released it, so this checks before releasing.
        // It releases even when nothing is playing, to free the player's resources before the
        // activity goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
