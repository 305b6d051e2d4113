/*
 * Requests per-item question statistics for the selected period and draws them as a grouped bar
 * chart, with one bar for the total count and one for the correct count of each item. initView
 * creates the shared lists and makes the first request with date_type "1". Each of the three
 * buttons clears those lists, sets a new date_type, restyles all three buttons and requests again.
 * The response callback fills the title and count lists and rounds the largest count up to get the
 * Y maximum. It then hands off to initBarData, which configures the chart through initSrc and
 * getBarData before binding the data.
 */
package com.selvobex.fragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.DataAnalysisTKBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.FilletBarChart;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 题库
 */
public class DataAnalysisTiKu extends BaseFragment {

    /**
     * Root view inflated in getLayoutView; initView looks up the chart and buttons in it, so
     * getLayoutView must run first.
     */
    private View view;
    private TextView btn_1sun, btn_2week, btn_3month;

    private FilletBarChart barChart;
    /**
     * Bar entries for total counts and correct counts. They are filled in initBarData and cleared
     * both in initData's callback and in every button handler, so each chart rebuild starts from
     * empty lists.
     */
    private List<BarEntry> boyList, girlList;//两个集合分别代表其中的项
    /**
     * Copy of the items of the last non-empty response, which initBarData reads.
     */
    private List<DataAnalysisTKBean.EntityBean> entity;
    private ArrayList<String> title;
    /**
     * Counts of the current response, kept only so Collections.max can find the largest one.
     */
    private List<Integer> list;
    private Integer max;
    /**
     * Y-axis maximum, which is the largest count rounded up past the next multiple of ten and
     * passed on to getBarData.
     */
    private int maxY;
    /**
     * Period sent as the date_type request parameter. The buttons set it to "1", "2" or "3", and
     * the first load uses "1".
     */
    private String date_type = "1";

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dataanalysis_tiku_f, container, false);
        return view;
    }

    @Override
    public void initView() {
        barChart = (FilletBarChart) view.findViewById(R.id.bar_chart1);
        btn_1sun = view.findViewById(R.id.btn_1sun);
        btn_2week = view.findViewById(R.id.btn_2week);
        btn_3month = view.findViewById(R.id.btn_3month);
        // The lists must exist before initData runs, because its callback clears and fills them.
        entity = new ArrayList<>();
        title = new ArrayList<>();
        list = new LinkedList<>();
        //柱状数据
        boyList = new LinkedList<>();
        girlList = new LinkedList<>();

        initData(date_type);
    }

    private void initData(String date_type) {
        RequestParams params = new RequestParams();
        params.put("date_type", date_type);
        // data_type is fixed at 2 for every request; only date_type varies.
        params.put("data_type", 2);
        HH.init(Address.GETMYSTUDENTTIME, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                DataAnalysisTKBean bean = JSON.parseObject(result, DataAnalysisTKBean.class);
                if (bean.isSuccess()) {
                    // An empty item list returns before the lists are rebuilt or the chart is
                    // redrawn. This also keeps Collections.max below from running on an empty
                    // list, where it would throw.
                    if (bean.getEntity().size() == 0) {
                        return;
                    }
                    boyList.clear();
                    girlList.clear();
                    title.clear();
                    list.clear();
                    entity.clear();
                    entity.addAll(bean.getEntity());
                    // The lists are emptied here before being filled, so titles and counts stay
                    // aligned with the entries of the current response only.
                    for (int j = 0; j < entity.size(); j++) {
                        title.add(bean.getEntity().get(j).getTitle());
                        list.add(bean.getEntity().get(j).getCount());
                    }
                    max = Collections.max(list);
                    // For example, a largest count of 37 gives 37 - 7 + 10 = 40, and a count of
                    // exactly 40 gives 50, so the tallest bar stays below the Y maximum.
                    maxY = max - max % 10 + 10;//取大于最大值的整十数
                    Log.e("maxY==", maxY + "");
                    initBarData(entity, title, maxY);
                }
            }
        }).post();
    }

    /**
     * 用全部题数与答对题数生成分组柱状图
     */
    private void initBarData(List<DataAnalysisTKBean.EntityBean> entity, ArrayList<String> title, int max) {
        //柱状数据
        List<DictModel> list = new ArrayList<>();
        // Each item becomes a DictModel whose boyCnt holds the total count and whose girlCnt holds
        // the correct count, matching the legends of the two datasets below.
        for (int i = 0; i < entity.size(); i++) {
            list.add(new DictModel(entity.get(i).getTitle(), entity.get(i).getCount(), entity.get(i).getCorrect_num()));
        }
        //x从1开始，每组+1
        for (int i = 0; i < list.size(); i++) {
            // These x values are provisional, because groupBars later repositions every entry so
            // that group i spans x from i to i+1.
            boyList.add(new BarEntry(i + 1, list.get(i).boyCnt));
            girlList.add(new BarEntry(i + 1, list.get(i).girlCnt));
        }
        Log.e("list===", list.size() + "");
        // The total dataset is added to BarData first, so groupBars draws it on the left of each
        // group, with the correct-count bar on the right.
        BarDataSet barDataSet1 = new BarDataSet(boyList, "全部题数");
        barDataSet1.setColor(Color.parseColor("#5C8BFF"));
        BarDataSet barDataSet2 = new BarDataSet(girlList, "答对题数");
        barDataSet2.setColor(Color.parseColor("#DEE8FF"));
        barDataSet1.setDrawValues(true);// 柱状图上方是否带数据值
        barDataSet2.setDrawValues(true);
        barDataSet1.setHighlightEnabled(false);//是否设置高亮  传入false不高亮
        barDataSet2.setHighlightEnabled(false);
        //底部备注隐藏
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        //设置x 轴等属性
        initSrc(list.size());
        // Axis setup runs before setData. getBarData installs both label formatters and fixes the
        // Y range to 0..max.
        getBarData(title, max);
        //最终将数据绑定到图表上 数据集的绑定需要BarData类 ，所以需要进行转换
        BarData barData = new BarData(barDataSet1);
        barData.addDataSet(barDataSet2);
        barChart.setData(barData);

        // Bar width must be set before groupBars, which computes group width as groupSpace +
        // (barWidth + barSpace) × 2 datasets = 0.2 + 2 × 0.4 = 1.0. Each group therefore fills
        // exactly one x unit starting at 0.
        barData.setBarWidth(0.4f);
        barData.groupBars(0f, 0.2f, 0f);// 设置组间条形图间的距离
        //    单一视图的X轴的宽度范围
        barChart.setVisibleXRangeMaximum(5);

        // Limits the viewport to at most five x units, which is five item groups, and the rest is
        // reached by dragging.
        barChart.setVisibleXRange(0, 5);
        Matrix m = new Matrix();
        // The scale factor is the item count divided by ten, so 20 items give 2.0 and 5 items give
        // 0.5. refresh installs this matrix as the chart's touch matrix and redraws.
        m.postScale(list.size() / 10f, 1f);//x轴方向缩放  根据数据源大小动态缩放
        barChart.getViewPortHandler().refresh(m, barChart, true);
        // notifyDataSetChanged recalculates axis ranges from the new data before invalidate draws
        // it.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    private void initSrc(int maxLength) {
        // Touch and drag stay on so the chart can scroll sideways, while every zoom gesture is
        // off, so zoom only comes from the code here and in initBarData.
        barChart.setDrawBorders(false);//不需绘制边框
        barChart.setDrawGridBackground(false);//不绘制图表窗格内背景
        //表格支持触控以后的相关设置
        barChart.setScaleEnabled(false);//关闭缩放功能
        barChart.setPinchZoom(false);
        barChart.setTouchEnabled(true);//可触摸点
        barChart.setDragEnabled(true);//可拖动
        barChart.setDoubleTapToZoomEnabled(false);//不可双击缩放

        barChart.setDrawValueAboveBar(true);//绘制值是否显示在bar上面
        // X is zoomed by maxLength / 10, so 15 items give 1.5.
        barChart.zoom(maxLength / 10.f, 0, 0, 0);//左右拉伸
        //设置额外的底部边距
        barChart.setExtraBottomOffset(5);
        //动画效果
        barChart.animateXY(500, 1000);
        //图例
        Legend mLegend = barChart.getLegend();
        mLegend.setFormSize(12);
        mLegend.setTextSize(1);
        // The legend is drawn inside the chart area, placed at top right by the alignment calls
        // below.
        mLegend.setDrawInside(true);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例设置水平
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//图例摆放

        mLegend.setYOffset(0);
        mLegend.setXOffset(0);
    }

    //设置X轴与Y轴
    private void getBarData(final ArrayList<String> labelName, final int max) {

        //设置X轴显示和状态
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部显示
        xAxis.setDrawGridLines(false);
        //设置值之间的间距
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(8f);
        // One label slot per item. With granularity 1 enabled below, labels are spaced at least
        // one x unit apart.
        xAxis.setLabelCount(labelName.size());//设置X轴要显示的标签的总数
        xAxis.setGranularityEnabled(true);//设置granularity属性是否生效

        xAxis.setYOffset(10f);
        // Starting the axis at 0 matches groupBars' fromX of 0, so group j spans j..j+1 and, with
        // centered labels, label j is drawn in the middle of its group.
        xAxis.setAxisMinimum(0f);
        //分组柱状图  X轴居中显示标签
        xAxis.setCenterAxisLabels(true);

// X轴格式化

        String[] titlesArray = labelName.toArray(new String[labelName.size()]);
        // Maps an axis position to a title. Whole values 0 through 11 that are below the title
        // count return that title, and anything else returns an empty string. With 5 titles, 2.0
        // gives titlesArray[2], while 5.0 and 2.5 give "", and items past the twelfth get no
        // label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
//                value 是x轴点位
                if (value < titlesArray.length) {
                    if (value == 0) {
                        return titlesArray[(int) value];
                    } else if (value == 1) {
                        return titlesArray[(int) value];
                    } else if (value == 2) {
                        return titlesArray[(int) value];
                    } else if (value == 3) {
                        return titlesArray[(int) value];
                    } else if (value == 4) {
                        return titlesArray[(int) value];
                    } else if (value == 5) {
                        return titlesArray[(int) value];
                    } else if (value == 6) {
                        return titlesArray[(int) value];
                    } else if (value == 7) {
                        return titlesArray[(int) value];
                    } else if (value == 8) {
                        return titlesArray[(int) value];
                    } else if (value == 9) {
                        return titlesArray[(int) value];
                    } else if (value == 10) {
                        return titlesArray[(int) value];
                    } else if (value == 11) {
                        return titlesArray[(int) value];
                    }
                }
                return "";
            }
        });


        //设置右边Y轴 绘制为false
        YAxis rightAxis = barChart.getAxisRight();
        // Only the left Y axis is drawn.
        rightAxis.setEnabled(false);
        //Y轴左侧部分数据设置
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setEnabled(true);//设置是绘制左侧Y轴
        leftAxis.setDrawLabels(true);//设置绘制坐标标签
        leftAxis.setDrawAxisLine(false);//不绘制Y轴线
        leftAxis.setDrawGridLines(true);//绘制Y轴网格
        leftAxis.setDrawZeroLine(true);//是否绘制0所在的网格线
        leftAxis.setSpaceTop(10);  //设置顶部空白
        leftAxis.setTextColor(Color.BLACK);//字体颜色设置
        leftAxis.setGridColor(Color.WHITE);//Y轴网格线颜色
        leftAxis.setGridLineWidth(0.5f);  // 网格线宽度
        leftAxis.setAxisLineColor(Color.WHITE);//设置Y轴颜色
        leftAxis.setTextSize(10f);
        leftAxis.setAxisLineWidth(0.5f);//设置Y轴线的宽度值
        // The fixed range 0..max comes from maxY, so the tallest bar fits under the top.
        leftAxis.setAxisMaximum(max);//设置Y轴最大值
        leftAxis.setAxisMinimum(0f);//设置最小值
        // Five labels without forcing, so the library may pick a different count that gives even
        // steps.
        leftAxis.setLabelCount(5, false);//设置Y轴要显示的标签的总数
        // Labels whole values from 0 to max - 1 as the number followed by 道. Non-integers and max
        // itself return "", so with max 40 a label at 40 would be blank.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //value 是y轴点位
                for (int m = 0; m < max; m++) {
                    if (m == value) {
                        return m + "道";
                    }
                }
                return "";
            }
        });

    }

    /**
     * Holder for one item, where boyCnt is the total count and girlCnt the correct count, as
     * filled in initBarData.
     */
    class DictModel {
        public DictModel(String title, int boyCnt, int girlCnt) {
            this.title = title;
            this.boyCnt = boyCnt;
            this.girlCnt = girlCnt;
        }

        public String title;
        public int boyCnt;
        public int girlCnt;
    }

    @Override
    public void addOnClick() {
        // Resets the shared lists and maxY, stores period "1" and requests. The request is
        // asynchronous, so the restyling after it happens before the response arrives. The chosen
        // button gets color_199a50 text and the backtextcolor101 background, and the others get
        // color_ff333333 and backtextcolor001.
        btn_1sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boyList.clear();
                girlList.clear();
                title.clear();
                list.clear();
                entity.clear();
                date_type = "1";
                maxY = 0;
                initData(date_type);
                btn_1sun.setTextColor(getResources().getColor(R.color.color_199a50));
                btn_1sun.setBackgroundResource(R.drawable.backtextcolor101);

                btn_2week.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_2week.setBackgroundResource(R.drawable.backtextcolor001);

                btn_3month.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_3month.setBackgroundResource(R.drawable.backtextcolor001);
            }
        });
        // Same steps for date_type "2", with the restyling done before the request.
        btn_2week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_1sun.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_1sun.setBackgroundResource(R.drawable.backtextcolor001);
                btn_2week.setTextColor(getResources().getColor(R.color.color_199a50));
                btn_2week.setBackgroundResource(R.drawable.backtextcolor101);

                btn_3month.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_3month.setBackgroundResource(R.drawable.backtextcolor001);
                boyList.clear();
                girlList.clear();
                title.clear();
                list.clear();
                entity.clear();
                maxY = 0;
                date_type = "2";
                initData(date_type);
            }
        });
        // Same steps for date_type "3", restyling first and then resetting and requesting.
        btn_3month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_1sun.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_1sun.setBackgroundResource(R.drawable.backtextcolor001);
                btn_2week.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_2week.setBackgroundResource(R.drawable.backtextcolor001);
                btn_3month.setTextColor(getResources().getColor(R.color.color_199a50));
                btn_3month.setBackgroundResource(R.drawable.backtextcolor101);

                boyList.clear();
                girlList.clear();
                title.clear();
                list.clear();
                entity.clear();
                maxY = 0;
                date_type = "3";
                initData(date_type);
            }
        });
    }
}
