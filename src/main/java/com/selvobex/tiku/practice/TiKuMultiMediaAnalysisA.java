/*
 * Shows a paged review of question analyses fetched from the server, with one
 * TiKuMultiMediaAnalysisF page per question. initView reads the record id, the error-only flag and
 * the teacher flag from the intent and checks the network. getDataFromNet then posts the request
 * and fills voiceList, and showTis builds one fragment per entry and wires up the pager. voiceList
 * is the shared state: the title counter, collect icon, share, collect and answer-card grid all
 * index it by the pager's current item, and a local broadcast writes note text back into it. A
 * bottom popup answer card jumps the pager, and its vertical offset follows a navigation bar
 * setting watched through a ContentObserver.
 */
package com.selvobex.tiku.practice;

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
import com.selvobex.entity.AdvertE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKMultiMediaAnalysisBean;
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

public class TiKuMultiMediaAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView tv_title2_back;
    private TextView tv_title2_name;
    private TextView tv_tikuti_share;
    private View popview_dati;
    private PopupWindow pop_dati;
    private LinearLayout ll_dati;
    /**
     * The pager's current item is the voiceList index used by the title, collect, share and
     * answer-card code.
     */
    public NoScrollViewPager vp;
    /**
     * Created in initView. onPageScrollStateChanged releases it and sets it to null, and this
     * class never recreates it, so any later user must check for null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Filled once from the server response; list index i is the fragment created with "position"
     * i.
     */
    public List<TKMultiMediaAnalysisBean.EntityBean> voiceList;
    /**
     * Defaults to 0 when the intent has no "recordid" extra; it is sent as the request "id".
     */
    private Long recordId;
    /**
     * Passed unchanged to every page fragment; it is null if the intent lacks the extra.
     */
    private String is_teacher;
    /**
     * Dim backdrop that is visible while the answer card is open; tapping it closes the card, and
     * dismissing the popup hides it again.
     */
    private View view_back;
    private TextView tv_collect;
    private TextView tv_tikuti_card;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * Only the value 1 adds "haveErrorList" to the request; any other value, including the default
     * 0, leaves it out.
     */
    private int haveError;
    /**
     * Mirrors the navigationbar_is_min setting once the observer fires. It starts at 2, so before
     * any change the card is placed using the detected navigation bar height.
     */
    private int  isShowBottomBar = 2;

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.a_tikuanalysis);
        // Registered first thing and unregistered in onDestroy, so the observer lives exactly as
        // long as the activity.
        registerNavigationBarObserver();
        //如果有虚拟键
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        recordId = getIntent().getLongExtra("recordid", 0l);
        //是否是从做错题进入的
        haveError = getIntent().getIntExtra("haveError", 0);
        //是否是老师解析
        is_teacher = getIntent().getStringExtra("is_teacher");
        ILog.d("is_teacher==============" + is_teacher);
        voiceList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuanalys);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_title2_name = (TextView) findViewById(R.id.tv_title2_name);
        tv_tikuti_share = (TextView) findViewById(R.id.tv_tikuti_share);
        tv_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = (TextView) findViewById(R.id.tv_tikuti_card);
        view_back = findViewById(R.id.view_back);
        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        // Loading waits for the network check. With a connection getDataFromNet runs; without one
        // a toast shows and the activity closes, so no pages are ever built.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long wifiSpeed) {
                ILog.d(hasnet + "--" + wifiSpeed);
                if (hasnet) {
                    getDataFromNet();
                } else {
                    ToastUtil.show(TiKuMultiMediaAnalysisA.this, "检查网络", 2);
                    finish();
                }
            }
        });

    }


    /**
     * Requests the analysis list (type 1) for recordId and the stored profession. Entries are
     * appended only when the response reports success, but showTis runs either way: an
     * unsuccessful response gives an empty pager and a title of "1/0".
     */
    private void getDataFromNet() {
        RequestParams requestParams = new RequestParams();
        if (1 == haveError) {
            requestParams.put("haveErrorList", 1);//做错题进来
        }
        requestParams.put("id", recordId);
        requestParams.put("type", 1);//解析
        requestParams.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKKEEPDOTI, requestParams).call(new EntityHttpResponseHandler(TiKuMultiMediaAnalysisA.this) {
            @Override
            public void callBack(String s) {

                TKMultiMediaAnalysisBean TKMultiMediaAnalysisBean = JSON.parseObject(s, TKMultiMediaAnalysisBean.class);

                if (TKMultiMediaAnalysisBean.isSuccess()) {
                    List<TKMultiMediaAnalysisBean.EntityBean> entity = TKMultiMediaAnalysisBean.getEntity();
                    TiKuMultiMediaAnalysisA.this.voiceList.addAll(entity);
                }

                // The title always starts on page 1, e.g. 12 entries give "1/12"; onPageSelected
                // keeps it current afterwards.
                tv_title2_name.setText("1/" + voiceList.size());
                if (!voiceList.isEmpty()) {
                    // is_collect 1 means collected (green icon); any other value shows the plain
                    // icon. setBounds is required because setCompoundDrawables draws the drawable
                    // using its existing bounds.
                    if (1 == voiceList.get(0).getIs_collect()) {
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
                showTis();

            }
        }).post();
    }


    /**
     * Registers the note receiver, then creates one fragment per voiceList entry and attaches them
     * to the pager. It must run after voiceList is filled, since the fragment count is fixed here.
     */
    public void showTis() {
        ILog.d("/////" + voiceList.toString());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(TiKuMultiMediaAnalysisA.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_position");
        // The receiver copies a note edited in a page fragment back into voiceList at the index
        // sent as "id". That index must match the "position" argument given to each fragment
        // below, and a missing "id" falls back to item 0. A new receiver is registered each time
        // showTis runs; onDestroy unregisters the last.
        lbm.registerReceiver(noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("string");
                int pos = intent.getIntExtra("id", 0);
                voiceList.get(pos).setNote_content(result);
            }
        }, intentFilter);

        //根据返回的集合数据动态生成Fragment

        fragmentList = new ArrayList<>();
        // Each fragment only receives its index and the teacher flag, so it depends on voiceList
        // at that same index.
        for (int i = 0; i < voiceList.size(); i++) {
            TiKuMultiMediaAnalysisF tiKuMultiMediaAnalysisF = new TiKuMultiMediaAnalysisF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            tiKuMultiMediaAnalysisF.setArguments(bundle);
            fragmentList.add(tiKuMultiMediaAnalysisF);

        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive in the adapter.
        vp.setOffscreenPageLimit(1);
        // This activity's onPageSelected and onPageScrollStateChanged drive the title, the collect
        // icon and the player release.
        vp.setOnPageChangeListener(this);

    }

    @Override
    public void addOnClick() {
        // All five views route their taps to onClick below.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikuti_card:
                //做题卡

                showTiCard(voiceList);


                break;
            case R.id.tv_tikuti_collect:
                if (voiceList == null || voiceList.isEmpty()) break;
                //收藏

                if (1 == voiceList.get(vp.getCurrentItem()).getIs_collect()) {
                    collectTi(2);   //收藏过 取消收藏

                } else {
                    collectTi(1);   //没有收藏 加入收藏
                }

                break;
            case R.id.tv_tikuti_share:
                if (voiceList == null || voiceList.isEmpty()) break;

                RequestParams requestParams = new RequestParams();
                // Both share and collect index voiceList by the current page; with no questions
                // loaded these taps do nothing.
                requestParams.put("quesitonid", voiceList.get(vp.getCurrentItem()).getId() + "");
                requestParams.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, requestParams).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String s) {
                        AdvertE advertE = JSON.parseObject(s, AdvertE.class);

                        // The share sheet opens only on a successful response, using the link and
                        // image URL returned by the server; otherwise a failure toast shows.
                        if (advertE.isSuccess()) {

                            new ShareUtils(TiKuMultiMediaAnalysisA.this)
                                    .show(advertE.getEntity().getUrl(),
                                            "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关",
                                            advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(TiKuMultiMediaAnalysisA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errRespon, Throwable e) {
                        super.onFailure(statusCode, headers, errRespon, e);
                    }
                }).post();

                break;
            case R.id.tv_title2_back:
                //返回
                finish();
                break;
            case R.id.view_back:
                // The backdrop closes the card with the same slide-out animation as the other
                // close paths.
                closeTiCard();

                break;

        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so 1 is added, e.g. position 4 of 10 shows "5/10".
        tv_title2_name.setText(position + 1 + "/" + voiceList.size());
        if (voiceList != null && voiceList.size() > position) {
            if (1 == voiceList.get(position).getIs_collect()) {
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
        // State 0 is the pager's idle state. The player is stopped and released only if it is
        // playing at that moment, and it stays null from then on.
        if (state == 0) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * 收藏
     */
    public void collectTi(final int isC) {

        // isC is 1 to add and 2 to remove. The question id comes from the page shown when the
        // request is sent. If the server reports no success, the list and the icon stay unchanged.
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", SPManager.getUserId(this));
        requestParams.put("question_id", voiceList.get(vp.getCurrentItem()).getId() + "");
        requestParams.put("res", isC);//1收藏成功2取消收藏
        requestParams.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKCOLLECT, requestParams).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errRespon, Throwable e) {
                super.onFailure(statusCode, headers, errRespon, e);
            }

            @Override
            public void callBack(String s) {

                BaseEntity baseEntity = JSON.parseObject(s, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(TiKuMultiMediaAnalysisA.this, "收藏成功", 1);
                        // Recording the new state in voiceList lets onPageSelected and the next
                        // toggle read it when the user pages back.
                        voiceList.get(vp.getCurrentItem()).setIs_collect(1);
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(TiKuMultiMediaAnalysisA.this, "收藏取消", 0);
                        // The value 2 is stored for "not collected"; the toggle and the icon code
                        // treat every value other than 1 that way.
                        voiceList.get(vp.getCurrentItem()).setIs_collect(2);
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
     * Each call inflates a new popup and overwrites pop_dati, and it shows the backdrop first so
     * taps behind the card close it.
     */
    public void showTiCard(List<TKMultiMediaAnalysisBean.EntityBean> voiceList) {
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View viewLine = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(Color.WHITE);
        viewLine.setBackgroundColor(0xfff0f0f0);

        RelativeLayout rl_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });

        GridView gridView = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        // Grid cells are numbered from 1 and map one-to-one to pager indexes.
        gridView.setAdapter(new GridCardAdpt(voiceList, this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        // The popup is neither focusable nor outside-touchable, so closing goes through the header
        // row, the backdrop or a grid tap.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        // A non-null background drawable is set on the popup.
        pop_dati.setBackgroundDrawable(new BitmapDrawable());

        // Every dismissal path, including the observer's, hides the backdrop here.
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);

            }
        });

        //计算出来的高度

        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED on both axes gives the content's natural height before it is
        // laid out, and inY uses that height as the slide-in distance.
        int spec2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(spec, spec2);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));


        // With value 2 and a detected navigation bar, the card sits above the bar's current
        // height. With 0 it reuses the stored height, computing it if still 0. With 1 or any other
        // value it sits at the bottom edge.
        if (isShowBottomBar == 2) {
            if (navigationBarHeightIfRoom != 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }

        } else if (isShowBottomBar == 0) {
            //防止打开Activity之前没有计算底部高度 在这里重新计算
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);

        } else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }


    }

    /**
     * Does nothing unless the card is showing. It slides the content out first and dismisses only
     * when the animation ends, so the window stays on screen during the animation.
     */
    public  void closeTiCard() {

        if (pop_dati != null && pop_dati.isShowing()) {

            int spec3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int spec4 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(spec3, spec4);
            // The slide-out distance is the content's measured height minus the height of ll_dati.
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            // getAnimation returns the animation started on the previous line, so the listener
            // attaches to this slide-out.
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The navigation bar observer can clear pop_dati while the animation runs,
                    // hence the null check before dismissing.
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
     * Feeds the answer-card grid with one numbered circle per question. It inflates a new item
     * view on every call, and getItem and getItemId return fixed placeholders.
     */
    class GridCardAdpt extends BaseAdapter {

        List<TKMultiMediaAnalysisBean.EntityBean> voiceList;
        Context context;

        public GridCardAdpt(List<TKMultiMediaAnalysisBean.EntityBean> voiceList, Context context) {
            this.voiceList = voiceList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of failing.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            // An empty or null user_option marks an unanswered question (outline style, green
            // text); any text marks it answered (filled style, white text).
            if (TextUtils.isEmpty(voiceList.get(position).getUser_option())) {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv.setTextColor(0xffffffff);
            }
            tv.setText((position + 1) + "");


            return inflate;
        }
    }


    //底部有虚拟键
    private int navigationBarHeightIfRoom;
    /**
     * Cached navigation bar height used as the card's bottom offset; 0 means it has not been
     * computed yet.
     */
    private int currentNavigationBarHeight1;

    /**
     * Holds the receiver most recently registered in showTis so onDestroy can unregister it.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // Unregisters both the observer and the note receiver before the base class tears down.
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reads navigationbar_is_min from the System table below API 21 and from the Global table
     * otherwise, defaulting to 0. Both branches dismiss and clear any open card, so the next
     * showTiCard places it using the new isShowBottomBar.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {

            int i = Build.VERSION.SDK_INT < 21 ?
                    Settings.System.getInt(TiKuMultiMediaAnalysisA.this.getContentResolver(), "navigationbar_is_min", 0)
                    : Settings.Global.getInt(TiKuMultiMediaAnalysisA.this.getContentResolver(), "navigationbar_is_min", 0);
            ILog.d("onChange:898 " + i);
            ILog.d("onChange: " + i);
            isShowBottomBar = i; //i等于1 全面屏   i等于2 有底部虚拟键 i等于0 隐藏底部虚拟键
            if (i == 1) {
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
     * Watches the same settings table that the observer later reads, with descendant notifications
     * enabled, so the two stay in step on every API level.
     */
    private void registerNavigationBarObserver() {

        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min")
                    , true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min")
                    , true, mNavigationBarObserver);
        }

    }

}
