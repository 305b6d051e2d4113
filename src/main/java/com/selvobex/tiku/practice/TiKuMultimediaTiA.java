/*
 * Runs a timed practice session over one set of questions fetched from the server by an id passed
 * in the Intent. initView reads the Intent extras and the saved display settings, then getData
 * loads the questions. instantsDatabas builds an in-memory Record with one RecordTi per question
 * in the same order, and initShow creates one page per question and starts a one-second timer. The
 * answer card, the finish prompt and submission all read the Record's entries by index, so the
 * Record list and tis must stay aligned. Submitting posts every answer keyed by question id and
 * opens the result screen with the returned record id.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
 * Hosts the question pages and listens to page changes to update the "n/total" counter and the
 * collect icon, and to release the audio player.
 */
public class TiKuMultimediaTiA extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Switched by the answer card, and read by every per-question action, which uses
     * vp.getCurrentItem() as the index into tis.
     */
    public NoScrollViewPager vp;

    private List<BaseFragment> fragmentList;
    /**
     * Only initView creates it; onPageScrollStateChanged stops, releases and nulls it when a swipe
     * settles while it is playing, so any reader must check for null.
     */
    public MediaPlayer player;

    private TextView tv_card, tv_note, tv_collect, tv_share, correction, tv_finish, tv_timer, tv_tinum;

    public int dayState = 0;//昼夜模式 0、白天 1、夜间
    public int sizeState = 1;//字体大小 0、小 1、中 2、大
    private TextView tv_left, tv_title, tv_right;//title
    private RelativeLayout rl_t, rl_set;
    private LinearLayout ll_dati;
    private TiViewPageAdpt adpt;
    private View view_line, view_line2, view_line3, view_back;
    /**
     * Value of the "type" extra (default 0); stored on the Record, sent as "type" on submit and
     * passed on to the result screen.
     */
    private int type;
    private String data, userid, title, mId;
    /**
     * id is the "id" extra, used both to fetch the questions and as "subjectid" on submit.
     */
    private Long id, recordid;
    /**
     * Falls back to kumuId when the Intent has no "subjectId" extra; stored on the Record.
     */
    private long subjectId;
    /**
     * Filled from the same response as tis, parsed as ImgVoiceTiKuE, and only when that parse
     * reports success.
     */
    public List<ImgVoiceTiKuE.EntityBean> voiceList;
    /**
     * Questions in server order; index i here matches page i, RecordTi i and grid cell i.
     */
    public List<Ti> tis;
    private int tikuType;
    /**
     * Filled by finishDati from every RecordTi whose state is not 1; entries are only appended, so
     * a second finishDati call adds the same questions again.
     */
    public List<ErrorTi> errortis;
    public Record record;
    private PopupWindow pop_dati, findErrorP;
    private View popview_dati;
    /**
     * Rebuilt on each finishToNet call as (correct key, user key) pairs in question order.
     */
    public List<ArrayTiE> ati;
    /**
     * Correct answer of each question in order, filled by finishToNet and handed to the result
     * screen as "ti_key".
     */
    private String[] key;
    /**
     * Page to open first; when it is not -1, initShow jumps there and sets that question's collect
     * icon.
     */
    private int vpNum = -1;
    /**
     * From the "isAdd" extra, default true: true counts the timer up from "dotime", false counts
     * it down towards zero.
     */
    private boolean isAdd = true;
    /**
     * Subject id parsed from the "kemu" extra, or taken from SPManager when that extra is null or
     * empty; a non-numeric extra makes Long.valueOf throw.
     */
    long kumuId;


    @Override
    public void initView() {
        setContentView(R.layout.tiku_multimedia_ti_a);

        // Saved text size and day/night mode, defaulting to medium (1) and day (0); dayState picks
        // the colors set below.
        sizeState = SPManager.getTextSize(TiKuMultimediaTiA.this, 1);
        dayState = SPManager.getTextColor(TiKuMultimediaTiA.this, 0);

        String kemu = getIntent().getStringExtra("kemu");
        if (TextUtils.isEmpty(kemu)) {
            kumuId = SPManager.getKemuId(this);
        }else {
            kumuId = Long.valueOf(kemu);
        }

        id = getIntent().getLongExtra("id", 0l);
        mId = getIntent().getStringExtra("mid");

        player = new MediaPlayer();
        type = getIntent().getIntExtra("type", 0);
        tikuType = getIntent().getIntExtra("tikuType", 0);
        data = getIntent().getStringExtra("data");
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        // Starting value of the timer in seconds; the long extra is cut to int.
        timem = (int) getIntent().getLongExtra("dotime", 0);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        subjectId = getIntent().getLongExtra("subjectId", kumuId);
        userid = SPManager.getUId(TiKuMultimediaTiA.this);

        // The lists exist before getData runs, so the async callback and initShow can add to them
        // without null checks.
        tis = new ArrayList<>();
        voiceList = new ArrayList<>();
        errortis = new ArrayList<>();
        fragmentList = new ArrayList<>();

        tv_left = findViewById(R.id.tv_title2_back);
        tv_title = findViewById(R.id.tv_title2_name);
        tv_title.setText(title);
        tv_right = findViewById(R.id.tv_title2_right);
        rl_t = findViewById(R.id.rl_title2);
        tv_tinum = findViewById(R.id.tv_tikuti_tinum);
        rl_set = findViewById(R.id.rl_tikuti_all);
        tv_finish = findViewById(R.id.tv_tikuti_finish);
        tv_timer = findViewById(R.id.tv_tikuti_timer);
        ll_dati = findViewById(R.id.rl_tikuti_dati);
        tv_card = findViewById(R.id.tv_tikuti_card);
        tv_note = findViewById(R.id.tv_tikuti_note);
        tv_collect = findViewById(R.id.tv_tikuti_collect);
        correction = findViewById(R.id.tv_tikuti_correction);
        tv_share = findViewById(R.id.tv_tikuti_share);
        view_line = findViewById(R.id.view_tikuti_line);
        view_line2 = findViewById(R.id.view_tikuti_line2);
        view_line3 = findViewById(R.id.view_tikuti_line3);
        vp = findViewById(R.id.vp_tikuti);
        view_back = findViewById(R.id.view_back);

        // Colors for the title bar, bottom bar and dividers follow dayState; the night values
        // match those set by tv_night's handler in showMorePop, so a change in one place needs the
        // same change in the other.
        if (dayState == 0) {
            rl_t.setBackgroundColor(Color.WHITE);
            ll_dati.setBackgroundColor(Color.WHITE);
            rl_set.setBackgroundColor(Color.WHITE);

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

        // Comes last because its callback builds the pages, which needs every view found above.
        getData();
    }

    private void doOnFailed() {
        ToastUtil.show(TiKuMultimediaTiA.this, "请求网络失败", 1);
        finish();
    }

    /**
     * 根据id获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("professionid", SPManager.getTKProfessionId(TiKuMultimediaTiA.this));
        HH.init(Address.TIKUMULTIMEDIAT, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String data, Throwable throwable) {
            }
        }, TiKuMultimediaTiA.this, true, null) {
            @Override
            public void callBack(String data) {
                // One response body is parsed twice, once as the question list and once as the
                // image/voice list. A failed question parse shows the server message and closes
                // the screen, while a failed voice parse leaves voiceList empty and still shows
                // the questions.
                TKTisEntity me = JSON.parseObject(data, TKTisEntity.class);
                ImgVoiceTiKuE mevoice = JSON.parseObject(data, ImgVoiceTiKuE.class);
                if (mevoice.isSuccess()) {
                    List<ImgVoiceTiKuE.EntityBean> entity = mevoice.getEntity();
                    voiceList.addAll(entity);
                }
                if (me.isSuccess()) {
                    tis.addAll(me.getEntity());
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);
                } else {
                    ToastUtil.show(TiKuMultimediaTiA.this, me.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // On network failure the pages are built from the still-empty tis, so the pager
                // has no pages, the counter reads "1/0" and the timer still starts.
                super.onFailure(i, headers, s, throwable);
                initShow();
            }
        }).post();
    }


    /**
     * 构建数据模型
     *
     * @param t 题目列表
     */
    private void instantsDatabas(final List<Ti> t) {
        // Builds the session Record in memory. Each RecordTi starts with an empty user key, state
        // 0 and the question's correct answer, so the card and the finish prompt count every
        // question as unanswered until its user_key is set.
        record = new Record();
        // Long.valueOf throws if the stored profession id is not a numeric string.
        record.setClassid(Long.valueOf(SPManager.getTKProfessionId(TiKuMultimediaTiA.this)));
        record.setSujectid(subjectId);
        record.setName(title);
        record.setType(type);
        record.setPoint_id(id);
        record.setUser_id(userid);
        record.setCtime(System.currentTimeMillis());
        record.setDotime(0);
        List<RecordTi> list = new ArrayList<>();
        // One RecordTi per question in tis order; finishDati and the grid rely on this to pair
        // RecordTi i with tis.get(i).
        for (int i = 0; i < t.size(); i++) {
            RecordTi recordTi = new RecordTi();
            recordTi.setRecord_id(record.getId());
            recordTi.setTi_id(t.get(i).getId());
            recordTi.setUser_key("");
            recordTi.setTi_key(t.get(i).getQuestionanswer());
            recordTi.setTi_state(0);
            list.add(recordTi);
        }
        record.setRecord_tis(list);

        initShow();
    }


    //显示纠错框
    private void showFindErrorP() {
        // The report popup is built fresh on each call, and the window stays dimmed to 0.6 until
        // the popup is dismissed.
        View view = View.inflate(TiKuMultimediaTiA.this, R.layout.pop_tiku_finderror, null);
        TextView tv_send = view.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = view.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb_1 = view.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb_2 = view.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb_3 = view.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb_4 = view.findViewById(R.id.rb_tiku_finderror_4);

        findErrorP = new PopupWindow(TiKuMultimediaTiA.this);
        findErrorP.setContentView(view);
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
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_title, Gravity.BOTTOM, 0, 0);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it comes up together with the popup's comment box.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Radio buttons map to report types 1 to 4, and with none checked the type sent is
                // 0. The checks run in order, so only the first checked button counts.
                int state = 0;
                if (rb_1.isChecked()) {
                    state = 1;
                } else if (rb_2.isChecked()) {
                    state = 2;
                } else if (rb_3.isChecked()) {
                    state = 3;
                } else if (rb_4.isChecked()) {
                    state = 4;
                }
                String comment = et_comment.getText().toString();
                // Sent even when the comment is empty; the popup closes without waiting for the
                // reply.
                findError(comment, state);
                findErrorP.dismiss();
            }
        });
    }

    /**
     * true restores full opacity and false dims the window to 0.6.
     */
    private void ChangeColor(boolean b) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (b) {
            // 去除半透明效果
            params.alpha = 1f;
        } else {
            params.alpha = 0.6f;// 一般的透明度值是0.0-1.0,0:透明，1:不透明。
        }

        //必须把恢复后的对象重新赋给Window, 要不无效
        window.setAttributes(params);
    }

    /**
     * Called after the data loads or after a network failure. An empty tis passes the null check
     * and yields a pager with no pages.
     */
    public void initShow() {
        //获取到数据之后执行显示方法
        if (null == tis) {
            ToastUtil.show(TiKuMultimediaTiA.this, "题暂未上传", 2);
            finish();
            return;
        }
        // Each page receives only its index under "position".
        for (int i = 0; i < tis.size(); i++) {
            TiKuMultimediaTiF f = new TiKuMultimediaTiF();
            Bundle b = new Bundle();
            b.putInt("position", i);//传给Fragment 以位置
            f.setArguments(b);//传过去
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // One page is kept on each side of the current one; the day/night handlers in showMorePop
        // refresh exactly the current page and these neighbours.
        vp.setOffscreenPageLimit(1);//预加载多少页
        vp.setOnPageChangeListener(this);

        //如果是直接点击第几道题目，则跳转到指定的题目
        if (vpNum != -1) {
            vp.setCurrentItem(vpNum);
            // Only the value "1" marks a question as collected; any other value leaves the icon as
            // laid out.
            if ("1".equals(tis.get(vpNum).getIs_collect())) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            }
        } else if (tis.size() != 0 && "1".equals(tis.get(0).getIs_collect())) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(null, drawable, null, null);
        }
        // The timer starts only once pages are built. Each tick reposts itself one second later
        // until a countdown reaches zero or onDestroy removes it.
        handler.postDelayed(runnable, 1000);
        // Shows the position and the total, e.g. "1/20" for the first of twenty questions.
        tv_tinum.setText((vp.getCurrentItem() + 1) + "/" + tis.size());

    }


    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the runnable from touching views after the Activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Created with the Activity on the main thread, so the runnable runs there and can update
     * tv_timer directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds. Counted up or down according to isAdd, and multiplied by 1000 for FormatUtils.
     */
    private int timem = 0;
    Runnable runnable = new Runnable() {

        public void run() {
            // Counting up has no end. Counting down from 60 shows 59, 58 and so on, and at 0 the
            // submit dialog opens and the method returns without reposting, which stops the timer.
            // Because onResume also moves timem by one, the first tick after a "dotime" of 60
            // shows 58 if onResume has already run once.
            if (isAdd) {
                timem++;
            } else {
                timem--;

                tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
                if (timem == 0) {
                    // The dialog's single button reaches finishDialog's right button, which
                    // submits through finishDati with the time left at 0.
                    finishDialog.showOneBt(TiKuMultimediaTiA.this, "提示", "答题时间已到，请交卷", "交卷");
                    return;
                }
            }
            tv_timer.setText(FormatUtils.ms2HMS(timem * 1000));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Acts only while the card popup is showing. It measures the card's natural height and slides
     * it out by that height minus the bottom bar height, then dismisses it when the animation
     * ends; e.g. a 600 px card over a 120 px bar slides 480 px.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            int height = popview_dati.getMeasuredHeight();
            int height2 = ll_dati.getHeight();
            popview_dati.startAnimation(AnimationUtils.outY(TiKuMultimediaTiA.this, height - height2));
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

    //显示题卡
    public void showTiCard(final List<RecordTi> r) {
        // view_back covers the page behind the card and closes the card on click; the popup's
        // dismiss listener hides it again.
        view_back.setVisibility(View.VISIBLE);
        // A new popup and grid are built on each call from the given RecordTi list, so the card
        // shows the answers as they stand when it opens.
        popview_dati = View.inflate(TiKuMultimediaTiA.this, R.layout.pop_tikuti_ticard, null);
        View v = popview_dati.findViewById(R.id.view_line);
        if (dayState == 0) {
            popview_dati.setBackgroundColor(Color.WHITE);
            v.setBackgroundColor(0xfff0f0f0);
        } else {
            v.setBackgroundColor(0xff1b1b1b);
            popview_dati.setBackgroundColor(0xff2d3134);
        }

        RelativeLayout rl = popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTiCard();
            }
        });

        GridView gv_card = popview_dati.findViewById(R.id.grid_pop_card);
        GridCardAdpt adpt = new GridCardAdpt(r, TiKuMultimediaTiA.this);
        gv_card.setAdapter(adpt);
        gv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid position equals question index, so tapping the cell labelled 6 moves the
                // pager to page 5.
                vp.setCurrentItem(i);//切换
                closeTiCard();
            }
        });

        pop_dati = new PopupWindow(TiKuMultimediaTiA.this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not closed by outside touches; it closes through rl, a grid tap,
        // view_back or closeTiCard.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        // An UNSPECIFIED measure gives the card's full content height, which is used as the
        // slide-in distance before the popup is shown at the bottom of ll_dati.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        int height = popview_dati.getMeasuredHeight();
        popview_dati.startAnimation(AnimationUtils.inY(TiKuMultimediaTiA.this, height));
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Needs the record from instantsDatabas. It stores the timer value and finish state 2,
     * collects wrong answers, then hands off to finishToNet.
     */
    public void finishDati() {
        //保存及上传
        record.setDotime(timem);
        record.setIs_finish(2);
        //获取到答题卡
        List<RecordTi> rs = record.getRecord_tis();
        for (int i = 0; i < rs.size(); i++) {
            //如果错题
            if (rs.get(i).getTi_state() != 1) {
                ErrorTi e = new ErrorTi();
                e.setTi_id(rs.get(i).getTi_id());
                e.setUser_id(userid);
                e.setTi_key(tis.get(i).getQuestionanswer());
                e.setPoint_id(tis.get(i).getQuestionsectionid());
                // Concatenating with "" turns a null user key into the text "null".
                e.setUser_key(rs.get(i).getUser_key() + "");
                errortis.add(e);
            }
        }
        ILog.d("错题：" + errortis.toString());
        //上传交卷
        finishToNet(2);
    }

    /**
     * The argument goes out as "is_complete"; finishDati passes 2.
     */
    public void finishToNet(final int type) {
        ati = new ArrayList<>();
        // Keyed by question id, so two RecordTi entries with the same id leave only the later user
        // key.
        Map<Long, String> map = new HashMap<>();
        //获取到答题卡
        List<RecordTi> rs = record.getRecord_tis();
        key = new String[rs.size()];
        for (int i = 0; i < rs.size(); i++) {
            key[i] = rs.get(i).getTi_key();
            ati.add(new ArrayTiE(rs.get(i).getTi_key(), rs.get(i).getUser_key()));
            map.put(rs.get(i).getTi_id(), rs.get(i).getUser_key());
        }

        RequestParams params = new RequestParams();
        // Converts timem from seconds to milliseconds before formatting, e.g. 75 becomes 75000.
        params.put("timeer", FormatUtils.allms2HMS(timem * 1000));
        // The "id" extra goes out as "subjectid", while mId goes out as "sectionid".
        params.put("subjectid", id);
        params.put("is_complete", type);
        params.put("sectionid", mId);
        // All answers travel as one JSON object string that maps question id to user key.
        params.put("qrr", JSON.toJSON(map).toString());
        params.put("type", this.type);

        HH.init(Address.TIKUNEWSUBMIT, params).call(new EntityHttpResponseHandler(TiKuMultimediaTiA.this) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String data) {
                TKFinishReE m = JSON.parseObject(data, TKFinishReE.class);
                // A null body or a missing entity shows a failure toast and keeps the screen open,
                // so the user can submit again.
                if (m == null || m.getEntity() == null) {
                    ToastUtil.show(TiKuMultimediaTiA.this, "交卷失败", 1);
                    return;
                }
                // The returned record id, the correct keys and this Activity's type go to
                // TikuImageVoiceFinishA, and this screen then closes.
                int id = m.getEntity().getId();
                Intent i = new Intent(TiKuMultimediaTiA.this, TikuImageVoiceFinishA.class);
                i.putExtra("recordid", id);
                i.putExtra("ti_key", key);
                i.putExtra("type", TiKuMultimediaTiA.this.type);
                startActivity(i);
                finish();
            }
        }).post();
    }

    /**
     * 收藏按钮点击事件处理
     */
    public void collectTi(final int typ) {
        //请求网络
        RequestParams params = new RequestParams();
        // The server is told to add (typ 1) or remove (typ 2) the question now shown.
        params.put("user_id", SPManager.getUserId(TiKuMultimediaTiA.this));
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("res", typ);//1、进行收藏 2、取消收藏
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(TiKuMultimediaTiA.this, false) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String data) {
                // On success the question's is_collect becomes "1" or "2" and the icon follows;
                // onPageSelected reads the same flag. The page index is read again when the reply
                // arrives, so the change applies to whichever page is shown at that moment.
                if (JSON.parseObject(data, BaseEntity.class).isSuccess()) {
                    if (typ == 1) {
                        //收藏成功
                        ToastUtil.showCollect(TiKuMultimediaTiA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = TiKuMultimediaTiA.this.getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        ToastUtil.showCollect(TiKuMultimediaTiA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable drawable = TiKuMultimediaTiA.this.getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);

                    }
                }
            }
        }).post();
    }

    //显示设置框
    public void showMorePop() {
        // Returns until pages exist, because the handlers below index fragmentList by the current
        // page.
        if (null == fragmentList || fragmentList.size() == 0) {
            return;
        }

        // Dims the window to 0.6 while the settings popup is open; the dismiss listener below
        // restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;// 一般的透明度值是0.0-1.0,0:透明，1:不透明。
        //必须把恢复后的对象重新赋給Window, 要不无效
        getWindow().setAttributes(params);

        final PopupWindow pop = new PopupWindow(TiKuMultimediaTiA.this);
        View view = View.inflate(TiKuMultimediaTiA.this, R.layout.pop_tiku_more, null);

        View v1 = view.findViewById(R.id.view_l1);
        View v2 = view.findViewById(R.id.view_l2);
        View v3 = view.findViewById(R.id.view_l3);

        final TextView tv_small = view.findViewById(R.id.tv_pop_tikumore_text1);
        final TextView tv_middle = view.findViewById(R.id.tv_pop_tikumore_text2);
        final TextView tv_big = view.findViewById(R.id.tv_pop_tikumore_text3);
        final ImageView iv_3jb = view.findViewById(R.id.iv_sanjiao);
        final LinearLayout ll_all1 = view.findViewById(R.id.ll_tiku_morepop1);
        final LinearLayout ll_all2 = view.findViewById(R.id.ll_tiku_morepop2);
        final RelativeLayout ll_all3 = view.findViewById(R.id.ll_tiku_morepop3);
        final TextView tv_day = view.findViewById(R.id.tv_pop_tikumore_sun);
        final TextView tv_night = view.findViewById(R.id.tv_pop_tikumore_moon);

        // Marks the current size in the accent color; any sizeState other than 0 or 1 shows as
        // large.
        switch (sizeState) {
            case 0:
                tv_small.setTextColor(0xff00af6b);
                break;
            case 1:
                tv_middle.setTextColor(0xff00af6b);
                break;
            default:
                tv_big.setTextColor(0xff00af6b);
                break;
        }
        // Marks the current mode; night mode also recolors the popup's panels, pointer image and
        // dividers.
        if (dayState == 0) {//当前为白日模式
            tv_day.setTextColor(0xff00af6b);
            Drawable son = TiKuMultimediaTiA.this.getResources().getDrawable(R.drawable.tiku_son);
            son.setBounds(0, 0, son.getMinimumWidth(), son.getMinimumHeight());
            tv_day.setCompoundDrawables(son, null, null, null);
        } else {//当前模式为夜间模式
            ll_all1.setBackgroundColor(0xff2d3134);
            ll_all2.setBackgroundColor(0xff2d3134);
            ll_all3.setBackgroundColor(0xff2d3134);
            tv_night.setTextColor(0xff00af6b);
            iv_3jb.setImageResource(R.drawable.tiku_3jb);
            Drawable moon = TiKuMultimediaTiA.this.getResources().getDrawable(R.drawable.tiku_moom);
            moon.setBounds(0, 0, moon.getMinimumWidth(), moon.getMinimumHeight());
            tv_night.setCompoundDrawables(moon, null, null, null);

            v1.setBackgroundColor(0xff232528);
            v2.setBackgroundColor(0xff232528);
            v3.setBackgroundColor(0xff232528);
        }

        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the mode and refreshes the current page and the neighbours the pager
                // keeps, then recolors this Activity's own bars. On page 0 of 5, pages 0 and 1 are
                // refreshed; on the last page, that page and the one before it.
                dayState = 0;
                SPManager.setTextColor(TiKuMultimediaTiA.this, dayState);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != (1 + vp.getCurrentItem())) {
                    fragmentList.get(vp.getCurrentItem() + 1).noty();
                }
                if (vp.getCurrentItem() != 0) {
                    fragmentList.get(vp.getCurrentItem() - 1).noty();
                }
                rl_t.setBackgroundColor(Color.WHITE);
                ll_dati.setBackgroundColor(Color.WHITE);
                rl_set.setBackgroundColor(Color.WHITE);

                tv_tinum.setTextColor(0xff333333);
                view_line.setBackgroundColor(0xffeeeeee);
                view_line2.setBackgroundColor(0xfff6f6f6);
                view_line3.setBackgroundColor(0xfff6f6f6);
                tv_title.setTextColor(0xff333333);
                pop.dismiss();
            }
        });
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayState = 1;
                SPManager.setTextColor(TiKuMultimediaTiA.this, dayState);
                fragmentList.get(vp.getCurrentItem()).noty();
                if (fragmentList.size() != (1 + vp.getCurrentItem())) {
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
                pop.dismiss();
            }
        });
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size change refreshes only the current page; the neighbours kept by the pager
                // are not refreshed here.
                sizeState = 0;
                SPManager.setTextSize(TiKuMultimediaTiA.this, sizeState);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });
        tv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeState = 1;
                SPManager.setTextSize(TiKuMultimediaTiA.this, sizeState);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });
        tv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeState = 2;
                SPManager.setTextSize(TiKuMultimediaTiA.this, sizeState);
                fragmentList.get(vp.getCurrentItem()).noty();
                pop.dismiss();
            }
        });
        // Restores full opacity however the popup is closed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;// 一般的透明度值是0.0-1.0,0:透明，1:不透明。
                //必须把恢复后的对象重新赋給Window, 要不无效
                getWindow().setAttributes(params);
            }
        });
        pop.setContentView(view);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Anchored under the settings button in the title bar.
        pop.showAsDropDown(tv_right, 0, 0);
    }

    /**
     * Reports the current question with the chosen type (0 to 4) and free text; only a success
     * reply gives feedback, as a toast.
     */
    private void findError(final String c, final int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(TiKuMultimediaTiA.this));
        params.put("questionid", tis.get(vp.getCurrentItem()).getId() + "");
        params.put("type", type);//问题类型
        params.put("_con", c);
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(TiKuMultimediaTiA.this) {
            @Override
            public void callBack(String data) {
                if (JSON.parseObject(data, BaseEntity.class).isSuccess()) {
                    ToastUtil.show(TiKuMultimediaTiA.this, "提交成功", 0);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Routes clicks from the bottom bar, the title buttons and the card backdrop to onClick
        // below.
        ClickUtils.setClickListener(TiKuMultimediaTiA.this, tv_card, tv_note, correction, tv_collect, tv_share, tv_finish, view_back, tv_right, tv_left);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_tikuti_card://打开题卡
                // The card can open only after instantsDatabas has built the record.
                if (record != null) showTiCard(record.getRecord_tis());
                break;
            case R.id.tv_tikuti_note://打开笔记
                // Note, collect and share act on tis.get(vp.getCurrentItem()), so the first two
                // return early when there are no questions.
                if (tis == null || tis.isEmpty()) break;
                Intent intent = new Intent(TiKuMultimediaTiA.this, TikuTakeNoteA.class);
                intent.putExtra("questionid", tis.get(vp.getCurrentItem()).getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_tikuti_collect://收藏题目
                if (tis == null || tis.isEmpty()) break;
                // Toggles: a collected question ("1") sends 2 to remove it, and anything else
                // sends 1.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_correction://纠错
                showFindErrorP();
                break;
            case R.id.tv_tikuti_share://分享
                RequestParams params = new RequestParams();
                // With no questions the share request still goes out, without a question id.
                if (null != tis && tis.size() > 0) {
                    params.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                }

                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(TiKuMultimediaTiA.this, false) {
                    @Override
                    public void callBack(String data) {
                        AdvertE advertE = JSON.parseObject(data, AdvertE.class);
                        // On success the share sheet uses the returned url and image url with
                        // fixed text.
                        if (advertE.isSuccess()) {
                            new ShareUtils(TiKuMultimediaTiA.this).show(advertE.getEntity().getUrl(), "一道题，竟然难倒了这么多人!", "求助万能的朋友圈，这道题答案究竟选什么？", advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TiKuMultimediaTiA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_finish://提示是否已完成
                //获取未作答的题目
                int wu = 0;
                // Without a record the button closes the screen without a prompt.
                if (null == record || null == record.getRecord_tis()) {
                    finish();
                    break;
                }
                // A question counts as unanswered when its user key is null or empty; e.g. 3 empty
                // out of 10 gives the "还有3道题未作答" prompt, and none empty gives the plain
                // confirmation.
                for (int i = 0; i < record.getRecord_tis().size(); i++) {
                    if (TextUtils.isEmpty(record.getRecord_tis().get(i).getUser_key())) {
                        wu++;
                    }
                }
                if (wu == 0) {
                    finishDialog.show(TiKuMultimediaTiA.this, "提示", "确定要交卷吗？", "取消", "确认");
                } else {
                    finishDialog.show(TiKuMultimediaTiA.this, "提示", "还有" + wu + "道题未作答，确定要交卷吗？", "取消", "确认");
                }
                break;
            case R.id.tv_title2_back://返回
                // Leaving needs confirmation; iDialog's left button closes the screen without
                // submitting.
                iDialog.show(TiKuMultimediaTiA.this, "您确定退出吗", "退出重新作答！", "确定", "取消");
                break;
            case R.id.tv_title2_right://设置
                showMorePop();
                break;
            case R.id.view_back:
                closeTiCard();
                break;

        }
    }

    /**
     * The right button submits through finishDati; the left button does nothing here.
     */
    private IDialog finishDialog = new IDialog() {
        @Override
        public void leftButton() {
        }

        @Override
        public void rightButton() {
            // Also reached when a countdown hits zero, through the one-button dialog in the
            // runnable.
            finishDati();
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back shows the exit dialog and returns false without calling super, so Activity's
        // default back handling in onKeyUp is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iDialog.show(TiKuMultimediaTiA.this, "您确定退出吗", "退出重新作答！", "确定", "取消");
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * The left button finishes the Activity; the right button does nothing.
     */
    private IDialog iDialog = new IDialog() {
        @Override
        public void rightButton() {

        }

        @Override
        public void leftButton() {
            finish();
        }
    };

    private IDialog iDialog2 = new IDialog() {
        @Override
        public void rightButton() {

        }

        @Override
        public void leftButton() {
        }
    };


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Runs on every page change, including setCurrentItem from the card, and shows the collect
     * icon from the new question's flag.
     */
    @Override
    public void onPageSelected(int i) {
        //改变页脚显示
        tv_tinum.setText((i + 1) + "/" + tis.size());
        if (null != tis && tis.size() > i) {
            if ("1".equals(tis.get(i).getIs_collect())) {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            } else {
                Drawable drawable = this.getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume moves the timer one second in its counting direction, on top of the
        // runnable's own ticks.
        if (isAdd) {
            timem++;
        } else {
            timem--;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Once a swipe settles, audio that is still playing is stopped and the player released and
        // nulled, so it does not carry on into the new page.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }

    /**
     * Answer-card grid: one numbered circle per question, hollow when unanswered and filled when
     * answered.
     */
    class GridCardAdpt extends BaseAdapter {

        List<RecordTi> r;
        Context c;

        public GridCardAdpt(List<RecordTi> r, Context c) {
            this.r = r;
            this.c = c;
        }

        @Override
        public int getCount() {
            // The count comes from tis while the cells read r, so both lists must be the same
            // length.
            if (tis == null) return 0;
            return tis.size();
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
            // A new view is inflated for every cell and convertView is not reused.
            convertView = View.inflate(c, R.layout.item_tikuti_circle, null);
            TextView tv_abc = convertView.findViewById(R.id.tv_item_doti_abc);
            //尚未作答
            if (TextUtils.isEmpty(r.get(position).getUser_key())) {
                tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_abc.setTextColor(0xff00af6b);
            } else {
                tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                if (dayState == 0) {
                    tv_abc.setTextColor(Color.WHITE);
                } else {
                    tv_abc.setTextColor(0xff20282f);
                }
            }
            // Labels are 1-based, e.g. position 0 shows "1".
            tv_abc.setText((position + 1) + "");
            return convertView;
        }
    }

}
