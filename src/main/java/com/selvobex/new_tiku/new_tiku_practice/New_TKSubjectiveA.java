/*
 * Runs a timed practice session over a list of subjective questions (Ti) shown one per page in a
 * pager. initView reads the intent extras and judgeFrom chooses one of three server requests; each
 * fills tis, writes a Record and its RecordTi rows through the DAO session, and then calls
 * initShow to build the pages and start the one-second timer held in timem. Handing in through the
 * finish dialog saves the record, refreshes any existing error rows for questions whose state is
 * not 1, and, if a network check passes, posts all answers with finishToNet(2). Leaving through
 * the exit dialog posts them with finishToNet(1). A popup answer card built from the record's
 * RecordTi rows jumps the pager, and a settings observer tracks the navigation-bar state so the
 * popup can be placed above the bar or dismissed.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.text.TextUtils;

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
import com.selvobex.entity.ArrayTiA;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuTakeNoteA;
import com.selvobex.tiku.practice.TikuImageVoiceFinishA;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change listener so that onPageSelected can keep the "n/total" title and the
 * collect icon in step with the visible question.
 */
public class New_TKSubjectiveA extends BaseActivity implements ViewPager.OnPageChangeListener {

    private View view_back;
    /**
     * One page per entry of tis, in the same order. Its current item is the index that collect,
     * share and note use to pick the question from tis.
     */
    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;

    private RelativeLayout rl_t;
    private TextView tv_left, tv_title, tv_share, tv_right;
    /**
     * Long extra "id", defaulting to 0. It is sent as sectionid when loading questions, as id for
     * the error-redo request, and as subjectid on submit for some types. It is also stored as
     * point_id on the record.
     */
    private Long id;
    private TextView tv_finish;
    /**
     * Page to open when a saved record is resumed. It is set to the index of the first question
     * whose is_error is 2, or else to the last index. The value -1 makes initShow stay on page 0
     * and read the collect state from the first question.
     */
    private int vpNum = -1;
    private LinearLayout ll_dati;
    private TextView tv_collect, tv_timer, tv_card;
    private RecordDao recordDao;
    private TiDao tiDao;
    private ErrorTiDao etidao;
    private RecordTiDao recordTiDao;
    /**
     * Session record created by instantsDatabas or getDataFromRecordNet. While it is null,
     * finishDati, finishToNet and the answer card do nothing.
     */
    public Record record;
    /**
     * Questions for this session. Index i here matches pager page i, fragment position i and the
     * i-th answer-card cell.
     */
    public List<Ti> tis;
    /**
     * Error rows collected for a bulk insertOrReplace. getDataFromNet and finishDati both append
     * to this same list.
     */
    public List<ErrorTi> errortis;
    private String userid;
    private String title;
    private String moshi;
    private String type1;
    /**
     * A nonzero value means a saved record is resumed from the server, and it takes precedence
     * over type in judgeFrom. finishToNet also sends it as _id.
     */
    private Long recordid;
    private String data;
    /**
     * Int extra "type". A value of 6 selects the error-redo request. On submit, the values 1, 2,
     * 3, 26 and 6 also send subjectid.
     */
    public int type;
    /**
     * Last navigationbar_is_min value reported by the observer. It starts at 2, which showTiCard
     * treats as "no change seen yet" and handles differently from 0 and from other values.
     */
    private int isShowBottomBar=2;//nav状态

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.a_tikuti);
        // The observer registered here is unregistered in onDestroy. It keeps isShowBottomBar
        // current for showTiCard.
        registerNavigationBarObserver();
        // A value of 0 means the helper reported no navigation bar height. showTiCard then places
        // the popup at the bottom edge with no offset.
        navigationBarHeightIfRoom=HuaWeiBottomUiFit.getNavigationBarHeight(this);
        rl_t = (RelativeLayout) findViewById(R.id.rl_title2);
        tv_left = (TextView) findViewById(R.id.tv_title2_back);
        tv_title = (TextView) findViewById(R.id.tv_title2_name);
        tv_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_right = (TextView) findViewById(R.id.tv_title2_right);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuti);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_timer = (TextView) findViewById(R.id.tv_tikuti_timer);
        tv_card = (TextView) findViewById(R.id.tv_tikuti_card);
        tv_finish = (TextView) findViewById(R.id.tv_tikuti_finish);
        view_back = findViewById(R.id.view_back);

        // Missing long extras default to 0, so an absent recordid routes judgeFrom to the
        // fresh-question branches.
        id = getIntent().getLongExtra("id", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        moshi = getIntent().getStringExtra("moshi");
        type1 = getIntent().getStringExtra("type1");
        // The long "dotime" is narrowed to int and used as seconds, because the runnable adds 1 to
        // timem per second and formats timem * 1000 as milliseconds.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        type = getIntent().getIntExtra("type", 0);
        data = getIntent().getStringExtra("data");

        recordDao = DaoManager.getInstance().getSession().getRecordDao();
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        etidao = DaoManager.getInstance().getSession().getErrorTiDao();
        recordTiDao = DaoManager.getInstance().getSession().getRecordTiDao();
        // Every RecordTi row is deleted, not only this record's rows, before the session writes
        // its own. Clearing the session then drops cached entities so that later queries read the
        // tables as they now stand.
        DaoManager.getInstance().getSession().getRecordTiDao().deleteAll();
        DaoManager.getInstance().getSession().clear();

        userid = SPManager.getUId(this);

        // The lists start empty and non-null. initData later swaps tis for the parsed list, while
        // the other two request paths add into this same list object.
        tis = new ArrayList<>();
        errortis = new ArrayList<>();
        fragmentList = new ArrayList<BaseFragment>();


        // Must run after the extras and DAOs above are set, because each branch reads them and
        // writes through the DAOs.
        judgeFrom();
    }

    private void judgeFrom() {
        // Resuming a record wins over everything else. Otherwise type 6 loads the error-redo set,
        // and any other type loads a section's questions by moshi.
        if (recordid != 0) {
            getDataFromRecordNet();
        } else {
            if (type == 6) {
                getDataFromNet();
            } else {
                initData();
            }
        }
    }

    //----------------------------（错题本做题错题的题目请求方式）--------------------------------------
    private void getDataFromNet() {
        // Error-redo request: id names the source and type1 is passed through unchanged as "type".
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type1);
        HH.init(Address.NEWTIKUERRREDO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String content) {
                TKTisEntity baseEntity = JSON.parseObject(content, TKTisEntity.class);
                // Parsed questions are appended to the existing list, so tis is the same object
                // the fragments and adapter will later read.
                if (baseEntity.getEntity() != null && baseEntity.getEntity().size() > 0) {
                    tis.addAll(baseEntity.getEntity());
                }
                for (int i = 0; i < tis.size(); i++) {
                    //-------------------------------------以下为增量写法，做错的题目入错题库-------------------------
                    if (!TextUtils.equals(tis.get(i).getUser_option(), tis.get(i).getQuestionanswer())) {
                        // Looking up the existing row for this question and user lets
                        // insertOrReplace update it rather than add a second row for the same
                        // pair.
                        ErrorTi etie = etidao.queryBuilder().where(ErrorTiDao.Properties.Ti_id.eq(tis.get(i).getId()), ErrorTiDao.Properties.User_id.eq(userid)).unique();
                        if (etie == null) {
                            etie = new ErrorTi();
                        }
                        etie.setTi_id(tis.get(i).getId());
                        etie.setUser_id(userid);
                        etie.setTi_key(tis.get(i).getQuestionanswer());
                        etie.setPoint_id(tis.get(i).getQuestionsectionid());
                        etie.setUser_key(tis.get(i).getUser_option()+"");
                        errortis.add(etie);
                    }
                }
                ILog.d(errortis.toString());
                // Records and pages are built first on the UI thread. If tis is empty, this call
                // shows a toast and closes the screen before the background write starts.
                instantsDatabas(tis);
                // The error rows and questions are written off the UI thread, and nothing waits
                // for this write to finish.
                new Thread() {

                    @Override
                    public void run() {
                        super.run();
                        etidao.insertOrReplaceInTx(errortis);
                        tiDao.insertOrReplaceInTx(tis);
                    }
                }.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }
        }).post();
    }


    private void initData() {
        RequestParams params = new RequestParams();
        // moshi is sent as "type", and id as the section id, together with the profession saved in
        // preferences.
        params.put("type", moshi);
        params.put("sectionid", id);
        params.put("professionid",SPManager.getTKProfessionId(this));
        HH.init(Address.TKTI, params).call(
                new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {

                    @Override
                    public void catchT(String content, Throwable error) {
                        // On a caught error, the current tis goes to instantsDatabas, which closes
                        // the screen when the list is null or empty.
                        instantsDatabas(tis);
                    }
                }, this, true, null) {

                    @Override
                    public void callBack(String content) {

                        TKTisEntity baseEntity = JSON.parseObject(content, TKTisEntity.class);

                        if (baseEntity.isSuccess()) {
                            // The field now points at the parsed list, which may be null. That is
                            // why the null check below comes before any use.
                            tis = baseEntity.getEntity();
                            if (tis == null || tis.size() == 0) {
                                // instantsDatabas shows the "no questions" toast and finishes for
                                // a null or empty list. The return skips the icon code, which
                                // needs at least one element.
                                instantsDatabas(tis);
                                return;
                            }
                            ILog.d("--hou--" + tis.size());

                            // instantsDatabas builds the record and pages before the icon is set
                            // below. The branch below then overrides initShow's icon, because it
                            // also sets the grey state.
                            instantsDatabas(tis);
                            new Thread() {

                                @Override
                                public void run() {
                                    super.run();
                                    // The questions are cached locally in the background, and
                                    // nothing waits for that write.
                                    tiDao.insertOrReplaceInTx(tis);
                                }
                            }.start();
                            // The list has at least one element here, because an empty or null
                            // entity list returns early above.
                            if ("1".equals(tis.get(0).getIs_collect())) {
                                // The icon follows the first question, because a fresh session
                                // leaves vpNum at -1 and the pager on page 0.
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
                        } else {
                            // A response without success shows the server message and closes the
                            // screen.
                            ToastUtil.show(New_TKSubjectiveA.this, baseEntity.getMessage(), 1);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                        // A failed request sends the list on as it stands, so an empty tis closes
                        // the screen through instantsDatabas.
                        instantsDatabas(tis);
                    }
                }).post();
    }

    //------------------------------(网络获取做题记录信息)------------------------------------------------------
    private void getDataFromRecordNet() {
        RequestParams params = new RequestParams();
        params.put("id", recordid);
        params.put("type", type);//type参数判断题目类型
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKKEEPDOTI, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {

            @Override
            public void catchT(String content, Throwable error) {
                // Any caught error while resuming closes the screen.
                finish();
            }
        }, this, true, null) {

            @Override
            public void callBack(String content) {
                TKTisEntity baseEntity = JSON.parseObject(content, TKTisEntity.class);
                if (baseEntity.isSuccess()) {
                    // The list is cleared and refilled rather than reassigned, so it remains the
                    // same object.
                    tis.clear();
                    tis.addAll(baseEntity.getEntity());
                    // The record reuses recordid as its key, so insertOrReplace overwrites any
                    // local row with that id. is_up starts at 2, and finishToNet switches it to 1
                    // after a successful upload.
                    record = new Record();
                    record.setClassid(Long.valueOf(SPManager.getTKProfessionId(New_TKSubjectiveA.this)));
                    record.setSujectid(SPManager.getKemuId(New_TKSubjectiveA.this));
                    record.setId(recordid);
                    record.setName(title);
                    record.setType(type);
                    record.setPoint_id(id);
                    record.setUser_id(userid);
                    record.setCtime(System.currentTimeMillis());
                    // The elapsed seconds come from the "dotime" extra, so the timer continues
                    // from where the earlier attempt stopped.
                    record.setDotime(timem);
                    record.setIs_up(2);
                    List<RecordTi> recordTis = new ArrayList<>();
                    recordDao.insertOrReplace(record);
                    for (int i = 0; i < tis.size(); i++) {
                        // An existing row for the same record and question is reused, so the
                        // replace below updates it instead of adding a duplicate.
                        RecordTi recordTi = recordTiDao.queryBuilder().where(RecordTiDao.Properties.Record_id.eq(record.getId()), RecordTiDao.Properties.Ti_id.eq(tis.get(i).getId())).unique();
                        if (recordTi == null) {
                            recordTi = new RecordTi();
                        }
                        recordTi.setRecord_id(record.getId());
                        recordTi.setTi_id(tis.get(i).getId());
                        // Each question is reset to an empty answer with state 0, but keeps the
                        // server's is_error value.
                        recordTi.setUser_key("");
                        recordTi.setTi_key(tis.get(i).getQuestionanswer());
                        recordTi.setTi_state(0);
                        recordTi.setIs_error(tis.get(i).getIs_error());
                        recordTis.add(recordTi);
                        ILog.d(tis.get(i).getUser_option()+"---"+recordTi.getUser_key());
                        // vpNum takes the first index whose is_error is 2. Example: is_error
                        // values [1, 1, 2, 2] give vpNum 2. The vpNum == -1 test keeps later
                        // matches from moving it.
                        if (tis.get(i).getIs_error()==2&&vpNum==-1){
                            vpNum = i;
                        }
                    }
                    // tis is never null at this point, because addAll above would already have
                    // failed. If the list is empty, vpNum becomes -1 and initShow then closes the
                    // screen.
                    if (tis != null && vpNum == -1) {
                        // If no question has is_error 2, the last page opens. Example: [1, 1, 1]
                        // gives vpNum 2.
                        vpNum = tis.size() - 1;
                    }
                    // The rows are saved before initShow, so the answer card can read them through
                    // the record once the pages exist.
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordTis);
                    initShow();
                    new Thread() {

                        @Override
                        public void run() {
                            super.run();
                            tiDao.insertOrReplaceInTx(tis);

                        }
                    }.start();
                } else {
                    ToastUtil.show(New_TKSubjectiveA.this, baseEntity.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                // A failed resume request closes the screen.
                finish();
            }
        }).post();
    }

    /**
     * Creates a new record for a fresh session. It closes the screen if there are no questions,
     * and it must run before initShow because the answer card reads this record.
     */
    private void instantsDatabas(List<Ti> tis) {
        if (tis == null || tis.size() == 0) {
            ToastUtil.show(this, "未获取到题", 1);
            finish();
            return;
        }
        // No id is set here. The RecordTi rows below read record.getId() after insertOrReplace, so
        // they link to whatever key that insert gave the record.
        record = new Record();
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(SPManager.getKemuId(this));
        record.setName(title);
        record.setPoint_id(id);
        record.setType(type);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        // A fresh session starts with 0 stored seconds. finishDati later stores the live timem.
        record.setDotime(0L);

        List<RecordTi> recordTis = new ArrayList<>();
        recordDao.insertOrReplace(record);

        for (int i = 0; i < tis.size(); i++) {
            RecordTi recordTi = new RecordTi();
            recordTi.setRecord_id(record.getId());
            recordTi.setTi_id(tis.get(i).getId());
            recordTi.setUser_key("");
            recordTi.setTi_key(tis.get(i).getQuestionanswer());
            recordTi.setTi_state(0);
            // Every new row starts with is_error 2. The answer card draws those cells with the
            // outlined style, and getDataFromRecordNet uses 2 to pick the page to resume on.
            recordTi.setIs_error(2);
            recordTis.add(recordTi);
        }
        // Plain insert, not replace, because these rows are new for a new record.
        DaoManager.getInstance().getSession().getRecordTiDao().insertInTx(recordTis);

        initShow();
    }

    /**
     * Builds one fragment per question and wires the pager. Each caller invokes it once per
     * session, and each call posts the timer again.
     */
    public void initShow() {
        if (tis == null || tis.size() == 0) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        for (int i = 0; i < tis.size(); i++) {
            // Each page receives its index and its Ti through the Bundle. Ti must be Serializable
            // for putSerializable.
            New_TKSubjectiveF f = new New_TKSubjectiveF();
            Bundle b = new Bundle();
            b.putSerializable("position", i);
            b.putSerializable("ti", tis.get(i));
            f.setArguments(b);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive, so neighbouring fragments are
        // kept instead of rebuilt while swiping.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // A resumed record opens at vpNum. A fresh session stays on page 0.
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            // Only the collected state is set here. Otherwise the icon keeps whatever state the
            // layout or an earlier call gave it.
            if (tis.get(vpNum).getIs_collect() != null && "1".equals(tis.get(vpNum).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        } else {
            if (tis.get(0).getIs_collect() != null && "1".equals(tis.get(0).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        }
        // Starts the one-second tick. onDestroy removes it.
        handler.postDelayed(runnable, 1000);
        // The expression is evaluated left to right, so the numbers are added before string
        // joining. Example: item 0 with 10 questions gives "1/10".
        tv_title.setText(vp.getCurrentItem() + 1 + "/" + tis.size());
    }

    //-------------------------------(完成做题逻辑)---------------------------------------------------------------
    public void finishDati() {
        // Hand-in path, run when the finish dialog is confirmed. It does nothing if no record was
        // built.
        if (record != null) {
            record.setDotime(timem);
            // Stores the live timer seconds and marks the record finished with is_finish 2 before
            // saving it.
            record.setIs_finish(2);
            ILog.d("记录：" + record.toString());
            recordDao.insertOrReplace(record);
            tiDao.insertOrReplaceInTx(tis);
            if (record != null && record.getRecord_tis()!=null){
                List<RecordTi> recordTis = record.getRecord_tis();
                for (int i = 0; i < recordTis.size(); i++) {
                    // Only rows whose state is not 1 are examined for the error table.
                    if (recordTis.get(i).getTi_state()!=1){
                        // An error row is refreshed only if one already exists for this question
                        // and user. No new error rows are created here.
                        List<ErrorTi> errorTiList = etidao.queryBuilder().where(ErrorTiDao.Properties.Ti_id.eq(recordTis.get(i).getTi_id()), ErrorTiDao.Properties.User_id.eq(userid)).list();
                        if (errorTiList != null && errorTiList.size()>0) {
                            ErrorTi etie = errorTiList.get(0);
                            if (etie == null) {
                                etie = new ErrorTi();
                            }
                            etie.setTi_id(recordTis.get(i).getTi_id());
                            etie.setUser_id(userid);
                            // Uses index i into tis for a RecordTi at index i, relying on both
                            // lists being in the same order.
                            etie.setTi_key(tis.get(i).getQuestionanswer());
                            etie.setPoint_id(tis.get(i).getQuestionsectionid());
                            etie.setUser_key(recordTis.get(i).getUser_key()+"");
                            errortis.add(etie);
                        }
                    }
                }
                ILog.d("错题："+errortis.toString());
                etidao.insertOrReplaceInTx(errortis);
                DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordTis);
                // With a network connection the answers are posted with is_complete 2, which then
                // opens the result screen. Without one the screen simply closes, and the local
                // record keeps is_up unchanged.
                HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                    @Override
                    public void hasnet(boolean hasnet, long responseTime) {
                        ILog.d("是否有网：" + hasnet + "--" + responseTime);
                        if (hasnet) {
                            finishToNet(2);
                        } else {
                            finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts every answer row to the server and closes the screen. is_complete 2 comes from hand-in
     * and 1 from the exit dialog.
     */
    public void finishToNet(final int is_complete) {
        List<ArrayTiA> arrayTiAS = new ArrayList<>();
        // Nothing is sent, and finish is not called here, when there is no record or no rows.
        if (record == null || record.getRecord_tis()==null) return;
        List<RecordTi> recordTis = record.getRecord_tis();
        for (int i = 0; i < recordTis.size(); i++) {
            // Each RecordTi becomes an ArrayTiA built from question id, user answer, correct
            // answer and is_error. The list is sent as JSON in "qrr".
            arrayTiAS.add(new ArrayTiA(recordTis.get(i).getTi_id(), recordTis.get(i).getUser_key(), recordTis.get(i).getTi_key(), recordTis.get(i).getIs_error()));
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("is_complete", is_complete);
        // timem holds seconds, so it is scaled to milliseconds for formatting. Example: 75 seconds
        // becomes 75000 ms.
        params.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // subjectid is sent only for types 1, 2, 3, 26 and 6. For these, id holds the subject or
        // source.
        if (type == 1 || type == 2 || type == 3 || type == 26 || type == 6) {
            params.put("subjectid", id);
        }
        params.put("from", 1);
        params.put("_id", recordid);
        // The answers are serialized with fastjson's toJSON and then converted to a string for the
        // form field.
        params.put("qrr", JSON.toJSON(arrayTiAS).toString());
        params.put("professionid",SPManager.getTKProfessionId(this));
        HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }

            @Override
            public void callBack(String content) {
                ILog.d(content+"----");
                TKFinishReE finishReE = JSON.parseObject(content, TKFinishReE.class);
                if (finishReE.isSuccess()) {
                    // After a successful submit, two further groups of task requests are posted.
                    // Their results do not affect this screen.
                    initDatas();
                    initDatass();
                    finishReE.getEntity().getId();
                    // A code of 1 leaves the local id unchanged. Any other code becomes the
                    // record's new id (the row under the old id is deleted), and below every
                    // RecordTi is pointed at the record's id.
                    if (finishReE.getEntity().getCode() != 1) {
                        recordDao.delete(record);
                        record.setId(finishReE.getEntity().getCode());
                    }
                    // Marks the record as uploaded. The value 2 was set when a record was resumed.
                    record.setIs_up(1);
                    if (record !=null && record.getRecord_tis()!=null){
                        List<RecordTi> recordTis = record.getRecord_tis();
                        recordDao.insertOrReplace(record);
                        for (int i = 0; i < recordTis.size(); i++) {
                            // Each row is re-pointed to the record's current id, which may have
                            // just changed, so the rows stay linked to the saved record.
                            recordTis.get(i).setRecord_id(record.getId());
                        }
                        DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordTis);
                        // Only a hand-in (2) opens the result screen, passing the record's final
                        // id and the type.
                        if (is_complete == 2) {
                            Intent mIntent = new Intent(New_TKSubjectiveA.this, TikuImageVoiceFinishA.class);
                            mIntent.putExtra("recordid", record.getId());
                            mIntent.putExtra("type", type);
                            startActivity(mIntent);
                        }
                    }
                }
                // The screen closes whether or not the server reported success.
                finish();
            }
        }).post();
    }

    /**
     * Posts task requests 5 and 11 with the user id. Both requests share the same params object.
     */
    private void initDatas() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(
                new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String content) {

                        if (JSON.parseObject(content, TaskExecBean.class).isSuccess()) {

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                }).post();

        HH.init(Address.TASKEXEC + "&task_id=11", params).call(
                new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String content) {
                        if (JSON.parseObject(content, TaskExecBean.class).isSuccess()) {

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                }).post();

    }

    /**
     * Posts task-list requests 3 and 7 with the user id and the same shared params pattern.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(
                new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String content) {
                        if (JSON.parseObject(content, TaskExecBean.class).isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                }).post();

        HH.init(Address.TASKLIST + "&task_id=7", params).call(
                new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String content) {
                        if (JSON.parseObject(content, TaskExecBean.class).isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                }).post();

    }


    @Override
    public void addOnClick() {
        // Routes taps on these views to onClick below.
        ClickUtils.setClickListener(this, tv_card, tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // The current state decides the request: a question already collected ("1") sends 2 to
            // remove it, and anything else sends 1 to add it.
            case R.id.tv_tikuti_collect:
                if (tis == null || tis.isEmpty()) break;
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_share:
                if (tis == null || tis.isEmpty()) break;
                // Asks the server for a share link and image for the current question. The share
                // sheet opens only on success.
                RequestParams params = new RequestParams();
                params.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                params.put("professionid",SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String content) {

                        AdvertE baseEntity1 = JSON.parseObject(content, AdvertE.class);
                        if (baseEntity1.isSuccess()) {
                            ShareUtils shareUtils = new ShareUtils(New_TKSubjectiveA.this);
                            shareUtils.show(baseEntity1.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", baseEntity1.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKSubjectiveA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_card:
                // The answer card opens only when the record has rows to list.
                if (record != null && record.getRecord_tis()!=null) {
                    showTiCard(record.getRecord_tis());
                }
                break;
            case R.id.tv_title2_back:
                // The exit dialog's left button submits with is_complete 1 and then closes.
                iDialog.show(this, "您确定退出吗", "退出后不可继续练习，是否确认退出", "下次做", "继续做");
                break;
            case R.id.tv_title2_right:
                break;
            case R.id.tv_tikuti_finish:
                // Confirming this dialog runs finishDati.
                finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                break;
            case R.id.tv_tikuti_note:
                // Opens the note screen for the question on the current page, passing its id as a
                // string.
                Intent vpIntent = new Intent(this, TikuTakeNoteA.class);
                vpIntent.putExtra("questionid", tis.get(vp.getCurrentItem()).getId() + "");
                startActivity(vpIntent);
                break;
            case R.id.view_back:
                // The dimmed backdrop shown behind the card closes the card when tapped.
                closeTiCard();
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up: the exit dialog is shown and the event is not passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "学贵有恒，不要轻言放弃", "下次做", "继续做");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Hand-in confirmation. Only the right button acts.
     */
    private IDialog finishDialog = new IDialog() {

        public void rightButton() {
            finishDati();
        }

        public void leftButton() {
        }
    };
    /**
     * Exit confirmation. The left button posts a partial submit and closes at once, so the
     * request's own finish call arrives after the screen is already closing.
     */
    private IDialog iDialog = new IDialog() {

        public void leftButton() {
            finishToNet(1);
            finish();
        }

        public void rightButton() {
        }
    };
    private PopupWindow pop_dati;
    private View popview_dati;

    /**
     * Slides the card out and dismisses it when the animation ends. It does nothing unless the
     * popup exists and is showing.
     */
    public void closeTiCard() {

        if (pop_dati != null && pop_dati.isShowing()) {
            int w = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            // Measuring with UNSPECIFIED specs makes getMeasuredHeight valid for sizing the exit
            // animation.
            popview_dati.measure(w, h);

            popview_dati.startAnimation(
                    AnimationUtils.outY(this,
                            popview_dati.getMeasuredHeight() - ll_dati.getHeight()));

            // The listener is attached after startAnimation so that getAnimation returns the
            // animation just started.
            popview_dati.getAnimation().setAnimationListener(
                    new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (pop_dati != null){
                                // Dismissing triggers the popup's dismiss listener, which hides
                                // the backdrop.
                                pop_dati.dismiss();
                            }
                        }
                    }
            );
        }
    }
    /**
     * Bar height captured once in initView. Only a zero or nonzero test is made on it.
     */
    private int navigationBarHeightIfRoom;
    public void showTiCard(List<RecordTi> recordTis) {

        // The backdrop becomes visible before the popup shows. The dismiss listener hides it
        // again.
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View vL = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(0xffffffff);
        vL.setBackgroundColor(0xfff0f0f0);
        RelativeLayout mRelativeLayout = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                closeTiCard();
            }
        });
        GridView grid_pop_card = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // The grid shows one numbered cell per question, styled from the given rows.
        grid_pop_card.setAdapter(new GridCardAdpt(recordTis, this));
        grid_pop_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cell's position is also the pager index, because both follow the order of tis.
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);

        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // The popup neither takes focus nor closes on outside touches. Closing comes from the
        // backdrop, the card's header or a cell tap.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);

            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        // Slides the card in over its own measured height.
        popview_dati.startAnimation(
                AnimationUtils.inY(
                        this, popview_dati.getMeasuredHeight()));
        // offset the popup above the navigation bar depending on its current state
        if(isShowBottomBar==2){
            // The live bar height is used only when the device reported a bar in initView.
            if(navigationBarHeightIfRoom!=0){
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d(
                        "我的距底部高度为************************" + currentNavigationBarHeight1);

            }else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);

            }
        }else if(isShowBottomBar==0){
            // Reuses the last cached offset, fetching the current bar height only if none has been
            // cached yet.
            if(currentNavigationBarHeight1 == 0){
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);

        }else{
            // Any other state, such as 1, places the card flush at the bottom.
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Adds (1) or removes (2) the current question from favourites. On success it updates the
     * question's flag and the icon for the page that is current when the response arrives.
     */
    public void collectTi(final int isC) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("res", isC);
        params.put("professionid",SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(
                new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        super.onFailure(statusCode, headers, content, error);
                    }

                    @Override
                    public void callBack(String content) {
                        BaseEntity baseEntity = JSON.parseObject(content, BaseEntity.class);
                        if (baseEntity.isSuccess()) {
                            if (isC == 1) {
                                ToastUtil.showCollect(New_TKSubjectiveA.this, "收藏成功", 1);
                                // The local flag follows the server, so onPageSelected shows the
                                // right icon when the user returns to this page.
                                tis.get(vp.getCurrentItem()).setIs_collect("1");
                                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_collect.setCompoundDrawables(null, drawable, null, null);
                                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                            } else {
                                ToastUtil.showCollect(New_TKSubjectiveA.this, "收藏取消", 0);
                                tis.get(vp.getCurrentItem()).setIs_collect("2");
                                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_collect.setCompoundDrawables(null, drawable, null, null);
                                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                            }
                        }
                    }
                }).post();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Example: moving to index 3 of 10 questions shows "4/10".
        tv_title.setText(i + 1 + "/" + tis.size());
        // The size check keeps the icon update from reading beyond the end of tis.
        if (tis != null && tis.size() > i) {
            if ("1".equals(tis.get(i).getIs_collect())) {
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
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Controls whether the timer counts up. It starts true, and no code in this class changes it.
     */
    private boolean isAdd = true;
    @Override
    protected void onDestroy() {
        // Stops the repeating tick and removes the settings observer before the activity is torn
        // down.
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    /**
     * Created during field initialization of the activity, so it posts to the main thread's
     * looper.
     */
    Handler handler = new Handler();
    /**
     * Elapsed seconds for the session. It is seeded from "dotime" and sent as "timeer" on submit.
     */
    private int timem = 0;

    /**
     * Ticks every second while the screen is alive and reposts itself; onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Adds one second per tick while isAdd is true, then redraws the timer label.
            if (isAdd) {
                timem++;
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            // Reposts itself every second until onDestroy removes the callbacks.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onResume() {
        // Each resume changes timem by one second in the current direction. With isAdd true, that
        // adds one second.
        super.onResume();
        if (isAdd) {
            timem++;
        } else {
            timem--;
        }
    }

    /**
     * Adapter for the answer card. getCount reads the activity's tis while getView reads the rows
     * passed in, so the two lists are expected to be the same length.
     */
    class GridCardAdpt extends BaseAdapter {

        List<RecordTi> recordTis;
        Context context;

        public GridCardAdpt(List<RecordTi> recordTis, Context context) {
            this.recordTis = recordTis;
            this.context = context;
        }

        @Override
        public int getCount() {
            // An empty card is shown when tis is null.
            return tis == null ? 0 : tis.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh cell is inflated on each call, and the recycled view is not reused.
            View inflate = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            // Rows with is_error 2 get the outlined background with green text. All other rows get
            // the filled background with white text.
            if (recordTis.get(i).getIs_error()==2) {
                tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_abc.setTextColor(0xff00af6b);
            } else {
                tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv_abc.setTextColor(0xffffffff);
            }
            // Cells are labelled from 1, so position 0 shows "1".
            tv_abc.setText((i + 1) + "");
            return inflate;
        }
    }

    /**
     * 底部虚拟导航栏监听
     */
    private  ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The navigationbar_is_min setting is read from the System table below Lollipop and
            // from Global otherwise, defaulting to 0. It is stored in isShowBottomBar, and in both
            // branches the open card is dismissed and cleared, so the next showTiCard builds a new
            // popup at the new offset.
            int NavigationBarIsMin = 0;
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                NavigationBarIsMin = Settings.System.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                NavigationBarIsMin = Settings.Global.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 "+NavigationBarIsMin);
            ILog.d("onChange: "+NavigationBarIsMin);
            isShowBottomBar = NavigationBarIsMin;
            if(NavigationBarIsMin==1){
                if(pop_dati!=null){
                    pop_dati.dismiss();
                }
                pop_dati = null;
            }else{
                if(pop_dati!=null){
                    pop_dati.dismiss();
                }
                pop_dati = null;

            }
        }
    };

    private int currentNavigationBarHeight1;

    private void registerNavigationBarObserver() {
        // Watches the same setting in the same table that onChange reads, including descendant
        // URIs.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                            ("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor
                            ("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        }

    }
}
