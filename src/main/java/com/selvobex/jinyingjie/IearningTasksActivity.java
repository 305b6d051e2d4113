/*
 * Shows the learning tasks of one class grouped by month, with a header text that follows the
 * scroll position and a bottom dialog for jumping to a month. The class id and title come from the
 * launching intent, and each resume clears the month list and reloads it from the server. The same
 * list object is read by the activity, the month list adapter and the dialog's grid adapter, so
 * refilling it and notifying updates every view. Tapping the header opens the dialog; picking a
 * grid cell records a target index from the server data, and the confirm button scrolls the month
 * list there.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.DateDetailsAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.IearningTasksBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IearningTasksActivity extends BaseActivity {
    private TextView livedetails_title;// 标题
    private ImageView livedetails_back;// 返回上一页
    /**
     * Pull-to-refresh and load-more are both switched off in initView, so it behaves as a plain
     * list whose data is loaded once per resume.
     */
    private XListView taska_monthlist;//日期详情
    /** 初始化月份 */
    private TextView taska_month;
    private LinearLayout taska_null;//是否有数据判断
    private LinearLayout taskadata;//日期

    private String id;
    private String title;
    /**
     * Month groups from the server; cleared in onResume, refilled in initData, and passed by
     * reference to both adapters.
     */
    private List<IearningTasksBean.EntityBean.ListBeanX> list;
    private MonthListAdapter monthListAdapter;

    private Dialog dialog;
    private NoScrollGridView noScrollGridView;// 直播上课月份
    private DateAdapterA dateAdapterA;
    /**
     * Initial highlight handed to the grid adapter; -1 matches no cell, so nothing is highlighted
     * until the user taps one. The adapter keeps its own copy after construction.
     */
    private int selectorPosition = -1;
    /**
     * Row index taken from the chosen month's is_index field; the confirm button scrolls to this
     * value plus one.
     */
    private int LocationPosition = 0;

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.learningtaska_activity);
        taska_null = (LinearLayout) findViewById(R.id.taska_null);
        taskadata = (LinearLayout) findViewById(R.id.taskadata);
        livedetails_back = (ImageView) findViewById(R.id.livedetails_back);
        livedetails_title = (TextView) findViewById(R.id.livedetails_title);
        livedetails_title.setText(title);
        taska_month = (TextView) findViewById(R.id.taska_month);
        taska_monthlist = (XListView) findViewById(R.id.taska_monthlist);
        taska_monthlist.setPullRefreshEnable(false);
        taska_monthlist.setPullLoadEnable(false);
        list = new ArrayList<>();
        // The dialog and its grid view are built here in initView, before any click reaches
        // onClick, which uses dialog and noScrollGridView.
        myDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the shared list and notifies existing adapters before the reload, so old rows
        // are not shown alongside the new response.
        list.clear();
        if (monthListAdapter != null) {
            monthListAdapter.notifyDataSetChanged();
        }
        if (dateAdapterA != null) {
            dateAdapterA.notifyDataSetChanged();
        }
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.HIGHENDCLASSLIST, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                IearningTasksBean taskListBean = JSON.parseObject(json, IearningTasksBean.class);
                if (taskListBean.isSuccess()) {
                    if (taskListBean.getEntity() != null) {
                        // Appends rather than replaces, relying on onResume having cleared the
                        // list before this request.
                        list.addAll(taskListBean.getEntity().getList());
                        if (list.size() > 0) {
                            // Sets the header to the first month's date before any scroll event
                            // arrives.
                            taska_month.setText(list.get(0).getDate());
                        }
                    }

                    // The month adapter is created on the first successful response and reused
                    // afterwards.
                    if (monthListAdapter == null) {
                        monthListAdapter = new MonthListAdapter(IearningTasksActivity.this, list);
                        taska_monthlist.setAdapter(monthListAdapter);
                    } else {
                        monthListAdapter.notifyDataSetChanged();
                    }

                    if (list.size() > 0) {
                        taska_null.setVisibility(View.GONE);
                        taskadata.setVisibility(View.VISIBLE);
                    } else {
                        taska_null.setVisibility(View.VISIBLE);
                        taskadata.setVisibility(View.GONE);
                    }
                    /**
                     * 设置滑动时间
                     */
                    taska_monthlist.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                            // With two or more months the header shows the month at
                            // firstVisibleItem minus one, treating list position 0 as coming
                            // before the data: first visible position 3 shows list.get(2), while
                            // position 0 shows list.get(0). With a single month the header keeps
                            // the date set after loading.
                            if (list.size() > 1) {
                                if (firstVisibleItem > 0) {
                                    taska_month.setText(list.
                                            get(firstVisibleItem - 1).getDate());
                                } else {
                                    taska_month.setText(list.
                                            get(firstVisibleItem).getDate());
                                }
                            }

                        }
                    });
                } else {
                    // On an unsuccessful response the list keeps what it already holds; after a
                    // resume it was cleared, so this shows the empty placeholder.
                    if (list.size() > 0) {
                        taska_null.setVisibility(View.GONE);
                        taskadata.setVisibility(View.VISIBLE);
                    } else {
                        taska_null.setVisibility(View.VISIBLE);
                        taskadata.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String
                    responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Only the back arrow and the month header react to clicks here.
        ClickUtils.setClickListener(this, livedetails_back, taska_month);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.livedetails_back) {// 回退
            finish();

        } else if (id == R.id.taska_month) {
            // The grid adapter is created on the first header tap over the same list and reused
            // afterwards, so later taps only notify it.
            if (dateAdapterA == null) {
                dateAdapterA = new DateAdapterA(list, this, selectorPosition);
                noScrollGridView.setAdapter(dateAdapterA);
            } else {
                dateAdapterA.notifyDataSetChanged();
            }
            dialog.show();
        }
    }

    /**
     * dialog弹窗
     */
    private void myDialog() {
        // Window settings below place the dialog at the bottom of the screen at full width.
        dialog = new Dialog(this, R.style.loading_dialog);
        // 加载布局文件
        View view = View.inflate(this, R.layout.highendclass_dialog, null);
        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.gridView_month);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        ImageView close_dia = view.findViewById(R.id.close_dia);
        // 获取Dialog的窗口对象及参数
        Window win = this.dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);
        // Removes the decor view's padding so the full-width setting reaches the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽高设置要在setContentView之前,否则无效
        // 把Activity的布局设为对话框的内容
        win.setAttributes(params);
        dialog.setContentView(view);
        close_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only logs; the picked index and highlight are kept for the next time
                // the dialog opens.
                ILog.d("关闭dialog-------------");
            }
        });
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The scroll target comes from the tapped month's is_index value, not from the
                // grid position; the highlight below uses the grid position.
                LocationPosition = list.get(position).getIs_index();
                ILog.err("LocationPosition==" + LocationPosition);
                dateAdapterA.changeState(position);
            }


        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notify and scroll are posted to the list view's queue and run after this
                // click handler returns. They use the same one-position offset as the header:
                // is_index 4 selects list position 5.
                taska_monthlist.post(new Runnable() {
                    @Override
                    public void run() {
                        monthListAdapter.notifyDataSetChanged();
                        taska_monthlist.setSelection(LocationPosition + 1);
                    }
                });
                dialog.dismiss();
            }
        });


    }


    /**
     * 直播课详情时间适配器
     */
    class DateAdapterA extends BaseAdapter {
        /**
         * Grid of selectable months shown in the dialog; it reads the activity's list by
         * reference, so its count follows the activity's clears and reloads.
         */
        private List<IearningTasksBean.EntityBean.ListBeanX> list;
        private Context context;
        private int selectorPosition;

        public DateAdapterA(List<IearningTasksBean.EntityBean.ListBeanX> list, Context context,
                            int selectorPosition) {
            this.list = list;
            this.context = context;
            this.selectorPosition = selectorPosition;
        }

        /**
         * Moves the highlight to one cell and redraws the grid, so only the last tapped cell is
         * highlighted; tapping 2 after 0 recolors both.
         */
        public void changeState(int pos) {
            selectorPosition = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads the list by position directly and does not go through this method or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View convertView3 = convertView;
            // Holder pattern: inflate and cache the child views only when no recycled cell is
            // offered.
            if (convertView3 == null) {
                holder = new ViewHolder();
                convertView3 = View.inflate(context, R.layout.livelistfilt_adapter, null);
                holder.live_linlayout = (LinearLayout) convertView3.findViewById(R.id.live_linlayout);
                holder.text_name =  convertView3.findViewById(R.id.text_name);
                convertView3.setTag(holder);
            } else {
                holder = (ViewHolder) convertView3.getTag();
            }
            // Cells show each month's time field, while the header and month rows show its date
            // field.
            holder.text_name.setText(list.get(position).getTime());
            // Recycled cells are recolored on every bind, so both branches set background and text
            // color.
            if (selectorPosition == position) {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor008);
                holder.text_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor007);
                holder.text_name.setTextColor(Color.parseColor("#FF333333"));
            }
            return convertView3;
        }

        class ViewHolder {
            LinearLayout live_linlayout;
            TextView text_name;
        }
    }

    /**
     * 学习任务列表
     */
    class MonthListAdapter extends BaseAdapter {
        /**
         * Adapter for the main list: one row per month with its date and a nested non-scrolling
         * list of that month's entries.
         */
        private Context context;
        private List<IearningTasksBean.EntityBean.ListBeanX> list;

        public MonthListAdapter(Context context, List<IearningTasksBean.EntityBean.ListBeanX> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View convertView2 = convertView;
            if (convertView2 == null) {
                holder = new ViewHolder();
                convertView2 = View.inflate(this.context, R.layout.monthlist_adapter, null);
                holder.text_momth = (TextView) convertView2.findViewById(R.id.text_momth);
                holder.date_list = (NoScrollListView) convertView2.findViewById(R.id.date_list);
                convertView2.setTag(holder);
            } else {
                holder = (ViewHolder) convertView2.getTag();
            }
            holder.text_momth.setText(list.get(position).getDate());
            List<IearningTasksBean.EntityBean.ListBeanX.ListBean> list1 = list.get(position).getList();
            // A new detail adapter is built on every bind, recycled rows included, so the nested
            // list always matches the month at this position; the activity itself is also passed
            // in.
            DateDetailsAdapter dateDetailsAdapter = new DateDetailsAdapter(list1, context, IearningTasksActivity.this);
            holder.date_list.setAdapter(dateDetailsAdapter);
            return convertView2;
        }

        class ViewHolder {
            TextView text_momth;
            /** 直播月份对应的日期详情 */
            NoScrollListView date_list;
        }
    }

}
