/*
 * Shows the analysis screen for a set of practice questions: it loads the questions, gives each
 * one a page in a swipeable pager, and offers favouriting, sharing and an answer-card popup for
 * jumping between pages. initView reads the intent extras and checks the network. Depending on the
 * result, one of three loaders fills the parallel lists tis and recordTis, sets the "1/N" title
 * and the favourite icon for the first question, and then calls showTis. showTis builds one
 * analysis fragment per index. The click handlers and page callbacks use the pager's current item
 * as the index into tis. A settings observer tracks whether the on-screen navigation bar is shown,
 * and showTiCard uses that to lift the popup above it.
 */
package com.selvobex.tiku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:题库的解析那块
 */

public class TikuAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Practice record row loaded by recordId from the local database; only the offline loader
     * reads it, and it treats null as "no questions".
     */
    private Record record;
    private TextView tv_num, tv_title2_name, tv_title2_back, tv_tikuti_share, tv_collect, tv_tikuti_card;
    /**
     * The current item of this pager is the shared cursor: the collect, share and page callbacks
     * all index tis with it.
     */
    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;
    /**
     * Questions in page order, so page i shows tis[i]; the status-0 network loaders replace the
     * list with the response, while the other loaders append to the empty list made in initView.
     */
    public List<Ti> tis;
    /**
     * Decides in every loader whether the question list is taken whole or filtered to mismatched
     * answers.
     */
    private int status;
    private String is_teacher;
    /**
     * Kept index-aligned with tis: entry i holds the user's answer key and question id for tis[i],
     * and GridCardAdpt colours answer-card cell i from it.
     */
    public List<RecordTi> recordTis;
    private ShareUtils shareUtils;
    private Long recordId;
    private long id;
    private TiDao tiDao;
    /**
     * Created in initView; onPageScrollStateChanged stops, releases and nulls it when a swipe
     * settles while it is playing, and nothing in this class creates a new one afterwards.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void initView() {
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.a_tikuanalysis);
        //注册导航栏隐藏监听（特别为华为）
        registerNavigationBarObserver();
        //华为底部导航适配
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        shareUtils = new ShareUtils(this);
        //获取recordId
        recordId = getIntent().getLongExtra("recordid", 0);
        //status为0时展示全部习题，否则只展示做错的习题
        status = getIntent().getIntExtra("status", 0);
        //传给每个解析页面
        is_teacher = getIntent().getStringExtra("is_teacher");
        //id是往期考试id，不为0时获取往期考试习题
        id = getIntent().getLongExtra("id", 0);
        ILog.d("is_teacher==============" + is_teacher);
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
        //加载数据库
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        // Both lists are created before the network check because the wrong-only and offline
        // loaders add to them instead of assigning new lists.
        tis = new ArrayList<Ti>();
        recordTis = new ArrayList<RecordTi>();
        // Picks the data source from the network check: online with a nonzero id loads the past
        // exam, online with id 0 loads the record's questions, and offline reads the local tables.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long speed) {
                ILog.d(hasnet + "--" + speed);
                if (hasnet) {
                    //有网就走网络
                    if (id != 0) {
                        //获取往期考试习题
                        getDataFrom();
                    } else {
                        //网络获取
                        getDataFromNet();
                    }
                } else {
                    //没网走本地
                    getDataFromSQLite();
                }
            }
        });
    }

    /**
     * @describe:获取往期考试习题
     */
    private void getDataFrom() {
        RequestParams params = new RequestParams();
        // Requests the past exam's questions together with this user's chosen options, so each Ti
        // returned carries its user option.
        params.put("examid", id);
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TKOLDEXAM, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                TKTisEntity tkTisEntity = JSON.parseObject(response, TKTisEntity.class);
                //刷新下标
                if (status == 0) {
                    tis = tkTisEntity.getEntity();
                    if (tis == null) {
                        return;
                    }
                    if (tis.size() == 0) {
                        return;
                    }

                    for (int i = 0; i < tis.size(); i++) {
                        RecordTi recordTi = new RecordTi();
                        recordTi.setUser_key(tis.get(i).getUser_option());
                        recordTi.setTi_id(tis.get(i).getId());
                        recordTis.add(recordTi);
                    }
                    tv_title2_name.setText("1/" + tis.size());
                }
                // A null or empty question list stops here, before showTis, so no pager adapter is
                // set and no fragments are made.
                if (tis == null) {
                    return;
                }
                if (tis.size() == 0) {
                    return;
                }


                //刷新收藏
                if ("1".equals(tis.get(0).getIs_collect())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                }
                // Runs only after tis and recordTis are complete, because showTis sizes the
                // fragment list from tis.
                showTis();
            }
        }).post();
    }

    /**
     * @describe:网络获取做题记录的习题，status不为0时只取做错的
     */
    private void getDataFromNet() {
        final RequestParams params = new RequestParams();
        // Asks for the record's questions (type 1) within the current profession; each Ti comes
        // back with the user's option and the correct answer.
        params.put("id", recordId);
        params.put("type", 1);
        params.put("professionid", SPManager.getTKProfessionId(this));
        ILog.d("recordid" + recordId);
        HH.init(Address.TKKEEPDOTI, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                final TKTisEntity entity = JSON.parseObject(response, TKTisEntity.class);
                // A null list ends the callback without showTis, so the screen stays without
                // pages.
                if (entity.getEntity() == null) {
                    return;
                }
                // All-questions mode takes the response list as-is, so the pages follow the server
                // order.
                if (status == 0) {//全部习题
                    tis = entity.getEntity();
                    for (int i = 0; i < tis.size(); i++) {
                        RecordTi recordTi = new RecordTi();
                        recordTi.setUser_key(tis.get(i).getUser_option());
                        recordTi.setTi_id(tis.get(i).getId());
                        recordTis.add(recordTi);
                    }
                    tv_title2_name.setText("1/" + tis.size());
                } else {//只取做错的题目
                    // Wrong-only mode appends to the empty list made in initView. For example,
                    // user options A,B,null,C and answers A,C,B,C keep the 2nd and 3rd questions,
                    // giving the title "1/2".
                    List<Ti> entity1 = entity.getEntity();
                    for (int i = 0; i < entity1.size(); i++) {
                        // Keeps only questions where the user's option differs from the correct
                        // answer. An unanswered question with a non-null answer counts as wrong.
                        if (!TextUtils.equals(entity1.get(i).getUser_option(), entity1.get(i).getQuestionanswer())) {//错误习题
                            RecordTi recordTi = new RecordTi();
                            recordTi.setUser_key(entity1.get(i).getUser_option());
                            recordTi.setTi_id(entity1.get(i).getId());
                            recordTis.add(recordTi);
                            tis.add(entity1.get(i));
                        }
                    }
                    tv_title2_name.setText("1/" + tis.size());
                }

                //第一道题目的收藏状态
                if (tis.size() != 0 && "1".equals(tis.get(0).getIs_collect())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                }
                showTis();
                //存入本地
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(entity.getEntity());
                    }
                }.start();
            }
        }).post();
    }

    /**
     * @describe:无网时从数据库加载习题
     */

    public void getDataFromSQLite() {
        // With no local record the user gets a toast and the method returns before showTis, so
        // noteReceiver stays unregistered.
        if (record == null) {
            ToastUtil.show(this, "未获取到题", 2);
            return;
        }
        if (status == 0) {
            // Walks the stored answers in record order; each question found locally adds its
            // RecordTi and Ti at the same index, which keeps the two lists aligned.
            if (record.getRecord_tis().size() != 0) {
                List<RecordTi> recordTiList = record.getRecord_tis();
                for (int i = 0; i < recordTiList.size(); i++) {
                    // unique() may give null when a question id is missing from the local table;
                    // such a question is skipped in both tis and recordTis to keep them aligned.
                    Ti ti = tiDao.queryBuilder()
                            .where(TiDao.Properties.Id.eq(recordTiList.get(i).getTi_id()))
                            .unique();
                    if (ti != null) {
                        recordTis.add(recordTiList.get(i));
                        tis.add(ti);
                    }
                }
                tv_title2_name.setText("1/" + tis.size());
            }

        } else {
            // Wrong-only offline mode compares the stored user key with the cached correct answer,
            // the same test the network loader applies to user_option.
            if (record.getRecord_tis() != null) {
                for (int i = 0; i < record.getRecord_tis().size(); i++) {
                    // This compares the stored answer with the locally cached correct answer;
                    // a question that tiDao.load cannot find is skipped.
                    Ti cachedTi = tiDao.load(record.getRecord_tis().get(i).getTi_id());
                    if (cachedTi != null && !TextUtils.equals(record.getRecord_tis().get(i).getUser_key(),
                            cachedTi.getQuestionanswer()
                    )) {
                        recordTis.add(record.getRecord_tis().get(i));
                        tis.add(tiDao.queryBuilder()
                                .where(TiDao.Properties.Id.eq(record.getRecord_tis().get(i).getTi_id()))
                                .unique());
                    }
                }
            }
            // Set after filtering, so N counts only the mismatched questions that are kept; with
            // none kept the title reads "1/0".
            tv_title2_name.setText("1/" + tis.size());
        }
        // Reached in both offline modes even when tis is empty, which gives an adapter with zero
        // pages.
        showTis();
    }

    /**
     * @describe:获取完数据拿到修改的笔记并设置相应list和笔记内容
     */
    public void showTis() {
        ILog.d("/////" + tis.toString());

        // 用broadcast来接收 当笔记改变时修改item理对应list里面的内容
        LocalBroadcastManager.getInstance(this).registerReceiver(noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String noteString = intent.getStringExtra("string");
                int position = intent.getIntExtra("id", 0);
                if (tis.size() - 1 >= position) {
                    tis.get(position).setNote_content(noteString);
                }
            }
        }, new IntentFilter("click_position"));

        // Each fragment gets only its index and the is_teacher flag in its Bundle, so page i and
        // tis[i] must stay in the same order.
        fragmentList = new ArrayList<BaseFragment>();
        for (int i = 0; i < tis.size(); i++) {
            TikuAnalysF tikuMainF = new TikuAnalysF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            tikuMainF.setArguments(bundle);
            fragmentList.add(tikuMainF);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current one alive, so neighbouring fragments are
        // rebuilt as the user swipes further.
        vp.setOffscreenPageLimit(1);
        // Routes page changes here: onPageSelected refreshes the counter and favourite icon, and
        // onPageScrollStateChanged stops audio.
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        // Attaches this activity's onClick to the title back button, share, favourite, answer card
        // and the dimming background.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_collect:
                if (tis == null || tis.isEmpty()) break;
                // The current pager index is used directly as an index into tis; with no
                // questions loaded the tap does nothing.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    // A question currently marked "1" sends res 2 to remove it from favourites;
                    // any other state sends res 1 to add it.
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_card:
                // Opens the answer card over the same list the pager shows, so a grid position
                // equals a page index.
                showTiCard(tis);
                break;
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_tikuti_share:
                if (tis == null || tis.size() == 0) {
                    return;
                }
                RequestParams params = new RequestParams();
                // The server expects the key spelled "quesitonid"; changing it to the usual
                // spelling would change the request.
                params.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                params.put("professionid", SPManager.getTKProfessionId(this));

                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String response) {

                        AdvertE entity = JSON.parseObject(response, AdvertE.class);
                        // On success the share sheet receives the page URL and image URL from the
                        // response with fixed title and description texts; otherwise only a
                        // failure toast is shown.
                        if (entity.isSuccess()) {
                            new ShareUtils(TikuAnalysisA.this).show(entity.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", entity.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TikuAnalysisA.this, "分享失败", 1);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the counter to the 1-based position over the total, e.g. page index 4 of 12 shows
     * "5/12".
     */
    @Override
    public void onPageSelected(int position) {
        if (status == 0) {
            tv_title2_name.setText((position + 1) + "/" + tis.size());
        } else {
            tv_title2_name.setText((position + 1) + "/" + tis.size());
        }
        // The size check skips the icon update if the pager reports a position that tis does not
        // have.
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //0表示滑动已停止
        if (state == 0) {
            // Playback is stopped only if it is running, so a paused or finished player is left as
            // it is.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * Inflated again on every showTiCard call; closeTiCard measures and animates this same view.
     */
    private View popview_dati;

    /***
     * 收藏（1）或取消收藏（2）当前题目
     */
    public void collectTi(final int i) {
        // Called with 1 to favourite and 2 to unfavourite; the value is sent as "res", and the id
        // is read from the page current at call time.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("res", i);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                BaseEntity baseE = JSON.parseObject(response, BaseEntity.class);
                // The local flag and icon change only when the server reports success, so a failed
                // request leaves the old state showing.
                if (baseE.isSuccess()) {
                    if (i == 1) {

                        ToastUtil.showCollect(TikuAnalysisA.this, "收藏成功", 1);
                        // Stores "1" or "2" on the Ti so the next tap in onClick and the next
                        // onPageSelected reflect the new state without reloading.
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0,
                                drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {

                        ToastUtil.showCollect(TikuAnalysisA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0,
                                drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();
    }

    /**
     * Anchor for showAtLocation; its height also sets the slide-out distance in closeTiCard.
     */
    private LinearLayout ll_dati;

    /**
     * 展示答题卡的popwindow
     */
    private PopupWindow pop_dati;

    public void showTiCard(List<Ti> tis) {
        // The dimming view is shown with the card and hidden again by the dismiss listener below.
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(0xffffffff);
        view.setBackgroundColor(0xfff0f0f0);
        RelativeLayout root_pop = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        // A tap on the popup's root area closes the card with the slide-out animation, not
        // instantly.
        root_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        // 得到gridview对象
        GridView grid = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // 给gridview添加adapter
        grid.setAdapter(new GridCardAdpt(tis, TikuAnalysisA.this));

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell's position is used directly as the page index, and the card then
                // closes.
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        // 创建PopupWindow对象
        // 需要指定宽度和高度
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither outside touches nor focus dismiss the popup; it closes through the root tap, a
        // grid tap, the view_back tap or the observer.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        // 设置背景
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        // Measuring with UNSPECIFIED specs gives the content's natural height before it is shown,
        // which sets how far the slide-in animation travels.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        // State 2 means no settings change seen yet: the bottom offset is the current bar height
        // only if initView found a bar. In state 0 the cached height is used and computed once if
        // still 0, e.g. a 96-pixel bar lifts the card 96 pixels. State 1 shows the card flush at
        // the bottom.
        if (isShowBottomBar == 2) {//未知
            if (navigationBarHeightIfRoom != 0) {//有虚拟按键

                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(TikuAnalysisA.this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {//虚拟按键显示
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(TikuAnalysisA.this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * 关闭答题卡
     */
    public void closeTiCard() {
        // Does nothing unless the card is showing; otherwise it slides out and dismisses only when
        // the animation ends.
        if (pop_dati != null && pop_dati.isShowing()) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            // The slide distance is the measured card height minus the anchor height, e.g. 700 -
            // 120 = 580 pixels.
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            // The listener is attached to the animation just started, read back through
            // getAnimation.
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Checked again because the observer can dismiss the popup and set it to null
                    // while the slide-out runs.
                    if (pop_dati != null)
                        pop_dati.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private View view_back;

    /**
     * Watches the "navigationbar_is_min" setting, which lives in Settings.System before Lollipop
     * and in Settings.Global from Lollipop on; the observer is also notified for descendant URIs.
     */
    private void registerNavigationBarObserver() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        } else {
            this.getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        }
    }

    /**
     * 虚拟按键状态：2未知，0显示，1隐藏
     */
    private int isShowBottomBar = 2;
    /**
     * Set once in initView; a nonzero value means the device reports a navigation bar, which
     * matters only while isShowBottomBar is 2.
     */
    private int navigationBarHeightIfRoom;
    private int currentNavigationBarHeight1;    //当前虚拟导航栏的高度

    /**
     * Stays null if showTis never ran, so onDestroy checks it before unregistering.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // Both registrations are removed here; without this the observer and receiver would keep
        // calling into a destroyed activity.
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        super.onDestroy();
    }

    /**
     * The Handler is built when the activity is constructed, so onChange runs on that thread,
     * where touching the popup is allowed.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // The setting is read from the same table used for registration, defaulting to 0 if it
            // is absent; after the first change isShowBottomBar never returns to 2.
            int value = 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                value = Settings.System.getInt(TikuAnalysisA.this.getContentResolver(), "navigationbar_is_min", 0);
            } else {
                value = Settings.Global.getInt(TikuAnalysisA.this.getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:" + "898 " + value);
            ILog.d("onChange: " + value);
            isShowBottomBar = value;
            // Both branches close the card and drop it, so the next showTiCard rebuilds it with an
            // offset that fits the new bar state.
            if (value == 1) {
                if (pop_dati != null)
                    pop_dati.dismiss();
                pop_dati = null;
                //底部导航栏隐藏了
            } else {
                if (pop_dati != null)
                    pop_dati.dismiss();
                pop_dati = null;
                //底部导航栏显示了
            }
        }
    };

    /**
     * @describe:答题卡adapter
     */

    class GridCardAdpt extends BaseAdapter {

        /**
         * Holds the list passed in by showTiCard, which is the activity's tis list; cell colours
         * come from the outer recordTis at the same index.
         */
        List<Ti> tis;
        Context context;

        public GridCardAdpt(List<Ti> tis, Context context) {
            this.tis = tis;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of an exception.
            if (tis == null) {
                return 0;
            }
            return tis.size();
        }

        @Override
        public Object getItem(int position) {
            // The grid never asks for items; the click listener uses only the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView;
            View view = null;
            // A new cell is inflated on every call because convertView is not reused, which is
            // cheap for a grid the size of one question set.
            view = View.inflate(context, R.layout.item_tikuti_circle, null);
            textView = (TextView) view.findViewById(R.id.tv_item_doti_abc);

            // An empty or null user key marks an unanswered question with the outline style and
            // green text; any answer gets the filled style with white text.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                textView.setBackgroundResource(R.drawable.shape_tiku_select_n);
                textView.setTextColor(0xff00af6b);

            } else {
                textView.setBackgroundResource(R.drawable.shape_tiku_select_y);
                textView.setTextColor(0xffffffff);
            }
            // Cell labels are 1-based, so position 0 reads "1", matching the pager title.
            textView.setText((position + 1) + "");
            return view;
        }
    }
}
