/*
 * Runs a practice screen that fetches a question list from the server, builds a local practice
 * record for it and lets the user page through one fragment per question while a one-second timer
 * runs. initView reads the intent extras and preferences, colours the views and calls judgeFrom,
 * whose request fills tis, queues an ErrorTi for every question whose user option differs from its
 * answer, and then calls instantsDatabas to save a Record with one RecordTi per question before
 * initShow builds the pager. The lists tis and fragmentList, the record and the counter timem are
 * shared by the pager, answer card, collect button and submit flow, so those actions do little
 * until record and tis are filled. Submitting or leaving saves the record and its RecordTi rows
 * locally and then, when a network probe succeeds, posts every answer to the server through
 * finishToNet. A content observer on a navigation-bar setting tracks whether that bar is shown and
 * so decides where the answer card pops up.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.ErrorTiDao;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordDao;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.RecordTiDao;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuFinishA;
import com.selvobex.tiku.TikuTakeNoteA;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CounterPopwindow;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷题界面
 */
public class New_TKErrTi extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Data-access objects for the local tables, fetched once in initView from the shared session:
     * recordDao and recordTiDao hold the practice record and its per-question rows, tiDao the
     * questions and etidao the wrong-question rows.
     */
    private RecordDao recordDao;
    private TiDao tiDao;
    private ErrorTiDao etidao;
    private RecordTiDao recordTiDao;

    /**
     * Read from the intent extra "id", 0 when absent; sent as the id of the redo request, stored
     * as the record's point id and, for some types, sent again as subjectid on upload.
     */
    private Long id;//类型id
    /**
     * Read from the intent, 0 when absent, and sent as _id by finishToNet; it is not the key the
     * local record gets on insert.
     */
    private Long recordid;//做过的记录id
    private String title;//标题
    private String moshi;//模拟题请求需要的模式
    /**
     * Created by instantsDatabas once questions arrive and null before that, which is why the
     * answer-card, finish and exit handlers check it first. Its getRecord_tis() list is what the
     * answer card, the unanswered count and the upload all read.
     */
    public Record record;

    private String userid;
    /**
     * Page to open when the pager is built; -1 means no saved position, so initShow leaves the
     * pager on page 0 and takes the collect state from question 0.
     */
    private int vpNum = -1;
    /**
     * Direction of the timer: true makes each tick add one second to timem, false makes it count
     * down towards the time-up prompt.
     */
    private boolean isAdd = true;
    private String type1;
    /**
     * Practice type from the intent, 0 when missing; stored on the record, sent to the finish
     * endpoint and passed to the finish screen, and the values 1, 2, 3, 6 and 26 also make
     * finishToNet send subjectid.
     */
    public int type;
    /**
     * Elapsed seconds: starts from the intent's dotime extra, moves by one on each timer tick and
     * on each onResume, and is saved as the record's dotime on submit or exit.
     */
    private int timem;//计时器
    private String data;

    /**
     * Read from preferences at start and changed from the more-menu; selects the colour set used
     * by initView, the answer card and its grid cells.
     */
    public int dayState = 0;//日夜间 0 日间 1 夜间 ;
    /**
     * Changed only from the more-menu, which also stores it in preferences; any value other than 0
     * or 1 is highlighted as the large option.
     */
    public int sizeState = 1;//大小 0 1 2 小 中 大;

    private TextView tv_title, tv_left, tv_right, tv_finish, tv_tinum, tv_timer;//上标题 剩余时间完成 题数
    private TextView tv_card, tv_note, tv_counter, tv_collect, tv_share;//卡答案 笔记 计算器 收藏 分享
    private View view_line, view_line2, view_line3;//分割线
    private RelativeLayout rl_set, rl_t;
    private LinearLayout ll_dati;//底部展示
    private View view_back;
    public NoScrollViewPager vp;//主体

    /**
     * Answer-card popup, rebuilt on each showTiCard call and set to null by the navigation-bar
     * observer, so closeTiCard and the animation listener check it before use.
     */
    private PopupWindow pop_dati;


    private PopupWindow findErrorP;


    /**
     * Bottom offset last used for the answer card; kept across calls and only looked up again in
     * the isShowBottomBar 0 case while it is still 0.
     */
    private int currentNavigationBarHeight1;
    /**
     * Questions in pager order: entry i is page i and fragment i, and the collect, note and share
     * actions read the entry at vp.getCurrentItem().
     */
    private List<Ti> tis;
    /**
     * Wrong-question rows gathered after the fetch and again in finishDati; both times the whole
     * list is written with insertOrReplace, so rows queued by the fetch are written a second time
     * on submit.
     */
    public List<ErrorTi> errortis;
    /**
     * One page per question, filled in initShow; empty before that, which showCounterPop and
     * showMorePop check before doing anything.
     */
    private List<BaseFragment> fragmentList;//题单列,页面碎片的集合 对应vp里面的
    private View popview_dati;//答题卡 弹窗
    private TiViewPageAdpt adpt;//viewpage的adapter


    @Override
    public void initView() {
        setContentView(R.layout.a_tikuti);
        // Registering first puts the observer in place before any later step can finish the
        // screen, so onDestroy has something to unregister.
        registerNavigationBarObserver();

        // Height found at start; showTiCard looks up the current bar height only when this is not
        // 0 and isShowBottomBar is still 2.
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);

        // Preference defaults: text size 1 and day mode 0 when nothing has been saved yet.
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        id = getIntent().getLongExtra("id", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        moshi = getIntent().getStringExtra("moshi");
        type1 = getIntent().getStringExtra("type1");
        type = getIntent().getIntExtra("type", 0);
        // dotime arrives as a long and is narrowed to int seconds; a missing extra starts the
        // timer at 0.
        timem = (int) getIntent().getLongExtra("dotime", 0);

        data = getIntent().getStringExtra("data");
        recordDao = DaoManager.getInstance().getSession().getRecordDao();
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        etidao = DaoManager.getInstance().getSession().getErrorTiDao();
        recordTiDao = DaoManager.getInstance().getSession().getRecordTiDao();
        // Clearing the session drops its cached entities, so the queries and loads that follow
        // read rows from the database instead of objects held from an earlier screen.
        DaoManager.getInstance().getSession().clear();

        userid = SPManager.getUId(this);

        tis = new ArrayList<>();
        errortis = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tv_left = findViewById(R.id.tv_title2_back);
        tv_title = findViewById(R.id.tv_title2_name);
        tv_right = findViewById(R.id.tv_title2_right);
        rl_t = findViewById(R.id.rl_title2);

        tv_tinum = findViewById(R.id.tv_tikuti_tinum);
        rl_set = findViewById(R.id.rl_tikuti_all);
        tv_finish = findViewById(R.id.tv_tikuti_finish);
        tv_timer = findViewById(R.id.tv_tikuti_timer);
        ll_dati = findViewById(R.id.rl_tikuti_dati);
        tv_card = findViewById(R.id.tv_tikuti_card);
        tv_note = findViewById(R.id.tv_tikuti_note);
        tv_counter = findViewById(R.id.tv_tikuti_counter);
        tv_collect = findViewById(R.id.tv_tikuti_collect);
        tv_share = findViewById(R.id.tv_tikuti_share);
        view_line = findViewById(R.id.view_tikuti_line);
        view_line2 = findViewById(R.id.view_tikuti_line2);
        view_line3 = findViewById(R.id.view_tikuti_line3);
        vp = findViewById(R.id.vp_tikuti);
        view_back = findViewById(R.id.view_back);

        // Applies the colour set for dayState; the same values are set again by the sun and moon
        // handlers in showMorePop, so a change to either set has to be made in both places.
        if (dayState == 0) {
            rl_t.setBackgroundColor(Color.WHITE);
            ll_dati.setBackgroundColor(Color.WHITE);
            rl_set.setBackgroundColor(Color.WHITE);
            tv_tinum.setTextColor(-13421773);
            view_line.setBackgroundColor(-1118482);
            view_line2.setBackgroundColor(-592138);
            view_line3.setBackgroundColor(-592138);
            tv_title.setTextColor(-13421773);
        } else {
            rl_t.setBackgroundColor(-13815500);
            ll_dati.setBackgroundColor(-13815500);
            rl_set.setBackgroundColor(-14473944);
            tv_tinum.setTextColor(-8289919);
            view_line.setBackgroundColor(-14473944);
            view_line2.setBackgroundColor(-15526890);
            view_line3.setBackgroundColor(-15526890);
            tv_title.setTextColor(-1118482);
        }
        // Starts the network load; building the record and the pages happens later, in the request
        // callback.
        judgeFrom();


    }

    /**
     * Navigation-bar height measured once in initView from HuaWeiBottomUiFit.
     */
    private int navigationBarHeightIfRoom;

    /**
     * Loads the questions through getDataFromNet only.
     */
    public void judgeFrom() {
        getDataFromNet();
    }


    /**
     * Posts id and type1 to the redo endpoint. On a parsed reply each returned question is
     * appended to tis and, when its option and answer differ, turned into an ErrorTi;
     * instantsDatabas then builds the record and the pages on the main thread while the wrong rows
     * and the questions are written on a background thread.
     */
    private void getDataFromNet() {
        RequestParams p = new RequestParams();
        p.put("id", id);
        p.put("type", type1);
        // onFailure only runs the base handler, so a failed request leaves the screen with no
        // pages and no record.
        HH.init(Address.NEWTIKUERRREDO, p).call(new EntityHttpResponseHandler(this) {


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String rs) {
                TKTisEntity tkTisE = JSON.parseObject(rs, TKTisEntity.class);

                // A null or empty entity list leaves tis empty, and instantsDatabas then shows a
                // toast and closes the screen.
                if (tkTisE.getEntity() != null && tkTisE.getEntity().size() > 0) {
                    tis.addAll(tkTisE.getEntity());
                }

                for (int i = 0; i < tis.size(); i++) {
                    // Only a mismatch between the user's option and the answer counts as wrong;
                    // an unanswered question (no option) is a mismatch.
                    if (!TextUtils.equals(tis.get(i).getUser_option(), tis.get(i).getQuestionanswer())) {
                        // Looks up the stored row for the same question and user; unique() expects
                        // at most one such row.
                        ErrorTi errorTi = etidao.queryBuilder().where(
                                ErrorTiDao.Properties.Ti_id.eq(tis.get(i).getId()),
                                ErrorTiDao.Properties.User_id.eq(userid)
                        ).unique();
                        // A missing row starts a new ErrorTi; an existing one is updated in place,
                        // so insertOrReplace overwrites it instead of adding a second row.
                        if (errorTi == null)
                            errorTi = new ErrorTi();
                        errorTi.setTi_id(tis.get(i).getId());
                        errorTi.setUser_id(userid);
                        errorTi.setTi_key(tis.get(i).getQuestionanswer());
                        errorTi.setPoint_id(tis.get(i).getQuestionsectionid());
                        // Concatenating with "" stores the text "null" when the user gave no
                        // option, rather than a null value.
                        errorTi.setUser_key("" + tis.get(i).getUser_option());
                        errortis.add(errorTi);


                    }

                }

                ILog.d(errortis.toString());
                // Called before the background write starts, so the Record and RecordTi rows are
                // saved while the Ti rows may still be pending.
                instantsDatabas(tis);
                // The bulk writes run off the main thread and read the same tis and errortis lists
                // that the screen keeps using.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        etidao.insertOrReplaceInTx(errortis);
                        tiDao.insertOrReplaceInTx(tis);
                    }
                }.start();

            }
        }).post();
    }


    private void getDataFromIndexNet() {
        RequestParams p = new RequestParams();
        p.put("type", moshi);
        p.put("sectionid", id);
        p.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKTI, p).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {

            @Override
            public void catchT(String err, Throwable throwable) {
                instantsDatabas(tis);
            }
        }, this, true, null) {


            @Override
            public void callBack(String rs) {
                TKTisEntity tkTisE = JSON.parseObject(rs, TKTisEntity.class);

                if (tkTisE.isSuccess()) {
                    tis = tkTisE.getEntity();
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            tiDao.insertOrReplaceInTx(tis);
                        }
                    }.start();
                } else {
                    ToastUtil.show(New_TKErrTi.this, tkTisE.getMessage(), 1);
                    finish();
                }

            }


            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                instantsDatabas(tis);
            }
        }).post();
    }


    /**
     * Creates a fresh Record for this run and one RecordTi per question, each unanswered: empty
     * user key, the question's answer as ti key and state 0. A null or empty list closes the
     * screen with a toast instead, so initShow is only reached with at least one question.
     */
    private void instantsDatabas(List<Ti> tis) {
        if (tis == null || tis.size() == 0) {
            ToastUtil.show(this, "未获取到题", 1);
            finish();
            return;
        }
        record = new Record();
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(SPManager.getKemuId(this));
        record.setName(title);
        record.setPoint_id(id);
        record.setType(type);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        record.setDotime(0);

        List<RecordTi> recordTis = new ArrayList<>();

        // The record is inserted before the loop so that getId() already holds the key each
        // RecordTi's record id refers to.
        recordDao.insertOrReplace(record);
        for (int i = 0; i < tis.size(); i++) {


            RecordTi recordTi = new RecordTi();
            recordTi.setRecord_id(record.getId());
            recordTi.setTi_id(tis.get(i).getId());
            recordTi.setUser_key("");
            recordTi.setTi_key(tis.get(i).getQuestionanswer());
            recordTi.setTi_state(0);
            recordTis.add(recordTi);
        }
        // Writes all new RecordTi rows in one transaction before the pages are built.
        DaoManager.getInstance().getSession().getRecordTiDao().insertInTx(recordTis);

        initShow();

    }


    private void getDataFromRecord() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasNet, long timeCost) {
                ILog.d(hasNet + "--" + timeCost);

                if (hasNet) {
                    getDataFromRecordNet();
                } else {
                    instantsDbfromRecord();
                }
            }
        });
    }


    private void getDataFromRecordNet() {
        RequestParams p = new RequestParams();
        p.put("id", recordid);
        p.put("type", type);
        p.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKKEEPDOTI, p).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {

            @Override
            public void catchT(String err, Throwable throwable) {
                instantsDbfromRecord();
            }
        }, this, true, null) {


            @Override
            public void callBack(String rs) {
                TKTisEntity tkTisE = JSON.parseObject(rs, TKTisEntity.class);

                if (!tkTisE.isSuccess()) {
                    ToastUtil.show(New_TKErrTi.this, tkTisE.getMessage(), 1);
                    finish();
                }
                tis.clear();
                tis.addAll(tkTisE.getEntity());

                record = new Record();
                record.setClassid(Long.valueOf(SPManager.getTKProfessionId(New_TKErrTi.this)));
                record.setSujectid(SPManager.getKemuId(New_TKErrTi.this));
                record.setId(recordid);
                record.setName(title);
                record.setType(type);
                record.setPoint_id(id);
                record.setUser_id(userid);
                record.setCtime(System.currentTimeMillis());
                record.setDotime(timem);
                record.setIs_up(2);
                List<RecordTi> recordTis = new ArrayList<>();
                recordDao.insertOrReplace(record);
                for (int i = 0; i < tis.size(); i++) {


                    RecordTi recordTi = recordTiDao.queryBuilder().where(
                            RecordTiDao.Properties.Record_id.eq(record.getId()),
                            RecordTiDao.Properties.Ti_id.eq(tis.get(i).getId())
                    ).unique();
                    if (recordTi == null)
                        recordTi = new RecordTi();
                    recordTi.setRecord_id(record.getId());
                    recordTi.setTi_id(tis.get(i).getId());
                    recordTi.setUser_key(tis.get(i).getUser_option());
                    recordTi.setTi_key(tis.get(i).getQuestionanswer());
                    recordTi.setTi_state(0);
                    recordTis.add(recordTi);
                    ILog.d(tis.get(i).getUser_option() + "---" + recordTi.getUser_key());

                    if (TextUtils.isEmpty(tis.get(i).getUser_option()) && vpNum == -1) {

                        vpNum = i;
                    }

                }

                if (tis != null && vpNum == -1) {
                    vpNum = tis.size() - 1;
                }

                DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordTis);

                initShow();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(tis);
                    }
                }.start();


            }


            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                instantsDbfromRecord();

            }
        }).post();

    }


    private void instantsDbfromRecord() {
        record = recordDao.load(recordid);
        if (record == null) {
            return;
        }
        record.setCtime(System.currentTimeMillis());
        record.setIs_up(2);
        List<RecordTi> recordTis = record.getRecord_tis();
        for (int i = 0; i < recordTis.size(); i++) {


            tis.add(tiDao.load(recordTis.get(i).getTi_id()));
            if (TextUtils.isEmpty(recordTis.get(i).getUser_key()) && vpNum == -1) {

                vpNum = i;
            }

        }

        if (tis != null && vpNum == -1) {
            vpNum = tis.size() - 1;
        }
        timem = (int) record.getDotime();
        ILog.d(record.getDotime() + "----dotime");

        tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
        initShow();

    }


    //建立题目页面,并选中记录上的位置
    public void initShow() {
        // A null or empty list, as a resumed record with no questions gives, closes the screen.
        if (tis == null || tis.size() == 0) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        // Builds one fragment per question with its position, the question and the total count as
        // arguments, then attaches them to the pager, selects the saved page and sets the collect
        // icon for the first page shown. Example: 20 questions with vpNum -1 give 20 fragments,
        // page 0 selected and the title 1/20.
        for (int i = 0; i < tis.size(); i++) {
            New_TKErrTiF f = new New_TKErrTiF();
            Bundle b = new Bundle();
            b.putInt("position", i);
            b.putSerializable("ti", tis.get(i));

            b.putInt("tisSize", tis.size());
            f.setArguments(b);
            fragmentList.add(f);

        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive, which is why the mode handlers in
        // showMorePop call noty on the current page and its neighbours.
        vp.setOffscreenPageLimit(1);
        // Page changes go to onPageSelected, which keeps the title and the collect icon in step
        // with the selected question.
        vp.setOnPageChangeListener(this);


        // Only the collected state is applied here; for other questions the button keeps its
        // layout default.
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            //跳到当前位置
            if (tis.get(vpNum).getIs_collect() != null && "1".equals(tis.get(vpNum).getIs_collect())) {
                Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                top.setBounds(0, 0, top.getMinimumWidth(), top
                        .getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green
                ));
            }

        } else {

            if (tis.get(0).getIs_collect() != null && "1".equals(tis.get(0).getIs_collect())) {
                Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                top.setBounds(0, 0, top.getMinimumWidth(), top
                        .getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green
                ));
            }

        }

        // The first tick comes one second after the pages are built, so the clock never runs on an
        // empty screen; the runnable then reposts itself until onDestroy removes it or a countdown
        // reaches zero.
        handler.postDelayed(runnable, 1000);


        // Page number over total, e.g. current item 0 of 20 shows 1/20.
        tv_title.setText((vp.getCurrentItem() + 1) + "/" + tis.size());

    }

    //关闭答题卡
    public void closeTiCard() {

        // Slides the card out and dismisses it only when that animation ends; with no card showing
        // it does nothing.
        if (pop_dati != null && pop_dati.isShowing()) {
            // Measuring with UNSPECIFIED specs gives the card's natural height without relying on
            // its laid-out size.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            popview_dati.measure(w, h);

            // The value handed to outY is the card's measured height minus the bottom bar's
            // height, e.g. a 600-pixel card over a 120-pixel bar gives 480.
            popview_dati.startAnimation(AnimationUtils.outY(this,
                    popview_dati.getMeasuredHeight() - ll_dati.getHeight()));

            // The listener goes on the animation just started; dismissing in onAnimationEnd keeps
            // the card visible until the slide finishes, and the null check covers the observer
            // clearing pop_dati in the meantime.
            popview_dati.getAnimation().setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (pop_dati != null)
                                pop_dati.dismiss();


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
    }

    /**
     * Builds a new answer card on every call: a grid with one cell per question, where tapping a
     * cell moves the pager there and closes the card. view_back is shown behind the card and
     * hidden again on dismiss; the popup is not focusable and ignores outside touches, so taps
     * outside land on view_back, whose click also closes the card.
     */
    public void showTiCard(final List<RecordTi> recordTis) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(Color.WHITE);
            view_line.setBackgroundColor(-986896);
        } else {
            view_line.setBackgroundColor(-15000805);
            popview_dati.setBackgroundColor(-13815500);
        }
        // Tapping the card's own header bar closes it as well.
        RelativeLayout rl_tikuti_ti = popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_tikuti_ti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });

        GridView gv_card = popview_dati.findViewById(R.id.grid_pop_card);
        gv_card.setAdapter(new GridCardAdpt(recordTis, this));
        gv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index.
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });

        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });

        // Measured before showing so that inY gets the card's full height as its slide distance.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati
                .getMeasuredHeight()));

        // The offset depends on isShowBottomBar, which is 2 until the observer first fires and the
        // setting value after that: with 2 the current bar height is looked up only when a height
        // was found at start, with 0 it is looked up once and then reused, and any other value
        // puts the card at the very bottom.
        if (isShowBottomBar == 2) {
            if(navigationBarHeightIfRoom!=0) {
               currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d( "我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {

                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);

            }
        } else if (isShowBottomBar == 0) {
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);

        } else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Grid adapter for the answer card: each cell shows its 1-based number, e.g. position 4 shows
     * 5, and is drawn as answered when the matching RecordTi has a non-empty user key. The cell
     * count comes from tis while the colouring comes from recordTis, so both lists are taken to
     * have the same length.
     */
    class GridCardAdpt extends BaseAdapter {

        List<RecordTi> recordTis;
        Context c;

        public GridCardAdpt(List<RecordTi> recordTis, Context c) {
            this.recordTis = recordTis;
            this.c = c;
        }

        @Override
        public int getCount() {

            if (tis == null) {
                return 0;
            } else {
                return tis.size();
            }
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
            // Each call inflates a fresh cell and ignores convertView, so nothing from a recycled
            // cell carries over.
            View v = View.inflate(c, R.layout.item_tikuti_circle, null);
            TextView tv_item = v.findViewById(R.id.tv_item_doti_abc);
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv_item.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_item.setTextColor(-16732309);
            } else {
                tv_item.setBackgroundResource(R.drawable.shape_tiku_select_y);
                // Answered cells take their text colour from dayState; unanswered cells use one
                // colour in both modes.
                if (dayState == 0) {
                    tv_item.setTextColor(Color.WHITE);
                } else {
                    tv_item.setTextColor(-14669777);
                }
            }
            tv_item.setText("" + (position + 1));
            return v;
        }
    }


    /**
     * Shows the calculator popup at the bottom, focusable and closed by an outside touch, after
     * dimming the whole window to 60% opacity; its dismiss listener restores full opacity. Does
     * nothing before the pages are built.
     */
    private void showCounterPop() {
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }

        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        //设置屏幕透明度

        CounterPopwindow cPop = new CounterPopwindow(this);
        cPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                //设置屏幕透明度
            }
        });
        cPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cPop.setOutsideTouchable(true);
        cPop.setFocusable(true);
        cPop.setBackgroundDrawable(new BitmapDrawable());
        cPop.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        cPop.noty();
    }


    /**
     * Submits the run: saves the elapsed time and finished state 2 on the record and writes all
     * questions, then for each RecordTi whose state is not 1 refreshes the stored ErrorTi for that
     * question and user with the latest keys. All of errortis and the RecordTi rows are then
     * written, and a network probe decides between uploading through finishToNet(2) and opening
     * the finish screen directly.
     */
    public void finishDati() {
        //做过的一定存进完成表
        record.setDotime(timem);
        record.setIs_finish(2);
        ILog.d("记录：" + record.toString());
        recordDao.insertOrReplace(record);

        tiDao.insertOrReplaceInTx(tis);
        List<RecordTi> recordTis = record.getRecord_tis();
        for (int i = 0; i < recordTis.size(); i++) {


            // Index i is used for both recordTis and tis, so both lists are taken to be in the
            // same question order.
            if (recordTis.get(i).getTi_state() != 1) {
                List<ErrorTi> list = etidao.queryBuilder().where(
                        ErrorTiDao.Properties.Ti_id.eq(recordTis.get(i).getTi_id()),
                        ErrorTiDao.Properties.User_id.eq(userid)
                ).list();
                // Only an existing ErrorTi row is refreshed; a question with no stored row gets
                // none here.
                if (list != null && list.size() > 0) {
                    ErrorTi errorTi = list.get(0);
                    if (errorTi == null)
                        errorTi = new ErrorTi();
                    errorTi.setTi_id(recordTis.get(i).getTi_id());
                    errorTi.setUser_id(userid);
                    errorTi.setTi_key(tis.get(i).getQuestionanswer());
                    errorTi.setPoint_id(tis.get(i).getQuestionsectionid());
                    // As in getDataFromNet, an empty key is stored as it is while a null key
                    // becomes the text "null".
                    errorTi.setUser_key("" + recordTis.get(i).getUser_key());
                    errortis.add(errorTi);
                }


            }
        }
        ILog.d("错题：" + errortis.toString());
        etidao.insertOrReplaceInTx(errortis);

        DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordTis);

        // The probe answers asynchronously; without a network the finish screen opens without a
        // record id extra and this screen closes, so the result stays only in the local record.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasNet, long timeCost) {
                ILog.d("是否有网：" + hasNet + "--" + timeCost);
                if (hasNet) {
                    finishToNet(2);
                } else {
                    Intent intent = new Intent(New_TKErrTi.this, TikuFinishA.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }


    /**
     * Uploads the record: every RecordTi becomes an ArrayTiE of question id, user key and answer,
     * sent as a JSON array in qrr together with type, is_complete, the formatted time and
     * recordid. is_complete is 2 from finishDati and 1 from the exit dialog. On a success reply
     * the record may be re-keyed, task requests are sent, the record is marked uploaded and its
     * rows are re-pointed and saved, and with 2 the finish screen opens with the record id.
     */
    public void finishToNet(final int is_complete) {

        List<ArrayTiE> qrrs = new ArrayList<>();
        List<RecordTi> list = record.getRecord_tis();
        for (int i = 0; i < list.size(); i++) {
            ArrayTiE e = new ArrayTiE(list.get(i).getTi_id(), list.get(i).getUser_key(), list.get(i).getTi_key());
            qrrs.add(e);
        }

        RequestParams p = new RequestParams();
        p.put("type", this.type);
        p.put("is_complete", is_complete);

        // timem counts seconds, so it is scaled to milliseconds first, e.g. 90 becomes 90000; the
        // product is an int and stays in range up to 2147483 seconds.
        p.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // subjectid is sent only for types 1, 2, 3, 6 and 26, and carries the same id that was
        // sent to the redo endpoint.
        if (this.type == 1 || this.type == 2 || this.type == 3 || this.type == 26 || this.type == 6) {
            p.put("subjectid", this.id);
        }
        p.put("from", 1);
        // recordid from the intent, 0 when the extra was absent, not the key the local record got
        // on insert.
        p.put("_id", recordid);
        p.put("qrr", JSON.toJSON(qrrs).toString());
        p.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKFINISH, p).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String rs) {
                ILog.d(rs + "----");
                TKFinishReE e = JSON.parseObject(rs, TKFinishReE.class);

                if (e.isSuccess()) {
                    // A returned code other than 1 becomes the record's id, and the row under the
                    // old id is deleted. The RecordTi rows below are re-keyed to the record's
                    // resulting id.
                    if (e.getEntity().getCode() != 1) {//不为1则设置一个id
                        recordDao.deleteByKey(record.getId());
                        record.setId(e.getEntity().getCode());
                    }

                    // Both helpers send task requests and only parse the replies; the record is
                    // saved below without waiting for them.
                    initData();
                    initDatass();

                    record.setIs_up(1);

                    List<RecordTi> recordtis = record.getRecord_tis();
                    // The record is saved under its possibly new id before its RecordTi rows are
                    // pointed at that id and saved.
                    recordDao.insertOrReplace(record);

                    // Example: a returned code of 57 makes the record id 57 and every row's record
                    // id 57, while a code of 1 leaves both as they were.
                    for (int i = 0; i < recordtis.size(); i++) {
                        recordtis.get(i).setRecord_id(record.getId());
                    }
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordtis);

                    if (is_complete == 2) {
                        //结束了,跳到完成界面
                        Intent intent = new Intent(New_TKErrTi.this, TikuFinishA.class);
                        intent.putExtra("recordid", record.getId());
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
                // Runs for failed and successful replies alike, so a refused upload also closes
                // the screen with only the local record kept; a transport failure goes to
                // onFailure instead and leaves the screen open.
                finish();
            }
        })

                .post()

        ;
    }


    /**
     * Posts two task requests for the user to the task-exec address, with task ids 5 and 11,
     * sharing one params object; each reply is parsed and its success flag read, and a failure
     * only runs the base handler.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String rs) {
                JSON.parseObject(rs, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }
        }).post();

        HH.init(Address.TASKEXEC + "&task_id=11", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String rs) {
                JSON.parseObject(rs, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }
        }).post();
    }


    /**
     * Posts two task requests for the user to the task-list address, with task ids 3 and 7, in the
     * same way as initData.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String rs) {
                JSON.parseObject(rs, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }
        }).post();


        HH.init(Address.TASKLIST + "&task_id=7", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String rs) {
                JSON.parseObject(rs, TaskExecBean.class).isSuccess();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }
        }).post();
    }


    /**
     * Sends a collect request for the question on the current page, with isC 1 to collect and 2
     * from onClick to remove. On a success reply the question's is_collect becomes "1" or "2" and
     * the bottom collect button switches icon and colour to match; a failed reply changes nothing.
     */
    public void collectTi(final int isC) {
        RequestParams p = new RequestParams();
        p.put("user_id", SPManager.getUserId(this));
        p.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        p.put("res", isC);
        p.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, p).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String rs) {
                BaseEntity e = JSON.parseObject(rs, BaseEntity.class);
                if (e.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(New_TKErrTi.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                        top.setBounds(0, 0, top.getMinimumWidth(), top
                                .getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green
                        ));
                    } else {
                        ToastUtil.showCollect(New_TKErrTi.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable top = getResources().getDrawable(R.drawable.tk_collect0);
                        top.setBounds(0, 0, top.getMinimumWidth(), top
                                .getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c
                        ));
                    }
                }
            }
        }).post();


    }


    /**
     * Opens a dropdown under the right title button for text size and day or night mode, dimming
     * the window until it closes. The current size and mode are highlighted when it opens. Picking
     * a mode stores it, recolours the bars and calls noty on the current page and its neighbours;
     * picking a size stores it and calls noty on the current page only. Every choice dismisses the
     * popup, whose dismiss listener restores full opacity.
     */
    public void showMorePop() {

        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        //设置屏幕透明度
        final PopupWindow pop = new PopupWindow(this);
        View view = View.inflate(this, R.layout.pop_tiku_more, null);
        View view_l1 = view.findViewById(R.id.view_l1);
        View view_l2 = view.findViewById(R.id.view_l2);
        View view_l3 = view.findViewById(R.id.view_l3);
        TextView tv_t1 = view.findViewById(R.id.tv_pop_tikumore_text1);
        TextView tv_t2 = view.findViewById(R.id.tv_pop_tikumore_text2);
        TextView tv_t3 = view.findViewById(R.id.tv_pop_tikumore_text3);

        ImageView iv_sanjiao = view.findViewById(R.id.iv_sanjiao);
        LinearLayout ll1 = view.findViewById(R.id.ll_tiku_morepop1);
        LinearLayout ll2 = view.findViewById(R.id.ll_tiku_morepop2);
        RelativeLayout ll3 = view.findViewById(R.id.ll_tiku_morepop3);
        TextView sun = view.findViewById(R.id.tv_pop_tikumore_sun);
        TextView moon = view.findViewById(R.id.tv_pop_tikumore_moon);


        // Any sizeState other than 0 or 1 highlights the third option.
        if (sizeState == 0) {
            tv_t1.setTextColor(-16732309);
        } else if (sizeState == 1) {
            tv_t2.setTextColor(-16732309);
        } else {
            tv_t3.setTextColor(-16732309);
        }

        if (dayState == 0) {
            sun.setTextColor(-16732309);
            Drawable top = getResources().getDrawable(R.drawable.tiku_son);
            top.setBounds(0, 0, top.getMinimumWidth(), top
                    .getMinimumHeight());
            sun.setCompoundDrawables(top, null, null, null);
        } else {
            ll1.setBackgroundColor(-13815500);
            ll2.setBackgroundColor(-13815500);
            ll3.setBackgroundColor(-13815500);
            moon.setTextColor(-16732309);
            iv_sanjiao.setImageResource(R.drawable.tiku_3jb);
            Drawable top = getResources().getDrawable(R.drawable.tiku_moom);
            top.setBounds(0, 0, top.getMinimumWidth(), top
                    .getMinimumHeight());
            moon.setCompoundDrawables(top, null, null, null);
            view_l1.setBackgroundColor(-14473944);
            view_l2.setBackgroundColor(-14473944);
            view_l3.setBackgroundColor(-14473944);

        }

        sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayState = 0;
                SPManager.setTextColor(New_TKErrTi.this, 0);
                // Covers the current page and whichever neighbours exist, e.g. on page 0 of 5
                // pages 0 and 1, on page 4 pages 4 and 3; these are the pages the pager keeps
                // alive.
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1)
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                if (vp.getCurrentItem() != 0)
                    fragmentList.get(vp.getCurrentItem() - 1).noty();


                rl_t.setBackgroundColor(Color.WHITE);
                ll_dati.setBackgroundColor(Color.WHITE);
                rl_set.setBackgroundColor(Color.WHITE);
                tv_tinum.setTextColor(-13421773);
                view_line.setBackgroundColor(-1118482);
                view_line2.setBackgroundColor(-592138);
                view_line3.setBackgroundColor(-592138);
                tv_title.setTextColor(-13421773);
                pop.dismiss();
            }
        });

        moon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayState = 1;
                SPManager.setTextColor(New_TKErrTi.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1)
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                if (vp.getCurrentItem() != 0)
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                rl_t.setBackgroundColor(-13815500);
                ll_dati.setBackgroundColor(-13815500);
                rl_set.setBackgroundColor(-14473944);
                tv_tinum.setTextColor(-8289919);
                view_line.setBackgroundColor(-14473944);
                view_line2.setBackgroundColor(-15526890);
                view_line3.setBackgroundColor(-15526890);
                tv_title.setTextColor(-1118482);
                pop.dismiss();
            }
        });

        tv_t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 0;
                SPManager.setTextSize(New_TKErrTi.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });
        tv_t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 1;
                SPManager.setTextSize(New_TKErrTi.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });
        tv_t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 2;
                SPManager.setTextSize(New_TKErrTi.this, 2);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });


        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                //设置屏幕透明度

            }
        });

        pop.setContentView(view);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAsDropDown(tv_right, 0, 0);


    }


    /**
     * Created during construction on the main thread, so the runnable it runs may update tv_timer
     * directly.
     */
    Handler handler = new Handler();
    /**
     * Timer tick, reposted every second. Counting up, timem grows by one and the label is
     * refreshed; counting down, timem shrinks, and at exactly 0 the one-button time-up prompt
     * appears through finishDialog and the tick is not reposted, so the clock stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {


            if (isAdd) {
                timem++;
            } else {
                timem--;
                // The label is written here too so that the final 0 is shown even though the
                // return below skips the later write.
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if (timem == 0) {

                    finishDialog.showOneBt(New_TKErrTi.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Stops pending timer ticks and drops the settings observer before the activity goes away, so
     * neither keeps running against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }


    /**
     * Passes the nine controls handled in onClick to ClickUtils together with this activity.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this,
                tv_card, tv_note, tv_counter, tv_collect,
                tv_share, tv_finish, view_back,
                tv_right, tv_left);
    }

    /**
     * Submit confirmation, also used for the time-up prompt; its right button submits through
     * finishDati and its left button does nothing, leaving the user on the screen.
     */
    private IDialog finishDialog = new IDialog() {
        @Override
        public void leftButton() {

        }

        @Override
        public void rightButton() {
            finishDati();
        }
    };

    /**
     * Exit confirmation for the back arrow and the back key. Its left button saves progress: the
     * record keeps the elapsed time with finished state 1 and its RecordTi rows are written, then
     * finishToNet(1) uploads when the network probe succeeds, otherwise the screen just closes.
     * Without a record the screen closes at once; the right button does nothing, so the user keeps
     * practising.
     */
    private IDialog iDialog = new IDialog() {
        @Override
        public void leftButton() {
            if (record != null) {
                record.setDotime(timem);
                record.setIs_finish(1);
                recordDao.insertOrReplace(record);
                DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(record.getRecord_tis());

                HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                    @Override
                    public void hasnet(boolean hasNet, long timeCost) {
                        ILog.d(hasNet + "--" + timeCost);

                        if (hasNet) {
                            finishToNet(1);
                        } else {
                            finish();
                        }
                    }
                });
            } else {

                finish();
            }
        }


        @Override
        public void rightButton() {

        }
    };


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_tikuti_collect:
                // Does nothing until questions are loaded; a question whose is_collect is "1" is
                // removed with 2, and any other value, null included, is collected with 1.
                if (tis == null || tis.isEmpty()) break;
                //收藏操作
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }

                break;
            case R.id.view_back:
                //背景关闭
                closeTiCard();
                break;
            case R.id.tv_tikuti_share:
                // Asks the server for a share link for the current question and opens the share
                // sheet with the returned url and image; an unsuccessful reply shows a toast
                // instead.
                if (tis == null || tis.isEmpty()) break;
                //分享操作


                RequestParams p = new RequestParams();
                p.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                p.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, p).call(new EntityHttpResponseHandler(this, false) {


                    @Override
                    public void callBack(String rs) {
                        AdvertE advertE = JSON.parseObject(rs, AdvertE.class);
                        if (advertE.isSuccess()) {
                            new ShareUtils(New_TKErrTi.this).show(advertE.getEntity().getUrl(),
                                    "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", advertE.getEntity().getImageUrl());

                        } else {
                            ToastUtil.show(New_TKErrTi.this, "分享失败", 1);

                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);

                    }
                }).post();


                break;
            case R.id.tv_tikuti_counter:
                //计算器
                showCounterPop();
                break;
            // Opens the note screen with the current question's id as a string.
            case R.id.tv_tikuti_note:
                //笔记
                Intent intent = new Intent(this, TikuTakeNoteA.class);
                intent.putExtra("questionid", tis.get(vp.getCurrentItem()).getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_tikuti_card:
                // Without a record the answer card is not shown.
                if (record != null)
                    showTiCard(record.getRecord_tis());
                break;
            case R.id.tv_tikuti_finish:
                //完成逻辑

                if (record == null) {
                    finish();
                    return;
                }

                List<RecordTi> recordTis = record.getRecord_tis();
                int wd = 0;
                // Counts RecordTi rows with a null or empty user key, e.g. 3 blank out of 10 gives
                // wd 3 and a prompt naming 3 unanswered questions, while wd 0 uses the plain
                // confirmation.
                for (int i = 0; i < recordTis.size(); i++) {


                    if (TextUtils.isEmpty(recordTis.get(i).getUser_key()))
                        wd++;
                }

                if (wd == 0) {
                    finishDialog.show(New_TKErrTi.this, "提示", "确定要交卷吗？", "取消", "确认");
                    return;
                }
                finishDialog.show(New_TKErrTi.this, "提示", "还有" + wd + "道题未作答，确定要交卷吗？", "取消", "确认");

                break;
            case R.id.tv_title2_back:
                // Same exit dialog as the back key, so both ways out save progress the same way.
                iDialog.show(this,
                        "您确定退出吗",
                        "退出后可以在首页-更多-我的练习中继续回来接着练习哦",
                        "下次做", "继续做");


                break;


            case R.id.tv_title2_right:
                //更多按钮
                showMorePop();
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog and returns without calling super, so the activity's
        // own back handling in onKeyUp is skipped and only the dialog appears.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this,
                    "您确定退出吗",
                    "退出后可以在首页-更多-我的练习中继续回来接着练习哦",
                    "下次做", "继续做");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Selecting index 2 of 10 shows 3/10.
        tv_title.setText((i + 1) + "/" + tis.size());

        // Swaps the collect icon and colour to match the newly selected question's is_collect;
        // only "1" counts as collected.
        if (tis != null && tis.size() > i) {
            if ("1".equals(tis.get(i).getIs_collect())) {
                Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                top.setBounds(0, 0, top.getMinimumWidth(), top
                        .getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green
                ));
            } else {
                Drawable top = getResources().getDrawable(R.drawable.tk_collect0);
                top.setBounds(0, 0, top.getMinimumWidth(), top
                        .getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c
                ));
            }
        }


    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Each return to the foreground moves timem by one second in the timer's direction, on top of
     * the regular ticks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAdd) {
            timem++;
        } else {
            timem--;
        }

    }


    /**
     * Reacts to changes of the navigationbar_is_min setting, read from the system table below API
     * 21 and from the global table from 21 on, with 0 as the default. The value becomes
     * isShowBottomBar, which showTiCard reads for the card offset, and any open answer card is
     * dismissed and cleared for every value, so the card is rebuilt at the new position when
     * opened again.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int isShow = 0;
            if (Build.VERSION.SDK_INT < 21) {
                isShow = Settings.System.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                isShow = Settings.Global.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + isShow);
            ILog.d("onChange: " + isShow);

            isShowBottomBar = isShow;
            if (isShow == 1) {
                if(pop_dati!=null)pop_dati.dismiss();
                pop_dati=null;

            } else {
                if (pop_dati!=null) {
                    pop_dati.dismiss();
                }

                pop_dati=null;


            }


        }
    };

    /**
     * Starts at 2, a case showTiCard handles apart from the setting's own values, until the
     * observer overwrites it with the setting value.
     */
    private int isShowBottomBar = 2;

    //注册数据库监听，监听导航栏显示状态的改变
    private void registerNavigationBarObserver() {
        //按系统版本选择设置表
        if (Build.VERSION.SDK_INT < 21) {
            // Watches the same table the observer reads from; passing true also reports changes to
            // URIs below this one.
            this.getContentResolver()
                    .registerContentObserver(
                            Settings.System.getUriFor("navigationbar_is_min"), true,
                            mNavigationBarObserver);
        } else {
            this.getContentResolver()
                    .registerContentObserver(
                            Settings.Global.getUriFor("navigationbar_is_min"), true,
                            mNavigationBarObserver);
        }
    }
}
