/*
 * Runs a timed practice session. Questions are fetched for the product and subject given in the
 * Intent, each becomes a pager page, answers are tracked in an in-memory Record, and submission
 * posts them and opens a results screen. initView reads extras and theme preferences, then
 * getDataFromTikuMoney loads the questions. Its callback calls instantsDatabas, which builds one
 * RecordTi per question and then calls initShow, which creates the pages and starts the one-second
 * timer. The lists tis and record.getRecord_tis() stay index-aligned, and the answer card, the
 * finish count and finishDati all depend on that.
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

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.NewTikuBean;
import com.selvobex.entity.Old_ArrayTiE;
import com.selvobex.entity.TKFinishReES;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuFinishA;
import com.selvobex.tiku.TikuManyFinishA;
import com.selvobex.tiku.TikuTakeNoteA;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.CounterPopwindow;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own pager listener, so onPageSelected can update the title counter and the collect
 * button whenever vp changes page.
 */
public class TiKuNewDailyPractice extends BaseActivity implements ViewPager.OnPageChangeListener{
    private TextView tv_left, tv_title, tv_right, tv_tinum;
    private RelativeLayout rl_t, rl_set;
    private LinearLayout ll_dati;
    private TextView tv_finish, tv_timer, tv_card, tv_note, tv_collect, tv_share;
    private View view_line, view_line2, view_line3, view_back;
    public NoScrollViewPager vp;
    /**
     * Questions in server order; index i here matches index i of record.getRecord_tis() and the
     * fragment created with position i in initShow.
     */
    public List<NewTikuBean.EntityBean.SectionInfoBean> tis;

    /**
     * 0 selects the light colours everywhere in this class, any other value the dark ones; loaded
     * from SPManager and rewritten by the sun and moon buttons.
     */
    public int dayState = 0;//白天模式
    /**
     * Set to 0, 1 or 2 by the three text options in showMorePop; only 0 and 1 are tested
     * explicitly, so any other value highlights the third option.
     */
    public int sizeState = 1;//默认中字体
    /**
     * When -1, initShow opens on the first question; otherwise it jumps to this index, which must
     * then be below tis.size().
     */
    private int vpNum = -1;//默认-1，否则跳转到该题
    private PopupWindow pop_dati;
    private View popview_dati;
    long kumuId;
    private Long id;//练习id
    private String new_subject_id, tiku_type, jj_type, jj_id;
    private Long recordid;//答题记录id
    private String title;//题目标题
    /**
     * Seconds, counted up or down depending on isAdd; seeded from the "dotime" extra, stepped by
     * runnable and onResume, and sent as cost_time on submit.
     */
    private int timem = 0;//计时器
    /**
     * Appended to by finishDati with each question whose ti_state is not 1, carrying both the
     * stored key and the user's answer.
     */
    public List<ErrorTi> errortis;//答错的题目id，用户key，题目key
    private boolean isAdd = true;//true为正计时，false为倒计时
    /**
     * Stays null until the question request succeeds; onClick tests it, so before loading the card
     * button does nothing and the finish button just closes the screen.
     */
    public Record record;
    private int type, tikuType;
    private long subjectId;
    private String userid, data;
    /**
     * One fragment per question, in the same order as tis; empty until initShow runs, which the
     * counter and theme popups test before opening.
     */
    private List<BaseFragment> fragmentList;//vp适配器
    private TiViewPageAdpt adpt;
    /**
     * Read once in initView; showTiCard treats 0 as no bar to clear while isShowBottomBar is still
     * 2.
     */
    private int navigationBarHeightIfRoom;
    /**
     * Cached bottom offset for the answer card; refreshed on every show while isShowBottomBar is
     * 2, fetched only when still 0 while isShowBottomBar is 0.
     */
    private int currentNavigationBarHeight1;
    /**
     * Created on the thread that builds the activity, so runnable and its view updates run on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Ticks once per second after initShow posts it. Counting up, it increments and redraws.
     * Counting down, it stops rescheduling once timem reaches exactly 0 and asks for submission;
     * e.g. from 3 it shows 2, 1, 0, then the one-button dialog, with no further ticks.
     */
    Runnable runnable = new Runnable() {//计时器的计时实现
        @Override
        public void run() {
            if (isAdd) {
                timem++;
            } else {
                timem--;
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if (timem == 0) {
                    finishDialog.showOneBt(TiKuNewDailyPractice.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            // Reposting keeps the tick going; onDestroy removes this runnable, so no tick touches
            // the views after the activity is destroyed.
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * Submit confirmation used by the finish button and by the countdown; rightButton submits
     * through finishDati, leftButton has no action.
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
     * Exit confirmation for the back arrow and the BACK key; leftButton closes the activity
     * without submitting anything, rightButton has no action.
     */
    private IDialog iDialog = new IDialog() {
        @Override
        public void leftButton() {
            finish();
        }

        @Override
        public void rightButton() {
        }
    };

    /**
     * Replaced by a new popup on each showFindErrorP call; the send button dismisses it whether or
     * not a report was sent.
     */
    private PopupWindow findErrorP;


    @Override
    public void initView() {
        setContentView(R.layout.a_tikuti);

        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);

        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        // A non-empty "kemu" String extra overrides the stored subject id; Long.valueOf throws
        // NumberFormatException if it is not a number.
        String kemu = getIntent().getStringExtra("kemu");
        if (TextUtils.isEmpty(kemu)) {
            kumuId = SPManager.getKemuId(this);
        } else {
            kumuId = Long.valueOf(kemu);
        }
        id = getIntent().getLongExtra("id", 0);
        new_subject_id = getIntent().getStringExtra("new_subject_id");
        tiku_type = getIntent().getStringExtra("tiku_type");
        jj_type = getIntent().getStringExtra("jj_type");
        jj_id = getIntent().getStringExtra("jj_id");

        // The id may arrive as a String or as a long extra: getStringExtra returns null when the
        // stored value is a long, so the long read is used then; a non-numeric String makes
        // parseLong throw.
        String ids = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(ids)) {
            id = getIntent().getLongExtra("id", 0);
        } else {
            id = Long.parseLong(ids);
        }


        type = getIntent().getIntExtra("type", 0);
        tikuType = getIntent().getIntExtra("tikuType", 0);
        data = getIntent().getStringExtra("data");
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        // dotime arrives as a long and is narrowed to int seconds; with isAdd false it is the
        // countdown's starting value.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // Falls back to the subject id resolved above when no "subjectId" extra is present.
        subjectId = getIntent().getLongExtra("subjectId", kumuId);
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

        // Same light and dark colour sets that the sun and moon buttons in showMorePop apply, so a
        // colour change here should be mirrored there.
        if (this.dayState == 0) {
            rl_t.setBackgroundColor(Color.WHITE);
            ll_dati.setBackgroundColor(Color.WHITE);
            rl_set.setBackgroundColor(Color.WHITE);
            tv_tinum.setTextColor(0xff333333);
            view_line.setBackgroundColor(0xffEEEEEE);
            view_line2.setBackgroundColor(0xffF6F6F6);
            view_line3.setBackgroundColor(0xffF6F6F6);
            tv_title.setTextColor(0xff333333);
        } else {
            rl_t.setBackgroundColor(0xff2D3134);
            ll_dati.setBackgroundColor(0xff2D3134);
            rl_set.setBackgroundColor(0xff232528);
            tv_tinum.setTextColor(0xff818181);
            view_line.setBackgroundColor(0xff232528);
            view_line2.setBackgroundColor(0xff131416);
            view_line3.setBackgroundColor(0xff131416);
            tv_title.setTextColor(0xffEEEEEE);
        }
        // Started only after every view is found, since the success path ends in initShow, which
        // uses vp, tv_collect and tv_title.
        getDataFromTikuMoney();

        //友盟统计
        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(this));
        map.put("laiyuan", "mryl");
        // Analytics event 38 with the profession id and the "mryl" source tag; events 39 and 40
        // later in this class send the same map shape.
        UMengUtils.onEventObject(this, 38, map);

    }

    /**
     * A failed question request leaves nothing to show, so the screen closes right after the
     * toast.
     */
    private void doOnFailed() {
        ToastUtil.show(this, "请求网络失败", 1);
        finish();
    }

    /**
     * 从题库获取题目
     */
    private void getDataFromTikuMoney() {
        RequestParams par = new RequestParams();
        par.put("uid", SPManager.getUserId(this));
        // type is fixed to 10 for loading, while the submit request in finishToNet sends jj_type
        // instead.
        par.put("type", 10);
        par.put("new_subject_id", new_subject_id);
        par.put("product_id", id);
        HH.init(Address.DAILYPRACTICEQUESTION, par).
            call(new EntityHttpResponseHandler(this, true) {
                @Override
                public void callBack(String obj) {
                    // Three outcomes: success with at least one question appends them and builds
                    // the record; success with no entity or an empty list, or a failure flag,
                    // shows a toast and closes the screen.
                    NewTikuBean tiku = JSON.parseObject(obj, NewTikuBean.class);
                    if (tiku.isSuccess()) {
                        if (tiku.getEntity() == null || tiku.getEntity().getSection_info().size() == 0) {
                            ToastUtil.show(TiKuNewDailyPractice.this, "未获取到题", 2);
                            finish();
                            return;
                        }
                        // addAll keeps the server order, which fixes each question's index for the
                        // pager, the record and the answer card.
                        tis.addAll(tiku.getEntity().getSection_info());
                        ILog.d("--hou--" + tis.size());
                        // Passes the field itself, so the parameter inside instantsDatabas is the
                        // same list as this.tis.
                        instantsDatabas(tis);
                    } else {
                        ToastUtil.show(TiKuNewDailyPractice.this, tiku.getMessage(), 1);
                        finish();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String obj, Throwable e) {
                    super.onFailure(statusCode, headers, obj, e);
                    doOnFailed();
                }
            }).post();
    }


    //初始化答题记录
    private void instantsDatabas(List<NewTikuBean.EntityBean.SectionInfoBean> tis) {
        record = new Record();
        // Long.valueOf throws NumberFormatException if the stored profession id is not numeric.
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(subjectId);
        record.setName(title);
        record.setType(type);
        record.setPoint_id(id);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        // dotime starts at 0 here; finishDati later copies timem into it.
        record.setDotime(0);
        List<RecordTi> record_tis = new ArrayList<>();
        for (int s = 0; s < tis.size(); s++) {
            RecordTi recordTi = new RecordTi();
            recordTi.setRecord_id(record.getId());
            recordTi.setTi_id(tis.get(s).getId());
            recordTi.setUser_key("");
            recordTi.setTi_key(tis.get(s).getQuestionanswer());
            recordTi.setTi_state(0);
            record_tis.add(recordTi);
        }
        record.setRecord_tis(record_tis);

        initShow();
    }


    //纠错弹窗
    private void showFindErrorP() {
        View popview = View.inflate(this, R.layout.pop_tiku_finderror, null);
        TextView tv_send = popview.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_comment = popview.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rdBtn1 = popview.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rdBtn2 = popview.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rdBtn3 = popview.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rdBtn4 = popview.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(popview);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // Dims the activity to 0.6 alpha; the dismiss listener below restores full opacity however
        // the popup closes.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A non-null background lets the outside-touch and focus settings dismiss the popup on a
        // tap outside it.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //切换软键盘的开启与关闭状态
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio buttons are tested in order, so the first checked one wins; with none
                // checked the report type stays 0.
                int type = 0;
                if (rdBtn1.isChecked()) {
                    type = 1;
                } else if (rdBtn2.isChecked()) {
                    type = 2;
                } else if (rdBtn3.isChecked()) {
                    type = 3;
                } else if (rdBtn4.isChecked()) {
                    type = 4;
                }
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup still closes.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * true restores full window opacity, false dims it to 0.6; used to shade the screen behind the
     * error popup.
     */
    private void ChangeColor(boolean change) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (change) {
            params.alpha = 1f;
        } else {
            params.alpha = 0.6f;
        }
        window.setAttributes(params);
    }


    //vp设置
    public void initShow() {
        if (tis == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
        }
        for (int i = 0; i < tis.size(); i++) {
            NewDailyPracticeF tkf = new NewDailyPracticeF();
            Bundle bun = new Bundle();
            bun.putInt("position", i);
            tkf.setArguments(bun);
            fragmentList.add(tkf);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Limit 1 keeps the pages on either side of the current one alive, which is why the theme
        // buttons also refresh the neighbouring fragments.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // Only the collected look is applied here; an uncollected start page keeps the layout's
        // default button, and onPageSelected sets both looks on later page changes.
        if (vpNum != -1) {//跳转到指定题
            vp.setCurrentItem(vpNum);
            if ("1".equals(this.tis.get(vpNum).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        } else {
            if ("1".equals(this.tis.get(0).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        }
        // The first tick comes one second after loading; runnable then reposts itself every
        // second.
        handler.postDelayed(runnable, 1000);
        // Position over total, e.g. 1/20 for the first of twenty questions.
        tv_title.setText((vp.getCurrentItem() + 1) + "/" + tis.size());
    }

    //关闭答题卡
    public void closeTiCard() {
        if (pop_dati != null) {
            if (pop_dati.isShowing()) {
                // Measuring with UNSPECIFIED specs yields the content's natural height, used for
                // the slide distance.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                popview_dati.measure(w, h);

                // Slide distance is the card height minus the bottom bar height, e.g. a 600px card
                // over a 120px bar moves 480px.
                popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
                popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // pop_dati is checked again because the navigation-bar observer can
                        // dismiss it and set it to null before the animation ends.
                        if (pop_dati != null)
                            pop_dati.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }


    //展示答题卡
    public void showTiCard(List<RecordTi> record_tis) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(Color.WHITE);
            view_line.setBackgroundColor(0xfff0f0f0);
        } else {
            view_line.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2D3134);
        }
        RelativeLayout rl_ticard_back = popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_ticard_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView grid = (GridView) popview_dati.findViewById(R.id.grid_pop_card);

        // record_tis supplies each cell's answered state while tis supplies the count; both come
        // from instantsDatabas with equal length.
        grid.setAdapter(new GridCardAdpt(record_tis, this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);

        // Slides in over a distance equal to its own measured height.
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));

        // Bottom offset by bar state: 2 is the starting value before the observer fires; 2 and 0
        // lift the card by the current bar height (2 only when initView found a bar height), and
        // any other value, such as 1, places it flush at the bottom.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {
            // Fetched only while the cache is 0; later shows in this state reuse it.
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    //计数器
    private TextView tv_counter;

    /**
     * Does nothing until questions have loaded; otherwise dims the window to 0.6, shows
     * CounterPopwindow at the bottom, calls its noty(), and restores full opacity on dismiss.
     */
    private void showCounterPop() {
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.6f;
        this.getWindow().setAttributes(params);
        CounterPopwindow popwindow = new CounterPopwindow(this);
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = TiKuNewDailyPractice.this.getWindow().getAttributes();
                params.alpha = 1f;
                TiKuNewDailyPractice.this.getWindow().setAttributes(params);
            }
        });
        popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        popwindow.noty();
    }


    //完成答题按钮
    public void finishDati() {
        record.setDotime(timem);
        record.setIs_finish(2);//完成
        List<RecordTi> lists = record.getRecord_tis();
        for (int r = 0; r < lists.size(); r++) {
            // Index r is used for both lists, relying on record_tis and tis having been built in
            // the same order.
            if (lists.get(r).getTi_state() != 1) {
                ErrorTi errorTi = new ErrorTi();
                errorTi.setTi_id(lists.get(r).getTi_id());
                errorTi.setUser_id(userid);
                errorTi.setTi_key(tis.get(r).getQuestionanswer());
                errorTi.setPoint_id(tis.get(r).getQuestionsectionid());
                errorTi.setUser_key(lists.get(r).getUser_key() + "");
                errortis.add(errorTi);
            }
        }
        ILog.d("错题：" + errortis.toString());
        //友盟统计
        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(this));
        map.put("laiyuan", "mryl");
        UMengUtils.onEventObject(this, 39, map);
        finishToNet(2);
    }

    /**
     * @param is_complete 2为答题完成
     */
    public void finishToNet(int is_complete) {
        // question_info becomes a JSON array with one entry per question, holding its id, the
        // user's answer and the stored key, in record order.
        List<Old_ArrayTiE> ti = new ArrayList<>();
        List<RecordTi> ts = record.getRecord_tis();

        for (int z = 0; z < ts.size(); z++) {
            ti.add(new Old_ArrayTiE(ts.get(z).getTi_id(), ts.get(z).getUser_key(), ts.get(z).getTi_key()));

        }

        RequestParams par = new RequestParams();
        par.put("type", jj_type);
        // Seconds are turned into milliseconds for the formatter, e.g. 125 seconds becomes
        // allms2HMS(125000).
        par.put("cost_time", FormatUtils.allms2HMS(timem * 1000));
        par.put("product_id", jj_id);
        par.put("source", 3);
        par.put("new_subject_id", new_subject_id);
        par.put("profession_id", SPManager.getTKProfessionId(this));
        // Which extra id goes out depends on the Intent's type: these values add examtestid, the
        // next two checks add the stored subject id, and other types send neither.
        if (type == 18 || type == 17 || type == 16 || type == 25 || type == 27 || type == 28) {
            par.put("examtestid", id);
        }
        if (type == 19 || type == 1 || type == 2 || type == 3 || type == 26 || type == 15 || type == 14 || type == 13 || type == 29) {
            par.put("subject_id", SPManager.getKemuId(this));
        }
        if (type == 6) {
            par.put("subject_id", SPManager.getKemuId(this));
        }
        par.put("question_info", JSON.toJSON(ti).toString());//提交的问题信息，有题id及答案
        HH.init(Address.SUBMITANSWER, par).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String obj) {
                TKFinishReES entity = JSON.parseObject(obj, TKFinishReES.class);
                long aLong = entity.getCode();

                initData();
                initDatass();
                // A code of 1 is replaced with the "recordid" extra; this value is only passed on
                // to TikuManyFinishA.
                if (aLong == 1) {
                    aLong = recordid;
                }
                if (is_complete == 2) {
                    if (type == 26) {
                        Intent intent = new Intent(TiKuNewDailyPractice.this, TikuManyFinishA.class);
                        intent.putExtra("recordid", aLong);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TiKuNewDailyPractice.this, TikuFinishA.class);
                        intent.putExtra("new_subject_id", new_subject_id);
                        // Integer.valueOf throws NumberFormatException when jj_type is null or not
                        // numeric.
                        intent.putExtra("type", Integer.valueOf(jj_type));
                        // The results screen gets the practice_record_id from the submit response
                        // rather than aLong.
                        intent.putExtra("id", entity.getEntity().getPractice_record_id());
                        intent.putExtra("product_id", jj_id);
                        intent.putExtra("tiku_type",tiku_type);
                        startActivity(intent);
                    }

                }
                finish();
            }
        }).post();
    }

    /**
     * Two requests with task_id 5 and 11 appended to the TASKEXEC address, sharing one params
     * object; responses are parsed but no field of this class changes.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).
            call(new EntityHttpResponseHandler(this, false) {
                @Override
                public void callBack(String obj) {
                    TaskExecBean taskExecBean = JSON.parseObject(obj, TaskExecBean.class);
                    if (taskExecBean.isSuccess()) {

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();

        HH.init(Address.TASKEXEC + "&task_id=11", params).
            call(new EntityHttpResponseHandler(this, false) {
                @Override
                public void callBack(String obj) {
                    TaskExecBean taskExecBean = JSON.parseObject(obj, TaskExecBean.class);
                    if (taskExecBean.isSuccess()) {

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
    }


    /**
     * Same pattern as initData against the TASKLIST address, with task_id 3 and 7.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).
            call(new EntityHttpResponseHandler(this, false) {
                @Override
                public void callBack(String obj) {
                    TaskExecBean taskExecBean = JSON.parseObject(obj, TaskExecBean.class);
                    if (taskExecBean.isSuccess()) {

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();

        HH.init(Address.TASKLIST + "&task_id=7", params).
            call(new EntityHttpResponseHandler(this, false) {
                @Override
                public void callBack(String obj) {
                    TaskExecBean taskExecBean = JSON.parseObject(obj, TaskExecBean.class);
                    if (taskExecBean.isSuccess()) {

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            }).post();
    }

    /**
     * isC is 1 to collect and 2 to remove, matching the is_collect values written back on success.
     * The question id is read when the request is built, while the success handler updates
     * whichever question the pager shows when the response arrives.
     */
    public void collectTi(final int isC) {
        RequestParams par = new RequestParams();
        par.put("user_id", SPManager.getUserId(this));
        par.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        par.put("new_subject_id", new_subject_id);
        par.put("type", tiku_type);
        par.put("status", isC);
        HH.init(Address.QUESTIONCOLLECT, par).
            call(new EntityHttpResponseHandler(this, false) {
                @Override
                public void callBack(String obj) {
                    BaseEntity e = JSON.parseObject(obj, BaseEntity.class);
                    if (e.isSuccess()) {
                        if (isC == 1) {
                            ToastUtil.showCollect(TiKuNewDailyPractice.this, "收藏成功", 1);
                            TiKuNewDailyPractice.this.tis.get(TiKuNewDailyPractice.this.vp.getCurrentItem()).setIs_collect("1");
                            Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collect.setCompoundDrawables(null, drawable, null, null);
                            tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                        } else {
                            ToastUtil.showCollect(TiKuNewDailyPractice.this, "收藏取消", 0);
                            TiKuNewDailyPractice.this.tis.get(TiKuNewDailyPractice.this.vp.getCurrentItem()).setIs_collect("2");
                            Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collect.setCompoundDrawables(null, drawable, null, null);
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
     * 日夜间，字体大小
     */
    public void showMorePop() {
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.6f;
        this.getWindow().setAttributes(params);
        final PopupWindow morePop = new PopupWindow(this);
        View view = View.inflate(this, R.layout.pop_tiku_more, null);
        View view_l1 = view.findViewById(R.id.view_l1);
        View view_l2 = view.findViewById(R.id.view_l2);
        View view_l3 = view.findViewById(R.id.view_l3);
        TextView tv_text1 = view.findViewById(R.id.tv_pop_tikumore_text1);
        TextView tv_text2 = view.findViewById(R.id.tv_pop_tikumore_text2);
        TextView tv_text3 = view.findViewById(R.id.tv_pop_tikumore_text3);
        ImageView iv_sanjiao = view.findViewById(R.id.iv_sanjiao);
        LinearLayout ll_tiku_morepop1 = view.findViewById(R.id.ll_tiku_morepop1);
        LinearLayout ll_tiku_morepop2 = view.findViewById(R.id.ll_tiku_morepop2);
        RelativeLayout ll_tiku_morepop3 = view.findViewById(R.id.ll_tiku_morepop3);
        TextView tv_sun = view.findViewById(R.id.tv_pop_tikumore_sun);
        TextView tv_moon = view.findViewById(R.id.tv_pop_tikumore_moon);
        if (sizeState == 0) {
            tv_text1.setTextColor(0xff00af6b);
        } else if (sizeState == 1) {
            tv_text2.setTextColor(0xff00af6b);
        } else {
            tv_text3.setTextColor(0xff00af6b);
        }
        if (dayState == 0) {
            tv_sun.setTextColor(0xff00af6b);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_son);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sun.setCompoundDrawables(drawable, null, null, null);
        } else {
            ll_tiku_morepop1.setBackgroundColor(0xff2D3134);
            ll_tiku_morepop2.setBackgroundColor(0xff2D3134);
            ll_tiku_morepop3.setBackgroundColor(0xff2D3134);
            tv_moon.setTextColor(0xff00af6b);
            iv_sanjiao.setImageResource(R.drawable.tiku_3jb);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_moom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_moon.setCompoundDrawables(drawable, null, null, null);
            view_l1.setBackgroundColor(0xff232528);
            view_l2.setBackgroundColor(0xff232528);
            view_l3.setBackgroundColor(0xff232528);
        }
        tv_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayState = 0;
                SPManager.setTextColor(TiKuNewDailyPractice.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                // Refreshes the next page unless the current one is last, e.g. at index 4 of 5
                // pages there is no index 5.
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                // Refreshes the previous page unless the current one is the first.
                if (vp.getCurrentItem() != 0) {
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(Color.WHITE);
                ll_dati.setBackgroundColor(Color.WHITE);
                rl_set.setBackgroundColor(Color.WHITE);
                tv_tinum.setTextColor(0xff333333);
                view_line.setBackgroundColor(0xffEEEEEE);
                view_line2.setBackgroundColor(0xffF6F6F6);
                view_line3.setBackgroundColor(0xffF6F6F6);
                tv_title.setTextColor(0xff333333);
                morePop.dismiss();
            }
        });
        tv_moon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayState = 1;
                SPManager.setTextColor(TiKuNewDailyPractice.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                if (vp.getCurrentItem() != 0) {
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(0xff2D3134);
                ll_dati.setBackgroundColor(0xff2D3134);
                rl_set.setBackgroundColor(0xff232528);
                tv_tinum.setTextColor(0xff818181);
                view_line.setBackgroundColor(0xff232528);
                view_line2.setBackgroundColor(0xff131416);
                view_line3.setBackgroundColor(0xff131416);
                tv_title.setTextColor(0xffEEEEEE);
                morePop.dismiss();
            }
        });
        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 0;
                SPManager.setTextSize(TiKuNewDailyPractice.this, 0);
                // Text size changes refresh only the current page.
                fragmentList.get(vp.getCurrentItem()).noty();
                morePop.dismiss();
            }
        });
        tv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 1;
                SPManager.setTextSize(TiKuNewDailyPractice.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                morePop.dismiss();
            }
        });
        tv_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 2;
                SPManager.setTextSize(TiKuNewDailyPractice.this, 2);
                fragmentList.get(vp.getCurrentItem()).noty();
                morePop.dismiss();
            }
        });
        // Restores the opacity dimmed at the top of this method, however the popup is dismissed.
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = TiKuNewDailyPractice.this.getWindow().getAttributes();
                params.alpha = 1f;
                TiKuNewDailyPractice.this.getWindow().setAttributes(params);
            }
        });
        morePop.setContentView(view);
        morePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePop.setOutsideTouchable(true);
        morePop.setFocusable(true);
        morePop.setBackgroundDrawable(new BitmapDrawable());
        morePop.showAsDropDown(tv_right, 0, 0);
    }

    /**
     * Sends the report for the question the pager currently shows, with type 0 to 4 from the radio
     * buttons and the free-text comment; a toast confirms success.
     */
    private void findError(String comment, int t) {
        RequestParams par = new RequestParams();
        par.put("uid", SPManager.getUserId(this));
        par.put("questionid", "" + tis.get(vp.getCurrentItem()).getId());
        par.put("type", t);
        par.put("_con", comment);

        HH.init(Address.TKFINDERROR, par).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String obj) {
                BaseEntity entity = JSON.parseObject(obj, BaseEntity.class);
                if (entity.isSuccess()) {
                    ToastUtil.show(TiKuNewDailyPractice.this, "提交成功", 0);
                } else {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // All nine clickable views route to onClick below.
        ClickUtils.setClickListener(this, tv_card, tv_note, tv_counter, tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                // Confirming exit closes the screen without submitting the attempt.
                iDialog.show(this, "您确定退出吗", "退出将不保存本次做题记录", "确定", "取消");
                break;
            case R.id.tv_tikuti_counter:
                showCounterPop();
                break;
            case R.id.tv_tikuti_card:
                // record is null until questions load, so the card cannot open before then.
                if (record != null) {
                    showTiCard(record.getRecord_tis());
                }
                break;
            case R.id.tv_tikuti_note:
                Intent intent1 = new Intent(this, TikuTakeNoteA.class);
                intent1.putExtra("questionid", "" + tis.get(vp.getCurrentItem()).getId());
                startActivity(intent1);
                break;
            case R.id.tv_tikuti_collect:
                // A current is_collect of "1" sends 2 to remove; any other value sends 1 to
                // collect.
                if (tis == null || tis.isEmpty()) break;
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_share:
                RequestParams par = new RequestParams();
                // With no questions loaded the share request goes out without a question id.
                if (tis != null && tis.size() > 0) {
                    par.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                }
                HH.init(Address.TKSHARE, par).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String obj) {
                        AdvertE be = JSON.parseObject(obj, AdvertE.class);
                        if (be.isSuccess()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("zhuanye", SPManager.getProfessionId(TiKuNewDailyPractice.this));
                            map.put("laiyuan", "mryl");
                            UMengUtils.onEventObject(TiKuNewDailyPractice.this, 40, map);
                            new ShareUtils(TiKuNewDailyPractice.this).show(be.getEntity().getUrl(),
                                "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", be.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TiKuNewDailyPractice.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.tv_title2_right:
                showMorePop();
                break;
            case R.id.tv_tikuti_finish:
                if (record != null) {
                    if (record.getRecord_tis() != null) {
                        // Counts unanswered questions by empty user_key for the confirmation text,
                        // e.g. 3 empty of 20 gives a message naming 3 unanswered.
                        int nonum = 0;
                        for (int i = 0; i < record.getRecord_tis().size(); i++) {
                            if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key())) {
                                nonum++;
                            }
                        }
                        if (nonum == 0) {
                            finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                        } else {
                            finishDialog.show(this, "提示", "还有" + nonum + "道题未作答，确定要交卷吗？", "取消", "确认");
                        }
                    } else {
                        // Without answer entries there is nothing to submit, so the screen simply
                        // closes.
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.view_back:
                closeTiCard();
                break;
        }
    }

    /**
     * Starts at 2; after the observer's first onChange it mirrors the "navigationbar_is_min"
     * setting, read with a default of 0.
     */
    private int isShowBottomBar = 2;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private ContentObserver mNavigationBarObserver;

    /**
     * BACK shows the exit dialog and returns without calling super, so Activity's default key-up
     * handling, which would call onBackPressed, does not run; other keys go to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "退出将不保存本次做题记录", "确定", "取消");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 页面切换事件，可以根据pos更新选项卡
     */
    @Override
    public void onPageSelected(int pos) {
        tv_title.setText((pos + 1) + "/" + tis.size());
        if (tis != null && tis.size() > pos) {
            if ("1".equals(this.tis.get(pos).getIs_collect())) {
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
    public void onPageScrollStateChanged(int arg0) {

    }

    //答题卡适配器
    class GridCardAdpt extends BaseAdapter {
        Context context;
        List<RecordTi> recordTis;

        public GridCardAdpt(List<RecordTi> recordTis, Context context) {
            this.recordTis = recordTis;
            this.context = context;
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

        /**
         * Inflates a fresh cell on every call rather than reusing convertView; an empty user_key
         * gives the unselected style with green text, otherwise the selected style with a text
         * colour chosen by dayState.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv = convertView.findViewById(R.id.tv_item_doti_abc);
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0) {
                    tv.setTextColor(0xffffffff);
                } else {
                    tv.setTextColor(0xff20282f);
                }
            }
            // Cells are numbered from 1, matching the title counter.
            tv.setText((position + 1) + "");
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAdd) {
            timem++;
        } else {
            timem--;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    /**
     * Watches the "navigationbar_is_min" setting, through Settings.System below API 21 and
     * Settings.Global from 21 on. Each change stores the new value in isShowBottomBar and
     * dismisses and drops the answer card, so the next showTiCard builds a new one with the offset
     * for the new state. The observer's Handler is created on the calling thread, so onChange is
     * delivered there.
     */
    private void registerNavigationBarObserver() {
        mNavigationBarObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                int isMin = 0;
                if (Build.VERSION.SDK_INT < 21) {
                    isMin = Settings.System.getInt(
                        getContentResolver(),
                        "navigationbar_is_min", 0);
                } else {
                    isMin = Settings.Global.getInt(
                        getContentResolver(),
                        "navigationbar_is_min", 0);
                }
                ILog.d("onChange:898 " + isMin);
                ILog.d("onChange: " + isMin);
                isShowBottomBar = isMin;
                if (isMin == 1) {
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

        // notifyForDescendants true also reports changes under descendant URIs of the setting.
        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                ("navigationbar_is_min"), true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor
                ("navigationbar_is_min"), true, mNavigationBarObserver);
        }
    }
}
