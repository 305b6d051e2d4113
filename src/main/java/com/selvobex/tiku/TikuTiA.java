/*
 * Runs a timed question-answering session. A list of Ti questions is loaded from one of several
 * server endpoints chosen by the intent's type, from the local DAO tables, or from a saved record.
 * That list is turned into a Record with one RecordTi answer row per question, and each question
 * becomes one TikuTiF page in the pager. A Handler runnable ticks timem once a second, counting up
 * or down, while the bottom bar opens the answer card, calculator, notes, collect and share. The
 * More popup switches the day/night palette and text size. Submitting writes the record, answer
 * rows and ErrorTi rows locally and then, when the network check passes, posts the answers and
 * stores the server's record id. The load path must fill tis and reach initShow before any page,
 * card or submit action can work, because all of these index tis and record.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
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
import com.selvobex.dao.Points;
import com.selvobex.dao.PointsDao;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordDao;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.RecordTiDao;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.Old_ArrayTiE;
import com.selvobex.entity.TKErrorRecE;
import com.selvobex.entity.TKFinishReES;
import com.selvobex.entity.TKNoopSycheE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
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
 * 做题页
 */
public class TikuTiA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Read from SPManager in initView and changed by the sun/moon buttons in showMorePop. It picks
     * which palette is applied to the bars, the answer-card popup and the card cells. Pages are
     * told about a change through noty().
     */
    public int dayState = 0;//0白天 1黑夜
    /**
     * Takes the values 0, 1 or 2. It selects which of the three size labels is highlighted in the
     * More popup. It is replaced in initView by SPManager.getTextSize(this, 1), and after a change
     * the current page is refreshed through noty().
     */
    public int sizeState = 1;
    private TiViewPageAdpt adpt;
    /**
     * Public question list shared with the pager. Page i shows tis.get(i), and for records built
     * here the RecordTi rows are in the same order, so index i in one list matches index i in the
     * other. The server loaders append to it, while getDataFromIndexNet replaces it outright.
     */
    public List<Ti> tis;
    public List<ErrorTi> errortis;
    /**
     * One TikuTiF per question, filled once in initShow. It is empty until a load path reaches
     * initShow, which is what showMorePop and showCounterPop test before opening.
     */
    private List<BaseFragment> fragmentList;
    private TextView tv_left, tv_title, tv_right, tv_tinum, tv_finish, tv_timer, tv_card, tv_note, tv_counter, tv_collect, tv_share;
    private View view_back, view_line, view_line2, view_line3;
    private LinearLayout ll_dati;
    /**
     * Page to open on when the pager is first shown. -1 means none was chosen. The resume paths
     * set it to the first question with no answer, or to the last index when every question has
     * one.
     */
    private int vpNum = -1;
    /**
     * Timer direction: true counts timem up, false counts it down. judgeFrom sets it to false,
     * together with timem = 20, for types 26, 9, 4 and 5.
     */
    private boolean isAdd = true;
    private RelativeLayout rl_t, rl_set;
    public NoScrollViewPager vp;
    /**
     * Both come from intent extras and are 0 when an extra is absent. A recordid of 0 means a new
     * session; any other value resumes that record.
     */
    private Long id, recordid;
    private String title, moshi, tiku_type, new_subject_id, jj_type, jj_id;
    public int type;
    private String data;
    private TiDao tiDao;
    private RecordDao recordDao;
    private ErrorTiDao etidao;
    private RecordTiDao recordTiDao;
    private String userid;
    /**
     * Record for the current session. It is null until a load path builds or loads it, so the
     * finish and card buttons test for null before using it.
     */
    public Record record;
    private PopupWindow pop_dati, findErrorP;
    private View popview_dati;
    Handler handler = new Handler();
    /**
     * Elapsed or remaining seconds. It is seeded from the "dotime" extra, overwritten by judgeFrom
     * for countdown types and by instantsDbfromRecord when resuming offline.
     */
    private int timem = 0;// 时间计时（换成s）

    /**
     * Reposts itself every 1000 ms once initShow has started it. In countdown mode the text is
     * refreshed and, when timem reaches 0 or below, the single-button submit dialog is shown and
     * the runnable returns without reposting, so the timer stops. Example: starting from 20 with
     * isAdd false, the 20th tick sets timem to 0, shows the dialog and ends the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdd) {
                timem++;
            } else {
                timem--;
                String hms = FormatUtils.ms2HMS(timem * 1000);
                tv_timer.setText(hms);
                if (timem <= 0) {
                    finishDialog.showOneBt(TikuTiA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            // The countdown branch falls through to here as well, so in that mode the same text is
            // set twice per tick. Only the early return above stops the repost.
            String hour1 = FormatUtils.ms2HMS(timem * 1000);
            tv_timer.setText(hour1);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Submit confirmation, used both by the finish button and by the countdown timeout. Only the
     * right button acts: it saves and submits through finishDati. The left handler is empty.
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
     * Exit confirmation, shown from the back arrow and from the hardware back key. The left button
     * saves progress as unfinished and leaves. The right handler is empty, so the user stays in
     * the session.
     */
    private IDialog iDialog = new IDialog() {
        @Override
        public void leftButton() {
            if (record != null) {
                //保存数据库
                record.setDotime(timem);
                // is_finish 1 marks a session saved for later, as opposed to the 2 that finishDati
                // writes on submit.
                record.setIs_finish(1);
                recordDao.insertOrReplace(record);
                // The answer rows are saved with the record so that a later offline resume through
                // instantsDbfromRecord finds the user keys and can pick the first unanswered
                // question.
                DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(record.getRecord_tis());
                //验证是否有网,保存服务器
                HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                    @Override
                    public void hasnet(boolean isnet, long time) {
                        ILog.d(isnet + "--" + time);
                        if (isnet) {
                            //直接上传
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
    public void initView() {
        setContentView(R.layout.a_tikuti);
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        id = getIntent().getLongExtra("id", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        moshi = getIntent().getStringExtra("moshi");
        tiku_type = getIntent().getStringExtra("tiku_type");
        new_subject_id = getIntent().getStringExtra("new_subject_id");
        jj_type = getIntent().getStringExtra("jj_type");
        jj_id = getIntent().getStringExtra("jj_id");
        // The "dotime" extra is a long and is narrowed to int seconds here.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        type = getIntent().getIntExtra("type", 0);
        data = getIntent().getStringExtra("data");
        recordDao = DaoManager.getInstance().getSession().getRecordDao();
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        etidao = DaoManager.getInstance().getSession().getErrorTiDao();
        recordTiDao = DaoManager.getInstance().getSession().getRecordTiDao();
        // The session cache is cleared so later loads read from the database instead of returning
        // entities held from earlier sessions.
        DaoManager.getInstance().getSession().clear();//清除会话缓存
        // Kept for the userid stored on new Record rows and used in the ErrorTi lookups when
        // submitting.
        userid = SPManager.getUId(this);
        tis = new ArrayList<>();
        errortis = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tv_left = (TextView) findViewById(R.id.tv_title2_back);
        tv_title = (TextView) findViewById(R.id.tv_title2_name);
        tv_right = (TextView) findViewById(R.id.tv_title2_right);
        rl_t = (RelativeLayout) findViewById(R.id.rl_title2);
        tv_tinum = (TextView) findViewById(R.id.tv_tikuti_tinum);
        rl_set = (RelativeLayout) findViewById(R.id.rl_tikuti_all);
        tv_finish = (TextView) findViewById(R.id.tv_tikuti_finish);
        tv_timer = (TextView) findViewById(R.id.tv_tikuti_timer);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_card = (TextView) findViewById(R.id.tv_tikuti_card);
        tv_note = (TextView) findViewById(R.id.tv_tikuti_note);
        tv_counter = (TextView) findViewById(R.id.tv_tikuti_counter);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_share = (TextView) findViewById(R.id.tv_tikuti_share);
        view_line = findViewById(R.id.view_tikuti_line);
        view_line2 = findViewById(R.id.view_tikuti_line2);
        view_line3 = findViewById(R.id.view_tikuti_line3);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuti);
        view_back = findViewById(R.id.view_back);
        //白天
        if (dayState == 0) {
            rl_t.setBackgroundColor(0xffffffff);
            ll_dati.setBackgroundColor(0xffffffff);
            rl_set.setBackgroundColor(0xffffffff);
            tv_tinum.setTextColor(0xff333333);
            view_line.setBackgroundColor(0xffeeeeee);
            view_line2.setBackgroundColor(0xfff6f6f6);
            view_line3.setBackgroundColor(0xfff6f6f6);
            tv_title.setTextColor(0xff333333);
        } else {
            rl_t.setBackgroundColor(0xff2d3134);
            ll_dati.setBackgroundColor(0xff2d3134);
            rl_set.setBackgroundColor(0xff232528);
            tv_tinum.setTextColor(0xff818181);
            view_line.setBackgroundColor(0xff232528);
            view_line2.setBackgroundColor(0xff131416);
            view_line3.setBackgroundColor(0xff131416);
            tv_title.setTextColor(0xffeeeeee);
        }
        judgeFrom();//判断是否是从记录来的
    }

    /**
     * Chooses how tis is filled. A recordid of 0 dispatches on type; any other recordid resumes,
     * whatever the type. With recordid 0 and a type not listed here, nothing is loaded, so
     * initShow never runs, no pages exist and the timer never starts. The countdown types start
     * from 20 seconds.
     */
    public void judgeFrom() {
        if (recordid == 0) {//首次进入或重做
            switch (type) {
                case 1://章节练习
                    getDataFromIndex();
                    break;
                case 8://推荐练习
                    getNoopSycheData();
                    break;
                case 26:
                    isAdd = false;
                    timem = 20;
                    getManyMockData();
                    break;
                case 11://错题巩固
                    getErrorData();
                    break;
                case 9://分类练习
                    isAdd = false;
                    timem = 20;
                    getEvaData();
                    break;
                case 2://历年真题
                    getTypeData(id);
                    break;
                case 4://智能随机
                    isAdd = false;
                    timem = 20;
                    getRondomData();
                    break;
                case 5://自定义练习
                    isAdd = false;
                    timem = 20;
                    getDiyData();
                    break;
                case 3://模考
                    getOldExamData();
                    break;
            }
        } else {//继续做未完成或我的记录
            // The resume path accepts any type, which is how types outside the switch above can
            // reach finishToNet.
            getDataFromRecord();
        }
    }

    /**
     * 推荐
     */
    private void getNoopSycheData() {
        // Posts the user, subject and profession ids and flattens the question list of every
        // entity group into tis, in order. When the response is not successful nothing further
        // runs. On a transport failure, instantsDatabas gets whatever tis holds; an empty list
        // gives the toast and closes the screen.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("from", 1);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKRECOMMEND, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKNoopSycheE bean = JSON.parseObject(s, TKNoopSycheE.class);
                if (bean.isSuccess()) {
                    if (tis == null)
                        tis = new ArrayList<>();
                    for (int i = 0; i < bean.getEntity().size(); i++) {
                        tis.addAll(bean.getEntity().get(i).getQuestion());
                    }
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 错题巩固
     */
    private void getErrorData() {
        // The isSuccess flag is not checked here. A null list is skipped, and an empty tis then
        // makes instantsDatabas show its toast and close the screen.
        RequestParams params = new RequestParams();
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("userId", SPManager.getUserId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("from", 1);
        HH.init(Address.TKERROR, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKErrorRecE bean = JSON.parseObject(s, TKErrorRecE.class);
                if (tis == null)
                    tis = new ArrayList<>();
                if (bean.getList() != null)
                    tis.addAll(bean.getList());
                ILog.d("______():" + tis.toString());
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 历年真题
     */
    private void getTypeData(Long type) {
        // The parameter named type receives the id extra, not the type field, and is sent as "id".
        // An unsuccessful response shows the server message and closes the screen.
        RequestParams params = new RequestParams();
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("id", type);
        params.put("user_id", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKTYPE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (bean.isSuccess()) {
                    if (tis == null)
                        tis = new ArrayList<>();
                    tis.addAll(bean.getEntity());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                } else {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * Unlike the other loaders, this one tests for an empty or null entity list itself and closes
     * with its own toast before instantsDatabas is reached.
     */
    private void getOldExamData() {
        //模考
        RequestParams params = new RequestParams();
        params.put("examid", id);
        params.put("user_id", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKOLDEXAM, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (bean.isSuccess()) {
                    if (bean.getEntity() == null || bean.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiA.this, "没有数据", 1);
                        finish();
                        return;
                    }
                    if (tis == null)
                        tis = new ArrayList<>();
                    tis.addAll(bean.getEntity());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                } else {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 智能随机
     */
    private void getRondomData() {
        // Same pattern as getTypeData, without an id. It runs with the countdown set by judgeFrom.
        RequestParams params = new RequestParams();
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("user_id", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKRONDOM, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (bean.isSuccess()) {
                    if (tis == null)
                        tis = new ArrayList<>();
                    tis.addAll(bean.getEntity());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                } else {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 自定义练习
     */
    private void getDiyData() {
        // The "data" intent extra is forwarded as is; its format is set by the screen that started
        // this one.
        RequestParams params = new RequestParams();
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("data", data);
        params.put("user_id", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKDIY, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (bean.isSuccess()) {
                    if (tis == null)
                        tis = new ArrayList<>();
                    tis.addAll(bean.getEntity());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                } else {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 分类练习
     */
    private void getEvaData() {
        // The response is used without checking isSuccess, and the entity list is appended
        // directly.
        RequestParams params = new RequestParams();
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("from", 1);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKEVA, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (tis == null)
                    tis = new ArrayList<>();
                tis.addAll(bean.getEntity());
                ILog.d("______():" + tis.toString());
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 多次模考数据
     */
    private void getManyMockData() {
        // Sends the id extra as "id" with from = 1. Success appends the server list; otherwise the
        // message is shown and the screen closes.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("id", id);
        params.put("from", 1);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKMANYMOCK, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (bean.isSuccess()) {
                    if (tis == null)
                        tis = new ArrayList<>();
                    tis.addAll(bean.getEntity());
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                } else {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 获取数据库试题
     */
    private void getDataFromIndex() {
        // Loads the Points row for id and, through dgAddPoint, collects the questions of that
        // section and all its subsections from the local table. When the download state for this
        // profession is 1, the local list is used as is. Otherwise the network check decides:
        // online refetches through getDataFromIndexNet, offline falls back to the local list.
        Points p = DaoManager.getInstance().getSession().getPointsDao().load(id);
        dgAddPoint(p);
        if (SPManager.getDownState(TikuTiA.this, SPManager.getTKProfessionId(this)) == 1) {//如果下载过，且为最新
            ILog.d("如果下载过，且为最新。题的打印：" + tis.toString());
            instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
        } else {
            ILog.d("题的数量：" + tis.size());
            //先判断用户是否有网络
            HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                @Override
                public void hasnet(boolean isnet, long time) {
                    ILog.d(isnet + "--" + time);
                    if (isnet) {
                        //直接试卷内容接口
                        getDataFromIndexNet();
                    } else {
                        instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                    }
                }
            });
        }
    }

    /**
     * 题和试卷的联网获取
     */
    private void getDataFromIndexNet() {
        // Every error route falls back to the locally collected tis: the catchThrowable hook and
        // onFailure both call instantsDatabas. On success the server list replaces tis, a record
        // is built, and the list is cached in the background.
        RequestParams params = new RequestParams();
        params.put("type", moshi);
        params.put("sectionid", id);
        params.put("professionid", SPManager.getTKProfessionId(TikuTiA.this));
        HH.init(Address.TKTI, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String responseString, Throwable throwable) {
                //捕捉异常
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }, this, true, null) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (bean.isSuccess()) {
                    // This is an assignment, not an append, so the questions gathered by
                    // dgAddPoint are dropped in favour of the server list.
                    tis = bean.getEntity();
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
                    //异步缓存到本地数据库中
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            tiDao.insertOrReplaceInTx(tis);
                        }
                    }.start();
                } else {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDatabas(tis);// 将试题表的所有试题存去本地数据中
            }
        }).post();
    }

    /**
     * 将全部试题创建做题记录并存入本地数据库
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
        // The stored time starts at 0 even for countdown types. The live timem is only written
        // into the record on save or submit.
        record.setDotime(0);
        List<RecordTi> tis1 = new ArrayList<>();
        recordDao.insertOrReplace(record);//先插入记录，以获得记录id
        for (int i = 0; i < tis.size(); i++) {
            RecordTi rt = new RecordTi();
            rt.setRecord_id(record.getId());
            rt.setTi_id(tis.get(i).getId());
            rt.setUser_key("");
            rt.setTi_key(tis.get(i).getQuestionanswer());
            rt.setTi_state(0);
            tis1.add(rt);
        }
        // A plain insert is used rather than insert-or-replace because these rows are always new
        // for this record.
        DaoManager.getInstance().getSession().getRecordTiDao().insertInTx(tis1);
        initShow();
    }

    /**
     * 记录获取转为数据库数据
     */
    private void getDataFromRecord() {
        //先判断用户是否有网络（有网就是最新，没网络时就是本地数据）
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isnet, final long time) {
                ILog.d(isnet + "--" + time);
                if (isnet) {
                    //直接试卷内容接口
                    getDataFromRecordNet();
                } else {
                    instantsDbfromRecord();
                }
            }
        });
    }

    /**
     * Rebuilds the Record under the existing recordid with is_up 2 and the current timem. For each
     * server question, the matching RecordTi is reused when one exists for this record and
     * question id, or a new one is made, and its user key is overwritten with the server's
     * user_option. vpNum becomes the first question with an empty option. Example: options "A",
     * "", "B" give vpNum 1.
     */
    private void getDataFromRecordNet() {
        RequestParams params = new RequestParams();
        params.put("id", recordid);
        params.put("type", type);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKKEEPDOTI, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String responseString, Throwable throwable) {
                instantsDbfromRecord();
            }
        }, this, true, null) {
            @Override
            public void callBack(String s) {
                TKTisEntity bean = JSON.parseObject(s, TKTisEntity.class);
                if (!bean.isSuccess()) {
                    ToastUtil.show(TikuTiA.this, bean.getMessage(), 1);
                    finish();
                    return;
                }
                // Unlike the index path, this clears the list first, so only the server's
                // questions remain.
                tis.clear();
                tis.addAll(bean.getEntity());
                record = new Record();
                record.setClassid(Long.valueOf(SPManager.getTKProfessionId(TikuTiA.this)));
                record.setSujectid(SPManager.getKemuId(TikuTiA.this));
                record.setId(recordid);
                record.setName(title);
                record.setType(type);
                record.setPoint_id(id);
                record.setUser_id(userid);
                record.setCtime(System.currentTimeMillis());
                record.setDotime(timem);
                record.setIs_up(2);
                List<RecordTi> tis1 = new ArrayList<>();
                recordDao.insertOrReplace(record);//先插入记录，以获得记录id
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi rt = recordTiDao.queryBuilder().where(RecordTiDao.Properties.Record_id.eq(record.getId()), RecordTiDao.Properties.Ti_id.eq(tis.get(i).getId())).unique();
                    if (rt == null)
                        rt = new RecordTi();
                    rt.setRecord_id(record.getId());
                    rt.setTi_id(tis.get(i).getId());
                    rt.setUser_key(tis.get(i).getUser_option());
                    rt.setTi_key(tis.get(i).getQuestionanswer());
                    // Every row's state is reset to 0 here, whatever was stored before.
                    rt.setTi_state(0);
                    tis1.add(rt);
                    ILog.d(tis.get(i).getUser_option() + "---" + rt.getUser_key());
                    if (TextUtils.isEmpty(tis.get(i).getUser_option()) && vpNum == -1) {
                        vpNum = i;
                    }
                }
                // When every question has an option, the pager opens on the last one. Example:
                // three answered questions give vpNum 2; an empty list gives 0 - 1 = -1, so no
                // page is preselected.
                if (tis != null && vpNum == -1) {
                    vpNum = tis.size() - 1;
                }
                DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(tis1);
                initShow();
                //缓存试题
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(tis);
                    }
                }.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                instantsDbfromRecord();
            }
        }).post();
    }

    /**
     * Offline resume. If no record exists under recordid, the method returns with no toast and no
     * pages. Otherwise each RecordTi is turned back into its question through tiDao.load, keeping
     * the row order, and vpNum is chosen as in the online path. timem and the timer text are
     * restored from the saved dotime before initShow.
     */
    private void instantsDbfromRecord() {
        record = recordDao.load(recordid);
        if (record == null) {
            return;
        }
        record.setCtime(System.currentTimeMillis());
        record.setIs_up(2);
        List<RecordTi> rts = record.getRecord_tis();
        for (int i = 0; i < rts.size(); i++) {
            tis.add(tiDao.load(rts.get(i).getTi_id()));
            if (TextUtils.isEmpty(rts.get(i).getUser_key()) && vpNum == -1) {
                vpNum = i;
            }
        }
        if (tis != null && vpNum == -1) {
            vpNum = tis.size() - 1;
        }
        timem = (int) record.getDotime();
        ILog.d(record.getDotime() + "----dotime");
        String hms = FormatUtils.ms2HMS(timem * 1000);
        tv_timer.setText(hms);
        initShow();
    }


    /**
     * Creates one page per question, each carrying only its position in the arguments. It sets the
     * start page and the collect icon, starts the timer and writes the "current/total" title.
     */
    public void initShow() {
        // Only null is tested here; empty lists are turned away earlier, by instantsDatabas.
        if (tis == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        for (int i = 0; i < tis.size(); i++) {
            TikuTiF f = new TikuTiF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // A limit of 1 keeps one neighbour page alive on each side. That is why the palette
        // handlers in showMorePop refresh the current page and the pages on either side of it.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            // The icon is changed only when the start question is collected. Otherwise the
            // layout's own icon stays until onPageSelected sets one.
            if (tis.get(vpNum).getIs_collect() != null && "1".equals(tis.get(vpNum).getIs_collect())) {//收藏
                Drawable top1 = getResources().getDrawable(R.drawable.tk_collect1);
                top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top1, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        } else {
            if (tis.size() != 0 && tis.get(0).getIs_collect() != null && "1".equals(tis.get(0).getIs_collect())) {
                Drawable top1 = getResources().getDrawable(R.drawable.tk_collect1);
                top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top1, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        }
        // initShow is the only place the timer is started, so a load path that never reaches it
        // leaves the clock stopped.
        handler.postDelayed(runnable, 1000);// 延迟一秒后执行run方法
        // getCurrentItem is 0-based. Example: opening on index 4 of 20 questions shows "5/20".
        tv_title.setText(vp.getCurrentItem() + 1 + "/" + tis.size());
    }

    /**
     * 根据节查询该页下所有题(递归子节点)
     */
    public void dgAddPoint(Points p) {
        if (p != null) {
            tis.addAll(tiDao.queryBuilder().where(TiDao.Properties.Questionsectionid.eq(p.getId())).list());
            List<Points> st = DaoManager.getInstance().getSession().getPointsDao().queryBuilder().orderAsc(PointsDao.Properties.Sort).where(PointsDao.Properties.Sectionprent.eq(p.getId())).list();
            for (int j = 0; j < st.size(); j++) {
                Points p1 = DaoManager.getInstance().getSession().getPointsDao().load(st.get(j).getId());
                dgAddPoint(p1);
            }
        }
    }

    /**
     * Does nothing unless the card popup is showing. The content is measured so the slide-out
     * distance can be worked out as its height minus the bottom bar's height. The popup is
     * dismissed only when the animation ends, and its dismiss listener then hides view_back.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            int width1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(width1, height1);
            popview_dati.startAnimation(AnimationUtils.outY(TikuTiA.this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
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
     * 显示答题卡
     *
     * @param list
     */
    public void showTiCard(List<RecordTi> list) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        RelativeLayout pop_collect = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        View view_line = popview_dati.findViewById(R.id.view_line);
        //白天
        if (dayState == 0) {
            popview_dati.setBackgroundColor(0xffffffff);
            view_line.setBackgroundColor(0xfff0f0f0);
        } else {
            view_line.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }
        pop_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTiCard();
            }
        });
        GridView gv = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        gv.setAdapter(new GridCardAdpt(list, this));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                vp.setCurrentItem(i);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup neither takes focus nor reacts to outside touches. The full-screen view_back
        // made visible above handles taps outside it, and onClick routes those to closeTiCard.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(width, height);
        popview_dati.startAnimation(AnimationUtils.inY(TikuTiA.this, popview_dati.getMeasuredHeight()));
        if (isShowBottomBar == 2) { // 导航栏状态未知,需要获取值
            if (navigationBarHeightIfRoom != 0) { // 存在底部虚拟导航栏
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(TikuTiA.this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) { // 导航栏显示,需要获取值
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(TikuTiA.this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else { // 隐藏导航栏,不需要获取值,直接显示即可
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 显示计算器
     */
    private void showCounterPop() {
        if (fragmentList == null || fragmentList.size() == 0)
            return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        CounterPopwindow pop = new CounterPopwindow(this);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        pop.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        pop.noty();
    }

    /**
     * 完成答题，保存记录（是否上传标记，是否完成标记）
     */
    public void finishDati() {
        //先保存本地。再判断是否有网
        record.setDotime(timem);
        record.setIs_finish(2);
        ILog.d("记录：" + record.toString());
        recordDao.insertOrReplace(record);
        tiDao.insertOrReplaceInTx(tis);
        List<RecordTi> recordtis = record.getRecord_tis();
        for (int i = 0; i < recordtis.size(); i++) {
            if (recordtis.get(i).getTi_state() != 1) {
                List<ErrorTi> errorTis = etidao.queryBuilder().where(ErrorTiDao.Properties.Ti_id.eq(recordtis.get(i).getTi_id()), ErrorTiDao.Properties.User_id.eq(userid)).list();
                //当存在时
                if (errorTis != null && errorTis.size() > 0) {
                    ErrorTi et = errorTis.get(0);
                    if (et == null)
                        et = new ErrorTi();
                    et.setTi_id(recordtis.get(i).getTi_id());//错题id
                    et.setUser_id(userid);//所属用户
                    et.setTi_key(tis.get(i).getQuestionanswer());//错题答案
                    et.setPoint_id(tis.get(i).getQuestionsectionid());//所属章节
                    et.setUser_key(recordtis.get(i).getUser_key() + "");//用户答案
                    // errortis is a field, so what is written below is everything this activity
                    // has appended to it.
                    errortis.add(et);
                }
            }
        }
        ILog.d("错题：" + errortis.toString());
        etidao.insertOrReplaceInTx(errortis);
        DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordtis);
        //验证是否有网,保存服务器
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isnet, long time) {
                ILog.d("是否有网：" + isnet + "--" + time);
                if (isnet) {
                    //直接上传
                    finishToNet(2);
                } else {
                    Intent intent = new Intent(TikuTiA.this, TikuFinishA.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Sends one entry per answer row (question id, user key, answer key) as JSON, together with
     * the cost time derived from timem * 1000 ms. On a successful response it triggers the task
     * calls, moves the record to the server's id when the returned code is not 1, marks the record
     * as uploaded (is_up 1) and rewrites the answer rows under the final id. is_complete 2 also
     * opens the result screen. finish() runs for successful and unsuccessful responses alike, but
     * onFailure only calls super, so a transport failure leaves the screen open.
     */
    public void finishToNet(final int is_complete) {
        List<Old_ArrayTiE> list = new ArrayList<>();
        List<RecordTi> recordtis = record.getRecord_tis();
        for (int j = 0; j < recordtis.size(); j++) {
            list.add(new Old_ArrayTiE(recordtis.get(j).getTi_id(), recordtis.get(j).getUser_key(), recordtis.get(j).getTi_key()));
        }
        RequestParams params1 = new RequestParams();
        params1.put("type", jj_type);
        String allms2HMS = FormatUtils.allms2HMS(timem * 1000);
        params1.put("cost_time", allms2HMS);
        params1.put("product_id", jj_id);
        params1.put("source", 3);
        params1.put("new_subject_id", new_subject_id);
        // subject_id is sent only for types 1, 2, 3, 26 and 6. Type 6 can only arrive through the
        // resume path.
        if (type == 1 || type == 2 || type == 3 || type == 26 || type == 6) {
            params1.put("subject_id", SPManager.getKemuId(this));
        }
        params1.put("question_info", JSON.toJSON(list).toString());
        params1.put("profession_id", SPManager.getTKProfessionId(this));
        HH.init(Address.SUBMITANSWER, params1).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                ILog.d(s + "----");
                TKFinishReES ss = JSON.parseObject(s, TKFinishReES.class);
                if (ss.isSuccess()) {
                    //交卷成功
                    initData();
                    initDatass();
                    // A code other than 1 is used as the server-side record id and replaces the
                    // local id before saving; the row under the local id is deleted.
                    if (ss.getCode() != 1) {
                        recordDao.deleteByKey(record.getId());
                        record.setId(ss.getCode());
                    }
                    record.setIs_up(1);
                    List<RecordTi> rti = record.getRecord_tis();
                    // The record is written under its final id before the rows below are pointed
                    // at that id.
                    recordDao.insertOrReplace(record);
                    for (int i = 0; i < rti.size(); i++) {
                        // The answer rows follow the record's id, replaced above or kept.
                        rti.get(i).setRecord_id(record.getId());
                    }
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(rti);
                    if (is_complete == 2) {
                        Intent intent = new Intent(TikuTiA.this, TikuFinishA.class);
                        intent.putExtra("new_subject_id", new_subject_id);
                        // jj_type must be a decimal integer string here, or Integer.valueOf throws
                        // NumberFormatException.
                        intent.putExtra("type", Integer.valueOf(jj_type));
                        // The result screen gets the server's practice record id from the response
                        // entity, not the local record id.
                        intent.putExtra("id", ss.getEntity().getPractice_record_id());
                        intent.putExtra("product_id", jj_id);
                        intent.putExtra("tiku_type", tiku_type);
                        startActivity(intent);
                    }
                }
                // This runs whether or not the submit succeeded, so an unsuccessful response also
                // closes the screen without opening the result page.
                finish();
            }
        }).post();
    }

    /**
     * Posts two TASKEXEC requests that differ only in the task_id appended to the address, sharing
     * one parameter set. The responses are parsed but change nothing in this screen, and failures
     * are only passed to super.
     */
    private void initData() {
        RequestParams params1 = new RequestParams();
        params1.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=" + 5, params1).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String s) {
                TaskExecBean bean = JSON.parseObject(s, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKEXEC + "&task_id=" + 11, params1).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String s) {
                TaskExecBean bean = JSON.parseObject(s, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Same pattern as initData, against TASKLIST with two other task ids. Both calls are started
     * from a successful submit in finishToNet.
     */
    private void initDatass() {
        RequestParams params1 = new RequestParams();
        params1.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=" + 3, params1).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String s) {
                TaskExecBean bean = JSON.parseObject(s, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKLIST + "&task_id=" + 7, params1).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String s) {
                TaskExecBean bean = JSON.parseObject(s, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Sends status 1 to collect or 2 to cancel for the question on the current page. On success it
     * stores "1" or "2" in that question's is_collect, which onClick and onPageSelected read
     * later, and swaps the icon and colour to match. An unsuccessful response changes nothing.
     */
    public void collectTi(final int isC) {

        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("new_subject_id", new_subject_id);
        params.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        params.put("status", isC);//1收藏 2取消收藏
        params.put("type", tiku_type);
        HH.init(Address.QUESTIONCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String s) {
                BaseEntity baseE = JSON.parseObject(s, BaseEntity.class);
                if (baseE.isSuccess()) {
                    if (isC == 1) {//收藏成功
                        ToastUtil.showCollect(TikuTiA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable top1 = getResources().getDrawable(R.drawable.tk_collect1);
                        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top1, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(TikuTiA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable top1 = getResources().getDrawable(R.drawable.tk_collect0);
                        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top1, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * 显示更多布局
     */
    public void showMorePop() {
        // Returns when there are no pages. It dims the window, highlights the current size label
        // and the current mode, and wires the buttons. The sun and moon buttons save the palette,
        // refresh the current page and its live neighbours through noty() and recolour the bars.
        // The size buttons save the size and refresh only the current page. Every button dismisses
        // the popup, which restores the window alpha.
        if (fragmentList == null || fragmentList.size() == 0)
            return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        PopupWindow popupWindow = new PopupWindow(this);
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(this, R.layout.pop_tiku_more, null);
        View view_l1 = contentView.findViewById(R.id.view_l1);
        View view_l2 = contentView.findViewById(R.id.view_l2);
        View view_l3 = contentView.findViewById(R.id.view_l3);
        TextView tv_size1 = (TextView) contentView.findViewById(R.id.tv_pop_tikumore_text1);
        TextView tv_size2 = (TextView) contentView.findViewById(R.id.tv_pop_tikumore_text2);
        TextView tv_size3 = (TextView) contentView.findViewById(R.id.tv_pop_tikumore_text3);
        ImageView iv_sanjiao = (ImageView) contentView.findViewById(R.id.iv_sanjiao);
        LinearLayout ll_ts = (LinearLayout) contentView.findViewById(R.id.ll_tiku_morepop1);
        LinearLayout ll_l2 = (LinearLayout) contentView.findViewById(R.id.ll_tiku_morepop2);
        RelativeLayout ll_l3 = (RelativeLayout) contentView.findViewById(R.id.ll_tiku_morepop3);
        TextView td_sun = (TextView) contentView.findViewById(R.id.tv_pop_tikumore_sun);
        TextView td_moom = (TextView) contentView.findViewById(R.id.tv_pop_tikumore_moon);
        if (sizeState == 0) {
            tv_size1.setTextColor(0xff00af6b);
        } else if (sizeState == 1) {
            tv_size2.setTextColor(0xff00af6b);
        } else {
            tv_size3.setTextColor(0xff00af6b);
        }
        //白天
        if (dayState == 0) {
            td_sun.setTextColor(0xff00af6b);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_son);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            td_sun.setCompoundDrawables(drawable, null, null, null);
        } else {
            ll_ts.setBackgroundColor(0xff2d3134);
            ll_l2.setBackgroundColor(0xff2d3134);
            ll_l3.setBackgroundColor(0xff2d3134);
            td_moom.setTextColor(0xff00af6b);
            iv_sanjiao.setImageResource(R.drawable.tiku_3jb);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_moom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            td_moom.setCompoundDrawables(drawable, null, null, null);
            view_l1.setBackgroundColor(0xff232528);
            view_l2.setBackgroundColor(0xff232528);
            view_l3.setBackgroundColor(0xff232528);
        }
        td_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayState = 0;
                SPManager.setTextColor(TikuTiA.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                // The neighbour guards stop the index leaving the list. Example: with 10 pages on
                // index 9 there is no next page to refresh, and on index 0 there is no previous
                // one.
                if (fragmentList.size() != vp.getCurrentItem() + 1) {//刷新后一页
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                if (vp.getCurrentItem() != 0) {//刷新前一页
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(0xffffffff);
                ll_dati.setBackgroundColor(0xffffffff);
                rl_set.setBackgroundColor(0xffffffff);
                tv_tinum.setTextColor(0xff333333);
                view_line.setBackgroundColor(0xffeeeeee);
                view_line2.setBackgroundColor(0xfff6f6f6);
                view_line3.setBackgroundColor(0xfff6f6f6);
                tv_title.setTextColor(0xff333333);
                popupWindow.dismiss();
            }
        });
        td_moom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayState = 1;
                SPManager.setTextColor(TikuTiA.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                if (vp.getCurrentItem() != 0)
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                rl_t.setBackgroundColor(0xff2d3134);
                ll_dati.setBackgroundColor(0xff2d3134);
                rl_set.setBackgroundColor(0xff232528);
                tv_tinum.setTextColor(0xff818181);
                view_line.setBackgroundColor(0xff232528);
                view_line2.setBackgroundColor(0xff131416);
                view_line3.setBackgroundColor(0xff131416);
                tv_title.setTextColor(0xffeeeeee);
                popupWindow.dismiss();
            }
        });
        tv_size1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeState = 0;
                SPManager.setTextSize(TikuTiA.this, 0);
                // Only the current page is refreshed after a size change. Neighbours kept alive by
                // the offscreen limit are not refreshed here.
                fragmentList.get(vp.getCurrentItem()).noty();
                popupWindow.dismiss();
            }
        });
        tv_size2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeState = 1;
                SPManager.setTextSize(TikuTiA.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                popupWindow.dismiss();
            }
        });
        tv_size3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeState = 2;
                SPManager.setTextSize(TikuTiA.this, 2);
                fragmentList.get(vp.getCurrentItem()).noty();
                popupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
        // Anchored under the title bar's right button with no offset.
        popupWindow.showAsDropDown(tv_right, 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_card, tv_note, tv_counter, tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title2_back:
                iDialog.show(this, "您确定退出吗", "学贵有恒，不要轻言放弃", "下次做", "继续做");
                break;
            case R.id.tv_title2_right://更多
                showMorePop();
                break;
            case R.id.tv_tikuti_finish://确认交卷
                // finish() does not return from onClick. The null test on the next condition is
                // what keeps the rest of this case from running.
                if (record == null) {
                    finish();
                }
                if (record != null && record.getRecord_tis() != null && record.getRecord_tis().size() != 0) {
                    // w counts the answer rows with an empty user key, and the dialog text
                    // includes it. Example: 10 rows with 3 left empty ask the user to confirm
                    // submitting with 3 questions unanswered; with 0 the plain confirmation is
                    // shown.
                    int w = 0;
                    for (int i = 0; i < record.getRecord_tis().size(); i++) {
                        if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key()))
                            w++;
                    }
                    if (w == 0)
                        finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                    else
                        finishDialog.show(this, "提示", "还有" + w + "道题未作答，确定要交卷吗？", "取消", "确认");
                }
                break;
            case R.id.tv_tikuti_card:
                // The card needs the record's answer rows, so nothing opens before a load path has
                // built or loaded record.
                if (record != null)
                    showTiCard(record.getRecord_tis());
                break;
            case R.id.tv_tikuti_note://做笔记takeNote
                Intent noteI = new Intent(this, TikuTakeNoteA.class);
                // 跳转时传一个TiId
                noteI.putExtra("questionid", tis.get(vp.getCurrentItem()).getId() + "");
                startActivity(noteI);
                break;
            case R.id.tv_tikuti_counter://计算器
                showCounterPop();
                break;
            case R.id.tv_tikuti_collect://收藏
                if (tis == null || tis.size() == 0) {
                    return;
                }
                // Toggle rule: an is_collect of "1" sends a cancel (2); any other value, including
                // null, sends a collect (1).
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_share://分享
                // Requests share content for the current question. With tis null no question id is
                // sent, and with an empty list an empty one is. A successful response opens the
                // share sheet with the returned link and image; otherwise a failure toast is
                // shown.
                RequestParams params = new RequestParams();
                if (tis != null) {
                    if (tis.size() != 0)
                        params.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                    else params.put("quesitonid", "");
                }
                params.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String s) {
                        AdvertE shareE = JSON.parseObject(s, AdvertE.class);
                        if (shareE.isSuccess()) {
                            ShareUtils shareUtils = new ShareUtils(TikuTiA.this);
                            shareUtils.show(shareE.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", shareE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TikuTiA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.view_back:
                closeTiCard();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "学贵有恒，不要轻言放弃", "下次做", "继续做");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tv_title.setText(position + 1 + "/" + tis.size());
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {//收藏
                Drawable top1 = getResources().getDrawable(R.drawable.tk_collect1);
                top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top1, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable top1 = getResources().getDrawable(R.drawable.tk_collect0);
                top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top1, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAdd)
            timem++;// 计时自增
        else
            timem--;
    }

    /**
     * Card grid adapter. The cell count comes from tis, but each cell is drawn from recordtis at
     * the same index, so both lists are expected to be the same length. A new cell is inflated on
     * every call, with no view reuse. An empty user key gives the unanswered style; otherwise the
     * answered style is used, with text colour following dayState. Each cell shows its 1-based
     * number.
     */
    class GridCardAdpt extends BaseAdapter {
        private Context context;
        private List<RecordTi> recordtis;

        public GridCardAdpt(List<RecordTi> recordtis, Context context) {
            this.recordtis = recordtis;
            this.context = context;
        }

        @Override
        public int getCount() {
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
            view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView abc = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            if (TextUtils.isEmpty(recordtis.get(i).getUser_key())) {//未做
                abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                abc.setTextColor(0xff00af6b);
            } else {
                abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0)
                    abc.setTextColor(0xffffffff);
                else abc.setTextColor(0xff20282f);
            }
            abc.setText(i + 1 + "");
            return view;
        }
    }

    /**
     * Watches the "navigationbar_is_min" setting, under Settings.System before Lollipop and
     * Settings.Global from Lollipop on, with descendant URIs included.
     */
    private void registerNavigationBarObserver() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        }
    }

    /**
     * Stays 2 until the observer first fires, which showTiCard treats as an unknown bar state.
     * After that it holds the setting's value, read with a default of 0.
     */
    private int isShowBottomBar = 2; // 用来判断切换显示还是隐藏
    /**
     * Stores the new setting value and, in both branches, dismisses and drops the card popup. The
     * next showTiCard then builds a fresh one and works out its bottom offset again from the new
     * state.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int isBottomBar;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                isBottomBar = Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0);
            } else {
                isBottomBar = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + isBottomBar);
            ILog.d("onChange: " + isBottomBar);
            isShowBottomBar = isBottomBar;
            if (isBottomBar == 1) {
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                pop_dati = null;
            } else {
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                pop_dati = null;
            }
        }
    };
    /**
     * Measured once in initView. It is consulted only while isShowBottomBar is still 2, where 0
     * means the card is shown with no bottom offset.
     */
    private int navigationBarHeightIfRoom;
    /**
     * Cached bottom offset for the card popup. It is refreshed on every open while the state is
     * unknown, and in state 0 only while it is still 0.
     */
    private int currentNavigationBarHeight1;

}
