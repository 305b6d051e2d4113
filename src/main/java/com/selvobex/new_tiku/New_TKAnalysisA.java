/*
 * Shows a set of questions fetched from the server in a swipeable pager, one fragment per
 * question, and lets the user collect, share or remove the question on screen. initView reads the
 * intent extras and checks the network, and getDataFromNet runs only when a connection is
 * reported. It fills tis, builds a parallel recordTis list, saves the questions to the local
 * database on a background thread, and then calls showTis to build the fragments. The tis list,
 * fragmentList and chosePostion are shared by the page listener, the click handler and the server
 * callbacks, which all act on the question at the current pager index.
 */
package com.selvobex.new_tiku;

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
 * Implements the page listener so it can track the selected index, refresh the title counter and
 * collect icon, and stop audio when a swipe settles.
 */
public class New_TKAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_num;
    public NoScrollViewPager vp;
    private List<BaseFragment> fragmentList;
    private LinearLayout ll_dati;
    /**
     * Replaced wholesale by the server response; when showTis builds the fragments, fragment i is
     * made from tis.get(i).
     */
    private List<Ti> tis;
    /**
     * Built in the same order as tis, so index i holds the user's chosen option for question i,
     * which showTis hands to fragment i.
     */
    private List<RecordTi> recordTis;
    private Record record;
    private TiViewPageAdpt adpt;
    /**
     * Starts at 0 because onPageSelected is not reported for the first page; delPage uses it as
     * the index to remove from tis.
     */
    public int chosePostion = 0;
    private TextView tv_title2_name, tv_title2_back, tv_tikuti_share, tv_collect, tv_tikuti_card;
    private ShareUtils shareUtils;
    private TiDao tiDao;
    /**
     * Starts as the "number" extra (default -1); delPage overwrites it with the index whose page
     * the title counter shows after a removal.
     */
    private int number;
    private Long recordId;
    private View view_back;
    private String is_teacher;
    /**
     * Created here and released only in onPageScrollStateChanged, after which it stays null, so
     * any user must check for null.
     */
    public MediaPlayer mediaPlayer;
    private Long id;
    private String type1;
    private LinearLayout lin_visible, lin_gong;
    private BroadcastReceiver clickReceiver;

    @Override
    public void initView() {
        number = getIntent().getIntExtra("number", -1);
        setContentView(R.layout.new_tikuanalysis);
        shareUtils = new ShareUtils(this);
        recordId = getIntent().getLongExtra("recordid", 0);
        is_teacher = getIntent().getStringExtra("is_teacher");
        id = getIntent().getLongExtra("id", 0);
        type1 = getIntent().getStringExtra("type1");
        ILog.d("is_teacher==============" + is_teacher);
        fragmentList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tv_num = (TextView) findViewById(R.id.tv_tikuanalys_num);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        view_back = findViewById(R.id.view_back);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_title2_name = (TextView) findViewById(R.id.tv_title2_name);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_tikuti_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = (TextView) findViewById(R.id.tv_tikuti_card);
        lin_visible = (LinearLayout) findViewById(R.id.lin_visible);
        lin_gong = (LinearLayout) findViewById(R.id.lin_gong);
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        tis = new ArrayList<>();
        recordTis = new ArrayList<>();
        // Without a reported connection no request is made and tis stays empty, which the
        // empty-list guards in onClick and delPage rely on.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean has, long time) {
                ILog.d(has + "--" + time);
                if (has) {
                    getDataFromNet();

                }

            }
        });


    }

    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type1);
        // Posts the id and type1 intent extras; callBack only runs on a response the base handler
        // accepts.
        HH.init(Address.NEWTIKUERRREDO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                final TKTisEntity e = JSON.parseObject(json, TKTisEntity.class);
                tis = e.getEntity();
                // For example, a question with id 7 and user option "B" gives a RecordTi with ti
                // id 7 and user key "B", kept at the same index as the question.
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi recordTi = new RecordTi();
                    recordTi.setUser_key(tis.get(i).getUser_option());
                    recordTi.setTi_id(tis.get(i).getId());
                    recordTis.add(recordTi);
                }
                // The pager opens on the first page, so the counter starts at "1/N"; with no
                // questions it reads "1/0".
                tv_title2_name.setText("1/" + tis.size());
                showTis();
                // The database write runs off the UI thread so the pager can appear first;
                // insert-or-replace overwrites rows already stored under the same key.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(e.getEntity());
                    }
                }.start();

            }
        }).post();
    }

    public void showTis() {
        ILog.d("/////" + tis.toString());
        // Cleared so a repeated call rebuilds the pages instead of appending duplicates.
        fragmentList.clear();
        LocalBroadcastManager myBroadcastManager = LocalBroadcastManager
                .getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_position");
        // A new receiver is registered on every call. Any earlier one is unregistered first, so
        // only one listener for "click_position" is active at a time.
        if (clickReceiver != null) {
            myBroadcastManager.unregisterReceiver(clickReceiver);
        }
        clickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The "id" extra is an index into tis (default 0), and the note text is stored
                // only on the in-memory question; an index past the end of tis throws.
                String string = intent.getStringExtra("string");
                int id = intent.getIntExtra("id", 0);
                tis.get(id).setNote_content(string);
            }
        };
        myBroadcastManager.registerReceiver(clickReceiver, intentFilter);
        for (int i = 0; i < tis.size(); i++) {
            // Each fragment receives its index, the teacher flag, the serialized question and the
            // matching user key from recordTis.
            New_TKAnalysisF f = new New_TKAnalysisF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            bundle.putSerializable("Ti", tis.get(i));
            bundle.putString("RecordTiUserKey",recordTis.get(i).getUser_key());
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        vp.setOffscreenPageLimit(0);
        // Replaces any earlier listener with this activity, so onPageSelected and
        // onPageScrollStateChanged below receive the pager events.
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        // Registers this activity as the listener for the five views; onClick dispatches on the
        // view id.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_collect:
                if (tis == null || tis.size() == 0) {
                    break;
                }
                // An is_collect value of "1" means the question is collected, so the tap sends 2
                // to cancel; any other value sends 1 to collect.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {// 已经收藏了
                    collectTi(2);
                } else {// 没有收藏的
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_share: {
                if (tis == null || tis.size() == 0) {
                    break;
                }
                RequestParams params = new RequestParams();
                // Shares the question on the current page; its id is sent as a string under the
                // key spelled as it stands.
                params.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                params.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String json) {
                        AdvertE advertE = JSON.parseObject(json, AdvertE.class);
                        if (advertE.isSuccess()) {
                            // The share link and image come from the server response, while the
                            // title and description text are fixed.
                            new ShareUtils(New_TKAnalysisA.this).show(advertE.getEntity().getUrl(),
                                    "题库放大招 招 招 了！",
                                    "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关",
                                    advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKAnalysisA.this, "分享失败", 1);
                        }
                    }
                }).post();
                break;
            }
            case R.id.tv_tikuti_card:
                // The card button removes the current question from the list through delPage.
                delPage();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Position is zero-based, so the third of ten pages shows "3/10".
        tv_title2_name.setText((position + 1) + "/" + tis.size());
        chosePostion = position;
        // The bounds check keeps the collect icon update from reading past the end of tis.
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable top2 = getResources().getDrawable(R.drawable.tk_collect1);// 已收藏
                top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top2, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable top2 = getResources().getDrawable(R.drawable.tk_collect0);// 未收藏
                top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top2, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state; once a swipe settles, any playing audio is stopped and the
        // player is released and dropped.
        if (state == 0 && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * ischolse is 1 to collect and 2 to cancel; on success the local is_collect becomes "1" or
     * "2", so the next tap in onClick sends the opposite request.
     */
    public void collectTi(final int ischolse) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("res", ischolse);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String json) {
                BaseEntity e = JSON.parseObject(json, BaseEntity.class);
                if (e.isSuccess()) {
                    if (ischolse == 1) {
                        ToastUtil.showCollect(New_TKAnalysisA.this, "收藏成功", 1);
                        // The question is looked up by the pager index when the response arrives,
                        // not when the request was sent.
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable top2 = getResources().getDrawable(R.drawable.tk_collect1);// 已收藏
                        top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top2, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKAnalysisA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable top2 = getResources().getDrawable(R.drawable.tk_collect0);// 未收藏
                        top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top2, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }

            // Only the base handler runs on failure, so is_collect and the icon keep their earlier
            // state.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }
        }).post();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down so no later broadcast writes into tis.
        if (clickReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver);
            clickReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Asks the server to remove the question on the current page, and on success drops it from tis
     * and the pages.
     */
    public void delPage() {
        if (tis == null || tis.size() == 0) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        HH.init(Address.NEWTIKUERRTIREMOVE, requestParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                final TiErrYCBean bean = JSON.parseObject(json, TiErrYCBean.class);
                if (bean.isSuccess()) {
                    // With 5 questions and chosePostion 4 (the last), the list shrinks to 4,
                    // chosePostion equals the size, number becomes 3 and the title reads "4/4".
                    // With chosePostion 1, number stays 1 and the title reads "2/4", as the next
                    // question moves into that slot.
                    tis.remove(chosePostion);
                    if (chosePostion == tis.size()) {
                        number = chosePostion - 1;
                    } else {
                        number = chosePostion;
                    }
                    // The fragment is removed at the pager's current item, while tis uses
                    // chosePostion; both name the same page once a swipe has been reported.
                    fragmentList.remove(vp.getCurrentItem());
                    adpt.notifyDataSetChanged();
                    tv_title2_name.setText(number + 1 + "/" + tis.size());
                    ToastUtil.show(New_TKAnalysisA.this, bean.getMessage(), 0);
                    // When the last question is removed, the pager area is hidden and lin_gong is
                    // shown in its place.
                    if (tis.size() == 0) {
                        lin_visible.setVisibility(View.GONE);
                        lin_gong.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a refusal the server's message is shown and nothing is removed locally.
                    ToastUtil.show(New_TKAnalysisA.this, bean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();

    }
}
