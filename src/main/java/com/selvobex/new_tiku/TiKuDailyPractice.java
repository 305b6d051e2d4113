/*
 * Shows the daily practice sets for the stored subject and profession, grouped by month, in a list
 * whose header names the group at the top of the view. A bottom dialog grid lets the user jump to
 * a group. onResume clears the shared list and requests it again, so the screen reloads each time
 * it comes back. The month list and the date grid both wrap that same list instance. When the
 * intent's type is "2" a subject label is shown: tapping it fetches the subjects, stores the first
 * as the default, and opens a picker, and picking a subject stores it and reloads. A share button,
 * shown only when the response carries a mini program app id, sends a mini program card to a chat
 * session.
 */
package com.selvobex.new_tiku;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.selvobex.adapter.DailyPracticeAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.NewSubjectList;
import com.selvobex.entity.TiKuDailypracticeEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.WXUtils;
import com.selvobex.view.NoScrollGridView;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivity hooks initView, addOnClick and onClick build the views, register the clickable
 * views and dispatch their taps.
 */
public class TiKuDailyPractice extends BaseActivity {

    private ImageView tiku_daypractice_back, tiku_daypractice_share;
    private TextView daypractice_month;
    private XListView daypractice_monthlist;
    private MonthListAdapter monthListAdapter;
    /**
     * Month groups from the server. They are cleared before each reload and filled in initData's
     * callback. MonthListAdapter and DateAdapterA hold this same instance, so notifyDataSetChanged
     * is enough for them to see new data.
     */
    private List<TiKuDailypracticeEntity.EntityBean.ListBeanX> list;
    private Dialog dialog;
    private NoScrollGridView noScrollGridView;
    private DateAdapterA dateAdapterA;
    /**
     * Initial highlight handed to DateAdapterA. -1 matches no cell, so nothing is highlighted
     * until a tap. The adapter then keeps its own copy.
     */
    private int selectorPosition = -1;
    /**
     * is_index of the last tapped date group, used as the list scroll target.
     */
    private int LocationPosition = 0;
    private TextView tv_SelectSubject;

    /**
     * Subjects for the picker dialog, replaced on each subject fetch.
     */
    private List<NewSubjectList.EntityBean.SubjectBean> kemuList = new ArrayList<>();

    /**
     * Set only by a successful practice response; the share tap reads its app id and title.
     */
    private TiKuDailypracticeEntity.EntityBean.SmallProgramBean small_program;
    /**
     * Intent extras passed through to every DailyPracticeAdapter. subject_id is also overwritten
     * when a subject is picked.
     */
    private String new_subject_id,tiku_type,jj_type,subject_id,profession_id,type;

    @Override
    public void initView() {
        setContentView(R.layout.tiku_dailypractice);

        tiku_daypractice_back = findViewById(R.id.tiku_daypractice_back);
        tiku_daypractice_share = findViewById(R.id.tiku_daypractice_share);
        daypractice_month = findViewById(R.id.daypractice_month);
        daypractice_monthlist = findViewById(R.id.daypractice_monthlist);
        tv_SelectSubject = findViewById(R.id.tv_SelectSubject);
        // Both pull gestures are off, so the XListView acts as a plain list.
        daypractice_monthlist.setPullRefreshEnable(false);
        daypractice_monthlist.setPullLoadEnable(false);

        list = new ArrayList<>();

        new_subject_id = getIntent().getStringExtra("new_subject_id");
        tiku_type = getIntent().getStringExtra("tiku_type");
        jj_type =  getIntent().getStringExtra("jj_type");
        subject_id = getIntent().getStringExtra("subject_id");
        profession_id =  getIntent().getStringExtra("profession_id");
        type = getIntent().getStringExtra("type");

        // Must run before any tap on the month header, because that tap uses the dialog and grid
        // created here.
        myDialog();
        if ("2".equals(type)) {
            tv_SelectSubject.setVisibility(View.VISIBLE);
            // A stored subject id of 0 counts as no subject chosen yet. The subject list is then
            // fetched, its first entry stored, and the picker opened. initView does not load
            // practice data itself; onResume does.
            if (SPManager.getKemuId(TiKuDailyPractice.this)==0){
                initPopu();
            }
        } else {
            tv_SelectSubject.setVisibility(View.GONE);
        }

    }

    private void initData() {
        RequestParams params = new RequestParams();
        // The request uses the subject and profession stored in SPManager, not the intent extras.
        params.put("subject_id", SPManager.getKemuId(TiKuDailyPractice.this));
        params.put("profession_id", SPManager.getProfessionId(TiKuDailyPractice.this));

        HH.init(Address.DAILYPRACTICE, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String entity) {
                TiKuDailypracticeEntity dailypracticeEntity = JSON.parseObject(entity, TiKuDailypracticeEntity.class);
                Log.d("测试============", "callBack: " + dailypracticeEntity.toString());
                // Share is hidden first and shown again below only when the response carries a
                // non-empty app id.
                tiku_daypractice_share.setVisibility(View.GONE);
                if (dailypracticeEntity.isSuccess()) {
                    // Appends rather than replaces. Every caller clears the list first, as
                    // onResume and the subject pick do, or groups would appear twice.
                    list.addAll(dailypracticeEntity.getEntity().getList());
                    if (!list.isEmpty()) {
                        // The header starts on the first group's date. The scroll listener updates
                        // it afterwards.
                        daypractice_month.setText(list.get(0).getDate());
                    }
                    small_program = dailypracticeEntity.getEntity().getSmall_program();
                    // A null or empty app id leaves sharing hidden.
                    if (small_program.getAppId() != null && !small_program.getAppId().equals("")) {
                        tiku_daypractice_share.setVisibility(View.VISIBLE);
                    }
                    // The first successful load creates the adapter. Later loads only notify it,
                    // since it already holds this list.
                    if (monthListAdapter == null) {
                        monthListAdapter = new MonthListAdapter(TiKuDailyPractice.this, list);
                        daypractice_monthlist.setAdapter(monthListAdapter);
                    } else {
                        monthListAdapter.notifyDataSetChanged();

                    }
                }

                // Set again on every response, each time replacing the previous listener.
                daypractice_monthlist.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int state) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Subtracts one row, the same offset the subject picker removes with
                        // position - 1. For example, with row 3 at the top, the header shows list
                        // index 2's date, and at row 0 it shows index 0's. With one group or none,
                        // the header is left as set.
                        if (list.size() > 1) {
                            if (firstVisibleItem > 0) {
                                daypractice_month.setText(list.get(firstVisibleItem - 1).getDate());

                            } else {
                                daypractice_month.setText(list.get(firstVisibleItem).getDate());
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Log.d("测试============", "onFailure: ");
                // On failure the list stays cleared and sharing stays hidden.
                tiku_daypractice_share.setVisibility(View.GONE);
            }

        }).post();


    }

    /***
     * 科目选择 popupWindow
     */
    private void initPopu() {
        // Fetches the subject list with no parameters, passing this activity to the handler.
        HH.init(Address.NEWPROFESSIONSUBJECTLISTV2).call(new EntityHttpResponseHandler(TiKuDailyPractice.this) {
            @Override
            public void callBack(String entity) {
                NewSubjectList list = JSON.parseObject(entity, NewSubjectList.class);
                if (list.isSuccess()) {
                    List<NewSubjectList.EntityBean.SubjectBean> subject = list.getEntity().getSubject();
                    // Old entries are dropped so repeated taps do not stack subjects.
                    if (kemuList.size()>0){
                        kemuList.clear();
                    }
                    if (subject!=null){
                        kemuList.addAll(subject);
                    }
                    if (subject != null) {
                        // Until the user picks, the label shows the specialty name from SPManager
                        // rather than a subject name.
                        tv_SelectSubject.setText(SPManager.getSpecialtyName(TiKuDailyPractice.this));
                    }
                    if (!kemuList.isEmpty()) {
                        // The first subject becomes the stored default. Long.valueOf throws
                        // NumberFormatException if the id is not numeric.
                        SPManager.setKemuId(TiKuDailyPractice.this, Long.valueOf(kemuList.get(0).getSubjectid()));
                        SPManager.setTiKuKemu(TiKuDailyPractice.this, kemuList.get(0).getSubjectname());
                    }
                    // The picker opens whenever the request succeeds, even with an empty subject
                    // list.
                    showOpenWxPopupWindow();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();

    }

    @Override
    public void addOnClick() {
        // All four views route their taps to onClick below.
        ClickUtils.setClickListener(this, tiku_daypractice_share, tiku_daypractice_back, daypractice_month,tv_SelectSubject);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before initData keeps initData's addAll from duplicating groups. This path
        // covers the first load too.
        list.clear();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tiku_daypractice_back:
                finish();
                break;
            case R.id.tiku_daypractice_share:
                // Uses the app id and title from the most recent successful response.
                shareToMiniWX(small_program.getAppId(), small_program.getTitle());
                break;
            case R.id.daypractice_month:
                // The grid adapter is created on the first open over the shared list. Later opens
                // only refresh it, so it shows the groups from the latest load.
                if (dateAdapterA == null) {
                    dateAdapterA = new DateAdapterA(list, TiKuDailyPractice.this, selectorPosition);
                    noScrollGridView.setAdapter(dateAdapterA);
                } else {
                    dateAdapterA.notifyDataSetChanged();
                }
                dialog.show();
                break;
            case R.id.tv_SelectSubject:
                // Each tap fetches the subjects again, stores the first as default, and reopens
                // the picker.
                initPopu();
                break;
        }

    }

    /**
     * Builds a mini program card with a fixed path and a 200×200 thumbnail, then sends it to a
     * chat session.
     */
    public void shareToMiniWX(String appid, String title) {
        //初始化一个WXMiniProgramObject，填写xcx的原始id
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Web page used by clients that cannot open mini programs.
        miniProgramObj.webpageUrl = "http://www.edu-site.example"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = appid; // 小程序原始id
        // The query tells the mini program the user came from the app.
        miniProgramObj.path = "/pages/index/index?is_from=app";  //小程序页面路径;

        //初始化WXMediaMessage 对象，填写标题，描述
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "";

        //缩略图
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_wxshare);
        // The drawable is scaled to 200×200 before conversion to thumbnail bytes, and the
        // full-size bitmap is released once the copy exists.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, false);
        bmp.recycle();
        msg.thumbData = WXUtils.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //发送到会话

        //调用api接口，发送数据到微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.sendReq(req);
    }

    /****
     * 选择日期dialog
     */

    private void myDialog() {
        // A bottom sheet that is full width and as tall as its content, holding the date grid.
        dialog = new Dialog(this, R.style.loading_dialog);
        View inflate = View.inflate(this, R.layout.dailypractice_dialog, null);
        noScrollGridView = inflate.findViewById(R.id.gridView_month);
        TextView ok_tv = inflate.findViewById(R.id.ok_tv);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);

        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(inflate);


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tapped group's is_index, not the grid position, decides where the list
                // scrolls.
                LocationPosition = list.get(position).getIs_index();
                dateAdapterA.changeState(position);
                // Refresh and scroll are deferred to the list's queue. For example, is_index 4
                // leads to setSelection(5), the same one-row offset used by the header and the
                // subject picker.
                daypractice_monthlist.post(new Runnable() {
                    @Override
                    public void run() {
                        monthListAdapter.notifyDataSetChanged();
                        daypractice_monthlist.setSelection(LocationPosition + 1);
                    }
                });
                dialog.dismiss();
            }
        });

        // Closes the dialog without changing the selection.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 科目选择弹窗
     */
    private void showOpenWxPopupWindow() {
        // A new local dialog is built on every call and shadows the date dialog field.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_subject, null);

        final XListView listView =  contentView.findViewById(R.id.xlist);

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogStyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the date dialog, this one fills the full height.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        dialog.setContentView(contentView);

        // Back closes the picker, but a touch outside does not.
        dialog.setCancelable(true);
        //点击旁边不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        // A fresh adapter over kemuList is made each time the picker opens.
        KeMuAdapter keMuAdapter = new KeMuAdapter(this, kemuList);
        listView.setAdapter(keMuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // List positions are one ahead of kemuList: tapping position 1 picks kemuList[0].
                String subjectname = kemuList.get(position - 1).getSubjectname();
                tv_SelectSubject.setText(subjectname);
                subject_id = kemuList.get(position - 1).getSubjectid();
                // The picked subject is stored, the groups cleared, and initData reloads for the
                // new subject.
                SPManager.setKemuId(TiKuDailyPractice.this, Long.valueOf(kemuList.get(position - 1).getSubjectid()));
                SPManager.setTiKuKemu(TiKuDailyPractice.this, kemuList.get(position - 1).getSubjectname());
                list.clear();
                initData();
            }
        });
    }

    /**
     * 科目
     */
    class KeMuAdapter extends BaseAdapter {

        private Context context;
        private List<NewSubjectList.EntityBean.SubjectBean> entity;

        public KeMuAdapter(Context context, List<NewSubjectList.EntityBean.SubjectBean> entity) {
            super();
            this.context = context;
            this.entity = entity;
        }

        @Override
        public int getCount() {
            return entity.size();
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return placeholders; the click handlers read kemuList
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Inflated rows keep their holder in the view tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.kumu_adapters, null);
                holder.text = view.findViewById(R.id.kemu_text);
                holder.views = view.findViewById(R.id.views);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.text.setText(entity.get(position).getSubjectname());

            // The last row hides its divider. For example, with 3 subjects the row at position 2
            // has none.
            if (entity.size() - 1 == position) {
                holder.views.setVisibility(View.GONE);
            } else {
                holder.views.setVisibility(View.VISIBLE);
            }

            return view;
        }

        class ViewHolder {
            TextView text;
            View views;
        }

    }

    /**
     * 日期
     */
    class DateAdapterA extends BaseAdapter {
        private List<TiKuDailypracticeEntity.EntityBean.ListBeanX> list;
        private Context context;
        private int selectorPosition;

        public DateAdapterA(List<TiKuDailypracticeEntity.EntityBean.ListBeanX> list, Context context, int selectorPosition) {
            this.list = list;
            this.context = context;
            this.selectorPosition = selectorPosition;
        }

        /**
         * Stores the new highlight and redraws so only that cell shows the selected style.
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.livelistfilt_adapter, null);
                holder.live_linlayout = view.findViewById(R.id.live_linlayout);
                holder.text_name = view.findViewById(R.id.text_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.text_name.setText(list.get(position).getTime());
            // The selected cell gets the 008 background and white text; every other cell gets the
            // 007 background and dark grey text.
            if (selectorPosition == position) {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor008);
                holder.text_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.live_linlayout.setBackgroundResource(R.drawable.backtextcolor007);
                holder.text_name.setTextColor(Color.parseColor("#FF333333"));
            }
            return view;
        }

        class ViewHolder {
            LinearLayout live_linlayout;
            TextView text_name;
        }
    }

    /**
     * 月适配器
     */
    class MonthListAdapter extends BaseAdapter {
        private Context context;
        private List<TiKuDailypracticeEntity.EntityBean.ListBeanX> listBeanXList;

        public MonthListAdapter(Context context, List<TiKuDailypracticeEntity.EntityBean.ListBeanX> listBeanXList) {
            this.context = context;
            this.listBeanXList = listBeanXList;
        }

        @Override
        public int getCount() {
            // Counts the outer list while getView reads listBeanXList. Both are the same instance
            // here.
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
            ViewHolder holder = null;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.monthlist_adapter, null);
                holder.text_momth = view.findViewById(R.id.text_momth);
                holder.date_list = view.findViewById(R.id.date_list);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.text_momth.setText(listBeanXList.get(position).getDate());
            List<TiKuDailypracticeEntity.EntityBean.ListBeanX.ListBean> list = listBeanXList.get(position).getList();
            // A new DailyPracticeAdapter is built on each bind with the group's items and the
            // intent extras, so a recycled row always shows its current group.
            DailyPracticeAdapter dailyPracticeAdapter = new DailyPracticeAdapter(list, context, new_subject_id,tiku_type,jj_type,subject_id,profession_id);
            holder.date_list.setAdapter(dailyPracticeAdapter);
            return view;
        }

        class ViewHolder {
            TextView text_momth;
            NoScrollListView date_list;
        }
    }
}
