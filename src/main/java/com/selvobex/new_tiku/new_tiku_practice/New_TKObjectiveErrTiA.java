/*
 * Shows a server-supplied list of questions one per pager page, with collect, share and delete
 * actions for the page on screen. initView reads the request keys from the Intent, and only when a
 * network check passes does getDataFromNet fetch the list, fill the tis and voiceList lists, call
 * showTis to build the pages, and copy the questions into the local Ti table on a background
 * thread. tis and voiceList are read by the same pager index, so every removal has to drop the
 * entry at that index from each list together. onPageSelected keeps the title counter and the
 * collect icon in step with the page shown, and the share, collect and delete handlers all act on
 * vp.getCurrentItem(). A local broadcast receiver, registered in showTis and removed in onDestroy,
 * writes note text into tis.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKMultiMediaAnalysisBean;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TiErrYCBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 客观题页面
 */
public class New_TKObjectiveErrTiA extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView tv_num;
    /**
     * Pager holding one New_TKObjectiveErrTiF per entry of voiceList; its current item picks the
     * question that collect, share and delete act on.
     */
    public NoScrollViewPager vp;

    private View view_back;
    private LinearLayout ll_dati;   //答题卡布局

    private TextView tv_title2_name;    //标题
    private TextView tv_title2_back;    //返回按钮
    private TextView tv_tikuti_share;   //分享按钮
    private TextView tv_tikuti_card;    //删除按钮

    private List<BaseFragment> fragmentList;
    /**
     * Key passed to the Record DAO load in initView; it is 0 when the Intent has no "recordid"
     * extra.
     */
    private Long recordId;
    /**
     * Sent as the "id" parameter of the list request; it is 0 when the Intent has no "id" extra.
     */
    private Long id;

    private Record record;
    private TiDao tiDao;
    //所有题目
    private List<Ti> tis;
    /**
     * Per-question entries that drive the page count and carry the collect flag, where 1 means
     * collected and 2 is stored after a successful uncollect.
     */
    private List<TKMultiMediaAnalysisBean.EntityBean> voiceList;
    //用户做题记录
    private List<RecordTi> recordTis;
    private TiViewPageAdpt adpt;
    private String is_teacher;
    private TextView tv_collect;
    private int number;
    /**
     * Index of the page last selected; it is only updated from onPageSelected.
     */
    public int chosePostion = 0;
    /**
     * Created in initView; it is released and set to null when the pager comes to rest while it is
     * playing, and released again in onDestroy if it is still held.
     */
    public MediaPlayer mediaPlayer;
    /**
     * lin_visible and lin_gong are swapped after the last question is deleted, hiding the content
     * and showing the other layout.
     */
    private LinearLayout lin_visible;
    private LinearLayout lin_gong;
    private ShareUtils shareUtils;
    /**
     * Forwarded as the "type" parameter of the list request.
     */
    private String type1;

    @Override
    public void initView() {
        // -1 when the Intent has no "number" extra.
        number = getIntent().getIntExtra("number", -1);
        setContentView(R.layout.new_tikuanalysis);
        shareUtils = new ShareUtils(New_TKObjectiveErrTiA.this);
        recordId = getIntent().getLongExtra("recordid", 0);
        is_teacher = getIntent().getStringExtra("is_teacher");
        id = getIntent().getLongExtra("id", 0);
        type1 = getIntent().getStringExtra("type1");

        ILog.d("is_teacher==============" + is_teacher);
        fragmentList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tv_num = findViewById(R.id.tv_tikuanalys_num);
        vp = findViewById(R.id.vp_tikuanalys);
        view_back = findViewById(R.id.view_back);
        ll_dati = findViewById(R.id.rl_tikuti_dati);
        tv_title2_name = findViewById(R.id.tv_title2_name);
        tv_title2_back = findViewById(R.id.tv_title2_back);
        tv_tikuti_share = findViewById(R.id.tv_tikuti_share);
        tv_collect = findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = findViewById(R.id.tv_tikuti_card);
        lin_visible = findViewById(R.id.lin_visible);
        lin_gong = findViewById(R.id.lin_gong);
        // Loads the Record stored under recordId.
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        tis = new ArrayList<>();
        voiceList = new ArrayList<>();
        recordTis = new ArrayList<>();
        // Nothing is fetched when the check reports false, so the pager then gets no adapter and
        // the title is not set.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean b, long l) {
                ILog.d(b + "--" + l);
                if (b) {
                    getDataFromNet();
                }

            }
        });
    }

    private void getDataFromNet() {
        RequestParams params1 = new RequestParams();
        params1.put("id", id);
        params1.put("type", type1);

        // The reply is handled on the callback below, and every list and the pager are filled only
        // there.
        HH.init(Address.NEWTIKUERRREDO, params1).call(new EntityHttpResponseHandler(New_TKObjectiveErrTiA.this) {
            @Override
            public void callBack(String s) {
                TKTisEntity entity = JSON.parseObject(s, TKTisEntity.class);
                // The same reply is parsed twice: once as the question list and once as the
                // analysis entries that carry the collect flags.
                TKMultiMediaAnalysisBean bean = JSON.parseObject(s, TKMultiMediaAnalysisBean.class);

                // voiceList grows only on a successful reply, and a failed one leaves it empty, so
                // showTis then builds no pages.
                if (bean.isSuccess()) {
                    List<TKMultiMediaAnalysisBean.EntityBean> entity1 = bean.getEntity();
                    voiceList.addAll(entity1);
                }

                // tis is replaced with whatever the reply holds, whether or not the analysis parse
                // reported success.
                tis = entity.getEntity();
                // Builds one RecordTi per question in list order, copying its user_option as the
                // user key.
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi recordTi = new RecordTi();
                    recordTi.setUser_key(tis.get(i).getUser_option());
                    recordTi.setTi_id(tis.get(i).getId());
                    recordTis.add(recordTi);
                }
                // The starting counter counts tis, while onPageSelected later counts voiceList.
                tv_title2_name.setText(1 + "/" + tis.size());
                showTis();
                // An empty or failed analysis list shows the uncollected icon; the collect icon
                // reflects page 0 because the pager starts there.
                if (!voiceList.isEmpty() && 1 == voiceList.get(0).getIs_collect()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                }

                // Saves the fetched questions into the local Ti table off the main thread;
                // insertOrReplace overwrites rows that already have the same key.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(entity.getEntity());
                    }
                }.start();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * Builds page i from tis[i] and voiceList[i], so tis must hold at least as many entries as
     * voiceList.
     */
    public void showTis() {
        ILog.d("/////" + tis.toString());
        fragmentList.clear();

        // showTis runs once, after the load; its receiver for "click_position" is unregistered in
        // onDestroy.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_position");
        // The sender passes the note text in "string" and the question index in "id"; a missing
        // "id" defaults to 0, so the note then lands on the first question.
        noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String str = intent.getStringExtra("string");
                int position1 = intent.getIntExtra("id", 0);
                tis.get(position1).setNote_content(str);
            }
        };
        broadcastManager.registerReceiver(noteReceiver, intentFilter);
        for (int i = 0; i < voiceList.size(); i++) {
            New_TKObjectiveErrTiF fragment = new New_TKObjectiveErrTiF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            bundle.putSerializable("Ti", tis.get(i));
            bundle.putSerializable("tKMultiMediaEntityBean", voiceList.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Applied again after every rebuild in delPage, together with the page listener.
        vp.setOffscreenPageLimit(0);
        vp.setOnPageChangeListener(this);
    }


    @Override
    public void addOnClick() {

        // Routes the back, share, collect, back-view and delete views to onClick below.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);
    }

    @Override
    public void onClick(View v) {
        // Runs the base handler before the switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_collect:
                // The empty check stops the collect, share and delete actions from indexing
                // voiceList before the load or after every question is deleted.
                if (voiceList == null || voiceList.isEmpty()) break;
                // A flag of 1 sends 2 to uncollect, and any other value sends 1 to collect.
                if (1 == voiceList.get(vp.getCurrentItem()).getIs_collect()) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }

                break;
            case R.id.tv_tikuti_share:
                if (voiceList == null || voiceList.isEmpty()) break;
                RequestParams params = new RequestParams();
                // The key name "quesitonid" is kept exactly as written because the request is
                // built with it.
                params.put("quesitonid", voiceList.get(vp.getCurrentItem()).getId() + "");
                params.put("professionid", SPManager.getTKProfessionId(com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA.this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA.this, false) {
                    @Override
                    public void callBack(String s) {
                        AdvertE advertE = JSON.parseObject(s, AdvertE.class);
                        if (advertE.isSuccess()) {
                            // On success the share dialog gets the link and image URL from the
                            // reply; on failure a toast is shown instead.
                            new ShareUtils(com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA.this)
                                    .show(advertE.getEntity().getUrl(),
                                            "题库放大招 招 招 了！",
                                            "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关",
                                            advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

                break;
            case R.id.tv_tikuti_card:
                if (voiceList == null || voiceList.isEmpty()) break;
                // Removal only happens after the server confirms it inside delPage.
                delPage();
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager index is zero-based and the counter is one-based, so page index 2 of 5 shows
        // "3/5".
        int i = position + 1;
        tv_title2_name.setText(i + "/" + voiceList.size());
        chosePostion = position;
        // The size check stops a selection beyond the list from reading a flag, but the counter
        // above has already been set.
        if (voiceList != null && voiceList.size() > position) {
            if (1 == voiceList.get(position).getIs_collect()) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is the idle state, reached when a swipe has settled.
        if (state == 0) { // viewpager切换停止之后
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    // Once released the player cannot be used again, so the field is cleared, and
                    // onDestroy skips a second release.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    /***
     * 收藏题目
     */
    public void collectTi(final int yn) {
        // yn is 1 to collect or 2 to uncollect, matching the flag values kept in voiceList.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(New_TKObjectiveErrTiA.this));
        params.put("question_id", voiceList.get(vp.getCurrentItem()).getId() + "");
        params.put("res", yn);
        params.put("professionid", SPManager.getTKProfessionId(New_TKObjectiveErrTiA.this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(New_TKObjectiveErrTiA.this, false) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String s) {
                BaseEntity baseEntity = JSON.parseObject(s, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    // The flag and the icon change only after the server reports success, so a
                    // failed call leaves both as they were.
                    if (yn == 1) {
                        ToastUtil.showCollect(New_TKObjectiveErrTiA.this, "收藏成功", 1);
                        voiceList.get(vp.getCurrentItem()).setIs_collect(1);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKObjectiveErrTiA.this, "收藏取消", 0);
                        voiceList.get(vp.getCurrentItem()).setIs_collect(2);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();
    }

    //删除
    public void delPage() {
        RequestParams params = new RequestParams();
        // Captured before the request so the removal in the callback uses the page that was sent,
        // even if the pager has moved.
        final int delIndex = vp.getCurrentItem();
        params.put("question_id", "" + voiceList.get(delIndex).getId());
        HH.init(Address.NEWTIKUERRTIREMOVE, params).call(new EntityHttpResponseHandler(New_TKObjectiveErrTiA.this) {
            @Override
            public void callBack(String s) {
                TiErrYCBean bean = JSON.parseObject(s, TiErrYCBean.class);
                if (bean.isSuccess()) {
                    // i is the old one-based position, limited to the shrunken count, so after
                    // removing page 3 of 5 the title reads "3/4", now naming the question that
                    // moved up.
                    int i = Math.min(delIndex + 1, voiceList.size() - 1);
                    // Removes the entry that was sent to the server.
                    voiceList.remove(delIndex);
                    // tis and fragmentList drop the same index, which keeps the pairing with
                    // voiceList that showTis relies on.
                    tis.remove(delIndex);
                    fragmentList.remove(delIndex);
                    tv_title2_name.setText(i + "/" + voiceList.size());
                    // Rebuilt pages get the same arguments as those made in showTis.
                    fragmentList.clear();
                    // Every fragment is rebuilt because the "position" argument of each page after
                    // the removed one shifts down by one.
                    for (int j = 0; j < voiceList.size(); j++) {
                        New_TKObjectiveErrTiF fragment = new New_TKObjectiveErrTiF();
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", j);
                        bundle.putString("is_teacher", is_teacher);
                        bundle.putSerializable("Ti", tis.get(j));
                        bundle.putSerializable("tKMultiMediaEntityBean", voiceList.get(j));
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                    // A new adapter on the same pager resets it to page 0, so it is moved back to
                    // the slot.
                    adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
                    vp.setAdapter(adpt);
                    vp.setOffscreenPageLimit(0);
                    vp.setOnPageChangeListener(com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA.this);
                    // Deleting the last of 5 pages (delIndex 4) gives i = min(5, 4) = 4, which
                    // reopens index 3, the new last page.
                    vp.setCurrentItem(i - 1, false);

                    ToastUtil.show(New_TKObjectiveErrTiA.this, bean.getMessage(), 0);
                    // Deleting the only question gives i = min(1, 0) = 0 and the title "0/0", and
                    // this branch then swaps the two layouts.
                    if (voiceList.size() == 0) {
                        lin_visible.setVisibility(View.GONE);
                        lin_gong.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.show(New_TKObjectiveErrTiA.this, bean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Set in showTis; it stays null when the load never reaches showTis, and onDestroy checks for
     * that.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering stops later "click_position" broadcasts from reaching tis after the
        // activity is gone.
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        // Releases the player if the pager did not already do so.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
