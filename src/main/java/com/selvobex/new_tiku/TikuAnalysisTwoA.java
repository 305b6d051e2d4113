/*
 * Loads a list of Ti entries from one of two server endpoints, picked by the "format" extra, and
 * shows one TikuAnalysTwoF page per entry in a ViewPager. The reply fills the public tis list and
 * a parallel recordTis list in the same order, so index i in either list belongs to page i. The
 * collect and share buttons act on the entry of the current page, and a popup grid lets the user
 * jump to any page. A content observer on the "navigationbar_is_min" system setting decides how
 * far above the bottom edge that popup is placed. A local broadcast can write note text into an
 * entry; onDestroy unregisters the observer and the receiver and releases the media player.
 */
package com.selvobex.new_tiku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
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

public class TikuAnalysisTwoA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_num;
    /**
     * Public; its current item is the index that share, collect and the grid popup read into tis.
     */
    public NoScrollViewPager vp;
    private List<BaseFragment> fragmentList;
    private String id;
    private String type;
    private TiViewPageAdpt adpt;
    private TextView tv_title2_name;
    private LinearLayout ll_dati;
    private PopupWindow pop_dati;
    private View popview_dati;
    private TextView tv_collect;
    private TextView tv_tikuti_share;
    /**
     * One entry per item in tis, in the same order, holding that item's user_option as the user
     * key; the grid adapter colours each cell from it.
     */
    public List<RecordTi> recordTis;
    private Record record;
    private TextView tv_title2_back;
    /**
     * Replaced as a whole by the server reply. It starts empty in initView, so the isEmpty guards
     * in onClick hold before any data arrives.
     */
    public List<Ti> tis;
    /**
     * 记录id
     */
    private Long recordId;
    private TextView tv_tikuti_card;
    private TiDao tiDao;
    private View view_back;
    /**
     * Public and may become null once a page change stops playback, so any use has to check for
     * null first.
     */
    public MediaPlayer mediaPlayer;
    private ShareUtils shareUtils;
    private BroadcastReceiver noteReceiver;

    /**
     * Stays 2 until the observer first fires; after that it holds the setting value read in
     * onChange. showTiCard picks the popup's bottom offset from it: 2, 0, or any other value.
     */
    private int isShowBottomBar = 2;
    private String is_teacher;
    /**
     * Read once in initView and only tested for zero in showTiCard.
     */
    private int navigationBarHeightIfRoom;
    /**
     * Cached bottom offset for the popup; in state 0 it is fetched only while it is still zero.
     */
    private int currentNavigationBarHeight1;

    //设置监听器
    private ContentObserver mNavigationBarObserver = new ContentObserver(
            new Handler()) {
        // Reads the setting from the System table below Lollipop and from the Global table
        // otherwise, defaulting to 0 when it is absent.
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + navigationBarIsMin);
            // Both branches do the same thing: store the value and drop the open popup. The
            // popup's offset came from the old state, and dismissing it also hides view_back
            // through its dismiss listener.
            if (navigationBarIsMin == 1) {
                ILog.d("onChange: " + navigationBarIsMin);
                isShowBottomBar = navigationBarIsMin;
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                // Set to null so that closeTiCard and the animation callback skip a window that is
                // already gone.
                pop_dati = null;
            } else {
                ILog.d("onChange: " + navigationBarIsMin);
                isShowBottomBar = navigationBarIsMin;
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                pop_dati = null;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.a_tikuanalysis);
        // Registered before anything else; onDestroy unregisters it.
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(TikuAnalysisTwoA.this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The default of 1 selects the analysis list endpoint; any other value selects the note
        // endpoint.
        int format = getIntent().getIntExtra("format", 1);
        is_teacher = getIntent().getStringExtra("is_teacher");
        shareUtils = new ShareUtils(this);
        mediaPlayer = new MediaPlayer();
        tv_num = (TextView) findViewById(R.id.tv_tikuanalys_num);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        view_back = findViewById(R.id.view_back);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        tv_title2_name = (TextView) findViewById(R.id.tv_title2_name);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_tikuti_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = (TextView) findViewById(R.id.tv_tikuti_card);
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        // Empty lists rather than null, so clicks and page callbacks that run before the reply
        // find a list they can test.
        tis = new ArrayList<>();
        recordTis = new ArrayList<>();
        if (format == 1) {
            getDataFrom();
        } else {
            getNoteFrom();
        }
    }

    /**
     * Posts uid, id and type, then fills tis and recordTis from the reply, sets the title counter
     * and the collect icon for the first entry, and builds the pages through showTis.
     */
    private void getNoteFrom() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("id", id);
        params.put("type", type);
        // A reply without a question list leaves the screen empty.
        HH.init(Address.NEWMYNOTEDATA, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                TKTisEntity entity = JSON.parseObject(s, TKTisEntity.class);
                if (entity.getEntity() == null) {
                    return;
                }
                tis = entity.getEntity();
                // recordTis is only appended to here and relies on being empty from initView. With
                // three entries, recordTis gets three items at the same indices and the title
                // reads "1/3".
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi recordTi = new RecordTi();
                    recordTi.setUser_key(tis.get(i).getUser_option());
                    recordTi.setTi_id(tis.get(i).getId());
                    recordTis.add(recordTi);
                }
                tv_title2_name.setText(1 + "/" + tis.size());
                // "1" marks a collected entry, the same value collectTi writes after a successful
                // collect.
                if (!tis.isEmpty() && "1".equals(tis.get(0).getIs_collect())) {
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
                showTis();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only the base handler runs on failure, so tis stays empty and no pages are
                // built.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Same flow as getNoteFrom but against the analysis list endpoint; the two callbacks must stay
     * in step because both feed showTis.
     */
    private void getDataFrom() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("id", id);
        params.put("type", type);
        HH.init(Address.ANALYSISLIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                TKTisEntity entity = JSON.parseObject(s, TKTisEntity.class);
                if (entity.getEntity() == null) {
                    return;
                }
                tis = entity.getEntity();
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi recordTi = new RecordTi();
                    recordTi.setUser_key(tis.get(i).getUser_option());
                    recordTi.setTi_id(tis.get(i).getId());
                    recordTis.add(recordTi);
                }
                tv_title2_name.setText(1 + "/" + tis.size());
                if (!tis.isEmpty() && "1".equals(tis.get(0).getIs_collect())) {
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
                showTis();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }


    /**
     * Builds one fragment per entry in tis and attaches them to the pager. Each fragment gets only
     * its index and the is_teacher extra, so the lists here must not be reordered after this
     * point.
     */
    public void showTis() {
        ILog.d("/////" + tis.toString());

        fragmentList = new ArrayList<>();
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //订阅广播 根据广播传过来的内容刷新
        IntentFilter mIntentFilter = new IntentFilter();
        //点击题目的广播
        mIntentFilter.addAction("click_position");
        // A new receiver is registered on every call and only the latest is unregistered in
        // onDestroy, so calling showTis more than once stacks receivers. The "id" extra is used as
        // an index into tis and falls back to 0 when absent.
        mLocalBroadcastManager.registerReceiver(noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String str = intent.getStringExtra("string");
                int id = intent.getIntExtra("id", 0);
                // Writes the note text straight into the shared entry, so a page that is rebuilt
                // later reads the updated value.
                tis.get(id).setNote_content(str);
            }
        }, mIntentFilter);
        for (int i = 0; i < tis.size(); i++) {
            TikuAnalysTwoF fragment = new TikuAnalysTwoF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        // The activity itself listens, so every page change updates the title counter and the
        // collect icon.
        vp.setOnPageChangeListener(this);
    }


    @Override
    public void addOnClick() {
        // All five views send their clicks to onClick below.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_tikuti_share:
//                题目分享的接口
                if (tis.isEmpty()) break;
                RequestParams params1 = new RequestParams();
                // The share and collect actions act on the question of the current ViewPager page,
                // so they need tis to be loaded and do nothing before the data arrives.
                params1.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                // The request carries the current page's entry id together with the stored
                // profession id.
                params1.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params1).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String s) {
                        AdvertE e = JSON.parseObject(s, AdvertE.class);
                        // On success the share sheet opens with the url and image url from the
                        // reply; any other reply shows a failure toast.
                        if (e.isSuccess()) {
                            new ShareUtils(TikuAnalysisTwoA.this).show(e.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", e.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TikuAnalysisTwoA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(stateCode, headers, responseString, throwable);

                    }
                }).post();
                break;
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_collect:
//                收藏题目
                if (tis.isEmpty()) break;
                // Toggles the state: an entry marked "1" sends res 2, and anything else, including
                // null, sends res 1.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
//                    取消收藏
                } else {
//                    收藏
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_card:
//                弹出答题卡
                showTiCard(tis);
                break;
            case R.id.view_back:
//                点击屏幕后关闭答题卡
                closeTiCard();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 4 of ten entries shows "5/10".
        tv_title2_name.setText((position + 1) + "/" + tis.size());
//        判断题目是否收藏
        if (tis == null || tis.size() <= position) {
        } else {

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
        // State 0 is the idle state after a swipe settles. Only a player that is playing is
        // stopped and released, and the field then stays null.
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

    /**
     * 收藏接口
     */
    public void collectTi(final int isC) {
        // isC is 1 to collect and 2 to cancel. The entry is taken from the pager's current item,
        // and on success that entry's is_collect is updated so onPageSelected shows the right icon
        // when the user comes back to it.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        params.put("res", isC);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int stateCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(stateCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String s) {
                BaseEntity e = JSON.parseObject(s, BaseEntity.class);
                // A reply that is not a success changes neither the entry nor the icon.
                if (e.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(TikuAnalysisTwoA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));

                    } else {
                        ToastUtil.showCollect(TikuAnalysisTwoA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");

                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();

    }

    /**
     * 展示答题卡
     */
    public void showTiCard(List<Ti> tis) {
        // view_back is shown as an overlay; tapping it calls closeTiCard.
        view_back.setVisibility(View.VISIBLE);
//          选项弹出view
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(Color.WHITE);
        view_line.setBackgroundColor(0xfff0f0f0);
        RelativeLayout rl_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gridView = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // A new adapter and a new PopupWindow are created on every call, so the grid always
        // reflects the current user keys in recordTis.
        GridCardAdpt cardAdpt = new GridCardAdpt(tis, this);
        gridView.setAdapter(cardAdpt);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Jumps the pager to the tapped cell's index, which fires onPageSelected, and then
                // slides the card out.
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置内容的长和宽
        pop_dati.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup neither takes focus nor handles outside touches, so taps outside it reach the
        // window below, where view_back closes it.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);

            }
        });
        // Measures with unspecified bounds to get the content height before the popup is shown, so
        // the slide-in animation starts from the full height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        // With state 2 the popup sits above the current navigation bar height, but only when a bar
        // height was found at start; otherwise it sits at the bottom edge. With state 0 it reuses
        // or fetches that height. Any other state places it at 0.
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
     * 关闭答题卡
     */
    public void closeTiCard() {
        // Does nothing unless a popup is showing. It slides the content out by its measured height
        // minus the height of ll_dati and dismisses the window only when the animation ends.
        if (pop_dati != null && pop_dati.isShowing()) {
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
                    // The observer may have already dismissed and nulled the popup while the
                    // animation was running.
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
     * Inner class, so it reads the outer recordTis by position. The list passed in only sets the
     * count, which means recordTis must be at least as long as it; this holds because both are
     * filled in the same loop.
     */
    class GridCardAdpt extends BaseAdapter {

        List<Ti> tis;
        Context context;

        public GridCardAdpt(List<Ti> tis, Context context) {
            this.tis = tis;
            this.context = context;
        }

        @Override
        public int getCount() {
            return tis == null ? 0 : tis.size();
        }

        @Override
        public Object getItem(int position) {
            // No item or id is exposed; the grid's click listener uses the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call and does not reuse convertView.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_doti = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            // An empty user key gets the unselected shape with green text; any other key gets the
            // selected shape with white text. The label is the one-based index.
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv_doti.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_doti.setTextColor(0xff00af6b);
            } else {
                tv_doti.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv_doti.setTextColor(0xffffffff);
            }
            tv_doti.setText((position + 1) + "");
            return view;
        }
    }

    //注册监听
    private void registerNavigationBarObserver() {
        // Watches the same table that onChange reads, chosen by API level, including descendant
        // URIs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true,
                    mNavigationBarObserver);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the receiver from the latest showTis call is unregistered here; the player is
        // released even if it is not playing.
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
