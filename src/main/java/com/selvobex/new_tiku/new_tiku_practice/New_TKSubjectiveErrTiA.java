/*
 * Shows subjective questions fetched for the id and type extras as swipeable pages, and lets the
 * user share, collect or remove the page on screen. initView checks the network and then calls
 * getDataFromNet. That method parses one response into Ti records for storage and EntityBean pages
 * for display, and showTis then builds one fragment per page and installs them in the pager. Pager
 * position is used as an index into tiss for the title counter, the collect toggle, share, remove
 * and the note broadcast. delPage therefore rebuilds the whole adapter after each removal, and
 * onDestroy unregisters the note receiver and releases the media player.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKTisBean;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TiErrYCBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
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
 * This activity is the pager's page-change listener. showTis and delPage register it, and
 * onPageSelected then keeps the counter and collect icon in step with the tiss index.
 */
public class New_TKSubjectiveErrTiA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Ti records parsed from the same response as tiss. The network callback replaces this list
     * rather than appending to it, and writes its contents to the local Ti table.
     */
    public List<Ti> tis;
    /**
     * Page data in pager order, one entry per fragment. The note broadcast, share, collect and
     * remove actions all address entries by pager index.
     */
    public List<TKTisBean.EntityBean> tiss;
    /**
     * Filled alongside tis in the same loop. Each entry pairs a question id with the option the
     * user had chosen for it.
     */
    public List<RecordTi> recordTis;
    private Long recordId;//主键id
    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private TextView tv_title2_name, tv_title2_back, tv_tikuti_share, tv_collect, tv_tikuti_card;
    private View view_back;
    private List<BaseFragment> fragmentList;
    private TextView tv_num;
    private ShareUtils shareUtils;
    private Record record;//一次答题
    private TiDao tiDao;
    /**
     * Last index reported by onPageSelected. It starts at 0 to match the first page the pager
     * shows.
     */
    public int chosePostion = 0;
    private Long id;
    private int number;
    private String type1;
    private String is_teacher;
    /**
     * Created in initView. It is released and set to null when a swipe settles during playback,
     * and again in onDestroy, so anything using it must check for null.
     */
    public MediaPlayer mediaPlayer;
    private LinearLayout ll_dati, lin_visible, lin_gong;

    @Override
    public void initView() {
        // Missing extras fall back to -1 for number and to 0 for recordid and id.
        number = getIntent().getIntExtra("number", -1);
        setContentView(R.layout.new_tikuanalysis);
        shareUtils = new ShareUtils(this);
        recordId = getIntent().getLongExtra("recordid", 0);
        is_teacher = getIntent().getStringExtra("is_teacher");
        id = getIntent().getLongExtra("id", 0);
        type1 = getIntent().getStringExtra("type1");
        ILog.d("is_teacher==============" + is_teacher);
        fragmentList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tv_num = (TextView) findViewById(R.id.tv_tikuanalys_num);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        view_back = findViewById(R.id.view_back);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_title2_name = (TextView) findViewById(R.id.tv_title2_name);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_tikuti_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = findViewById(R.id.tv_tikuti_card);
        lin_visible = findViewById(R.id.lin_visible);
        lin_gong = findViewById(R.id.lin_gong);
        // The Record is looked up with the recordid extra before any question data has arrived.
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        tiss = new ArrayList<>();
        tis = new ArrayList<>();
        recordTis = new ArrayList<>();
        // Questions are requested only when the check reports a network. Otherwise showTis never
        // runs and the pager is left without an adapter.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasNet, long times) {
                ILog.d(hasNet + "--" + times);

                if (hasNet) {
                    getDataFromNet();
                }
            }
        });

    }

    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type1);
        // The request sends the id and type1 extras. The success callback fills all three lists,
        // sets the counter and then builds the pages.
        HH.init(Address.NEWTIKUERRREDO, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                // The same JSON body is parsed twice, once as Ti records and once as EntityBean
                // pages, so both lists come from one entity array and share its order.
                TKTisEntity tisEntity = JSON.parseObject(response, TKTisEntity.class);
                TKTisBean tKTisBean = JSON.parseObject(response, TKTisBean.class);
                List<TKTisBean.EntityBean> entity1 = tKTisBean.getEntity();
                // tiss keeps the list instance created in initView and is appended to, while tis
                // is swapped for the freshly parsed list.
                tiss.addAll(entity1);
                tis = tisEntity.getEntity();
                // For example, a response holding 3 questions yields 3 RecordTi entries and the
                // title 1/3.
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi recordTi = new RecordTi();
                    recordTi.setUser_key(tis.get(i).getUser_option());
                    recordTi.setTi_id(tis.get(i).getId());
                    recordTis.add(recordTi);
                }
                tv_title2_name.setText("1/" + tis.size());
                showTis();
                // The database write runs on its own thread after the pages are built, so display
                // does not wait for it. Insert-or-replace lets a repeated load overwrite rows that
                // have the same key.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(tisEntity.getEntity());
                    }
                }.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
            }
        }).post();
    }

    /**
     * Builds one fragment per tiss entry and registers the note receiver. tiss must already be
     * filled, because an empty list gives an adapter with no pages.
     */
    public void showTis() {
        ILog.d("/////" + tis.toString());
        fragmentList.clear();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_position");
        // Broadcasts with action click_position carry an index and some note text, and the text is
        // stored on that tiss entry. An intent without an id extra writes to entry 0.
        localBroadcastManager.registerReceiver(noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String string = intent.getStringExtra("string");
                int id = intent.getIntExtra("id", 0);
                tiss.get(id).setNote_content(string);
            }
        }, intentFilter);
        // Each fragment receives only its index and the is_teacher extra as arguments.
        for (int i = 0; i < tiss.size(); i++) {
            New_TKSubjectiveErrTiF fragment = new New_TKSubjectiveErrTiF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        vp.setOffscreenPageLimit(0);
        // Listening from here on is what keeps the counter current after swipes. The first 1/N was
        // already set by the network callback.
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_title2_back,
                tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_share:
                // Share, collect and remove all read tiss at the pager's current item, so each of
                // them stops here when there are no questions.
                if (tiss == null || tiss.isEmpty()) break;
                RequestParams params = new RequestParams();
                params.put("quesitonid", "" + tiss.get(vp.getCurrentItem()).getId());
                params.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String response) {
                        AdvertE advertE = JSON.parseObject(response, AdvertE.class);
                        if (advertE.isSuccess()) {
                            // On a successful reply the share dialog gets the returned link and
                            // image. Otherwise a toast reports that sharing failed.
                            new ShareUtils(New_TKSubjectiveErrTiA.this).show(advertE.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKSubjectiveErrTiA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                        super.onFailure(statusCode, headers, response, error);
                    }
                }).post();

                break;
            case R.id.tv_tikuti_collect:
                if (tiss == null || tiss.isEmpty()) break;

                // An is_collect of 1 means collected. Any other value counts as not collected, so
                // res 2 is sent to uncollect and res 1 to collect.
                if (1 == (tiss.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }

                break;
            case R.id.tv_tikuti_card:
                if (tiss == null || tiss.isEmpty()) break;
                // This button removes the question on screen through delPage.
                delPage();
                break;
        }
    }

    /**
     * Sends the requested state for the current question. Only a successful reply changes
     * anything: res 1 sets is_collect to 1 with the green icon, and any other res sets 2 with the
     * grey one. This matches how onPageSelected draws the button.
     */
    public void collectTi(int i) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + tiss.get(vp.getCurrentItem()).getId());
        params.put("res", i);
        params.put("professionid", SPManager.getTKProfessionId(this));
        // The argument is copied into a local for use inside the callback.
        int finalI = i;
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
            }

            @Override
            public void callBack(String response) {
                BaseEntity baseBean = JSON.parseObject(response, BaseEntity.class);
                if (baseBean.isSuccess()) {
                    if (finalI == 1) {
                        ToastUtil.showCollect(New_TKSubjectiveErrTiA.this, "收藏成功", 1);
                        tiss.get(vp.getCurrentItem()).setIs_collect(1);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKSubjectiveErrTiA.this, "收藏取消", 0);
                        tiss.get(vp.getCurrentItem()).setIs_collect(2);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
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
     * Runs on each page change. It updates the 1-based counter, records the position and redraws
     * the collect button from that page's is_collect. For example, moving to index 2 of 5 shows
     * 3/5.
     */
    @Override
    public void onPageSelected(int position) {
        tv_title2_name.setText(position + 1 + "/" + tiss.size());
        chosePostion = position;
        // The bounds check guards only the tiss lookup. The counter above is set regardless.
        if (((tiss != null) && (tiss.size() > position))) {
            if (1 == (tiss.get(position).getIs_collect())) {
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
        // The player is stopped and discarded only when a swipe has settled and audio is still
        // playing. An idle player is kept, and after a release the field stays null until
        // something assigns a new player.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    /**
     * Removes the current question on the server, then mirrors that locally. It drops the entry
     * from tiss and rebuilds every fragment so that indices stay contiguous from 0.
     */
    public void delPage() {
        RequestParams params = new RequestParams();
        // The index is captured when the request is sent, so the reply removes that entry even if
        // the pager has moved in the meantime.
        final int delIndex = vp.getCurrentItem();
        params.put("question_id", tiss.get(delIndex).getId() + "");
        HH.init(Address.NEWTIKUERRTIREMOVE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                TiErrYCBean tiErrYCBean = JSON.parseObject(response, TiErrYCBean.class);
                // A reply that is not a success leaves tiss and the pages unchanged and only shows
                // the server message.
                if (tiErrYCBean.isSuccess()) {
                    // The 1-based slot of the removed question is kept, limited to the shrunken
                    // count. For example, deleting item 3 of 5 leaves "3/4", and the page that was
                    // fourth now sits in that slot.
                    int position = Math.min(delIndex + 1, tiss.size() - 1);
                    // remove the question that was actually sent for deletion
                    tiss.remove(delIndex);
                    fragmentList.remove(delIndex);
                    // The counter uses the clamped slot computed before removal. Removing the only
                    // question gives min(1, 0) = 0, so it shows 0/0.
                    tv_title2_name.setText(position + "/" + tiss.size());
                    fragmentList.clear();
                    // Each rebuilt fragment receives only its new index, renumbered from 0 so that
                    // positions match tiss again.
                    for (int i = 0; i < tiss.size(); i++) {
                        New_TKSubjectiveErrTiF fragment = new New_TKSubjectiveErrTiF();
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                    // A fresh adapter is installed so the pager drops the old fragment set.
                    // Setting the adapter again resets the pager, so it is moved back to the slot.
                    adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
                    vp.setAdapter(adpt);
                    vp.setOffscreenPageLimit(0);
                    vp.setOnPageChangeListener(New_TKSubjectiveErrTiA.this);
                    // position is 1-based, hence the minus one. Deleting the last of 5 (index 4)
                    // gives min(5, 4) = 4 and selects index 3, the new last page.
                    vp.setCurrentItem(position - 1, false);
                    ToastUtil.show(New_TKSubjectiveErrTiA.this, tiErrYCBean.getMessage(), 0);
                    // Once no questions remain, lin_visible is hidden and lin_gong is shown
                    // instead.
                    if (tiss.size() == 0) {
                        lin_visible.setVisibility(View.GONE);
                        lin_gong.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.show(New_TKSubjectiveErrTiA.this, tiErrYCBean.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                super.onFailure(statusCode, headers, response, error);
            }
        }).post();
    }

    /**
     * Holds the receiver registered by showTis so that onDestroy can unregister it.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later note broadcasts from writing into tiss
        // once the activity is gone.
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        // The field may already be null here if a settled swipe released the player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
