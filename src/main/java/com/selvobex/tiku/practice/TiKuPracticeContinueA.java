/*
 * Resumes a saved practice session. It loads the session's questions from the server, shows one
 * page per question in a pager, runs a one-second timer, and lets the user open an answer card,
 * bookmark, share or report a question. The flow is fixed: initView reads the intent extras and
 * the colour theme, then calls getDataFromRecordNet. That callback fills voiceList, builds a
 * Record holding one RecordTi per question, picks the starting page and calls initShow. Submitting
 * or leaving goes through finishToNet, which posts the answers from the Record's RecordTi list,
 * stores that list locally and closes the screen.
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
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TKMultiMediaAnalysisBean;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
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

public class TiKuPracticeContinueA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Full-screen overlay shown while the answer card is open; its click closes the card.
     */
    private View view_back;
    private TextView tv_right;
    public NoScrollViewPager vp;
    /**
     * Questions returned by the server, in page order; page i of the pager and row i of the answer
     * card both refer to index i here.
     */
    public List<TKMultiMediaAnalysisBean.EntityBean> voiceList;
    private TextView tv_title;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    private RelativeLayout rl_t;
    private TextView tv_left;
    /**
     * Built only after the question list loads, so it stays null until then; the card button and
     * finishToNet both check for that.
     */
    public Record record;
    public List<ErrorTi> errortis;
    private TextView tv_tinum;
    private TextView tv_finish;
    private TextView tv_counter;
    private TextView tv_timer;
    private LinearLayout ll_dati;
    private TextView tv_card;
    private TextView tv_note;
    private TextView tv_collect;
    private TextView tv_share;
    /**
     * Server id of the saved session, sent as "id" when loading and as "_id" when submitting; 0
     * when the intent has no extra.
     */
    private Long recordid;
    private View view_line;
    private View view_line2;
    private View view_line3;


    private String data;
    private int tikuType;
    private String title;
    public List<ArrayTiE> ati;
    /**
     * Seconds on the clock, counted up or down depending on isAdd; seeded from the "dotime" extra.
     */
    private int timem = 0;//计时 单位秒
    @Override
    protected void onDestroy() {
        // Stops the per-second runnable so it does not keep reposting itself after the screen is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Main-thread handler that drives the timer runnable.
     */
    Handler handler = new Handler();
    private String mId;
    private String userid;
    /**
     * Comes from the "id" extra; saved as the record's point id and sent as "subjectid" for some
     * practice types on submit.
     */
    private Long id;
    public MediaPlayer player;
    /**
     * True counts the clock up from timem; false counts down and asks for submission when it
     * reaches zero.
     */
    private boolean isAdd = true;//计时增还是减
    private PopupWindow findErrorP;
    private TextView correction;
    private RelativeLayout rl_set;
    private PopupWindow pop_dati;
    private View popview_dati;
    private String[] key;
    private long subjectId;
    /**
     * Practice type from the intent; sent when loading and submitting, and kept apart from the
     * finishToNet parameter that has the same name.
     */
    private int type;
    long kumuId;
    /**
     * 0 selects the light palette; any other value selects the dark palette used across this
     * screen and the answer card.
     */
    public int dayState = 0;
    public int sizeState = 1;

    @Override
    public void initView() {
        setContentView(R.layout.a_tiku_practice);
        // Reads saved text size and colour preferences, with defaults of 1 and 0 when nothing is
        // stored.
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        String stringExtra = getIntent().getStringExtra("kemu");
        // An empty or missing "kemu" extra falls back to the stored subject id; otherwise the
        // string must parse as a long, or Long.valueOf throws.
        if (TextUtils.isEmpty(stringExtra)) {
            kumuId = SPManager.getKemuId(this);
        } else {
            kumuId = Long.valueOf(stringExtra);
        }
        id = getIntent().getLongExtra("id", 0);
        mId = getIntent().getStringExtra("mid");
        player = new MediaPlayer();
        type = getIntent().getIntExtra("type", 0);
        tikuType = getIntent().getIntExtra("tikuType", 0);
        data = getIntent().getStringExtra("data");
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        timem = (int) getIntent().getLongExtra("dotime", 0);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        // When the intent has no subjectId, the subject id resolved above is used, so the record's
        // subject matches kumuId.
        subjectId = getIntent().getLongExtra("subjectId", kumuId);
        userid = SPManager.getUId(this);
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

        // Applies one of two fixed colour sets to the title bar, bottom bar, content area and
        // divider lines.
        if (dayState==0) {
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

        // The pager stays empty until this request returns and its callback calls initShow.
        getDataFromRecordNet();
    }

    /**
     * 从云端获取数据
     */
    private void getDataFromRecordNet() {
        // Asks the server for the saved session's questions, including each question's earlier
        // answer in user_option.
        RequestParams params = new RequestParams();
        params.put("id", recordid);
        params.put("type", type);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKKEEPDOTI, params)
                .call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                    @Override
                    public void catchT(String s, Throwable throwable) {

                    }
                }, this, true, null) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String response) {
                        TKMultiMediaAnalysisBean ent = JSON.parseObject(response, TKMultiMediaAnalysisBean.class);

                        // When the server reports failure, its message is shown and the screen
                        // closes without building a pager or a record.
                        if (!ent.isSuccess()) {
                            ToastUtil.show(TiKuPracticeContinueA.this, ent.getMessage(), 1);
                            finish();
                            return;
                        }
                        voiceList.clear();
                        voiceList.addAll(ent.getEntity());
                        // Rebuilds the local record from the server data; its dotime starts at 0,
                        // and the elapsed time is sent separately on submit.
                        record = new Record();
                        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(TiKuPracticeContinueA.this)));
                        record.setSujectid(subjectId);
                        record.setName(title);
                        record.setType(type);
                        record.setPoint_id(id);
                        record.setUser_id(userid);
                        record.setCtime(System.currentTimeMillis());
                        record.setDotime(0L);
                        List<RecordTi> recordTis = new ArrayList<>();
                        for (int i = 0; i < voiceList.size(); i++) {
                            RecordTi recordTi = new RecordTi();
                            // Each answer row takes whatever id the new Record holds at this
                            // point; finishToNet overwrites record_id after the server assigns
                            // one.
                            recordTi.setRecord_id(record.getId());
                            recordTi.setTi_id(Long.valueOf(voiceList.get(i).getId()));
                            // Copies the user's saved answer and the correct answer, so the answer
                            // card and the submit payload start from the server's state.
                            recordTi.setUser_key(voiceList.get(i).getUser_option());
                            recordTi.setTi_key(voiceList.get(i).getQuestionanswer());
                            recordTi.setTi_state(0);
                            recordTis.add(recordTi);
                        }
                        record.setRecord_tis(recordTis);
                        // Picks the first question without a saved answer as the start page; for
                        // answers [A, B, "", C, ""], vpNum becomes 2.
                        for (int i = 0; i < voiceList.size(); i++) {
                            if (TextUtils.isEmpty(voiceList.get(i).getUser_option())) {
                                if (vpNum == -1)
                                    vpNum = i;
                            }
                        }
                        // If every question is answered, the start page is the last one: 4
                        // answered questions give vpNum 3. An empty list gives 0 - 1, so vpNum
                        // stays -1.
                        if (voiceList != null && vpNum == -1) {
                            vpNum = voiceList.size() - 1;
                        }
                        initShow();
                    }
                }).post();
    }

    /**
     * Builds the error-report popup each time it is opened; the chosen radio button and the typed
     * text are sent through findError.
     */
    private void showFindErrorP() {
        View contentView = View.inflate(this, R.layout.pop_tiku_finderror, null);
        TextView sendBtn = (TextView) contentView.findViewById(R.id.tv_tiku_finderror_send);
        final EditText comment = (EditText) contentView.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) contentView.findViewById(R.id.rb_tiku_finderror_4);


        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(contentView);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);

        // Dims the activity window while the popup is open; the dismiss listener restores full
        // opacity.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // A non-null background drawable is what lets a tap outside or the back key dismiss this
        // popup.
        findErrorP.setBackgroundDrawable(new BitmapDrawable());// 加上后可以实现是点击屏幕空白处或者回退键可以退出
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the checked button to report type 1 to 4; if none is checked, type 0 is
                // sent.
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

                String s = comment.getText().toString();
//提交到后台请求接口
                findError(s, type);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the window alpha to 1 when b is true and 0.6 when b is false; it is used to dim the
     * screen behind popups.
     */
    private void ChangeColor(boolean b) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (b) {
            params.alpha = 1f;
        } else {
            params.alpha = 0.6f;
        }
        window.setAttributes(params);
    }

    /**
     * Creates one fragment per question, each told only its index through the "position" argument,
     * then starts the timer and the "current/total" title.
     */
    public void initShow() {
        if (voiceList == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        for (int i = 0; i < voiceList.size(); i++) {
            TiKuPracticeContinueF fragment = new TiKuPracticeContinueF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // Opens the pager at the page chosen in the load callback and shows the bookmark icon as
        // filled when that question's is_collect is 1.
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            if (1 == voiceList.get(vpNum).getIs_collect()) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            }
        } else {
            if (!(voiceList.size() == 0))
                if (1 == voiceList.get(0).getIs_collect()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, drawable, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                }
        }
        // Starts the timer one second after the pager appears; after that, the runnable reposts
        // itself each second.
        handler.postDelayed(runnable, 1000);//每秒执行一次runnable.
        // Pages are zero-based, so the first of 10 questions shows "1/10".
        tv_title.setText(vp.getCurrentItem() + 1 + "/" + voiceList.size());
    }

    /**
     * Start page found while loading; -1 means no question was found.
     */
    private int vpNum = -1;

    @Override
    public void addOnClick() {
        // Registers this activity as click handler for the listed views; onClick dispatches on
        // view id.
        ClickUtils.setClickListener(this, tv_card, tv_note
                , tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }


    /**
     * Submit-confirmation dialog. The right button ("确认") submits as complete, and the same dialog
     * gives the one-button prompt when the countdown ends.
     */
    private IDialog finishDialog = new IDialog() {
        @Override public void leftButton() {}
        @Override
        public void rightButton() {
            finishDati();
        }
    };
    /**
     * Exit dialog: its left button ("下次做") saves progress with is_complete 1 and closes; the right
     * button runs no code here.
     */
    private IDialog iDialog = new IDialog() {
        @Override public void rightButton() {}

        @Override
        public void leftButton() {
            finishToNet(1);
        }
    };

    private IDialog iDialog2 = new IDialog() {
        @Override public void leftButton() {}
        @Override public void rightButton() {}
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_tikuti_card:
                // The answer card can only open once the record exists, meaning after the
                // questions have loaded.
                if (record != null)
                    showTiCard(record.getRecord_tis());
                break;
           
            case R.id.tv_tikuti_finish:
                finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                break;

            case R.id.tv_title2_back:
                iDialog.show(this, "您确定退出吗", "退出后可以在我的练习中继续回来接着练习哦", "下次做", "继续做");

                break;

            case R.id.tv_tikuti_share:
                RequestParams para = new RequestParams();
                // With an empty list, the share request is still posted, but without a question
                // id.
                if (voiceList != null && voiceList.size() > 0) {
                    para.put("quesitonid", voiceList.get(vp.getCurrentItem()).getId() + "");
                }
                HH.init(Address.TKSHARE, para).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String response) {
                        AdvertE advertE = JSON.parseObject(response, AdvertE.class);
                        if (advertE.isSuccess()) {
                            ShareUtils shareUtils = new ShareUtils(TiKuPracticeContinueA.this);
                            shareUtils.show(advertE.getEntity().getUrl(), "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TiKuPracticeContinueA.this, "分享失败", 1);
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
            //我要纠错
            case R.id.tv_tikuti_correction:
                showFindErrorP();
                break;
            //收藏
            case R.id.tv_tikuti_collect:
                if (voiceList == null || voiceList.isEmpty()) break;

                // Toggles the bookmark: a question with is_collect 1 sends 2 to remove it, and any
                // other value sends 1 to add it.
                if (1 == voiceList.get(vp.getCurrentItem()).getIs_collect()) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
        }
    }

    /**
     * Slides the card out by its measured height minus the bottom bar height, and dismisses the
     * popup only when the animation ends, so the slide stays visible.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            // The view is measured with unbounded specs to get its natural height before the
            // popup's own layout pass.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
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
     * 显示题卡
     */
    public void showTiCard(List<RecordTi> recordTis) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);
        if (dayState==0) {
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
        GridView grid = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        GridCardAdpt adpt = new GridCardAdpt(recordTis, this);
        grid.setAdapter(adpt);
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
        // Not focusable and not outside-touchable, so it closes only through the card header, a
        // grid tap, or the overlay made visible above.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);

        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Hides the overlay again however the popup is dismissed.
                view_back.setVisibility(View.GONE);

            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
    }

    /**
     * One numbered circle per question. Answered questions use the filled style; unanswered ones
     * use the outlined green style.
     */
    class GridCardAdpt extends BaseAdapter {
        List<RecordTi> recordTis;
        Context context;

        public GridCardAdpt(List<RecordTi> recordTis, Context context) {
            this.context = context;
            this.recordTis = recordTis;
        }

        @Override
        public int getCount() {
            // The count comes from voiceList while rows read recordTis; the load callback builds
            // one RecordTi per question, so both lists have the same size.
            return voiceList == null ? 0 : voiceList.size();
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

            // Inflates a new view for each row without reusing convertView.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            // A question counts as answered when its RecordTi user_key is non-empty.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState==0)
                    tv.setTextColor(0xffffffff);
                else
                    tv.setTextColor(0xff20282f);
            }
            tv.setText((position + 1) + "");
            return view;
        }
    }

    /**
     * 收藏题
     */
    public void collectTi(final int isC) {
        RequestParams para = new RequestParams();
        para.put("user_id", SPManager.getUserId(this));
        // Reads the current page when the request is built; the success branch reads the current
        // page again when the response arrives.
        para.put("question_id", voiceList.get(vp.getCurrentItem()).getId() + "");
        para.put("res", isC);
        HH.init(Address.TKCOLLECT, para).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                if (entity.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(TiKuPracticeContinueA.this, "收藏成功", 1);
                        voiceList.get(vp.getCurrentItem()).setIs_collect(1);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(TiKuPracticeContinueA.this, "收藏取消", 0);
                        voiceList.get(vp.getCurrentItem()).setIs_collect(2);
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
     * Runs once per second on the main thread to count up or down. In countdown mode, reaching 0
     * shows the one-button submit prompt and stops without reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdd)
                timem++;
            else {
                timem--;
                // The countdown text is updated before the zero check, so the clock shows 00:00
                // when the prompt appears.
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if (timem == 0) {
                    finishDialog.showOneBt(TiKuPracticeContinueA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
            // handler自带方法实现定时器

        }
    };

    /**
     * Replaces the default back action with the exit dialog, so back never closes the screen
     * directly.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "退出后可以在我的练习中继续回来接着练习哦", "下次做", "继续做");

            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state: once a swipe settles, any playing audio is stopped and the
        // player is released and set to null.
        if (state == 0) {

            if (player != null && player.isPlaying()) {//如果正在播放
                player.stop();
                player.release();
                player = null;
            }
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    /**
     * Updates the "n/total" title and the bookmark icon from the newly selected question's
     * is_collect value.
     */
    @Override
    public void onPageSelected(int arg0) {
        tv_title.setText(arg0 + 1 + "/" + voiceList.size());
        if (voiceList != null && voiceList.size() > arg0) {
            if (1 == voiceList.get(arg0).getIs_collect()) {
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

    public void finishDati() {
        finishToNet(2);
    }

    /**
     * 交卷
     *
     * @param type 1正常退出 2完成
     */
    public void finishToNet(final int type) {
        if (record == null) {
            finish();
            return;
        }
        final List<ArrayTiE> ati = new ArrayList<>();
        List<RecordTi> record_tis = record.getRecord_tis();
        // Builds one entry per question with question id, user answer and correct answer; it is
        // sent as a JSON array in "qrr".
        for (int i = 0; i < record_tis.size(); i++) {
            ati.add(new ArrayTiE(record_tis.get(i).getTi_id(), record_tis.get(i).getUser_key(), record_tis.get(i).getTi_key()));
        }
        RequestParams para = new RequestParams();
        // this.type is the practice type, while the parameter type is the completion flag sent as
        // is_complete.
        para.put("type", this.type);
        para.put("is_complete", type);
        // Sends elapsed time in the formatter's text form; for example, 90 seconds is passed in as
        // 90000 ms.
        para.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // The subject id is sent only for practice types 1, 2, 3, 6 and 26.
        if (this.type == 1 || this.type == 2 || this.type == 3 || this.type == 26 || this.type == 6)
            para.put("subjectid", id);
        para.put("from", 1);
        para.put("_id", recordid);
        para.put("qrr", JSON.toJSON(ati).toString());
        para.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKFINISH, para).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                ILog.d(response + "----");
                TKFinishReE tkFinishRe = JSON.parseObject(response, TKFinishReE.class);
                if (tkFinishRe.isSuccess()) {
                    // Two follow-up task requests are sent once the submission has been accepted.
                    initData();
                    initDatass();
                    // A returned code of 1 leaves the record id unchanged. Every RecordTi takes
                    // the record's id as its record_id.
                    if (tkFinishRe.getEntity().getCode()!=1)
                        record.setId(tkFinishRe.getEntity().getCode());
                    record.setIs_up(1);
                    List<RecordTi> recordTis = record.getRecord_tis();
                    for (int i = 0; i < recordTis.size(); i++) {
                        recordTis.get(i).setRecord_id(record.getId());
                    }
                    // Writes all answer rows in one transaction, replacing rows that have the same
                    // key.
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(recordTis);
                    // Only a completed submission opens the result screen, passing the record id
                    // that may have just been replaced.
                    if (type == 2) {
                        Intent intent = new Intent(TiKuPracticeContinueA.this, TikuImageVoiceFinishA.class);
                        intent.putExtra("recordid", record.getId());
                        intent.putExtra("type", TiKuPracticeContinueA.this.type);
                        startActivity(intent);
                    }
                }
                finish();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * Posts the user id to the task-exec address twice, with task_id 5 and 11 added to the URL;
     * the responses only get parsed.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
                if (taskExecBean.isSuccess()) {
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
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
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
     * Posts the user id to the task-list address twice, with task_id 3 and 7 added to the URL; the
     * responses only get parsed.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
                if (taskExecBean.isSuccess()) {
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
                TaskExecBean taskExecBean = JSON.parseObject(response, TaskExecBean.class);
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
     * 纠错
     */
    private void findError(String comment, int type) {
        RequestParams paramsa = new RequestParams();
        paramsa.put("uid", SPManager.getUserId(this));
        paramsa.put("questionid", voiceList.get(vp.getCurrentItem()).getId() + "");
        paramsa.put("type", type);
        paramsa.put("_con", comment);
        HH.init(Address.TKFINDERROR, paramsa).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                if (entity.isSuccess()) {
                    ToastUtil.show(TiKuPracticeContinueA.this, "提交成功", 0);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAdd)
            timem++;
        else
            timem--;
    }

}
