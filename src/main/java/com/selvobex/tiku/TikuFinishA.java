/*
 * Displays the result report of a finished practice session: a score circle, an answer-card grid,
 * a grade with face icons, an expandable list of knowledge points, a trend line and a full-screen
 * grade popup that can be shared as an image. initView checks the network and fills the shared
 * fields (recordTis, rightNum, errorNum, totolNum, rate) either from a server response in
 * getDataFromNet or from a locally stored Record in getDataFromSQLite. Both paths end in showHead,
 * which renders everything from those fields. The popup is built once, on the first window focus
 * change or from showHead, whichever comes first. The analysis buttons need the server entity, so
 * they only work after the network path has loaded.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.GridTikuAdpt;
import com.selvobex.adapter.TKFinishAdpt;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.TKAnalysisE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AnalysisPageA;
import com.selvobex.jinyingjie.ErrorAnalysisPageA;
import com.selvobex.jinyingjie.LiveCourseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleNumView;
import com.selvobex.view.LineView;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:交卷页面.
 */
public class TikuFinishA extends BaseActivity {
    private ScrollView tikufinish_sv;
    private CircleNumView circleNumView;
    private TextView tv_correctnum, tv_name, tv_totalnum, tv_finishtime, tv_rateinfo, tv_dotime;
    private TextView tv_abcd, tv_pingjia;
    private TextView tv_analysis, tv_erroranalysis;
    private NoScrollGridView ngv;
    private NoScrollListView nsl;
    private LineView lineView;
    private GridTikuAdpt gadpt;
    private TKFinishAdpt adpt;
    /**
     * Key of the locally stored Record; it defaults to 0 when the intent has no such extra, and
     * only the offline path reads it.
     */
    private Long recordId;
    private Record record;
    private TKAnalysisE mEntity;
    /**
     * Trend-line y values, paired by index with the x labels in dates.
     */
    private List<Integer> strs;
    private List<String> dates;


    /**
     * These counts start at 0 and the offline path increments them, so getDataFromSQLite must run
     * only once per instance.
     */
    private int rightNum;
    private int errorNum;
    private int totolNum;
    private List<RecordTi> recordTis;
    /**
     * Correct ratio in 0..1 that picks the grade in showHead; the server path takes it from truef,
     * the offline path computes rightNum / totolNum.
     */
    private float rate;

    private ImageView iv_facea, iv_faceb, iv_facec, iv_faced;
    private TextView tv_facea, tv_faceb, tv_facec, tv_faced;
    private TextView tv_zhibo, tv_tushu;
    private LinearLayout ll_tuijian, popup_report_ll, ll_qst;

    /**
     * Flattened visible rows of the knowledge-point list, shared with adpt: top-level items plus
     * the children of each expanded item, inserted right after their parent.
     */
    private List<TKAnalysisE.EntityBean.HtmlBean> htmlBeens;
    private String id;//练习id
    /**
     * Exam-mode code from the intent; 4, 5 and 7 make the time line read as remaining time instead
     * of time used, and it is passed on to the analysis pages.
     */
    private int type;
    private String new_subject_id;
    private String jj_id;
    private String tiku_type;

    /**
     * Cleared inside initPopupWindow, so later focus changes don't build the popup again.
     */
    private boolean whether = true;
    private PopupWindow mPopupWindow;
    private TextView popup_report_tv1;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_finish, "练习报告");
        recordId = getIntent().getLongExtra("recordid", 0L);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        new_subject_id = getIntent().getStringExtra("new_subject_id");
        jj_id = getIntent().getStringExtra("jj_id");
        tiku_type = getIntent().getStringExtra("tiku_type");
        tikufinish_sv = (ScrollView) findViewById(R.id.tikufinish_sv);
        circleNumView = (CircleNumView) findViewById(R.id.cnv_tiku_finish);
        tv_correctnum = (TextView) findViewById(R.id.tv_tikufinish_rate);
        ngv = (NoScrollGridView) findViewById(R.id.grid_tikufinish_card);
        ngv.setFocusable(true);
        nsl = (NoScrollListView) findViewById(R.id.list_tikufinish_kaodian);
        lineView = (LineView) findViewById(R.id.lineview);
        strs = new ArrayList<>();
        dates = new ArrayList<>();
        // The same list objects are given to lineView now so that getListFromDates can fill them
        // in place.
        lineView.setList(dates, strs);

        tv_name = (TextView) findViewById(R.id.tv_tikufinish_name);
        tv_totalnum = (TextView) findViewById(R.id.tv_tikufinish_num);
        tv_finishtime = (TextView) findViewById(R.id.tv_tikufinish_time);
        tv_rateinfo = (TextView) findViewById(R.id.tv_tikufinish_reteinfo);
        tv_dotime = (TextView) findViewById(R.id.tv_tikufinish_dotime);

        tv_analysis = (TextView) findViewById(R.id.tv_tikufinish_analysis);
        tv_erroranalysis = (TextView) findViewById(R.id.tv_tikufinish_erranalysis);

        tv_pingjia = (TextView) findViewById(R.id.tv_tikufinish_pingjia);
        tv_facea = (TextView) findViewById(R.id.tv_tikufinish_facea);
        tv_faceb = (TextView) findViewById(R.id.tv_tikufinish_faceb);
        tv_facec = (TextView) findViewById(R.id.tv_tikufinish_facec);
        tv_faced = (TextView) findViewById(R.id.tv_tikufinish_faced);
        iv_facea = (ImageView) findViewById(R.id.iv_tikufinish_facea);
        iv_faceb = (ImageView) findViewById(R.id.iv_tikufinish_faceb);
        iv_facec = (ImageView) findViewById(R.id.iv_tikufinish_facec);
        iv_faced = (ImageView) findViewById(R.id.iv_tikufinish_faced);

        tv_zhibo = (TextView) findViewById(R.id.tv_tikufinish_zhibo);
        tv_tushu = (TextView) findViewById(R.id.tv_tikufinish_tushu);
        tv_abcd = (TextView) findViewById(R.id.tv_tikufinish_abcd);
        ll_tuijian = (LinearLayout) findViewById(R.id.ll_tikufinish_tuijian);
        ll_qst = (LinearLayout) findViewById(R.id.ll_tkqst);

        // The clickable span covers offsets 18 to 22, the last four characters; LinkMovementMethod
        // is what lets the span receive taps.
        SpannableStringBuilder styledText = new SpannableStringBuilder("学习启明星名师直播课，顺利通过考试！点击进入");
        styledText.setSpan(new ClickSpannable(), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_zhibo.setMovementMethod(LinkMovementMethod.getInstance());
        tv_zhibo.setText(styledText);
        // Here the span covers offsets 24 to 28, again the last four characters; ClickSpannable
        // starts nothing for this view.
        SpannableStringBuilder styledText1 = new SpannableStringBuilder("您的正确率还可以再提高，推荐一整套过关学习系统！点击进入");
        styledText1.setSpan(new ClickSpannable(), 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tushu.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tushu.setText(styledText1);
        // The check answers through a callback; with a connection the list adapter is bound to an
        // empty list first so the response can fill it, and the recommendation block is shown only
        // online.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long l) {
                ILog.d("是否有网和时间：" + hasnet + "--" + l);
                if (hasnet) {
                    htmlBeens = new ArrayList<>();
                    adpt = new TKFinishAdpt(TikuFinishA.this, htmlBeens);
                    nsl.setAdapter(adpt);
                    getDataFromNet();
                    ll_tuijian.setVisibility(View.VISIBLE);
                } else {
                    getDataFromSQLite();
                    ll_tuijian.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (whether) {
            initPopupWindow();
        }
    }

    private void initPopupWindow() {
        whether = false;
        //构建PopupWindow的视图
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_report, null, false);
        // A null background and a full-window size make the popup cover the page; the dimming
        // comes from bgAlpha, not from the popup itself.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.popup_report_style);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        popup_report_ll = (LinearLayout) popupView.findViewById(R.id.popup_report_ll);
        ImageView popup_report_iv = (ImageView) popupView.findViewById(R.id.popup_report_iv);
        popup_report_tv1 = (TextView) popupView.findViewById(R.id.popup_report_tv1);
        TextView popup_report_tv2 = (TextView) popupView.findViewById(R.id.popup_report_tv2);
        popup_report_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha(1.0f);
                mPopupWindow.dismiss();
            }
        });
        popup_report_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha(1.0f);
                mPopupWindow.dismiss();
                // The snapshot is taken from popup_report_ll after dismiss, so it relies on that
                // view keeping the size it had while shown.
                Bitmap bitmap = initBitMap(popup_report_ll);
                new ShareUtils(TikuFinishA.this).showWithNetBitMap(1, bitmap);
            }
        });
        // Covers dismissals not made through the two buttons, such as the one in onBackPressed, so
        // the window does not stay dimmed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1.0f);
            }
        });

    }

    /**
     * Draws the view into a new bitmap of its current size; RGB_565 has no alpha channel, so the
     * canvas is filled white first and transparent parts of the view come out white. A view with
     * width or height 0 makes createBitmap throw.
     */
    private Bitmap initBitMap(View sharedView) {
        Bitmap bitmap = Bitmap.createBitmap(sharedView.getWidth(), sharedView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        sharedView.draw(canvas);
        return bitmap;
    }

    /**
     * Sets the alpha of the whole activity window and toggles FLAG_DIM_BEHIND to match: 0.5 from
     * showHead makes it half-transparent and dimmed, 1.0 from the dismiss paths clears both.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        if (f == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 联网获取数据。
     */
    private void getDataFromNet() {
        // The trend section is shown up front and hidden again by getListFromDates only when the
        // dates and counts don't pair up.
        ll_qst.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("uid", SPManager.getUserId(this));
        HH.init(Address.TIKU_TKANAYLSIS, params)
                .call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }

                    @Override
                    public void callBack(String result) {
                        // Each entry in dos becomes one answer-card cell; is_error "0" marks it
                        // correct with state 1, and any other value leaves the RecordTi default.
                        mEntity = JSON.parseObject(result, TKAnalysisE.class);
                        List<TKAnalysisE.EntityBean.DosBean> dos = mEntity.getEntity().getDos();
                        recordTis = new ArrayList<>();
                        for (int i = 0; i < dos.size(); i++) {
                            RecordTi recordTi = new RecordTi();
                            if (dos.get(i).getIs_error().equals("0")) {
                                recordTi.setTi_state(1);
                            }
                            recordTis.add(recordTi);
                        }
                        // Totals come from the server's attr block rather than from counting dos;
                        // truef is a percentage, so 85 becomes a rate of 0.85.
                        totolNum = mEntity.getEntity().getAttr().getTotalNum();
                        rightNum = mEntity.getEntity().getAttr().getTrueNum();
                        errorNum = mEntity.getEntity().getAttr().getError();
                        rate = mEntity.getEntity().getAttr().getTruef() / 100.0f;
                        ILog.d("rate:" + rate);
                        tv_name.setText(mEntity.getEntity().getPracticeInfo().getExercise_name());
                        tv_finishtime.setText("交卷时间:" + mEntity.getEntity().getPracticeInfo().getExamination_time());
                        // cost_time is a string of seconds turned into milliseconds; a non-numeric
                        // value makes Integer.valueOf throw.
                        if (type == 4 || type == 5 || type == 7) {
                            tv_dotime.setText("剩余时间：" + FormatUtils.ms2HMS(Integer.valueOf(mEntity.getEntity().getPracticeInfo().getCost_time()) * 1000));
                        } else {
                            tv_dotime.setText("用时：" + FormatUtils.ms2HMS(Integer.valueOf(mEntity.getEntity().getPracticeInfo().getCost_time()) * 1000));
                        }
                        gadpt = new GridTikuAdpt(TikuFinishA.this, recordTis);
                        ngv.setAdapter(gadpt);
                        htmlBeens.addAll(mEntity.getEntity().getHtml());
                        // Paths must be set before any expand or collapse, since deleteSon matches
                        // on them. Labels are numbered over the top-level items only, as no
                        // children have been inserted yet: the third item becomes 考点3.
                        addSonPath(htmlBeens, "-");
                        for (int i = 0; i < htmlBeens.size(); i++) {
                            htmlBeens.get(i).setKdname("考点" + (i + 1));
                        }
                        getListFromDates(mEntity.getEntity().getAttr().getT(), mEntity.getEntity().getAttr().getC());
                        adpt.notifyDataSetChanged();
                        showHead();
                    }
                }).post();
    }

    /**
     * 折线拆分 解析日期
     */
    public void getListFromDates(String date, String num) {
        // Pairs the i-th date entry with the i-th count. An empty date or count string adds
        // nothing and leaves the trend section visible.
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(num)) {
            String[] dates = date.split(",");
            String[] nums = num.split(",");
            // With three dates and three counts, three points are appended; with three dates and
            // two counts, the section is hidden instead.
            if (dates != null && nums != null && dates.length == nums.length && dates.length != 0) {
                for (int i = 0; i < dates.length; i++) {
                    // The axis label is characters 6 through 10 of each date entry, so an entry
                    // shorter than 11 characters makes substring throw; counts must parse as
                    // integers.
                    String s = dates[i].substring(6, 11);
                    this.dates.add(s);
                    strs.add(Integer.valueOf(nums[i]));
                }
                lineView.setList(this.dates, this.strs);
            } else {
                ll_qst.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Rebuilds the report from the locally stored Record, and closes the page with a toast when
     * none exists. Cells with state 1 count as right and every other state as wrong, so rightNum +
     * errorNum equals totolNum here.
     */
    public void getDataFromSQLite() {
        ll_qst.setVisibility(View.GONE);
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        if (record == null) {
            finish();
            ToastUtil.show(this, "网络不好，请您重试", 1);
            return;
        }
        recordTis = record.getRecord_tis();
        totolNum = recordTis.size();
        gadpt = new GridTikuAdpt(this, recordTis);
        ngv.setAdapter(gadpt);
        for (int i = 0; i < recordTis.size(); i++) {
            if (recordTis.get(i).getTi_state() == 1) {
                rightNum++;
            } else {
                errorNum++;
            }
        }
        // An empty record gives 0f / 0, which is NaN; every comparison in showHead is then false,
        // so it shows the lowest grade and a percentage of 0.
        rate = (float) rightNum / totolNum;
        tv_name.setText(record.getName());
        tv_finishtime.setText("交卷时间:" + FormatUtils.getDate_0(record.getCtime(), "yyyy年MM月dd日 HH:mm:ss"));
        // dotime is in seconds; it is widened to long before multiplying, then cast to int for
        // ms2HMS.
        tv_dotime.setText("用时：" + FormatUtils.ms2HMS((int) (record.getDotime() * 1000L)));
        if (type == 4 || type == 5 || type == 7) {
            tv_dotime.setText("剩余时间：" + FormatUtils.ms2HMS((int) (record.getDotime() * 1000L)));
        } else {
            tv_dotime.setText("用时：" + FormatUtils.ms2HMS((int) (record.getDotime() * 1000L)));
        }
        showHead();
    }

    /**
     * 显示head
     */
    public void showHead() {
        // Rows are counted as size / 6 + 1 from the first cell's natural height, measured with
        // spec 0, which is UNSPECIFIED. For 13 items that is 3 rows; a multiple of 6 such as 12
        // also gives 3, one more than filled. From 24 items up the height is fixed at 4.5 cells,
        // so part of a fifth row is visible.
        if (recordTis != null && recordTis.size() > 0) {
            int count = recordTis.size() / 6 + 1;
            View v = gadpt.getView(0, null, ngv);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ngv.getLayoutParams();
            v.measure(0, 0);
            if (recordTis.size() < 24) {
                linearParams.height = v.getMeasuredHeight() * count;
            } else {
                linearParams.height = (int) (v.getMeasuredHeight() * 4.5);
            }
            ILog.d(v.getMeasuredHeight() + "----height----" + linearParams.height + "-----" + count);
            ngv.setLayoutParams(linearParams);
        }
        ngv.getLayoutParams();
        tv_rateinfo.setText("习题共" + totolNum + "道 正确 " + rightNum + " 错误" + errorNum);
        tv_totalnum.setText(rightNum + "/" + totolNum);

        // The report popup opens over the page and dims the window behind it. It is built in the
        // first focus change, or here when the data comes first.
        if (mPopupWindow == null) initPopupWindow();
        // Showing and dimming happen on every call, so each load path calls showHead once.
        mPopupWindow.showAtLocation(tikufinish_sv, Gravity.CENTER, 0, 0);
        bgAlpha(0.5f);

        //0.6以下——不合格
        //0.6-0.8——合格
        //0.8-0.9——优秀
        //0.9以上——满分
        if (rate > 0.9) {
            popup_report_ll.setBackgroundResource(R.drawable.report_full_mark);
            popup_report_tv1.setText(Math.round(((float) rightNum / totolNum) * 100) + "");
        } else if (rate > 0.8f) {
            popup_report_ll.setBackgroundResource(R.drawable.report_excellent);
            popup_report_tv1.setText(Math.round(((float) rightNum / totolNum) * 100) + "");
        } else if (rate > 0.6f) {
            popup_report_ll.setBackgroundResource(R.drawable.report_pass);
            popup_report_tv1.setText(Math.round(((float) rightNum / totolNum) * 100) + "");
        } else {
            popup_report_ll.setBackgroundResource(R.drawable.report_no_pass);
            popup_report_tv1.setText(Math.round(((float) rightNum / totolNum) * 100) + "");
        }

        // Same bands as above; the highest band lights face d with grade A and the lowest lights
        // face a with grade D, so face letters run opposite to grades.
        if (rate > 0.9) {
            tv_faced.setTextColor(0xfff25514);
            iv_faced.setImageResource(R.drawable.tiku_faced);
            tv_abcd.setText("您本科目评测成绩：A");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>优秀</font>"));
        } else if (rate > 0.8f) {
            tv_facec.setTextColor(0xfff25514);
            iv_facec.setImageResource(R.drawable.tiku_facec);
            tv_abcd.setText("您本科目评测成绩：B");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>良好</font>"));
        } else if (rate > 0.6f) {
            tv_faceb.setTextColor(0xfff25514);
            iv_faceb.setImageResource(R.drawable.tiku_faceb);
            tv_abcd.setText("您本科目评测成绩：C");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>合格</font>"));
        } else {
            tv_facea.setTextColor(0xfff25514);
            iv_facea.setImageResource(R.drawable.tiku_facea);
            tv_abcd.setText("您本科目评测成绩：D");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>待合格</font>"));
        }

        // The circle animates to the truncated percentage, e.g. a rate of 0.856 gives 85, and
        // reports each step so the centre text follows it.
        circleNumView.setdegree((int) (rate * 100), new CircleNumView.OnCircleChangeListener() {

            @Override
            public void onProgress(int detree) {
                tv_correctnum.setText(detree + "");
            }

            @Override
            public void onFinish() {
            }
        });

    }

    @Override
    public void addOnClick() {
        // Item clicks expand or collapse a knowledge point in place: expanding inserts its direct
        // children right after it and sets isE, collapsing clears isE and removes descendants
        // through deleteSon. Items without children are left unchanged, but the adapter is
        // refreshed either way.
        ClickUtils.setClickListener(this, tv_analysis, tv_erroranalysis);
        nsl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (htmlBeens != null) {
                    if (htmlBeens.get(i) != null && htmlBeens.get(i).getSon() != null) {
                        if (htmlBeens.get(i).isE()) {
                            htmlBeens.get(i).setE(false);
                            deleteSon(htmlBeens.get(i));
                        } else {
                            htmlBeens.get(i).setE(true);
                            htmlBeens.addAll(i + 1, htmlBeens.get(i).getSon());
                        }
                    }
                    ILog.d(htmlBeens.size() + "---" + htmlBeens.get(htmlBeens.size() - 1).getSectionname());
                    adpt.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes every row whose path contains the bean's id framed by dashes and whose level differs
     * from the bean's, which keeps the bean itself. With paths "-3-", "-3-7-" and "-3-7-9-",
     * collapsing item 3 removes 7 and, if 7 was expanded, 9 as well.
     */
    private void deleteSon(TKAnalysisE.EntityBean.HtmlBean bean) {
        for (int i = 0; i < htmlBeens.size(); i++) {
            ILog.d(htmlBeens.get(i).getSectionname() + "--" + htmlBeens.get(i).getPath());
            if (bean.getLevel() != htmlBeens.get(i).getLevel()) {
                ILog.d("-----delete________");
                if (htmlBeens.get(i).getPath().contains("-" + bean.getId() + "-")) {
                    htmlBeens.remove(i);
                    // Stepping back keeps the loop on the element that shifted into this index
                    // after the removal.
                    i--;
                }
            }
        }
    }

    /**
     * 增加子路径，即父路径
     */
    private void addSonPath(List<TKAnalysisE.EntityBean.HtmlBean> bean, String parent) {
        // Gives each item its ancestor ids joined and framed by dashes, recursing into children:
        // top-level id 3 becomes "-3-", its child 7 "-3-7-". The framing dashes keep id 3 from
        // matching inside 13 in deleteSon.
        for (int i = 0; i < bean.size(); i++) {
            bean.get(i).setPath(parent + bean.get(i).getId() + "-");
            ILog.d(bean.get(i).getPath());
            if (bean.get(i).getSon() != null) {
                addSonPath(bean.get(i).getSon(), bean.get(i).getPath());
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both analysis pages need the server entity, so in offline mode a click here only shows
        // the toast.
        if (mEntity == null) {
            ToastUtil.show(this, "请检查网络！", 2);
            return;
        }
        if (mEntity.getEntity() == null) {
            ToastUtil.show(this, "请检查网络！", 2);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tikufinish_analysis:
                // Both pages get identical extras; id must be numeric, or Integer.valueOf throws.
                Intent intent = new Intent(this, AnalysisPageA.class);
                intent.putExtra("subjectId", new_subject_id);
                intent.putExtra("type", type);
                intent.putExtra("practice_record_id", Integer.valueOf(id));
                intent.putExtra("product_id", jj_id);
                intent.putExtra("tiku_type", tiku_type);
                startActivity(intent);
                break;
            case R.id.tv_tikufinish_erranalysis:
                Intent eintent = new Intent(this, ErrorAnalysisPageA.class);
                eintent.putExtra("subjectId", new_subject_id);
                eintent.putExtra("type", type);
                eintent.putExtra("practice_record_id", Integer.valueOf(id));
                eintent.putExtra("product_id", jj_id);
                eintent.putExtra("tiku_type", tiku_type);
                startActivity(eintent);
                break;
            default:
                break;
        }
    }

    /**
     * One onClick serves both ClickableSpan and View.OnClickListener, since the signatures match.
     * Only a tap on the tv_tikufinish_zhibo text opens LiveCourseActivity; a tap on the other text
     * starts nothing.
     */
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {

        public ClickSpannable() {
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            if (v.getId() != R.id.tv_tikufinish_tushu && v.getId() == R.id.tv_tikufinish_zhibo) {
                intent = new Intent();
                intent.setClass(TikuFinishA.this, LiveCourseActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, whose dismiss listener restores the window; a second
        // press leaves the page.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
