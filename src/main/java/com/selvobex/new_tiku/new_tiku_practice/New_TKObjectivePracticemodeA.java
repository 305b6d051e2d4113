/*
 * Runs one practice session of questions for a section. It clears the stored answer records,
 * checks the network and fetches the questions, then makes one answer record per question and an
 * error record for each question whose user option differs from its answer. It shows one page per
 * question in a pager and saves the fetched data on a background thread. The question list, the
 * answer records and the card entries are public fields that other classes can reach by index.
 * Back, or the title back button, uploads every answer and then closes the screen. The answer-card
 * popup, share and collect all act on the current page.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.ErrorTiDao;
import com.selvobex.dao.PointsDao;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ErrorTiUpE;
import com.selvobex.entity.ImgVoiceTiKuE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager so that each page change can update the counter and the collect icon,
 * and so that settled scrolling can stop audio.
 */
public class New_TKObjectivePracticemodeA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private View view_back;
    private TextView tv_title2_back, tv_title2_name, tv_title2_right, tv_tikuti_share, tv_tikuti_collect, tv_tikuti_card;
    /**
     * Pager holding one page per entry of tis; its current item is used as the index into tis for
     * share and collect.
     */
    public NoScrollViewPager vp;
    /**
     * Public player that may become null after a settled page scroll or on destroy, so every
     * reader must check it for null first.
     */
    public MediaPlayer mediaPlayer;
    private LinearLayout ll_dati;
    private PopupWindow pop_dati;
    private View popview_dati;
    private TiDao tiDao;
    public ErrorTiDao errorTiDao;
    /**
     * Questions in page order; the list index is also the page position handed to each page.
     */
    public List<Ti> tis;
    public List<ErrorTi> errorTis;
    /**
     * Entries parsed from the same response as the questions; they set how many cells the answer
     * card shows.
     */
    public List<ImgVoiceTiKuE.EntityBean> voiceList;
    /**
     * One record per question at the same index as tis, filled in the same loop, so the two lists
     * have equal length.
     */
    public List<RecordTi> recordTis;
    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;
    /**
     * Section id from the intent, 0 if absent; it is sent both when loading and when uploading.
     */
    private Long id;
    private String moshi;
    private String userid, title;
    private PointsDao pointsDao;
    @Override
    public void initView() {
        // Clearing the greenDAO session cache drops cached entities, so later queries read fresh
        // rows from the database.
        DaoManager.getInstance().getSession().clear();
        setContentView(R.layout.new_tiku_pattern);

        view_back = findViewById(R.id.view_back);
        tv_tikuti_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = (TextView) findViewById(R.id.tv_tikuti_card);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_title2_name = (TextView) findViewById(R.id.tv_title2_name);
        tv_tikuti_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_title2_right = (TextView) findViewById(R.id.tv_title2_right);
        ll_dati = findViewById(R.id.rl_tikuti_dati);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuerror);

        id = getIntent().getLongExtra("id", 0);
        moshi = getIntent().getStringExtra("moshi");
        title = getIntent().getStringExtra("title");
        userid = SPManager.getUId(this);

        tiDao = DaoManager.getInstance().getSession().getTiDao();
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        errorTiDao = DaoManager.getInstance().getSession().getErrorTiDao();
        // Stored answer records are wiped for every new session, and the cache is cleared again so
        // that entities of deleted rows are not handed back.
        DaoManager.getInstance().getSession().getRecordTiDao().deleteAll();
        DaoManager.getInstance().getSession().clear();
        voiceList = new ArrayList<>();
        recordTis = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tis = new ArrayList<>();
        errorTis = new ArrayList<>();
        // The lists must exist before this runs, because the response callback adds to them.
        getData();

    }

    private void getData() {
        // With no network the callback does nothing, so no request is sent and the pager stays
        // empty.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long speed) {
                ILog.d(hasnet + "--" + speed);
                if (hasnet) {
                    getDataFromNet();
                }
            }
        });

    }

    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        // The intent's mode string goes out as "type", while the upload always sends type 1.
        params.put("type", moshi);
        params.put("sectionid", id);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKTI, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String response) {
                // The same JSON text is parsed twice, once as the question list and once as the
                // card entries.
                TKTisEntity entity = JSON.parseObject(response, TKTisEntity.class);
                ImgVoiceTiKuE imgVoiceE = JSON.parseObject(response, ImgVoiceTiKuE.class);
                // Card entries are added only when the success flag is set, while questions are
                // added whenever the list is non-empty.
                if (imgVoiceE.isSuccess()) {
                    List<ImgVoiceTiKuE.EntityBean> list1 = imgVoiceE.getEntity();
                    voiceList.addAll(list1);
                }
                if (entity.getEntity() != null && entity.getEntity().size() > 0) {
                    tis.addAll(entity.getEntity());
                }

                // Each question makes a record holding its id, the correct answer and the user
                // option as text.
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi entity1 = new RecordTi();
                    entity1.setTi_id(tis.get(i).getId());
                    entity1.setTi_key(tis.get(i).getQuestionanswer());
                    // String concatenation turns a null option into the four-letter text "null"
                    // rather than an empty string.
                    entity1.setUser_key(tis.get(i).getUser_option() + "");
                    recordTis.add(entity1);
                    // TextUtils.equals treats two nulls as equal, so a question with both values
                    // null gets no error record; a null option against answer "A" does get one.
                    if (!TextUtils.equals(tis.get(i).getUser_option(), tis.get(i).getQuestionanswer())) {
                        // Reusing the stored row for this question and user lets insertOrReplace
                        // overwrite it instead of adding a duplicate; greenDAO's unique() throws
                        // if more than one row matches.
                        ErrorTi ti = errorTiDao.queryBuilder().where(ErrorTiDao.Properties.Ti_id.eq(tis.get(i).getId()), ErrorTiDao.Properties.User_id.eq(userid)).unique();
                        if (ti == null) {
                            ti = new ErrorTi();
                        }
                        ti.setTi_id(tis.get(i).getId());
                        ti.setUser_id(userid);
                        ti.setTi_key(tis.get(i).getQuestionanswer());
                        ti.setPoint_id(tis.get(i).getQuestionsectionid());
                        ti.setUser_key(tis.get(i).getUser_option() + "");
                        errorTis.add(ti);
                    }
                }
                ILog.d(errorTis.toString());
                // Pages are built on the main thread before the writes start, so the screen does
                // not wait for the database.
                shouTis();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Each list is written in its own transaction, error records first, off
                        // the main thread.
                        errorTiDao.insertOrReplaceInTx(errorTis);
                        tiDao.insertOrReplaceInTx(tis);
                    }
                }.start();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();

    }

    public void shouTis() {
        //注册广播，接收传来的数据
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);  //步骤一：获取广播实例对象
        IntentFilter mIntentFilter = new IntentFilter();  //步骤二：获取过滤器实例对象
        mIntentFilter.addAction("click_position");  //步骤三：添加action
        // The receiver is kept in noteReceiver so that onDestroy can unregister it.
        mLocalBroadcastManager.registerReceiver(noteReceiver = new BroadcastReceiver() {  //步骤四：注册广播
            @Override
            public void onReceive(Context context, Intent intent) {  //接收广播
                String data = intent.getStringExtra("string");
                int id1 = intent.getIntExtra("id", 0);
                // The broadcast's "id" extra is an index into tis, default 0, and the note text is
                // stored on that question.
                tis.get(id1).setNote_content(data);
            }
        }, mIntentFilter);
        fragmentList = new ArrayList<>();
        // Each page gets only its position; it reaches its question through the public lists by
        // that index.
        for (int i = 0; i < tis.size(); i++) {
            New_TKObjectivePracticemodeF acitivity = new New_TKObjectivePracticemodeF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            acitivity.setArguments(bundle);
            fragmentList.add(acitivity);
        }

        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side alive while the user swipes.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // The counter starts at the first page; with 20 questions it reads "1/20".
        tv_title2_name.setText("1/" + tis.size());

    }

    @Override
    public void addOnClick() {

        // All six views route to onClick; an id with no case there, such as tv_title2_right, gets
        // only what super.onClick does.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_title2_right, tv_tikuti_collect, tv_tikuti_card, view_back);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikuti_card:
                showTiCard(voiceList);
                break;
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_title2_back:

                // The screen closes only when the upload returns or fails, because finish() is
                // called in those handlers.
                savaDataFromNet();

                break;
            case R.id.tv_tikuti_share:
                // Without questions the current item has no matching entry in tis, so nothing is
                // sent.
                if (tis == null || tis.isEmpty()) break;
                RequestParams params = new RequestParams();
                params.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                params.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String response) {
                        AdvertE entity = JSON.parseObject(response, AdvertE.class);
                        if (entity.isSuccess()) {
                            // The share sheet gets the server's link and image, with fixed title
                            // and description texts.
                            new ShareUtils(New_TKObjectivePracticemodeA.this).show(entity.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", entity.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKObjectivePracticemodeA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_collect:
                if (tis == null || tis.isEmpty()) break;

                // "1" marks a collected question, so tapping sends 2 to remove it and any other
                // value sends 1 to add it.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page numbers shown are 1-based; selecting position 4 of 20 shows "5/20".
        tv_title2_name.setText((position + 1) + "/" + tis.size());
        if (tis != null) {
            // A position past the end of tis leaves the icon unchanged.
            if (tis.size() > position) {
                if ("1".equals(tis.get(position).getIs_collect())) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.tk_collect1);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_tikuti_collect.setCompoundDrawables(null, nav_up, null, null);
                    tv_tikuti_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable nav_up = getResources().getDrawable(R.drawable.tk_collect0);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_tikuti_collect.setCompoundDrawables(null, nav_up, null, null);
                    tv_tikuti_collect.setTextColor(getResources().getColor(R.color.color_7c));
                }
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle state: once a swipe settles, a playing player is stopped, released
        // and set to null, while a paused or idle player is kept.
        if (state == 0) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled here without calling super, so the default back handling never runs. The
        // screen closes when the upload response or its failure arrives and calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savaDataFromNet();
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    /**
     * Builds one upload entry per question from tis and recordTis at the same index; state is
     * always "1".
     */
    public void savaDataFromNet() {
        RequestParams params = new RequestParams();
        List<ErrorTiUpE> errorTiUps = new ArrayList<>();
        for (int i = 0; i < tis.size(); i++) {
            ErrorTiUpE errorTiUpE = new ErrorTiUpE();
            errorTiUpE.setQuestionid(tis.get(i).getId() + "");
            errorTiUpE.setQanswer(tis.get(i).getQuestionanswer());
            errorTiUpE.setState("1");
            // user_option is taken from recordTis at the same index as tis; the page stores each
            // answer there.
            errorTiUpE.setUser_option(recordTis.get(i).getUser_key());
            errorTiUps.add(errorTiUpE);
        }

        // The entries go out as one JSON array string, with cost_time fixed at 0 and type fixed at
        // 1.
        params.put("qrr", JSON.toJSON(errorTiUps).toString());
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("cost_time", 0);
        params.put("sectionid", id);
        params.put("type", 1);
        HH.init(Address.NEWTIKUPRACTICESCORE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity baseE = JSON.parseObject(response, BaseEntity.class);
                // A success result does nothing more; the screen finishes whatever the result.
                if (baseE.isSuccess()) {

                }
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On failure the screen also finishes, so the answers of that session are not sent
                // again.
                finish();
            }
        }).post();

    }


    //弹出答题卡
    public void showTiCard(List<ImgVoiceTiKuE.EntityBean> voiceList) {
        // view_back acts as an overlay while the card is open; the dismiss listener hides it
        // again.
        view_back.setVisibility(View.VISIBLE);
        // Each call inflates a new view and creates a new popup, replacing the references used by
        // closeTiCard.
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);

        popview_dati.setBackgroundColor(0xffffffff);
        view.setBackgroundColor(0xfff0f0f0);
        RelativeLayout rl_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        // Tapping the card's header area closes the card with the slide-out animation.
        rl_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();

            }
        });

        GridView grid = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // The cell count comes from voiceList, but each cell reads recordTis at its position, so
        // recordTis must be at least as long as voiceList.
        GridCardAdpt adpt = new GridCardAdpt(voiceList, New_TKObjectivePracticemodeA.this);
        grid.setAdapter(adpt);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the page index, which assumes voiceList is in the
                // same order as tis.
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
        // Every way of closing the card ends here, so the overlay never stays visible after the
        // popup is gone.
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });

        // Measuring with no limits gives the view's natural height before it is laid out, and that
        // height is used as the slide-in distance.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(widthMeasureSpec, heightMeasureSpec);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        // Placed at the bottom of the window that holds ll_dati, spanning the full width.
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Does nothing if no card was ever made or it is already hidden.
     */
    public void closeTiCard() {
        if (pop_dati != null) {
            if (pop_dati.isShowing()) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                popview_dati.measure(widthMeasureSpec, heightMeasureSpec);
                // The slide-out distance is the popup height minus ll_dati's height, so a 600 px
                // popup over a 120 px bar moves 480 px.
                popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
                // The listener is attached to the animation just started; the popup is dismissed
                // only when it ends, so the slide stays visible.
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
    }

    //收藏习题
    public void collectTi(final int isC) {
        // The user id comes from getUserId, not from the getUId value kept in userid.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        // res is 1 to add the question to the collection and 2 to remove it, as chosen in onClick.
        params.put("res", isC);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String response) {
                BaseEntity baseE = JSON.parseObject(response, BaseEntity.class);
                // Only on success are the cached flag and the icon changed, so a failed call
                // leaves both as they were.
                if (baseE.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(New_TKObjectivePracticemodeA.this, "收藏成功", 1);
                        // Setting "1" or "2" here keeps the flag in step with what onPageSelected
                        // checks when the user pages back.
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable nav_up = getResources().getDrawable(R.drawable.tk_collect1);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tv_tikuti_collect.setCompoundDrawables(null, nav_up, null, null);
                        tv_tikuti_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKObjectivePracticemodeA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable nav_up = getResources().getDrawable(R.drawable.tk_collect0);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tv_tikuti_collect.setCompoundDrawables(null, nav_up, null, null);
                        tv_tikuti_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();

    }

    //答题卡
    class GridCardAdpt extends BaseAdapter {
        /**
         * Card cells are counted from this list and styled from the activity's recordTis by
         * position.
         */
        List<ImgVoiceTiKuE.EntityBean> voiceList;
        Context context;

        public GridCardAdpt(List<ImgVoiceTiKuE.EntityBean> voiceList, Context context) {
            this.voiceList = voiceList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list shows an empty card.
            return voiceList == null ? 0 : voiceList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is given; the grid's click handler uses only the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every cell and convertView is not reused.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_item = view.findViewById(R.id.tv_item_doti_abc);
            // The cell style is chosen from recordTis at the same position. An empty user key shows
            // the unselected shape with green text; otherwise the selected shape with white text.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv_item.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_item.setTextColor(0xff00af6b);
            } else {
                tv_item.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv_item.setTextColor(0xffffffff);
            }
            // Cell labels are 1-based, so position 0 shows "1".
            tv_item.setText((position + 1) + "");
            return view;


        }
    }

    /**
     * Stays null until questions arrive and shouTis registers the receiver.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // Unregisters only when the receiver was registered, which happens only after a response.
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        // The player may already have been released and set to null after a settled swipe, so it
        // is released here only if still set.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
