/*
 * Loads the wrongly answered questions for the point id passed in the intent, shows one pager page
 * per question, and saves and uploads the error rows when the user leaves. After initView reads
 * the id and title, getData checks the network. Online, getDataFromNet keeps every returned
 * question in tis but builds error rows only for the wrong ones. Offline, getDataFromSPLite
 * gathers the point and its qualifying descendants and loads their stored error rows and
 * questions. Both paths end in shouTis, and both back actions run savaData, which writes errorTis
 * locally and then uploads them or simply finishes.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TiViewPageAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.ErrorTiDao;
import com.selvobex.dao.Points;
import com.selvobex.dao.PointsDao;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ErrorTiUpE;
import com.selvobex.entity.TKTisEntity;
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

/**
 * Error-question screen for one knowledge point; the questions come from the server when the
 * network is reachable and from the local database otherwise. The pager pages are TikuErrorF
 * fragments that read this activity's public tis by position and their error row through
 * errorTiOf.
 */
public class TikuErrorA extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * tv_num shows the title with a page counter; tv_doti opens the practice screen for the same
     * point.
     */
    private TextView tv_num, tv_doti;
    public NoScrollViewPager vp;
    /**
     * Rebuilt in shouTis with one fragment per entry of tis, in the same order, so a page index is
     * also an index into tis.
     */
    private List<BaseFragment> fragmentList;
    private TiViewPageAdpt adpt;
    /**
     * Filled only on the offline path: the start point first, then its descendants depth-first.
     */
    private List<Points> pointslist;
    public List<Ti> tis;// 题列表
    /**
     * Offline, entry i pairs with tis entry i; online, only wrong answers are added, so indexes do
     * not line up and errorTiOf must be used.
     */
    public List<ErrorTi> errorTis;// 做错的题列表
    /**
     * Defaults to 0 when the intent carries no id.
     */
    private Long id;//组act传过来的id
    private TiDao tiDao;
    private PointsDao pointsDao;
    public ErrorTiDao errorTiDao;
    private String userid;//用户id

    private String title;

    @Override
    public void initView() {
        // Drops entities cached by the session so the queries below read current rows from the
        // database.
        DaoManager.getInstance().getSession().clear();
        setContentViewWhileBar(R.layout.a_tiku_error, "我的错题");
        tv_while_left.setOnClickListener(new View.OnClickListener() {// 左上角返回键
            @Override
            public void onClick(View v) {
                savaData();// 保存数据
            }
        });

        tv_num = (TextView) findViewById(R.id.tv_tikuerror_name);
        tv_doti = (TextView) findViewById(R.id.tv_tikuerror_doti);

        vp = (NoScrollViewPager) findViewById(R.id.vp_tikuerror);

        id = getIntent().getLongExtra("id", 0L);
        title = getIntent().getStringExtra("title");
        userid = SPManager.getUId(this);

        tiDao = DaoManager.getInstance().getSession().getTiDao();
        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        errorTiDao = DaoManager.getInstance().getSession().getErrorTiDao();

        // Both load paths append into these lists, so they must exist before getData runs.
        tis = new ArrayList<>();
        errorTis = new ArrayList<>();

        // Which source is used is decided inside the network-check callback, not here.
        getData();

    }

    private void getData() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long ping) {
                ILog.d(hasnet + "--" + ping);
                if (hasnet) {
                    getDataFromNet();
                } else {
                    getDataFromSPLite();
                }
            }
        });
    }

    // 有网情况下从网络数据源加载
    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("professionid", SPManager.getTKProfessionId(this));
        // onFailure only defers to the base handler, so shouTis is not reached on a failed
        // request.
        HH.init(Address.TKDOERRORTI, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String result) {
                TKTisEntity entity = JSON.parseObject(result, TKTisEntity.class);
                // A null or empty entity list leaves tis unchanged.
                if (entity.getEntity() != null && entity.getEntity().size() > 0) {
                    tis.addAll(entity.getEntity());
                }

                //添加到db中
                for (int i = 0; i < tis.size(); i++) {
                    // A question counts as wrong when the user's option differs from the stored
                    // answer; an unanswered question (no option) counts as wrong.
                    if (!TextUtils.equals(tis.get(i).getUser_option(), tis.get(i).getQuestionanswer())) {// 当前答案和选中答案不一致时，即为错题
                        // Reusing an existing row for the same question and user lets
                        // insertOrReplace overwrite it instead of adding a second row.
                        ErrorTi errorTi = errorTiDao.queryBuilder().where(
                                ErrorTiDao.Properties.Ti_id.eq(tis.get(i).getId()),
                                ErrorTiDao.Properties.User_id.eq(userid)
                        ).unique();
                        if (errorTi == null) {
                            errorTi = new ErrorTi();
                        }
                        errorTi.setTi_id(tis.get(i).getId());
                        errorTi.setUser_id(userid);
                        errorTi.setTi_key(tis.get(i).getQuestionanswer());
                        errorTi.setPoint_id(tis.get(i).getQuestionsectionid());
                        // String concatenation turns a null option into the text "null"; an
                        // unanswered question is stored with user key "null".
                        errorTi.setUser_key(tis.get(i).getUser_option() + "");
                        errorTis.add(errorTi);
                    }
                }
                ILog.d(errorTis.toString());
                // Pages are shown before the database write below starts, so the display does not
                // wait for it.
                shouTis();

                // Both batch writes run on a plain background thread to keep the database work off
                // the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        errorTiDao.insertOrReplaceInTx(errorTis);
                        tiDao.insertOrReplaceInTx(tis);
                    }
                }.start();
            }
        }).post();
    }

    /**
     * Adds the point, then walks its children in Sort order and recurses only into those with
     * is_child > 0. For example, with A having children B (is_child 1) and C (is_child 0), the
     * list becomes A, B, B's qualifying children, and C is left out.
     */
    public void dgAddPoint(Points point) {
        pointslist.add(point);
        List<Points> listpoints = pointsDao.queryBuilder().orderAsc(PointsDao.Properties
                .Sort).where(PointsDao.Properties.Sectionprent.eq(point.getId())).list();
        for (int i = 0; i < listpoints.size(); i++) {
            if (listpoints.get(i).getIs_child() > 0) {
                dgAddPoint(listpoints.get(i));
            }
        }
    }

    // 从本地数据源加载
    public void getDataFromSPLite() {
        pointslist = new ArrayList<>();
        // Primary-key load of the point whose id came in the intent.
        Points points = pointsDao.load(id);
        dgAddPoint(points);
        ILog.d(pointslist.toString());
        // Error rows are collected point by point, in pointslist order.
        for (int i = 0; i < pointslist.size(); i++) {
            errorTis.addAll(errorTiDao.queryBuilder().where(
                    ErrorTiDao.Properties.User_id.eq(userid),
                    ErrorTiDao.Properties.Point_id.eq(pointslist.get(i).getId())
            ).list());
        }
        // Each question is loaded by the error row's question id, which keeps tis in step with
        // errorTis on this path.
        for (int i = 0; i < errorTis.size(); i++) {
            tis.add(tiDao.load(errorTis.get(i).getTi_id()));
        }
        ILog.d(tis.toString());
        shouTis();
    }

    // 展示题
    public void shouTis() {
        // Each fragment gets only its position and reads its question from tis.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tis.size(); i++) {
            TikuErrorF fragment = new TikuErrorF();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        adpt = new TiViewPageAdpt(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adpt);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        vp.setOnPageChangeListener(this);
        // Newlines are stripped from the title. For "Unit 1\nBasics" with 5 questions, this shows
        // "Unit 1Basics-1/5".
        tv_num.setText(title.replace("\n", "") + "-" + 1 + "/" + tis.size());
    }

    // 保存错题
    public void savaData() {

        // Rows are written locally before any upload, so they remain if the device is offline or
        // the upload fails.
        for (int i = 0; i < errorTis.size(); i++) {
            ILog.d(errorTis.toString());
            errorTiDao.insertOrReplace(errorTis.get(i));
        }
        // The activity is closed only from this callback or from the upload's callbacks.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long ping) {
                ILog.d("是否有网和时间：" + hasnet + "--" + ping);
                if (hasnet) {
                    savaDataFromNet();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The error row of the question at this index of tis, or null when it has none: online,
     * errorTis holds only the questions answered wrongly, so it does not line up with tis.
     */
    public ErrorTi errorTiOf(int position) {
        // Linear scan where the first match wins. Ids are compared through their string forms, so
        // question id 42 and ti_id 42 match as "42" whatever numeric types they have.
        for (int i = 0; i < errorTis.size(); i++) {
            if (("" + errorTis.get(i).getTi_id()).equals("" + tis.get(position).getId())) {
                return errorTis.get(i);
            }
        }
        return null;
    }

    public void savaDataFromNet() {
        RequestParams params = new RequestParams();
        List<ErrorTiUpE> errorTiUpEList = new ArrayList<>();
        // One upload entry per question, paired with errorTis by question id. Questions without
        // an error row get an empty user option.
        for (int i = 0; i < tis.size(); i++) {
            ErrorTiUpE errorTiUpE = new ErrorTiUpE();
            errorTiUpE.setQuestionid("" + tis.get(i).getId());
            errorTiUpE.setQanswer(tis.get(i).getQuestionanswer());
            errorTiUpE.setState("1");
            ErrorTi errorTi = errorTiOf(i);
            errorTiUpE.setUser_option(errorTi == null ? "" : errorTi.getUser_key());
            errorTiUpEList.add(errorTiUpE);
        }
        // The whole list is sent as one JSON string in the "qrr" parameter.
        params.put("qrr", JSON.toJSON(errorTiUpEList).toString());
        params.put("professionid", SPManager.getTKProfessionId(this));

        HH.init(Address.TKUPERROR, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String result) {
                BaseEntity entity = JSON.parseObject(result, BaseEntity.class);
                if (entity.isSuccess()) {
                    // Local error rows are deleted only after the server confirms success. On
                    // failure they remain in the database.
                    errorTiDao.deleteInTx(errorTis);
                }
                // The screen closes whatever the server answers.
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a transport failure the screen also closes, and the local rows are kept.
                super.onFailure(statusCode, headers, responseString, throwable);
                finish();
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        tv_doti.setOnClickListener(new View.OnClickListener() {// 去做题
            @Override
            public void onClick(View v) {
                // TikuTiA receives the same id and title as this screen.
                Intent intent = new Intent(TikuErrorA.this, TikuTiA.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 1);// 判断是否是组act传过来的1
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The counter is 1-based, so page 0 of 5 shows "-1/5".
        tv_num.setText(title + "-" + (position + 1) + "/" + tis.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the screen closes only through a finish call
        // reached from savaData.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savaData();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
