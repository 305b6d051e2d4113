/*
 * Runs a practice session for one section: it downloads the section's questions, shows each one on
 * its own fragment page in a pager, and uploads the user's answers when the screen is left.
 * getDataFromNet fills tis and builds a parallel recordTis entry for every question. It also
 * builds an ErrorTi for each question whose stored user option differs from the answer, then calls
 * shouTis to build the pages and writes the rows to the local database on a background thread. The
 * answer card, the collect toggle and the share action all index tis by the pager's current item.
 * Back, from the key or the title button, calls savaDataFromNet, which finishes the activity once
 * the upload returns.
 */
package com.selvobex.new_tiku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import java.util.Objects;

/**
 * 普通的演习模式
 */
public class New_TiKuPracticePatternA extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TiDao tiDao;
    public ErrorTiDao errorTiDao;
    private PointsDao pointsDao;
    /**
     * Released and set to null when paging settles while it is playing, so code that uses it must
     * check for null.
     */
    public MediaPlayer mediaPlayer;
    private View view_back;

    /**
     * One entry per question, in the same order as tis; savaDataFromNet and the answer card read
     * it by the same index, so it must stay aligned with tis.
     */
    public List<RecordTi> recordTis;//答题记录
    public List<Ti> tis;
    /**
     * Holds only questions whose user option differs from the answer; it is written to the
     * database after loading and also passed to the answer card.
     */
    public List<ErrorTi> errorTis;//计分情况

    public NoScrollViewPager vp;

    private PopupWindow pop_dati;
    private View popview_dati;
    private LinearLayout ll_dati;
    private TextView tv_tikuti_collect, tv_tikuti_card, tv_title2_back, tv_title2_name, tv_tikuti_share, tv_title2_right;


    private TiViewPageAdpt adpt;
    /**
     * Section id from the intent, 0 when the extra is absent; sent as sectionid both when
     * questions are loaded and when answers are uploaded.
     */
    private Long id;
    /**
     * Sent unchanged as the type parameter when questions are loaded.
     */
    private String moshi;
    private String title;
    private List<BaseFragment> fragmentList;
    private String userid;
    /**
     * Kept so onDestroy can unregister the receiver that shouTis adds.
     */
    private BroadcastReceiver clickReceiver;

    @Override
    public void initView() {
        // Clearing the greenDAO session's identity cache makes later queries, such as the error
        // lookup in getDataFromNet, read rows from the database instead of returning entities
        // cached earlier.
        DaoManager.getInstance().getSession().clear();
        setContentView(R.layout.new_tiku_pattern);

        view_back = findViewById(R.id.view_back);
        tv_tikuti_collect = (TextView) findViewById(R.id.tv_tikuti_collect);
        tv_tikuti_card = (TextView) findViewById(R.id.tv_tikuti_card);
        tv_title2_back = (TextView) findViewById(R.id.tv_title2_back);
        tv_title2_name = findViewById(R.id.tv_title2_name);
        tv_tikuti_share = findViewById(R.id.tv_tikuti_share);
        tv_title2_right = findViewById(R.id.tv_title2_right);

        ll_dati = (LinearLayout) findViewById(R.id.rl_tikuti_dati);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuerror);

        id = getIntent().getLongExtra("id", 0);
        moshi = getIntent().getStringExtra("moshi");
        title = getIntent().getStringExtra("title");
        // This id keys the ErrorTi rows, while collectTi sends the value from SPManager.getUserId
        // instead.
        userid = SPManager.getUId(this);
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        errorTiDao = DaoManager.getInstance().getSession().getErrorTiDao();
        recordTis = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        tis = new ArrayList<>();
        errorTis = new ArrayList<>();
        //查询网络
        getData();
    }

    /**
     * Questions are requested only when the network check reports a connection; otherwise nothing
     * is loaded and no pages or receiver are set up.
     */
    private void getData() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isNet, long time) {
                ILog.d(isNet + "--" + time);
                if (isNet) {//有网络
                    getDataFromNet();
                }
            }
        });
    }


    /**
     * 有网络，拿题
     */
    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("type", moshi);
        params.put("sectionid", id);
        params.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKTI, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                TKTisEntity entity = JSON.parseObject(result, TKTisEntity.class);
                // A null or empty entity list leaves tis empty, so the pager gets no pages and the
                // title reads 1/0.
                if (null != entity.getEntity() && entity.getEntity().size() > 0) {
                    tis.addAll(entity.getEntity());
                }
                for (int i = 0; i < tis.size(); i++) {
                    RecordTi ti = new RecordTi();
                    ti.setTi_id(tis.get(i).getId());
                    ti.setTi_key(tis.get(i).getQuestionanswer());
                    // Appending "" turns a null user option into the text "null", so the answer
                    // card treats it as answered. getUser_option() is also compared with the
                    // answer a few lines below.
                    ti.setUser_key(tis.get(i).getUser_option() + "");
                    recordTis.add(ti);

                    // TextUtils.equals treats two nulls as equal, so a question with neither an
                    // answer nor a user option gets no error row. Example: answer B with option A
                    // gives an ErrorTi whose user key is A; answer B with no option gives one
                    // whose user key is the text null.
                    if (!TextUtils.equals(tis.get(i).getUser_option(), tis.get(i).getQuestionanswer())) {
                        //计分，数据库
                        ErrorTi ti1 = errorTiDao.queryBuilder().where(
                                ErrorTiDao.Properties.Ti_id.eq(tis.get(i).getId()),
                                ErrorTiDao.Properties.User_id.eq(userid)
                        ).unique();
                        //已有的错题沿用，没有则新建
                        if (ti1 == null) {
                            ti1 = new ErrorTi();
                        }
                        // These fields are set on reused rows too, so each row carries the section
                        // id and user key from the latest download.
                        ti1.setTi_id(tis.get(i).getId());//题目id
                        ti1.setUser_id(userid);
                        ti1.setTi_key(tis.get(i).getQuestionanswer());//题目的答案
                        ti1.setPoint_id(tis.get(i).getQuestionsectionid());
                        ti1.setUser_key(tis.get(i).getUser_option() + "");//用户的答案
                        errorTis.add(ti1);
                    }
                }
                ILog.d(errorTis.toString());

                // Pages are built before the database write starts, so showing them does not wait
                // for it; the background thread writes the same lists the screen keeps using.
                shouTis();//展示题目
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        errorTiDao.insertOrReplaceInTx(errorTis);//插入数据库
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

    /**
     * 展示题目
     */
    public void shouTis() {

        // Notes sent with action click_position are stored on the question at the given index; the
        // index falls back to 0 when the extra id is missing.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("click_position");
        localBroadcastManager.registerReceiver(clickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String string = intent.getStringExtra("string");
                int id = intent.getIntExtra("id", 0);
                tis.get(id).setNote_content(string);
            }
        }, filter1);

        fragmentList = new ArrayList<>();
        // Each fragment receives only its index into tis as the position argument, giving one page
        // per question.
        for (int i = 0; i < tis.size(); i++) {
            New_TiKuPatternF patternF = new New_TiKuPatternF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            patternF.setArguments(bundle);
            fragmentList.add(patternF);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps up to ten pages on each side of the current one alive, so nearby pages are not
        // rebuilt when the user swipes back.
        vp.setOffscreenPageLimit(10);
        vp.setOnPageChangeListener(this);
        // The title starts at 1/N and onPageSelected updates it as pages change.
        tv_title2_name.setText("1/" + tis.size());
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_title2_back, tv_tikuti_share, tv_title2_right,
                tv_tikuti_collect, tv_tikuti_card, view_back);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //分享
            case R.id.tv_tikuti_share:
                // Share and collect both index tis with the current pager item, so they stop here
                // when no questions were loaded.
                if (tis.isEmpty()) break;
                RequestParams p = new RequestParams();
                p.put("quesitonid", tis.get(vp.getCurrentItem()).getId() + "");
                p.put("professionid", SPManager.getTKProfessionId(this));
                HH.init(Address.TKSHARE, p).call(new EntityHttpResponseHandler(this, false) {

                    @Override
                    public void callBack(String result) {
                        AdvertE advertE = JSON.parseObject(result, AdvertE.class);
                        // On success the share sheet gets the URL and image returned by the
                        // server; otherwise a failure toast is shown.
                        if (advertE.isSuccess()) {
                            new ShareUtils(New_TiKuPracticePatternA.this).show(advertE.getEntity().getUrl(), "题库放大招 招 招 了！",
                                    "万道试题，名师精整编，覆盖重难点，帮助考生轻松通关", advertE.getEntity().getImageUrl());
                        } else ToastUtil.show(New_TiKuPracticePatternA.this, "分享失败", 1);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
                break;
            case R.id.tv_tikuti_card:
                // The card is built from errorTis, but the adapter counts and colors its cells
                // from tis and recordTis.
                showTiCard(errorTis);
                break;
            case R.id.tv_title2_back:
                savaDataFromNet();
                break;
            case R.id.tv_tikuti_collect:
                if (tis.isEmpty()) break;
                // An is_collect of 1 means the question is collected; collectTi(2) removes it and
                // collectTi(1) adds it.
                if ("1".equals(tis.get(vp.getCurrentItem()).getIs_collect())) {
                    //已收藏 -> 取消收藏
                    collectTi(2);
                } else collectTi(1);
                break;
            case R.id.view_back:
                closeTiCard();
                break;
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Shows the 1-based position, e.g. position 0 of 20 reads 1/20, then sets the collect icon
        // and color from the selected question's is_collect flag.
        tv_title2_name.setText((position + 1) + "/" + tis.size());

        if (null != tis && tis.size() > position) {
            //收藏
            if ("1".equals(tis.get(position).getIs_collect())) {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_tikuti_collect.setCompoundDrawables(null, drawable, null, null);
                tv_tikuti_collect.setTextColor(getResources().getColor(R.color.Main_Green));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.tk_collect0);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_tikuti_collect.setCompoundDrawables(null, drawable, null, null);
                tv_tikuti_collect.setTextColor(getResources().getColor(R.color.color_7c));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state; audio still playing once swiping has stopped is
        // stopped and the player released, leaving mediaPlayer null.
        if (state == 0) {//滑到停止状态
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in shouTis; the null check covers screens where the
        // questions never loaded.
        if (clickReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back does not close the screen at once. The results are uploaded first, and finish()
        // runs once the upload is answered or fails.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            savaDataFromNet();
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 上传数据
     */
    public void savaDataFromNet() {

        RequestParams params = new RequestParams();
        List<ErrorTiUpE> list = new ArrayList<>();
        // One upload record per question, in tis order; state is always 1, and the user option
        // comes from recordTis at the same index unless errorTis holds a row with the same
        // question id, whose user key is used instead.
        for (int i = 0; i < tis.size(); i++) {
            ErrorTiUpE e = new ErrorTiUpE();
            e.setQuestionid(tis.get(i).getId() + "");//id
            e.setQanswer(tis.get(i).getQuestionanswer());//题目的答案
            e.setState("1");

            //按题目id取用户答案
            String userKey = recordTis.get(i).getUser_key();
            for (ErrorTi et : errorTis) {
                if (Objects.equals(tis.get(i).getId(), et.getTi_id())) {
                    userKey = et.getUser_key();
                    break;
                }
            }
            e.setUser_option(userKey);
            list.add(e);
        }
        // The whole list is sent as one JSON array string under qrr, alongside the profession,
        // subject and section ids.
        params.put("qrr", JSON.toJSON(list).toString());
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("cost_time", 0);//用时
        params.put("sectionid", id);//章节id
        params.put("type", 1);
        HH.init(Address.NEWTIKUPRACTICESCORE, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void callBack(String result) {
                // The activity finishes whether or not the response reports success.
                BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                baseEntity.isSuccess();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed upload also finishes the activity, so leaving the screen never waits on
                // a successful response.
                finish();
            }
        }).post();
    }

    /**
     * 题卡
     */
    public void showTiCard(List<ErrorTi> errorTiList) {
        // view_back is the layer behind the card; it is shown here and hidden by the dismiss
        // listener, and tapping it closes the card.
        view_back.setVisibility(View.VISIBLE);
        popview_dati = View.inflate(this, R.layout.pop_tikuti_ticard, null);
        View view_line = popview_dati.findViewById(R.id.view_line);
        popview_dati.setBackgroundColor(Color.WHITE);
        view_line.setBackgroundColor(0xfff0f0f0);

        RelativeLayout rl_tikuti_dati = (RelativeLayout) popview_dati.findViewById(R.id.rl_tikuti_dati);
        rl_tikuti_dati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTiCard();
            }
        });
        GridView grid_pop_card = (GridView) popview_dati.findViewById(R.id.grid_pop_card);
        GridCardAdpt adpt = new GridCardAdpt(errorTiList, this);
        grid_pop_card.setAdapter(adpt);
        grid_pop_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid cell i corresponds to page i, since the adapter has one cell per question
                // in tis.
                vp.setCurrentItem(i);
                closeTiCard();
            }
        });

        pop_dati = new PopupWindow(this);
        pop_dati.setContentView(popview_dati);
        pop_dati.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        pop_dati.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The popup neither takes focus nor closes on outside touches; closeTiCard, reached from
        // the header, a grid cell or view_back, is how it closes.
        pop_dati.setOutsideTouchable(false);
        pop_dati.setFocusable(false);
        pop_dati.setBackgroundDrawable(new BitmapDrawable());

        pop_dati.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_back.setVisibility(View.GONE);
            }
        });

        // Measuring with unspecified sizes gives the card's natural height before it is shown,
        // which sets how far the slide-in animation travels.
        int w = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        popview_dati.measure(w, h);
        popview_dati.startAnimation(AnimationUtils.inY(New_TiKuPracticePatternA.this, popview_dati.getMeasuredHeight()));
        pop_dati.showAtLocation(ll_dati, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 关闭题卡
     */
    public void closeTiCard() {
        // The card slides down by its measured height minus the height of ll_dati and is dismissed
        // only when that animation ends; a call while it is not showing does nothing.
        if (null != pop_dati && pop_dati.isShowing()) {
            int w = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
            popview_dati.measure(w, h);
            popview_dati.startAnimation(AnimationUtils.outY(New_TiKuPracticePatternA.this, popview_dati.getMeasuredHeight() - ll_dati.getHeight()));
            popview_dati.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (pop_dati != null)
                        pop_dati.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }


    /**
     * 收藏
     *
     * @param isC 1加 2减
     */
    public void collectTi(final int isC) {
        // The request uses the question at the current item when it is sent, and the success
        // callback reads the current item again when it sets the flag and icon.
        RequestParams p = new RequestParams();
        p.put("user_id", SPManager.getUserId(this));
        p.put("question_id", tis.get(vp.getCurrentItem()).getId() + "");
        p.put("res", isC);
        p.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECT, p).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String result) {
                // Only a success response changes the stored flag and icon; a failure leaves them
                // as they were and shows no toast.
                boolean success = JSON.parseObject(result, BaseEntity.class).isSuccess();
                if (success) {
                    // An isC of 1 sets is_collect to 1 with tk_collect1 and Main_Green; any other
                    // value sets it to 2 with tk_collect0 and color_7c.
                    if (isC == 1) {
                        ToastUtil.showCollect(New_TiKuPracticePatternA.this, "收藏成功", 1);
                        tis.get(vp.getCurrentItem()).setIs_collect("1");
                        Drawable drawable1 = getResources().getDrawable(R.drawable.tk_collect1);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tv_tikuti_collect.setCompoundDrawables(null, drawable1, null, null);
                        tv_tikuti_collect.setTextColor(getResources().getColor(R.color.Main_Green));
                    } else {
                        ToastUtil.showCollect(New_TiKuPracticePatternA.this, "收藏取消", 0);
                        tis.get(vp.getCurrentItem()).setIs_collect("2");
                        Drawable drawable2 = getResources().getDrawable(R.drawable.tk_collect0);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        tv_tikuti_collect.setCompoundDrawables(null, drawable2, null, null);
                        tv_tikuti_collect.setTextColor(getResources().getColor(R.color.color_7c));
                    }
                }
            }
        }).post();
    }

    /**
     * 题卡适配器
     */
    class GridCardAdpt extends BaseAdapter {

        List<ErrorTi> errorTis;
        Context context;

        public GridCardAdpt(List<ErrorTi> errorTis, Context context) {
            super();
            this.errorTis = errorTis;
            this.context = context;
        }

        @Override
        public int getCount() {
            // One cell per question in the activity's tis, and 0 when tis is null.
            return null == tis ? 0 : tis.size();
        }

        @Override
        public Object getItem(int arg0) {
            // getItem and getItemId return fixed values; the click listener in showTiCard uses
            // only the position.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            // Cells whose recordTis user key is empty get the unselected shape with green text,
            // and the rest get the selected shape with white text; the label is the 1-based
            // question number, e.g. position 4 shows 5.
            View v = View.inflate(context, R.layout.item_tikuti_circle, null);
            TextView tv_item_doti_abc = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            if (TextUtils.isEmpty(recordTis.get(position).getUser_key())) {
                tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                tv_item_doti_abc.setTextColor(0xff00af6b);
            } else {
                tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                tv_item_doti_abc.setTextColor(Color.WHITE);
            }
            tv_item_doti_abc.setText((position + 1) + "");
            return v;
        }
    }

}
