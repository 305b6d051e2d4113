/*
 * Background service that uploads the current user's locally stored practice data each time it is
 * started. Every start command runs two independent uploads. Record rows not yet marked as
 * uploaded are sent one at a time through finishToNet, and each success callback moves the chain
 * on to the next record. Pending ErrorTi rows are sent in one batch and deleted when the server
 * accepts them. The isUpRecord and isUpError flags note which side has finished, and whichever
 * callback completes last calls onDestroy. After each record the server accepts, four task
 * requests are also posted.
 */
package com.selvobex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.dao.DaoManager;
import com.selvobex.dao.ErrorTi;
import com.selvobex.dao.ErrorTiDao;
import com.selvobex.dao.Record;
import com.selvobex.dao.RecordDao;
import com.selvobex.dao.RecordTi;
import com.selvobex.entity.ArrayTiE;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.ErrorTiUpE;
import com.selvobex.entity.TKFinishReE;
import com.selvobex.entity.TaskExecBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ILog;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UpRecordS extends Service {
    private RecordDao recordDao;
    /**
     * finishToNet reads this list by position from inside asynchronous callbacks, so it holds the
     * result of the latest checkNoUpRecord query.
     */
    private List<Record> records;
    private ErrorTiDao errorTiDao;
    private List<ErrorTi> errorTis;
    /**
     * Completion flags for the two upload paths. The callback that sets one of them checks the
     * other, so onDestroy runs once both are true. isUpError is also set at once when there are no
     * pending errors.
     */
    private boolean isUpRecord;
    private boolean isUpError;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ILog.d("service*------*oncrete");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ILog.d("service*------*onStartCommand");
        // Both checks only start asynchronous requests, so they return before any upload has
        // completed.
        checkNoUpRecord();
        checkNoUpError();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ILog.d("service*------*onDestroy");
    }

    public void checkNoUpRecord() {
        // Each DAO is fetched the first time it is needed and reused on later start commands.
        if (recordDao == null) {
            recordDao = DaoManager.getInstance().getSession().getRecordDao();
        }
        // Selects the current user's records whose Is_up is anything other than 1. A successful
        // upload sets Is_up to 1, so those records drop out of this query.
        records = recordDao.queryBuilder().where(RecordDao.Properties.Is_up.notEq(1), RecordDao.Properties.User_id.eq(SPManager.getUId(this))).list();
        ILog.d(records.size() + "*------*record:" + records.toString());
        if (records != null && records.size() > 0) {
            // Starts the sequential chain at index 0.
            finishToNet(0);
        }
    }

    public void checkNoUpError() {
        if (errorTiDao == null) {
            errorTiDao = DaoManager.getInstance().getSession().getErrorTiDao();
        }
        // Only this user's error entries with Status 1 are uploaded.
        errorTis = errorTiDao.queryBuilder().where(ErrorTiDao.Properties.User_id.eq(SPManager.getUId(this)), ErrorTiDao.Properties.Status.eq(1)).list();
        // With nothing to send, the error side counts as finished at once, so the record side
        // alone decides when onDestroy is called.
        if (errorTis == null || errorTis.size() == 0) {
            ILog.d("*------*errorTis==0");
            isUpError = true;
        } else {
            List<ErrorTiUpE> list = new ArrayList<>();
            ILog.d(errorTis.size() + "*------*error:");
            // Each ErrorTi becomes one ErrorTiUpE with state "1", and the whole list goes out as a
            // single JSON array in the qrr parameter.
            for (int i = 0; i < errorTis.size(); i++) {
                ErrorTiUpE errorTiUpE = new ErrorTiUpE();
                errorTiUpE.setQuestionid(errorTis.get(i).getTi_id() + "");
                errorTiUpE.setQanswer(errorTis.get(i).getTi_key());
                errorTiUpE.setState("1");
                errorTiUpE.setUser_option(errorTis.get(i).getUser_key());
                list.add(errorTiUpE);
                ILog.d(errorTiUpE.getUser_option() + "*------*" + errorTiUpE.getQanswer());
            }
            RequestParams params = new RequestParams();
            params.put("qrr", JSON.toJSON(list).toString());
            HH.init(Address.TKUPERROR, params).call(new EntityHttpResponseHandler(this) {
                @Override
                public void callBack(String data) {
                    BaseEntity baseEntity = JSON.parseObject(data, BaseEntity.class);
                    if (baseEntity.isSuccess()) {
                        // Removes the uploaded rows in one transaction, so they are not sent again
                        // on the next start.
                        errorTiDao.deleteInTx(errorTis);
                        isUpError = true;
                        // If the record chain has already finished, this is the last callback and
                        // it ends the service.
                        if (isUpRecord) {
                            UpRecordS.this.onDestroy();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                }
            }).post();
        }
    }

    /**
     * Uploads records[position] and, from its success callback, calls itself with position + 1
     * until the list runs out. Precondition: position must be a valid index into records, which
     * checkNoUpRecord fills.
     */
    public void finishToNet(final int position) {
        final Record record = records.get(position);
        List<ArrayTiE> qrr = new ArrayList<>();
        List<RecordTi> record_tis = record.getRecord_tis();
        for (int i = 0; i < record_tis.size(); i++) {
            qrr.add(new ArrayTiE(record_tis.get(i).getTi_id(), record_tis.get(i).getUser_key(), record_tis.get(i).getTi_key()));
        }
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("is_complete", record.getIs_finish());
        // Dotime is multiplied by 1000 and cast to int before FormatUtils.allms2HMS formats it.
        // For example, 75 becomes 75000.
        params.put("timeer", FormatUtils.allms2HMS((int)(record.getDotime()*1000L)));
        params.put("subjectid", record.getPoint_id());
        params.put("from", 1);
        // Only records with Is_up 2 send their local id as _id.
        if (record.getIs_up() == 2) {
            params.put("_id", record.getId());
        }
        params.put("qrr", JSON.toJSON(qrr).toString());
        ILog.d(record.toString() + "*------*" + qrr.size());
        // A record with no question entries is deleted locally, and no request is made for it.
        if (qrr.size() == 0) {
            recordDao.delete(record);
            return;
        }
        HH.init(Address.TKFINISH, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }

            @Override
            public void callBack(String data) {
                TKFinishReE finishReE = JSON.parseObject(data, TKFinishReE.class);
                ILog.d("*------*data" + data);
                // A null entity skips the local update below, but the chain still moves on.
                if (finishReE.getEntity() != null) {
                    // Posts four task requests after each record the server accepts.
                    initData();
                    initDatass();
                    // A returned code other than 1 becomes the record's new id; the row under the
                    // old id is deleted, and every RecordTi is re-pointed to the record's id.
                    if (finishReE.getEntity().getCode() != 1) {
                        recordDao.delete(record);
                        record.setId(finishReE.getEntity().getCode());
                    }
                    // Setting Is_up to 1 keeps this record out of the next checkNoUpRecord query.
                    record.setIs_up(1);
                    List<RecordTi> record_tis = record.getRecord_tis();
                    // Writes the record under its current id, which is the server's code whenever
                    // that code was not 1.
                    recordDao.insertOrReplace(record);
                    // The child RecordTi rows are re-pointed to the record's id and saved in one
                    // transaction. After an id change they would otherwise keep the old record_id.
                    for (int i = 0; i < record_tis.size(); i++) {
                        record_tis.get(i).setRecord_id(record.getId());
                    }
                    DaoManager.getInstance().getSession().getRecordTiDao().insertOrReplaceInTx(record_tis);
                    ILog.d("*------*" + finishReE.getEntity().getCode());
                }
                ILog.d("*------*" + recordDao.load(record.getId()));
                // Example: with three records, positions 0 and 1 each call the next position, and
                // position 2 sets isUpRecord.
                if (records.size() > position + 1) {
                    finishToNet(position + 1);
                } else {
                    isUpRecord = true;
                    if (isUpError) {
                        UpRecordS.this.onDestroy();
                    }
                }
            }

        }).post();
    }

    /**
     * Posts user_id to TASKEXEC twice, once with task_id=5 and once with task_id=11 appended to
     * the URL. Both requests share one params object.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(UpRecordS.this));
        HH.init(Address.TASKEXEC + "&task_id=5", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();
        HH.init(Address.TASKEXEC + "&task_id=11", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();


    }

    /**
     * Follows the same pattern against TASKLIST, with task ids 3 and 7.
     */
    private void initDatass() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(UpRecordS.this));
        HH.init(Address.TASKLIST + "&task_id=3", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();
        HH.init(Address.TASKLIST + "&task_id=7", params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String data) {
                TaskExecBean bean = JSON.parseObject(data, TaskExecBean.class);
                bean.isSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);

            }
        }).post();

    }
}
