/*
 * Shows the signed-in user's study situation. initView binds the views, sets up a two-page
 * fragment pager, and starts two POST requests keyed by the stored user id: one for overall study
 * figures and one for today's figures. The overall response fills percentage and count labels,
 * drives the ring chart and loads a page into the WebView. It is also kept in situationBean, so a
 * later tap on the growth-guide image can read its link. Other taps switch pager pages, start the
 * share request or show a rules dialog, and page changes recolor the two tab headers.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ViewPagerAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MyStudentShareE;
import com.selvobex.entity.StudentSituationBean;
import com.selvobex.entity.TodayStudyBean;
import com.selvobex.fragment.DataAnalysisLive;
import com.selvobex.fragment.DataAnalysisTiKu;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.RingView;
import com.selvobex.view.TNoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyStudyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private WebView webview;
    private ImageView iv_gl, iv_tq;
    private TextView tv;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private RingView ringView;
    /**
     * Holds the overall-situation response. It stays null until that request answers, so the guide
     * tap must check it first.
     */
    private StudentSituationBean situationBean;
    private Button bt_share;
    private TextView tv_zhibo, tv_dati, tv_lx, tv_zq, tv_wk, tv_sc, tv_zt, tv_cq, tv_xy;
    private ImageView iv_popwindow;
    private TextView tv_live_duration;
    private TextView tv_Problemsolving;
    private TextView tv_accuracy;
    private LinearLayout ll_data_live;
    private LinearLayout ll_data_tiku;
    private TextView tv_data_live;
    private TextView tv_data_tiku;
    /**
     * Its pages are changed through setCurrentItem, called on tab clicks at the ids below and set
     * to 0 in initId.
     */
    private TNoScrollViewPager datafx_vp;
    /**
     * Index 0 is the live page and index 1 the question-bank page. The tab clicks in onClick and
     * the cases in onPageSelected use these same positions.
     */
    private ArrayList<Fragment> arrayList;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_study, "我的学情");
        // Must run before the requests, because their callbacks write into the views looked up
        // here.
        initId();
        // Both requests are asynchronous, so their callbacks can arrive in either order. They
        // write to separate views, so the order does not matter.
        Mydata();
        initData();
        initDataAnalysis();
    }

    /**
     * Fetches today's figures and writes them into three labels with units attached. For example,
     * learn_time 2, exercise_count 15 and rate 85 show as "2小时", "15道" and "正确率：85%".
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.GETTODAYMYSTUDENTSITUATION,params).call(new EntityHttpResponseHandler(){
            @Override
            public void callBack(String response) {
                TodayStudyBean todayStudyBean = JSON.parseObject(response, TodayStudyBean.class);
                // If parsing fails, the request reports no success, or there is no entity, the
                // labels keep their layout text.
                if (todayStudyBean!=null && todayStudyBean.isSuccess() && todayStudyBean.getEntity()!=null){
                    tv_live_duration.setText(todayStudyBean.getEntity().getLearn_time()+"小时");
                    tv_Problemsolving.setText(todayStudyBean.getEntity().getExercise_count()+"道");
                    tv_accuracy.setText("正确率："+todayStudyBean.getEntity().getExerciserate()+"%");
                }
            }
        }).post();
    }

    private void initId() {
        webview = (WebView) findViewById(R.id.webview);
        iv_gl = (ImageView) findViewById(R.id.iv_gl);
        iv_tq = (ImageView) findViewById(R.id.iv_tq);
        tv = (TextView) findViewById(R.id.tv);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        ringView = (RingView) findViewById(R.id.rvRingView);
        bt_share = (Button) findViewById(R.id.bt_share);
        iv_popwindow = (ImageView) findViewById(R.id.iv_popwindow);
        tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
        tv_dati = (TextView) findViewById(R.id.tv_dati);
        tv_lx = (TextView) findViewById(R.id.tv_lx);
        tv_zq = (TextView) findViewById(R.id.tv_zq);
        tv_wk = (TextView) findViewById(R.id.tv_wk);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        tv_zt = (TextView) findViewById(R.id.tv_zt);
        tv_cq = (TextView) findViewById(R.id.tv_cq);
        tv_xy = (TextView) findViewById(R.id.tv_xy);
        tv_live_duration = (TextView) findViewById(R.id.tv_live_duration);
        tv_Problemsolving = (TextView) findViewById(R.id.tv_Problemsolving);
        tv_accuracy = (TextView) findViewById(R.id.tv_accuracy);


        ll_data_live = findViewById(R.id.ll_data_live);
        ll_data_tiku = findViewById(R.id.ll_data_tiku);
        tv_data_live = findViewById(R.id.tv_data_live);
        tv_data_tiku = findViewById(R.id.tv_data_tiku);
        datafx_vp = (TNoScrollViewPager) findViewById(R.id.datafx_vp);
        datafx_vp.setScroll(false);
        arrayList = new ArrayList<>();
        arrayList.add(new DataAnalysisLive());
        arrayList.add(new DataAnalysisTiKu());
        datafx_vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),arrayList));
        datafx_vp.setOnPageChangeListener(this);
        datafx_vp.setCurrentItem(0);
    }

    @Override
    public void addOnClick() {
        // onClick below switches on the ids of these seven views.
        ClickUtils.setClickListener(this, iv_gl, iv_tq, tv, bt_share,iv_popwindow, ll_data_live, ll_data_tiku);
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, and this switch then acts on the ids it knows.
        // Ids not listed fall through with no effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_share:
                // Records analytics event 84 with the user's profession id under "zhuanye" before
                // the share content is requested.
                Map<String, Object> longes = new HashMap<>();
                longes.put("zhuanye", SPManager.getProfessionId(this));
                UMengUtils.onEventObject(this, 84, longes);
                shareUtils();
                break;
            case R.id.iv_gl://成长攻略
                // A tap before the situation response arrives, or after one without an entity,
                // does nothing.
                if (situationBean == null || situationBean.getEntity() == null) {
                    break;
                }
                Intent inte = new Intent(this, WebViewCurrency.class);
                inte.putExtra("title", "成长攻略");
                // The guide link comes from getUri. This is a different field from getUrl, which
                // gives the page embedded in this screen.
                inte.putExtra("url", situationBean.getEntity().getUri());
                startActivity(inte);
                break;
            case R.id.iv_tq:
                Toast.makeText(MyStudyActivity.this, "待开发", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_popwindow:
                showChaPing();
                break;

            case R.id.ll_data_live:
                // Passing false jumps straight to the page without the smooth-scroll animation.
                // onPageSelected still restyles the tabs.
                datafx_vp.setCurrentItem(0,false);
                break;
            case R.id.ll_data_tiku:
                datafx_vp.setCurrentItem(1,false);
                break;
        }
    }


    /**
     * Fetches the overall study situation. On success it configures and loads the WebView, fills
     * the summary labels and draws the ring chart. The parsed bean is kept in a field for later
     * clicks.
     */
    private void Mydata() {

        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.SITUATION, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                situationBean = JSON.parseObject(response, StudentSituationBean.class);
                // The webview null check matters because onDestroy nulls the field, and this
                // callback can arrive after the screen is gone.
                if (situationBean.isSuccess() && webview != null) {
                    WebSettings settings = webview.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setPluginState(WebSettings.PluginState.ON);
                    settings.setUseWideViewPort(true);
                    settings.setAllowFileAccess(true);
                    settings.setSupportZoom(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    settings.setDomStorageEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // setMixedContentMode only exists from API 21, hence the version check.
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                    webview.getSettings().setUseWideViewPort(true);
                    webview.getSettings().setJavaScriptEnabled(true);
                    // The client is attached before loadUrl, so the first load already runs its
                    // onPageStarted animation and its navigation blocking.
                    webview.setWebViewClient(webViewClient);
                    // "?user_id=" is appended directly, so the server URL is expected to carry no
                    // query string of its own.
                    webview.loadUrl(situationBean.getEntity().getUrl() + "?user_id=" + SPManager.getUserId(MyStudyActivity.this));

                    // With zero fraction digits the percentages are rounded to whole numbers. For
                    // example, 4 live hours of 12 total gives 33.33, shown as "33%". A total of
                    // zero makes the float division produce NaN or infinity rather than throw.
                    NumberFormat format = NumberFormat.getInstance();
                    format.setMaximumFractionDigits(0);
                    tv_zhibo.setText(format.format(((float) situationBean.getEntity().getLiveDuration() / (float) situationBean.getEntity().getTotalDuration()) * 100) + "%");
                    tv_dati.setText(format.format(((float) situationBean.getEntity().getPracticeDuration() / (float) situationBean.getEntity().getTotalDuration()) * 100) + "%");
                    // These values are shown as received, with only a unit appended and no
                    // rounding.
                    tv_xy.setText(situationBean.getEntity().getMore() + "%");
                    tv_lx.setText(situationBean.getEntity().getDays() + "天");
                    tv_wk.setText(situationBean.getEntity().getCompleteRate() + "%");
                    tv_zq.setText(situationBean.getEntity().getAccuracy() + "%");
                    tv_cq.setText(situationBean.getEntity().getAttendanceCount() + "节直播课");
                    tv_zt.setText(situationBean.getEntity().getPracticeCount() + "道");
                    tv_sc.setText(situationBean.getEntity().getTotalDuration() + "小时");
                    // The three durations go in the order live, video, practice. They pair by
                    // position with the three colors on the next line.
                    ringView.setAnglesData(new String[]{"" + situationBean.getEntity().getLiveDuration(), "" + situationBean.getEntity().getVideoDuration(), "" + situationBean.getEntity().getPracticeDuration()});
                    ringView.initPaint(new String[]{"#FC766A", "#FFD639", "#A090FC"});
                    ringView.setRingStrokeWidth(40);
                    // Called last, after data, paint and stroke width are set, so the animation
                    // draws the final values.
                    ringView.showViewWithAnimation();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String str, Throwable t) {
                super.onFailure(statusCode, headers, str, t);
            }
        }).post();
    }

    /**
     * Requests share content with a fixed type and id, not a per-user one, and opens the share
     * panel with the returned entity.
     */
    private void shareUtils() {
        RequestParams params = new RequestParams();
        params.put("type", "myStudentSituation");
        params.put("id", "11");
        HH.init(Address.MYSTUDENTSHARE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                MyStudentShareE myStudentShareE = JSON.parseObject(response, MyStudentShareE.class);
                // getSuccess returns a string here. Boolean.parseBoolean is true only for "true"
                // in any case, so null or any other text skips sharing.
                if (Boolean.parseBoolean(myStudentShareE.getSuccess())) {
                    new ShareUtils(MyStudyActivity.this, myStudentShareE.getEntity()).showWithNet(1, myStudentShareE.getEntity());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String str, Throwable t) {
                super.onFailure(statusCode, headers, str, t);
            }
        }).post();
    }


    /**
     * Builds a rules dialog at 90% of the stored screen width; on a 1080-pixel screen that is 972
     * pixels. Since it is not cancelable, only the back image inside the layout closes it.
     */
    public void showChaPing() {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View view = View.inflate(this, R.layout.d_guize, null);
        LinearLayout iv_pop_pic = (LinearLayout) view.findViewById(R.id.iv_pop_pic);
        ViewGroup.LayoutParams layoutParams = iv_pop_pic.getLayoutParams();
        layoutParams.width = (int) (Constants.ScreeWidth * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_pop_pic.setLayoutParams(layoutParams);
        ImageView iv_pop_back = view.findViewById(R.id.iv_pop_back);
        iv_pop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog local is captured here, which works because it is never reassigned.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * 页面开始加载时显示 ll_one 并切换 ll_two 的滑入/滑出动画，拦截页面内跳转
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Runs at every page start. ll_one is always made visible, and ll_two toggles between
            // hidden and shown.
            ll_one.setVisibility(View.VISIBLE);
            int visibility = ll_two.getVisibility();
            // VISIBLE is the static View constant, read through the instance.
            if (ll_two.VISIBLE == visibility) {
                // Moves from 0 to one full own height downward over 2000 ms. This animation runs
                // on the WebView passed in, and ll_two is set to GONE when it ends.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                translateAnimation.setDuration(2000);
                view.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ll_two.setVisibility(ll_two.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                // Starts one own height below and slides up into place over 2000 ms. ll_two
                // becomes visible at once, so it is shown during the slide.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimation.setDuration(2000);
                ll_two.startAnimation(translateAnimation);
                ll_two.setVisibility(ll_two.VISIBLE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown. Nulling the field lets a late response
        // callback skip the WebView setup.
        webview.destroy();
        webview = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab gets green text and its own background, and the other tab gets dark
        // text. Each page number has its own pair of drawables.
        switch (position){
            case 0:
                tv_data_live.setTextColor(getResources().getColor(R.color.color_5eb785));
                ll_data_live.setBackgroundResource(R.drawable.back_linearlayout_b);
                tv_data_tiku.setTextColor(getResources().getColor(R.color.color_333));
                ll_data_tiku.setBackgroundResource(R.drawable.back_linearlayout_d);
                break;
            case 1:
                tv_data_live.setTextColor(getResources().getColor(R.color.color_333));
                ll_data_live.setBackgroundResource(R.drawable.back_linearlayout_c);
                tv_data_tiku.setTextColor(getResources().getColor(R.color.color_5eb785));
                ll_data_tiku.setBackgroundResource(R.drawable.back_linearlayout_a);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    private void initDataAnalysis(){

    }

}
