/*
 * An Android screen that pairs a live-course list with two calendars: a compact calendar
 * (calendarView inside small_cal) above a RecyclerView, and a month panel (calendarView2 inside
 * month_ll) that the header toggles. initView binds the views through myView and then calls
 * getData, whose response sets both calendars' ranges and marked days, fills list and builds
 * datamap from each item's date string to its list index. Scrolling the list moves the compact
 * calendar to the first visible item's date. Picking a day in either calendar, or tapping
 * title_text, builds a key from year, month and day, looks it up in datamap, and either
 * smooth-scrolls the list there or shows a toast. Until the response arrives, datamap is empty, so
 * every lookup ends in the toast.
 */
package com.selvobex.jinyingjie.new_home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.selvobex.adapter.new_syadapter.CalendarLiveAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.Calendar_liveE;
import com.selvobex.entity.LiveCalendarBean;
import com.selvobex.entity.LiveRlBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarLiveA extends BaseActivity {
    private TextView showday, showmouth, lastmouth, showclick, moremouth, data,
            month_close, calendarlive_time, tv_null, tv_null1;
    private CalendarView calendarView, calendarView2;
    private LinearLayout small_ll, back_layout, month_ll;
    private RelativeLayout title_layout;
    private ImageView back_img;
    private XListView course_list, rl_xlist;
    private CalendarLayout small_cal, cal2;
    /**
     * Filled only in getData's success callback and read by both select listeners and the
     * title_text click, so its keys must use the same format as the keys built there from year,
     * month and day.
     */
    private HashMap<String, Integer> datamap;
    /**
     * dialogYear, dialogMonth and dialogDay hold the day last picked in either calendar; datenum
     * and monthnum are set back to 0 on each pick.
     */
    private int dialogYear, dialogMonth, dialogDay, datenum = 0, monthnum = 0;
    private TextView title_text;
    private RecyclerView recyview;
    /**
     * Course items in list order. The scroll listener reads them by the first visible position,
     * and datamap's values are indexes into this list.
     */
    private List<Calendar_liveE.EntityBean.NewArrBean> list;
    private List<LiveCalendarBean.EntityBean.ListsBean> mList;
    private List<LiveRlBean.EntityBean> mEntityList;
    private List<Calendar_liveE.EntityBean.YearMonthNumBean> datelist;
    private CalendarLiveAdapter adapter;
    /**
     * Reset to false before each datamap scan and set true only when a key matches, which then
     * decides between scrolling the list and showing the toast.
     */
    private boolean isHaveValue = false;

    @Override
    public void initView() {
        // The views are bound in myView before getData runs, because the response callback writes
        // into calendarView, calendarView2 and recyview.
        setContentView(R.layout.calendarlive_a);
        list = new ArrayList<>();
        datelist = new ArrayList<>();
        datamap = new HashMap<>();

        myView();
        // Shown as month/year from the compact calendar's current date, so the header has a value
        // before any data arrives.
        showday.setText(calendarView.getCurMonth() + "/" + calendarView.getCurYear());
        getData();
    }

    private void getData() {
        // The callback changes nothing unless isSuccess is true, so a failed response leaves the
        // calendars unranged, unmarked and the list empty.
        HH.init(Address.CALENDARLIVE).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String object) {
                Calendar_liveE calendar_liveE = JSON.parseObject(object, Calendar_liveE.class);
                if (calendar_liveE.isSuccess()) {
                    // time_start and time_end are joined with "-" and split again, so each must be
                    // year-month-day: Y1-M1-D1 and Y2-M2-D2 give six parts, read as the min and
                    // max year, month and day in setRange. Fewer than six parts makes num[5]
                    // throw.
                    String[] num = StringToInteger(calendar_liveE.getEntity().getTime_section().getTime_start() + "-" + calendar_liveE.getEntity().getTime_section().getTime_end());
                    calendarView.setRange(Integer.parseInt(num[0]), Integer.parseInt(num[1]), Integer.parseInt(num[2]), Integer.parseInt(num[3]), Integer.parseInt(num[4]), Integer.parseInt(num[5]));
                    calendarView2.setRange(Integer.parseInt(num[0]), Integer.parseInt(num[1]), Integer.parseInt(num[2]), Integer.parseInt(num[3]), Integer.parseInt(num[4]), Integer.parseInt(num[5]));
                    list.addAll(calendar_liveE.getEntity().getNew_arr());
                    Map<String, Calendar> schemes = new HashMap<>();
                    for (int i = 0; i < calendar_liveE.getEntity().getAndroid().size(); i++) {
                        // The android entries give the marked days. Each becomes a Calendar keyed
                        // by its own toString, with a second equal Calendar built as the value.
                        // Entries that give the same key replace the earlier one.
                        schemes.put(getSchemeCalendar(Integer.parseInt(calendar_liveE.getEntity().getAndroid().get(i).getYear()), Integer.parseInt(calendar_liveE.getEntity().getAndroid().get(i).getMonth()), Integer.parseInt(calendar_liveE.getEntity().getAndroid().get(i).getDay()), calendar_liveE.getEntity().getAndroid().get(i).getType()).toString(), getSchemeCalendar(Integer.parseInt(calendar_liveE.getEntity().getAndroid().get(i).getYear()), Integer.parseInt(calendar_liveE.getEntity().getAndroid().get(i).getMonth()), Integer.parseInt(calendar_liveE.getEntity().getAndroid().get(i).getDay()), calendar_liveE.getEntity().getAndroid().get(i).getType()));
                    }
                    datelist.addAll(calendar_liveE.getEntity().getYear_month_num());
                    calendarView.setSchemeDate(schemes);
                    calendarView2.setSchemeDate(schemes);
                    // The first successful response creates the adapter. A later one would only
                    // notify it, since list has grown by addAll.
                    if (adapter == null) {
                        adapter = new CalendarLiveAdapter(CalendarLiveA.this, list);
                        recyview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // key: date string of the item, value: its position in the list
                    for (int i = 0; i < calendar_liveE.getEntity().getNew_arr().size(); i++) {
                        // If two items share the same times string, the later index replaces the
                        // earlier, so a lookup scrolls to the last item for that date.
                        datamap.put(calendar_liveE.getEntity().getNew_arr().get(i).getTimes(), i);
                    }

                }
            }
        }).post();
    }

    /**
     * Only splits on "-". The caller parses each part with Integer.parseInt.
     */
    private String[] StringToInteger(String string) {
        return string.split("-");
    }


    private Calendar getSchemeCalendar(int year, int month, int day, int type) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Type 1 marks the day with color_fd and "课"; any other type gets color_ffc and "试".
        if (type == 1) {
            calendar.setSchemeColor(getResources().getColor(R.color.color_fd));//如果单独标记颜色、则会使用这个颜色
            calendar.setScheme("课");
        } else {
            calendar.setSchemeColor(getResources().getColor(R.color.color_ffc));//如果单独标记颜色、则会使用这个颜色
            calendar.setScheme("试");
        }
        return calendar;
    }

    private void myView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        showday = (TextView) findViewById(R.id.showday);
        showmouth = (TextView) findViewById(R.id.showmouth);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        recyview = (RecyclerView) findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager is required, because the scroll listener only acts when
        // the manager is a LinearLayoutManager.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyview.setLayoutManager(manager);

        tv_null1 = (TextView) findViewById(R.id.tv_null);
        small_cal = (CalendarLayout) findViewById(R.id.small_cal);
        month_ll = (LinearLayout) findViewById(R.id.month_ll);
        calendarView2 = (CalendarView) findViewById(R.id.calendarView2);
        cal2 = (CalendarLayout) findViewById(R.id.cal2);
        showclick = (TextView) findViewById(R.id.showclick);
        data = (TextView) findViewById(R.id.data);
        small_ll = (LinearLayout) findViewById(R.id.small_ll);
        title_text = (TextView) findViewById(R.id.title_text);
        month_close = (TextView) findViewById(R.id.month_close);
        showclick.setText("今天");
        lastmouth = (TextView) findViewById(R.id.lastmouth);
        moremouth = (TextView) findViewById(R.id.moremouth);
        recyview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    //得到第一个显示的item下标
                    int pos = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (list.size() != 0) {
                        data.setText(list.get(pos).getYear() + "年" + list.get(pos).getMonth() + "月");
                        showday.setText(list.get(pos).getMonth() + "/" + list.get(pos).getYear());
                        ILog.d("*****年*******" + list.get(pos).getYear() + "*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-" + calendarView.getCurYear() + "/************月*****************/" + list.get(pos).getMonth() + "+************+*+***+*++**+***+*++***++*+*" + calendarView.getCurMonth() + "-+++++++++++++-+++++日+++++++++" + list.get(pos).getDay() + "*----------------------------------------*-" + calendarView.getCurDay());
                        // The title changes to "回到今天" only when the year, month and day all differ
                        // from today. If any one of them matches, the title keeps its current
                        // text.
                        if (!list.get(pos).getYear().equals(String.valueOf(calendarView.getCurYear()))
                                && !list.get(pos).getMonth().equals(String.valueOf(calendarView.getCurMonth()))
                                && !list.get(pos).getDay().equals(String.valueOf(calendarView.getCurDay()))) {
                            title_text.setText("回到今天");
                        }
                        // Keeps the compact calendar on the first visible item's date; a
                        // non-numeric year, month or day in the item makes parseInt throw.
                        calendarView.scrollToCalendar(Integer.parseInt(list.get(pos).getYear()), Integer.parseInt(list.get(pos).getMonth()), Integer.parseInt(list.get(pos).getDay()));
                    }
                }
            }
        });
        // Month-panel listener. data is always set to the picked year and month, and the rest runs
        // only when the library passes isOutRange as true.
        calendarView2.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            private Integer value;

			@Override
			public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
			public void onCalendarSelect(Calendar calendar,
										 boolean isOutRange) {
				data.setText(calendar.getYear() + "年" + calendar.getMonth()
						+ "月");
				if (isOutRange) {
					dialogYear = calendar.getYear();
					dialogMonth = calendar.getMonth();
					dialogDay = calendar.getDay();
					data.setText(dialogYear + "年" + dialogMonth + "月" + dialogDay + "日");
					showday.setText(dialogMonth + "/" + dialogYear);
					// Closes the month panel and shows the compact header and calendar again, the
					// same visibility set as month_close.
					small_ll.setVisibility(View.VISIBLE);
					month_ll.setVisibility(View.GONE);
					small_cal.setVisibility(View.VISIBLE);
					datenum = 0;
					monthnum = 0;
					isHaveValue = false;
					ILog.d("点击的是" + datamap.get(dialogYear + dialogMonth + dialogDay) + "这是第" + (dialogYear + dialogMonth + dialogDay));
					// The key is year, month and day joined with no separator or padding, so month
					// 3 and day 5 append "35" to the year's digits. It only matches entries whose
					// times string was written the same way.
					String num = "" + dialogYear + dialogMonth + dialogDay;
					// The scan compares each key with num and keeps the index of the matching
					// entry in the anonymous class's value field.
					for (Map.Entry<String, Integer> entry : datamap.entrySet()) {
						if (num.equals(entry.getKey())) {
                            isHaveValue = true;
							value = entry.getValue();
						}
					}
					if (isHaveValue) {
                        // adapter stays null until the first successful response, so before that a
                        // matching key scrolls nothing.
                        if (adapter != null) {
                            adapter.smoothMoveToPosition(recyview, value);
                        }
					} else {
						ToastUtil.show(CalendarLiveA.this, "今日无课哟，去看看其他课程吧～", 2);
					}

					// Moves the compact calendar to the picked day so both calendars show the same
					// date.
					calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
				}
			}
		});
		// Built from the day fields at bind time, which are still 0 at this point, so data reads
		// 0年0月0日 until a pick or a list scroll replaces it.
		data.setText(dialogYear + "年" + dialogMonth + "月" + dialogDay + "日");
		calendarView
				.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
					private Integer valu;

					@Override
					public void onCalendarOutOfRange(Calendar calendar) {

					}

					@Override
					public void onCalendarSelect(Calendar calendar,
												 boolean isOutRange) {
						showday.setText(calendar.getMonth() + "/"
								+ calendar.getYear());
						if (isOutRange) {
							dialogYear = calendar.getYear();
							dialogMonth = calendar.getMonth();
							dialogDay = calendar.getDay();
							data.setText(dialogYear + "年" + dialogMonth + "月"
									+ dialogDay + "日");
							calendarView2.scrollToCalendar(calendar.getYear(),
									calendar.getMonth(), calendar.getDay());
							datenum = 0;
							monthnum = 0;
                            isHaveValue = false;
							String num = "" + dialogYear + dialogMonth + dialogDay;
							for (Map.Entry<String, Integer> entry : datamap.entrySet()) {
								if (num.equals(entry.getKey())) {
                                    isHaveValue = true;
                                    valu = entry.getValue();
								}
							}
                            if (isHaveValue) {
                                if (adapter != null) {
                                    adapter.smoothMoveToPosition(recyview, valu);
                                }
                            } else {
                                ToastUtil.show(CalendarLiveA.this, "今日无课哟，去看看其他课程吧～", 2);
                            }

                        }
                    }
                });

    }

    @Override
    public void addOnClick() {
        // Sends taps on these views to onClick below.
        ClickUtils.setClickListener(this, showmouth, showmouth, month_close, back_img, moremouth, lastmouth, showclick, title_text);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_img:
                // Back first closes an open month panel and only finishes the activity when the
                // panel is already hidden.
                if (month_ll.getVisibility() == View.VISIBLE) {
                    small_ll.setVisibility(View.VISIBLE);
                    month_ll.setVisibility(View.GONE);
                    small_cal.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.title_text:
                // Returns both calendars to today, resets the title and headers, and scrolls the
                // list to today's entry using the same key format as the select listeners.
                title_text.setText("直播列表");
                calendarView.scrollToCurrent();
                calendarView2.scrollToCurrent();
                data.setText(calendarView2.getCurYear() + "年" + calendarView2.getCurMonth()
                        + "月");
                showday.setText(calendarView.getCurMonth() + "/" + calendarView.getCurYear());
                isHaveValue = false;
                int value = 0;
                String num = "" + calendarView.getCurYear() + calendarView.getCurMonth() + calendarView.getCurDay();
                for (Map.Entry<String, Integer> entry : datamap.entrySet()) {
                    if (num.equals(entry.getKey())) {
                        isHaveValue = true;
                        value = entry.getValue();
                    }
                }
                if (isHaveValue) {
                    if (adapter != null)
                        adapter.smoothMoveToPosition(recyview, value);
                } else {
                    ToastUtil.show(CalendarLiveA.this, "今日无课哟，去看看其他课程吧～", 2);
                }
                break;
            case R.id.showmouth:
                // This toggles the month panel. Closing it here makes small_ll and small_cal
                // visible again, like month_close and back.
                if (month_ll.getVisibility() == View.VISIBLE) {
                    small_ll.setVisibility(View.VISIBLE);
                    month_ll.setVisibility(View.GONE);
                    small_cal.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space of small_ll and small_cal in the
                    // layout while the month panel is open.
                    small_ll.setVisibility(View.INVISIBLE);
                    month_ll.setVisibility(View.VISIBLE);
                    small_cal.setVisibility(View.INVISIBLE);

                }

                break;
            case R.id.month_close:
                small_ll.setVisibility(View.VISIBLE);
                month_ll.setVisibility(View.GONE);
                small_cal.setVisibility(View.VISIBLE);
                break;
            case R.id.moremouth:
                // After paging the month panel, the header is read from getSelectedCalendar, so it
                // shows whatever day the library selects after the page turn.
                calendarView2.scrollToNext();
                data.setText(calendarView2.getSelectedCalendar().getYear() + "年" + calendarView2.getSelectedCalendar().getMonth() + "月");
                break;
            case R.id.lastmouth:
                calendarView2.scrollToPre();
                data.setText(calendarView2.getSelectedCalendar().getYear() + "年" + calendarView2.getSelectedCalendar().getMonth() + "月");
                break;
            case R.id.showclick:
                // Shows today's year and month and returns only the month panel to today. The list
                // position and the compact calendar stay as they are.
                data.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth()
                        + "月");
                calendarView2.scrollToCurrent();
                break;
        }
    }
}
