/*
 * Lists the user's practice records ten rows at a time from the Address.TKRECORD endpoint, and
 * opens a matching screen when a row is tapped. initView sets up the list and starts the first
 * load. getData checks connectivity, then getDataFromNet sends a GET whose offset is the current
 * size of arr and appends the rows it gets back. The activity and RecordAdpt share that one list,
 * so every reload (a filter choice or a pull refresh) clears it first. The filter popup stores its
 * choice in isF, which is both the complete parameter and the row highlighted the next time the
 * popup opens.
 */
package com.selvobex.tiku.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKPracticeRecordBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 练习记录
 */
public class TiKuPracticeRecord extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Rebuilt on every showMore call; each filter row's handler dismisses it after starting a
     * reload.
     */
    private PopupWindow popMore;
    /**
     * Current filter: 0 for the all row, 1 for the nodo row, 2 for the finish row. It is sent as
     * the complete parameter and picks which popup row is coloured green.
     */
    private int isF = 0;
    private XListView xlist;
    private RecordAdpt adpt;
    /**
     * Backing list for both the activity and RecordAdpt. It only grows between clears, and its
     * size is the offset sent with the next request.
     */
    private List<TKPracticeRecordBean.EntityBean> arr;

    /**
     * Values of the most recently tapped row, read by the click handler to choose the target
     * screen.
     */
    private String mType;
    private String mIs_complete;
    private String mSource;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.f_tikumore_record, "练习记录");
        tv_while_right.setText("筛选");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMore();
            }
        });

        arr = new ArrayList<>();
        xlist = (XListView) findViewById(R.id.listview_tikumore_record);
        // The first load uses isF's initial value 0, the all filter.
        getData(isF);
    }

    /**
     * 右上角筛选按钮弹框
     */
    private void showMore() {
        // Dims the activity window while the popup is shown; the dismiss listener below sets alpha
        // back to 1.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 当弹出Popupwindow时，背景变半透明
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        View view = View.inflate(this, R.layout.pop_tiku_myreport_right, null);

        TextView textView = (TextView) view.findViewById(R.id.tv_pop_tiku_myreport_nodo);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing before the request matters because getDataFromNet sends arr.size() as
                // page. An empty list restarts from offset 0 instead of appending the new filter's
                // rows after the old ones. adpt can still be null here if the first load has not
                // returned.
                arr.clear();
                if (adpt != null) {
                    adpt.notifyDataSetChanged();
                }
                isF = 1;
                getData(isF);
                popMore.dismiss();
            }
        });

        TextView textView2 = (TextView) view.findViewById(R.id.tv_pop_tiku_myreport_finish);
        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same reset as the nodo row, but selects filter 2.
                arr.clear();
                if (adpt != null) {
                    adpt.notifyDataSetChanged();
                }
                isF = 2;
                getData(isF);
                popMore.dismiss();
            }
        });

        TextView textView3 = (TextView) view.findViewById(R.id.tv_pop_tiku_myreport_all);
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same reset again, returning to filter 0.
                arr.clear();
                if (adpt != null) {
                    adpt.notifyDataSetChanged();
                }
                isF = 0;
                getData(isF);
                popMore.dismiss();
            }
        });
        // All three rows are set to grey, then the one matching isF is coloured green; a value
        // outside 0 to 2 would leave every row grey.
        textView3.setTextColor(0xff666666);
        textView2.setTextColor(0xff666666);
        textView.setTextColor(0xff666666);
        if (isF == 0) {
            textView3.setTextColor(0xff00af6c);
        } else if (isF == 1) {
            textView.setTextColor(0xff00af6c);
        } else if (isF == 2) {
            textView2.setTextColor(0xff00af6c);
        }

        popMore = new PopupWindow(this);
        popMore.setContentView(view);
        popMore.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popMore.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(true);
        popMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // 关闭Popupwindow时，恢复背景不透明
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // An empty background drawable is set so the outside-touchable, focusable popup closes on
        // a tap outside it.
        popMore.setBackgroundDrawable(new BitmapDrawable());
        // Anchored directly below the filter button, with no offset.
        popMore.showAsDropDown(tv_while_right, 0, 0);
    }


    /**
     * 获取网络数据
     */
    public void getData(final int complete) {
        // Connectivity is checked before every load. With no network the activity shows a toast
        // and closes, rather than showing an empty list.
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean b, long l) {
                ILog.d(b + "--" + l);
                if (b) {
                    getDataFromNet(complete);
                } else {
                    ToastUtil.show(TiKuPracticeRecord.this, "检查网络连接", 2);
                    finish();
                }
            }
        });
    }

    public void getDataFromNet(int complete) {
        RequestParams params = new RequestParams();
        params.put("num", 10);
        // page carries the number of rows already held, not a page index: after two loads of 10
        // rows it is 20, and after a clear it is 0.
        params.put("page", arr.size());
        params.put("uid", SPManager.getUserId(this));
        params.put("complete", complete);
        params.put("professionid", SPManager.getTKProfessionId(this));
        params.put("is_skill", 1);
        HH.init(Address.TKRECORD, params)
                .call(new EntityHttpResponseHandler(this, true, xlist) {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String result) {
                        // Either success flag counts as success. Otherwise the server's message is
                        // shown and the screen closes.
                        TKPracticeRecordBean collectBean = JSON.parseObject(result, TKPracticeRecordBean.class);
                        if (collectBean.isSuccess() || collectBean.getSuccess().equals("true")) {
                            // Each response is appended to arr, and the adapter shows the same
                            // list, so a refresh or filter change must clear arr first or the
                            // old rows stay on screen.
                            arr.addAll(collectBean.getEntity());
                            // The adapter is created once, around the same list object, so later
                            // loads only need notifyDataSetChanged.
                            if (adpt == null) {
                                adpt = new RecordAdpt(arr, TiKuPracticeRecord.this);
                                xlist.setAdapter(adpt);
                            } else {
                                adpt.notifyDataSetChanged();
                            }
                            // Pull gestures are turned on only after a successful load.
                            xlist.setPullLoadEnable(true);
                            xlist.setPullRefreshEnable(true);
                        } else {
                            ToastUtil.show(TiKuPracticeRecord.this, collectBean.getMessage(), 2);
                            finish();
                        }
                    }
                }).get();
    }


    @Override
    public void addOnClick() {
        xlist.setXListViewListener(this);
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one more than the index in arr, so every lookup uses
                // position - 1; a tap at position 3 reads arr.get(2).
                mType = arr.get(position - 1).getType();

                mIs_complete = arr.get(position - 1).getIs_complete();

                mSource = arr.get(position - 1).getSource();

                Intent intent = new Intent();
                if (mType.equals("20")) {
                    //语音继续
                    if (mIs_complete.equals("1") && mSource.equals("1")) {
                        // Long.valueOf and Integer.parseInt throw NumberFormatException on
                        // non-numeric text, so id, sectionid and cost_time must arrive as digit
                        // strings.
                        intent.putExtra("recordid", Long.valueOf(arr.get(position - 1).getId()));
                        intent.putExtra("sectionid", Long.valueOf(arr.get(position - 1).getId()));
                        intent.putExtra("dotime", Long.valueOf(arr.get(position - 1).getCost_time()));
                        intent.putExtra("title", arr.get(position - 1).getExercise_name());
                        intent.setClass(TiKuPracticeRecord.this, TiKuVoiceContinueA.class);
                    }
                    //语音已完成
                    else if (mIs_complete.equals("2") && mSource.equals("1")) {
                        intent.putExtra("id", Integer.parseInt(arr.get(position - 1).getId()));
                        intent.setClass(TiKuPracticeRecord.this, TiKuPracticeFinishA.class);
                    }
                    //文字继续
                    else if (mIs_complete.equals("1") && mSource.equals("0")) {
                        intent.putExtra("title", arr.get(position - 1).getExercise_name());
                        intent.putExtra("id", Long.valueOf(arr.get(position - 1).getSectionid()));
                        intent.setClass(TiKuPracticeRecord.this, TiKuPracticeA.class);
                    }
                    //文字已完成
                    else if (mIs_complete.equals("2") && mSource.equals("0")) {
                        intent.putExtra("id", Integer.parseInt(arr.get(position - 1).getId()));
                        intent.putExtra("sectionid", Long.valueOf(arr.get(position - 1).getId()));
                        intent.setClass(TiKuPracticeRecord.this, TiKuPracticePresentation.class);
                    }
                }
                else if (mType.equals("21") || mType.equals("22")) {
                    //　继续
                    if (mIs_complete.equals("1")) {
                        intent.putExtra("title", arr.get(position - 1).getExercise_name());
                        intent.putExtra("recordid", Long.valueOf(arr.get(position - 1).getId()));
                        intent.putExtra("dotime", Long.valueOf(arr.get(position - 1).getCost_time()));
                        intent.setClass(TiKuPracticeRecord.this, TiKuPracticeContinueA.class);
                    }
                    // 已完成
                    else if (mIs_complete.equals("2")) {
                        intent.putExtra("recordid", Integer.parseInt(arr.get(position - 1).getId()));
                        intent.putExtra("type", Integer.parseInt(mType));
                        intent.setClass(TiKuPracticeRecord.this, TiKuAnalysisA.class);
                    }
                }
                // This runs after the branches and writes "type" again, so for the completed 21/22
                // case it replaces the identical value set above. If no branch matched, the intent
                // has no target class and nothing is started.
                intent.putExtra("type", Integer.parseInt(mType));
                if (intent.getComponent() == null) {
                    return;
                }
                startActivity(intent);

            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from offset 0 and keeps the current filter.
        arr.clear();
        adpt.notifyDataSetChanged();
        getData(isF);
    }

    @Override
    public void onLoadMore() {
        // Load more leaves arr intact, so the request offset equals the current row count and the
        // new rows are appended.
        getData(isF);
    }


    /**
     * Reads the activity's list object directly. getItem and getItemId return placeholders because
     * the click handler indexes arr itself.
     */
    class RecordAdpt extends BaseAdapter {

        private List<TKPracticeRecordBean.EntityBean> arr;


        Context context;

        public RecordAdpt(List<TKPracticeRecordBean.EntityBean> arr, Context context) {
            super();
            this.arr = arr;
            this.context = context;
        }

        @Override
        public int getCount() {
            return arr == null ? 0 : arr.size();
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
            // A row is inflated only when no recycled view is passed in. The VH stored in the tag
            // keeps its two TextViews, so a reused row skips findViewById.
            VH vh = null;
            if (convertView == null) {
                vh = new VH();
                convertView = View.inflate(context, R.layout.item_tikumore_record, null);
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_itemtikumore_name);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_itemtikumore_time);
                convertView.setTag(vh);
            } else {
                vh = (VH) convertView.getTag();
            }
            // The timestamp field is passed through formatData, which expects seconds.
            String date = formatData("yyyy-MM-dd HH:mm:ss", arr.get(position).getExamination_time());

            // Only is_complete "1" reads as unfinished; any other value, including "2", is shown
            // as finished.
            String des = arr.get(position).getIs_complete().equals("1") ? "未完成" : "已完成";

            vh.tv_name.setText(arr.get(position).getExercise_name());
            vh.tv_time.setText(date + "  " + des);
            return convertView;
        }

        class VH {
            TextView tv_name;
            TextView tv_time;
        }

        /**
         * timeStamp is in seconds and is multiplied by 1000 for Date, so 90 becomes 90000 ms.
         * SimpleDateFormat uses the device's default locale and time zone. Zero returns an empty
         * string, so the row shows only the two spaces and the status text.
         */
        public String formatData(String dataFormat, long timeStamp) {
            if (timeStamp == 0) {
                return "";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
            return sdf.format(new Date(timeStamp * 1000));
        }
    }
}
