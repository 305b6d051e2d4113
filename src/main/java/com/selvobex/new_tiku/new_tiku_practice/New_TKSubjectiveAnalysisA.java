/*
 * Shows the questions of one answer record for review, one question per pager page, loaded from
 * the server by record id. initView reads the record id and error flag from the intent. Once the
 * network check succeeds, getDataFromNet fetches the questions, fills tis, recordTis and tiss, and
 * calls showTis to build one fragment per question. Toolbar taps share the current question or
 * toggle whether it is collected, and the answer card pops up a numbered grid that moves the
 * pager. A settings observer tracks whether the navigation bar is minimized, so the card is placed
 * either above the bar or at the very bottom.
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
import android.widget.Toast;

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

public class New_TKSubjectiveAnalysisA extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TextView tv_title2_name, tv_title2_back, tv_tikuti_share, tv_collect, tv_tikuti_card;
    public NoScrollViewPager vp;
    private LinearLayout ll_dati;
    /**
     * Questions in pager order: index i is the question shown by the fragment at position i.
     * getDataFromNet replaces this list with the parsed one, so anything that captured the initial
     * empty list keeps seeing it empty.
     */
    public List<Ti> tis;
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    private View view_back;
    private View popview_dati;
    private PopupWindow pop_dati;
    private TiDao tiDao;
    /**
     * One entry per question, holding its id and the user's stored option, appended in the same
     * order as tis.
     */
    public List<RecordTi> recordTis;
    private Record record;
    /**
     * The same response parsed a second time into TKTisBean. The answer card reads each cell's
     * error flag from this list by position.
     */
    public List<TKTisBean.EntityBean> tiss;
    /**
     * Record id from the intent, or 0 when the extra is absent. It loads the local Record and is
     * also sent as the id request parameter.
     */
    private Long recordId;
    /**
     * A value of 1 adds haveErrorList to the request; any other value leaves it out.
     */
    private int haveError;
    private ShareUtils shareUtils;

    //判断虚拟按键的真实高度，控制隐藏和显示弹窗
    private int isShowBottomBar = 2;//0：不影响显示  1：影响显示
    /**
     * Navigation bar height measured once at startup. A nonzero value means an on-screen bar
     * exists, which showTiCard checks before the observer has reported.
     */
    private int navigationBarHeightIfRoom;
    /**
     * Bottom offset for the answer card. showTiCard fetches it lazily and reuses it while the bar
     * state allows.
     */
    private int currentNavigationBarHeight1;
    /**
     * Receiver from the latest showTis call, kept so onDestroy can unregister it.
     */
    private BroadcastReceiver noteReceiver;

    @Override
    protected void onDestroy() {
        // initView registers the observer, so it is removed here to stop settings callbacks into a
        // destroyed activity.
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        if (noteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(noteReceiver);
        }
        super.onDestroy();
    }

    /**
     * Runs when the navigationbar_is_min setting changes. The value, 0 when unset, replaces
     * isShowBottomBar, so later card openings use it instead of the initial 2.
     */
    private ContentObserver mNavigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = 0;
            // Below API 21 the key is read from the system table, otherwise from the global table,
            // matching where registerNavigationBarObserver listens.
            if (Build.VERSION.SDK_INT < 21) {
                navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(getContentResolver(),
                        "navigationbar_is_min", 0);
            }


            ILog.d("onChange:898 " + navigationBarIsMin);

            ILog.d("onChange: " + navigationBarIsMin);
            isShowBottomBar = navigationBarIsMin;
            // Both branches dismiss and drop the popup because its bottom offset was chosen for
            // the old bar state. The next tap on the card button builds a new popup with the
            // current offset.
            if (navigationBarIsMin == 1) {
                //导航键隐藏了
                if (pop_dati != null) {
                    pop_dati.dismiss();
                }
                pop_dati = null;

            } else {
                //导航键显示了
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
        // Registered first, so a bar change during loading still updates isShowBottomBar.
        registerNavigationBarObserver();
        navigationBarHeightIfRoom = HuaWeiBottomUiFit.getNavigationBarHeight(this);

        shareUtils = new ShareUtils(this);
        // A missing extra gives 0, and 0 is still sent as the record id.
        recordId = getIntent().getLongExtra("recordid", 0l);
        haveError = getIntent().getIntExtra("haveError", 0);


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
        tis = new ArrayList<Ti>();
        recordTis = new ArrayList<RecordTi>();
        tiss = new ArrayList<TKTisBean.EntityBean>();
        // Only the reachable branch loads data. With no network tis stays an empty list, the pager
        // gets no adapter, and the share and collect handlers do nothing.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long times) {
                ILog.d(hasnet + "--" + times);
                if (hasnet) {
                    getDataFromNet();
                }
            }
        });

    }

    private void getDataFromNet() {


        // type is always 1 and the profession id comes from saved preferences. haveErrorList is
        // added only when the intent asked for it.
        RequestParams params = new RequestParams();
        if (haveError == 1) {
            params.put("haveErrorList", 1);
        }
        params.put("id", recordId);
        params.put("type", 1);
        params.put("professionid", SPManager.getTKProfessionId(this));
        ILog.d("recordid" + recordId);
        // callBack receives the raw JSON. Failures go only to the base handler, so the pager stays
        // empty.
        HH.init(Address.TKKEEPDOTI, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String json) {
                // The same JSON is parsed twice. TKTisEntity supplies the Ti objects for the pager
                // and the database, and TKTisBean supplies the per-question error flags for the
                // answer card.
                TKTisEntity entity = JSON.parseObject(json, TKTisEntity.class);
                TKTisBean tisBean = JSON.parseObject(json, TKTisBean.class);
                List<TKTisBean.EntityBean> list = tisBean.getEntity();
                // addAll appends, so tiss keeps entries from any earlier call, while tis is
                // replaced outright.
                tiss.addAll(list);
                tis = entity.getEntity();
                // Builds a RecordTi for each question from its id and the user's chosen option.
                // For example, twenty questions give twenty entries in the same order as tis.
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi recordti = new RecordTi();
                    recordti.setUser_key(tis.get(i).getUser_option());
                    recordti.setTi_id(tis.get(i).getId());
                    recordTis.add(recordti);
                }
                // The title starts at page 1, e.g. "1/20" for twenty questions. An empty entity
                // list shows the uncollected icon.
                tv_title2_name.setText("1/" + tis.size());
                if (!tis.isEmpty() && "1".equals(tis.get(0).getIs_collect())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                    tv_collect.setCompoundDrawables(null, drawable, null, null);//画在上边
                    tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                    tv_collect.setCompoundDrawables(null, drawable, null, null);//画在上边
                    tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                }
                // The pager is built only after tis holds the parsed list, because showTis creates
                // one fragment per entry.
                showTis();
                // The local Ti table is written on a background thread so the database work does
                // not run on the UI thread. insertOrReplace lets a repeated load overwrite rows
                // that have the same key.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        tiDao.insertOrReplaceInTx(entity.getEntity());
                    }
                }.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();


    }

    /**
     * Each call registers a new "click_position" receiver; onDestroy unregisters the last. The
     * broadcast's "id" is used as an index into tis, so it must be a valid page position; a
     * missing id defaults to 0, the first question.
     */
    public void showTis() {
        ILog.d("/////" + tis.toString());
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_position");
        broadcastManager.registerReceiver(noteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String noteContent = intent.getStringExtra("string");
                int id = intent.getIntExtra("id", 0);
                tis.get(id).setNote_content(noteContent);

            }
        }, intentFilter);
        // Each fragment is given only its position, so the third question gets position 2 and must
        // look up its data by that index.
        fragmentList = new ArrayList<BaseFragment>();
        for (int i = 0; i < tis.size(); i++) {
            New_TKSubjectiveAnalysisF f = new New_TKSubjectiveAnalysisF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            f.setArguments(bundle);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        // Page changes update the title counter and the collect icon through onPageSelected.
        vp.setOnPageChangeListener(this);


    }

    @Override
    public void addOnClick() {
        // Taps on these views are routed to onClick below.
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_collect, view_back
                , tv_tikuti_card);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_tikuti_share:
                // With no questions loaded there is no current item to share, so the tap is
                // ignored.
                if (tis == null || tis.isEmpty()) break;
                RequestParams requestParams = new RequestParams();
                // Shares the question on the current page. The parameter name quesitonid is sent
                // exactly as written here.
                requestParams.put("quesitonid", "" + tis.get(vp.getCurrentItem()).getId());
                requestParams.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, requestParams).call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String json) {
                        AdvertE advertE = JSON.parseObject(json, AdvertE.class);
                        // Only a success flag opens the share panel, with the server's link and
                        // image. Otherwise a failure toast is shown.
                        if (advertE.isSuccess()) {
                            ShareUtils shareUtils = new ShareUtils(New_TKSubjectiveAnalysisA.this);
                            shareUtils.show(advertE.getEntity().getUrl(), "题库放大招 招 招 了！", "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", advertE.getEntity().getImageUrl());
                        } else {
                            ToastUtil.show(New_TKSubjectiveAnalysisA.this, "分享失败", Toast.LENGTH_LONG);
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
                // Toggles the state: a question flagged "1" is sent res 2, and any other flag is
                // sent res 1.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    collectTi(2);
                } else {
                    collectTi(1);
                }
                break;
            case R.id.view_back:
                // A tap on the dimmed backdrop closes the card with its slide-out animation.
                closeTiCard();
                break;
            case R.id.tv_tikuti_card://答题卡
                // Passes the whole list, so the card shows one cell per question.
                showTiCard(tis);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so page index 4 of twenty questions shows 5/20.
        tv_title2_name.setText((position + 1) + "/" + tis.size());
        // Redraws the collect icon for the newly shown question: tk_collect1 with Main_Green text
        // when its flag is "1", otherwise tk_collect0 with color_7c text.
        if (tis != null && tis.size() > position) {
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                tv_collect.setCompoundDrawables(null, drawable, null, null);//画在上边
                tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                tv_collect.setCompoundDrawables(null, drawable, null, null);//画在上边
                tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends res isC for the question on the current page, where 1 collects and 2 uncollects. On a
     * success reply, the local flag is set to "1" or "2" to match and the icon is redrawn, so the
     * next tap sends the opposite value. An unsuccessful or failed reply changes nothing locally.
     */
    public void collectTi(final int isC) {


        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("question_id", "" + tis.get(vp.getCurrentItem()).getId());
        params.put("res", isC);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, params).call(new EntityHttpResponseHandler(this, true) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String json) {
                BaseEntity baseEntity = JSON.parseObject(json, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    if (isC == 1) {
                        ToastUtil.showCollect(New_TKSubjectiveAnalysisA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");//收藏
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                        tv_collect.setCompoundDrawables(null, drawable, null, null);//画在上边
                        tv_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TKSubjectiveAnalysisA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");//未收藏
                        Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                        tv_collect.setCompoundDrawables(null, drawable, null, null);//画在上边
                        tv_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }


            }
        }).post();
    }


    /**
     * Builds a new popup on every call and shows the backdrop first; the dismiss listener hides it
     * again. Tapping rl_tikuti_dati or the backdrop closes the card, and tapping a cell moves the
     * pager to that question and closes it. The bottom offset depends on isShowBottomBar: 2 (no
     * report yet) uses the current bar height only if a bar exists, 0 uses the cached height, and
     * 1 places the card at the very bottom.
     */
    public void showTiCard(List<Ti> tis) {

        view_back.setVisibility(View.VISIBLE);

        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(0xFFffffff);
        view_line.setBackgroundColor(0xFFf0f0f0);

        RelativeLayout rl_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTiCard();
            }
        });
        GridView gridView = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        GridCardAdpt cardAdpt = new GridCardAdpt(tis, this);
        gridView.setAdapter(cardAdpt);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                vp.setCurrentItem(position);
                closeTiCard();
            }
        });


        // Outside touches and focus are both off, so the card closes through closeTiCard, a grid
        // tap or the observer.
        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击窗口外边窗口不消失
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);

        pop_dati.setBackgroundDrawable(new BitmapDrawable());
        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);

            }
        });
        // Measures the content with unconstrained specs so its natural height is known before
        // showing. The slide-in animation starts from that height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(this, popview_dati.getMeasuredHeight()));
        if (isShowBottomBar == 2) {//未初始化需要判断
            if (navigationBarHeightIfRoom != 0) {//虚拟按键存在
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
                ILog.d("我的距底部高度为************************" + currentNavigationBarHeight1);
            } else {
                pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
            }
        } else if (isShowBottomBar == 0) {//不影响显示
            // The height is fetched only when nothing is cached, and later openings reuse it.
            if (currentNavigationBarHeight1 == 0) {
                currentNavigationBarHeight1 = HuaWeiBottomUiFit.getCurrentNavigationBarHeight(this);
            }
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, currentNavigationBarHeight1);
        } else {
            pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Does nothing unless the popup exists and is showing. It slides the content out over the
     * measured height minus ll_dati's height and dismisses only when the animation ends, which
     * also hides the backdrop through the dismiss listener.
     */
    public void closeTiCard() {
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
                    // The observer may already have dismissed the popup and set it to null while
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

    /**
     * Adapter for the answer card grid. It shows one numbered cell per entry of the list it was
     * given, and clicks are handled by position in showTiCard.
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
            // The cell count follows the list passed in, and a null list gives an empty grid.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every cell instead of reusing convertView.
            View view = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_choose = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            // A flag of "2" draws shape_tiku_select_n with green text, and any other value draws
            // shape_tiku_select_y with white text. The flag is read from tiss at the same
            // position, and tiss is parsed from the same response as tis.
            if (tiss.get(position).getIs_error().equals("2")) {
                tv_choose.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_choose.setTextColor(0xFF00AF6B);
            } else {

                tv_choose.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv_choose.setTextColor(0xFFffffff);
            }
            // Cells are numbered from 1, matching the title counter.
            tv_choose.setText("" + (position + 1));
            return view;
        }
    }

    /**
     * Listens on the same table that onChange reads from. The true argument also reports changes
     * under the key's URI.
     */
    private void registerNavigationBarObserver() {
        if (Build.VERSION.SDK_INT < 21) {
            getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"),
                    true, mNavigationBarObserver);
        } else {
            getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("navigationbar_is_min"),
                    true, mNavigationBarObserver);
        }
    }




}
