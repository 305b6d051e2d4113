/*
 * Shows the signed-in user's practice records for the chosen profession in a pull-to-refresh list,
 * ten at a time. A popup filters the list to unfinished (1), finished (2) or all (0). Each load
 * first checks for a network connection: with one, the page comes from the TKRECORD endpoint and
 * the whole list is then written into the local Record table; without one, the page is read from
 * that table. Tapping a row tests connectivity again, uploads a record not yet uploaded along with
 * its answers, and opens the answering or result screen chosen by its finish state and type. The
 * records list is shared with the adapter, and its size is the paging offset for both sources, so
 * every filter change or refresh clears it before reloading.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordDao;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.IsHasNetE;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TKRecordE;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报告
 */
public class TikuMyReportA extends BaseActivity implements XListView.IXListViewListener {

    private XListView xlist;
    /**
     * The same instance is handed to RecordAdpt, so adding or clearing rows here changes what the
     * list shows after notifyDataSetChanged.
     */
    private List<Record> records;
    private RecordAdpt adpt;
    private RecordDao recordDao;
    /**
     * Recreated on every showMore call and kept in a field so the option click handlers can
     * dismiss it.
     */
    private PopupWindow popMore;
    /**
     * Parsed from the stored profession id and left at 0 when none is stored; the local query and
     * the rows built from network data both use it.
     */
    private long classid;
    private String userid;
    /**
     * Starts at 0, so the first load shows all records.
     */
    private int isF;// isFinishi :1未完成 2完成 0全部
    private TKFinishReE mMainEntity;
    /**
     * Set by finishToNet and read again in its response callback to rewrite the id and upload
     * flag.
     */
    private Record mRecord;
    private long mCode;
    /**
     * Type of the last clicked record, parsed from its type string; it picks the screen that
     * opens.
     */
    private int mType;
    /**
     * Checked when the click-time connectivity test fails: with network-loaded rows a toast is
     * shown, otherwise the row still opens.
     */
    private String mStr = "";//a 网络数据 b 本地数据

    /**
     * Builds the screen, resolves the user and profession, wires the 筛选 button and starts the
     * first load with the current filter.
     */
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.f_tikumore_record, "练习记录");
        tv_while_right.setText("筛选");
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore();
            }
        });

        userid = SPManager.getUId(this);
        String tkProfessionId = SPManager.getTKProfessionId(this);
        // Without a selected profession the screen shows a toast and closes; finish() does not
        // leave this method, so the setup below still runs.
        if (!TextUtils.isEmpty(tkProfessionId)){
            classid = Long.valueOf(tkProfessionId);
        }else {
            ToastUtil.show(this,"您未选择专业",1);
            finish();
        }

        xlist = (XListView) findViewById(R.id.listview_tikumore_record);
        recordDao = DaoManager.getInstance().getSession().getRecordDao();
        records = new ArrayList<>();
        adpt = new RecordAdpt(records, this);
        xlist.setAdapter(adpt);
        // Both pull gestures reach onRefresh and onLoadMore once addOnClick registers this
        // activity as the listener.
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(true);

        getData(isF);
    }

    /**
     * Dims the activity to 60% opacity and drops a popup with three filter choices below the 筛选
     * button; dismissing it restores full opacity. Each choice clears the list, stores its filter
     * code in isF, reloads and closes the popup.
     */
    private void showMore() {
        WindowManager.LayoutParams attributes = TikuMyReportA.this.getWindow().getAttributes();
        attributes.alpha = 0.6f;
        TikuMyReportA.this.getWindow().setAttributes(attributes);
        View view = View.inflate(TikuMyReportA.this, R.layout.pop_tiku_myreport_right, null);
        TextView nodo = (TextView) view.findViewById(R.id.tv_pop_tiku_myreport_nodo);
        nodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first makes records.size() zero, so the reload starts at offset 0
                // instead of appending after rows of the old filter.
                records.clear();
                adpt.notifyDataSetChanged();
                isF = 1;
                getData(isF);
                popMore.dismiss();
            }
        });
        TextView finish = (TextView) view.findViewById(R.id.tv_pop_tiku_myreport_finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                records.clear();
                adpt.notifyDataSetChanged();
                isF = 2;
                getData(isF);
                popMore.dismiss();
            }
        });
        TextView all = (TextView) view.findViewById(R.id.tv_pop_tiku_myreport_all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                records.clear();
                adpt.notifyDataSetChanged();
                isF = 0;
                getData(isF);
                popMore.dismiss();
            }
        });
        // All options are reset to grey, then the one matching the current isF turns green, so
        // reopening the popup marks the active filter.
        all.setTextColor(0xff666666);
        finish.setTextColor(0xff666666);
        nodo.setTextColor(0xff666666);
        switch (isF){
            case 0:
                all.setTextColor(0xff00af6c);
                break;
            case 1:
                nodo.setTextColor(0xff00af6c);
                break;
            case 2:
                finish.setTextColor(0xff00af6c);
                break;
        }
        popMore = new PopupWindow(TikuMyReportA.this);
        popMore.setContentView(view);
        popMore.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMore.setOutsideTouchable(true);
        popMore.setFocusable(true);
        popMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = TikuMyReportA.this.getWindow().getAttributes();

                params.alpha = 1f;
                TikuMyReportA.this.getWindow().setAttributes(params);

            }
        });
        // An empty background drawable lets the popup react to outside touches and dismiss; older
        // platform versions need a background for that.
        popMore.setBackgroundDrawable(new BitmapDrawable());
        popMore.showAsDropDown(tv_while_right, 0, 0);
    }

    /**
     * Picks the data source for each load: the availability check calls back with hasnet, which
     * sends the same filter to either the network or the SQLite loader.
     */
    public void getData(int isF) {
        final int finalIsF = isF;
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean hasnet, long reTime) {
                ILog.d(hasnet + "--" + reTime);
                if (hasnet) {
                    getDataFromNet(finalIsF);
                } else {
                    getDataFromSQLite(finalIsF);
                }
            }
        });
    }

    /**
     * Appends the next ten stored records of this user and profession, newest Ctime first,
     * skipping as many rows as the list already holds. Filter 0 adds no Is_finish condition, while
     * 1 or 2 must match Is_finish. For example, with 20 rows shown, offset 20 and limit 10 fetch
     * rows 21 to 30.
     */
    public void getDataFromSQLite(int isF) {
        // Marks the list as locally loaded for the offline click fallback.
        mStr="b";
        if (isF==0){
            records.addAll(
                    recordDao.queryBuilder()
                            .orderDesc(RecordDao.Properties.Ctime)               //按时间降序
                            .where(RecordDao.Properties.User_id.eq(userid), RecordDao.Properties.Classid.eq(classid))
                            .offset(records.size())
                            .limit(10)
                            .list()
            );
        }else{
            records.addAll(
                    recordDao.queryBuilder()
                            .orderDesc(RecordDao.Properties.Ctime)               //按时间降序
                            .where(RecordDao.Properties.User_id.eq(userid), RecordDao.Properties.Classid.eq(classid),RecordDao.Properties.Is_finish.eq(isF))
                            .offset(records.size())
                            .limit(10)
                            .list()
            );
        }

        // Ends whichever pull gesture started the load, even when the query returned nothing.
        xlist.stopRefresh();
        xlist.stopLoadMore();
        adpt.notifyDataSetChanged();
    }

    /**
     * Requests the next ten records from TKRECORD, passing the filter as complete. page is
     * records.size(), the number of rows already shown, so with 20 rows loaded it sends page=20.
     */
    public void getDataFromNet(int isF) {
        RequestParams params = new RequestParams();
        params.put("num", 10);
        params.put("page", records.size());
        params.put("uid", SPManager.getUserId(this));
        params.put("complete",isF);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKRECORD, params).call(new EntityHttpResponseHandler(this, true, xlist) {
            @Override
            public void callBack(String data) {
                // Set only on a successful response, so a failed request keeps the previous source
                // mark.
                mStr="a";
                TKRecordE entity = JSON.parseObject(data, TKRecordE.class);

                // A null entity list adds nothing, but the list is still refreshed and saved.
                if (entity.getEntity() != null)
                    for (int i = 0; i < entity.getEntity().size(); i++) {
                        // Each server entry becomes a Record: ids and section ids are parsed to
                        // long, and examination_time is multiplied by 1000 (1500 becomes 1500000)
                        // before it becomes the creation time. The local userid and classid attach
                        // the row to this user and profession so the offline query finds it.
                        records.add(new Record(Long.valueOf(entity.getEntity().get(i).getId()), entity.getEntity().get(i).getExercise_name(),
                                Long.valueOf(entity.getEntity().get(i).getSectionid()), userid, entity.getEntity().get(i).getExamination_time() * 1000L,
                                entity.getEntity().get(i).getSubjectid(), classid, entity.getEntity().get(i).getCost_time(), 1, entity.getEntity().get(i).getType(),
                                entity.getEntity().get(i).getIs_complete()));
                    }
                adpt.notifyDataSetChanged();
                // The background thread saves a snapshot of the whole list, not just the new page,
                // so later clears or appends on the UI thread cannot change what it writes; rows
                // with an existing key are overwritten.
                final List<Record> toSave = new ArrayList<>(records);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        recordDao.insertOrReplaceInTx(toSave);

                    }
                }.start();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);

            }
        }).get();
    }

    /**
     * Uploads one record and its answers to TKFINISH unless is_up is already 1; with is_up 2 the
     * existing id is also sent as _id.
     */
    public void finishToNet(int position) {
        mRecord = records.get(position);
        if (mRecord.getIs_up() == 1) {
            return;
        }
        RequestParams params;
        List<ArrayTiE> questionRecords = new ArrayList<>();
        List<RecordTi> record_tis = mRecord.getRecord_tis();
        // Each RecordTi becomes an ArrayTiE of question id, user answer and correct key,
        // serialized below as the JSON array in qrr.
        for (int j = 0; j < record_tis.size(); j++) {
            questionRecords.add(new ArrayTiE(record_tis.get(j).getTi_id(), record_tis.get(j).getUser_key(), record_tis.get(j).getTi_key()));
        }
        params = new RequestParams();
        params.put("type", 1);
        params.put("is_complete", mRecord.getIs_finish());
        // dotime is multiplied by 1000 and cast to int before formatting; for example, 75 becomes
        // 75000.
        params.put("timeer", FormatUtils.allms2HMS((int) (mRecord.getDotime() * 1000L)));
        // subjectid carries the record's point_id.
        params.put("subjectid", mRecord.getPoint_id());
        params.put("from", 1);
        if (mRecord.getIs_up() == 2) {
            params.put("_id", mRecord.getId());
        }
        params.put("qrr", JSON.toJSON(questionRecords).toString());

        ILog.d(mRecord.toString()+"*------*"+questionRecords.size());
        // 没有做题记录的练习直接从本地删除
        if (questionRecords.size() == 0) {
            recordDao.delete(mRecord);
            return;
        }

        HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                // When the entity is not null, the task endpoints are notified first, then the
                // record is stored as uploaded.
                mMainEntity = JSON.parseObject(data,TKFinishReE.class);
                ILog.d("*------*data" + data);
                if (mMainEntity.getEntity() != null) {
                    initData();
                    initDatass();
                    // A code other than 1 becomes the record's new id: the row under the old key
                    // is deleted and re-inserted below under the code. With code 1 the id is kept.
                    if (mMainEntity.getEntity().getCode() != 1) {
                        ILog.d("1111111111111");
                        recordDao.deleteByKey(mRecord.getId());
                        mRecord.setId(mMainEntity.getEntity().getCode());
                    }
                    mRecord.setIs_up(1);
                    List<RecordTi> record_tis = mRecord.getRecord_tis();
                    // Inserted after the id change and after is_up is set to 1, so the table holds
                    // the uploaded state under the final key.
                    recordDao.insertOrReplace(mRecord);
                    // Every answer row is relinked to the record's id so it stays attached to
                    // the rewritten record.
                    for (int i = 0; i < record_tis.size(); i++) {
                        record_tis.get(i).setRecord_id(mRecord.getId());
                    }
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(record_tis);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }
        }).post();
    }

    /**
     * Sends two POSTs with the user id to TASKEXEC, for task ids 5 and 11, sharing one params
     * object; each reply is parsed into a TaskExecBean.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean entity = JSON.parseObject(data, TaskExecBean.class);
                if (entity.isSuccess()) {

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }

        }).post();
        HH.init(Address.TASKEXEC + "&task_id=11", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean entity = JSON.parseObject(data, TaskExecBean.class);
                if (entity.isSuccess()) {

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }

        }).post();
    }

    /**
     * Follows the same pattern as initData against TASKLIST, for task ids 3 and 7.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean entity = JSON.parseObject(data, TaskExecBean.class);
                if (entity.isSuccess()) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }

        }).post();
        HH.init(Address.TASKLIST + "&task_id=7", params).call(new EntityHttpResponseHandler(this, false) {

            @Override
            public void callBack(String data) {
                TaskExecBean entity = JSON.parseObject(data, TaskExecBean.class);
                if (entity.isSuccess()) {

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }

        }).post();
    }

    @Override
    public void addOnClick() {
        xlist.setXListViewListener(this);

        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A click first probes NETTEST. A successful reply uploads the record and opens
                // it; a failed request opens it offline unless the list came from the network.
                HH.init(Address.NETTEST).call(new EntityHttpResponseHandler(TikuMyReportA.this) {
                    @Override
                    public void callBack(String data) {
                        ILog.d("==========326======="+data);
                        IsHasNetE e = JSONObject.parseObject(data, IsHasNetE.class);
                        if (e.isSuccess()){
                            // Every lookup uses position - 1, so list position 1 maps to the first
                            // record.
                            finishToNet(position-1);
                            mType = Integer.valueOf(records.get(position - 1).getType());
                            Intent intent=new Intent();
                            // Is_finish 1 means unfinished, so the record reopens for answering:
                            // TikuTiA for type 1 and TikuTiNoSaveA for any other type, with point
                            // id, title, record id and elapsed time; types 26, 4 and 5 also get
                            // isAdd=false.
                            if (records.get(position-1).getIs_finish()==1){
                                if (mType==1){
                                    intent.setClass(TikuMyReportA.this, TikuTiA.class);
                                }else{
                                    intent.setClass(TikuMyReportA.this,TikuTiNoSaveA.class);
                                }
                                if (mType==26||mType==4||mType==5){
                                    intent.putExtra("isAdd",false);
                                }
                                intent.putExtra("id",records.get(position-1).getPoint_id());
                                intent.putExtra("type",mType);
                                intent.putExtra("title",records.get(position-1).getName());
                                intent.putExtra("recordid",records.get(position-1).getId());
                                intent.putExtra("dotime",records.get(position-1).getDotime());
                                startActivity(intent);

                            }else{
                                // Finished records open a result screen: TikuManyFinishA for type
                                // 26 and TikuFinishA otherwise.
                                if (mType==26){
                                    intent.setClass(TikuMyReportA.this,TikuManyFinishA.class);
                                }else{
                                    intent.setClass(TikuMyReportA.this,TikuFinishA.class);
                                }
                                // The row's id is passed as the record id; a completed upload
                                // has already rewritten it to the server id.
                                intent.putExtra("recordid",records.get(position - 1).getId());

                                intent.putExtra("type",mType);
                                startActivity(intent);
                            }
                        }

                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                        super.onFailure(statusCode, headers, responseString, error);
                        // With network-loaded rows the failure is only reported; locally loaded
                        // rows open as in the success path but without the upload.
                        if (mStr.equals("a")){
                            ToastUtil.show(TikuMyReportA.this,"网络连接失败",2);
                        }else{
                            mType = Integer.valueOf(records.get(position - 1).getType());
                            Intent intent=new Intent();
                            if (records.get(position-1).getIs_finish()==1){
                                if (mType==1){
                                    intent.setClass(TikuMyReportA.this, TikuTiA.class);
                                }else{
                                    intent.setClass(TikuMyReportA.this,TikuTiNoSaveA.class);
                                }
                                if (mType==26||mType==4||mType==5){
                                    intent.putExtra("isAdd",false);
                                }
                                intent.putExtra("id",records.get(position-1).getPoint_id());
                                intent.putExtra("type",mType);
                                intent.putExtra("title",records.get(position-1).getName());
                                intent.putExtra("recordid",records.get(position-1).getId());
                                intent.putExtra("dotime",records.get(position-1).getDotime());
                                startActivity(intent);

                            }else {
                                if (mType==26){
                                    intent.setClass(TikuMyReportA.this, TikuManyFinishA.class);
                                }else{
                                    intent.setClass(TikuMyReportA.this, TikuFinishA.class);
                                }
                                intent.putExtra("recordid",records.get(position - 1).getId());
                                intent.putExtra("type",mType);
                                startActivity(intent);
                            }
                        }
                    }
                }).get();
            }
        });
    }

    /**
     * Clears the list so the reload starts at offset 0 with the current filter.
     */
    @Override
    public void onRefresh() {
        records.clear();
        adpt.notifyDataSetChanged();
        getData(isF);
    }

    /**
     * Appends the next page without clearing; records.size() supplies the offset.
     */
    @Override
    public void onLoadMore() {
        getData(isF);

    }


    /**
     * Renders each record as its name plus a line with creation time and status; it holds the
     * activity's own list, so changes there show after notifyDataSetChanged.
     */
    class RecordAdpt extends BaseAdapter {
        List<Record> records;
        Context context;

        public RecordAdpt(List<Record> records, Context context) {
            this.records = records;
            this.context = context;
        }

        @Override
        public int getCount() {

            if (records == null) {
                return 0;
            }
            return records.size();
        }

        /**
         * The click handler reads records directly, so getItem and getItemId are not relied on.
         */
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
            VH vh;
            // Views are reused through the VH tag, so findViewById runs only when a row is first
            // inflated.
            if (convertView == null) {
                vh = new VH();
                convertView = View.inflate(context, R.layout.item_tikumore_record, null);
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_itemtikumore_name);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_itemtikumore_time);
                convertView.setTag(vh);
            } else {
                vh = (VH) convertView.getTag();
            }
            // Ctime is formatted as yyyy.MM.dd HH:mm:ss; network rows received it from
            // examination_time × 1000.
            String date_0 = FormatUtils.getDate_0(records.get(position).getCtime(), "yyyy.MM.dd HH:mm:ss");
            String IS;
            // Only Is_finish 1 shows 未完成; 2 or any other value shows 已完成.
            if (records.get(position).getIs_finish()==1){
                IS="未完成";
            }else{
                IS="已完成";
            }

            vh.tv_name.setText(records.get(position).getName());
            vh.tv_time.setText(date_0+"  "+IS);
            return convertView;
        }

        class VH {
            TextView tv_name;
            TextView tv_time;
        }
    }
}
