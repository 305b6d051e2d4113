/*
 * Runs a practice session of subjective questions for one section: it fetches the questions from
 * the server, stores a local practice record with one answer row per question, and pages through
 * them with one fragment per question. Control flows from initView through judgeFrom and initData
 * to instantsDatabas, which builds the Record and its RecordTi rows before initShow creates the
 * pages; an empty or failed load closes the activity. The shared tis list feeds the pager title,
 * the collect toggle, the share request, the answer-card grid and a note broadcast receiver.
 * Leaving by the title back button or the back key sends the answer rows to the server and
 * finishes once it replies. A settings observer tracks the navigation bar state so the answer-card
 * popup is placed above it.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordDao;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.ArrayTiA;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 主观题
 */
public class New_TKSubjectivePracticemodeA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * One New_TKSubjectivePracticemodeF per question, in question order; the pager adapter is
     * built over this same list.
     */
    private List<BaseFragment> fragmentList;
    private RelativeLayout rl_t;
    private TextView tv_left, tv_title, tv_right,
            tv_share;
    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private LinearLayout ll_dati;
    /**
     * id is the section id sent to the server and stored as the record's point id; recordid
     * decides in judgeFrom whether questions are fetched, with 0 meaning fetch.
     */
    private Long id, recordid;
    private TextView tv_collect, tv_card;
    private PopupWindow pop_dati;
    private View popview_dati, view_back;
    private RecordDao recordDao;
    private TiDao tiDao;
    private String userid;
    /**
     * Set only by instantsDatabas once questions have arrived; while it is null, savaDataFromNet
     * just finishes.
     */
    public Record record;
    private String title;
    private String moshi;
    public int type;
    /**
     * Questions for the session, replaced by the server list on a successful load; indexes match
     * pager positions and the position argument each fragment receives.
     */
    public List<Ti> tis;
    public List<ErrorTi> errortis;
    /**
     * Last navigationbar_is_min value seen by the observer; the starting 2 means no change has
     * been observed yet, which showTiCard handles as its own case.
     */
    private int isShowBottomBar = 2;
    /**
     * Cached bottom offset for the answer-card popup; in state 0 it is fetched again only while it
     * is still 0.
     */
    private int currentNavigationBarHeight1;
    /**
     * Read once in initView; when it is 0 and no observer change has arrived, the popup sits at
     * the very bottom.
     */
    private int navigationBarHeightIfRoom;

    @Override
    public void initView() {
        setContentView(R.layout.new_tk_subjective_practice);
        // Registered before the views are looked up, so a navigation bar change during loading
        // already updates isShowBottomBar; onDestroy unregisters it.
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(New_TKSubjectivePracticemodeA.this);

        rl_t = (RelativeLayout) findViewById(R.id.rl_title2);
        tv_left = (TextView) findViewById(R.id.tv_title2_back);
        tv_title = (TextView) findViewById(R.id.tv_title2_name);
        tv_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_right = (TextView) findViewById(R.id.tv_title2_right);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikutii);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_card = (TextView) findViewById(R.id.tv_tikuti_card);
        view_back = findViewById(R.id.view_back);


        // Missing extras become 0 or null, so a missing recordid counts as a new practice and
        // triggers the server fetch.
        id = getIntent().getLongExtra("id", 0);
        recordid = getIntent().getLongExtra("recordid", 0);
        title = getIntent().getStringExtra("title");
        moshi = getIntent().getStringExtra("moshi");
        type = getIntent().getIntExtra("type", 0);
        recordDao = DaoManager.getInstance().getSession().getRecordDao();
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        // Every stored RecordTi row is deleted before this session writes its own rows, and the
        // DAO session's cached entities are cleared.
        DaoManager.getInstance().getSession().getRecordTiDao().deleteAll();
        DaoManager.getInstance().getSession().clear();
        DaoManager.getInstance().getSession().clear();
        userid = SPManager.getUId(New_TKSubjectivePracticemodeA.this);

        tis = new ArrayList<>();
        errortis = new ArrayList<>();
        fragmentList = new ArrayList<>();
        judgeFrom();
    }

    private void judgeFrom() {
        // Any nonzero recordid skips loading, so in that case no record, pages or title counter
        // are set up.
        if (recordid == 0) {
            initData();
        }
    }
    /**
     * Posts the mode string, section id and profession to the question list endpoint; every
     * outcome ends in instantsDatabas or finish.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("type", moshi);
        params.put("sectionid", id);
        params.put("professionid", SPManager.getTKProfessionId(New_TKSubjectivePracticemodeA.this));
        HH.init(Address.TKTI, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String result, Throwable throwable) {
                // tis is passed as it stands; unless the success branch already replaced it, it is
                // still the empty list from initView, so the activity shows a toast and closes.
                instantsDatabas(tis);
            }
        }, New_TKSubjectivePracticemodeA.this, true, null) {
            @Override
            public void callBack(String result) {
                // A success flag replaces tis with the returned list; otherwise the server message
                // is shown and the screen closes.
                TKTisEntity entity = JSON.parseObject(result, TKTisEntity.class);
                if (entity.isSuccess()) {
                    tis = entity.getEntity();
                    ILog.d("--hou--" + tis.size());
                    instantsDatabas(tis);
                    // The questions are written to the Ti table on a background thread after
                    // instantsDatabas has already used the list, so building the pages does not
                    // wait for this write.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            tiDao.insertOrReplaceInTx(tis);
                        }
                    }.start();
                    //存入数据库
                } else {
                    ToastUtil.show(New_TKSubjectivePracticemodeA.this, entity.getMessage(), 1);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On a network failure tis is still the empty list from initView, so
                // instantsDatabas shows the no-questions toast and finishes.
                instantsDatabas(tis);
            }
        }).post();
    }

    /**
     * Turns the question list into one Record row plus one RecordTi row per question, then builds
     * the pages; null or empty input closes the activity instead.
     */
    private void instantsDatabas(List<Ti> tis) {
        if (tis == null || tis.size() == 0) {
            ToastUtil.show(New_TKSubjectivePracticemodeA.this, "未获取到题", 1);
            finish();
        } else {
            // The record holds profession, subject, section title and id, mode type, user and
            // creation time; time spent starts at 0.
            record = new Record();
            record.setClassid(Long.valueOf(SPManager.getTKProfessionId(New_TKSubjectivePracticemodeA.this)));
            record.setSujectid(SPManager.getKemuId(this));
            record.setName(title);
            record.setPoint_id(id);
            record.setType(type);
            record.setUser_id(userid);
            record.setCtime(System.currentTimeMillis());
            record.setDotime(0L);
            List<RecordTi> list = new ArrayList<>();
            // The record is inserted before the loop, which then reads record.getId() into every
            // RecordTi as its record id.
            recordDao.insertOrReplace(record);
            for (int i = 0; i < tis.size(); i++) {
                // Each row starts unanswered: an empty user key, the question's answer as the
                // correct key, state 0 and error flag 2, which the answer card draws in the
                // outline style.
                RecordTi recordTi = new RecordTi();
                recordTi.setRecord_id(record.getId());
                recordTi.setTi_id(tis.get(i).getId());
                recordTi.setUser_key("");
                recordTi.setTi_key(tis.get(i).getQuestionanswer());
                recordTi.setTi_state(0);
                recordTi.setIs_error(2);
                list.add(recordTi);
            }
            // All answer rows go in one transaction; savaDataFromNet and the answer card later
            // read them through record.getRecord_tis().
            DaoManager.getInstance().getSession().getRecordTiDao().insertInTx(list);
            initShow();
        }
    }

    public void initShow() {

        // A local broadcast with action click_position copies the string extra into the note of
        // the question whose index is the id extra (default 0), so the shared list holds notes
        // written elsewhere.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String txt = intent.getStringExtra("string");
                int po = intent.getIntExtra("id", 0);
                tis.get(po).setNote_content(txt);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_position");
        localBroadcastManager.registerReceiver(noteReceiver, intentFilter);

        // When reached from instantsDatabas the list is non-empty, so that path always goes on to
        // build the pages.
        if (tis == null) {
            ToastUtil.show(this, "题暂未上传", 2);
            finish();
            return;
        } else {
            // Each fragment receives only its index as position; the third question, for example,
            // gets position 2.
            for (int i = 0; i < tis.size(); i++) {
                New_TKSubjectivePracticemodeF f = new New_TKSubjectivePracticemodeF();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                f.setArguments(bundle);
                fragmentList.add(f);
            }
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // The pager starts at item 0, so a ten-question set shows 1/10 until onPageSelected
        // updates it.
        tv_title.setText(vp.getCurrentItem() + 1 + "/" + tis.size());
    }

    @Override
    public void addOnClick() {
        // Routes taps on the card, collect, share, back-overlay, title right and title back views
        // to onClick.
        ClickUtils.setClickListener(this, tv_card, tv_collect, tv_share, view_back, tv_right, tv_left);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_back:
                closeTiCard();
                break;
            case R.id.tv_title2_back:
                // The title back button saves before leaving; finish happens in the save
                // callbacks.
                savaDataFromNet();
                break;
            case R.id.tv_tikuti_card:
                // The card is built from the record's RecordTi rows, which exist only after a
                // successful load.
                showTiCard(record.getRecord_tis());
                break;
            case R.id.tv_tikuti_collect:
                if (tis == null || tis.isEmpty()) break;
                // Is_collect "1" means collected, so the request sends 2 to remove it; any other
                // value sends 1 to add it.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }

                break;
            case R.id.tv_tikuti_share:
                if (tis == null || tis.isEmpty()) break;
                // Asks the server for a share link and image for the current page's question and
                // opens the share sheet with them; an unsuccessful result only shows a toast.
                RequestParams p = new RequestParams();
                p.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                p.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, p).call(new EntityHttpResponseHandler(New_TKSubjectivePracticemodeA.this, false) {
                    @Override
                    public void callBack(String result) {
                        AdvertE entity = JSON.parseObject(result, AdvertE.class);
                        if (entity.isSuccess()) {
                            ShareUtils s = new ShareUtils(New_TKSubjectivePracticemodeA.this);
                            s.show(entity.getEntity().getUrl(), "题库放大招 招 招 了！",
                                    "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", entity.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKSubjectivePracticemodeA.this, "分享失败", 1);
                        }
                    }
                }).post();

                break;
            default:
                break;
        }
    }

    //按下手机返回键时先提交练习记录

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key triggers the save, and returning false leaves the event unconsumed; the
        // save callbacks finish the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 表示按返回键 时的操作
                savaDataFromNet();
                return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reports every question's stored answer state to the server and closes the activity once a
     * response or a failure arrives, or at once when no record was built.
     */
    public void savaDataFromNet() {
        if (record == null) {
            finish();
            return;
        }
        RequestParams p = new RequestParams();
        List<ArrayTiA> array = new ArrayList<>();
        // Each RecordTi becomes one ArrayTiA carrying question id, user key, correct key and error
        // flag, in the record's row order.
        List<RecordTi> ars = record.getRecord_tis();
        for (int i = 0; i < ars.size(); i++) {
            ArrayTiA ay = new ArrayTiA(ars.get(i).getTi_id(), ars.get(i).getUser_key(), ars.get(i).getTi_key(), ars.get(i).getIs_error());
            array.add(ay);
        }

        // The rows go as one JSON array string under qrr; cost_time is always sent as 0 and type
        // as 1, whatever the type field holds.
        p.put("qrr", JSON.toJSON(array).toString());
        p.put("professionid", SPManager.getTKProfessionId(this));
        p.put("subjectid", SPManager.getKemuId(this));
        p.put("cost_time", 0);
        p.put("sectionid", id);
        p.put("type", 1);
        HH.init(Address.NEWTIKUPRACTICESCORE, p).call(new EntityHttpResponseHandler(New_TKSubjectivePracticemodeA.this) {
            @Override
            public void callBack(String result) {
                BaseEntity e = JSON.parseObject(result, BaseEntity.class);
                // The success flag is read but not branched on: the activity closes whatever the
                // server answers.
                e.isSuccess();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed request finishes too, so leaving does not depend on the network
                // succeeding.
                finish();
            }
        }).post();
    }

    /**
     * Slides the card popup out and dismisses it when the animation ends; does nothing when no
     * popup is showing.
     */
    public void closeTiCard() {
        if (pop_dati != null && pop_dati.isShowing()) {
            // Unspecified measure specs give the popup's natural height, which the slide distance
            // below needs.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            // The distance passed to outY is the popup's measured height minus ll_dati's height; a
            // 600 px card over a 120 px bar gives 480.
            popview_dati.startAnimation(AnimationUtils.outY(New_TKSubjectivePracticemodeA.this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissing fires the dismiss listener set in showTiCard, which hides
                    // view_back again.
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
     * Builds a new answer-card popup on each call over the given rows and slides it in above
     * ll_dati; the previous popup reference is replaced.
     */
    public void showTiCard(List<RecordTi> recordTis) {
        // view_back stays visible while the card is open and is hidden by the dismiss listener;
        // tapping it closes the card through onClick.
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(New_TKSubjectivePracticemodeA.this, R.layout.pop_tikuti_ticard,
                null);
        View view = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(0xffffffff);
        view.setBackgroundColor(0xfff0f0f0);
        RelativeLayout rl = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        // Tapping the card's header row closes the card.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gridView = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        gridView.setAdapter(new GridCardAdpt(recordTis, New_TKSubjectivePracticemodeA.this));
        // A grid position equals the page index, so picking number 3 (position 2) shows the third
        // question before the card closes.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(New_TKSubjectivePracticemodeA.this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_dati.setOutsideTouchable(false);// 触摸popupwindow外部，popupwindow不消失
        // Not focusable, so key events such as back still reach the activity while the card is
        // open.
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
        // Measured before showing so inY gets the card's natural height as its slide distance.
        popview_dati.measure(w, h);


        popview_dati.startAnimation(AnimationUtils.inY(New_TKSubjectivePracticemodeA.this, popview_dati.getMeasuredHeight()));
        // State 2 means no setting change has been seen yet; the card is lifted by the current bar
        // height only when initView read a nonzero bar height.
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

    /**
     * Draws one numbered circle per question in the answer card; the count comes from tis while
     * the style comes from recordTis at the same index, so the two lists must line up.
     */
    class GridCardAdpt extends BaseAdapter {
        Context c;
        List<RecordTi> recordTis;

        public GridCardAdpt(List<RecordTi> recordTis, Context c) {
            this.recordTis = recordTis;
            this.c = c;
        }

        @Override
        public int getCount() {
            // No items while tis is null.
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
            // A fresh item view is inflated for every position; convertView is not reused.
            View v = View.inflate(c, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            // Error flag 2 is the value every row starts with in instantsDatabas and is drawn
            // outlined with green text; any other flag gets the filled style with white text.
            if (recordTis.get(position).getIs_error() == 2) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv.setTextColor(0xffffffff);
            }
            // Labels are 1-based: position 0 shows 1.
            tv.setText((position + 1) + "");
            return v;
        }
    }

    /**
     * Sends collect (isC 1) or uncollect (isC 2) for the current page's question; on success it
     * sets is_collect to "1" or "2" and updates the collect button's icon and colour, and on
     * failure nothing changes.
     */
    public void collectTi(final int isC) {
        RequestParams p = new RequestParams();
        p.put("user_id", SPManager.getUserId(this));
        p.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        p.put("res", isC);
        p.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, p).call(new EntityHttpResponseHandler(New_TKSubjectivePracticemodeA.this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String result) {
                BaseEntity e = JSON.parseObject(result, BaseEntity.class);
                if (e.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(New_TKSubjectivePracticemodeA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable d = getResources().getDrawable(R.drawable.tk_collect1);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, d, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKSubjectivePracticemodeA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable d = getResources().getDrawable(R.drawable.tk_collect0);
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, d, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }

                }

            }
        }).post();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the title counter and makes the collect button show whether the newly selected
     * question is collected.
     */
    @Override
    public void onPageSelected(int position) {
        // Position 4 in a twelve-question set shows 5/12.
        tv_title.setText(position + 1 + "/" + tis.size());
        if (tis != null && tis.size() > position) {
            // Only "1" counts as collected; "2", null or any other value shows the empty icon in
            // grey.
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable d = getResources().getDrawable(R.drawable.tk_collect1);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, d, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable d = getResources().getDrawable(R.drawable.tk_collect0);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, d, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private BroadcastReceiver noteReceiver;

    /**
     * Removes the settings observer and, if initShow created it, the note receiver.
     */
    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        super.onDestroy();
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity, so onChange runs
     * on the main thread where the popup can be dismissed.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int isVisible;
            // Below API 21 the setting is read from Settings.System, otherwise from
            // Settings.Global, matching where registerNavigationBarObserver listens; a missing
            // setting reads as 0.
            if (Build.VERSION.SDK_INT < 21) {
                isVisible = Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0);
            } else {
                isVisible = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + isVisible);
            ILog.d("onChange: " + isVisible);
            // The stored value picks the popup offset the next time showTiCard runs.
            isShowBottomBar = isVisible;
            // Either way any open card is dismissed and dropped, since its offset was computed for
            // the old bar state; dismissing also hides view_back, and the next card tap builds a
            // fresh popup.
            if (isVisible == 1) {
                //底部导航栏隐藏了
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

    /**
     * Listens on the same setting key and store that onChange reads, including descendant URIs.
     */
    private void registerNavigationBarObserver() {
        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        }
    }
}
