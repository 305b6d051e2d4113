/*
 * Runs a question-practice session: it loads a question list from the server for the id passed in
 * the intent, shows one page per question in a non-swipe pager, and keeps a per-second timer in
 * `timem` that starts from the intent's `dotime`. The answer map `arr` is pre-filled with an empty
 * string for each sub-item id when the questions load, and it is sent as JSON whenever the session
 * is submitted. It is submitted as complete from the finish dialog or as paused from the exit
 * dialog. Toolbar buttons and popups handle the answer card, notes, error reports, favourites,
 * sharing, and the day/night and text-size settings. Those settings are saved through SPManager
 * and pushed to the loaded pages by calling `noty()` on them.
 */
package com.selvobex.tiku.practice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKFinishPBean;
import com.selvobex.entity.TiKuPracticeEntity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own pager so the question counter, the favourite icon and the shared media player
 * follow the selected page.
 */
public class TiKuPracticeA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_left, tv_title, tv_right;
    private View view_line, view_line2, view_line3;
    private RelativeLayout rl_t, rl_set;
    private LinearLayout ll_dati;
    private TextView tv_timer, tv_tinum, tv_finish;
    private TextView tv_card, tv_note, correction, tv_collect, tv_share;
    public NoScrollViewPager vp;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * Start page to restore in initShow; -1 means start at the first question.
     */
    private int vpNum = -1;
    public int dayState = 0;//0-白天 1-晚上
    public int sizeState = 1;//0-小 1-中 2-大
    /**
     * Id from the intent; it is sent as the load key, as `sectionid` on submit and as `subjectid`
     * when `type` is 20.
     */
    private Long id;
    /**
     * Record id from the intent, sent back as `_id` on submit; it defaults to 0 when the extra is
     * absent.
     */
    private Long recordid;
    private String title;  //标题
    private int tikuType;    //题库类型
    private boolean isAdd = true;    //计时方式 true是正向
    @Override
    protected void onDestroy() {
        // Removes the pending timer tick so the runnable cannot update views after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Created on the main thread during construction, so the runnable it posts may touch views.
     */
    Handler handler = new Handler();
    /**
     * Elapsed or remaining time in whole seconds; it is multiplied by 1000 before formatting and
     * before submitting.
     */
    private int timem = 0;  //计时

    public List<TiKuPracticeEntity.EntityBean.QuestionBean> mQuestion;
    /**
     * Practice type from the intent, sent back unchanged on submit; the value 20 also adds
     * `subjectid`.
     */
    private int type;
    private String data;
    /**
     * Shared player created in initView and released when the pager settles (see
     * onPageScrollStateChanged), so holders must check it for null.
     */
    public MediaPlayer mediaPlayer;


    /**
     * Confirmation dialog for handing in: its right button submits with `is_complete` = 2, which
     * is the only path that can open the result screen. When the countdown reaches zero the
     * runnable reuses this dialog with one button.
     */
    private IDialog finishDialog = new IDialog() {
        @Override
        public void leftButton() {
        }

        @Override
        public void rightButton() {
            ILog.d("json==" + JSON.toJSON(arr).toString());
            finishToNet(2);
        }
    };
    /**
     * Exit dialog shown for the back arrow and the Back key: its left button ("下次做") submits with
     * `is_complete` = 1 so the session can be resumed later, and the right button just closes the
     * dialog.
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

    /**
     * Timer tick posted every 1000 ms: it counts `timem` up when `isAdd` is true, otherwise down.
     * For example, `timem` = 65 is shown as 65000 ms passed to ms2HMS.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdd) {
                timem++;
            } else {
                timem--;
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                // In countdown mode, reaching 0 shows the hand-in prompt and returns without
                // reposting, so the timer stops there.
                if (timem == 0) {
                    //停止倒计时
                    finishDialog.showOneBt(TiKuPracticeA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            // Reposts itself, so exactly one tick chain runs as long as initShow posts it only
            // once.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Full-screen backdrop shown behind the answer card; tapping it closes the card.
     */
    private View view_back;
    private PopupWindow pop_dati;
    private View popview_dati;

    @Override
    public void initView() {
        setContentView(R.layout.a_tiku_practice);
        // Text size and theme are read from saved preferences, defaulting to medium (1) and day
        // (0).
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        id = getIntent().getLongExtra("id", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        // The stored time arrives as a long and is narrowed to int seconds, so a resumed session
        // keeps counting from where it stopped.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        type = getIntent().getIntExtra("type", 0);
        data = getIntent().getStringExtra("data");
        // The pager pages may use this player; it is replaced by null once released.
        mediaPlayer = new MediaPlayer();
        fragmentList = new ArrayList<>();
        tv_left = (TextView) findViewById(R.id.tv_title2_back);
        tv_title = (TextView) findViewById(R.id.tv_title2_name);
        tv_title.setText(title);
        tv_right = (TextView) findViewById(R.id.tv_title2_right);
        rl_t = (RelativeLayout) findViewById(R.id.rl_title2);
        tv_tinum = (TextView) findViewById(R.id.tv_tikuti_tinum);
        rl_set = (RelativeLayout) findViewById(R.id.rl_tikuti_all);
        tv_finish = (TextView) findViewById(R.id.tv_tikuti_finish);
        tv_timer = (TextView) findViewById(R.id.tv_tikuti_timer);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_card = (TextView) findViewById(R.id.tv_tikuti_card);
        tv_note = (TextView) findViewById(R.id.tv_tikuti_note);
        correction = (TextView) findViewById(R.id.tv_tikuti_correction);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_share = (TextView) findViewById(R.id.tv_tikuti_share);
        view_line = findViewById(R.id.view_tikuti_line);
        view_line2 = findViewById(R.id.view_tikuti_line2);
        view_line3 = findViewById(R.id.view_tikuti_line3);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuti);
        view_back = findViewById(R.id.view_back);
        // Applies the saved theme to the title bar, bottom bar and dividers; showMorePop repeats
        // these same colours when the user switches theme.
        if (dayState == 0) {
            rl_t.setBackgroundColor(0xffffffff);
            ll_dati.setBackgroundColor(0xffffffff);
            rl_set.setBackgroundColor(0xffffffff);
            tv_tinum.setTextColor(0xff333333);
            view_line.setBackgroundColor(0xffEEEEEE);
            view_line2.setBackgroundColor(0xffF6F6F6);
            view_line3.setBackgroundColor(0xffF6F6F6);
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
        // Asks for microphone and storage permissions with request code 0 before the questions
        // load.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        judgeFrom();
    }

    /**
     * Answer map keyed by sub-item id. getDataFromIndexNet fills it with empty strings, and
     * finishToNet serialises it with Gson as `qrr`. A repeated id collapses into a single key.
     */
    public Map<String, String> arr = new HashMap<>();

    public void judgeFrom() {
        // Always loads from the network; there is no other source.
        getDataFromIndexNet();
    }

    /**
     * POSTs the id to the practice endpoint and parses the reply with fastjson. On success it
     * stores the questions, seeds `arr` and builds the pages. On failure it shows the server
     * message and closes.
     */
    private void getDataFromIndexNet() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.TIKUPRACTICE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                ILog.d("--data--" + s);
                TiKuPracticeEntity entity = JSON.parseObject(s, TiKuPracticeEntity.class);
                if (entity.isSuccess()) {
                    mQuestion = entity.getEntity().getQuestion();
                    // Walks question → classfiyHtml → son and adds each son id with an empty
                    // answer. For example, 2 questions with 3 sons each give 6 keys, unless some
                    // ids repeat.
                    for (int i = 0; i < mQuestion.size(); i++) {
                        for (int j = 0; j < mQuestion.get(i).getClassfiyHtml().size(); j++) {
                            for (int k = 0; k < mQuestion.get(i).getClassfiyHtml().get(j).getSon().size(); k++) {
                                arr.put(mQuestion.get(i).getClassfiyHtml().get(j).getSon().get(k).getId(), "");
                                ILog.d("--arr--" + arr.size());
                            }
                        }
                    }
                    // Pages are built only after `arr` is seeded, so no page can run before its
                    // keys exist.
                    initShow();
                } else {
                    ToastUtil.show(TiKuPracticeA.this, entity.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
            }
        }).post();
    }

    /**
     * Submits the session: `i` is 1 when leaving to continue later and 2 when handing in, sent as
     * `is_complete`. The elapsed time is sent as text from allms2HMS(timem * 1000) together with
     * the JSON of `arr`.
     */
    public void finishToNet(int i) {
        String jsonStr = new Gson().toJson(arr);
        ILog.d("jsonStr===" + jsonStr);
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("is_complete", i);
        params.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // Only type 20 carries `subjectid`; all types carry `sectionid` with the same id.
        if (type == 20) {
            params.put("subjectid", id);
        }
        params.put("from", 1);
        params.put("_id", recordid);
        params.put("qrr", jsonStr);
        params.put("sectionid", id);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TIKUPRACTICEFINISH, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
            }

            @Override
            public void callBack(String s) {
                ILog.d(s + "----");
                TKFinishPBean bean = JSON.parseObject(s, TKFinishPBean.class);
                // The result screen opens only when the reply succeeds and reports complete as
                // "2". It receives the server's record id, the section id and the type.
                if (bean.isSuccess() && bean.getEntity().getComplete().equals("2")) {
                    Intent intent = new Intent(TiKuPracticeA.this, TiKuPracticeFinishA.class);
                    intent.putExtra("id", bean.getEntity().getId());
                    intent.putExtra("sectionid", id);
                    ILog.d("sectionid=============" + String.valueOf(id));
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                // The screen closes after any parsed reply, whether or not the result screen was
                // opened.
                finish();
            }
        }).post();
    }

    /**
     * Called once after loading; a null or empty list closes the screen.
     */
    public void initShow() {
        if (mQuestion == null || mQuestion.isEmpty()) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        // One fragment per question, each told only its index through the `position` argument.
        for (int i = 0; i < mQuestion.size(); i++) {
            TikuPracticeF f = new TikuPracticeF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps up to five pages on each side of the current one alive in memory.
        vp.setOffscreenPageLimit(5);
        vp.setOnPageChangeListener(this);
        // When a start page was set it jumps there and shows that question's favourite state;
        // otherwise it checks the first question. In either case `is_collect` = "1" means
        // favourited.
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            if (mQuestion.get(vpNum).getIs_collect() != null && "1".equals(mQuestion.get(vpNum).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            }
        } else if (mQuestion.get(0).getIs_collect() != null && "1".equals(mQuestion.get(0).getIs_collect())) {
            Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(null, drawable, null, null);
        }
        // Starts the one-second timer only after the pages exist.
        handler.postDelayed(runnable, 1000);
        // The counter is 1-based. For example, 20 questions on the first page show "1/20".
        tv_tinum.setText((vp.getCurrentItem() + 1) + "/" + mQuestion.size());
    }

    /**
     * Slides the answer card out and dismisses it only when the animation ends, so the popup stays
     * visible while it moves.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            // Measuring with UNSPECIFIED specs gives the card's natural height, which the slide
            // distance needs before layout has run.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(makeMeasureSpec, makeMeasureSpec2);// 通知view自己计算要用多大地方
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));

            // getAnimation() returns the animation started just above, so the listener is attached
            // to the slide-out.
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
     * Builds and shows the answer card as a bottom popup. Tapping its header or the backdrop
     * closes it, and tapping a number jumps the pager to that question before closing. A new popup
     * is built on every call.
     */
    public void showTiCard(final List<TiKuPracticeEntity.EntityBean.QuestionBean> mQuestion) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(0xffffffff);
            view_line.setBackgroundColor(0xfff0f0f0);
        } else {
            view_line.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }

        RelativeLayout rl_click_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_click_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gv = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        gv.setAdapter(new GridCardAdpt(mQuestion, this));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        // Not focusable and not outside-touchable, so touches outside the card reach the
        // activity's backdrop view, whose click handler closes the card.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        // Hiding the backdrop here covers every way the card can be dismissed.
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(makeMeasureSpec, makeMeasureSpec2);// 通知view自己计算要用多大地方
        // Slides in from below by its measured height, then shows at the bottom of the answer bar.
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Grid of numbered cells, one per question. A cell's position equals its question index, which
     * is why the click listener uses `position` directly.
     */
    class GridCardAdpt extends BaseAdapter {
        List<TiKuPracticeEntity.EntityBean.QuestionBean> mQuestion;
        Context context;

        public GridCardAdpt(List<TiKuPracticeEntity.EntityBean.QuestionBean> mQuestion, Context context) {
            this.mQuestion = mQuestion;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of failing.
            return mQuestion == null ? 0 : mQuestion.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is provided; callers must work from the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell for each call instead of reusing `convertView`.
            View v = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView abc = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            // Every cell gets the same background; only the text colour follows the day/night
            // state.
            abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
            if (dayState == 0) {
                abc.setTextColor(0xffffffff);
            } else {
                abc.setTextColor(0xff20282f);
            }
            // Shows the 1-based number, so position 0 reads "1".
            abc.setText("" + (position + 1));
            return v;
        }
    }

    /**
     * Sends a favourite change for the current question: `isC` = 1 adds it and any other value
     * removes it (onClick passes 2). The local flag and the icon change only after the server
     * reports success.
     */
    public void collectTi(final int isC) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + mQuestion.get(vp.getCurrentItem()).getId());
        params.put("res", isC);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
            }

            @Override
            public void callBack(String s) {
                BaseEntity e = JSON.parseObject(s, BaseEntity.class);
                if (e.isSuccess()) {
                    // Stores "1" or "2" on the question so onPageSelected and the next toggle read
                    // the new state without reloading.
                    if (isC == 1) {
                        ToastUtil.showCollect(TiKuPracticeA.this, "收藏成功", 1);
                        mQuestion.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        ToastUtil.showCollect(TiKuPracticeA.this, "收藏取消", 0);
                        mQuestion.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                    }
                }
            }
        }).post();
    }

    /**
     * Opens the settings dropdown under the right title button, dimming the window to 60% until it
     * is dismissed. It does nothing before the pages exist, because every option indexes
     * `fragmentList`.
     */
    public void showMorePop() {
        if (fragmentList == null || fragmentList.size() == 0)
            return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        final PopupWindow morePop = new PopupWindow(this);
        View popView = View.inflate(this, R.layout.pop_tiku_more, null);
        View view_l1 = popView.findViewById(R.id.view_l1);
        View view_l2 = popView.findViewById(R.id.view_l2);
        View view_l3 = popView.findViewById(R.id.view_l3);
        TextView text1 = (TextView) popView.findViewById(R.id.tv_pop_tikumore_text1);
        TextView text2 = (TextView) popView.findViewById(R.id.tv_pop_tikumore_text2);
        TextView text3 = (TextView) popView.findViewById(R.id.tv_pop_tikumore_text3);
        ImageView iv_sanjiao = (ImageView) popView.findViewById(R.id.iv_sanjiao);
        LinearLayout morepop1 = (LinearLayout) popView.findViewById(R.id.ll_tiku_morepop1);
        LinearLayout morepop2 = (LinearLayout) popView.findViewById(R.id.ll_tiku_morepop2);
        RelativeLayout morepop3 = (RelativeLayout) popView.findViewById(R.id.ll_tiku_morepop3);
        TextView tv_sun = (TextView) popView.findViewById(R.id.tv_pop_tikumore_sun);
        TextView tv_moon = (TextView) popView.findViewById(R.id.tv_pop_tikumore_moon);

        // Highlights the current text size: 0 small, 1 medium, any other value large.
        if (sizeState == 0) {
            text1.setTextColor(0xff00af6b);
        } else if (sizeState == 1) {
            text2.setTextColor(0xff00af6b);
        } else {
            text3.setTextColor(0xff00af6b);
        }

        if (dayState == 0) {
            tv_sun.setTextColor(0xff00af6b);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_son);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sun.setCompoundDrawables(drawable, null, null, null);
        } else {
            morepop1.setBackgroundColor(0xff2d3134);
            morepop2.setBackgroundColor(0xff2d3134);
            morepop3.setBackgroundColor(0xff2d3134);
            tv_moon.setTextColor(0xff00af6b);
            iv_sanjiao.setImageResource(R.drawable.tiku_3jb);
            Drawable drawable = getResources().getDrawable(R.drawable.tiku_moom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_moon.setCompoundDrawables(drawable, null, null, null);
            view_l1.setBackgroundColor(0xff232528);
            view_l2.setBackgroundColor(0xff232528);
            view_l3.setBackgroundColor(0xff232528);
        }
        // Switching theme saves it, then calls `noty()` on the current page and on the pages
        // directly before and after it. It also recolours the activity's own bars.
        tv_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayState = 0;
                SPManager.setTextColor(TiKuPracticeA.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                // Bounds checks for the first and last page. For example, on the last of 10 pages
                // the current item is 9 and the size equals 9 + 1, so no next page is touched.
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                if (vp.getCurrentItem() != 0) {
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(0xffffffff);
                ll_dati.setBackgroundColor(0xffffffff);
                rl_set.setBackgroundColor(0xffffffff);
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
                SPManager.setTextColor(TiKuPracticeA.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != vp.getCurrentItem() + 1) {
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                if (vp.getCurrentItem() != 0) {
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
                morePop.dismiss();
            }
        });
        // Changing the text size saves it and refreshes only the current page.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 0;
                SPManager.setTextSize(TiKuPracticeA.this, 0);
                fragmentList.get(vp.getCurrentItem()).noty();
                morePop.dismiss();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 1;
                SPManager.setTextSize(TiKuPracticeA.this, 1);
                fragmentList.get(vp.getCurrentItem()).noty();
                morePop.dismiss();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeState = 2;
                SPManager.setTextSize(TiKuPracticeA.this, 2);
                fragmentList.get(vp.getCurrentItem()).noty();
                morePop.dismiss();
            }
        });

        // Restores full window opacity however the dropdown closes, whether by an option or by an
        // outside touch.
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        morePop.setContentView(popView);
        morePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePop.setOutsideTouchable(true);
        morePop.setFocusable(true);
        morePop.setBackgroundDrawable(new BitmapDrawable());
        morePop.showAsDropDown(tv_right, 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void addOnClick() {
        // Registers this activity as the click handler for the toolbar, bottom-bar and backdrop
        // views handled in onClick.
        ClickUtils.setClickListener(this, tv_card, tv_note, correction, tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                // The back arrow does not leave directly; the exit dialog decides whether to save
                // and close.
                iDialog.show(TiKuPracticeA.this, "您确定退出吗", "退出后可以在首页-实践技能-我的练习中继续回来接着练习哦", "下次做", "继续做");

                break;
            case R.id.tv_tikuti_card:
                // The card is available only after the questions have loaded.
                if (mQuestion != null)
                    showTiCard(mQuestion);
                break;
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_tikuti_note:
                // Opens the note screen for the question on the current page, passing its id as
                // text.
                Intent intent = new Intent(this, TikuTakeNoteA.class);
                intent.putExtra("questionid", "" + mQuestion.get(vp.getCurrentItem()).getId());
                startActivity(intent);
                break;
            case R.id.tv_tikuti_correction:
                showFindErrorP();
                break;
            case R.id.tv_tikuti_collect:
                if (mQuestion == null || mQuestion.isEmpty()) break;
                // Toggles the favourite state: an already favourited question ("1") is removed
                // with 2, and any other state is added with 1.
                if ("1".equals(mQuestion.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_share:
                if (mQuestion == null || mQuestion.isEmpty()) break;
                // Asks the server for a share link and image for the current question, then opens
                // the share sheet with them. The title and description are fixed text.
                RequestParams params = new RequestParams();
                params.put("quesitonid", "" + mQuestion.get(vp.getCurrentItem()).getId());
                params.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String s) {
                        AdvertE e = JSON.parseObject(s, AdvertE.class);
                        if (e.isSuccess()) {
                            new ShareUtils(TiKuPracticeA.this).show(e.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关",
                                    e.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TiKuPracticeA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(statusCode, headers, s, throwable);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_finish:
                // Right button "确认" hands in through finishDialog.rightButton.
                finishDialog.show(TiKuPracticeA.this, "提示", "确定要交卷吗？", "取消", "确认");
                break;
            default:
                break;
        }
    }

    /**
     * Error-report popup, rebuilt on each showFindErrorP call.
     */
    private PopupWindow findErrorP;

    /**
     * Shows the error-report panel at the bottom, dims the window while it is open, and on send
     * posts the chosen category and the typed text for the current question.
     */
    private void showFindErrorP() {
        View popView = View.inflate(this, R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) popView.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) popView.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) popView.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) popView.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) popView.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) popView.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(this);
        findErrorP.setContentView(popView);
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
        // Resize mode lets the panel move up when the keyboard opens for the comment field.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 0 when no option is checked; otherwise the first checked of 1 to 4.
                int tyep = 0;
                if (rb1.isChecked()) {
                    tyep = 1;
                } else if (rb2.isChecked()) {
                    tyep = 2;
                } else if (rb3.isChecked()) {
                    tyep = 3;
                } else if (rb4.isChecked()) {
                    tyep = 4;
                }
                String content = et_comment.getText().toString();
                findError(content, tyep);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the window alpha to full (true) or 60% (false), the dimming used behind the
     * error-report popup.
     */
    private void ChangeColor(boolean boo) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (boo) {
            params.alpha = 1.f;
        } else {
            params.alpha = 0.6f;
        }
        window.setAttributes(params);
    }

    /**
     * Posts the error report. The question is read from the pager when the request is built.
     * Success shows a toast, and other outcomes go to the base handler.
     */
    private void findError(String con, int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("questionid", "" + mQuestion.get(vp.getCurrentItem()).getId());
        params.put("type", type);
        params.put("_con", con);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                BaseEntity e = JSON.parseObject(s, BaseEntity.class);
                if (e.isSuccess()) {
                    ToastUtil.show(TiKuPracticeA.this, "提交成功", 0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                super.onFailure(statusCode, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed by showing the exit dialog, so the activity never closes from the
            // key alone.
            case KeyEvent.KEYCODE_BACK:
                iDialog.show(TiKuPracticeA.this, "您确定退出吗", "退出后可以在首页-实践技能-我的练习中继续回来接着练习哦", "下次做", "继续做");
                return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the 1-based counter and the favourite icon for the newly selected question.
     */
    @Override
    public void onPageSelected(int position) {
        tv_tinum.setText((position + 1) + "/" + mQuestion.size());
        if (mQuestion != null && mQuestion.size() > position) {
            if ("1".equals(mQuestion.get(position).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    /**
     * Each resume moves the timer one step in its current direction, the same amount as a single
     * tick.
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
     * State 0 is ViewPager's idle state: once the pager settles, a playing shared player is
     * stopped, released and cleared, so audio from one page does not continue on another.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case 0:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
        }
    }
}
