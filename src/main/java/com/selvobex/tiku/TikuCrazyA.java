/*
 * Shows one month of the practice room: a grid of daily exams, a list of practice videos, the
 * purchase validity range and buttons for the month's exam and its analysis. The chosen month
 * lives in the static date, which getMonthAgo reads, and the picker and arrow handlers write
 * before calling getData. getData posts the user, profession, subject and "year-month" to the
 * server and rebuilds both adapters from the reply, or empty ones on error. The static date is
 * cleared in onDestroy, so a fresh screen starts from the current month.
 */
package com.selvobex.tiku;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TikuCrazyInfoE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.MonPickerDialog;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 疯狂刷题页面
 */

public class TikuCrazyA extends BaseActivity {

    /**
     * Parses "year-month" text (a one-digit month such as "2024-3" also parses) into the static
     * date when a month is picked or stepped to.
     */
    private  SimpleDateFormat sdf;
    private NoScrollGridView noGridView;
    /**
     * Selected month shared with the static getMonthAgo; null means "use now", which getMonthAgo
     * fills in on first use.
     */
    private static Date date;
    private TextView tvMonth,tvDate,tvYear,lastMouth,nextMouth;
    private NoScrollListView noListView;
    /**
     * seYear and seMonth hold the month last requested; seMonth starts zero-based from Calendar
     * but getData replaces it with a 1-based month, which showDateDialog turns back with
     * seMonth-1.
     */
    private int seYear;
    private int seMonth;
    private Calendar calendar;
    private TextView tvWatch,tvJoin;
    /**
     * Divider color put on an arrow when stepping past a limit, so it looks disabled; getData sets
     * both arrows back to green on each load.
     */
    private ColorStateList cs2;
    /**
     * Month offset from the stored date used by the arrow handlers; it is reset to 0 after each
     * accepted step, so every step is one month from the stored date.
     */
    private int dynamicMouth=0;
    /**
     * Current month as "yyyy-MM", fixed when the view is built; the next-month arrow cannot go
     * past it.
     */
    private String datetime;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static month keeps a later instance of this screen from starting on the
        // month picked here.
        date = null;
    }

    @Override
    public void initView() {
        // Sets the layout with the title and the right-hand bar icon; the tv_while_right clicked
        // below belongs to that bar.
        setContentViewWhileBar(R.layout.a_tikubuy_crazy,"疯狂刷题室", R.drawable.tk_ctb);
        sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        // getBaseContext().getResources().getColorStateList(...) reads the divider color once for
        // the disabled-arrow look.
        cs2 = getBaseContext().getResources().getColorStateList(R.color.background_menu_divider);
        //获取日期文本
        datetime = new SimpleDateFormat("yyyy-MM").format(new Date());
        //错题本
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            // Opens the wrong-answer book with type 3.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TikuCrazyA.this, TikuErrorBookOneA.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
        noGridView = (NoScrollGridView) findViewById(R.id.nogrid_tikubuy_crazy);
        noListView = (NoScrollListView) findViewById(R.id.nolist_tikubuy_crazy_video);
        tvMonth = (TextView) findViewById(R.id.tv_tikubuy_crazy_month);
        tvDate = (TextView) findViewById(R.id.tv_tikubuy_crazy_date);
        tvYear = (TextView) findViewById(R.id.tv_tikubuy_crazy_year);
        tvWatch = (TextView) findViewById(R.id.tv_tikubuy_crazy_watch);
        tvJoin = (TextView) findViewById(R.id.tv_tikubuy_crazy_join);
        lastMouth = (TextView) findViewById(R.id.tv_tikubuy_crazy_lastMouth);
        nextMouth = (TextView) findViewById(R.id.tv_tikubuy_crazy_nextMouth);
        //获取年份和月份
        calendar = Calendar.getInstance();
        seYear = calendar.get(Calendar.YEAR);
        seMonth = calendar.get(Calendar.MONTH) ;
        Drawable drawable = getResources().getDrawable(R.drawable.choose_major_black1);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first or the arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvYear.setCompoundDrawables(null, null, drawable, null);
        // getMonthAgo(0) returns the stored month, or now, as zero-padded "yyyy-MM", e.g.
        // "2024-03"; Integer.valueOf turns "03" into 3 for getData.
        String[] dates = getMonthAgo(0).split("\\-");
        tvMonth.setText(dates[1]);
        getData(Integer.valueOf(dates[0]),Integer.valueOf(dates[1]));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the stored month again each time the screen resumes, so data changed in screens
        // opened from here is refreshed.
        String[] dates = getMonthAgo(0).split("\\-");
        getData(Integer.valueOf(dates[0]),Integer.valueOf(dates[1]));
    }

    /**
     * 获取数据
     */
    private void getData(int year,int month){
        // Each load turns both arrows green again, undoing the grey a refused step left.
        ColorStateList cs = getBaseContext().getResources().getColorStateList(R.color.Main_Green);
        if(cs!=null){
            lastMouth.setTextColor(cs);
            nextMouth.setTextColor(cs);
        }
        // Records the month being shown so the picker dialog opens on it.
        seYear = year;
        seMonth = month;
        tvYear.setText(year+"年");
        tvMonth.setText(month+"月");
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("subjectid", SPManager.getKemuId(this));
        // The month is sent without padding, e.g. year 2024 and month 3 give "2024-3".
        params.put("date_time", year+"-"+month);
        HH.init(Address.TKCRAZYINFO, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String responseString, Throwable throwable) {
                // Error path: both adapters get null lists, which they show as empty, and the user
                // is told this month has no questions.
                ILog.d("=========TikuCrazyA==147==========" + responseString);
                noGridView.setAdapter(new TikuCrazy(null, TikuCrazyA.this));
                noListView.setAdapter(new TikuCrazyVideoAdapter(null,TikuCrazyA.this));
                ToastUtil.show(TikuCrazyA.this,"本月暂无试题哦~请前往下一月开始练习！",2);
            }
        }, this, true,null) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String response) {
                ILog.d("=========TikuCrazyA==154==========" + response);
                // The whole reply is parsed into TikuCrazyInfoE; isSuccess decides between filling
                // the views and showing the empty state.
                final TikuCrazyInfoE entity = JSON.parseObject(response, TikuCrazyInfoE.class);
                if(entity.isSuccess()){
                    noGridView.setAdapter(new TikuCrazy(entity.getEntity().getDayExamInfo(),TikuCrazyA.this));
                    noListView.setAdapter(new TikuCrazyVideoAdapter(entity.getEntity().getLiveInfo(),TikuCrazyA.this));
                    // Validity line is built from the purchase start and end times in the reply.
                    tvDate.setText("有效期："+entity.getEntity().getBuyTime().getStartTime()+"至"+entity.getEntity().getBuyTime().getEndTime());
                    //　立即参加
                    tvJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TikuCrazyInfoE.EntityBean.MonthExamInfoBean monthExamInfo = entity.getEntity().getMonthExamInfo();
                            // The exam opens only when the month exam exists and has a non-empty
                            // id; the id is parsed with Long.valueOf.
                            if(monthExamInfo!=null && (!TextUtils.isEmpty(monthExamInfo.getId()))){
                                Intent intent=new Intent();
                                intent.setClass(TikuCrazyA.this, TikuTiNoSaveA.class);
                                intent.putExtra("type",17);
                                intent.putExtra("id",Long.valueOf(entity.getEntity().getMonthExamInfo().getId()));
                                intent.putExtra("title","月度考试");
                                startActivity(intent);
                            }else{
                                ToastUtil.show(TikuCrazyA.this,"暂时无法进行考试",2);
                            }
                        }
                    });
                    //　查看解析
                    tvWatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "no analysis video" toast shows when the month exam is missing
                            // or its section id is empty or "0".
                            if(entity.getEntity().getMonthExamInfo() == null || TextUtils.isEmpty(entity.getEntity().getMonthExamInfo().getSection_id()) || entity.getEntity().getMonthExamInfo().getSection_id().equals("0")){
                                ToastUtil.show(TikuCrazyA.this,"暂无解析视频",2);
                            }
                        }
                    });
                }else{
                    // A reply whose isSuccess is false gets the same empty grid, empty list and
                    // toast as the error path.
                    noGridView.setAdapter(new TikuCrazy(null, TikuCrazyA.this));
                    noListView.setAdapter(new TikuCrazyVideoAdapter(null,TikuCrazyA.this));
                    ToastUtil.show(TikuCrazyA.this,"本月暂无试题哦~请前往下一月开始练习！",2);
                }
            }
        }).post();
    }

    /**
     * 选择时间
     */
    private void showDateDialog() {
        // The initial month is given zero-based, matching DatePicker; seMonth-1 converts back from
        // getData's 1-based month.
        new MonPickerDialog(this, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                try {
                    // DatePicker months are zero-based, so month+1 gives the calendar month; e.g.
                    // picking March gives month 2, stored as "2024-3".
                    date = sdf.parse(year+"-"+(month+1));
                    getData(year,(month+1));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, seYear,seMonth-1).show();
    }
    //获取相对选中日期偏移m个月的年月
    public static String getMonthAgo(int m) {
        // The first call with no stored month uses the current date.
        if(date==null){
            date = new Date();
        }
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Calendar.add rolls the year, e.g. an offset of -1 from January 2024 gives December 2023,
        // returned as "2023-12".
        cd.add(Calendar.MONTH, m);
        String selectDateYear = sdfYear.format(cd.getTime());
        String selectDateMonth = sdf_month.format(cd.getTime());
        // Month is always two digits from the "MM" pattern, and callers split the result on "-".
        return selectDateYear+"-"+selectDateMonth;
    }

    @Override
    public void addOnClick() {
        // Tapping the month header opens the month picker.
        findViewById(R.id.ll_tikubuy_crazy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        lastMouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置时间
                dynamicMouth--;
                String date = getMonthAgo(dynamicMouth);
                ILog.d("===========*****234============" + date);
                // compare_date returns -1 when the first month is earlier, e.g. "2016-12" against
                // "2017-01"; the offset is undone and the arrow greyed.
                if(compare_date(date,"2017-01")==-1){
                    dynamicMouth++;
                    lastMouth.setTextColor(cs2);
                }else{
                    try {
                        // Offset is reset because the stored date now becomes the new base month.
                        dynamicMouth = 0;
                        String[] str = date.split("\\-");
                        // The month is stored in the static field, qualified by class name because
                        // the local date string hides it.
                        TikuCrazyA.date = sdf.parse((Integer.valueOf(str[0]))+"-"+Integer.valueOf(str[1]));
                        getData(Integer.valueOf(str[0]), Integer.valueOf(str[1]));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        nextMouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置时间
                dynamicMouth++;
                String date = getMonthAgo(dynamicMouth);
                // compare_date returns 1 when the candidate is later, e.g. "2024-04" against
                // "2024-03", so the step is undone and the arrow greyed.
                if(compare_date(date,datetime)==1){//当前时间在选中时间之前
                    dynamicMouth--;
                    nextMouth.setTextColor(cs2);
                }else{
                    try {
                        dynamicMouth = 0;
                        String[] str = date.split("\\-");
                        TikuCrazyA.date = sdf.parse((Integer.valueOf(str[0]))+"-"+Integer.valueOf(str[1]));
                        getData(Integer.valueOf(str[0]), Integer.valueOf(str[1]));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //练习视频
    class TikuCrazyVideoAdapter extends BaseAdapter{

        private List<TikuCrazyInfoE.EntityBean.LiveInfoBean> listEntity;
        private Context context;

        /**
         * A null list leaves both fields null; getCount then reports 0 rows, so getView is never
         * called.
         */
        public TikuCrazyVideoAdapter(final List<TikuCrazyInfoE.EntityBean.LiveInfoBean> entityS, Context context){
            if(entityS==null){
                return;
            }
            this.listEntity = entityS;
            this.context = context;
        }
        @Override
        public int getCount() {
            return listEntity==null?0:listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // New row views are inflated only when there is no recycled view, and the holder
                // in the tag saves later lookups.
                view = View.inflate(context, R.layout.item_tikubuy_crazy_video, null);
                holder.tvName = (TextView) view.findViewById(R.id.tv_item_tiku_crazy_video);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tvName.setText(listEntity.get(i).getName());

            return view;
        }

        class ViewHolder {
            TextView tvName;
        }
    }
    //题目布局
    class TikuCrazy extends BaseAdapter{

        private List<TikuCrazyInfoE.EntityBean.DayExamInfoBean> listEntity;
        private Context context;

        /**
         * Same null handling as the video adapter: a null list means an empty grid.
         */
        public TikuCrazy(final List<TikuCrazyInfoE.EntityBean.DayExamInfoBean> entityS, Context context){
            if(entityS==null){
                return;
            }
            this.listEntity = entityS;
            this.context = context;
        }
        @Override
        public int getCount() {
            return listEntity==null?0:listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_tikubuy_crazy, null);
                holder.tvDate = (TextView) view.findViewById(R.id.tv_item_tikubuy_crazy_date);
                holder.iv_icon = (ImageView) view.findViewById(R.id.iv_item_tikubuy_crazy_icon);
                holder.iv_bg = (ImageView) view.findViewById(R.id.iv_item_tikubuy_crazy_bg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Type "0" marks a day not yet open: grey background, not-started icon, grey text and
            // no click listener set.
            if(listEntity.get(position).getType().equals("0")){//未开始
                holder.iv_bg.setImageResource(R.drawable.tk_itemcrazy_gray);
                holder.iv_icon.setImageResource(R.drawable.tk_nostart);
                holder.tvDate.setTextColor(0xff9E9E9E);
                // The cell shows only the last two characters of examdate.
                holder.tvDate.setText(listEntity.get(position).getExamdate().substring(listEntity.get(position).getExamdate().length()-2));
            } else {//开始
                holder.iv_bg.setImageResource(R.drawable.tk_itemcarzy);

                // For an open day, uid "0" shows the to-do icon and any other value the done icon.
                if(listEntity.get(position).getUid().equals("0")){
                    holder.iv_icon.setImageResource(R.drawable.tk_todo);
                } else {
                    holder.iv_icon.setImageResource(R.drawable.tk_done);
                }
                holder.tvDate.setTextColor(0xff00AF6D);
                holder.tvDate.setText(listEntity.get(position).getExamdate().substring(listEntity.get(position).getExamdate().length()-2));

                // Opening a day starts the question screen with type 15, tikuType 3, the current
                // subject and the day's id parsed with Long.valueOf.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setClass(TikuCrazyA.this, TikuTiNoSaveA.class);
                        intent.putExtra("type",15);
                        intent.putExtra("tikuType",3);
                        intent.putExtra("subjectId", SPManager.getKemuId(TikuCrazyA.this));
                        intent.putExtra("id",Long.valueOf(listEntity.get(position).getId()));
                        intent.putExtra("title","疯狂刷题室");
                        startActivity(intent);
                    }
                });
            }

            return view;
        }

        class ViewHolder {
            TextView tvDate;
            ImageView iv_icon;
            ImageView iv_bg;
        }
    }

    /**
     * 方法说明: 解析两个年月字符串并做比较
     */
    public static int compare_date(String date1, String date2) {
        // Both strings are parsed as "yyyy-MM" and compared by time: 1 if date1 is later, -1 if
        // earlier, 0 if equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                ILog.d("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                ILog.d("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A parse failure is caught and also returns 0, so bad input reads as equal; neither arrow
        // check then refuses the step.
        return 0;
    }
}
