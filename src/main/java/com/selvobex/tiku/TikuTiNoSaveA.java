/*
 * Runs an answering screen that loads a list of entries from the server, shows one page per entry,
 * times the session and posts every answer when the user hands in. initView reads the intent
 * extras and either reloads a saved session by recordid or picks one of the loader methods by the
 * type code. Each loader fills tis and calls instantsDatabas, which builds an in-memory Record
 * with one RecordTi per entry in the same order, then initShow creates the fragments and starts
 * the timer. The card grid, the finish dialog, finishDati and finishToNet all read tis and
 * record.getRecord_tis() by the same index, so both lists must stay aligned.
 */
package com.selvobex.tiku;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKErrorRecE;
import com.selvobex.entity.TKFinishReE;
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
 * 刷题页面，不保存数据库
 */
public class TikuTiNoSaveA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bottom offset used to place the answer-card popup above the navigation bar; showTiCard fills
     * it lazily and reuses it once it is non-zero.
     */
    private int currentNavigationBarHeight1;
    //底部导航高度，用于含有虚拟导航按键的底部适配
    private int navigationBarHeightIfRoom;

    /**
     * Dimming overlay made visible while the answer-card popup is open; a click on it closes the
     * card, and the popup's dismiss listener hides it again.
     */
    private View view_back;
    private PopupWindow pop_dati;
    private View popview_dati;
    private RelativeLayout rl_t; //title
    private RelativeLayout rl_set;
    private LinearLayout ll_dati;
    private TextView tv_collect;
    private TextView tv_share;
    private PopupWindow findErrorP;
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_tinum;
    private TextView tv_finish;
    private TextView tv_timer;
    private TextView tv_card;
    private TextView tv_note;
    private TextView tv_counter;
    private View view_line;
    private View view_line2;
    private View view_line3;
    /**
     * Public so the page fragments can read the current position; paging is driven from here and
     * from the answer-card grid.
     */
    public NoScrollViewPager vp;

    /**
     * Entries shown by the pager, in page order; every fragment receives only its index into this
     * list, so reordering it after initShow would mismatch the pages.
     */
    public List<Ti> tis;
    /**
     * Filled by finishDati with one ErrorTi for each record entry whose ti_state is not 1; it is
     * only logged here before submission.
     */
    public List<ErrorTi> errortis;
    /**
     * In-memory session record created by instantsDatabas or getDataFromRecordNet; it stays null
     * until a loader succeeds, which is why the card and finish handlers check it first.
     */
    public Record record;

    private String title;
    private String userid;
    /**
     * Raw "data" intent extra, forwarded unchanged as the data parameter of the custom-set request
     * in getDiyData.
     */
    private String data;
    private Long id;
    /**
     * Type code from the intent; it selects the loader in initView, the parameters sent in
     * finishToNet and the result page opened afterwards.
     */
    private int type;
    private int tikuType;

    public int dayState = 0;//0白天，1夜间模式
    public int sizeState = 1;//字号档位：0、1、2
    private int vpNum = -1;//viewpager将跳转至的界面
    private boolean isAdd = true;//是否是正向计时

    Handler handler = new Handler();
    /**
     * Elapsed or remaining time in whole seconds; seeded from the "dotime" extra and replaced in
     * getRondomData by the server's total time.
     */
    private int timem = 0;
    /**
     * One-second tick, first posted by initShow. Counting up it increments and reposts forever;
     * counting down it decrements and stops at zero. For example with isAdd false and timem 2, the
     * first tick shows one second and reposts, the second reaches 0, opens the single-button
     * hand-in dialog and returns without reposting, so the clock stays at zero.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdd) {
                timem++;
            } else {
                timem--;
                // In countdown mode the label is refreshed here before the zero check so that the
                // final 0 is displayed; the set below repeats the same value on ticks that
                // continue.
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if(timem <= 0){
                    finishDialog.showOneBt(TikuTiNoSaveA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Shared by the manual finish confirmation and the timeout prompt; only the right (confirm)
     * button acts, by running finishDati, while the left button just closes.
     */
    private IDialog finishDialog = new IDialog() {
        @Override
        public void rightButton() {
            finishDati();
        }

        @Override
        public void leftButton() {

        }
    };
    /**
     * Both buttons do nothing.
     */
    private IDialog iDialog2 = new IDialog() {
        @Override
        public void leftButton() {
        }

        @Override
        public void rightButton() {
        }
    };

    //系统设置 navigationbar_is_min 的最新值，未收到变化前为2
    private int isShowBottomBar = 2;

    @Override
    public void initView() {

        // Registers the content observer before anything else, so onDestroy, which unregisters it,
        // pairs with every created activity.
        setContentView(R.layout.a_tikuti);

        /*监听系统虚拟键隐藏*/
        registerNavigationBarObserver();
        //获取底部导航高度
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);

        // Text size step (0 to 2) and day/night mode are restored from preferences before any view
        // is coloured, so the first layout already uses the saved theme.
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        // The subject id comes from the "kemu" string extra when it is present and non-empty,
        // otherwise from preferences; it also becomes the default for subjectId below.
        String kemu = getIntent().getStringExtra("kemu");
        if (TextUtils.isEmpty(kemu)) {
            kumuId = SPManager.getKemuId(this);
        } else {
            kumuId = Long.valueOf(kemu);
        }
        certificateType = getIntent().getIntExtra("CertificateType", 0);
        // The "id" extra may arrive either as a string or as a long; the string form wins when
        // non-empty, and a non-numeric string makes Long.parseLong throw.
        String id0 = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id0)) {
            id = getIntent().getLongExtra("id", 0);
        } else {
            id = Long.parseLong(id0);
        }
        type = getIntent().getIntExtra("type", 0);
        tikuType = getIntent().getIntExtra("tikuType", 0);
        data = getIntent().getStringExtra("data");
        // Zero, the default, means there is no saved session; initView tests this before looking
        // at type.
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        // The long extra is narrowed to int seconds for the timer.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        subjectId = getIntent().getLongExtra("subjectId", kumuId);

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

        // Day palette for state 0, dark palette for anything else; the same colours are applied
        // again by the day/night buttons in showMorePop.
        if (dayState == 0) {
            rl_t.setBackgroundColor(Color.WHITE);
            ll_dati.setBackgroundColor(Color.WHITE);
            rl_set.setBackgroundColor(Color.WHITE);
            tv_tinum.setTextColor(Color.rgb(51, 51, 51));
            view_line.setBackgroundColor(Color.rgb(238, 238, 238));
            view_line2.setBackgroundColor(Color.rgb(246,246,246));
            view_line3.setBackgroundColor(Color.rgb(246,246,246));
            tv_title.setTextColor(Color.rgb(51, 51, 51));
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
        // A saved session takes priority: when recordid is set the type code does not choose a
        // loader and getDataFromRecordNet rebuilds the record with the stored answers.
        if (recordid != null && recordid != 0) {
            // 有recordid时请求网络获取之前的答题记录
            getDataFromRecordNet();
        } else {
            // Each type code is routed to exactly one loader; a code not listed here, such as 1,
            // starts no request, so the page stays empty and the timer never starts.
            if (type == 8) {
                getNoopSycheData();
            } else if (type == 26) {
                getManyMockData();
            } else if (type == 11) {
                getErrorData();
            } else if (type == 9 || type == 19) {
                getEvaData();
            } else if (type == 2) {
                getTypeData(id);
            } else if (type == 4) {
                getRondomData();
            } else if (type == 5) {
                getDiyData();
            } else if (type == 3) {
                getOldExamData();
            } else if (type == 16 || type == 17 || type == 18 ||
                    type == 25 || type == 27 || type == 28) {
                getDataFromLivec();
            } else if (type == 13 || type == 14 || type == 15 ||
                    type == 34
                    ) {
                getDataFromTikuMoney();
            } else if (type == 6) {
                getDataFromErrorBook();
            }
        }
    }

    /**
     * Shared failure path of the loaders: shows a long toast and closes the activity, so the user
     * is never left on an empty pager.
     */
    private void doOnFailed() {
        ToastUtil.show(this,"请求网络失败", Toast.LENGTH_LONG);
        finish();
    }

    /**
     * Recommended-set loader for type 8: sends user, subject and from=1, and expects a list of
     * groups whose entries are flattened into tis.
     */
    private void  getNoopSycheData(){
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("subjectid", subjectId);
        params.put("from", 1);
        HH.init(Address.TKRECOMMEND, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                doOnFailed();
            }

            @Override
            public void callBack(String data) {
                TKNoopSycheE tiE = JSON.parseObject(data, TKNoopSycheE.class);
                // Failure reported by the server and an empty result both close the page, each
                // after its own toast.
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    // Groups are appended in response order; for example groups of 5 and 3 entries
                    // give 8 pages, the first five from the first group.
                    for (int i = 0; i < tiE.getEntity().size(); i++) {
                        tis.addAll(tiE.getEntity().get(i).getQuestion());
                    }
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }
        }).post();
    }
    /**
     * 获取我的错题本列表
     */
    private void getErrorData() {
        // Loader for type 11; the response is parsed as TKErrorRecE and its getList() is used
        // directly, without a success flag check.
        RequestParams params = new RequestParams();
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("userId", SPManager.getUserId(this));
        params.put("subjectid", subjectId);
        params.put("from", 1);
        HH.init(Address.TKERROR, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKErrorRecE tiE = JSON.parseObject(data, TKErrorRecE.class);
                if (tiE == null || tiE.getList() == null || tiE.getList().size() == 0) {
                    ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                    finish();
                }
                if (tiE != null && tiE.getList() != null && tiE.getList().size() != 0) {
                    // Recreates the list if it is null so addAll has a target.
                    if (tis == null)
                        tis = new ArrayList<>();
                    tis.addAll(tiE.getList());
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * 获取某类别考试
     */
    private void getTypeData(final Long pointid) {
        // Loader for type 2; pointid is the id field resolved in initView, sent with the subject
        // and user.
        RequestParams params = new RequestParams();
        params.put("subjectid", subjectId);
        params.put("id", pointid);
        params.put("user_id",SPManager.getUserId(this));
        HH.init(Address.TKTYPE, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * 获取某套考试
     */
    private void getOldExamData() {
        // Loader for type 3; the id field is sent as examid.
        RequestParams params = new RequestParams();
        params.put("examid", id);
        params.put("user_id",SPManager.getUserId(this));
        HH.init(Address.TKOLDEXAM, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }
            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * 获取随机练习
     */
    private void getRondomData() {
        // Loader for type 4, whose response also carries the total time used to seed the timer.
        RequestParams params = new RequestParams();
        params.put("subjectid", subjectId);
        params.put("user_id",SPManager.getUserId(this));
        params.put("from", 1);
        HH.init(Address.TKRONDOM, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    // An empty or missing list closes the page here, before the time is read.
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    // The server's total time string is parsed as seconds and padded by 10; for
                    // example "3600" gives 3610. Whether it counts down from that depends on the
                    // isAdd extra.
                    timem = Integer.valueOf(tiE.getTotalTime()) + 10;
                    tis.addAll(tiE.getEntity());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * 获取自定义考试
     */
    private void getDiyData() {
        // Loader for type 5; the raw data extra from the intent is posted unchanged as the data
        // parameter.
        RequestParams params = new RequestParams();
        params.put("subjectid", subjectId);
        params.put("data", data);
        params.put("user_id",SPManager.getUserId(this));
        HH.init(Address.TKDIY, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * 获取测评题目
     */
    private void getEvaData() {
        // Loader for types 9 and 19; unlike the other loaders it sends no user id, only the
        // subject and from=1.
        RequestParams params = new RequestParams();
        params.put("subjectid", subjectId);
        params.put("from", 1);
        HH.init(Address.TKEVA, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this, "未获取到题", 2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     *  获取多套模考题目
     */
    private void getManyMockData() {
        // Loader for type 26; the same type later routes the result to TikuManyFinishA in
        // finishToNet.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("id", id);
        params.put("from",1);
        HH.init(Address.TKMANYMOCK, params).call(new EntityHttpResponseHandler(this,true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this, "未获取到题", 2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                doOnFailed();
            }
        }).post();
    }


    /**
     * 根据id和tikuType获取题目
     */
    private void getDataFromTikuMoney() {
        // Loader for types 13, 14, 15 and 34; the tikuType extra is sent as the type parameter,
        // together with profession, subject and id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", SPManager.getUserId(this));
        requestParams.put("id", id);
        requestParams.put("professionid", SPManager.getTKProfessionId(this));
        requestParams.put("type", tikuType);
        requestParams.put("subjectid", subjectId);
        HH.init(Address.TKMONEYDO, requestParams).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    ILog.d("--hou--"+tis.size());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * 获取错题本练习的题
     */
    private void getDataFromErrorBook() {
        // Loader for type 6; id goes out as examid and tikuType as type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", SPManager.getUserId(this));
        requestParams.put("examid", id);
        requestParams.put("type", tikuType);
        HH.init(Address.TKERRORBOOK, requestParams).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    ILog.d("--hou--"+tis.size());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                doOnFailed();
            }
        }).post();
    }

    /*
     * 根据test_id获取练习题目
     */
    private void getDataFromLivec() {
        // Loader for types 16 to 18, 25, 27 and 28, keyed by test_id with section_id fixed at 0.
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", SPManager.getUserId(this));
        requestParams.put("test_id", id);
        requestParams.put("section_id", 0);
        HH.init(Address.LCDOTI, requestParams).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            //重写这个函数
            @Override
            public void catchT(String responseString, Throwable throwable) {
                // When the handler reports a caught throwable through catchT, the page is still
                // built from whatever tis holds; with an empty list initShow adds no pages and
                // does not start the timer.
                instantsDatabas(tis);
            }
        }, this, true, null) {
            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (tiE.isSuccess()) {
                    if (tiE.getEntity() == null || tiE.getEntity().size() == 0) {
                        ToastUtil.show(TikuTiNoSaveA.this,"未获取到题",2);
                        finish();
                        return;
                    }
                    tis.addAll(tiE.getEntity());
                    ILog.d("--hou--"+tis.size());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                doOnFailed();
            }
        }).post();
    }

    /**
     * Builds the in-memory session record from the loaded entries and then shows the pages; it is
     * the common end point of every loader except the saved-session path. Nothing is written to
     * storage here. Each RecordTi starts with an empty user key, ti_state 0 and the entry's answer
     * as ti_key, which is what the card grid and the finish count read to decide whether an entry
     * is answered.
     */
    private void instantsDatabas(List<Ti> ti) {
        record = new Record();
        // The profession id from preferences is parsed with Long.valueOf, so a value that is not
        // numeric throws here.
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(subjectId);
        record.setName(title);
        record.setType(type);
        record.setPoint_id(id);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        // A fresh session always starts its recorded time at zero, independent of the timer value.
        record.setDotime(0l);
        List<RecordTi> recordTi = new ArrayList<RecordTi>();
        // One RecordTi per entry, in the same order as tis, so index i in record_tis and in tis
        // refer to the same page.
        for (int i = 0; i < ti.size(); i++) {
            RecordTi r = new RecordTi();
            r.setRecord_id(record.getId());
            r.setTi_id(ti.get(i).getId());
            r.setUser_key("");
            r.setTi_key(ti.get(i).getQuestionanswer());
            r.setTi_state(0);
            recordTi.add(r);
        }
        record.setRecord_tis(recordTi);
        initShow();
    }

    /**
     * One fragment per entry, built in initShow; showMorePop and showCounterPop return early while
     * it is empty.
     */
    private List<BaseFragment> fragmentList;
    /*根据recordid请求网络获取上次打点的题目*/
    private void getDataFromRecordNet() {
        // Saved-session loader: sends recordid and type and rebuilds tis and the record with the
        // user's stored answers, then sets vpNum so the pager opens at the first unanswered entry.
        RequestParams p = new RequestParams();
        p.put("id", recordid);
        p.put("type", type);
        HH.init(Address.TKKEEPDOTI, p).call(new EntityHttpResponseHandler(this, true, null) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String data) {
                TKTisEntity tiE = JSON.parseObject(data, TKTisEntity.class);
                if (!tiE.isSuccess()) {
                    ToastUtil.show(TikuTiNoSaveA.this, tiE.getMessage(), Toast.LENGTH_LONG);
                    finish();
                    return;
                }
                // Cleared first so a reload replaces the list rather than appending to it.
                tis.clear();
                tis.addAll(tiE.getEntity());
                record = new Record();
                record.setClassid(Long.valueOf(SPManager.getTKProfessionId(TikuTiNoSaveA.this)));
                // Unlike instantsDatabas, this path uses the subject id from "kemu" or preferences
                // rather than the subjectId extra, and it keeps the saved record id.
                record.setSujectid(kumuId);
                record.setId(recordid);
                record.setName(title);
                record.setType(type);
                record.setPoint_id(id);
                record.setUser_id(userid);
                record.setCtime(System.currentTimeMillis());
                // Keeps the time passed in through the intent, and is_up is set to 2 for a
                // reloaded session.
                record.setDotime(timem);
                record.setIs_up(2);
                List<RecordTi> recordTi = new ArrayList<RecordTi>();
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi r = new RecordTi();
                    r.setRecord_id(record.getId());
                    r.setTi_id(tis.get(i).getId());
                    // Stored answers are copied into the user key, so the card grid shows these
                    // entries as already answered.
                    r.setUser_key(tis.get(i).getUser_option());
                    r.setTi_key(tis.get(i).getQuestionanswer());
                    r.setTi_state(0);
                    recordTi.add(r);
                    ILog.d(tis.get(i).getUser_option() + "---" + r.getUser_key());
                    // Remembers only the first entry with no stored answer; for example stored
                    // options "A", "", "" give vpNum 1.
                    if (TextUtils.isEmpty(tis.get(i).getUser_option())) {
                        if (vpNum == -1)
                            vpNum = i;
                    }
                }
                record.setRecord_tis(recordTi);
                // If every entry is answered vpNum is still -1, so the pager falls back to the
                // last page; with three answered entries that is index 2.
                if (tis != null) {
                    if (vpNum == -1)
                        vpNum = tis.size() - 1;
                }
                initShow();
            }
        }).post();
    }


    /*纠错弹出框*/
    private void showFindErrorP() {
        // Builds the report popup each time it is opened; the window is dimmed while it is shown
        // and restored by its dismiss listener.
        View v = View.inflate(this, R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) v.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) v.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(v);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the bottom of the screen, and the soft keyboard is toggled open so the
        // comment box can be typed into straight away.
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report category is the first checked radio button, 1 to 4, or 0 when none is
                // checked.
                int type = 0;
                if (rb1.isChecked())
                    type = 1;
                else if (rb2.isChecked())
                    type = 2;
                else if (rb3.isChecked())
                    type = 3;
                else if (rb4.isChecked())
                    type = 4;
                String text = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup is dismissed either way.
                if (!TextUtils.isEmpty(text))
                    findError(text, type);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the whole window's alpha: true restores full opacity, false dims it to 0.6 behind a
     * popup.
     */
    private void ChangeColor(boolean isChange) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isChange) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);

    }

    /**
     * Creates one TikuTiNoSaveF per entry, passing only its position, attaches them to the pager
     * and starts the one-second timer; it runs once, after a loader has filled tis and record.
     * With an empty list no adapter is set and no timer is started.
     */
    public void initShow() {
        if (tis == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
        }
        if (tis.size() != 0) {
            for (int i = 0; i < tis.size(); i++) {
                TikuTiNoSaveF f = new TikuTiNoSaveF();
                Bundle b = new Bundle();
                b.putInt("position", i);
                f.setArguments(b);
                fragmentList.add(f);
            }
            adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
            vp.setAdapter(adpt);
            // Only one page on each side is kept alive, which is why the day/night buttons in
            // showMorePop refresh just the current page and its two neighbours.
            vp.setOffscreenPageLimit(1);
            vp.setOnPageChangeListener(this);
            // A reloaded session jumps to vpNum; otherwise the pager stays on page 0. The collect
            // icon is only switched to the filled state here, because the default icon from the
            // layout is kept for uncollected entries.
            if (vpNum != -1) {
                vp.setCurrentItem(vpNum);
                if ("1".equals(tis.get(vpNum).getIs_collect())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                }
            } else {
                if ("1".equals(tis.get(0).getIs_collect())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                }
            }

            // The timer starts only after pages exist, so a failed or empty load never runs the
            // clock.
            handler.postDelayed(runnable, 1000);
            // Title shows a one-based position over the total, for example "1/20" on the first of
            // twenty pages.
            tv_title.setText((vp.getCurrentItem() + 1) + "/" + tis.size());
        }
    }

    //答题卡动画
    public void closeTiCard() {
        // Slides the answer card down before removing it. The popup content is measured with
        // unspecified specs to get its natural height, and the slide distance is that height minus
        // the bottom bar height; the popup is dismissed only when the animation ends, and its
        // dismiss listener hides the overlay.
        if (pop_dati != null) {
            if (pop_dati.isShowing()) {
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                popview_dati.measure(w, h);
                popview_dati.startAnimation(AnimationUtils.outY(this,
                        popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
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
                                // Re-checked because the navigation-bar observer can dismiss and
                                // clear pop_dati while the animation is running.
                                if (pop_dati != null)
                                    pop_dati.dismiss();
                            }
                        });
            }
        }

    }

    /**
     * Inflates a new answer-card popup each time, fills a grid with one cell per record entry, and
     * slides it up from the bottom. Tapping a cell jumps the pager to that index and closes the
     * card. The bottom offset depends on isShowBottomBar: 2 uses the current navigation bar height
     * when the device reports one, 0 uses and caches that height, and any other value places the
     * card at the very bottom.
     */
    public void showTiCard(List<RecordTi> record_tis) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line_pop = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(Color.WHITE);
            view_line_pop.setBackgroundColor(0xfff0f0f0);
        } else {
            view_line_pop.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }
        RelativeLayout rl_all = (RelativeLayout) popview_dati
                .findViewById(R.id.rl_tikuti_dati);
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView grid = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        grid.setAdapter(new GridCardAdpt(record_tis, this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not closed by outside touches, so closing goes through the overlay,
        // the card's own header area or a cell tap.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        // The slide-in distance is the measured natural height, so the card enters from just below
        // its final position.
        popview_dati.startAnimation(AnimationUtils.inY(this,
                popview_dati.getMeasuredHeight()));
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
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

    private TiViewPageAdpt adpt;

    /**
     * Grid adapter for the answer card: the cell count follows tis while each cell's state is read
     * from recordTis at the same index, so both lists must have equal length.
     */
    class GridCardAdpt extends BaseAdapter {
        Context context;
        List<RecordTi> recordTis;

        public GridCardAdpt(List<RecordTi> recordTis, Context c) {
            this.recordTis = recordTis;
            this.context = c;
        }

        @Override
        public int getCount() {
            return tis == null ? 0 : tis.size();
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
            View v = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_sel = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            // An empty user key draws the hollow green cell; any answer draws the filled cell,
            // with white text in day mode and a dark text colour at night.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv_sel.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_sel.setTextColor(0xff00af6b);
            } else {
                tv_sel.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0)
                    tv_sel.setTextColor(Color.WHITE);
                else
                    tv_sel.setTextColor(0xff20282f);
            }
            // Cells are labelled one-based, matching the page title.
            tv_sel.setText((position + 1) + "");
            return v;
        }
    }


    /**
     * Hand-in step run from the finish dialog: stores the elapsed time, marks the record finished
     * with state 2 and collects every entry whose ti_state is not 1 into errortis before posting
     * the answers. It reads tis by the record index, so it needs both lists built in the same
     * order.
     */
    public void finishDati() {
        record.setDotime(timem);
        record.setIs_finish(2);
        List<RecordTi> listTis = record.getRecord_tis();
        for (int i = 0; i < listTis.size(); i++) {
            if (listTis.get(i).getTi_state() != 1) {
                ErrorTi errorTi = new ErrorTi();
                errorTi.setTi_id(listTis.get(i).getTi_id());
                errorTi.setUser_id(userid);
                errorTi.setTi_key(tis.get(i).getQuestionanswer());
                errorTi.setPoint_id(tis.get(i).getQuestionsectionid());
                // The "" concatenation turns a null user key into the text "null" rather than
                // leaving it null.
                errorTi.setUser_key(listTis.get(i).getUser_key() + "");

                errortis.add(errorTi);
            }
        }
        ILog.d("错题：" + errortis.toString());
        finishToNet(2);
    }


    /**
     * Posts every answer as a JSON array of ArrayTiE built from each RecordTi's id, user key and
     * correct key, plus the time and the is_complete flag type1. Which id field is sent depends on
     * the type code. On a response it closes the page; when type1 is 2 it first fires the four
     * follow-up requests and opens the result page.
     */
    public void finishToNet(final int type1) {
        List<ArrayTiE> userTis = new ArrayList<ArrayTiE>();
        List<RecordTi> listRTis = record.getRecord_tis();
        for (int i = 0; i < listRTis.size(); i++) {
            ArrayTiE arrayTi = new ArrayTiE(listRTis.get(i).getTi_id(),
                    listRTis.get(i).getUser_key(), listRTis.get(i).getTi_key());
            userTis.add(arrayTi);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("is_complete", type1);
        // The elapsed seconds are converted to milliseconds before formatting, matching how the
        // timer label is produced.
        requestParams.put("timeer", FormatUtils.allms2HMS(timem * 1000));

        requestParams.put("professionid", SPManager.getTKProfessionId(this));
        if (type == 18 || type == 17
                || type == 16 || type == 25
                || type == 27
                || type == 28
                ) {
            // For these six types the id extra identifies the test and is sent as examtestid.
            requestParams.put("examtestid", id);
        }
        // For these types the same id value is sent under the subjectid key.
        if(type == 19 || type == 1 || type == 2
                || type == 3 || type == 26
                || type == 15 || type == 14
                || type == 13 || type == 34
        ){
            requestParams.put("subjectid", id);
        }
        if( type == 6){//错题本练习使用当前科目id
            requestParams.put("subjectid",SPManager.getKemuId(this));
        }
        requestParams.put("from",1);
        // A fresh session sends the null or zero recordid it started with; a reloaded one sends
        // the saved id.
        requestParams.put("_id", recordid);
        requestParams.put("qrr", JSON.toJSON(userTis).toString());
        HH.init(Address.TKFINISH, requestParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String data) {
                TKFinishReE f = JSON.parseObject(data, TKFinishReE.class);
                // The returned code becomes the result page's record id, except that code 1 is
                // replaced by the existing recordid; for example code 4521 opens record 4521,
                // while code 1 opens the record this page was started with.
                long recordid_ = f.getEntity().getCode();
                if (recordid_ == 1)
                    recordid_ = recordid;
                if (type1 == 2) {
                    // The follow-up requests are posted without waiting for their results before
                    // the result page starts.
                    initData();
                    initDatass();
                    // Type 26 has its own result page; every other type opens CepingTikuFinishA
                    // with the type and certificate type.
                    if(type == 26){
                        Intent in = new Intent(TikuTiNoSaveA.this, TikuManyFinishA.class);
                        in.putExtra("recordid", recordid_);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(TikuTiNoSaveA.this, CepingTikuFinishA.class);
                        in.putExtra("recordid", recordid_);
                        in.putExtra("type",type);
                        in.putExtra("certificateType",certificateType);
                        startActivity(in);
                    }
                }
                // The answering page closes after any successful response, whatever type1 is.
                finish();
            }
        }).post();
    }

    /**
     * Posts the user id to the task endpoint twice, with task_id 5 and task_id 11 appended to the
     * address; no progress indicator is shown and nothing in this page depends on the replies.
     */
    private void initData() {
        RequestParams p = new RequestParams();
        p.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", p).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void callBack(String data) {
                if (JSON.parseObject(data, TaskExecBean.class).isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKEXEC + "&task_id=11", p).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void callBack(String data) {
                if (JSON.parseObject(data, TaskExecBean.class).isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * Same pattern as initData but against the task list address, with task_id 3 and task_id 7.
     */
    private void initDatass() {
        RequestParams p = new RequestParams();
        p.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", p).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void callBack(String data) {
                if (JSON.parseObject(data, TaskExecBean.class).isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKLIST + "&task_id=7", p).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void callBack(String data) {
                if (JSON.parseObject(data, TaskExecBean.class).isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * 收藏题目
     */
    public void collectTi(final int isC) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        params.put("res", isC);
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String data) {
                if (JSON.parseObject(data, BaseEntity.class).isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(TikuTiNoSaveA.this, "收藏成功",1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(TikuTiNoSaveA.this, "收藏取消",Toast.LENGTH_SHORT);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();
    }

    /**
     * 展示右上角更多pop
     */
    public void showMorePop() {
        // Options popup for text size and day/night mode; it does nothing until pages exist,
        // because every option calls noty() on fragments from fragmentList.
        if (fragmentList == null || fragmentList.size() == 0)
            return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        final PopupWindow pop_more = new PopupWindow(this);
        View view = View.inflate(this, R.layout.pop_tiku_more, null);
        View v1 = view.findViewById(R.id.view_l1);
        View v2 = view.findViewById(R.id.view_l2);
        View v3 = view.findViewById(R.id.view_l3);
        final TextView tv_text1 = (TextView) view
                .findViewById(R.id.tv_pop_tikumore_text1);
        final TextView tv_text2 = (TextView) view
                .findViewById(R.id.tv_pop_tikumore_text2);
        final TextView tv_text3 = (TextView) view
                .findViewById(R.id.tv_pop_tikumore_text3);
        final ImageView iv_sanjiao = (ImageView) view.findViewById(R.id.iv_sanjiao);
        final LinearLayout ll1 = (LinearLayout) view
                .findViewById(R.id.ll_tiku_morepop1);
        final LinearLayout ll2 = (LinearLayout) view
                .findViewById(R.id.ll_tiku_morepop2);
        final RelativeLayout ll3 = (RelativeLayout) view
                .findViewById(R.id.ll_tiku_morepop3);
        final TextView tv_sunmoon1 = (TextView) view
                .findViewById(R.id.tv_pop_tikumore_sun);
        final TextView tv_sunmoon2 = (TextView) view
                .findViewById(R.id.tv_pop_tikumore_moon);
        // Highlights the saved size step: 0 the first option, 1 the second, any other value the
        // third.
        if (sizeState == 0)
            tv_text1.setTextColor(0xff00af6b);
        else if (sizeState == 1)
            tv_text2.setTextColor(0xff00af6b);
        else
            tv_text3.setTextColor(0xff00af6b);
        if (dayState == 0) {
            tv_sunmoon1.setTextColor(0xff00af6b);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_son);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_sunmoon1.setCompoundDrawables(drawable, null, null, null);
        } else {
            ll1.setBackgroundColor(0xff2d3134);
            ll2.setBackgroundColor(0xff2d3134);
            ll3.setBackgroundColor(0xff2d3134);
            tv_sunmoon2.setTextColor(0xff00af6b);
            iv_sanjiao.setImageResource(R.drawable.tiku_3jb);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_moom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_sunmoon2.setCompoundDrawables(drawable, null, null, null);
            v1.setBackgroundColor(0xff232528);
            v2.setBackgroundColor(0xff232528);
            v3.setBackgroundColor(0xff232528);
        }
        tv_sunmoon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Day mode: saves the choice, asks the visible page and its kept-alive neighbours
                // to redraw, then recolours this activity's own bars with the same palette as
                // initView.
                dayState = 0;
                SPManager.setTextColor(TikuTiNoSaveA.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                // The next page exists only when the current one is not the last, and the previous
                // one only when the current index is above 0.
                if(fragmentList.size() != vp.getCurrentItem() + 1)
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                if(vp.getCurrentItem() != 0){
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(Color.WHITE);
                ll_dati.setBackgroundColor(Color.WHITE);
                rl_set.setBackgroundColor(Color.WHITE);
                tv_tinum.setTextColor(Color.rgb(51, 51, 51));
                view_line.setBackgroundColor(Color.rgb(238, 238, 238));
                view_line2.setBackgroundColor(Color.rgb(246,246,246));
                view_line3.setBackgroundColor(Color.rgb(246,246,246));
                tv_title.setTextColor(Color.rgb(51, 51, 51));
                pop_more.dismiss();
            }
        });
        tv_sunmoon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayState = 1;
                SPManager.setTextColor(TikuTiNoSaveA.this,1);
                fragmentList.get(vp.getCurrentItem()).noty();
                if(fragmentList.size() != vp.getCurrentItem() + 1)
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                if(vp.getCurrentItem() != 0){
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(0xff2d3134);
                ll_dati.setBackgroundColor(0xff2d3134);
                rl_set.setBackgroundColor(0xff232528);
                tv_tinum.setTextColor(0xff818181);
                view_line.setBackgroundColor(0xff232528);
                view_line2.setBackgroundColor(0xff131416);
                view_line3.setBackgroundColor(0xff131416);
                tv_title.setTextColor(0xffeeeeee);
                pop_more.dismiss();
            }
        });
        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Size changes save the step and redraw only the current page.
                sizeState = 0;
                SPManager.setTextSize(TikuTiNoSaveA.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop_more.dismiss();
            }
        });
        tv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 1;
                SPManager.setTextSize(TikuTiNoSaveA.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop_more.dismiss();
            }
        });
        tv_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 2;
                SPManager.setTextSize(TikuTiNoSaveA.this, 2);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop_more.dismiss();
            }
        });
        // Restores full window opacity that was dimmed when the popup opened.
        pop_more.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop_more.setContentView(view);
        pop_more.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_more.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_more.setOutsideTouchable(true);
        pop_more.setFocusable(true);
        pop_more.setBackgroundDrawable(new BitmapDrawable());
        pop_more.showAsDropDown(tv_right, -0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume moves the clock one second in its current direction, separately from the
        // handler ticks.
        if (isAdd) {
            timem++;
        } else {
            timem--;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and unregisters the observer added in initView, so neither callback runs
        // against a destroyed activity.
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    /**
     * Opens the calculator popup at the bottom with the window dimmed; like showMorePop it waits
     * until pages exist.
     */
    private void showCounterPop() {
        if (fragmentList == null || fragmentList.size() == 0)
            return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        CounterPopwindow popwindow = new CounterPopwindow(this);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams a = getWindow().getAttributes();
                a.alpha = 1f;
                getWindow().setAttributes(a);
            }
        });
        popwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        popwindow.noty();
    }

    @Override
    public void addOnClick() {
        // Every listed view is routed to onClick below.
        ClickUtils.setClickListener(this, tv_card, tv_note, tv_counter,
                tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }

    private int certificateType;
    private Long recordid;
    private long subjectId;
    long kumuId;



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_tikuti_card://答题卡
                // The card needs the record, which exists only after a loader has finished.
                if (record != null) {
                    showTiCard(record.getRecord_tis());
                }
                break;
            case R.id.tv_tikuti_collect://收藏
                if (tis == null || tis.size() == 0)
                    return;
                // A collected entry ("1") sends 2 to remove it; any other flag sends 1 to collect
                // it.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_counter://计算器
                showCounterPop();
                break;
            case R.id.tv_tikuti_note://笔记
                if (tis == null || tis.size() == 0)
                    return;
                Intent intentNote = new Intent(TikuTiNoSaveA.this, TikuTakeNoteA.class);
                intentNote.putExtra("questionid", "" + tis.get(vp.getCurrentItem()).getId());
                startActivity(intentNote);
                break;
            case R.id.tv_tikuti_share://分享
                RequestParams params = new RequestParams();
                if (tis != null && tis.size() > 0) {
                    // The parameter key is spelled quesitonid as the endpoint receives it; without
                    // pages the request is sent with no id at all.
                    params.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                }
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String data) {
                        AdvertE entity = JSON.parseObject(data, AdvertE.class);
                        if (entity.isSuccess()) {
                            ShareUtils shareUtils = new ShareUtils(TikuTiNoSaveA.this);
                            shareUtils.show(entity.getEntity().getUrl(), "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", entity.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TikuTiNoSaveA.this, "分享失败", Toast.LENGTH_LONG);
                        }
                    }
                }).post();
                break;
            case R.id.tv_tikuti_finish:
                // Without a record there is nothing to hand in, so the button just closes the
                // page.
                if (record == null || record.getRecord_tis() == null) {
                    finish();
                } else {
                    // Counts entries with an empty user key for the prompt; for example 3
                    // unanswered gives the "还有3道题未作答" message, while 0 gives the plain
                    // confirmation.
                    int count = 0;
                    for (int i = 0; i < record.getRecord_tis().size(); i++) {
                        if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key())) {
                            count++;
                        }
                    }
                    if (count == 0)
                        finishDialog.show(TikuTiNoSaveA.this, "提示", "确定要交卷吗？","取消","确认");
                    else
                        finishDialog.show(TikuTiNoSaveA.this, "提示", "还有" + count + "道题未作答，确定要交卷吗？","取消","确认");
                }
                break;
            case R.id.tv_title2_right://更多设置
                showMorePop();
                break;
            case R.id.tv_title2_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass handler here; leaving goes through the title
        // back button or the finish flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    // ---------viewpager----------------

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps the one-based title in step with the page and swaps the collect icon to the new
        // entry's is_collect state.
        tv_title.setText((arg0 + 1) + "/" + tis.size());
        if(tis == null || tis.size() <= arg0){
            return;
        }
        if ("1".equals(tis.get(arg0).getIs_collect())) {
            Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(null, drawable, null, null);
            tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(null, drawable, null, null);
            tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /*监听系统显示/隐藏虚拟按键*/
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int isNavigationBarShow = 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                isNavigationBarShow = Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0);
            } else {
                isNavigationBarShow = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            }

            ILog.d("onChange:898 " + isNavigationBarShow);
            ILog.d("onChange: " + isNavigationBarShow);
            isShowBottomBar = isNavigationBarShow;
            if (isNavigationBarShow == 1) {// “1”状态下
                if (pop_dati != null)
                    pop_dati.dismiss();
                pop_dati = null;
            } else {
                if (pop_dati != null)
                    pop_dati.dismiss();
                pop_dati = null;
            }
        }
    };

    /**
     * 注册监听，监听虚拟按键那一栏的变化
     */
    private void registerNavigationBarObserver() {
        // The setting is looked up in the same table the observer reads, so registration and reads
        // match on each API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"),
                    true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"),
                    true, mNavigationBarObserver);

        }
    }

    /**
     * Sends a report for the page currently shown, with the category 0 to 4 and the comment text,
     * and shows a short toast only when the server reports success.
     */
    private void findError(String text,int type){
        RequestParams params = new RequestParams();
        params.put("uid",SPManager.getUserId(this));
        params.put("questionid",""+tis.get(vp.getCurrentItem()).getId());
        params.put("type",type);
        params.put("_con",text);
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                BaseEntity e = JSON.parseObject(data, BaseEntity.class);
                if(e.isSuccess()){
                    ToastUtil.show(TikuTiNoSaveA.this,"提交成功",Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

}
