/*
 * Shows a swipeable list of question entries, one pager fragment per entry, with a page counter, a
 * collect toggle, a share action and a pop-up answer card. After a network check, initView loads
 * the entries from one of two endpoints, chosen by the "format" extra. Both loaders append to
 * voiceList and then call showTis, which builds the fragments and registers a local receiver that
 * writes note text back into voiceList. The collect button always mirrors is_collect of the entry
 * on the current page. A settings observer tracks the navigation-bar state so the answer card can
 * sit above the bar.
 */
package com.selvobex.new_tiku.new_tiku_practice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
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

public class New_TKOjbectiveCollectionA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_title2_back;
    private TextView tv_title2_name;
    private TextView tv_tikuti_share;
    private TextView tv_collect;
    private TextView tv_tikuti_card;
    private View view_back;
    private LinearLayout ll_dati;
    private View popview_dati;
    /**
     * Public and without its own listener here: this activity registers itself through
     * setOnPageChangeListener in showTis, so onPageSelected and onPageScrollStateChanged only fire
     * once data has loaded.
     */
    public NoScrollViewPager vp;
    private PopupWindow pop_dati;
    /**
     * Created in initView, released and set to null after a swipe settles while it is playing, and
     * released again in onDestroy. Anyone reading this field must expect null.
     */
    public MediaPlayer mediaPlayer;

    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;

    /**
     * Backing list for the pager, the title counter, the collect button and the card grid. Both
     * loaders append to it, collectTi and the note receiver edit entries in place, and its index
     * equals the pager page index.
     */
    public List<TKMultiMediaAnalysisBean.EntityBean> voiceList;
    private String id;
    private String is_teacher;
    private String type;
    private String typeid;
    private Long recordId;
    private int format;
    //虚拟键判断高度
    private int isShowBottomBar = 2;
    //虚拟键的高度
    private int navigationBarHeightIfRoom;
    /**
     * Cached bar height used as the card's bottom offset. It is refreshed on every show while the
     * state is unknown, but only when it is still 0 while the state is 0.
     */
    private int currentNavigationBarHeight1;


    /**
     * Null until showTis runs, which is why onDestroy checks it before unregistering.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // Undoes the registration made at the start of initView. This runs even if loading never
        // finished, because the observer is registered before the network check.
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

    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        // Reads the setting from System storage before API 21 and from Global storage after,
        // matching registerNavigationBarObserver, with 0 if it is absent. Whatever value arrives,
        // an open card is dismissed and dropped. Its dismiss listener hides view_back, and the
        // next showTiCard builds a new card whose offset follows the new isShowBottomBar.
        @Override
        public void onChange(boolean selfChange) {
            int code = 0;
            if (Build.VERSION.SDK_INT < 21) {
                code = android.provider.Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0);
            } else {
                code = android.provider.Settings.Global.getInt(getContentResolver(), "navigationbar_is_min", 0);
            }
            ILog.d("onChange:898 " + code);
            ILog.d("onChange: " + code);
            isShowBottomBar = code;
            if (code == 1) {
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

    @Override
    public void initView() {
        setContentView(R.layout.a_tikuanalysis);

        // Registered before anything else so onDestroy's unconditional unregister always has a
        // matching registration, including when the network check calls finish.
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);
        // A missing extra defaults to 1, so the ANALYSISLIST loader is used unless the caller
        // passes another value.
        format = getIntent().getIntExtra("format", 1);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        typeid = getIntent().getStringExtra("typeid");
        is_teacher = getIntent().getStringExtra("is_teacher");
        ILog.d("is_teacher==============" + is_teacher);
        voiceList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        vp = findViewById(R.id.vp_tikuanalys);
        tv_title2_back = findViewById(R.id.tv_title2_back);
        tv_title2_name = findViewById(R.id.tv_title2_name);
        tv_tikuti_share = findViewById(R.id.tv_tikuti_share);
        tv_collect = findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = findViewById(R.id.tv_tikuti_card);
        view_back = findViewById(R.id.view_back);
        ll_dati = findViewById(R.id.rl_tikuti_dati);
        // Loading only starts once connectivity is confirmed. Without a network, a toast is shown
        // and the screen closes, so showTis, and with it the pager, is never set up.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean net, long time) {
                ILog.d(net + "--" + time);
                if (net) {
                    if (format == 1) {
                        //来自笔记
                        getNoteFrom();
                    } else {
                        getDataFrom();
                    }
                } else {
                    ToastUtil.show(New_TKOjbectiveCollectionA.this, "检查网络", 2);
                    finish();
                }
            }
        });

    }


    private void getDataFrom() {
        // Posts uid, id and type to NEWMYNOTEDATA, the endpoint used when format is not 1.
        RequestParams rParams = new RequestParams();
        rParams.put("uid", SPManager.getUserId(this));
        rParams.put("id", id);
        rParams.put("type", type);
        HH.init(Address.NEWMYNOTEDATA, rParams).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                //先解析一次
                TKMultiMediaAnalysisBean count = JSON.parseObject(json, TKMultiMediaAnalysisBean.class);
                // On a failed response nothing is appended, but the counter, the collect icon
                // check and showTis still run, so the screen shows "1/0" and an empty pager.
                if (count.isSuccess()) {
                    List<TKMultiMediaAnalysisBean.EntityBean> entity = count.getEntity();
                    voiceList.addAll(entity);
                }
                // ViewPager does not call onPageSelected for the first page when the adapter is
                // set, so the counter and collect icon for entry 0 are set here directly. For
                // example, 5 entries give "1/5".
                tv_title2_name.setText("1/" + voiceList.size());
                if (!voiceList.isEmpty()) {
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
     * 题库笔记
     */
    private void getNoteFrom() {
        // Same request shape as getDataFrom, but sent to ANALYSISLIST. The response handling is
        // identical, including the fallback to "1/0" when the call fails.
        RequestParams rParams_n = new RequestParams();
        rParams_n.put("uid", SPManager.getUserId(this));
        rParams_n.put("id", id);
        rParams_n.put("type", type);
        HH.init(Address.ANALYSISLIST, rParams_n).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                //先解析一次
                TKMultiMediaAnalysisBean count = JSON.parseObject(json, TKMultiMediaAnalysisBean.class);
                if (count.isSuccess()) {
                    List<TKMultiMediaAnalysisBean.EntityBean> entity = count.getEntity();
                    voiceList.addAll(entity);

                }
                // Seeds page 1's counter and collect icon, because the pager does not report its
                // initial selection.
                tv_title2_name.setText("1/" + voiceList.size());
                if (!voiceList.isEmpty()) {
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

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                    throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    //填充题干布局
    public void showTis() {
        // Must run only after voiceList is filled, because one fragment is made per entry at this
        // moment and later additions to the list get no page.
        ILog.d("/////" + voiceList.toString());

        // 通过LocalBroadcastManager的getInstance()方法得到它的实例
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        // 需要创建一个广播接收器实例
        noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("string");
                int position = intent.getIntExtra("id", 0);
                voiceList.get(position).setNote_content(result);
            }
        };
        // 将广播接收器的实例注册到本地广播接收器中，还需要IntentFilter来选择要注册的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_position");
        instance.registerReceiver(noteReceiver, filter);

        fragmentList = new ArrayList<>();
        for (int i = 0; i < voiceList.size(); i++) {
            New_TKOjbectiveCollectionF voiceObejctiveF = new New_TKOjbectiveCollectionF();
            Bundle bundle = new Bundle();
            // Each fragment only receives its index and the is_teacher flag, so the entry data
            // stays in voiceList and is looked up by that index.
            bundle.putInt("position", i);
            bundle.putString("is_teacher", is_teacher);
            voiceObejctiveF.setArguments(bundle);
            fragmentList.add(voiceObejctiveF);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side alive, so at most three fragments hold views at a time.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
    }

    @Override
    public void addOnClick() {
        // The card popup's own close area and grid are wired separately in showTiCard, because
        // they are created fresh each time the card opens.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back, tv_tikuti_card);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.view_back:
                // view_back is the overlay shown behind the open card, so tapping outside the card
                // closes it with the slide-out animation.
                closeTiCard();
                break;
            case R.id.tv_tikuti_share: {
                if (voiceList == null || voiceList.isEmpty()) break;
                //分享
                RequestParams rParams_s = new RequestParams();
                // Uses the item on the current pager page; with no questions the tap does nothing.
                rParams_s.put("quesitonid", "" + voiceList.get(vp.getCurrentItem()).getId());
                // The share text is fixed. Only the URL and image come from the TKSHARE response,
                // and a failed response shows a toast instead of the share dialog.
                rParams_s.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, rParams_s).call(new EntityHttpResponseHandler(this, false) {
                    @Override
                    public void callBack(String json) {
                        AdvertE analysis = JSON.parseObject(json, AdvertE.class);
                        if (analysis.isSuccess()) {
                            new ShareUtils(New_TKOjbectiveCollectionA.this)
                                    .show(analysis.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", analysis.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKOjbectiveCollectionA.this, "分享失败", 1);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
            }
            break;
            case R.id.tv_tikuti_card://答题卡
                // Passes the same list object the pager uses, so the grid colours reflect each
                // entry's user_option at the moment the card opens.
                showTiCard(voiceList);
                break;
            case R.id.tv_tikuti_collect://收藏
                if (voiceList == null || voiceList.isEmpty()) break;
                // A value of 1 means collected and leads to a removal request (2). Any other
                // value, including 0, leads to a collect request (1).
                if (1 == voiceList.get(vp.getCurrentItem()).getIs_collect()) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // i is 0-based, so the second page shows "2/" followed by the total. This listener also
        // restores the collect icon after swiping or after a jump from the card grid.
        tv_title2_name.setText((i + 1) + "/" + voiceList.size());
        if (voiceList != null && voiceList.size() > i) {
            if (1 == voiceList.get(i).getIs_collect()) {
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
    public void onPageScrollStateChanged(int i) {
        // State 0 is the idle state once a swipe settles. Only a player that is still playing is
        // stopped and released, and the field then stays null, so a paused player survives the
        // swipe.
        if (i == 0) {//滑动完成后发生的状态
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        }
    }



    /**
     * ress is sent as "res": 1 collects and 2 removes. The local flag and icon change only after a
     * successful response, so a failed request leaves the button as it was.
     */
    public void collectTi(final int ress) {

        RequestParams rParams = new RequestParams();
        rParams.put("user_id", SPManager.getUserId(this));
        // The entry is taken from the page currently shown in the pager, which the
        // tv_tikuti_collect branch checks is non-empty before calling.
        rParams.put("question_id", voiceList.get(vp.getCurrentItem()).getId() + "");
        rParams.put("res", ress);
        rParams.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, rParams).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                BaseEntity data = JSON.parseObject(json, BaseEntity.class);
                if (data.isSuccess()) {
                    if (ress == 1) {
                        ToastUtil.showCollect(New_TKOjbectiveCollectionA.this, "收藏成功", 1);
                        // Updating the entry keeps the icon right when the user swipes away and
                        // back, because onPageSelected reads this flag.
                        voiceList.get(vp.getCurrentItem()).setIs_collect(1);

                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_collect.setCompoundDrawables(null, drawable, null, null);
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKOjbectiveCollectionA.this, "收藏取消", 0);
                        // The entry is set to 2, the same value sent to the server for removal,
                        // and any value other than 1 shows the grey icon.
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


    //底部答题卡
    public void showTiCard(List<TKMultiMediaAnalysisBean.EntityBean> list) {
        view_back.setVisibility(View.VISIBLE);
        // A new view and popup are built on each call, and pop_dati is replaced, so only the
        // latest card can be closed through closeTiCard.
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(0xFFFFFFFF);
        view_line.setBackgroundColor(0xfff0f0f0);
        RelativeLayout rl_tikuti_dati = popview_dati.findViewById(R.id.rl_tikuti_dati);
        // This close area sits inside the card, while view_back covers the rest of the screen, so
        // both close the card through the same animation.
        rl_tikuti_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView grid_pop_card = popview_dati.findViewById(R.id.grid_pop_card);
        grid_pop_card.setAdapter(new GridCardAdpt(list, this));
        grid_pop_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position equals the pager index, so this jumps to that question and,
                // through onPageSelected, updates the counter and collect icon.
                vp.setCurrentItem(i);
                closeTiCard();
            }
        });
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup neither takes focus nor handles outside touches, so taps outside reach
        // view_back's click listener instead of dismissing the popup directly.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);   //不需要获取焦点
        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });
        // Measuring with UNSPECIFIED specs before the popup is shown gives a real measured height,
        // which sets the distance for the slide-in animation.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        // The card is anchored to the bottom of ll_dati's window, with the y offset lifting it
        // above the navigation bar when one is judged present.
        if (isShowBottomBar == 2) {//不知道是否有虚拟键
            if (navigationBarHeightIfRoom != 0) {//有虚拟键
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {//没有虚拟键
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {//有虚拟键
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {//没有虚拟键,代表隐藏了虚拟键
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    public void closeTiCard() {
        // Does nothing if no card exists or it is already hidden. The popup is dismissed only when
        // the slide-out ends, so it stays on screen while it animates.
        if (pop_dati != null && pop_dati.isShowing()) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            // The slide distance is the card height minus ll_dati's height. For example, a 600 px
            // card over a 120 px bar slides by 480.
            popview_dati.startAnimation(AnimationUtils.outY(this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Checked again because the settings observer may have set pop_dati to null
                    // while the animation was running.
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
     * Inner class sharing the list passed in. Clicks are resolved by position alone, which is why
     * getItem returns null and getItemId returns 0 for every row.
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
            return voiceList == null ? 0 : voiceList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on each call and convertView is never reused, so colours
            // always match the current user_option.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_abc = view.findViewById(R.id.tv_item_doti_abc);
            // An empty or null user_option means unanswered, shown as an outline with green text.
            // Any answer gets the filled style with white text.
            if (TextUtils.isEmpty(voiceList.get(i).getUser_option())) {
                tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_abc.setTextColor(0xFF00AF6B);
            } else {
                tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv_abc.setTextColor(0xFFFFFFFF);
            }

            // The addition runs left to right, so position 0 becomes the integer 1 and then the
            // text "1".
            tv_abc.setText(i + 1 + "");
            return view;
        }
    }
    /**
     * 注册虚拟键观察者
     */
    private void registerNavigationBarObserver() {
        //对navigationbar位置的监听
        if (Build.VERSION.SDK_INT < 21) {
            // The true flag also reports changes to URIs below this one. Registration uses the
            // same System or Global split that onChange uses when it reads the value.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"), true, mNavigationBarObserver);
        }
    }
}
