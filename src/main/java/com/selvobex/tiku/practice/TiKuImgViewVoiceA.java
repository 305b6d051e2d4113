/*
 * Runs one image-and-voice practice session. It loads a question list from the server, builds an
 * in-memory Record with one RecordTi answer slot per question, and shows one TikuImgViewVoiceF
 * page per question in a pager. Control runs from initView to getData or getDataFromNet, then
 * through the response callback that fills tis and voiceList, then instantsDatabas, then initShow,
 * which also starts a one-second timer. The lists tis and record_tis are indexed by pager
 * position, and the card, note, collect, share and error-report actions all act on the question at
 * vp.getCurrentItem(). Leaving or submitting goes through finishToNet, which uploads every slot,
 * stores the RecordTi rows locally on success and closes the screen.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ImgVoiceTiKuE;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuTakeNoteA;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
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
 * Listens to its own pager so that the title counter and collect icon follow the selected page,
 * and so that audio playing in the MediaPlayer is stopped once a swipe settles.
 */
public class TiKuImgViewVoiceA extends BaseActivity implements ViewPager.OnPageChangeListener {
    //textSize 0:小   1：中等   2:大
    //dayState  0:白天  1：夜晚
    public int dayState = 0;
    /**
     * Both defaults are replaced in initView by the values stored through SPManager. The more-menu
     * handlers change them and write them back.
     */
    public int sizeState = 1;
    /**
     * Questions in pager order. Index i is the fragment at position i and slot i of
     * record.getRecord_tis(). Only a successful load response fills it.
     */
    public List<Ti> tis;
    private TextView tv_left, tv_right, tv_title, tv_timer;
    private RelativeLayout rl_t;

    private LinearLayout ll_dati;

    private String moshi;
    /**
     * Sent as sectionid by getData and as id by getDataFromNet. It is stored as the record's
     * point_id and sent again as subjectid on submission for some type values.
     */
    private Long id;//考点id或则科目id
    private String userid;

    /**
     * Built from the same response body as tis, parsed a second time into ImgVoiceTiKuE. It is
     * appended only when that parse reports success.
     */
    public List<ImgVoiceTiKuE.EntityBean> voiceList;


    private String type1;
    /**
     * Null until instantsDatabas runs. finishToNet and the card and finish buttons check for null
     * before using it.
     */
    public Record record;

    /**
     * Created in initView. onPageScrollStateChanged may release it and set it to null, and nothing
     * in this class creates a new one, so any later use must null-check it.
     */
    public MediaPlayer player;
    private TextView tv_tinum, tv_card, tv_note, tv_collect, tv_share, tv_finish;
    private RelativeLayout rl_set;
    private View view_line, view_line2, view_line3;

    public NoScrollViewPager vp;

    /**
     * Read here only when finishDati logs it before submitting.
     */
    public List<ErrorTi> errortis;

    private TiViewPageAdpt adpt;



    @Override
    protected void onDestroy() {
        // Drops the pending timer tick so that the self-rescheduling runnable cannot touch views
        // after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, the main thread.
     */
    Handler handler = new Handler();

    private PopupWindow pop_dati, findErrorP;
    private View popview_dati;

    private List<BaseFragment> fragmentList;

    private View view_back;

    /**
     * Defaults to 0. Any other value makes initView skip loading entirely. It is sent as _id when
     * the session is submitted.
     */
    private Long recordid;

    private String data;
    private int type;
    private int tikuType;

    private String title;

    /**
     * True makes the timer count up. False makes it count down from the dotime extra.
     */
    private boolean isAdd = true;
    /**
     * Elapsed or remaining time in whole seconds. It is multiplied by 1000 before every call to
     * the FormatUtils formatting helpers.
     */
    private int timem = 0;

    /**
     * Taken from the "kemu" string extra when present, otherwise from SPManager. It is also the
     * fallback value for subjectId.
     */
    long kumuId;
    private long subjectId;
    @Override
    public void initView() {
        setContentView(R.layout.a_tiku_practice);
        // Restores the saved text size (default 1) and day/night mode (default 0) so that the
        // first paint uses the user's last choice.
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        String k=getIntent().getStringExtra("kemu");
        if(TextUtils.isEmpty(k)){
            kumuId=SPManager.getKemuId(this);
        }else{
             // Long.valueOf throws NumberFormatException when the extra is not a plain number,
             // which would stop initView here.
             kumuId=Long.valueOf(k);
        }
        type1 = getIntent().getStringExtra("type1");
        id = getIntent().getLongExtra("id", 0);
        moshi = getIntent().getStringExtra("moshi");
        player = new MediaPlayer();

        type = getIntent().getIntExtra("type", 0);
        tikuType = getIntent().getIntExtra("tikuType", 0);

        data = getIntent().getStringExtra("data");
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        // The long extra is narrowed to int, and it becomes the starting value of the countdown
        // when isAdd is false.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // Falls back to kumuId when the caller does not pass subjectId. The value is used only as
        // the record's subject id.
        subjectId = getIntent().getLongExtra("subjectId", kumuId);
        userid = SPManager.getUId(this);

        // Empties the local RecordTi table and clears the DAO session cache before a new session
        // starts. Rows saved by earlier sessions are removed here, and finishToNet writes the
        // fresh rows.
        DaoManager.getInstance().getSession().getRecordTiDao().deleteAll();
        DaoManager.getInstance().getSession().clear();
        tis = new ArrayList<>();
        voiceList = new ArrayList<>();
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
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_share = (TextView) findViewById(R.id.tv_tikuti_share);
        view_line = findViewById(R.id.view_tikuti_line);
        view_line2 = findViewById(R.id.view_tikuti_line2);
        view_line3 = findViewById(R.id.view_tikuti_line3);

        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuti);

        view_back = findViewById(R.id.view_back);

        // Day palette for 0 and night palette for any other value. The sun and moon handlers in
        // showMorePop repeat these exact colours, so a change here must be mirrored there.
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

        // The else binds to the inner if. With recordid 0, type 6 loads through getDataFromNet and
        // every other type loads through getData. With a nonzero recordid nothing loads, so tis
        // stays empty and initShow is never reached.
        if (recordid == 0)
            if (type == 6)
                getDataFromNet();
            else
                getData();

    }

    /**
     * 从网络获取数据
     */
    private void getDataFromNet() {
        // Posts id plus the type1 extra to the NEWTIKUERRREDO endpoint. This is used only when
        // type is 6.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type1);
        HH.init(Address.NEWTIKUERRREDO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                // One JSON body is read twice. As TKTisEntity it yields the questions, and as
                // ImgVoiceTiKuE it yields the voice entries. The two success checks are
                // independent.
                TKTisEntity tiku = JSON.parseObject(data, TKTisEntity.class);
                ImgVoiceTiKuE imgVoiceTiku = JSON.parseObject(data, ImgVoiceTiKuE.class);
                if (imgVoiceTiku.isSuccess()) {
                    List<ImgVoiceTiKuE.EntityBean> lis = imgVoiceTiku.getEntity();
                    voiceList.addAll(lis);
                }
                // The question parse decides the outcome. Success moves on to building the record,
                // and failure shows the server message and closes the screen.
                if (tiku.isSuccess()) {
                    tis.addAll(tiku.getEntity());
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);

                } else {
                    ToastUtil.show(TiKuImgViewVoiceA.this, tiku.getMessage(), 1);
                    finish();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Any transport failure shows a toast and closes the activity, so the user never
                // sees an empty pager.
                ToastUtil.show(TiKuImgViewVoiceA.this, "检查网络", 2);
                finish();
            }
        }).post();
    }


    /**
     * Loads questions for the section id in the chosen moshi mode and profession, then follows the
     * same two-parse path as getDataFromNet.
     */
    private void getData() {
        RequestParams p = new RequestParams();
        p.put("sectionid", id);
        p.put("type", moshi);
        p.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKTI, p).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String data, Throwable e) {


            }
        }, this, true, null) {
            @Override
            public void callBack(String data) {
                // Same handling as in getDataFromNet: voiceList fills only when its own parse
                // succeeds, and tis decides whether the screen continues or closes.
                TKTisEntity tiku = JSON.parseObject(data, TKTisEntity.class);
                ImgVoiceTiKuE imgVoiceTiku = JSON.parseObject(data, ImgVoiceTiKuE.class);
                if (imgVoiceTiku.isSuccess()) {
                    List<ImgVoiceTiKuE.EntityBean> lis = imgVoiceTiku.getEntity();
                    voiceList.addAll(lis);
                }

                if (tiku.isSuccess()) {
                    tis.addAll(tiku.getEntity());
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TiKuImgViewVoiceA.this, tiku.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.show(TiKuImgViewVoiceA.this, "检查网络", 2);
                finish();
            }
        }).post();

    }

    /**
     * Builds the session Record in memory; nothing is written to the database here. Each question
     * gets one RecordTi with an empty user_key, meaning unanswered, and state 0, so 12 questions
     * give 12 slots in the same order as tis. The parameter shadows the tis field, and callers
     * pass that same list.
     */
    private void instantsDatabas(List<Ti> tis) {
        record = new Record();
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(this)));
        record.setSujectid(subjectId);
        record.setName(title);
        record.setType(type);
        record.setPoint_id(id);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        // Starts at 0. The elapsed time is sent separately as timeer when the session is
        // submitted.
        record.setDotime(0l);

        List<RecordTi> ris = new ArrayList<>();
        for (int i = 0; i < tis.size(); i++) {
            RecordTi ri = new RecordTi();
            // The record has no server id yet at this point. finishToNet overwrites record_id on
            // every slot once the server answers.
            ri.setRecord_id(record.getId());
            ri.setTi_id(tis.get(i).getId());
            ri.setUser_key("");

            // Stores the question's correct answer beside the user's answer, and both go up in the
            // qrr array on submission.
            ri.setTi_key(tis.get(i).getQuestionanswer());

            ri.setTi_state(0);
            ris.add(ri);
        }
        record.setRecord_tis(ris);
        initShow();
    }

    //错题返回
    private void showFindErrorP() {
        // Builds the error-report popup. The four radio buttons map to report types 1 to 4, and 0
        // is sent when none is checked.
        View view = View.inflate(this, R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_comment = (EditText) view.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb_title = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb_answer = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb_abc = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb_other = (RadioButton) view.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(view);
        findErrorP.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // Dims the window while the popup is open. The dismiss listener below restores full
        // opacity whichever way the popup closes.
        ChangeColor(false);

        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A background drawable lets the PopupWindow react to outside touches and the back key on
        // older platform versions.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());

        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // setSoftInputMode keeps only the last value, so the adjust-resize mode is the one in
        // effect and the popup resizes above the keyboard.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard open so that the comment field can be typed into straight
        // away.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the buttons in a fixed order. The first checked one sets type, and 0
                // remains when none is checked.
                int type = 0;
                if (rb_title.isChecked()) {
                    type = 1;
                } else if (rb_answer.isChecked()) {
                    type = 2;
                } else if (rb_abc.isChecked()) {
                    type = 3;
                } else if (rb_other.isChecked()) {
                    type = 4;
                }
                String comment = et_comment.getText().toString();
                // Sends the report for the question on screen at tap time, then closes the popup.
                // The dismiss listener undoes the dimming.
                findError(comment, type);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * 背景灰色
     */
    private void ChangeColor(boolean s) {
        //设置灰色背景
        Window window = getWindow();
        // Alpha on the activity window dims everything behind a popup. false sets 0.6 and true
        // restores 1.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (s) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * Creates one fragment per question and starts the timer. With an empty list nothing is
     * created and the timer never starts, so the title keeps its layout text.
     */
    public void initShow() {
        if (tis == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        if (tis.size() != 0) {
            for (int i = 0; i < tis.size(); i++
                    ) {
                TikuImgViewVoiceF f = new TikuImgViewVoiceF();
                Bundle b = new Bundle();
                // Each fragment receives only its index. That index is the key into tis and
                // record_tis.
                b.putInt("position", i);
                f.setArguments(b);

                fragmentList.add(f);
            }
            adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
            vp.setAdapter(adpt);

            // With a limit of 1, only the current page and its immediate neighbours are kept
            // alive. This is why the day/night handlers refresh positions current-1, current and
            // current+1.
            vp.setOffscreenPageLimit(1);
            vp.setOnPageChangeListener(this);
            // vpNum keeps its initial -1 in this class, so the first question's collect flag
            // decides the starting icon. A flag of "1" switches to the collected icon, and
            // otherwise the layout's own icon stays.
            if (vpNum != -1) {
                vp.setCurrentItem(vpNum);
                if ("1".equals(tis.get(vpNum).getIs_collect())) {
                    Drawable dr = getResources().getDrawable(R.drawable.tk_collect1);
                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, dr, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                }
            } else {
                if (tis.size() != 0)
                    if ("1".equals(tis.get(0).getIs_collect())) {
                        Drawable dr = getResources().getDrawable(R.drawable.tk_collect1);
                        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, dr, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    }
            }
            // The first tick comes one second after the pages appear. The runnable keeps
            // rescheduling itself after that.
            handler.postDelayed(runnable, 1000);
            // Shows a one-based counter. For example, page index 0 of 20 questions reads "1/20".
            tv_title.setText((vp.getCurrentItem() + 1) + "/" + tis.size());
        }
    }

    /**
     * -1 means start at the first page; any other value would be a starting page index.
     */
    private int vpNum = -1;

    /**
     * Ticks once a second. Counting up, timem grows and the display updates. Counting down from 3,
     * the ticks show 2, 1 and 0, and at 0 the time-up dialog opens and the tick is not
     * rescheduled, so the timer stops.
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
                    // Opens the one-button time-up dialog; finishDialog's rightButton is what
                    // calls finishDati to submit.
                    finishDialog.showOneBt(TiKuImgViewVoiceA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Each resume moves timem by one second in the counting direction, including the first resume
     * after initView.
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
     * Submit confirmation shared by the finish button and the time-up dialog. rightButton submits,
     * and leftButton has no action of its own.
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
     * Slides the answer card out and dismisses it only when the animation ends. It does nothing
     * when no card is showing.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            // UNSPECIFIED specs measure the card at its natural height. That height, minus the
            // bottom bar's height, is how far the slide-out animation travels.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // pop_dati is checked again because the animation end arrives later, on a
                    // separate callback.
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
     * Shows the answer card over the bottom bar. view_back becomes visible as a backdrop and is
     * hidden again by the dismiss listener. Tapping a cell jumps the pager to that question and
     * closes the card.
     */
    public void showTiCard(List<RecordTi> data) {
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
        RelativeLayout rl_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gv = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // The grid is given the record's answer slots. GridCardAdpt takes its cell count from tis
        // and each cell's state from these slots.
        gv.setAdapter(new GridCardAdpt(data, this));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });

        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The card is neither focusable nor outside-touchable, so taps outside it land on
        // view_back, whose click handler calls closeTiCard.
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
        // The card is measured before it is shown so that the slide-in animation knows its full
        // height.
        popview_dati.measure(w, h);

        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Submits the session as complete, with is_complete set to 2. The logged error list is not
     * part of the upload.
     */
    public void finishDati() {
        ILog.d("错题：" + errortis.toString());
        finishToNet(2);
    }

    /**
     * Uploads every answer slot. isFinish is 1 from the exit dialog and 2 from a real submission.
     * With no record or no slots it returns before any request is made, and the activity stays
     * open.
     */
    public void finishToNet(int isFinish) {
        List<ArrayTiE> ls = new ArrayList<>();
        if (record == null)
            return;
        List<RecordTi> rs = record.getRecord_tis();
        if (rs == null || rs.size() == 0)
            return;
        for (int i = 0; i < rs.size(); i++) {
            // Each entry carries the question id, the user's answer ("" when unanswered) and the
            // correct answer copied in instantsDatabas.
            ls.add(new ArrayTiE(rs.get(i).getTi_id(), rs.get(i).getUser_key(), rs.get(i).getTi_key()));
        }
        RequestParams p = new RequestParams();
        p.put("type", type);
        p.put("is_complete", isFinish);
        // Elapsed or remaining seconds are converted to milliseconds before the
        // FormatUtils.allms2HMS call builds the timeer value.
        p.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // Only types 1, 2, 3, 26 and 6 send id as subjectid. Every other type omits it.
        if (type == 1 || type == 2 || type == 3 || type == 26) {
            p.put("subjectid", id);
        }
        if (type == 6) {
            p.put("subjectid", id);
        }
        p.put("from", 1);
        p.put("_id", recordid);
        // All slots go up together as a single JSON array string in the qrr parameter.
        p.put("qrr", JSON.toJSON(ls).toString());
        p.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKFINISH, p).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                ILog.d(data + "----");
                TKFinishReE tiku = JSON.parseObject(data, TKFinishReE.class);
                if (tiku.isSuccess()) {
                    // The task reports are sent only after a successful save.
                    initData();
                    initDatass();
                    // A returned code of 1 leaves the record id as it was. Any other code becomes
                    // the record id. Every RecordTi gets the record's id as its record_id.
                    if (tiku.getEntity().getCode() != 1l)
                        record.setId(tiku.getEntity().getCode());
                    // Marks the record as uploaded. The record's id, from the line above, is then
                    // copied onto every slot before they are stored.
                    record.setIs_up(1);
                    List<RecordTi> tis = record.getRecord_tis();
                    for (int i = 0; i < tis.size(); i++) {
                        tis.get(i).setRecord_id(record.getId());
                    }
                    // Writes all slots in one transaction, replacing rows with the same key. The
                    // Record object itself is not inserted by this method.
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(tis);
                    // Only a full submission opens the result screen, passing the record id that
                    // was just resolved. An exit with isFinish 1 simply closes.
                    if (isFinish == 2) {
                        Intent i = new Intent(TiKuImgViewVoiceA.this, TikuImageVoiceFinishA.class);
                        i.putExtra("recordid", record.getId());
                        i.putExtra("type", type);
                        startActivity(i);
                    }
                }
                // Runs after any parsed response, successful or not, so the screen closes either
                // way once the server answers.
                finish();

            }
        }).post();
    }

    /**
     * 调用接口告知后台用户完成任务
     */

    private void initData() {
        // Reports task ids 5 and 11 to TASKEXEC, each as a separate request that reuses the same
        // params object. Neither response changes this screen.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params)
                .call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String data) {

                        TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);


                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

        HH.init(Address.TASKEXEC + "&task_id=11", params)
                .call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String data) {

                        TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);


                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

    }

    /**
     * Same pattern as initData, sending task ids 3 and 7 to TASKLIST with the user id.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params)
                .call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String data) {

                        TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);


                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

        HH.init(Address.TASKLIST + "&task_id=7", params)
                .call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String data) {

                        TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);


                        if (bean.isSuccess()) {
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    //收藏
    public void collectTi(final int res) {
        // res 1 collects the current question, and onClick passes 2 to remove a collected one. On
        // success the question's is_collect becomes "1" or "2" and the bottom icon and colour are
        // swapped to match.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("res", res);
        HH.init(Address.TKCOLLECT, params)
                .call(new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String data) {

                        BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);

                        if (baseEntity.isSuccess()) {
                            if (res == 1) {
                                ToastUtil.showCollect(TiKuImgViewVoiceA.this, "收藏成功", 1);
                                // The flag is stored on the question itself so that onPageSelected
                                // shows the right icon when the user comes back to this page.
                                tis.get(vp.getCurrentItem()).setIs_collect("1");
                                Drawable dr = getResources().getDrawable(R.drawable.tk_collect1);
                                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                tv_collect.setCompoundDrawables(null, dr, null, null);
                                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                            } else {
                                ToastUtil.showCollect(TiKuImgViewVoiceA.this, "收藏取消", 0);
                                tis.get(vp.getCurrentItem()).setIs_collect("2");
                                Drawable dr = getResources().getDrawable(R.drawable.tk_collect0);
                                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                tv_collect.setCompoundDrawables(null, dr, null, null);
                                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                            }
                        }
                    }
                }).post();
    }

    //显示更多
    public void showMorePop() {
        // Returns without a menu while no pages exist, because every handler below indexes
        // fragmentList by the current page.
        if (fragmentList == null || fragmentList.size() == 0)
            return;
        // Dims the window while the menu is open. The dismiss listener restores alpha 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        PopupWindow pop = new PopupWindow(this);

        View popview = View.inflate(this, R.layout.pop_tiku_more, null);
        View l1 = popview.findViewById(R.id.view_l1);
        View l2 = popview.findViewById(R.id.view_l2);
        View l3 = popview.findViewById(R.id.view_l3);
        TextView tv1 = (TextView) popview.findViewById(R.id.tv_pop_tikumore_text1);
        TextView tv2 = (TextView) popview.findViewById(R.id.tv_pop_tikumore_text2);
        TextView tv3 = (TextView) popview.findViewById(R.id.tv_pop_tikumore_text3);

        ImageView ivSanjiao = (ImageView) popview.findViewById(R.id.iv_sanjiao);
        LinearLayout ll1 = (LinearLayout) popview.findViewById(R.id.ll_tiku_morepop1);
        LinearLayout ll2 = (LinearLayout) popview.findViewById(R.id.ll_tiku_morepop2);
        RelativeLayout ll3 = (RelativeLayout) popview.findViewById(R.id.ll_tiku_morepop3);

        TextView tvsun = (TextView) popview.findViewById(R.id.tv_pop_tikumore_sun);
        TextView tvmoon = (TextView) popview.findViewById(R.id.tv_pop_tikumore_moon);

        // Highlights the current text size in green: 0 marks the first option, 1 the second, and
        // anything else the third.
        if (sizeState == 0)
            tv1.setTextColor(0xff00af6b);
        else if (sizeState == 1)
            tv2.setTextColor(0xff00af6b);
        else
            tv3.setTextColor(0xff00af6b);
        // Highlights the current mode. Night mode also recolours the menu rows, dividers and
        // pointer image to match the dark palette.
        if (dayState == 0) {
            tvsun.setTextColor(0xff00af6b);
            Drawable dr = getResources().getDrawable(R.drawable.tiku_son);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            tvsun.setCompoundDrawables(dr, null, null, null);
        } else {
            ll1.setBackgroundColor(0xff2d3134);
            ll2.setBackgroundColor(0xff2d3134);
            ll3.setBackgroundColor(0xff2d3134);
            tvmoon.setTextColor(0xff00af6b);
            ivSanjiao.setImageResource(R.drawable.tiku_3jb);
            Drawable dr = getResources().getDrawable(R.drawable.tiku_moom);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            tvmoon.setCompoundDrawables(dr, null, null, null);

            l1.setBackgroundColor(0xff232528);
            l2.setBackgroundColor(0xff232528);
            l3.setBackgroundColor(0xff232528);
        }

        tvsun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves day mode, then refreshes the pages the pager keeps alive before repainting
                // the activity's own bars with the day palette from initView.
                dayState = 0;
                SPManager.setTextColor(TiKuImgViewVoiceA.this, 0);
                //textSize 0:小   1：中等   2:大
                //dayState  0:白天  1：夜晚

                fragmentList.get(vp.getCurrentItem()).noty();
                // Bounds guards for the neighbour pages. For example, on the last of 10 pages, at
                // index 9, the size equals 9+1, so no next page is refreshed, and on index 0 no
                // previous page is refreshed.
                if (fragmentList.size() != vp.getCurrentItem() + 1)
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                if (vp.getCurrentItem() != 0)
                    fragmentList.get(vp.getCurrentItem() - 1).noty();

                rl_t.setBackgroundColor(0xffffffff);
                ll_dati.setBackgroundColor(0xffffffff);
                rl_set.setBackgroundColor(0xffffffff);
                tv_tinum.setTextColor(0xff333333);
                view_line.setBackgroundColor(0xffeeeeee);
                view_line2.setBackgroundColor(0xfff6f6f6);
                view_line3.setBackgroundColor(0xfff6f6f6);
                tv_title.setTextColor(0xff333333);
                pop.dismiss();
            }
        });

        tvmoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the sun handler for night mode, using the same colours as the night
                // branch in initView.
                dayState = 1;
                SPManager.setTextColor(TiKuImgViewVoiceA.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1)
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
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
                pop.dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the small text size and refreshes only the current page; neighbouring
                // pages are not refreshed here.
                sizeState = 0;
                //textSize 0:小   1：中等   2:大
                //dayState  0:白天  1：夜晚
                SPManager.setTextSize(TiKuImgViewVoiceA.this, 0);

                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the medium size, which is also the default, and refreshes the current
                // page.
                sizeState = 1;
                //textSize 0:小   1：中等   2:大
                //dayState  0:白天  1：夜晚
                SPManager.setTextSize(TiKuImgViewVoiceA.this, 1);

                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the large size and refreshes the current page.
                sizeState = 2;
                //textSize 0:小   1：中等   2:大
                //dayState  0:白天  1：夜晚
                SPManager.setTextSize(TiKuImgViewVoiceA.this, 2);

                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        //将window视图显示为popupwindow  popmenu
        pop.setContentView(popview);
        pop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置弹窗后的背景图
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Anchors the menu just below the title bar's right button.
        pop.showAsDropDown(tv_right, 0, 0);
    }

    //错题提交
    private void findError(String content, int type) {
        // Sends an error report for the question on screen, with type 0 to 4 from the radio
        // buttons and the free-text comment. Only success gives feedback, through a toast.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("questionid", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("type", type);
        params.put("_con", content);
        HH.init(Address.TKFINDERROR, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String data) {

                        BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);

                        if (baseEntity.isSuccess()) {
                            ToastUtil.show(TiKuImgViewVoiceA.this, "提交成功", 0);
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
        // Routes these views' taps to onClick below. Each case there needs its view registered
        // here to be reached.
        ClickUtils.setClickListener(this, tv_card, tv_note, tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }

    /**
     * leftButton submits progress as incomplete (is_complete 1), and finishToNet closes the screen
     * once the server answers. rightButton leaves the user in the session.
     */
    private IDialog iDialog = new IDialog() {
        @Override
        public void leftButton() {
            finishToNet(1);
        }

        @Override
        public void rightButton() {

        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on view id. Every question-specific action reads the page at
        // vp.getCurrentItem().
        switch (v.getId()) {
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_title2_back:
                iDialog.show(this, "您确定退出吗", "退出后可以在我的练习中继续回来接着练习哦", "下次做", "继续做");
                break;
            case R.id.tv_title2_right:
                showMorePop();
                break;

            case R.id.tv_tikuti_card:
                // The card needs the answer slots, so it opens only once the record exists.
                if (record != null)
                    showTiCard(record.getRecord_tis());
                break;
            case R.id.tv_tikuti_note:
                // The note and collect actions need a current question, so they do nothing while
                // the list is empty.
                if (tis == null || tis.isEmpty()) break;
                Intent it = new Intent(this, TikuTakeNoteA.class);
                it.putExtra("questionid", tis.get(vp.getCurrentItem()).getId() + "");
                startActivity(it);
                break;
            case R.id.tv_tikuti_collect:
                if (tis == null || tis.isEmpty()) break;
                // Toggles: a question with the collected flag "1" is removed from the collection
                // with 2, and any other value collects it with 1.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect()))
                    collectTi(2);
                else
                    collectTi(1);
                break;
            case R.id.tv_tikuti_correction:
                showFindErrorP();
                break;
            case R.id.tv_tikuti_share:
                // Asks the server for a share link for the current question, sending no id when
                // the list is empty. On success the returned url and image go to ShareUtils with
                // fixed share texts.
                RequestParams p = new RequestParams();
                if (tis != null && tis.size() > 0)
                    p.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                HH.init(Address.TKSHARE, p).call(new EntityHttpResponseHandler(TiKuImgViewVoiceA.this, false) {
                    @Override
                    public void callBack(String data) {
                        AdvertE adver = JSON.parseObject(data, AdvertE.class);
                        if (adver.isSuccess()) {
                            ShareUtils shareUtils = new ShareUtils(TiKuImgViewVoiceA.this);
                            shareUtils.show(adver.getEntity().getUrl(), "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", adver.getEntity().getImageUrl());
                        } else
                            ToastUtil.show(TiKuImgViewVoiceA.this, "分享失败", 1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_finish:
                // Without a loaded record the finish button simply closes the screen, with nothing
                // uploaded.
                if (record == null || record.getRecord_tis() == null) {
                    finish();
                    break;
                }
                // Counts slots whose user_key is empty. For example, 10 questions with 7 answered
                // gives del 3 and a prompt that mentions 3 unanswered questions.
                int del = 0;
                for (int i = 0; i < record.getRecord_tis().size(); i++) {
                    if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key())) {
                        del += 1;
                    }
                }
                if (del == 0) {
                    finishDialog.show(TiKuImgViewVoiceA.this, "提示", "确定要交卷吗？", "取消", "确认");
                } else {
                    finishDialog.show(TiKuImgViewVoiceA.this, "提示", "还有" + del + "道题未作答，确定要交卷吗？", "取消", "确认");
                }
                break;

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key opens the same exit dialog as the title bar's back button. Returning here
        // skips the default handling in super.onKeyUp.
        if (keyCode == event.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "退出后可以在我的练习中继续回来接着练习哦", "下次做", "继续做");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the one-based counter in step with the page. Below, the collect icon is set both
        // ways, because pages differ.
        tv_title.setText((position + 1) + "/" + tis.size());
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable dr = getResources().getDrawable(R.drawable.tk_collect1);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, dr, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable dr = getResources().getDrawable(R.drawable.tk_collect0);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, dr, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state after a swipe settles. Only a player that is still playing is
        // stopped, released and cleared, and a paused or finished player is left as it is.
        if (state == 0) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        }
    }

    /**
     * Answer-card grid with one numbered circle per question. Its count comes from tis and each
     * cell's state from the slot list; the two have equal length because instantsDatabas builds
     * one slot per question.
     */
    class GridCardAdpt extends BaseAdapter {
        List<RecordTi> data;
        Context c;

        public GridCardAdpt(List<RecordTi> data, Context c) {
            this.data = data;
            this.c = c;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new cell for every position instead of reusing convertView. The cell
            // count equals the number of questions.
            convertView = View.inflate(c, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_item_doti_abc);
            // An empty user_key means unanswered and gets the outlined style with green text.
            // Answered cells use the filled style, with text colour chosen by dayState.
            if (TextUtils.isEmpty(data.get(position).getUser_key())) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0)
                    tv.setTextColor(0xffffffff);
                else
                    tv.setTextColor(0xff20282f);
            }

            // Numbers are one-based, so position 0 shows "1", matching the title counter.
            tv.setText((position + 1) + "");
            return convertView;

        }
    }


}
