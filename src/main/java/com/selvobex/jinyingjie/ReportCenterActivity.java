/*
 * Shows a study report for the subject id stored through SPManager. One POST request fills the
 * summary counters, a seven-point viewing-time line chart, a two-column grid of per-question-type
 * correct rates and an expandable list of section answers. initView binds every view before it
 * starts that request, so the views exist when the response callback writes to them. The share
 * button renders the whole scroll content into a bitmap, round-trips it through JPEG and hands it
 * to ShareUtils.
 */
package com.selvobex.jinyingjie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ReportExpandListViewAdapter;
import com.selvobex.adapter.ReportTwoAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GetReportCenterBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ShareUtils;
import com.selvobex.view.LineView;
import com.selvobex.view.MyExpandableListView;
import com.selvobex.view.Utils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportCenterActivity extends BaseActivity {

    private LineView lineView;
    private TextView tv_jianchi, tv_lianxu, tv_zql;
    private RecyclerView recyclerview_two;
    /**
     * Backs the expandable section list; the child click handler reads group and child positions
     * from this same list, so it must stay in step with the data given to mAdapter.
     */
    private List<GetReportCenterBean.EntityBean.SectionAnswerInfoBean> groups = new ArrayList<>();
    private MyExpandableListView professionDoctor_recyclerview;
    private TextView iv_return;
    private ReportExpandListViewAdapter mAdapter;
    /**
     * Rows for the two-column correct-rate grid, appended from the response; nothing clears it, so
     * it holds a single response's rows as long as the request runs once.
     */
    private List<GetReportCenterBean.EntityBean.QuestionTypeCorrectRateBean> list = new ArrayList<>();
    private String subjectId;
    private ImageView iv_share;
    private LinearLayout ll_report;
    private ScrollView scrollview;
    private TextView tv_finishpath, tv_study, tv_number, tv_num;
    private TextView tv_todayStudy, tv_totalDuration, tv_totalNumber;

    @Override
    public void initView() {
        setContentView(R.layout.activity_report_center);
        lineView = findViewById(R.id.lineview);
        tv_jianchi = findViewById(R.id.tv_jianchi);
        tv_lianxu = findViewById(R.id.tv_lianxu);
        tv_zql = findViewById(R.id.tv_zql);
        recyclerview_two = findViewById(R.id.recyclerview_two);
        professionDoctor_recyclerview = findViewById(R.id.professionDoctor_recyclerview);
        iv_return = findViewById(R.id.iv_return);
        iv_share = findViewById(R.id.iv_share);
        ll_report = findViewById(R.id.ll_report);
        scrollview = findViewById(R.id.scrollview);

        tv_finishpath = findViewById(R.id.tv_finishpath);
        tv_study = findViewById(R.id.tv_study);
        tv_number = findViewById(R.id.tv_number);
        tv_num = findViewById(R.id.tv_num);

        tv_todayStudy = findViewById(R.id.tv_todayStudy);
        tv_totalDuration = findViewById(R.id.tv_totalDuration);
        tv_totalNumber = findViewById(R.id.tv_totalNumber);

        // The request starts only after every findViewById above, since the callback writes
        // straight into these fields.
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("new_subject_id", SPManager.getKemuId(this));
        // The subject id saved through SPManager is sent as new_subject_id; the response is parsed
        // in callBack, and onFailure only defers to the handler's own failure handling.
        HH.init(Address.GETREPORTCENTER, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String jsonStr) {
                GetReportCenterBean bean = JSON.parseObject(jsonStr, GetReportCenterBean.class);
                // When isSuccess is false nothing on screen is changed, so the layout keeps its
                // initial texts and the lists stay empty.
                if (bean.isSuccess()) {
                    // Each number is joined with its label or unit suffix, e.g. a correct rate of
                    // 85 shows as 正确率:85%.
                    tv_jianchi.setText(bean.getEntity().getLearn_days() + "");
                    tv_lianxu.setText("历史刷题数:" + bean.getEntity().getDo_total_info().getDo_total_number() + "道");
                    tv_zql.setText("正确率:" + bean.getEntity().getDo_total_info().getCorrect_rate() + "%");

                    tv_todayStudy.setText(bean.getEntity().getWatch_history_statistics_data().getToday_duration() + "分");
                    tv_totalDuration.setText(bean.getEntity().getWatch_history_statistics_data().getTotal_watch_number() + "节");
                    tv_totalNumber.setText(bean.getEntity().getWatch_history_statistics_data().getTotal_duration() + "分");

                    List<GetReportCenterBean.EntityBean.WatchHistoryStatisticsDataBean.WatchHistoryStatisticsBean> watch_history_statistics = bean.getEntity().getWatch_history_statistics_data().getWatch_history_statistics();
                    // The list is assumed to hold at least seven entries; fewer throws
                    // IndexOutOfBoundsException. Dates and durations are both passed in reverse
                    // order (index 6 down to 0), so each axis position pairs a date with its own
                    // duration; keep both orders in step with what LineView expects.
                    lineView.setList(Arrays.asList(watch_history_statistics.get(6).getDate(), watch_history_statistics.get(5).getDate(), watch_history_statistics.get(4).getDate(), watch_history_statistics.get(3).getDate(), watch_history_statistics.get(2).getDate(), watch_history_statistics.get(1).getDate(), watch_history_statistics.get(0).getDate()),
                            Arrays.asList(watch_history_statistics.get(6).getDuration(), watch_history_statistics.get(5).getDuration(), watch_history_statistics.get(4).getDuration(),
                                    watch_history_statistics.get(3).getDuration(), watch_history_statistics.get(2).getDuration(), watch_history_statistics.get(1).getDuration(),
                                    watch_history_statistics.get(0).getDuration()));
                    // The answer_details counts each get their own unit suffix, in order 次, 个, 关
                    // and 分.
                    tv_finishpath.setText(bean.getEntity().getAnswer_details().getBrush_question_plan_number() + "次");
                    tv_study.setText(bean.getEntity().getAnswer_details().getSection_answer_number() + "个");
                    tv_number.setText(bean.getEntity().getAnswer_details().getCheckpoint_pass_number() + "关");
                    tv_num.setText(bean.getEntity().getAnswer_details().getSimulate_avg_score() + "分");
                    List<GetReportCenterBean.EntityBean.QuestionTypeCorrectRateBean> question_type_correct_rate = bean.getEntity().getQuestion_type_correct_rate();
                    // Each question-type rate is copied into list, which the grid adapter created
                    // below wraps.
                    for (int i = 0; i < question_type_correct_rate.size(); i++) {
                        list.add(question_type_correct_rate.get(i));
                    }
                    ReportTwoAdapter adapter = new ReportTwoAdapter(list, ReportCenterActivity.this);
                    // Two columns, so e.g. five rate cards fill three rows with the last row half
                    // empty.
                    recyclerview_two.setLayoutManager(new GridLayoutManager(ReportCenterActivity.this, 2));
                    recyclerview_two.setAdapter(adapter);

                    List<GetReportCenterBean.EntityBean.SectionAnswerInfoBean> section_answer_info = bean.getEntity().getSection_answer_info();
                    for (int i = 0; i < section_answer_info.size(); i++) {
                        groups.add(section_answer_info.get(i));
                    }
                    mAdapter = new ReportExpandListViewAdapter(groups, ReportCenterActivity.this);
                    // A null group indicator hides the default expand arrow on each group row.
                    professionDoctor_recyclerview.setGroupIndicator(null);
                    professionDoctor_recyclerview.setAdapter(mAdapter);
                    professionDoctor_recyclerview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // Shows the tapped child's name; returning true marks the click as
                            // handled.
                            Toast.makeText(ReportCenterActivity.this, groups.get(groupPosition).getChild().get(childPosition).getName(), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastDoubleClick reports a rapid repeat tap the click does nothing;
                // otherwise the screen closes.
                if (Utils.isFastDoubleClick()) {
                } else {
                    finish();
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is built at click time, so it captures the report as currently
                // rendered; the 1 is passed to ShareUtils unchanged.
                new ShareUtils(ReportCenterActivity.this).showWithNetBitMap(1, getScrollViewBitmap(scrollview));
            }
        });
    }

    //滚动截图
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        // Sums the heights of all children so the bitmap covers the full scrollable content rather
        // than only the visible viewport; a ScrollView normally has one child, so h is that
        // child's height.
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //创建对应大小的bitmap 保存截图内容
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        // The canvas draws into the RGB_565 bitmap made above, which uses two bytes per pixel and
        // no alpha, so a 1080 by 3000 capture takes 1080*3000*2 = 6,480,000 bytes.
        Canvas canvas = new Canvas(bitmap);
        // Filling white first gives any area the view leaves undrawn a white background instead of
        // the bitmap's initial pixels.
        canvas.drawColor(Color.WHITE);
        // draw paints the view and its children into this canvas instead of onto the screen.
        scrollView.draw(canvas);

        // The capture is returned through compressBitmap, so the share path receives the JPEG
        // round-tripped copy, not this bitmap.
        return compressBitmap(bitmap);
    }

    /**
     * Encodes the bitmap as JPEG at quality 60 into memory and decodes it back, returning a new
     * Bitmap with the same width and height but JPEG-quality pixels; the println calls log the
     * sizes before and after encoding.
     */
    public static Bitmap compressBitmap(Bitmap bm) {
        Bitmap bitmap = bm;
        System.out.println("bitmap==" + bitmap.getByteCount());
//第一步：Bitmap对象转换成ByteArrayOutputStream对象
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
//质量压缩方法，质量为60，把压缩后的数据存放到bos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        System.out.println("bos=====" + bos.size());
//第二步：把ByteArrayOutputStream 转换成ByteArrayInputStream对象
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        // available equals the encoded length here, because the stream wraps the whole byte array
        // and nothing has been read yet.
        System.out.println("bis=====" + bis.available());
//第三步：ByteArrayInputStream转换成Bitmap对象
        return BitmapFactory.decodeStream(bis);
    }
}
