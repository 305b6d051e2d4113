/*
 * Builds the practice-report screen shown after a quiz is handed in: the score ring, the
 * answer-card grid, the rating faces, the knowledge-point tree and an optional share popup.
 * initView reads the intent, wires the two clickable promo lines, then checks connectivity and
 * picks one of two loaders. getDataFromNet fills the counters and lists from the server, and
 * getDataFromSQLite fills them from the locally stored Record. Both loaders fill recordTis,
 * totolNum, rightNum, errorNum and rate, and then call showHead, which renders them. The popup is
 * built on first window focus, and showHead shows it only when a server entity exists with
 * prove_but 0.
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
import com.selvobex.jinyingjie.LiveCourseActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.WebViewCurrency;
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

public class CepingTikuFinishA extends BaseActivity {

    private CircleNumView circleNumView;
    private TextView tv_correctnum,tv_totalnum,tv_finishtime,tv_analysis,tv_erroranalysis,tv_dotime,tv_tikufinish_ranking,tv_rateinfo;
    private TextView tv_pingjia, tv_facea, tv_faceb, tv_facec, tv_faced, tv_zhibo, tv_tushu, tv_abcd,tv_name,tv_receive_certificate;
    private ImageView iv_facea, iv_faceb, iv_facec, iv_faced;
    private NoScrollGridView ngv;
    private NoScrollListView nsl;
    private LineView lineView;
    /**
     * Local record key from the "recordid" extra, defaulting to 0; it is sent to the server as
     * "id" and used to load the stored Record offline.
     */
    private Long recordId;
    /**
     * Values 4, 5 and 7 make the time label read as remaining time rather than time used.
     */
    private int type;
    private int certificateType;
    /**
     * Paired with dates by index; both are filled only by getListFromDates and handed to lineView
     * together.
     */
    private List<Integer> strs;
    private ScrollView tikufinish_sv;
    private List<String> dates;
    private TKFinishAdpt adpt;
    /**
     * Stays null on the offline path, and several checks below use that to tell the two paths
     * apart.
     */
    private TKAnalysisE mEntity;
    /**
     * Flat list backing the knowledge-point adapter; expanding a node inserts its sons into this
     * same list, so list positions shift on every expand or collapse.
     */
    private List<TKAnalysisE.EntityBean.HtmlBean> htmlBeens;
    private List<RecordTi> recordTis;
    private GridTikuAdpt gadpt;
    private Record record;
    private PopupWindow mPopupWindow;
    private LinearLayout ll_tuijian, ll_qst;
    /**
     * Counters filled by whichever loader runs and read by showHead; the offline loader increments
     * them from their initial zero.
     */
    private int rightNum;
    private int errorNum;
    /**
     * Fraction correct in the range 0 to 1, compared against the 0.9, 0.8 and 0.6 rating
     * thresholds in showHead.
     */
    private float rate;
    private int totolNum;
    private LinearLayout popup_report_ll;
    private TextView popup_report_tv1;
    private String id;
    /**
     * Reads the intent extras, binds the views and chooses the data source; the network callback
     * decides whether the server or the local database feeds the report.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_finish,"练习报告");
        recordId = getIntent().getLongExtra("recordid",0);
        type = getIntent().getIntExtra("type", 0);
        certificateType = getIntent().getIntExtra("certificateType", 0);
        id = getIntent().getStringExtra("id");
        tikufinish_sv = (ScrollView) findViewById(R.id.tikufinish_sv);
        circleNumView = (CircleNumView) findViewById(R.id.cnv_tiku_finish);
        tv_correctnum = (TextView) findViewById(R.id.tv_tikufinish_rate);
        ngv = (NoScrollGridView) findViewById(R.id.grid_tikufinish_card);
        ngv.setFocusable(true);
        nsl = (NoScrollListView) findViewById(R.id.list_tikufinish_kaodian);

        lineView = (LineView) findViewById(R.id.lineview);
        strs = new ArrayList<>();
        dates = new ArrayList<>();

        tv_name = (TextView) findViewById(R.id.tv_tikufinish_name);

        tv_totalnum = (TextView) findViewById(R.id.tv_tikufinish_num);
        tv_finishtime = (TextView) findViewById(R.id.tv_tikufinish_time);
        tv_tikufinish_ranking = (TextView) findViewById(R.id.tv_tikufinish_ranking);
        tv_rateinfo = (TextView) findViewById(R.id.tv_tikufinish_reteinfo);


        tv_dotime = (TextView) findViewById(R.id.tv_tikufinish_dotime);
        tv_analysis = (TextView) findViewById(R.id.tv_tikufinish_analysis);
        tv_receive_certificate = (TextView) findViewById(R.id.tv_receive_certificate);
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
        SpannableStringBuilder style = new SpannableStringBuilder("学习明德远名师直播课，顺利通过考试！点击进入");
        // The span covers indices 18 to 22, the trailing four characters 点击进入 ("click to enter"),
        // so only those characters react to taps.
        style.setSpan(new ClickSpannable(), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // span would be drawn but never clicked.
        tv_zhibo.setMovementMethod(LinkMovementMethod.getInstance());
        tv_zhibo.setText(style);
        SpannableStringBuilder style2 = new SpannableStringBuilder("您的正确率还可以再提高，推荐一整套过关学习系统！点击进入");
        // Here the same four trailing characters sit at indices 24 to 28 of the longer sentence.
        style2.setSpan(new ClickSpannable(), 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tushu.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tushu.setText(style2);

        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean flag, long time) {
                ILog.d("是否有网和时间：" + flag + "--" + time);
                if (flag){
                    // The list and adapter are created before the request so that callBack can
                    // append the server nodes into an already-bound list.
                    htmlBeens = new ArrayList<>();
                    adpt = new TKFinishAdpt(CepingTikuFinishA.this, htmlBeens);
                    nsl.setAdapter(adpt);
                    getDataFromNet();
                }else{
                    // Offline the recommendation block is hidden and htmlBeens stays null, which
                    // the item-click handler checks for.
                    getDataFromSQLite();
                    ll_tuijian.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One-shot guard so the popup is created on the first focus gain only, not on every later
     * focus change.
     */
    private boolean whether = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup is built here rather than in initView because the window has to hold focus
        // before showAtLocation in showHead can attach it.
        if (whether) {
            initPopupWindow();
        }
    }

    private void initPopupWindow() {
        // Cleared first so that re-entrant focus events cannot build a second popup.
        whether = false;
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_report, null, false);
        // Full-screen popup; with a null background its own layout supplies the visible card.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.popup_report_style);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setTouchable(true);
        popup_report_ll = (LinearLayout) popupView.findViewById(R.id.popup_report_ll);
        ImageView popup_report_iv = (ImageView) popupView.findViewById(R.id.popup_report_iv);
        popup_report_tv1 = (TextView) popupView.findViewById(R.id.popup_report_tv1);
        TextView popup_report_tv2 = (TextView) popupView.findViewById(R.id.popup_report_tv2);
        // Close icon: restores full window brightness and dismisses the popup.
        popup_report_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bgAlpha(1.0f);
                mPopupWindow.dismiss();
            }
        });
        // Share button: dismisses the popup, snapshots the report card into a bitmap and passes it
        // to ShareUtils.
        popup_report_tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bgAlpha(1.0f);
                mPopupWindow.dismiss();
                // popup_report_ll has already been laid out while the popup was showing, so its
                // width and height are non-zero for the snapshot.
                Bitmap mBitmap = initBitMap(popup_report_ll);
                new ShareUtils(CepingTikuFinishA.this).showWithNetBitMap(1, mBitmap);
            }
        });
        // Restores brightness however the popup closes, including through onBackPressed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });

    }

    // 生成截图
    private Bitmap initBitMap(View v) {
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be measured
        // and laid out.
        Bitmap mBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas mCanvas = new Canvas(mBitmap);
        // RGB_565 has no alpha channel, so the canvas is painted white first to give the view's
        // transparent areas a defined background.
        mCanvas.drawColor(Color.WHITE);
        v.draw(mCanvas);
        return mBitmap;
    }

    /**
     * Dims or restores the activity window behind the popup; 0.5 is used while it shows and 1 when
     * it closes.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added only for values below full opacity and cleared at exactly 1.
        if (alpha == 1) {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the record id, user id and profession id to the analysis endpoint and fills the report
     * from the JSON reply.
     */
    private void getDataFromNet() {
        RequestParams params = new RequestParams();
        params.put("id", recordId);
        params.put("uid", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKANAYLSIS, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String arg0) {
                // From here on the whole response is assumed to be present; entity, dos, attr and
                // practiceInfo are dereferenced without null checks.
                mEntity = JSON.parseObject(arg0, TKAnalysisE.class);
                List<TKAnalysisE.EntityBean.DosBean> dos = mEntity.getEntity().getDos();
                recordTis = new ArrayList<RecordTi>();
                for (int i = 0; i < dos.size(); i++) {
                    RecordTi ti = new RecordTi();
                    // An is_error of "0" marks a correct answer and sets ti_state to 1; every
                    // other value leaves the RecordTi at its default state.
                    if (dos.get(i).getIs_error().equals("0")) {
                        ti.setTi_state(1);
                    }
                    recordTis.add(ti);
                }
                totolNum = mEntity.getEntity().getAttr().getTotalNum();
                rightNum = mEntity.getEntity().getAttr().getTrueNum();
                errorNum = mEntity.getEntity().getAttr().getError();
                // The server reports the percentage as a whole number; the float cast happens
                // before the division, so truef 85 gives 0.85, not 0.
                rate = (float) mEntity.getEntity().getAttr().getTruef()/100;
                ILog.d("rate:"+rate);
                if (!TextUtils.isEmpty(mEntity.getEntity().getPracticeInfo().getExam_test_name())){
                    tv_name.setText(mEntity.getEntity().getPracticeInfo().getExam_test_name());
                }
                if (!TextUtils.isEmpty(mEntity.getEntity().getPracticeInfo().getRank_number())){
                    tv_tikufinish_ranking.setText("排名：" + mEntity.getEntity().getPracticeInfo().getRank_number());
                }
                tv_finishtime.setText("交卷时间:" + mEntity.getEntity().getPracticeInfo().getExamination_time());

                if (type != 4 && type != 5 && type != 7) {
                    // cost_time is a numeric string of seconds, multiplied by 1000 because ms2HMS
                    // takes milliseconds, so "90" becomes 90000.
                    tv_dotime.setText("用时：" + FormatUtils.ms2HMS(Integer.valueOf(mEntity.getEntity().getPracticeInfo().getCost_time()) * 1000));
                } else {
                    tv_dotime.setText("剩余时间：" + FormatUtils.ms2HMS(Integer.valueOf(mEntity.getEntity().getPracticeInfo().getCost_time()) * 1000));
                }
                gadpt = new GridTikuAdpt(CepingTikuFinishA.this, recordTis);
                ngv.setAdapter(gadpt);
                // At this point htmlBeens holds only the top-level nodes; sons are inserted later
                // on expansion.
                htmlBeens.addAll(mEntity.getEntity().getHtml());
                // Paths have to be assigned before any expansion, because deleteSon finds
                // descendants by path.
                addSonPath(htmlBeens, "-");
                // Numbers only the top-level entries as 考点1, 考点2 and so on, since nested sons are
                // not yet in the list.
                for (int i = 0; i < htmlBeens.size(); i++) {
                    htmlBeens.get(i).setKdname("考点" + (i + 1));
                }
                showHead();
                int prove_but = mEntity.getEntity().getProve_but();
                // 0 shows both analysis buttons; 1 offers "claim certificate" and 2 "retake exam"
                // in place of them; any other value leaves visibility unchanged.
                switch (prove_but){
                    case 0:
                        tv_receive_certificate.setVisibility(View.GONE);
                        tv_erroranalysis.setVisibility(View.VISIBLE);
                        tv_analysis.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_receive_certificate.setText("领取证书");
                        tv_receive_certificate.setVisibility(View.VISIBLE);
                        tv_erroranalysis.setVisibility(View.GONE);
                        tv_analysis.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_receive_certificate.setText("重新考试");
                        tv_receive_certificate.setVisibility(View.VISIBLE);
                        tv_erroranalysis.setVisibility(View.GONE);
                        tv_analysis.setVisibility(View.GONE);
                        break;
                }

            }

        }).post();
    }

    /**
     * Splits two comma-separated strings into chart labels and integer values for lineView, and
     * hides the trend section when their counts differ.
     */
    public void getListFromDates(String dates, String strs) {
        if (!TextUtils.isEmpty(dates) && !TextUtils.isEmpty(strs)) {
            String[] dayss = dates.split(",");
            String[] strsss = strs.split(",");
            if (dayss == null || strsss == null || dayss.length != strsss.length || dayss.length == 0) {
                ll_qst.setVisibility(View.GONE);
            } else {
                for (int j = 0; j < dayss.length; j++) {
                    // substring(6, 11) keeps the characters at indices 6 to 10 of each entry, so
                    // every date entry must be at least 11 characters long.
                    String day = dayss[j].substring(6, 11);
                    this.dates.add(day);
                    this.strs.add(Integer.valueOf(strsss[j]));
                }
                lineView.setList(this.dates, this.strs);
            }
        }
    }

    /**
     * Offline loader that rebuilds the counters from the Record stored under recordId; the trend
     * chart is hidden because no history is available here.
     */
    public void getDataFromSQLite() {
        ll_qst.setVisibility(View.GONE);
        record = DaoManager.getInstance().getSession().getRecordDao().load(recordId);
        if (record != null) {
            recordTis = record.getRecord_tis();
            totolNum = recordTis.size();
            gadpt = new GridTikuAdpt(CepingTikuFinishA.this, recordTis);
            ngv.setAdapter(gadpt);
            // A ti_state of 1 counts as right and anything else as wrong, so unanswered questions
            // land in errorNum.
            for (int i = 0; i < recordTis.size(); i++) {
                if (recordTis.get(i).getTi_state() == 1) {
                    rightNum++;
                } else {
                    errorNum++;
                }
            }
            // For example, 17 right out of 20 gives a rate of 0.85.
            rate = (float) rightNum / totolNum;
            tv_name.setText(record.getName());
            tv_finishtime.setText("交卷时间:" + FormatUtils.getDate_0(record.getCtime(), "yyyy年MM月dd日 HH:mm:ss"));
            // dotime is treated as seconds and multiplied by 1000L in long arithmetic before being
            // narrowed to int for ms2HMS.
            tv_dotime.setText("用时：" + FormatUtils.ms2HMS((int) (record.getDotime() * 1000L)));
            if (type != 4 && type != 5 && type != 7) {
                tv_dotime.setText("用时：" + FormatUtils.ms2HMS((int) (record.getDotime() * 1000L)));
            } else {
                tv_dotime.setText("剩余时间：" + FormatUtils.ms2HMS((int) (record.getDotime() * 1000L)));
            }

            showHead();
        } else {
            // With no stored record there is nothing to show, so the screen closes and a toast
            // asks the user to retry.
            finish();
            ToastUtil.show(CepingTikuFinishA.this, "网络不好，请您重试", 1);
        }
    }

    public void showHead() {

        // Sizes the grid by hand: rows are counted as size/6 + 1, so 13 questions give 3 rows,
        // each one measured item high.
        if (recordTis != null && recordTis.size() > 0) {
            int hang = recordTis.size() / 6 + 1;
            // The first cell is inflated only to measure its height; measure(0, 0) asks for its
            // unconstrained size.
            View item = gadpt.getView(0, null, ngv);
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ngv.getLayoutParams();
            item.measure(0, 0);
            // From 24 questions up the grid is capped at four and a half item heights.
            if (recordTis.size() < 24)
                params.height = item.getMeasuredHeight() * hang;
            else {
                params.height = (int) (item.getMeasuredHeight() * 4.5);
            }
            ILog.d(item.getMeasuredHeight() + "----height----" + params.height + "-----" + hang);
            ngv.setLayoutParams(params);
        }
        ngv.getLayoutParams();

        // Summary text "N questions in total, X right, Y wrong" built from the loader's counters.
        tv_rateinfo.setText("习题共" + totolNum + "道 正确 " + rightNum + " 错误" + errorNum);
        tv_totalnum.setText(rightNum + "/" + totolNum);

        // offline records have no server entity, so the report popup is skipped
        if (mEntity != null && mEntity.getEntity().getProve_but()==0) {
            // Uses mPopupWindow and the popup views created in initPopupWindow, so this branch
            // depends on the window having gained focus before the network reply arrives.
            mPopupWindow.showAtLocation(tikufinish_sv, Gravity.CENTER, 0, 0);
            bgAlpha(0.5f);
            // The card background follows the same thresholds as the rating faces below; every
            // branch writes the same rounded percentage, for example 17/20 gives 85.
            if (rate > 0.9) {
                popup_report_ll.setBackgroundResource(R.drawable.report_full_mark);
                popup_report_tv1.setText(Math.round((float) rightNum / (float) totolNum * 100) + "");
            } else if (rate > 0.8f) {
                popup_report_ll.setBackgroundResource(R.drawable.report_excellent);
                popup_report_tv1.setText(Math.round((float) rightNum / (float) totolNum * 100) + "");
            } else if (rate > 0.6f) {
                popup_report_ll.setBackgroundResource(R.drawable.report_pass);
                popup_report_tv1.setText(Math.round((float) rightNum / (float) totolNum * 100) + "");
            } else {
                popup_report_ll.setBackgroundResource(R.drawable.report_no_pass);
                popup_report_tv1.setText(Math.round((float) rightNum / (float) totolNum * 100) + "");
            }
        }

        // Highlights one of four faces: above 0.9 excellent, above 0.8 good, above 0.6 pass,
        // otherwise not yet passed; for example 0.85 selects good, and exactly 0.8 falls to pass.
        if (rate > 0.9) {
            tv_faced.setTextColor(0xfff25514);
            iv_faced.setImageResource(R.drawable.tiku_faced);
            tv_abcd.setText("您本科目评测成绩：优秀");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>优秀</font>"));
        } else if (rate > 0.8f) {
            tv_facec.setTextColor(0xfff25514);
            iv_facec.setImageResource(R.drawable.tiku_facec);
            tv_abcd.setText("您本科目评测成绩：良好");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>良好</font>"));
        } else if (rate > 0.6f) {
            tv_faceb.setTextColor(0xfff25514);
            iv_faceb.setImageResource(R.drawable.tiku_faceb);
            tv_abcd.setText("您本科目评测成绩：合格");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>合格</font>"));
        } else {
            tv_facea.setTextColor(0xfff25514);
            iv_facea.setImageResource(R.drawable.tiku_facea);
            tv_abcd.setText("您本科目评测成绩：待合格");
            tv_pingjia.setText(Html.fromHtml("本次测试中你的学业成就水平为 <font color=red>待合格</font>"));
        }

        // The ring gets the percentage as an int, for example 0.85 gives 85, and each progress
        // step is echoed into tv_correctnum.
        circleNumView.setdegree((int) (rate * 100), new CircleNumView.OnCircleChangeListener() {

            @Override
            public void onProgress(int degree) {
                tv_correctnum.setText(degree + "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_analysis, tv_erroranalysis);
        // Tapping a node that has sons toggles it in place inside the flat list.
        nsl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (htmlBeens != null) {
                    if (htmlBeens.get(position) != null && htmlBeens.get(position).getSon() != null) {
                        // Collapsing removes every descendant through deleteSon; expanding inserts
                        // only the direct sons immediately after the tapped row.
                        if (htmlBeens.get(position).isE()) {
                            htmlBeens.get(position).setE(false);
                            deleteSon(htmlBeens.get(position));
                        } else {
                            htmlBeens.get(position).setE(true);
                            htmlBeens.addAll(position + 1, htmlBeens.get(position).getSon());
                        }
                    }
                    ILog.d(htmlBeens.size() + "---" + htmlBeens.get(htmlBeens.size() - 1).getSectionname());
                    adpt.notifyDataSetChanged();
                }
            }
        });
        tv_receive_certificate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // prove_but 1 opens the certificate page in a web view; 2 restarts the exam as
                // type 17 and closes this report so that Back does not return to it.
                if (mEntity.getEntity().getProve_but()==1){
                    Intent intent = new Intent();
                    intent.setClass(CepingTikuFinishA.this, WebViewCurrency.class);
                    intent.putExtra("url", mEntity.getEntity().getProve_url());
                    intent.putExtra("title","领取证书");
                    startActivity(intent);
                } else if (mEntity.getEntity().getProve_but()==2){
                    Intent intent = new Intent();
                    intent.setClass(CepingTikuFinishA.this, TikuTiNoSaveA.class);
                    // examtestid arrives as a string and is converted to a Long for the intent
                    // extra.
                    intent.putExtra("id", Long.valueOf(mEntity.getEntity().getPracticeInfo().getExamtestid()));
                    intent.putExtra("type", 17);
                    intent.putExtra("CertificateType", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Removes from htmlBeens every entry that lies below the given node in the tree.
     */
    private void deleteSon(TKAnalysisE.EntityBean.HtmlBean htmlBean) {
        for (int i = 0; i < htmlBeens.size(); i++) {
            ILog.d(htmlBeens.get(i).getSectionname() + "--" + htmlBeens.get(i).getPath());
            // Entries on the node's own level are skipped, which keeps the node itself even though
            // its path contains its own id.
            if (htmlBean.getLevel() != htmlBeens.get(i).getLevel()) {
                ILog.d("-----delete________");
                // The dashes on both sides keep id 3 from matching a path segment such as 13; for
                // example, collapsing id 3 removes "-3-7-" and "-3-7-9-".
                if (htmlBeens.get(i).getPath().contains("-" + htmlBean.getId() + "-")) {
                    htmlBeens.remove(i);
                    // Steps back after a removal, because the following entry has shifted into
                    // index i.
                    i--;
                }
            }
        }
    }

    /**
     * Gives each node a dash-delimited path from the root, recursing into sons: root 3 becomes
     * "-3-" and its child 7 becomes "-3-7-".
     */
    private void addSonPath(List<TKAnalysisE.EntityBean.HtmlBean> hs, String path) {
        for (int i = 0; i < hs.size(); i++) {
            hs.get(i).setPath(path + hs.get(i).getId() + "-");
            ILog.d(hs.get(i).getPath());
            if (hs.get(i).getSon() != null) {
                addSonPath(hs.get(i).getSon(), hs.get(i).getPath());
            }
        }
    }

    /**
     * Launches TikuAnalysisA for either analysis button; with no server entity it shows a "please
     * check the network" toast instead.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mEntity != null) {
            if (mEntity.getEntity() != null) {
                Intent intent = new Intent(this, TikuAnalysisA.class);
                // Both buttons share this intent and differ only in the status extra: 0 for the
                // whole paper, 1 for wrong answers only.
                intent.putExtra("recordid", recordId);
                int is_teacher = mEntity.getEntity().getIs_teacher();
                switch (v.getId()) {
                    case R.id.tv_tikufinish_analysis:// 整卷分析 包括全部的考点
                        intent.putExtra("status", 0);
                        // is_teacher is passed on as a string, not an int.
                        intent.putExtra("is_teacher", is_teacher + "");
                        startActivity(intent);
                        break;
                    case R.id.tv_tikufinish_erranalysis://  只包含错题的分析
                        intent.putExtra("status", 1);
                        intent.putExtra("is_teacher", is_teacher + "");
                        startActivity(intent);
                        break;
                }
            } else {
                ToastUtil.show(this, "请检查网络！", 2);
            }

        } else {
            ToastUtil.show(this, "请检查网络！", 2);
        }

    }

    /**
     * A single span class serves both promo lines and tells them apart by the id of the TextView
     * that was tapped.
     */
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {
        public ClickSpannable() {
            super();
        }

        @Override
        public void onClick(View widget) {
            // Only the live-course line starts an activity, opening LiveCourseActivity; a tap on
            // the book line leaves the screen as it is.
            if (widget.getId() == R.id.tv_tikufinish_tushu) {
            } else if (widget.getId() == R.id.tv_tikufinish_zhibo) {
                Intent intent = new Intent();
                intent.setClass(CepingTikuFinishA.this, LiveCourseActivity.class);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, and its dismiss listener restores the window brightness;
        // only a second Back leaves the screen.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }

    }

}
