/*
 * Resumes a saved practice record: it loads the record's questions and stored answers from the
 * server, then shows one fragment per question in a ViewPager and runs a one-second timer. Control
 * runs from initView through getDataFromIndexNet to initShow, which builds the pages and starts
 * the timer, so timing begins only after the load succeeds. The question list son, the answer map
 * arr and the MediaPlayer are public fields shared with other classes. Leaving through the exit
 * dialog or submitting both go through finishToNet, which posts arr and the elapsed time. The
 * activity closes when that request's callback runs.
 */
package com.selvobex.tiku.practice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKFinishPBean;
import com.selvobex.entity.TKPractiveAnalysisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the page listener so it can keep the "n/total" counter in step with the pager and
 * stop audio once a swipe settles.
 */
public class TiKuVoiceContinueA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Loaded from SPManager with default 0, and any value other than 0 takes the dark palette
     * branches here and in the question card.
     */
    public int dayState = 0;// 0表示白天 1表示夜间
    public int sizeState = 1;
    /**
     * id is sent as sectionid and, for type 20, as subjectid on submit, while the sectionid field
     * is only used by the load request; recordid names the saved record in both requests.
     */
    private Long id;
    private Long recordid;
    private Long sectionid;
    private int type;
    private String data;
    public NoScrollViewPager vp;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * Questions in server order; an index here equals the pager position and the "position"
     * argument given to each page fragment.
     */
    public List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> son;
    /**
     * Created once in initView; onPageScrollStateChanged may release it and set it to null, and
     * this class does not create another.
     */
    public MediaPlayer mediaPlayer;
    private String title;
    /**
     * -1 means no start page, and initShow only calls setCurrentItem for another value.
     */
    private int vpNum = -1;
    private View view_line, view_back, view_line2, view_line3;
    private RelativeLayout rl_set, rl_t;
    private TextView tv_tinum, tv_title, tv_right, tv_left, tv_finish, tv_timer, tv_card, tv_note, correction, tv_collect, tv_share;
    private LinearLayout ll_dati;
    private PopupWindow pop_dati, findErrorP;
    private int tikuType;
    /**
     * True makes each tick add a second to timem, while false counts down and asks for submission
     * at zero.
     */
    private boolean isAdd = true;//正计时
    private View popview_dati;
    /**
     * Removing the pending tick stops the runnable from writing to tv_timer and re-posting itself
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    Handler handler = new Handler();
    /**
     * Elapsed seconds, seeded from the "dotime" extra so a resumed record keeps counting from its
     * stored time, and converted to milliseconds for formatting.
     */
    private int timem = 0;

    /**
     * Each run updates timem and the label, then re-posts itself for one second later, giving a
     * steady tick until callbacks are removed. For example, dotime 125 becomes 126 on a tick and
     * shows ms2HMS(126000).
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdd) {
                timem++;
            } else {
                timem--;
                // In countdown mode the label is set before the zero check so the final zero is
                // shown; the early return then skips re-posting, which stops the timer.
                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if (timem == 0) {
                    finishDialog.showOneBt(TiKuVoiceContinueA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }

            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Confirmation for the submit button and for the countdown timeout; its right button submits
     * the record as complete (2).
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
     * Exit dialog shared by the title back button and the hardware back key; leftButton saves
     * progress as incomplete (1), while rightButton does nothing, so the user stays on the page.
     */
    private IDialog iDialog = new IDialog() {
        @Override
        public void rightButton() {

        }

        @Override
        public void leftButton() {
            finishToNet(1);
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.a_tiku_practice);
        sizeState = SPManager.getTextSize(this, 1);
        dayState = SPManager.getTextColor(this, 0);
        id = getIntent().getLongExtra("id", 0);
        sectionid = getIntent().getLongExtra("sectionid", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        ILog.d("==================" + sectionid + recordid);
        title = getIntent().getStringExtra("title");
        // The extra is read as a long and cast to int, since the timer counts in int seconds.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        type = getIntent().getIntExtra("type", 0);
        data = getIntent().getStringExtra("data");
        son = new ArrayList<>();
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
        // Colours the title bar, the bottom bar and the divider lines for the current day or night
        // state.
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
        // The permission request is asynchronous (request code 0), and loading goes on without
        // waiting for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        judgeFrom();

    }

    /**
     * Every call runs the same network load.
     */
    public void judgeFrom() {
        getDataFromIndexNet();
    }


    /**
     * Maps each answer item id to the user's saved option; the load fills it, and finishToNet
     * sends it as JSON in "qrr".
     */
    public Map<String, String> arr = new HashMap<>();

    /**
     * Posts the record id, section id and profession id. On success it appends the questions to
     * son, flattens every question → classfiyHtml group → son item into arr, and builds the pages.
     * A failure flag shows the server message and closes the activity. Network failure only
     * reaches super.onFailure, so nothing is retried.
     */
    private void getDataFromIndexNet() {
        RequestParams pa = new RequestParams();
        pa.put("id", recordid);
        pa.put("sectionid", sectionid);
        pa.put("professionid", SPManager.getTKProfessionId(TiKuVoiceContinueA.this));
        HH.init(Address.TIKUPRACTICEANALYSIS, pa).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                ILog.d("--data--" + data);
                TKPractiveAnalysisEntity practiceBean = JSON.parseObject(data, TKPractiveAnalysisEntity.class);
                if (practiceBean.isSuccess()) {
                    List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> questionInfo
                            = practiceBean.getEntity().getQuestionInfo();
                    // Appends rather than replaces, so it relies on son being empty, which holds
                    // because initView creates it just before the load.
                    son.addAll(questionInfo);
                    // Example: two questions, each with one group of three and one group of two
                    // items, give ten entries; a repeated item id overwrites the earlier entry, so
                    // the map can hold fewer.
                    for (int i = 0; i < son.size(); i++) {
                        for (int k = 0; k < son.get(i).getClassfiyHtml().size(); k++) {
                            for (int l = 0; l < son.get(i).getClassfiyHtml().get(k).getSon().size(); l++) {
                                arr.put(son.get(i).getClassfiyHtml().get(k).getSon().get(l).getId(), son.get(i).getClassfiyHtml().get(k).getSon().get(l).getUser_option());
                                ILog.d("--arr--" + arr.size());
                            }
                        }
                    }
                    initShow();

                } else {
                    ToastUtil.show(TiKuVoiceContinueA.this, practiceBean.getMessage(), 1);
                    TiKuVoiceContinueA.this.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Converts arr to JSON with Gson and posts it with the flag, elapsed time, record id and
     * profession id. If the response succeeds with complete equal to "2", it opens
     * TiKuPracticeFinishA with the returned record id. Whenever the callback runs, even without
     * success, the activity finishes. A network failure leaves it open.
     */
    public void finishToNet(int iscomplete) {
        //1未完成 2完成
        Gson gson = new Gson();
        String jsonStr = gson.toJson(arr);
        ILog.d("jsonStr===" + jsonStr);
        RequestParams pa = new RequestParams();
        pa.put("type", type);
        pa.put("is_complete", iscomplete);
        // timem * 1000 is int arithmetic, so it stays in range only up to about 2,147,483 seconds,
        // roughly 596 hours.
        pa.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // subjectid is sent only for practice type 20; other types send just the shared fields.
        if (type == 20) {
            pa.put("subjectid", id);
        }
        pa.put("from", 1);
        pa.put("_id", recordid);
        pa.put("qrr", jsonStr);
        pa.put("sectionid", id);
        pa.put("professionid", SPManager.getTKProfessionId(TiKuVoiceContinueA.this));
        HH.init(Address.TIKUPRACTICEFINISH, pa).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                ILog.d(data + "----");
                TKFinishPBean bean = JSON.parseObject(data, TKFinishPBean.class);
                if (bean.isSuccess()) {
                    // Only a record the server reports as complete opens the result screen; an
                    // incomplete save simply closes this screen.
                    if (bean.getEntity().getComplete().equals("2")) {
                        Intent intent = new Intent(TiKuVoiceContinueA.this, TiKuPracticeFinishA.class);
                        intent.putExtra("id", bean.getEntity().getId());
                        intent.putExtra("sectionid", id);
                        ILog.d("sectionid" + "=============" + String.valueOf(id));
                        intent.putExtra("type", type);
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
     * Only a null son is rejected. An empty list builds no pages and still starts the timer, and
     * the counter then reads "1/0".
     */
    public void initShow() { //初始化fragment和ViewPager的adapter
        if (son == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        }
        // Each fragment only receives its index and reads its question by that position.
        for (int i = 0; i < son.size(); i++) {
            TiKuVoiceContinueF frag = new TiKuVoiceContinueF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            frag.setArguments(bundle);
            fragmentList.add(frag);
        }

        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps up to five pages on each side of the current one alive, so nearby fragments are
        // not rebuilt while the user moves through them.
        vp.setOffscreenPageLimit(5);
        vp.setOnPageChangeListener(this);//ViewPager监听

        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
        }
        // Posted once per load, so this is the first tick, one second after the pages exist.
        handler.postDelayed(runnable, 1000);

        // The arithmetic runs before the concatenation, so page 0 of 12 shows "1/12".
        tv_tinum.setText(vp.getCurrentItem() + 1 + "/" + son.size());

    }

    /**
     * Acts only while the card is showing. It measures the content with no constraints to get its
     * full height, then slides it out by that height minus the bottom bar's height. The popup is
     * dismissed only when the animation ends, so the slide is visible, and the dismiss listener
     * then hides view_back.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            int w1 = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h1 = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            //开始计算popview_dati的尺寸
            popview_dati.measure(w1, h1);
            popview_dati.startAnimation(AnimationUtils.outY(TiKuVoiceContinueA.this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));

            // getAnimation returns the animation just started above, so the listener is attached
            // to this slide-out.
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (pop_dati != null) {
                        pop_dati.dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Builds a fresh popup and content view on every call, replacing pop_dati and popview_dati,
     * and shows view_back behind it. The popup neither takes focus nor closes on outside touches,
     * so closing goes through closeTiCard: from the card's header area, from view_back or after
     * picking a question.
     */
    public void showTiCard(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> son) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(TiKuVoiceContinueA.this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(0xffffffff);
            view.setBackgroundColor(0xfff0f0f0);
        } else {
            view.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }
        RelativeLayout rl_dati = popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gridCard = popview_dati.findViewById(R.id.grid_pop_card);
        gridCard.setAdapter(new GridCardAdpt(son, this));
        gridCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions match pager positions, so tapping cell n jumps to question n, and
                // the card then slides away.
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(TiKuVoiceContinueA.this);
//首先你得添加一个视图给他
        pop_dati.setContentView(popview_dati);
//设置宽和高
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_dati.setOutsideTouchable(false);
//设置焦点
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        int w1 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //开始计算popview_dati的尺寸
        popview_dati.measure(w1, h1);
        // The content must be measured before the animation is built, because the slide-in
        // distance is its measured height.
        popview_dati.startAnimation(AnimationUtils.inY(TiKuVoiceContinueA.this, popview_dati.getMeasuredHeight()));
        // Shown at the bottom of the window, anchored on the bottom bar, so it rises over that
        // bar.
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);

    }

    /**
     * One numbered cell per question, all drawn with the same selected-style background whatever
     * has been answered. getItem and getItemId return placeholders because the click handler only
     * uses the position.
     */
    class GridCardAdpt extends BaseAdapter {

        List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> son;
        Context context;

        public GridCardAdpt(List<TKPractiveAnalysisEntity.EntityBean.QuestionInfoBean> son, Context context) {
            this.son = son;
            this.context = context;
        }

        @Override
        public int getCount() {
            return son == null ? 0 : son.size();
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
            // convertView is not reused, so every call inflates a new cell.
            convertView = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView abc = (TextView) convertView.findViewById(R.id.tv_item_doti_abc);
            abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
            if (dayState == 0) {
                abc.setTextColor(0xffffffff);
            } else {
                abc.setTextColor(0xff20282f);
            }
            // Numbers start at 1, matching the page counter.
            abc.setText((position + 1) + "");
            return convertView;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Routes clicks on the toolbar items, title buttons and the dim overlay to onClick below.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_card, tv_note, correction, tv_collect, tv_share, tv_finish, view_back,
                tv_right, tv_left);
    }

    /**
     * super.onClick runs first, then this switch handles the ids this screen acts on; the back
     * arrow shows the same exit dialog as the hardware key.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                iDialog.show(this, "您确定退出吗", "退出后可以在首页-实践技能-我的练习中继续回来接着练习哦", "下次做", "继续做");
                break;
            case R.id.tv_tikuti_card:
                // Guarded so the card is shown only once the question list exists.
                if (son != null) {
                    showTiCard(son);
                }
                break;
            case R.id.tv_tikuti_correction:
                showFindErrorP();
                break;

            case R.id.tv_tikuti_finish:
                finishDialog.show(this, "提示", "确定要交卷吗？", "取消", "确认");
                break;
            case R.id.view_back:
                closeTiCard();
                break;
        }

    }

    /**
     * Reports an error in the current question. The popup is focusable so its EditText can take
     * input, and the window is dimmed while it is open and restored by its dismiss listener. Send
     * maps the checked radio button to a category and dismisses at once, without waiting for the
     * server reply.
     */
    private void showFindErrorP() {
        View pop = View.inflate(TiKuVoiceContinueA.this, R.layout.pop_tiku_finderror, null);
        TextView send = pop.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_comment = pop.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb1 = pop.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb2 = pop.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb3 = pop.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb4 = pop.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(TiKuVoiceContinueA.this);
        findErrorP.setContentView(pop);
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
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);
        //发送
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local type shadows the practice-type field and only carries the report
                // category: 1 to 4 for the four buttons, 0 when none is checked.
                int type;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                } else {
                    type = 0;
                }
                String comment = et_comment.getText().toString();
                findError(comment, type);
                findErrorP.dismiss();
            }
        });

    }


    /**
     * 设置屏幕背景透明效果
     */
    private void ChangeColor(boolean change) {
        // Sets the whole window's alpha, 0.6 while the error popup is open and 1.0 once it closes,
        // because PopupWindow does not dim what is behind it.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (change) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    private void findError(String comment, int type) {
        // Guards the index into son: with no questions the current item is 0 and the size is 0, so
        // nothing is sent.
        if (vp.getCurrentItem() >= son.size()) {
            return;
        }
        RequestParams pa = new RequestParams();
        pa.put("uid", SPManager.getUserId(this));
        // Reports the question on the page shown now.
        pa.put("questionid", son.get(vp.getCurrentItem()).getId() + "");
        pa.put("type", type);
        pa.put("_con", comment);
        pa.put("professionid", SPManager.getTKProfessionId(this));
        // Only a successful reply is reported to the user, and a failure flag or network error
        // passes silently.
        HH.init(Address.TKFINDERROR, pa).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String data) {
                BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(TiKuVoiceContinueA.this, "提交成功", 0);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }


    /**
     * Back shows the exit dialog. Returning false without calling super for this key keeps the
     * default back handling from closing the activity, so leaving goes through the dialog's save
     * path.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(this, "您确定退出吗", "退出后可以在首页-实践技能-我的练习中继续回来接着练习哦", "下次做", "继续做");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updates the counter whenever a page is selected, whether by the pager or by a jump from
        // the card.
        tv_tinum.setText(position + 1 + "/" + son.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state after a page change. Audio still playing is stopped and
        // released, and the field is set to null so later idle events skip it.
        if (state == 0) { //action == 0，静止
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }
    }

    @Override
    protected void onResume() {
        // Every resume, including the first after creation, moves timem one step in the timer's
        // direction, apart from the runnable's ticks.
        super.onResume();
        if (isAdd) {
            timem++;
        } else {
            timem--;
        }
    }
}
