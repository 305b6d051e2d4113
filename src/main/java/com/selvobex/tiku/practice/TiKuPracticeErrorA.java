/*
 * Shows the wrong questions of one section as swipeable pages and uploads the user's options when
 * the screen is left. initView reads the section id and title from the intent. Only when online
 * does it post them with the profession id. The reply fills tis with questions and voiceList with
 * voice entries, errorTis gets one record per question, and shouTis builds one page per question.
 * The bar's left view and the back key both go through savaData, which uploads a record for each
 * question and then finishes, or finishes at once when offline. Paging updates the counter and
 * stops the shared media player once scrolling settles.
 */
package com.selvobex.tiku.practice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.Points;
import com.selvobex.dao.Ti;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ErrorTiUpE;
import com.selvobex.entity.TKTisEntity;
import com.selvobex.entity.TiKuPracticeErrorBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollViewPager;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuPracticeErrorA extends BaseActivity implements ViewPager.OnPageChangeListener {
    public NoScrollViewPager vp;
    private TiViewPageAdpt adpt;
    private List<BaseFragment> fragmentList;
    private TextView tv_num, tv_doti;
    private String title, userid;
    private Long id;

    public List<TiKuPracticeErrorBean.EntityBean> voiceList;
    public List<Ti> tis;
    public List<ErrorTi> errorTis;
    private List<Points> pointslist;

    public MediaPlayer mediaPlayer;

    @Override
    public void initView() {
        DaoManager.getInstance().getSession().clear();
        setContentViewWhileBar(R.layout.a_tiku_error, "我的错题");
        // Leaving through the bar's left view takes the same savaData path as the back key in
        // onKeyUp, so answers are uploaded before the screen closes.
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savaData();
            }
        });
        tv_num = (TextView) findViewById(R.id.tv_tikuerror_name);
        tv_doti = (TextView) findViewById(R.id.tv_tikuerror_doti);
        tv_doti.setVisibility(View.GONE);
        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuerror);
        // Defaults to 0 when the intent has no "id" extra. The value is sent to the load request
        // and passed on to the voice screen.
        id = getIntent().getLongExtra("id", 0);
        title = getIntent().getStringExtra("title");
        userid = SPManager.getUId(this);
        voiceList = new ArrayList<>();
        // onPageScrollStateChanged may release this player and set the field to null, and nothing
        // here creates it again, so any later use must check for null.
        mediaPlayer=new MediaPlayer();
        tis = new ArrayList<>();
        errorTis = new ArrayList<>();
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long cha) {
                ILog.d(hasnet + "--" + cha);
                // When offline nothing is requested, so the pager gets no adapter and no message
                // is shown.
                if (hasnet) {
                    getDataFromNet();
                }
            }
        });
    }

    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("professionid", SPManager.getTKProfessionId(this));
        // The handler below fills the lists and builds the pages only after this reply arrives.
        HH.init(Address.TKDOERRORTI, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                // The same reply is parsed twice: as TKTisEntity for the questions and as
                // TiKuPracticeErrorBean for the voice entries. Voice entries are added only when
                // the success flag is set, but questions are added whenever the entity list is
                // non-empty, whatever that flag says.
                TKTisEntity entity = JSON.parseObject(response, TKTisEntity.class);
                TiKuPracticeErrorBean practiceErrorBean = JSON.parseObject(response, TiKuPracticeErrorBean.class);
                if (practiceErrorBean.isSuccess()) {
                    voiceList.addAll(practiceErrorBean.getEntity());
                }
                if (entity.getEntity() != null && entity.getEntity().size() > 0) {
                    tis.addAll(entity.getEntity());
                }
                for (int a = 0; a < tis.size(); a++) {
                    // Every question gets an ErrorTi entry, so errorTis lines up with tis by
                    // index: the pages write entry a and the upload sends it for question a. A
                    // null user option is kept as an empty key.
                    ErrorTi ti = new ErrorTi();
                    ti.setTi_id(tis.get(a).getId());
                    ti.setUser_id(userid);
                    ti.setTi_key(tis.get(a).getQuestionanswer());
                    ti.setPoint_id(tis.get(a).getQuestionsectionid());
                    ti.setUser_key(tis.get(a).getUser_option() == null ? "" : tis.get(a).getUser_option());
                    errorTis.add(ti);
                }
                ILog.d(errorTis.toString());
                // Runs even with no questions; then the pager gets no pages, and for title "A\nB"
                // the counter reads "AB-1/0".
                shouTis();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    /**
     * 将题目列表展示到ViewPager中
     */
    public void shouTis() {
        //展示数据 设置ViewPage的机制
        //传递参数
        fragmentList = new ArrayList<>();
        // Each page carries only its index, so page a stands for tis.get(a).
        for (int a = 0; a < tis.size(); a++) {
            TiKuPracticeErrorF f = new TiKuPracticeErrorF();
            Bundle b = new Bundle();
            b.putInt("position", a);
            f.setArguments(b);
            fragmentList.add(f);
        }
        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);

        // The pager opens on its first page, hence the fixed 1. Line breaks are dropped from the
        // title, so "第一章\n" with 5 questions shows "第一章-1/5".
        tv_num.setText(title.replace("\n", "") + "-" + 1 + "/" + tis.size());
    }

    //左上角"<"点击事件，保存当前答案，保存之后退出
    public void savaData() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long cha) {
                ILog.d("是否有网和时间：" + hasnet + "--" + cha);
                // Offline, the screen closes without uploading, so options chosen in this visit
                // are not sent.
                if (hasnet) {//有网
                    savaDataFromNet();//提交数据
                } else {
                    finish();
                }
            }
        });
    }

    //点击左上角时，默认储存数据
    public void savaDataFromNet() {
        RequestParams params = new RequestParams();
        List<ErrorTiUpE> errorTiUpEList = new ArrayList<>();
        // Builds one upload record per question from tis, with state always "1". questionid is the
        // numeric id turned into a string by concatenation.
        for (int a = 0; a < tis.size(); a++) {
            ErrorTiUpE e = new ErrorTiUpE();
            e.setQuestionid(tis.get(a).getId() + "");
            e.setQanswer(tis.get(a).getQuestionanswer());
            e.setState("1");
            // Options are paired with questions by list index: question a takes the user key of
            // the a-th entry in errorTis, which holds one entry per question.
            if (a > errorTis.size() - 1) {
                e.setUser_option("");
            } else {
                e.setUser_option(errorTis.get(a).getUser_key());
            }
            errorTiUpEList.add(e);
        }
        // The records go as one JSON array string under "qrr".
        params.put("qrr", JSON.toJSON(errorTiUpEList).toString());
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKUPERROR, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                BaseEntity entity = JSON.parseObject(response, BaseEntity.class);
                // Both branches finish, so the screen closes once a reply is parsed, whether or
                // not it reports success.
                if (entity.isSuccess()) {
                    finish();
                } else {
                    finish();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();

    }

    @Override
    public void addOnClick() {
        // tv_doti is set to GONE in initView, so this opens only if the view is made visible. The
        // voice screen gets the same section id and title, with type 21.
        tv_doti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TiKuPracticeErrorA.this, TiKuImgViewVoiceA.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 21);
                intent.putExtra("title", title);
                startActivity(intent);

            }
        });
    }

    //滑动监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based: on the third of 5 pages the counter ends in "-3/5".
        tv_num.setText(title.replace("\n", "") + "-" + (position + 1) + "/" + tis.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acts only when scrolling has settled and the player is playing. It stops, releases and
        // drops the player, so sound from the previous page does not carry over.
        if(state==ViewPager.SCROLL_STATE_IDLE){
            if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled on key up and not passed to super, so closing is left to savaData,
            // which finishes after the upload, or at once when offline.
            case KeyEvent.KEYCODE_BACK:
                savaData();
                return false;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }


}
