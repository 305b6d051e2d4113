/*
 * Fetches learning times from the server and shows them as a draggable bar chart, for one of three
 * date types picked by buttons. initView finds the chart and buttons, creates the shared title,
 * entity and list fields, and calls initData with date type "1". The request callback parses the
 * JSON, refills those fields, derives the Y maximum and passes them to initBarData. initBarData
 * builds the data set, calls initSrc for chart behaviour and legend and getBarData for both axes,
 * then scales the viewport by the entry count and redraws. Each button clears the shared fields,
 * sets date_type and reruns initData.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.DataAnalysisLiveBean;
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

public class DataAnalysisLive extends BaseFragment {
    private View view;
    private FilletBarChart barChart;
    private TextView btn_1sun;
    private TextView btn_2week;
    private TextView btn_3month;
    /**
     * Starts as "1", the same value btn_1sun sends, so the first load fetches that date type; each
     * button handler overwrites it with "1", "2" or "3" before requesting.
     */
    private String date_type = "1";
    private ArrayList<String> title;
    private List<DataAnalysisLiveBean.EntityBean> entity;
    /**
     * Learning times in response order, kept only so Collections.max can find the tallest bar.
     */
    private List<Integer>list;
    /**
     * Top of the left axis, a multiple of 10 when set from a response; the button handlers reset
     * it to 0 before each new request.
     */
    private int maxY;
  private  Integer max;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up the chart and the three buttons from this
        // view, so it relies on this method having run first.
        view = inflater.inflate(R.layout.dataanalysis_live_f, container, false);
        return view;
    }


    @Override
    public void initView() {
        barChart = (FilletBarChart) view.findViewById(R.id.bar_chart1);
        btn_1sun = (TextView) view.findViewById(R.id.btn_1sun);
        btn_2week = (TextView) view.findViewById(R.id.btn_2week);
        btn_3month = (TextView) view.findViewById(R.id.btn_3month);
        title = new ArrayList<>();
        entity = new ArrayList<>();
        list = new LinkedList<>();

        // Loads data right away with the current date_type, so the chart fills without a button
        // press.
        initData(date_type);
    }

    private void initData(final String date_type) {
        RequestParams params = new RequestParams();
        params.put("date_type", date_type);
        params.put("data_type", 1);
        HH.init(Address.GETMYSTUDENTTIME, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String content) {
                DataAnalysisLiveBean bean = JSON.parseObject(content, DataAnalysisLiveBean.class);
                // If success is false or the entity list is empty, no field or chart call happens,
                // so the chart keeps whatever it last showed.
                if (bean.isSuccess()) {
                    if (bean.getEntity().size() != 0) {
                        // Each response replaces what is already in the fields, so old bars
                        // never mix with new ones even when requests overlap.
                        title.clear();
                        entity.clear();
                        list.clear();
                        entity.addAll(bean.getEntity());
                        for (int i = 0; i < entity.size(); i++) {
                            // title and list are filled in the same order as entity, so index i in
                            // each refers to the same bar.
                            title.add(bean.getEntity().get(i).getTitle());
                            list.add(bean.getEntity().get(i).getLearn_time());
                        }

                        // The size check above ensures list has an element, so Collections.max
                        // cannot throw here. Example: times 12, 37, 25 give max 37, and 37 - 7 +
                        // 10 = 40; an exact multiple still steps up, 30 - 0 + 10 = 40, leaving
                        // room above the tallest bar.
                        max = Collections.max(list);
                        //Y轴最大值取到下一个10的整数倍
                        maxY=max-max%10+10;
                        Log.e("maxY==",""+maxY);

                        initBarData(entity,title,maxY);
                    }
                }

        }
        }).post();
    }

    /**
     * Puts each entity's learn time at x = its index, so every x value is also the index into the
     * title labels that getBarData's formatter reads.
     */
    private void initBarData(List<DataAnalysisLiveBean.EntityBean> entity, ArrayList<String> title, int maxY) {
        List<IBarDataSet> sets = new ArrayList<>();
        //把数据装进list里
        List<BarEntry> values = new ArrayList<>();
        //从接口中获取数据，然后装进list中
        for (int i = 0; i < entity.size(); i++) {
            float val1 = entity.get(i).getLearn_time();
            values.add(new BarEntry(i, val1));
        }

        BarDataSet set = new BarDataSet(values, "");
        //设置颜色
        set.setColor(Color.parseColor("#46AC73"));
        //设置数据具体说明
        set.setLabel("时间");
        // The later setDrawValues(true) call is the one that takes effect, so values are drawn,
        // and initSrc places them above the bars.
        set.setDrawValues(false);
        //设置阴影色
        set.setBarShadowColor(Color.parseColor("#01000000"));
        //不显示高亮
        set.setHighlightEnabled(false);
        //设置柱状图上是否设置数值
        set.setDrawValues(true);
        //描述
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);
        //自定义柱状图属性  参数:总条目数
        initSrc(entity.size());
        //设置坐标轴，竖轴,属性设置
        getBarData(title,maxY );

        sets.add(set);

        // Bar width is in x units, so with one bar per whole x each bar fills 40% of its slot.
        BarData data = new BarData(sets);
        //设置柱状图宽度
        data.setBarWidth(0.4f);
        barChart.setData(data);
        // 依据条目数设置X轴的缩放
        Matrix m = new Matrix();
        // The x scale is entries / 10: 30 entries give 3, so about ten bars fit on screen and
        // dragging reaches the rest; 10 entries give 1, showing the whole set.
        m.postScale((float) entity.size() / 10, 1);

        // refresh installs this matrix as the chart's touch matrix, replacing the zoom applied in
        // initSrc, so this scale is the one the user sees.
        barChart.getViewPortHandler().refresh(m, barChart, true);
        //刷新图表
        barChart.notifyDataSetChanged();
        barChart.invalidate();


    }
//定义图上的东西
    private void initSrc(int count) {
        //设置画四边。false为去掉四边和单位
        barChart.setDrawBorders(false);
        barChart.setDrawGridBackground(false);
        //禁用比例缩放
        barChart.setScaleEnabled(false);
        // 是否捏缩放
        //如果设置为true，则x轴和y轴可以按比例缩放。如果是错误的,x轴和y轴可以分别进行缩放。
        barChart.setPinchZoom(false);
        // 触摸使能
        //选择“启用”/“禁用”图表的所有交互交互。
        barChart.setTouchEnabled(true);
        // 启用拖动
        //选择“启用”/“禁用”图表的拖动。
        barChart.setDragEnabled(true);
        //将该项设置为false以禁止双击图表进行缩放。
        barChart.setDoubleTapToZoomEnabled(false);
        //设置是否绘制在Y值条形图上方
        barChart.setDrawValueAboveBar(true);
        //依据条目来放大条形图（x值与y值）
        barChart.zoom(count/10f,0f,0f,0f);
       // Extra space under the chart, where getBarData pushes the x labels down by a further
       // offset of 10.
       barChart.setExtraBottomOffset(5f);
        //x轴和y轴的动画设置
        barChart.animateXY(500, 1000);

        Legend l = barChart.getLegend();
        l.setFormSize(12f);// set比例大小的形式
        //图例文字大小
        l.setTextSize(1f);
        //在里面画图例
        l.setDrawInside(true);
        //设置显示类型为列表
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        //水平方向靠右
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //垂直方向靠上
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //纵向偏移量
        l.setYOffset(0f);
        l.setXOffset(10f);
    }

    /**
     * xAxisValue supplies one label per bar and YMaximum fixes the top of the left axis.
     */
    private void getBarData(ArrayList<String> xAxisValue, final int YMaximum) {
        XAxis xAxis = barChart.getXAxis();
        //设置X轴的位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否绘制X轴上的线条
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the x axis from labelling fractional positions, so each label falls
        // on a whole index the formatter can map to a title.
        xAxis.setGranularity(1f);
        //设置字的颜色
        xAxis.setTextColor(Color.GRAY);
        //设置字的大小

        xAxis.setTextSize(8f);

        xAxis.setLabelCount(xAxisValue.size());
        //x轴标签在缩放/缩小时是否相应地调整大小
        xAxis.setGranularityEnabled(true);
        //标签和真正的柱状图的偏移量
        xAxis.setYOffset(10f);
        // toArray makes a separate array, so the formatter, which runs on every redraw, is not
        // affected when the button handlers clear title.
        final String[] labelName = xAxisValue.toArray(new String[xAxisValue.size()]);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // Casts the axis position to an index: 2.0 gives labelName[2]; positions at or past
            // the number of titles get an empty label.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //getFormattedValue()方法返回一个字符串,对x轴和y轴的值进行更改，给轴指定数值
                if ((int) value < labelName.length) {
                    //显示X轴的数据
                    return labelName[(int) value];
                }
                return "";
            }

        });

        //Y轴设置
        barChart.getAxisRight().setEnabled(false);//禁止右边的Y轴显示
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setEnabled(true);//启用y轴的数值显示
        leftAxis.setDrawLabels(true);//是否显示Y轴的数值
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        //绘制零基准线
        leftAxis.setDrawZeroLine(true);
        leftAxis.setSpaceTop(10f);//其实为了解决坐标集中问题需要为最高的坐标留出空间，通过这个设置
        leftAxis.setTextColor(Color.BLACK);//y轴的数据字体颜色
        leftAxis.setGridColor(Color.WHITE);//每一点的纵坐标线的颜色
        //每一点的纵坐标线的宽度
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.WHITE);//y轴的颜色
        leftAxis.setTextSize(10f);
        // The axis runs between fixed bounds 0 and YMaximum, and with setLabelCount(5, false) the
        // library picks about five ticks inside that range, such as 0, 10, 20, 30, 40 for a
        // maximum of 40.
        leftAxis.setAxisLineWidth(0.5f);
        //y轴最大值


        leftAxis.setAxisMaximum(YMaximum);
        //y轴最小值
        leftAxis.setAxisMinimum(0f);

        //设置Y轴上y的标度计数，false为不强制
        leftAxis.setLabelCount(5, false);
        //只给整数刻度加上小时单位
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels a tick only when it equals a whole number from 0 to YMaximum - 1, so with
                // YMaximum 40 the ticks 0 to 30 read "0h" to "30h", while the top tick 40 and any
                // fractional tick stay blank.
                for (int i = 0; i < YMaximum; i++) {
                    if (i == value) {
                        return (int) value + "h";
                    }
                }
                return "";
            }
        });

    }

    @Override
    public void addOnClick() {
        // Clears the shared fields and resets maxY, requests date type "1", then gives this button
        // the color_199a50 text and backtextcolor101 background while the other two get
        // color_ff333333 and backtextcolor001.
        btn_1sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.clear();
                entity.clear();
                list.clear();
                date_type = "1";
                maxY=0;
               initData(date_type);

                btn_1sun.setTextColor(getResources().getColor(R.color.color_199a50));
                btn_1sun.setBackgroundResource(R.drawable.backtextcolor101);
                btn_2week.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_2week.setBackgroundResource(R.drawable.backtextcolor001);
                btn_3month.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_3month.setBackgroundResource(R.drawable.backtextcolor001);

            }
        });
        // Same steps as btn_1sun with date_type "2", except the button styles change before the
        // fields are cleared and the request is made.
        btn_2week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_1sun.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_1sun.setBackgroundResource(R.drawable.backtextcolor001);
                btn_2week.setTextColor(getResources().getColor(R.color.color_199a50));
                btn_2week.setBackgroundResource(R.drawable.backtextcolor101);
                btn_3month.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_3month.setBackgroundResource(R.drawable.backtextcolor001);
                title.clear();
                entity.clear();
                list.clear();
                maxY = 0;
                date_type = "2";
                initData(date_type);


            }
        });
        // Same steps as btn_2week with date_type "3", marking this button as the selected one.
        btn_3month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_1sun.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_1sun.setBackgroundResource(R.drawable.backtextcolor001);
                btn_2week.setTextColor(getResources().getColor(R.color.color_ff333333));
                btn_2week.setBackgroundResource(R.drawable.backtextcolor001);
                btn_3month.setTextColor(getResources().getColor(R.color.color_199a50));
                btn_3month.setBackgroundResource(R.drawable.backtextcolor101);
                title.clear();
                entity.clear();
                list.clear();
                maxY = 0;
                date_type = "3";
                initData(date_type);

            }
        });

    }

}
