/*
 * Runs a daily-practice quiz screen. initView reads launch extras and theme preferences, then
 * posts a request for the day's questions. On success it builds an in-memory Record holding one
 * RecordTi per question, and initShow creates one NewDailyPracticeF page per question and starts
 * the one-second timer. The tis list and the record's RecordTi list are built in the same order,
 * so a pager position, an answer-card cell and a record entry all refer to the same question by
 * index. Bottom-bar buttons open the answer card, note, calculator, share, collect and theme
 * popups, and submitting runs finishDialog, then finishDati, then finishToNet, which uploads every
 * answer and opens a result screen. A ContentObserver on the navigation-bar setting tracks whether
 * that bar is shown, so the answer-card popup can be placed above it.
 */
package com.selvobex.new_tiku;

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
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.NewTikuBean;
import com.selvobex.entity.TKFinishReE;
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
import com.selvobex.view.CounterPopwindow;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一练
 */
public class NewDailyPractice extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Colour scheme: 0 selects the light palette and any other value the dark one. It is loaded
     * from SPManager in initView and changed by the sun and moon options in showMorePop.
     */
    public int dayState = 0;
    /**
     * Text-size choice: 0, 1 or 2, defaulting to 1. showMorePop highlights the option that matches
     * it, and its three size handlers set it.
     */
    public int sizeState = 1;
    /**
     * subjectId falls back to kumuId when the launch intent has no "subjectId" extra.
     */
    private long subjectId, kumuId;
    private int type, tikuType;
    private RelativeLayout rl_t, rl_set;
    private LinearLayout ll_dati;
    private String data, userid;
    private String title;
    private String new_subject_id;
    /**
     * id is sent as product_id in the question request and as examtestid or subjectid on submit.
     * recordid is sent as "_id" on submit and becomes the result record id when the server returns
     * code 1.
     */
    private Long id, recordid;
    private TextView tv_right, tv_tinum, tv_finish, tv_timer, tv_card, tv_note, tv_counter, tv_collect, tv_share, tv_left, tv_title;
    private View view_line, view_line2, view_line3, view_back;
    public NoScrollViewPager vp;
    public Record record;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * -1 means no starting page was chosen, so initShow stays on page 0 and reads the first
     * question's collect flag.
     */
    private int vpNum = -1;
    private PopupWindow findErrorP;
    /**
     * Filled by finishDati with one ErrorTi for each record entry whose ti_state is not 1.
     */
    public List<ErrorTi> errortis;
    /**
     * Questions returned by the server, in page order; every index-based lookup in this class
     * depends on that order.
     */
    public List<NewTikuBean.EntityBean.SectionInfoBean> tis;
    /**
     * true makes the timer count elapsed seconds upward; false makes it count down from the
     * "dotime" extra.
     */
    private boolean isAdd = true;
    Handler handler = new Handler();
    /**
     * Timer value in seconds; it is multiplied by 1000 wherever it is formatted as a time.
     */
    private int timem = 0;
    /**
     * Ticks once per second through handler. When counting down it stops reposting at 0 and shows
     * the one-button submit dialog. Example: dotime 3 shows 0:02, 0:01, 0:00 and then the dialog,
     * and the timer stays at 0:00.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdd) {
                timem++;
            } else {
                timem--;
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if (timem == 0) {
                    finishDialog.showOneBt(NewDailyPractice.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Submit confirmation: the right button runs finishDati; the left button does nothing, so the
     * quiz keeps running.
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
     * Exit confirmation: the left button finishes the activity without sending anything,
     * discarding the session; the right button does nothing.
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
     * Holds 2 until the navigation-bar observer first fires, then the observed setting value.
     * showTiCard picks the popup's bottom offset from it.
     */
    private int isShowBottomBar = 2; //当前是否显示底部虚拟活动按钮
    /*底部虚拟按钮的高度*/
    private int currentNavigationBarHeight1;
    /**
     * Measured once in initView; 0 makes showTiCard place the card flush with the bottom while
     * isShowBottomBar is still 2.
     */
    private int navigationBarHeightIfRoom;

    @Override
    public void initView() {
        setContentView(R.layout.a_tikuti);
        // Registered at the start so that the unregister call in onDestroy always has a matching
        // registration.
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);

        // A non-empty "kemu" string overrides the saved subject id; Long.valueOf throws
        // NumberFormatException if that string is not numeric.
        String kemu = getIntent().getStringExtra("kemu");
        if (TextUtils.isEmpty(kemu)) {
            kumuId = SPManager.getKemuId(this);
        } else {
            kumuId = Long.valueOf(kemu);
        }
        id = getIntent().getLongExtra("id", 0l);
        new_subject_id = getIntent().getStringExtra("new_subject_id");
        // The "id" extra is accepted either as a long or as a numeric string; a non-empty string
        // wins. Example: "id" = "42" gives id 42, while a long extra 42 with no string also gives
        // 42.
        String id_ = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id_)) {
            id = getIntent().getLongExtra("id", 0l);
        } else {
            id = Long.parseLong(id_);
        }
        type = getIntent().getIntExtra("type", 0);
        tikuType = getIntent().getIntExtra("tikuType", 0);
        data = getIntent().getStringExtra("data");
        recordid = getIntent().getLongExtra("recordid", 0l);
        title = getIntent().getStringExtra("title");
        // The long "dotime" extra is narrowed to int seconds; it is the starting value for both
        // count modes.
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
        // The same light and dark colours are repeated in the tv_sun and tv_moon handlers of
        // showMorePop, so a palette change has to be made in all three places.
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
        // The request starts last, so every view field is bound before the response callback uses
        // them.
        getDataFromTikuMoney();
    }

    /**
     * Any failed question request closes the screen, because there is nothing to display.
     */
    private void doOnFailed() {
        ToastUtil.show(this, "请求网络失败", 1);
        finish();
    }

    /**
     * Posts uid, a fixed type of 10, new_subject_id and product_id. On success the questions flow
     * into tis, then instantsDatabas, then initShow; a server error or empty result shows a toast
     * and finishes.
     */
    private void getDataFromTikuMoney() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("type", 10);
        params.put("new_subject_id", new_subject_id);
        params.put("product_id", id);
        HH.init(Address.DAILYPRACTICEQUESTION, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String response) {
                NewTikuBean entity = JSON.parseObject(response, NewTikuBean.class);
                if (entity.isSuccess()) {
                    // A missing entity or an empty section list closes the screen before any page
                    // or record is built.
                    if (entity.getEntity() == null || entity.getEntity().getSection_info().size() == 0) {
                        ToastUtil.show(NewDailyPractice.this, "未获取到题", 2);
                        finish();
                        return;
                    }
                    // Appends into the shared list that the pages, the answer card, collect and
                    // submit all read by index.
                    tis.addAll(entity.getEntity().getSection_info());
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(NewDailyPractice.this, entity.getMessage(), 1);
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
     * Builds the session Record in memory; nothing here stores it. Each RecordTi starts with an
     * empty user_key and ti_state 0, and ti_key holds the question's correct answer, so entry i
     * always matches question i of tis.
     */
    private void instantsDatabas(List<NewTikuBean.EntityBean.SectionInfoBean> tis) {
        record = new Record();
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(subjectId);
        record.setName(title);
        record.setType(type);
        record.setPoint_id(id);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        // Time starts at 0 here; the actual elapsed value is written by finishDati from timem.
        record.setDotime(0l);
        List<RecordTi> list = new ArrayList<RecordTi>();
        for (int i = 0; i < tis.size(); i++) {
            RecordTi recordTi = new RecordTi();
            recordTi.setRecord_id(record.getId());
            recordTi.setTi_id(tis.get(i).getId());
            recordTi.setUser_key("");
            recordTi.setTi_key(tis.get(i).getQuestionanswer());
            recordTi.setTi_state(0);
            list.add(recordTi);
        }
        record.setRecord_tis(list);
        // Pages are created only after record exists, so the card and finish buttons, which check
        // record != null, work from here on.
        initShow();
    }


    /**
     * Error-report popup: it dims the window while open, restores it on dismiss, and raises the
     * keyboard for the comment field.
     */
    private void showFindErrorP() {
        View inflate = View.inflate(this, R.layout.pop_tiku_finderror, null);
        TextView findError = (TextView) inflate.findViewById(R.id.tv_tiku_finderror_send);
        final EditText editText = (EditText) inflate.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(inflate);
        findErrorP.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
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
        // This second call replaces the mode set on the line before, so adjust-resize is the mode
        // in effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//弹出软键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        findError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is 0 when no option is checked, otherwise 1 to 4 for the first
                // checked button in order.
                int type = 0;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                }
                String content = editText.getText().toString();
                // An empty comment sends nothing, but the popup is still dismissed.
                if (!TextUtils.isEmpty(content)) {
                    findError(content, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Dims the whole window to 0.6 alpha for false and restores full opacity for true, giving
     * popups a backdrop.
     */
    private void ChangeColor(boolean a) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (a) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Creates one page per question, each carrying only its index in the "position" argument. It
     * then wires the pager, sets the collect icon, starts the timer and writes the page title.
     */
    public void initShow() {
        if (tis == null) ToastUtil.show(this, "题暂未上传", 2);
        if (tis == null) finish();
        NewDailyPracticeF tif;
        for (int i = 0; i < tis.size(); i++) {
            tif = new NewDailyPracticeF();
            Bundle b = new Bundle();
            b.putInt("position", i);
            tif.setArguments(b);
            fragmentList.add(tif);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // A limit of 1 keeps the pages on each side of the current one alive; that is why the
        // theme handlers refresh current±1.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // Only a flag of "1" switches the collect icon to green here; otherwise the layout's
        // default icon stays.
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            if ("1".equals(tis.get(vpNum).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        } else {
            if ("1".equals(tis.get(0).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        }
        // The timer starts only once questions are shown, and its first tick comes one second
        // later.
        handler.postDelayed(runnable, 1000);
        // Example: on the first page of 20 questions the title reads "1/20".
        tv_title.setText((vp.getCurrentItem() + 1) + "/" + tis.size());
    }


    /**
     * Slides the answer card down by its measured height minus the bar height, then dismisses it
     * when the animation ends so it stays visible while moving. Example: a 600px card over a 100px
     * bar slides 500px. It does nothing when no card is showing.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(widthMeasureSpec, heightMeasureSpec);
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
                            if (pop_dati != null)
                                pop_dati.dismiss();
                        }
                    });
        }
    }

    /**
     * The current answer-card popup and its content view; showTiCard replaces them on each call,
     * and the navigation-bar observer clears pop_dati.
     */
    private PopupWindow pop_dati;
    private View popview_dati;

    /**
     * Builds a fresh answer card each time, with view_back shown behind it as a tap-to-close
     * overlay and hidden again on dismiss.
     */
    public void showTiCard(List<RecordTi> recordTis) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(0xffffffff);
            view.setBackgroundColor(0xfff0f0f0);
        } else {
            view.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }
        ((RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gv = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // Cell i shows record entry i, which lines up with page i because both lists share the
        // question order.
        GridCardAdpt gridCardAdpt = new GridCardAdpt(recordTis, this);
        gv.setAdapter(gridCardAdpt);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Jumping the pager triggers onPageSelected, which updates the title and the
                // collect icon.
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });

        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the card takes neither focus nor outside touches, taps elsewhere land on
        // view_back, whose click calls closeTiCard.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(widthMeasureSpec, heightMeasureSpec);
        popview_dati.startAnimation(AnimationUtils.inY(NewDailyPractice.this,
                popview_dati.getMeasuredHeight()));
        // Offset choice: 2 (observer not yet fired) uses the current bar height only if the device
        // reported one; 0 uses the cached or freshly read height; any other value, such as 1,
        // places the card flush with the bottom.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                //获取当前距离底部的高度
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(NewDailyPractice.this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }

        } else if (isShowBottomBar == 0) {
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(NewDailyPractice.this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens the calculator popup over a dimmed window. It does nothing until pages exist.
     */
    private void showCounterPop() {
        if (fragmentList == null || fragmentList.size() == 0) return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        CounterPopwindow cp = new CounterPopwindow(this);
        cp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        cp.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cp.setOutsideTouchable(true);
        cp.setFocusable(true);
        cp.setBackgroundDrawable(new BitmapDrawable());
        cp.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        cp.noty();
    }

    /**
     * Stores the elapsed or remaining seconds and finish state 2. It adds an ErrorTi for each
     * entry whose ti_state is not 1, reading the answer and section from tis at the same index,
     * and then uploads with is_complete 2. Example: states 1, 0, 2 produce two ErrorTi entries.
     */
    public void finishDati() {
        record.setDotime(timem);
        record.setIs_finish(2);
        List<RecordTi> list = record.getRecord_tis();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTi_state() != 1) {
                ErrorTi errorTi = new ErrorTi();
                errorTi.setTi_id(list.get(i).getTi_id());
                errorTi.setUser_id(userid);
                errorTi.setTi_key(tis.get(i).getQuestionanswer());
                errorTi.setPoint_id(tis.get(i).getQuestionsectionid());
                errorTi.setUser_key(list.get(i).getUser_key() + "");
                errortis.add(errorTi);
            }
        }
        ILog.d("错题：" + errortis.toString());
        finishToNet(2);
    }


    /**
     * Sends every record entry as a JSON array of ArrayTiE values (question id, user answer,
     * correct answer), together with type, completion flag, formatted time, profession id and
     * recordid.
     */
    public void finishToNet(final int is_complete) {
        List<ArrayTiE> avs = new ArrayList<>();
        List<RecordTi> recordList = record.getRecord_tis();
        for (int i = 0; i < recordList.size(); i++) {
            ArrayTiE ai = new ArrayTiE(recordList.get(i).getTi_id(), recordList.get(i).getUser_key(), recordList.get(i).getTi_key());
            avs.add(ai);
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("is_complete", is_complete);
        params.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        params.put("professionid", SPManager.getTKProfessionId(this));
        // The field that carries id depends on type; a type in neither list and not equal to 6
        // sends neither examtestid nor subjectid.
        if (type == 18 || type == 17 || type == 16 || type == 25 || type == 27 || type == 28) {
            params.put("examtestid", id);
        }
        if (type == 19 || type == 1 || type == 2 || type == 3 || type == 26 || type == 15 || type == 14 || type == 13 || type == 29) {
            params.put("subjectid", id);
        }
        // Type 6 sends the saved subject id rather than id.
        if (type == 6) {
            params.put("subjectid", SPManager.getKemuId(this));
        }
        params.put("from", 1);
        params.put("_id", recordid);
        params.put("qrr", JSON.toJSON(avs).toString());
        HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                TKFinishReE entity = JSON.parseObject(response, TKFinishReE.class);
                // A response without an entity shows a toast and keeps the screen open, so the
                // user can submit again.
                if (entity.getEntity() == null) {
                    ToastUtil.show(NewDailyPractice.this, "交卷失败", 1);
                    return;
                }
                long ec = entity.getEntity().getCode();
                // Both task-reporting helpers run before the screen moves on.
                initData();
                initDatass();
                // Code 1 means the submitted recordid is used as the result id; any other code is
                // used as the id itself. Example: code 1 with recordid 77 opens result 77.
                if (ec == 1) {
                    ec = recordid;
                }
                // Only is_complete 2 opens a result screen; type 26 uses TikuManyFinishA and does
                // not pass type.
                if (is_complete == 2) {
                    if (type == 26) {
                        Intent intent = new Intent(NewDailyPractice.this, TikuManyFinishA.class);
                        intent.putExtra("recordid", ec);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewDailyPractice.this, TikuFinishA.class);
                        intent.putExtra("recordid", ec);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
                // Every response that has an entity closes the quiz, whether or not a result
                // screen was opened.
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Posts the same user_id params to TASKEXEC twice, with task_id 5 and 11; each response is
     * parsed but nothing happens with the result.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean entity = JSON.parseObject(response, TaskExecBean.class);
                if (entity.isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKEXEC + "&task_id=11", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean entity = JSON.parseObject(response, TaskExecBean.class);
                if (entity.isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Same pattern against TASKLIST, with task_id 3 and 7.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean entity = JSON.parseObject(response, TaskExecBean.class);
                if (entity.isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        HH.init(Address.TASKLIST + "&task_id=7", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean entity = JSON.parseObject(response, TaskExecBean.class);
                if (entity.isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * isC 1 adds the current question to collections and 2 removes it. Only a successful response
     * updates the local flag ("1" or "2") and the icon, and the question is read again from the
     * pager's position when the response arrives.
     */
    public void collectTi(final int isC) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        params.put("res", isC);
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                if (entity.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(NewDailyPractice.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(NewDailyPractice.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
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
     * Popup under the title's right button for text size and light or dark mode. It dims the
     * window until it is dismissed and does nothing until pages exist.
     */
    public void showMorePop() {
        if (fragmentList == null || fragmentList.size() == 0) return;
        WindowManager.LayoutParams lp = NewDailyPractice.this.getWindow().getAttributes();
        lp.alpha = 0.6f;
        NewDailyPractice.this.getWindow().setAttributes(lp);
        PopupWindow dayNightPop = new PopupWindow(this);
        View view = View.inflate(this, R.layout.pop_tiku_more, null);
        View view_l1 = view.findViewById(R.id.view_l1);
        View view_l2 = view.findViewById(R.id.view_l2);
        View view_l3 = view.findViewById(R.id.view_l3);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_pop_tikumore_text1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_pop_tikumore_text2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv_pop_tikumore_text3);
        ImageView iv_san = (ImageView) view.findViewById(R.id.iv_sanjiao);
        LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll_tiku_morepop1);
        LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll_tiku_morepop2);
        RelativeLayout ll3 = (RelativeLayout) view.findViewById(R.id.ll_tiku_morepop3);
        TextView tv_sun = (TextView) view.findViewById(R.id.tv_pop_tikumore_sun);
        TextView tv_moon = (TextView) view.findViewById(R.id.tv_pop_tikumore_moon);
        // The currently chosen size and mode options are drawn in green.
        if (sizeState == 0) {
            tv1.setTextColor(0xff00af6b);
        } else if (sizeState == 1) {
            tv2.setTextColor(0xff00af6b);
        } else {
            tv3.setTextColor(0xff00af6b);
        }
        if (dayState == 0) {
            tv_sun.setTextColor(0xff00af6b);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_son);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sun.setCompoundDrawables(drawable, null, null, null);
        } else {
            ll1.setBackgroundColor(0xff2d3134);
            ll2.setBackgroundColor(0xff2d3134);
            ll3.setBackgroundColor(0xff2d3134);
            tv_moon.setTextColor(0xff00af6b);
            iv_san.setImageResource(R.drawable.tiku_3jb);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_moom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_moon.setCompoundDrawables(drawable, null, null, null);
            view_l1.setBackgroundColor(0xff232528);
            view_l2.setBackgroundColor(0xff232528);
            view_l3.setBackgroundColor(0xff232528);
        }
        // Saves the light mode and refreshes the current page and its live neighbours, then
        // repaints the activity's own views with the light palette.
        tv_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayState = 0;
                SPManager.setTextColor(NewDailyPractice.this, 0);
                fragmentList.get(vp.getCurrentItem()).
                        noty();
                // The next page is refreshed only if the current one is not last, and the previous
                // one only if the current one is not first. Example: at index 4 of 5 pages, only
                // pages 4 and 3 are refreshed.
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).
                            noty();
                }
                if (vp.getCurrentItem() != 0) {
                    fragmentList.get(vp.getCurrentItem() - 1).
                            noty();
                }
                rl_t.setBackgroundColor(0xffffffff);
                ll_dati.setBackgroundColor(0xffffffff);
                rl_set.setBackgroundColor(0xffffffff);
                tv_tinum.setTextColor(0xff333333);
                view_line.setBackgroundColor(0xffeeeeee);
                view_line2.setBackgroundColor(0xfff6f6f6);
                view_line3.setBackgroundColor(0xfff6f6f6);
                tv_title.setTextColor(0xff333333);
                dayNightPop.dismiss();
            }
        });
        tv_moon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayState = 1;
                SPManager.setTextColor(NewDailyPractice.this, 1);
                fragmentList.get(vp.getCurrentItem()).
                        noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).
                            noty();
                }
                if (vp.getCurrentItem() != 0) {
                    fragmentList.get(vp.getCurrentItem() - 1).
                            noty();
                }
                rl_t.setBackgroundColor(0xff2d3134);
                ll_dati.setBackgroundColor(0xff2d3134);
                rl_set.setBackgroundColor(0xff232528);
                tv_tinum.setTextColor(0xff818181);
                view_line.setBackgroundColor(0xff232528);
                view_line2.setBackgroundColor(0xff131416);
                view_line3.setBackgroundColor(0xff131416);
                tv_title.setTextColor(0xffeeeeee);
                dayNightPop.dismiss();
            }
        });
        // Size changes refresh only the current page; the other pages are not refreshed here.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 0;
                SPManager.setTextSize(NewDailyPractice.this, 0);
                fragmentList.get(vp.getCurrentItem()).
                        noty();
                dayNightPop.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 1;
                SPManager.setTextSize(NewDailyPractice.this, 1);
                fragmentList.get(vp.getCurrentItem()).
                        noty();
                dayNightPop.dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 2;
                SPManager.setTextSize(NewDailyPractice.this, 2);
                fragmentList.get(vp.getCurrentItem()).
                        noty();
                dayNightPop.dismiss();
            }
        });
        dayNightPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = NewDailyPractice.this.getWindow().getAttributes();
                lp.alpha = 1f;
                NewDailyPractice.this.getWindow().setAttributes(lp);
            }
        });
        dayNightPop.setContentView(view);
        dayNightPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dayNightPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dayNightPop.setOutsideTouchable(true);
        dayNightPop.setFocusable(true);
        dayNightPop.setBackgroundDrawable(new BitmapDrawable());
        dayNightPop.showAsDropDown(tv_right, 0, 0);
    }

    /**
     * Sends an error report for the question on screen, with its category and comment text; a
     * toast appears only on success.
     */
    private void findError(String content, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("questionid", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("type", type);
        params.put("_con", content);
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                if (entity.isSuccess()) {
                    ToastUtil.show(NewDailyPractice.this, "提交成功", 0);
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
        // Routes these views' taps to onClick, which dispatches on the view id.
        ClickUtils.setClickListener(this, tv_card, tv_note, tv_counter, tv_collect,
                tv_share, tv_finish, view_back, tv_right, tv_left);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                closeTiCard();
                break;
            // The title back button asks for confirmation before discarding the session.
            case R.id.tv_title2_back://返回
                iDialog.show(this, "您确定退出吗", "退出将不保存本次做题记录", "确定",
                        "取消");
                break;
            case R.id.tv_title2_right:
                showMorePop();
                break;
            case R.id.tv_tikuti_card:
                // The card opens only after the record has been built from the question response.
                if (record != null) {
                    showTiCard(record.getRecord_tis());
                }
                break;
            case R.id.tv_tikuti_collect:
                // Toggles collection: a flag of "1" sends 2 (remove), any other value sends 1
                // (add).
                if (tis == null || tis.isEmpty()) break;
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_counter:
                showCounterPop();
                break;
            case R.id.tv_tikuti_note:
                Intent zhijieiIntent = new Intent(NewDailyPractice.this, TikuTakeNoteA.class);
                zhijieiIntent.putExtra("questionid", "" + tis.get(vp.getCurrentItem()).getId());
                startActivity(zhijieiIntent);
                break;
            case R.id.tv_tikuti_share:
                // The question id is added only when questions exist; the share request is posted
                // either way.
                RequestParams params = new RequestParams();
                if (tis != null && tis.size() > 0) {
                    params.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                }
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String response) {
                        AdvertE entity = JSON.parseObject(response, AdvertE.class);
                        if (entity.isSuccess()) {
                            new ShareUtils(NewDailyPractice.this).show(entity.getEntity().getUrl(), "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", entity.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(NewDailyPractice.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_finish://交卷
                // Counts entries with an empty user_key and names that count in the prompt.
                // Example: 2 blanks produce "还有2道题未作答…". Without a record or its list, the screen
                // simply closes.
                if (record != null) {
                    if (record.getRecord_tis() != null) {
                        int size = 0;
                        for (int i = 0; i < record.getRecord_tis().size(); i++) {
                            if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key())) {
                                size++;
                            }
                        }
                        if (size == 0) {
                            finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                        } else {
                            finishDialog.show(this, "提示", "还有" + size + "道题未作答，确定要交卷吗？", "取消", "确认");
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode,
                           KeyEvent event) {
        // Back shows the exit dialog, and super is not called for this key, so the activity does
        // not close until the dialog's left button is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "退出将不保存本次做题记录", "确定",
                    "取消");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Updates the title and sets the collect icon to collected or uncollected, so the icon follows
     * every page change.
     */
    @Override
    public void onPageSelected(int position) {
        tv_title.setText((position + 1) + "/" + tis.size());
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {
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

    }

    /**
     * Answer-card grid: the cell count comes from tis while the cells read recordTis, which works
     * because instantsDatabas builds both with the same length.
     */
    class GridCardAdpt extends BaseAdapter {
        Context context;
        List<RecordTi> recordTis;

        public GridCardAdpt(List<RecordTi> recordTis, Context context) {
            this.recordTis = recordTis;
            this.context = context;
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
        public int getCount() {
            return tis == null ? 0 : tis.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call rather than reusing convertView.
            View v = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            // An empty user_key gives the outlined green style (unanswered); an answered cell gets
            // the filled style, with text colour chosen by dayState.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0)
                    tv.setTextColor(0xffffffff);
                else
                    tv.setTextColor(0xff20282f);
            }
            // Cells are numbered from 1, so position 0 shows "1".
            tv.setText((position + 1) + "");
            return v;
        }

    }

    /**
     * Each resume moves the counter one step in its current direction without redrawing it; the
     * next tick shows the new value.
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

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the timer from touching views after the screen is gone;
        // the observer is unregistered as well.
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    /**
     * 注册导航栏监听
     */
    private void registerNavigationBarObserver() {
        // The setting is watched under Settings.System below API 21 and under Settings.Global
        // otherwise, matching where onChange reads it.
        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver().registerContentObserver(Settings.System
                            .getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global
                            .getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        }

    }

    /**
     * 侦听底部按钮是否隐藏
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        // Reads the setting (0 when absent) into isShowBottomBar and, in either case, dismisses
        // and drops any open answer card, so the next showTiCard builds one at the new offset.
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = 0;
            if (Build.VERSION.SDK_INT < 21) {
                navigationBarIsMin = Settings.System.getInt(NewDailyPractice.this.
                        getContentResolver(), "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(NewDailyPractice.this.
                        getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + navigationBarIsMin);
            ILog.d("onChange: " + navigationBarIsMin);
            isShowBottomBar = navigationBarIsMin;
            if (navigationBarIsMin == 1) {
                //导航键隐藏了
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                pop_dati = null;
            } else {
                //导航键显示了
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                pop_dati = null;
            }
        }
    };

}
