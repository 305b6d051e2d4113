/*
 * Shows a pager of subjective questions, one page per question, fetched from one of two server
 * endpoints depending on the "format" extra. From that pager the user can collect or uncollect the
 * current question, share it, or open a card grid to jump to any question. initView checks the
 * network and posts the request; the response callback fills tis and tiss from the same JSON, sets
 * the counter and collect icon, and then calls showTis, which builds one fragment per question and
 * registers the note receiver. Pager position is the shared index into tis, tiss and the
 * fragments. A settings observer tracks the navigation bar and closes the card popup when that
 * setting changes.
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
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKTisBean;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.HuaWeiBottomUiFit;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class New_TKSubjectiveCollectionA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Questions from the latest response, indexed by pager position; replaced as a whole by each
     * response, while collect clicks and note broadcasts change is_collect and note_content on its
     * items in place.
     */
    public List<Ti> tis;
    /**
     * One entry per question, in response order, holding the question id and the user's chosen
     * option.
     */
    public List<RecordTi> recordTis;
    /**
     * The same response parsed into a second shape; the card grid reads is_error from it at each
     * position.
     */
    public List<TKTisBean.EntityBean> tiss;
    private TiDao tiDao;
    public NoScrollViewPager vp;
    private TextView tv_title2_name, tv_title2_back, tv_tikuti_share, tv_collect,tv_tikuti_card;
    private String id, type;
    private LinearLayout ll_dati;
    private PopupWindow pop_dati;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * Read from the intent with default 1; 1 selects the analysis endpoint and any other value
     * selects the note endpoint.
     */
    private int format;
    private Record record;
    private Long recordId;
    private View popview_dati;
    private View view_back;
    private ShareUtils shareUtils;

    /**
     * The first is measured once in initView, and a non-zero value makes showTiCard lift the popup
     * above the bar; the second caches the current bar height used as that lift.
     */
    private int navigationBarHeightIfRoom, currentNavigationBarHeight1;
    /**
     * Starts at 2, which no settings change has set yet; the navigation bar observer overwrites it
     * with the setting value, and showTiCard picks the popup offset from it.
     */
    private int isShowBottomBar = 2;

    /**
     * The content view is set before any findViewById, and the observer is registered here so that
     * onDestroy can always unregister it. The three lists start empty so the click guards and the
     * card adapter see non-null lists before the response arrives. When the network check reports
     * no connection, nothing is fetched and the pager stays without pages.
     */
    @Override
    public void initView() {
        setContentView(R.layout.a_tikuanalysis);
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        shareUtils = new ShareUtils(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        format = getIntent().getIntExtra("format", 1);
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
        tis = new ArrayList<>();
        recordTis = new ArrayList<>();
        tiss = new ArrayList<>();
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean state, long delay) {
                ILog.d(state + "--" + delay);
                if (state) {
                    // format 1 posts to ANALYSISLIST, any other value posts to NEWMYNOTEDATA; both
                    // callbacks fill the same fields the same way.
                    if (format == 1) {
                        getDataFrom();
                    } else {
                        getNoteFrom();
                    }
                }
            }
        });
    }

    /**
     * Posts uid, id and type to the note endpoint; the callback turns the response into the
     * question lists and then builds the pager.
     */
    private void getNoteFrom() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("id", id);
        params.put("type", type);
        HH.init(Address.NEWMYNOTEDATA, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String text) {
                // The same text is parsed twice: TKTisEntity yields the Ti list the pages and
                // icons use, and TKTisBean yields the beans whose is_error colours the card grid.
                TKTisEntity entity = JSON.parseObject(text, TKTisEntity.class);
                List<TKTisBean.EntityBean> entity1 = JSON.parseObject(text, TKTisBean.class).getEntity();
                tiss.addAll(entity1);
                tis = entity.getEntity();
                // Pairs each question id with the user's option, keeping response order so entry i
                // matches page i.
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi ti = new RecordTi();
                    ti.setUser_key(tis.get(i).getUser_option());
                    ti.setTi_id(tis.get(i).getId());
                    recordTis.add(ti);
                }
                // The counter starts on the first page, so 12 questions show "1/12";
                // onPageSelected rewrites it on every page change.
                tv_title2_name.setText("1/" + tis.size());
                // The collect icon starts from the first question's state because the pager opens
                // on page 0. With no question in the response the icon shows the not-collected state.
                if (!tis.isEmpty() && "1".equals(tis.get(0).getIs_collect())) {
                    Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, top, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable top = getResources().getDrawable(R.drawable.tk_collect0);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, top, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                }
                // Must run after tis is assigned, because the fragment count comes from
                // tis.size().
                showTis();
            }

            // Only delegates to the base handler, so a failed request leaves the pager empty and
            // nothing is retried.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Same flow as getNoteFrom, but posted to the analysis endpoint.
     */
    private void getDataFrom() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("id", id);
        params.put("type", type);
        HH.init(Address.ANALYSISLIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String text) {
                TKTisEntity entity = JSON.parseObject(text, TKTisEntity.class);
                List<TKTisBean.EntityBean> entity1 = JSON.parseObject(text, TKTisBean.class).getEntity();
                tiss.addAll(entity1);
                tis = entity.getEntity();
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi ti = new RecordTi();
                    ti.setUser_key(tis.get(i).getUser_option());
                    ti.setTi_id(tis.get(i).getId());
                    recordTis.add(ti);
                }
                tv_title2_name.setText("1/" + tis.size());
                if (!tis.isEmpty() && "1".equals(tis.get(0).getIs_collect())) {
                    Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, top, null, null);
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable top = getResources().getDrawable(R.drawable.tk_collect0);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tv_collect.setCompoundDrawables(null, top, null, null);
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
     * Registers a local receiver for "click_position", creates one fragment per question carrying
     * only its position, and attaches them to the pager.
     */
    public void showTis() {
        ILog.d("/////" + tis.toString());
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_position");
        // Notes edited in a page fragment are written back to the question list
        manager.registerReceiver(noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The note text arrives under "string" and the question index under "id",
                // defaulting to 0; the index must be inside tis.
                String note = intent.getStringExtra("string");
                int position = intent.getIntExtra("id", 0);
                tis.get(position).setNote_content(note);
            }
        }, filter);
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tis.size(); i++) {
            // Each fragment gets its index in a bundle, so 3 questions produce fragments with
            // positions 0, 1 and 2.
            New_TKSubjectiveCollectionF f = new New_TKSubjectiveCollectionF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
    }

    /**
     * Routes taps on the back, share, collect, overlay and card views to onClick.
     */
    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back,tv_tikuti_card);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikuti_card:
                showTiCard(tis);
                break;
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_collect:
                // tis is empty until the response arrives, and reading the current item of an
                // empty list would throw, so the tap is ignored then.
                if (tis == null || tis.isEmpty()) break;
                // A question marked "1" is already collected, so the request sends res 2 to remove
                // it; any other value sends res 1 to add it.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.tv_tikuti_share:
                if (tis == null || tis.isEmpty()) break;
                // Sends the current question id and the profession id; a successful response
                // supplies the link and image for the share dialog, otherwise a failure toast is
                // shown.
                RequestParams params5 = new RequestParams();
                params5.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                params5.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, params5).call(new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String text5) {
                        AdvertE entity = JSON.parseObject(text5, AdvertE.class);
                        if (entity.isSuccess()) {
                            new ShareUtils(New_TKSubjectiveCollectionA.this).show(entity.getEntity().getUrl(),
                                    "题库放大招 招 招 了！",
                                    "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关",
                                    entity.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKSubjectiveCollectionA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            // view_back is the dimming overlay shown behind the card, and tapping it closes the
            // card.
            case R.id.view_back:
                closeTiCard();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the counter and collect icon in step with the page, so position 4 of 10 shows "5/10"
     * and the icon from that question's is_collect; the size check keeps the list read in range.
     */
    @Override
    public void onPageSelected(int position) {
        tv_title2_name.setText((position + 1) + "/" + tis.size());
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable top = getResources().getDrawable(R.drawable.tk_collect0);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, top, null, null);
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 当前题目收藏功能
     */
    public void collectTi(final int isC) {
        // isC is 1 to collect and 2 to uncollect, as chosen in onClick. The callback reads
        // vp.getCurrentItem() again, so the flag and icon change for whichever page is showing
        // when the response arrives.
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        params.put("res", isC);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String text) {
                BaseEntity entity = JSON.parseObject(text, BaseEntity.class);
                // When the response is not a success, neither the question's flag nor the icon
                // changes.
                if (entity.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(New_TKSubjectiveCollectionA.this, "收藏成功", 1);
                        // Writing the flag back into tis lets onPageSelected show the right icon
                        // when the user returns to this page.
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable top = getResources().getDrawable(R.drawable.tk_collect1);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKSubjectiveCollectionA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable top = getResources().getDrawable(R.drawable.tk_collect0);
                        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, top, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();
    }

    /**
     * Builds a new popup on each call with a grid of numbered cells; tapping a cell moves the
     * pager to that index and closes the card. The popup is neither focusable nor touchable
     * outside, so it closes through the overlay, its own cover layer or a grid tap.
     */
    public void showTiCard(List<Ti> list) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(0xffffffff);
        view.setBackgroundColor(0xfff0f0f0);
        RelativeLayout pop_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        //遮盖层
        pop_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView grid = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        grid.setAdapter(new GridCardAdpt(list, New_TKSubjectiveCollectionA.this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });
        // The new popup replaces the field that closeTiCard and the navigation bar observer act
        // on.
        this.pop_dati = new PopupWindow(this);
        this.pop_dati.setContentView(popview_dati);
        this.pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.pop_dati.setOutsideTouchable(false);
        this.pop_dati.setFocusable(false);
        this.pop_dati.setBackgroundDrawable(new BitmapDrawable());
        this.pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        // Measuring with UNSPECIFIED gives the content's natural height before it is shown, and
        // that height is the slide-in distance.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        // With 2 (no change observed), the popup is lifted by the current bar height only if a bar
        // was found at start; with 0 it is lifted by the cached height, fetched if still zero;
        // with any other value it sits at the bottom edge.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                this.pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                this.pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            this.pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            this.pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Acts only while the popup is showing: it slides the content out and dismisses the popup when
     * the animation ends, which also hides the overlay through onDismiss. The distance is the
     * measured height minus the bottom bar height, so 600 px and 100 px slide 500 px.
     */
    public void closeTiCard() {
        if (pop_dati != null) {
            if (pop_dati.isShowing()) {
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
                        // The observer may have dismissed the popup and cleared the field while
                        // the animation ran.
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


    /**
     * The cell count comes from the list passed in, while each cell's colour comes from the outer
     * tiss at the same position; both lists are parsed from one response, so their positions line
     * up.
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
            // The grid click listener uses only the position, so item and id lookups return
            // placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            // is_error "2" gives an outlined cell with green text; any other value gives a filled
            // cell with white text.
            if (tiss.get(position).getIs_error().equals("2")) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv.setTextColor(0xffffffff);
            }
            tv.setText("" + (position + 1));
            return view;
        }
    }

    /**
     * Stays null until showTis registers the receiver, which is why onDestroy checks it.
     */
    private BroadcastReceiver noteReceiver;

    /**
     * Unregisters the observer, which initView always registers, and the note receiver only if
     * showTis created it, before the base teardown.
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
     * 开始监听虚拟触摸栏
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        // Fires when the navigation bar setting changes, and its callbacks arrive through a
        // Handler bound to the thread that constructed the activity. The value is read from the
        // System table below Lollipop and from the Global table otherwise, defaulting to 0, and is
        // stored for showTiCard. Both branches dismiss the popup and clear the field, so the next
        // card is built with the offset for the new value.
        @Override
        public void onChange(boolean selfChange) {
            int isMin;
            // 虚拟触摸栏显示/隐藏is_min
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                isMin = Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0);
            } else {
                isMin = Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + isMin);
            ILog.d("onChange: " + isMin);
            isShowBottomBar = isMin;
            if (isMin == 1) {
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
     * 注册虚拟导航栏
     */
    private void registerNavigationBarObserver() {
        // The table chosen here by SDK level matches the one onChange reads; true also reports
        // changes to URIs under this setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"),
                    true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"),
                    true, mNavigationBarObserver);
        }
    }
}
