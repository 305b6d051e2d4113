/*
 * Shows a month calendar of live classes for the signed-in user and lists the classes of one day
 * under it. On each resume it posts two task requests and then fetches today's classes. Picking a
 * day, changing month or tapping the "today" button all call getData, which marks every returned
 * class date on the calendar and refills the list. The header TextView `data` is rewritten by each
 * of these paths, and `showclick` is shown only when a clicked day differs from today.
 */
package com.selvobex.jinyingjie;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.selvobex.adapter.new_syadapter.New_CalendarLiveAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Calendar_liveE;
import com.selvobex.entity.NewCalendar_liveE;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarLiveA extends BaseActivity {
    /**
     * Today as "yyyy年MM月dd日", set in myView; a clicked day is compared against it to decide
     * whether `showclick` appears.
     */
    private String timeNow;
    /**
     * Today as "yyyy-MM-dd", set in initView; onResume always fetches with it, so returning to the
     * screen reloads today rather than the last picked day.
     */
    private String timeNows;
    /**
     * dialogDay, dialogMonth and dialogYear are written only when the user clicks a day, not on
     * programmatic selection.
     */
    private int dialogDay;
    private int dialogMonth;
    private int dialogYear;
    private ImageView back_img;
    private RelativeLayout title_layout;
    private RecyclerView recyview;
    private TextView tv_null1;
    private CalendarView calendarView2;
    private CalendarLayout cal2;
    private TextView showclick;
    private TextView data;
    private TextView title_text;
    private TextView lastmouth;
    private TextView moremouth;
    private New_CalendarLiveAdapter gentergiveListAdapter;
    /**
     * Rows handed to the adapter; cleared and refilled from each response that has at least one
     * class.
     */
    private List<NewCalendar_liveE.EntityBean.ListBean> list;
    private List<Calendar_liveE.EntityBean.YearMonthNumBean> datelist;
    private ImageView iv_no_class;
    private TextView tv_text;
    private HashMap<String, Integer> datamap;

    @Override
    public void initView() {
        setContentView(R.layout.calendarlive_a);
        list = new ArrayList<>();
        datelist = new ArrayList<>();
        datamap = new HashMap<>();
        // myView must run before the setText below because it binds `data`; it writes the
        // Chinese-format date first, which the next lines then replace with the dashed form.
        myView();

        long timeCurrent = System.currentTimeMillis();//当前时间毫秒数
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        timeNows = sdr.format(new Date(timeCurrent));  //将长时间格式转换为字符串格式
        data.setText(timeNows);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three requests run again on every resume, including the first one after initView.
        initData();
        initDatass();
        getData(timeNows);

    }

    private void getData(String s) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(CalendarLiveA.this));
        params.put("date", s);
        // Posts the user id and a date string; the date may arrive zero-padded (from timeNows) or
        // unpadded (from the calendar listeners).
        HH.init(Address.GETLIVECALENDERMONTH, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String response) {
                NewCalendar_liveE calendarLive = JSON.parseObject(response, NewCalendar_liveE.class);

                if (calendarLive.isSuccess()){
                    HashMap<String, Calendar> calendarHashMap = new HashMap<>();
                    // Each month entry is a year-month-day string; split on '-' gives the three
                    // parts, which must all be plain integers or parseInt throws.
                    for (int i = 0; i < calendarLive.getEntity().getMonth().size(); i++) {
                        String str = calendarLive.getEntity().getMonth().get(i);
                        String[] months = str.split("[-]");
                        for (int j = 0; j < months.length; j++) {
                            // The key is the Calendar's toString, so a date listed twice keeps one
                            // entry; the inner loop repeats the same put once per part, which
                            // still leaves one entry per date.
                            calendarHashMap.put(getSchemeCalendar(Integer.parseInt(months[0]), Integer.parseInt(months[1]), Integer.parseInt(months[2])).toString(),
                                    getSchemeCalendar(Integer.parseInt(months[0]), Integer.parseInt(months[1]), Integer.parseInt(months[2])));
                        }

                        // Called after each date with the growing map, so the final call carries
                        // every date of this response.
                        calendarView2.setSchemeDate(calendarHashMap);
                    }

                    if (calendarLive.getEntity().getList().size() > 0) {
                        // Clear before addAll so the list mirrors only this response.
                        list.clear();
                        list.addAll(calendarLive.getEntity().getList());
                        recyview.setVisibility(View.VISIBLE);
                        iv_no_class.setVisibility(View.GONE);
                        tv_text.setVisibility(View.GONE);
                        //设置布局管理器
                        LinearLayoutManager manager = new LinearLayoutManager(CalendarLiveA.this);
                        recyview.setLayoutManager(manager);
                        // A fresh layout manager and adapter are built on every non-empty
                        // response, the adapter getting the activity twice plus the shared list.
                        gentergiveListAdapter = new New_CalendarLiveAdapter(CalendarLiveA.this, CalendarLiveA.this, list);
                        recyview.setAdapter(gentergiveListAdapter);

                    } else {
                        // No classes for the day: hide the list and show the empty image and text;
                        // `list` keeps its old rows.
                        recyview.setVisibility(View.GONE);
                        iv_no_class.setVisibility(View.VISIBLE);
                        tv_text.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                // Failures go only to the base handler; the views keep their previous state.
                super.onFailure(statusCode, headers, responseString, error);

            }
        }).post();

    }

    /**
     * Builds the marker the calendar draws on a day: the date, the Main_Green scheme colour and
     * the scheme text "课".
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(getResources().getColor(R.color.Main_Green));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("课");

        return calendar;
    }

    private void myView() {
        back_img = findViewById(R.id.back_img);
        title_layout = findViewById(R.id.title_layout);
        recyview = findViewById(R.id.recyclerView);
        tv_null1 = findViewById(R.id.tv_null);
        calendarView2 = findViewById(R.id.calendarView2);
        cal2 = findViewById(R.id.cal2);

        showclick = findViewById(R.id.showclick);
        data = findViewById(R.id.data);
        title_text = findViewById(R.id.title_text);
        lastmouth = findViewById(R.id.lastmouth);
        moremouth = findViewById(R.id.moremouth);
        iv_no_class = findViewById(R.id.iv_no_class);
        tv_text = findViewById(R.id.tv_text);


        long timeCurrent = System.currentTimeMillis();//当前时间毫秒数
        // Same pattern as the parse on a clicked day, so timeNow can be parsed back with it for
        // the today check.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        timeNow = sdr.format(new Date(timeCurrent));
        data.setText(timeNow);
        calendarView2.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            private Integer value;

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Runs for every selection, clicked or not, so the header always follows the
                // selected day.
                data.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");

                if (isClick) {
                    dialogYear = calendar.getYear();
                    dialogMonth = calendar.getMonth();
                    dialogDay = calendar.getDay();

                    data.setText(dialogYear + "年" + dialogMonth + "月" + dialogDay + "日");
                    // Rebuilt without zero padding; SimpleDateFormat still parses the single-digit
                    // month or day between the 年, 月 and 日 separators.
                    String dialodaData = dialogYear + "年" + dialogMonth + "月" + dialogDay + "日";
                    SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
                    Date d = null;
                    try {
                        d = sdr.parse(dialodaData);
                        // Both strings go through one pattern with no time part, so equals below
                        // compares whole days: picking today hides `showclick` and any other day
                        // shows it.
                        Date c = sdr.parse(timeNow);
                        Log.i("jht", d + "======" + c);

                        if (d.equals(c)) {
                            showclick.setVisibility(View.GONE);
                        } else {
                            showclick.setVisibility(View.VISIBLE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Sent unpadded, so a single-digit month or day is one digit in the request.
                    String date = dialogYear + "-" + dialogMonth + "-" + dialogDay;

                    getData(date);
                }
            }
        });

        calendarView2.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {

            @Override
            public void onMonthChange(int year, int month) {

                // A month change asks for the first day of the new month, with the month itself
                // unpadded.
                String date = year + "-" + month + "-01";
                getData(date);
            }
        });

    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(CalendarLiveA.this));
        // The task id rides in the URL while the user id goes in the body; the response is parsed
        // into TaskExecBean.
        HH.init(Address.TASKEXEC + "&task_id=8", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean bean = JSON.parseObject(response, TaskExecBean.class);

                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);

            }
        }).post();
    }

    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(CalendarLiveA.this));
        // Same shape as initData but against the task list address with task id 2.
        HH.init(Address.TASKLIST + "&task_id=2", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String response) {
                TaskExecBean bean = JSON.parseObject(response, TaskExecBean.class);

                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);

            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Five views share this activity's onClick.
        ClickUtils.setClickListener(CalendarLiveA.this, back_img, moremouth, lastmouth, showclick, title_text
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.lastmouth:
                // After scrolling back a month, the header shows whichever day the calendar now
                // reports as selected.
                calendarView2.scrollToPre();
                data.setText(calendarView2.getSelectedCalendar().getYear() + "年" + calendarView2.getSelectedCalendar().getMonth() + "月" + calendarView2.getSelectedCalendar().getDay() + "日");
                break;
            case R.id.moremouth:
                calendarView2.scrollToNext();
                data.setText(calendarView2.getSelectedCalendar().getYear() + "年" + calendarView2.getSelectedCalendar().getMonth() + "月" + calendarView2.getSelectedCalendar().getDay() + "日");
                break;
            case R.id.showclick:
                // Header, list and calendar are all reset to the real current day: text first,
                // then the fetch, then the scroll.
                data.setText(calendarView2.getCurYear() + "年" + calendarView2.getCurMonth() + "月" + calendarView2.getCurDay() + "日");

                String s = calendarView2.getCurYear() + "-" + calendarView2.getCurMonth() + "-" + calendarView2.getCurDay();
                getData(s);

                calendarView2.scrollToCurrent();
                break;
            default:
                break;
        }
    }
}
