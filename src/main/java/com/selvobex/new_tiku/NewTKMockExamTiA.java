/*
 * Runs a timed mock exam screen. initView reads the intent extras and fetches the question list
 * from one of two endpoints, picked by type. instantsDatabas then builds a Record holding one
 * RecordTi per question, and initShow creates one pager page per question and starts a one-second
 * countdown. The answer card popup draws one numbered cell per question, marked by whether its
 * user_key is empty, and tapping a cell jumps to that page. The back button, the hardware back
 * key, the finish button and the expiring timer all open finishDialog, whose confirm button posts
 * every question's id, user answer and correct answer. A settings observer tracks whether the
 * navigation bar is hidden and dismisses the card, because the card's bottom offset depends on
 * that state.
 */
package com.selvobex.new_tiku;

import android.content.Context;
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
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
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
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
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

public class NewTKMockExamTiA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Settings key watched by mNavigationBarObserver and read again in its onChange. The same key
     * is looked up in Settings.System below API 21 and in Settings.Global from API 21 on.
     */
    private static final String NAVIGATION_BAR = "navigationbar_is_min";
    /**
     * Never assigned in this class, so it stays 0 and only serves as the fallback when the intent
     * has no "subjectId" extra.
     */
    long kumuId;//科目id
    private TextView tv_title, tv_left, tv_right, tv_tinum, tv_timer, tv_finish, tv_card, tv_note, tv_collect, tv_share, tv_counter;
    private RelativeLayout rl_t, rl_set;
    private LinearLayout ll_dati;
    private List<BaseFragment> fragmentList;
    /**
     * Holds the questions in server order. Page i of vp, cell i of the answer card and entry i of
     * record's record_tis all refer to tis.get(i).
     */
    public List<Ti> tis;
    public List<ErrorTi> errortis;
    private PopupWindow pop_dati;
    private View popview_dati, view_back, view_line, view_line2, view_line3;
    private TiViewPageAdpt adpt;
    public NoScrollViewPager vp;
    /**
     * Stays null until a fetch succeeds. The finish and card buttons check it before use, so
     * pressing them early closes the screen or does nothing.
     */
    public Record record;
    /**
     * A value of -1 means no starting page was requested. It is only set here, so initShow reads
     * the collect flag of question 0.
     */
    private int vpNum = -1;
    /**
     * A value of 36 selects the simulation-section endpoint in initView. The value is also stored
     * in the record and sent on submission, where it decides whether subjectid is included.
     */
    private int type;//来源类型
    /**
     * id comes from the "id" extra. It is stored as the record's point_id and sent as subjectid
     * for the listed types in finishToNet.
     */
    private Long recordid, id;
    /**
     * Sent both when fetching the questions for the non-36 path and when submitting.
     */
    private int is_make_up;

    /**
     * Posted as exam_section_id for type 36 and as simulate_exam_id otherwise.
     */
    private String simulate_exam_id;

    @Override
    public void initView() {

        setContentView(R.layout.a_tikuti);
        // Keeps the display awake while the countdown runs, so the screen does not dim during a
        // long exam.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //防止页面变暗，锁定屏幕
        // The observer is registered before any data arrives, and onDestroy unregisters it.
        registerNavigationBarObserver();
        // A nonzero value means the device has a navigation bar. showTiCard uses this while
        // isShowBottomBar is still at its initial value 2.
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        is_make_up = getIntent().getIntExtra("is_make_up", 0);
        id = getIntent().getLongExtra("id", 0);
        simulate_exam_id = getIntent().getStringExtra("simulate_exam_id");
        type = getIntent().getIntExtra("type", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        // Remaining time in seconds, truncated from long to int. The countdown subtracts 1 per
        // tick and multiplies by 1000 before formatting, so 90 becomes 90000 ms.
        timem = (int) getIntent().getLongExtra("dotime", 0);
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
        // Both branches parse a TKTisEntity and then continue identically through instantsDatabas.
        // They differ only in the address and the request parameters.
        if (type == 36) {
            getMoNiKao();
        } else {
            getManyMockData();

        }
    }

    /**
     * Shared by both fetch failure handlers: it shows a network-failure toast and closes the
     * screen, since there are no questions to show.
     */
    private void doOnFailed() {
        ToastUtil.show(NewTKMockExamTiA.this, "请求网络失败", 1);
        finish();
    }

    private void getMoNiKao() {
        RequestParams params = new RequestParams();
        params.put("exam_section_id", simulate_exam_id);
        HH.init(Address.SIMULATIONEXAMQUESTION, params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, true) {
            @Override
            public void callBack(String json) {
                TKTisEntity re = JSON.parseObject(json, TKTisEntity.class);
                if (re.isSuccess()) {
                    // A null or empty list closes the screen here, so initShow is never reached
                    // with zero questions from this path.
                    if (re.getEntity() == null || re.getEntity().size() == 0) {
                        ToastUtil.show(NewTKMockExamTiA.this, "未获取到题", 2);
                        finish();
                        return;
                    }
                    // Appends to tis rather than replacing it. This is the only fill, so the list
                    // holds exactly the server's questions in order.
                    tis.addAll(re.getEntity());
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);
                } else {
                    // A non-success response shows the server's own message before closing.
                    ToastUtil.show(NewTKMockExamTiA.this, re.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                doOnFailed();
            }

        }).post();
    }

    /**
     * Same flow as getMoNiKao, but it asks the mock-answer endpoint using simulate_exam_id and
     * is_make_up.
     */
    private void getManyMockData() {
        RequestParams params = new RequestParams();
        params.put("simulate_exam_id", simulate_exam_id);
        params.put("is_make_up", is_make_up);
        HH.init(Address.TKMOCKEXAMANSWER, params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, true) {
            @Override
            public void callBack(String json) {
                TKTisEntity re = JSON.parseObject(json, TKTisEntity.class);
                if (re.isSuccess()) {
                    // An empty result ends the screen before any record or page exists.
                    if (re.getEntity() == null || re.getEntity().size() == 0) {
                        ToastUtil.show(NewTKMockExamTiA.this, "未获取到题", 2);
                        finish();
                        return;
                    }
                    tis.addAll(re.getEntity());
                    ILog.d("______():" + tis.toString());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(NewTKMockExamTiA.this, re.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
                doOnFailed();
            }

        }).post();
    }

    /**
     * Builds the Record for this attempt and creates one RecordTi per question in list order. This
     * one-to-one order is what lets the card, the pager and the submission all index by the same
     * position.
     */
    private void instantsDatabas(List<Ti> list) {
        record = new Record();
        // The stored profession id is parsed with Long.valueOf, so a non-numeric value would throw
        // NumberFormatException here.
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(subjectId);
        record.setName("");
        record.setType(type);
        record.setPoint_id(id);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        // The elapsed time kept in the record starts at 0. The countdown itself lives in timem.
        record.setDotime(0l);
        List<RecordTi> record_tis = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RecordTi re = new RecordTi();
            // Takes whatever id the record holds at this moment; no id is assigned to it earlier
            // in this method.
            re.setRecord_id(record.getId());
            re.setTi_id(list.get(i).getId());
            // An empty user_key means unanswered. The answer card colors and the unanswered count
            // in onClick both test it with TextUtils.isEmpty.
            re.setUser_key("");
            // Stores the question's correct answer, which finishToNet sends back as the third
            // ArrayTiE field next to the user's answer.
            re.setTi_key(list.get(i).getQuestionanswer());
            re.setTi_state(0);
            record_tis.add(re);
        }
        record.setRecord_tis(record_tis);
        // Pages are created only after record exists, so anything a page reads from record is
        // already in place.
        initShow();
    }

    /**
     * Creates one fragment per question, each told only its index through the "position" argument.
     * It wires the pager, sets the collect icon for the first shown page, starts the timer and
     * writes the page title.
     */
    public void initShow() {
        if (tis == null) {
            ToastUtil.show(NewTKMockExamTiA.this, "题暂未上传", 2);
            finish();
        }
        for (int i = 0; i < tis.size(); i++) {
            NewTKMockExamTiF f = new NewTKMockExamTiF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive, so neighbouring questions are not
        // rebuilt on every swipe.
        vp.setOffscreenPageLimit(1);
        // Pages changed afterwards go through onPageSelected. The first page is never reported
        // there, so its collect state is set right below.
        vp.setOnPageChangeListener(this);
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            if ("1".equals(tis.get(vpNum).getIs_collect())) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        } else {
            // Index 0 exists here because both fetch callbacks finish on an empty list.
            if ("1".equals(tis.get(0).getIs_collect())) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        }
        // The first tick runs one second after setup, and each tick schedules the next while time
        // remains.
        handler.postDelayed(runnable, 1000);// 开启定时器
        // Adds the 1 as an int before joining the strings: page 0 of 20 questions gives "1/20",
        // not "01/20".
        tv_title.setText(vp.getCurrentItem() + 1 + "/" + tis.size());
    }

    /**
     * Animates the open card downward and dismisses it when the animation ends. The dismiss
     * listener then hides the view_back shade.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            // Unspecified measure specs make the popup report its natural height, which sets the
            // slide distance.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            // Slides by the popup height minus the bottom bar height. For example, a 600 px card
            // over a 120 px bar moves 480 px.
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // pop_dati is checked again because the navigation bar observer may have
                    // dismissed it and set it to null while the animation ran.
                    if (pop_dati != null) {
                        pop_dati.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Inflates a fresh card and a new PopupWindow on every call, shows the view_back shade, and
     * positions the card above the navigation bar when the bar occupies screen space.
     */
    public void showTiCard(List<RecordTi> records) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);
        // A dayState of 0 uses white backgrounds; any other value uses the dark palette.
        // GridCardAdpt makes the same choice for answered cells.
        if (dayState == 0) {
            popview_dati.setBackgroundColor(0xffffffff);
            view.setBackgroundColor(0xfff0f0f0);
        } else {
            view.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }
        RelativeLayout rl = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gv = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        gv.setAdapter(new GridCardAdpt(records, NewTKMockExamTiA.this));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The grid position maps straight to the page index because the cells, record_tis
                // and the pages share one order.
                vp.setCurrentItem(arg2);
                closeTiCard();
            }

        });
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        // A width of -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the card spans the full
        // screen width.
        pop_dati.setWidth(-1);//mScreenWidth
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card is neither outside-touchable nor focusable. It is closed through the view_back
        // shade, its header area or a cell tap, each of which calls closeTiCard.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                view_back.setVisibility(View.GONE);
            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        // A value of 2 is the initial state before the observer has reported anything. In that
        // case the card is lifted by the live bar height only if the device has a bar.
        if(isShowBottomBar == 2){
            if(navigationBarHeightIfRoom!=0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************"+currentNavigationBarHeight1);
            }else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        }else if(isShowBottomBar == 0){
            if(currentNavigationBarHeight1 == 0){
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        }else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Renders one numbered cell per question. getCount uses tis while getView reads recordTis,
     * which relies on instantsDatabas having built both lists with equal length.
     */
    class GridCardAdpt extends BaseAdapter {

        List<RecordTi> recordTis;
        Context context;

        public GridCardAdpt(List<RecordTi> records, Context context) {
            this.recordTis = records;
            this.context = context;
        }

        @Override
        public int getCount() {
            return tis == null ? 0 : tis.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns no item and id 0, because the click listener uses the raw position, not
            // these values.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new view for every cell and does not reuse convertView.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            // Unanswered cells use the outlined shape with green text. Answered cells use the
            // filled shape, with white text by day and dark text otherwise.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00AF6B);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0) {
                    tv.setTextColor(0xffffffff);
                } else {
                    tv.setTextColor(0xff20282F);
                }
            }
            // Labels are 1-based, so position 4 shows "5".
            tv.setText("" + (position + 1));
            return view;
        }

    }

    /**
     * Reached from finishDialog's confirm button. It always submits with is_complete set to 2.
     */
    public void finishDati() {
        finishToNet(2);
    }

    /**
     * Does nothing when record or its list is null, and the screen then stays open. Otherwise it
     * packs each RecordTi into an ArrayTiE and posts them all in one request.
     */
    public void finishToNet(int is_complete) {
        List<ArrayTiE> list = new ArrayList<>();
        if (record != null) {
            List<RecordTi> rtis = record.getRecord_tis();
            if (rtis != null) {
                for (int i = 0; i < rtis.size(); i++) {
                    list.add(new ArrayTiE(rtis.get(i).getTi_id(), rtis.get(i).getUser_key(), rtis.get(i).getTi_key()));
                }
                RequestParams params = new RequestParams();
                params.put("type", type);
                params.put("is_make_up", is_make_up);
                params.put("is_complete", is_complete);
                // Sends the remaining seconds converted to milliseconds; for example, timem of 125
                // passes 125000 to allms2HMS.
                params.put("timeer", FormatUtils.allms2HMS(timem * 1000));
                params.put("professionid", SPManager.getTKProfessionId(this));
                // Only these type values carry subjectid, and its value is the intent's "id"
                // extra, not subjectId.
                if (type == 19 || type == 1 || type == 2 || type == 3 || type == 26 || type == 15 || type == 14 || type == 13 || type == 36) {
                    params.put("subjectid", id);
                }
                params.put("from", 1);
                // qrr is the JSON array of id, user answer and correct answer, in question order.
                params.put("qrr", JSON.toJSON(list).toString());
                HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this) {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }

                    @Override
                    public void callBack(String json) {
                        TKFinishReE re = JSON.parseObject(json, TKFinishReE.class);
                        // Only a successful submit fires the task requests and closes the screen.
                        // A non-success or failed request leaves the exam open with no message
                        // from this code.
                        if (re.isSuccess()) {
                            initData();
                            initDatass();
                            finish();
                        }
                    }
                }).post();
            }
        }
    }

    /**
     * Posts two TASKEXEC requests, with task ids 5 and 11 appended to the address. Both reuse the
     * same params, and the replies are only parsed.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, false) {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String json) {
                TaskExecBean re = JSON.parseObject(json, TaskExecBean.class);
                if (re.isSuccess()) {
                }
            }
        }).post();
        HH.init(Address.TASKEXEC + "&task_id=11", params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, false) {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String json) {
                TaskExecBean re = JSON.parseObject(json, TaskExecBean.class);
                if (re.isSuccess()) {
                }
            }
        }).post();
    }

    /**
     * Posts two TASKLIST requests, with task ids 3 and 7 in the same way. Nothing on screen
     * depends on their replies.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, false) {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String json) {
                TaskExecBean re = JSON.parseObject(json, TaskExecBean.class);
                if (re.isSuccess()) {
                }
            }
        }).post();
        HH.init(Address.TASKLIST + "&task_id=7", params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, false) {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String json) {
                TaskExecBean re = JSON.parseObject(json, TaskExecBean.class);
                if (re.isSuccess()) {
                }
            }
        }).post();
    }

    /**
     * Sends the current question's collect change: isC 1 collects, and any other value (onClick
     * passes 2) removes it. On success it stores "1" or "2" on the question and swaps the icon and
     * color.
     */
    public void collectTi(final int isC) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        // The question id is taken from the page showing when the request is built.
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("res", isC);
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, false) {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String json) {
                BaseEntity re = JSON.parseObject(json, BaseEntity.class);
                if (re.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(NewTKMockExamTiA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = NewTKMockExamTiA.this.getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(NewTKMockExamTiA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable drawable = NewTKMockExamTiA.this.getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Every view listed here reports to onClick, which dispatches on the view id.
        ClickUtils.setClickListener(this, tv_card, tv_note, tv_counter, tv_collect, tv_share, tv_finish,
                view_back, tv_right, tv_left);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                // The title back button shows the same warning as the hardware back key. Only
                // confirming leads to submission.
                finishDialog.show(this, "提示", "本模考只有一次作答机会，中途退出系统将为你自动交卷!", "取消", "确认");
                break;
            // Counts answers with an empty user_key. With 20 questions and 3 unanswered, the
            // prompt names 3. With nothing unanswered, it asks plainly.
            case R.id.tv_tikuti_finish:
                if (record != null) {
                    if (record.getRecord_tis() != null) {
                        if (record.getRecord_tis().size() != 0) {
                            int isS = 0;
                            for (int i = 0; i < record.getRecord_tis().size(); i++) {
                                if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key())) {
                                    isS += 1;
                                }
                            }
                            if (isS == 0) {
                                finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                            } else {
                                finishDialog.show(this, "提示", "还有" + isS + "道题未作答，确定要交卷吗？", "取消", "确认");
                            }
                        } else {
                            // With no answer rows there is nothing to submit, so the screen closes
                            // directly.
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_tikuti_card:
                if (record != null) {
                    showTiCard(record.getRecord_tis());
                }
                break;
            case R.id.tv_tikuti_share:
                // The question id parameter is added only when questions exist. The key name is
                // sent exactly as spelled.
                RequestParams params1 = new RequestParams();
                if (tis != null && tis.size() > 0) {
                    params1.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                }
                HH.init(Address.TKSHARE, params1).call(new EntityHttpResponseHandler(NewTKMockExamTiA.this, false) {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                    }

                    @Override
                    public void callBack(String json) {
                        AdvertE re = JSON.parseObject(json, AdvertE.class);
                        if (re.isSuccess()) {
                            // On success, the share sheet uses the link and image returned by the
                            // server.
                            new ShareUtils(NewTKMockExamTiA.this).show(re.getEntity().getUrl(), "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", re.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(NewTKMockExamTiA.this, "分享失败", 1);
                        }
                    }
                }).post();
                break;
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_tikuti_collect:
                // Toggles based on the stored flag: "1" sends 2 to uncollect, and any other value
                // sends 1.
                if (tis != null && tis.size() != 0) {
                    if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                        collectTi(2);
                    } else {
                        collectTi(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Remaining seconds, lowered by each runnable tick and by every onResume.
     */
    private int timem = 0;
    /**
     * Created with the activity on the main thread, so the runnable can update views directly.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            timem -= 1;
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            // The tick that reaches 0 or below does not repost itself, so the countdown stops and
            // the user can only submit. Every other tick schedules the next one a second later.
            if (timem <= 0) {// 停止计时器
                finishDialog.showOneBt(NewTKMockExamTiA.this, "提示", "答题时间已到，请交卷", "交卷");
            } else {
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                handler.postDelayed(this, 1000);// 每隔1s执行
            }
        }
    };

    /**
     * Shared by every prompt on this screen. Confirm submits through finishDati, and cancel leaves
     * the exam and timer running.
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
     * Returns false without calling super for the back key, so the default back handling never
     * runs. The only way out is the dialog.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishDialog.show(this, "提示", "本模考只有一次作答机会，中途退出系统将为你自动交卷!", "取消", "确认");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Sets the 1-based title, for example "3/20" for index 2, before the bounds check below.
        tv_title.setText(arg0 + 1 + "/" + tis.size());
        // Sets both the collected and uncollected look, since the previous page may have shown the
        // other state.
        if (tis != null && tis.size() > arg0) {
            if ("1".equals(tis.get(arg0).getIs_collect())) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    /**
     * dayState chooses the light (0) or dark palette for the answer card. It and sizeState are
     * public fields.
     */
    public int dayState = 0, sizeState = 1;
    /**
     * A value of 2 means no report yet from the observer. After a report it holds the raw setting,
     * where 0 means the bar is shown and 1 means it is hidden.
     */
    private int isShowBottomBar = 2;

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after creation, takes one more second off timem on
        // top of the timer ticks.
        timem -= 1;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from touching views or opening the dialog
        // after destroy.
        handler.removeCallbacks(runnable);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        super.onDestroy();
    }

    /**
     * Reads the bar setting from the same table it was registered on and stores it in
     * isShowBottomBar. It then dismisses and drops the card, so the next showTiCard builds a new
     * one with the right offset.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = 0;
            if(Build.VERSION.SDK_INT < 21){
                navigationBarIsMin = android.provider.Settings.System.getInt(getContentResolver(),
                        NAVIGATION_BAR, 0);
            }else {
                navigationBarIsMin = Settings.Global.getInt(getContentResolver(),
                        NAVIGATION_BAR, 0);
            }
            ILog.d("onChange:898 " + navigationBarIsMin);
            //0：虚拟按键可见      1：虚拟按键不可见
            ILog.d("onChange: " + navigationBarIsMin);
            // Both branches below do the same thing. Either way, the stored value is what
            // showTiCard checks next time.
            isShowBottomBar = navigationBarIsMin;
            if (navigationBarIsMin == 1) {
                if (pop_dati != null){
                    pop_dati.dismiss();
                }
                pop_dati = null;
            }
            else {
                if (pop_dati != null){
                    pop_dati.dismiss();
                }
                pop_dati = null;
            }

        }

    };
    /**
     * Bar height cached by showTiCard, which fetches it once when the state is 0 and again on each
     * show while the state is 2.
     */
    private int currentNavigationBarHeight1;
    private int navigationBarHeightIfRoom;/** 底部栏占用的高度*/
    private long subjectId;//科目id
    private String userid;

    /**
     * 注册底部栏的状态监听
     */
    private void registerNavigationBarObserver() {
        // Descendant notifications are on; onDestroy unregisters the observer.
        if (Build.VERSION.SDK_INT < 21){
            // Watches the setting URI in Settings.System below API 21 and in Settings.Global
            // otherwise, matching the lookup in onChange.
            getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor
                            (NAVIGATION_BAR),
                    true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor
                            (NAVIGATION_BAR),
                    true, mNavigationBarObserver);
        }
    }
}
