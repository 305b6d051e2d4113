/*
 * Shows the question-bank home screen for one selected subject (a Kemu row) of one profession,
 * reading local DAO tables first and refreshing them from the server. initView restores the saved
 * profession and subject ids, shows any cached stats and, after a network check, reloads the
 * profession/subject catalogue and opens the subject popup if no subject is loaded; onResume then
 * refreshes the selected subject through getDataFromNet. The download button runs downTis and then
 * downIndex, storing questions and knowledge points and recording a per-profession download state
 * that judgeDownState renders. The two inner adapters share kemuList, professionList, tempProId
 * and kemuId with the activity, and most entry tiles first require a subject via keMuUtils and,
 * for paid sections, a purchase check via checkIsBuy.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Kemu;
import com.selvobex.dao.KemuDao;
import com.selvobex.dao.Points;
import com.selvobex.dao.PointsDao;
import com.selvobex.dao.Profession;
import com.selvobex.dao.ProfessionDao;
import com.selvobex.dao.Ti;
import com.selvobex.dao.TiDao;
import com.selvobex.entity.TKSelectProE;
import com.selvobex.entity.TiKuBuyE;
import com.selvobex.entity.TikuMainEntiy;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.NewHightActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.service.UpRecordS;
import com.selvobex.tiku.practice.TKPracticeList;
import com.selvobex.tiku.practice.TiKuMultiMediaA;
import com.selvobex.tiku.practice.TiKuPracticeErrorBook;
import com.selvobex.tiku.practice.TiKuPracticeList;
import com.selvobex.tiku.practice.TiKuPracticeRecord;
import com.selvobex.utils.AnimationUtils;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TikuMainA extends BaseActivity {

    private LinearLayout tiku_home;
    private LinearLayout tiku_practice;
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;
    /**
     * Key for the per-profession download state in SPManager and the Classid filter for subject
     * rows; it can be empty when no profession has been chosen.
     */
    private String professionId;
    /**
     * Profession highlighted in the popup; it can differ from professionId while the user browses,
     * and only a subject tap commits a new professionId.
     */
    private String tempProId;
    private TextView tv_downall;
    private View viewpop;
    private PopupWindow popWnd;
    /**
     * Handed by reference to SelectKemuAdapter, so every refresh clears and refills this same list
     * and then notifies the adapter instead of assigning a new list.
     */
    private List<Kemu> kemuList = new ArrayList<>();
    private SelectProAdapter proAdapter;
    private SelectKemuAdapter kemuAdapter;
    private RelativeLayout rl_t;
    /**
     * Latest server URLs from getDataFromNet; comparing them with the URLs stored on seKemu
     * decides whether the download state is 1 or 2, and both must be non-empty before a download
     * starts.
     */
    private String questionUrl;
    private String sectionUrl;
    /**
     * Selected subject id as text; null or "0" counts as no selection in keMuUtils.
     */
    private String kemuId;
    private TextView tv_threeday;
    private TextView tv_twoday;
    private TextView tv_oneday;
    private TextView tv_pro;
    private TextView tv_num;
    private PointsDao pointsDao;
    private TiDao tiDao;
    private KemuDao kemudao;
    private ProfessionDao professionDao;
    private List<Profession> professionList = new ArrayList<>();
    private TKSelectProE mainEntity;
    /**
     * Lets onResume start UpRecordS only on the first resume of this activity instance.
     */
    private boolean isServiceStart = false;
    private IDialog dialog;
    /**
     * Selected subject row, null until loaded from kemudao; the download and refresh paths read
     * and update it and then write it back.
     */
    private Kemu seKemu;
    private boolean iskemuId = true;
    private boolean kemuSelected;
    private IDialog iDialog;

    @Override
    public void initView() {
        // The layout must be set before any findViewById call below can find its views.
        setContentView(R.layout.a_tiku_main);
        tiku_home = (LinearLayout) findViewById(R.id.tiku_home);
        tiku_practice = (LinearLayout) findViewById(R.id.tiku_practice);
        tv_left = (TextView) findViewById(R.id.tv_title2_back);
        tv_title = (TextView) findViewById(R.id.tv_title2_name);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first or it would not show.
        final Drawable drawable =
                getResources().getDrawable(R.drawable.choose_major_black1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, drawable, null);
        tv_right = (TextView) findViewById(R.id.tv_title2_right);
        rl_t = (RelativeLayout) findViewById(R.id.rl_title2);
        tv_downall = (TextView) findViewById(R.id.tv_download);
        tv_oneday = (TextView) findViewById(R.id.tv_tiku_oneday);
        tv_pro = (TextView) findViewById(R.id.tv_tiku_profession);
        tv_twoday = (TextView) findViewById(R.id.tv_tiku_twoday);
        tv_threeday = (TextView) findViewById(R.id.tv_tiku_threeday);
        tv_num = (TextView) findViewById(R.id.tv_tiku_tinum);
        viewpop = findViewById(R.id.view_popnull);

        pointsDao = DaoManager.getInstance().getSession().getPointsDao();
        tiDao = DaoManager.getInstance().getSession().getTiDao();
        kemudao = DaoManager.getInstance().getSession().getKemuDao();
        professionDao = DaoManager.getInstance().getSession().getProfessionDao();

        // The saved profession and subject ids decide which cached rows are loaded before any
        // network reply arrives.
        professionId = SPManager.getTKProfessionId(this);
        kemuId = SPManager.getKemuId(this) + "";

        // Renders the download state cached for this profession so the label is right even
        // offline.
        judgeDownState(SPManager.getDownState(this, professionId + ""));
        // Any failure in the local queries, including Long.valueOf on a non-numeric kemuId, is
        // only logged, so the screen still opens with whatever lists were filled before the
        // failure.
        try {
            professionList.addAll(professionDao.queryBuilder().list());
            kemuList.addAll(kemudao.queryBuilder().where(
                    KemuDao.Properties.Classid.eq(professionId)).list());
            if (!TextUtils.isEmpty(kemuId)) {
                // The subject id is the primary key, so load returns the single cached row, or
                // null when it was never stored.
                seKemu = kemudao.load(Long.valueOf(kemuId));
                if (seKemu != null) {
                    showViewData(seKemu);
                }
            }
        } catch (Throwable e) {
            ILog.d(e.getMessage() + "----");
        }

        // The callback runs for both answers: online and logged in refreshes the catalogue, and in
        // every case the code then either opens the subject popup or picks the panel for the
        // loaded subject.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isHasNet, long time) {
                ILog.d(isHasNet + "--156--" + time);
                if (isHasNet) {
                    if (LoginUtils.showLoginDialog(TikuMainA.this)) {
                        getProInfo();
                    }
                }
                if (seKemu == null) {
                    // Posting to the title bar delays the popup until layout is done, because
                    // showPopSelectMulu anchors to rl_t and animates by its height, which is 0
                    // before layout.
                    findViewById(R.id.rl_title2).post(new Runnable() {
                        @Override
                        public void run() {
                            showPopSelectMulu();
                        }
                    });
                } else {
                    // Only this one subject name switches to the practice panel; every other
                    // subject shows the standard home panel.
                    if (seKemu.getSubjectname().equals("实践技能")) {
                        tiku_home.setVisibility(View.GONE);
                        tiku_practice.setVisibility(View.VISIBLE);
                    } else {
                        tiku_home.setVisibility(View.VISIBLE);
                        tiku_practice.setVisibility(View.GONE);
                    }
                }
            }
        });
        Intent intent = getIntent();
        // A launch intent may carry a section type in "id" (1, 2 or 3 as checkIsBuy maps them) and
        // a "kemuId", so the activity can jump straight to the purchase check; "0" or a missing
        // value skips it, and non-numeric text makes parseInt throw.
        String ttype = intent.getStringExtra("id");
        if (ttype != null && Integer.parseInt(ttype) != 0) {
            if (LoginUtils.showLoginDialog(this)) {
                kemuId = intent.getStringExtra("kemuId");
                checkIsBuy(Integer.parseInt(ttype));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives only as long as this instance, so a recreated activity starts the service
        // again.
        if (!isServiceStart) {
            startService(new Intent(this, UpRecordS.class));
            isServiceStart = true;
        }

        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isHasNet, long time) {
                ILog.d(isHasNet + "--" + time);
                if (isHasNet) {
                    // Refreshing needs both a subject id and its loaded row, because
                    // getDataFromNet writes the reply into seKemu.
                    if (!TextUtils.isEmpty(kemuId) && seKemu != null) {
                        getDataFromNet();
                    }
                }

            }
        });
    }

    /**
     * State 1 shows the downloaded label with no icon, 0 the first-download label with the
     * download icon, and any other value, 2 as set by getDataFromNet and showViewData, the update
     * label with the same icon; each text is underlined through Html.fromHtml.
     */
    public void judgeDownState(int downState) {
        if (downState == 1) {
            tv_downall.setCompoundDrawables(null, null, null, null);
            tv_downall.setText(Html.fromHtml("<u>已下载</u>"));
        } else if (downState == 0) {
            Drawable drawable =
                    getResources().getDrawable(R.drawable.index_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_downall.setCompoundDrawables(drawable, null, null, null);
            tv_downall.setText(Html.fromHtml("<u>考点练习下载</u>"));

        } else {
            Drawable drawable =
                    getResources().getDrawable(R.drawable.index_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_downall.setCompoundDrawables(drawable, null, null, null);
            tv_downall.setText(Html.fromHtml("<u>考点练习更新</u>"));
        }
    }

    /**
     * Posts the subject and profession ids to the main-info address; on success it stores the new
     * URLs, derives the download state, copies the stats into seKemu, saves the row and redraws
     * through showViewData.
     */
    private void getDataFromNet() {
        final RequestParams params = new RequestParams();
        params.put("subjectid", kemuId);
        params.put("professionid", professionId);
        HH.init(Address.TKMAIN, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseBody) {
                TikuMainEntiy tMain = JSON.parseObject(responseBody, TikuMainEntiy.class);
                if (tMain.isSuccess()) {
                    // This log runs before the two assignments below, so it prints the URLs from
                    // the previous reply.
                    ILog.d("= TikuMainA======216===questionUrl=========" + questionUrl + "==========sectionUrl=====" + sectionUrl);
                    questionUrl = tMain.getEntity().getQuestionUrl();
                    sectionUrl = tMain.getEntity().getSectionUrl();
                    // Both URLs missing on the stored row means nothing was ever downloaded (state
                    // 0); both matching the new reply means the local copy is current (state 1);
                    // anything else means the server has newer files (state 2).
                    if (TextUtils.isEmpty(seKemu.getSectionUrl()) && TextUtils.isEmpty(seKemu.getQuestionUrl())) {
                        SPManager.setDownState(TikuMainA.this, professionId + "", 0);
                    } else {
                        if (questionUrl.equals(seKemu.getQuestionUrl()) && sectionUrl.equals(seKemu.getSectionUrl())) {
                            SPManager.setDownState(TikuMainA.this, professionId + "", 1);
                        } else {
                            SPManager.setDownState(TikuMainA.this, professionId + "", 2);
                        }

                    }
                    seKemu.setClass_f(tMain.getEntity().getClass_f());
                    seKemu.setToNum(tMain.getEntity().getToNum());
                    seKemu.setToTime(tMain.getEntity().getToTime());
                    ILog.d("=========TikuMainA===231========" + tMain.getEntity().getQuestionUrl());
                    // Saving the row keeps the latest stats so an offline launch can still show
                    // them through showViewData.
                    kemudao.insertOrReplace(seKemu);
                    showViewData(seKemu);
                }
            }
        }).post();
    }

    /**
     * Fills the title, percentage and question count from the row, recomputes the download state,
     * then shows the days left.
     */
    private void showViewData(Kemu t) {
        tv_title.setText(t.getSubjectname());
        tv_pro.setText(t.getClass_f() + "%");
        tv_num.setText(t.getToNum() + "");
        if (TextUtils.isEmpty(t.getSectionUrl()) && TextUtils.isEmpty(t.getQuestionUrl())) {
            SPManager.setDownState(this, professionId + "", 0);
        } else {
            // TextUtils.equals accepts null, which matters because initView calls this before any
            // reply sets questionUrl; a row with stored URLs then compares against null and gets
            // state 2.
            if (TextUtils.equals(questionUrl, t.getQuestionUrl()) && TextUtils.equals(sectionUrl, t.getSectionUrl())) {
                SPManager.setDownState(this, professionId + "", 1);
            } else {
                SPManager.setDownState(this, professionId + "", 2);
            }

        }
        // The state is read back from SPManager, so the label always matches what was just stored.
        judgeDownState(SPManager.getDownState(this, professionId));
        // The target time and the current time in seconds both go through ms2Day, so the
        // difference counts whole days; for example day values 105 and 100 show "5", and a past or
        // same-day target shows "0".
        long timeLong = FormatUtils.ms2Day(t.getToTime());
        long current = FormatUtils.ms2Day(System.currentTimeMillis() / 1000);
        if (timeLong > current) {
            showDay((timeLong - current) + "");
        } else {
            showDay("0");
        }
    }

    /**
     * Lays the day count out right-aligned: tv_threeday holds the last digit, tv_twoday the tens
     * and tv_oneday the hundreds. For "47", tv_threeday shows "7", tv_twoday "4", and tv_oneday is
     * hidden. A string outside one to three characters leaves all three views as they were.
     */
    public void showDay(String day) {
        if (day.length() == 1) {
            tv_threeday.setText(day.substring(0, 1));
            tv_threeday.setVisibility(View.VISIBLE);
            tv_twoday.setVisibility(View.GONE);
            tv_oneday.setVisibility(View.GONE);
        } else if (day.length() == 2) {
            tv_threeday.setVisibility(View.VISIBLE);
            tv_twoday.setVisibility(View.VISIBLE);
            tv_oneday.setVisibility(View.GONE);
            tv_threeday.setText(day.substring(1, 2));
            tv_twoday.setText(day.substring(0, 1));
        } else if (day.length() == 3) {
            tv_threeday.setVisibility(View.VISIBLE);
            tv_twoday.setVisibility(View.VISIBLE);
            tv_oneday.setVisibility(View.VISIBLE);
            tv_threeday.setText(day.substring(2, 3));
            tv_twoday.setText(day.substring(1, 2));
            tv_oneday.setText(day.substring(0, 1));
        }
    }

    /**
     * Set in downTis when question parsing starts and read in downIndex to log how long the whole
     * download took.
     */
    long downloadStartTime;

    /**
     * Second download stage, started from downTis after the questions are stored. It fetches the
     * knowledge-point list from sectionUrl, stores it and computes question counts in one async
     * transaction, saves sectionUrl on the subject, and sets state 1.
     */
    public void downIndex() {
        HH.init(sectionUrl).call(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Parsing runs on the response callback; a malformed body throws into the
                    // catch below, which only closes the dialog and leaves the state unchanged.
                    final List<Points> listEntity = JSON.parseArray(new String(responseBody), Points.class);
                    pointsDao.getSession().startAsyncSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            // Points are inserted before counting, because counterTiallnum finds
                            // children by querying Sectionprent and needs this batch's rows
                            // already in the table.
                            pointsDao.insertOrReplaceInTx(listEntity);
                            // The counts depend on the Ti rows saved by downTis, so the two stages
                            // must run in this order.
                            counterTiallnum(listEntity);
                            seKemu.setSectionUrl(sectionUrl);
                            // This write also stores the questionUrl that downTis set on seKemu
                            // only in memory.
                            kemudao.insertOrReplace(seKemu);
                            ILog.d("downstatus++++++");
                            SPManager.setDownState(TikuMainA.this, professionId + "", 1);
                            dismissDialog();
                            // The transaction runs off the main thread, so updating the label is
                            // sent back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ILog.d((System.currentTimeMillis() - downloadStartTime) + "----用时");
                                    judgeDownState(1);
                                }
                            });
                        }
                    });

                } catch (Exception e) {
                    ILog.d(e.getMessage());
                    dismissDialog();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                ILog.d(i + "__" + throwable.getMessage());
                dismissDialog();
            }
        }).get();
    }

    /**
     * First download stage: onStart shows the progress dialog, and a successful reply parses the
     * question list and stores it in an async transaction. It then records questionUrl on seKemu
     * and starts downIndex; a failure closes the dialog and stores nothing.
     */
    public void downTis() {
        HH.init(questionUrl).call(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                try {
                    tiDao.getSession().startAsyncSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            // The timer starts when parsing begins, so the logged time leaves out
                            // this first request.
                            downloadStartTime = System.currentTimeMillis();
                            List<Ti> lt = JSON.parseArray(new String(responseBody), Ti.class);
                            tiDao.insertOrReplaceInTx(lt);
                            seKemu.setQuestionUrl(questionUrl);
                            // downIndex starts a new HTTP request, so it is called from the UI
                            // thread rather than from inside the transaction.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downIndex();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    dismissDialog();
                    ILog.d(e.getMessage());
                }


            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在下载请稍后");
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                ILog.d(i + "__" + throwable.getMessage());
                dismissDialog();
            }
        }).get();
    }

    /**
     * Fills in each point's depth, profession, child flag and total question count, saves it, and
     * returns the sum of the totals for the given list.
     */
    private int counterTiallnum(List<Points> listEntity) {
        int nums = 0;
        for (int i = 0; i < listEntity.size(); i++) {
            // Depth is the number of "-" separated path parts minus one; for example a path
            // "12-40-77" has three parts and gets level 2.
            listEntity.get(i).setLevel(listEntity.get(i).getPath().split("-").length - 1);
            // Long.valueOf throws if professionId is empty or not numeric, which aborts the
            // surrounding transaction.
            listEntity.get(i).setClassid(Long.valueOf(professionId));
            // Direct questions are Ti rows whose section id equals this point's id.
            int itemNum = tiDao.queryBuilder().where(
                    TiDao.Properties.Questionsectionid.eq(listEntity.get(i).getId())).list().size();
            final List<Points> chlidren =
                    pointsDao.queryBuilder().where(
                            PointsDao.Properties.Sectionprent.eq(listEntity.get(i).getId())).list();
            if (chlidren != null && chlidren.size() > 0) {
                listEntity.get(i).setIs_child(1);
                // The recursion adds each child's full subtree total; for example 3 direct
                // questions plus children totalling 4 and 5 gives 12.
                itemNum = itemNum + counterTiallnum(chlidren);
            }
            ILog.d(listEntity.get(i).getSectionname() + "----" + itemNum);
            listEntity.get(i).setHasquestionsnumber(itemNum);
            pointsDao.insertOrReplace(listEntity.get(i));
            nums = nums + itemNum;
        }
        return nums;
    }

    /**
     * Restores the down-arrow on the title, hides the dim overlay and slides the popup up by its
     * own height over 200 ms before dismissing it. popWnd must already have been created by
     * showPopSelectMulu, since it is read here without a check.
     */
    public void closePop() {
        final Drawable drawable =
                getResources().getDrawable(R.drawable.choose_major_black1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, drawable, null);
        viewpop.setVisibility(View.GONE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                -popWnd.getContentView().getHeight());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The check skips the work when the popup is already gone, for example after a
                // second close started before the first animation ended.
                if (popWnd != null && popWnd.isShowing()) {
                    // Reloading for the committed professionId drops subjects the user browsed
                    // under another profession, so the next popup opens on the current
                    // profession's subjects.
                    kemuList.clear();
                    try {
                        kemuList.addAll(kemudao.queryBuilder().where(KemuDao.Properties.Classid.eq(professionId)).list());
                        kemuAdapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                    }

                    popWnd.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        popWnd.getContentView().startAnimation(animation);
    }


    /**
     * Fetches the full profession and subject catalogue, saves every profession and subject row,
     * and rebuilds professionList and kemuList in place, keeping only the subjects of the current
     * profession.
     */
    private void getProInfo() {
        HH.init(Address.TKSELECTPRO).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String responseBody) {
                ILog.d("=====456===========" + responseBody);
                // Kept in a field so the parsed catalogue is still reachable after the callback
                // returns.
                mainEntity = JSON.parseObject(responseBody, TKSelectProE.class);
                if (mainEntity.isSuccess()) {
                    professionList.clear();
                    kemuList.clear();
                    for (int i = 0; i < mainEntity.getEntity().size(); i++) {
                        Profession p = new Profession(Long.valueOf(mainEntity.getEntity().get(i).getId()),
                                mainEntity.getEntity().get(i).getName());
                        professionDao.insertOrReplace(p);
                        professionList.add(p);
                        if (mainEntity.getEntity().get(i).getSubjectInfo() != null) {
                            for (int j = 0; j < mainEntity.getEntity().get(i).getSubjectInfo().size(); j++) {
                                Kemu k = new Kemu();
                                k.setSubjectid(Long.valueOf(mainEntity.getEntity().get(i).getSubjectInfo().get(j).getSubjectid()));
                                k.setClassid(mainEntity.getEntity().get(i).getId());
                                k.setSubjectname(mainEntity.getEntity().get(i).getSubjectInfo().get(j).getSubjectname());
                                kemudao.insertOrReplace(k);
                                // A subject's classid is its profession id as text, so it is
                                // compared directly with professionId.
                                if (!TextUtils.isEmpty(professionId) && k.getClassid().equals(professionId)) {
                                    kemuList.add(k);
                                }
                            }
                        }
                    }

                    // Both adapters are only created in showPopSelectMulu, so they are null
                    // until the popup has been opened once.
                    if (kemuAdapter != null) {
                        kemuAdapter.notifyDataSetChanged();
                    }
                    if (proAdapter != null) {
                        proAdapter.notifyDataSetChanged();
                    }

                    // With no profession chosen, the popup opens as soon as the catalogue is known
                    // so the user can pick one.
                    if (TextUtils.isEmpty(professionId)) {
                        showPopSelectMulu();
                    }
                }
            }
        }).post();

    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup here keeps its window from outliving the activity.
        super.onDestroy();
        if (popWnd != null) {
            popWnd.dismiss();
        }
    }

    /**
     * Builds a new popup each time, listing the subjects in kemuList under the title bar, and
     * shows the dim overlay and up-arrow. The popup is neither focusable nor outside-touchable, so
     * it closes through closePop, which runs when the overlay or the title is tapped.
     */
    public void showPopSelectMulu() {
        viewpop.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.choose_major_blackup1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, drawable, null);
        View popView = View.inflate(TikuMainA.this, R.layout.pop_tiku_kemu, null);
        popWnd = new PopupWindow(TikuMainA.this);
        popWnd.setContentView(popView);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(false);
        popWnd.setFocusable(false);
        // An empty drawable gives the popup a transparent background.
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        // The content starts one title-bar height above its final place and slides down into view.
        popWnd.getContentView().startAnimation(AnimationUtils.inY(TikuMainA.this,
                -rl_t.getHeight()));
        ListView lv = (ListView) popView.findViewById(R.id.list_pop_tiku_kemu);
        // New adapters are created with the shared lists, so later in-place changes to kemuList
        // and professionList reach them once they are notified.
        proAdapter = new SelectProAdapter(TikuMainA.this, professionList);
        kemuAdapter = new SelectKemuAdapter(TikuMainA.this, kemuList);
        lv.setAdapter(kemuAdapter);
        popWnd.showAsDropDown(rl_t);
        // With no profession committed yet, the popup highlights the profession id saved under
        // SPManager.getProfessionId instead.
        if (TextUtils.isEmpty(professionId)) {
            tempProId = SPManager.getProfessionId(TikuMainA.this);
        } else {
            tempProId = professionId;
        }
    }

    /**
     * Lists professions, highlights the one in tempProId, and on tap switches the subject list to
     * that profession without changing professionId.
     */
    public class SelectProAdapter extends BaseAdapter {
        private Context context;
        private List<Profession> proList;

        public SelectProAdapter(Context context, List<Profession> proList) {
            this.context = context;
            this.proList = proList;
        }

        @Override
        public int getCount() {
            return proList == null ? 0 : proList.size();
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
            // Each call inflates a fresh row; convertView is not reused.
            View v = View.inflate(context, R.layout.item_pop_listkemu, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_pop_tikuitem);
            tv.setText(proList.get(position).getName());
            // tempProId is set by showPopSelectMulu when the popup opens, and this comparison
            // reads it for every row.
            if (tempProId.equals(proList.get(position).getId() + "")) {
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setTextColor(0xff000000);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the browsing selection changes here; professionId stays as it was until
                    // a subject is tapped.
                    tempProId = proList.get(position).getId() + "";
                    kemuList.clear();
                    kemuList.addAll(kemudao.queryBuilder().where(KemuDao.Properties.Classid.eq("" + proList.get(position).getId())).list());
                    proAdapter.notifyDataSetChanged();
                    kemuAdapter.notifyDataSetChanged();
                }
            });
            return v;
        }
    }

    /**
     * Lists subjects and commits a choice on tap; its kemuList field is the activity's list
     * object, so the activity's clear-and-refill changes appear here once notified.
     */
    public class SelectKemuAdapter extends BaseAdapter {
        private Context context;
        private List<Kemu> kemuList;

        public SelectKemuAdapter(Context context, List<Kemu> kemuList) {
            this.context = context;
            this.kemuList = kemuList;
        }

        @Override
        public int getCount() {
            return kemuList == null ? 0 : kemuList.size();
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
            View v = View.inflate(context, R.layout.item_pop_listkemu, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_pop_tikuitem);
            tv.setText(kemuList.get(position).getSubjectname());
            // The row for the currently selected subject is drawn in the accent colour and the
            // rest in opaque black.
            if (kemuId != null && kemuId.equals(kemuList.get(position).getSubjectid() + "")) {
                tv.setTextColor(0xff00af6b);
            } else {
                tv.setTextColor(0xff000000);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a subject commits its profession as professionId and saves the
                    // subject id before the row is reloaded.
                    professionId = kemuList.get(position).getClassid();
                    kemuList.get(position).getSubjectid();
                    SPManager.setKemuId(TikuMainA.this, kemuList.get(position).getSubjectid());
                    kemuId = kemuList.get(position).getSubjectid() + "";
                    // The row is loaded by id from the same table the list was filled from, so it
                    // exists for any listed subject.
                    seKemu = kemudao.load(Long.valueOf(kemuId));
                    if (seKemu.getSubjectname().equals("实践技能")) {
                        tiku_home.setVisibility(View.GONE);
                        tiku_practice.setVisibility(View.VISIBLE);
                    } else {
                        tiku_home.setVisibility(View.VISIBLE);
                        tiku_practice.setVisibility(View.GONE);
                    }
                    // Online, the stats and URLs are refreshed from the server; offline, the
                    // cached row is shown as it is.
                    HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
                        @Override
                        public void hasnet(boolean isNetWork, long time) {
                            ILog.d(isNetWork + "--" + time);
                            if (isNetWork) {
                                getDataFromNet();
                            } else {
                                showViewData(seKemu);
                            }

                        }
                    });

                    // The popup closes right away, while the network check answers asynchronously.
                    closePop();
                }
            });
            return v;
        }
    }

    @Override
    public void addOnClick() {
        // Every clickable view, whether passed directly or by id, is routed to this activity's
        // onClick; the second and third groups are the tiles of the home and practice panels.
        ClickUtils.setClickListener(this, tv_downall, tv_title, tv_left, tv_right, viewpop);
        ClickUtils.setClickListener(this, this,
                R.id.rl_tiku_main_crazy,
                R.id.rl_tiku_main_moni,
                R.id.rl_tiku_main_jinti,
                R.id.ll_tk_main_1,
                R.id.ll_tk_main_2,
                R.id.ll_tk_main_3,
                R.id.ll_tk_main_4,
                R.id.ll_tk_main_5,
                R.id.ll_tk_main_6,
                R.id.ll_tk_main_7,
                R.id.ll_tk_main_8,
                R.id.ll_tk_main_a,
                R.id.ll_tk_main_b,
                R.id.ll_tk_main_c,
                R.id.ll_tk_main_d);

        ClickUtils.setClickListener(this, this,
                R.id.ll_tk_practice_1,
                R.id.ll_tk_practice_2,
                R.id.ll_tk_practice_3,
                R.id.ll_tk_practice_4,
                R.id.ll_tk_practice_5,
                R.id.ll_tk_practice_6,
                R.id.ll_tk_practice_a,
                R.id.ll_tk_practice_b);
    }

    /**
     * Asks the server whether the user may open paid section type 1, 2 or 3 for the current
     * subject, then opens the section, the purchase page, a confirm dialog or a message depending
     * on the returned status.
     */
    private void checkIsBuy(final int type) {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("type", type);
        // The profession id comes from SPManager rather than from professionId, which a popup tap
        // may have changed.
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("subjectid", kemuId);
        HH.init(Address.TKCHECKBUY, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseBody) {
                ILog.d("===========TikuMainA====643=================" + responseBody);
                final TiKuBuyE buyInfo = JSON.parseObject(responseBody, TiKuBuyE.class);
                if (buyInfo.isSuccess()) {
                    // Status "0" is not logged in, "1" is allowed to open, "2" goes straight to
                    // purchase, "3" asks to confirm first, "4" shows the server message, and any
                    // other value asks the user to tap again.
                    switch (buyInfo.getEntity().getStatus()) {
                        case "0":
                            //未登录
                            ToastUtil.show(TikuMainA.this, "您还未登陆", 2);
                            break;
                        case "1":
                            Intent intent = new Intent();
                            // Type 1 opens TikuChongciA, 2 opens TikuMoniA and 3 opens TikuCrazyA;
                            // every type receives the same title and type extras below.
                            if (type == 1) {
                                intent.setClass(TikuMainA.this, TikuChongciA.class);
                            } else if (type == 2) {
                                intent.setClass(TikuMainA.this, TikuMoniA.class);
                            } else if (type == 3) {
                                intent.setClass(TikuMainA.this, TikuCrazyA.class);
                            }
                            intent.putExtra("title", "疯狂刷题室");
                            intent.putExtra("type", 3);
                            startActivity(intent);
                            break;
                        case "2":
                            buyUtils(type);
                            break;
                        case "3":
                            iDialog = new IDialog() {
                                @Override
                                public void rightButton() {
                                    buyUtils(type);
                                }

                                @Override
                                public void leftButton() {

                                }
                            };
                            iDialog.show(TikuMainA.this, "提示", buyInfo.getMessage(), "取消", "确定");
                            break;
                        case "4":
                            //提示
                            Toast.makeText(TikuMainA.this, buyInfo.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            ToastUtil.show(TikuMainA.this, "获取内容有误，请重新点击", 2);
                            break;
                    }
                } else {
                    // When the reply is not successful, the server message is shown in a confirm
                    // dialog whose right button goes to purchase.
                    iDialog = new IDialog() {
                        @Override
                        public void rightButton() {
                            buyUtils(type);
                        }

                        @Override
                        public void leftButton() {

                        }
                    };
                    iDialog.show(TikuMainA.this, "提示", buyInfo.getMessage(), "取消", "确定");
                }
            }
        }).post();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent is reused by every case, each setting its own target class and extras.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.tv_title2_back:
                finish();
                break;
            case R.id.tv_title2_name:

                // Tapping the title toggles the popup.
                if (popWnd != null && popWnd.isShowing()) {
                    closePop();
                } else {
                    showPopSelectMulu();
                }

                break;
            case R.id.tv_title2_right:
                intent.setClass(TikuMainA.this, TikuSearchA.class);
                startActivity(intent);
                break;
            case R.id.view_popnull:
                closePop();
                break;
            case R.id.tv_download:
                // Download needs a selected subject, a state other than 1, and both URLs already
                // fetched by getDataFromNet; without the URLs the user is asked to connect to the
                // network.
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    if (SPManager.getDownState(TikuMainA.this, professionId + "") == 1) {
                        ToastUtil.show(TikuMainA.this, "您已下载题库", 2);
                    } else {
                        if (!TextUtils.isEmpty(questionUrl) && !TextUtils.isEmpty(sectionUrl)) {
                            downTis();
                        } else {
                            ToastUtil.show(TikuMainA.this, "请您链接网络", 2);
                        }
                    }
                }
                break;
            // The home tiles all require a selected subject; some open TikuTiNoSaveA with a type
            // and title that pick the question set.
            case R.id.ll_tk_main_1:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuTiNoSaveA.class);
                    intent.putExtra("type", 8);
                    intent.putExtra("title", "智能推荐");
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_2:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuTiNoSaveA.class);
                    intent.putExtra("type", 11);
                    intent.putExtra("title", "错题练习");
                    startActivity(intent);
                }

                break;
            case R.id.ll_tk_main_3:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuPointsA.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_4:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuTiNoSaveA.class);
                    intent.putExtra("type", 9);
                    intent.putExtra("title", "自我评测");
                    startActivity(intent);
                }

                break;
            case R.id.ll_tk_main_5:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuTypeExerciseA.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_6:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuManyPeopleA.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_7:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuOldExamA.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_8:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TiKuYuYin.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_a:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    // The report page address is built from the subject, profession and user ids
                    // stored in SPManager and opened in NewHightActivity.
                    String url = "http://m.tiku.example/NewTiku/newreportFinal/subjectId/" + SPManager.getKemuId(this) + "/professionid/" + SPManager.getTKProfessionId(this) + "/app_user_id/" + SPManager.getUserId(this);
                    ILog.d("url:" + url);
                    intent.setClass(this, NewHightActivity.class);
                    intent.putExtra("name", "评估报告");
                    ILog.d("=======TiKuMainA============746======" + url);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_b:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuMyExerciseA.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_c:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuRankA.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_tk_main_d:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    intent.setClass(TikuMainA.this, TikuManMachineA.class);
                    startActivity(intent);
                }
                break;
            // Practice-panel tiles do not go through keMuUtils; each opens its list screen with a
            // fixed title and id.
            case R.id.ll_tk_practice_1:
                intent.setClass(TikuMainA.this, TiKuPracticeList.class);
                intent.putExtra("title", "病史采集");
                intent.putExtra("id", "2224");
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_2:
                intent.setClass(TikuMainA.this, TiKuPracticeList.class);
                intent.putExtra("title", "体格检查");
                intent.putExtra("id", "2228");
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_3:
                intent.setClass(TikuMainA.this, TiKuPracticeList.class);
                intent.putExtra("title", "病例分析");
                intent.putExtra("id", "2226");
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_4:
                intent.setClass(TikuMainA.this, TiKuPracticeList.class);
                intent.putExtra("title", "基本技能");
                intent.putExtra("id", "2229");
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_5:
                intent.setClass(TikuMainA.this, TKPracticeList.class);
                intent.putExtra("title", "辅助检查");
                intent.putExtra("id", "2230");
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_6:
                intent.setClass(TikuMainA.this, TiKuMultiMediaA.class);
                intent.putExtra("title", "多媒体机考");
                intent.putExtra("id", "2231");
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_a:
                intent.setClass(TikuMainA.this, TiKuPracticeRecord.class);
                startActivity(intent);
                break;
            case R.id.ll_tk_practice_b:
                intent.setClass(TikuMainA.this, TiKuPracticeErrorBook.class);
                startActivity(intent);
                break;
            // The three paid sections pass types 1, 2 and 3, which checkIsBuy and buyUtils map to
            // their screens and titles.
            case R.id.rl_tiku_main_jinti:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    checkIsBuy(1);
                }

                break;
            case R.id.rl_tiku_main_moni:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    checkIsBuy(2);
                }

                break;
            case R.id.rl_tiku_main_crazy:
                kemuSelected = keMuUtils();
                if (kemuSelected) {
                    checkIsBuy(3);
                }
                break;
        }
    }

    /**
     * Returns true when a subject is selected; otherwise it closes the popup, shows a prompt, and
     * returns false, and the prompt's confirm button reopens the popup for a choice. parseInt
     * throws if kemuId is not numeric text.
     */
    private boolean keMuUtils() {
        if (kemuId == null || Integer.parseInt(kemuId) == 0) {
            closePop();
            dialog = new IDialog() {
                @Override
                public void leftButton() {
                    closePop();
                }

                @Override
                public void rightButton() {
                    closePop();
                    showPopSelectMulu();
                }
            };
            dialog.show(this, "提示", "请先选择你要选择的科目", "取消", "确定");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the purchase screen with the section type and its title; a type other than 1, 2 or 3
     * gets no title extra.
     */
    private void buyUtils(int type) {
        Intent intent = new Intent(this, TikuBuyA.class);
        intent.putExtra("type", type);
        if (type == 1) {
            intent.putExtra("title", "提分必刷题");
        } else if (type == 2) {
            intent.putExtra("title", "精品模拟卷");
        } else if (type == 3) {
            intent.putExtra("title", "疯狂刷题室");
        }
        startActivity(intent);
    }

}
