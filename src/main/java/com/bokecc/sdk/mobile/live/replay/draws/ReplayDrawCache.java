/*
 * Holds one process-wide cache that writes replay draw records into the draws table built by
 * DrawDbHelper. getInstance hands out a lazily created singleton. Each save call opens the
 * writable database, inserts a row and closes it again, so no connection stays open between saves.
 */
package com.bokecc.sdk.mobile.live.replay.draws;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

public class ReplayDrawCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DrawDbHelper dbHelper;
    
    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates INSTANCE
     * exactly once without explicit locking.
     */
    private static class SingletonHolder {  
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ReplayDrawCache INSTANCE = new ReplayDrawCache();  
    }  
    
    public static ReplayDrawCache getInstance() {  
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 254, new Class[0],
                ReplayDrawCache.class);
        if (result.isSupported) {
            return (ReplayDrawCache) result.result;
        }
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * DWLiveEngine must already hold a context here, since the helper is built once and kept for
     * the singleton's lifetime.
     */
    private ReplayDrawCache() {
        dbHelper = new DrawDbHelper(DWLiveEngine.getInstance().getContext());
    }
    
    /**
     * Synchronized so concurrent saves do not close the database under one another; null and
     * non-ReplayDrawData models are ignored, and an exception inside the try block is only
     * printed, not rethrown.
     */
    public synchronized<T> void save(T model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 255, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if(model != null) {
                if(model instanceof ReplayDrawData){
                    ReplayDrawData draw = ((ReplayDrawData) model);
                    ContentValues values = new ContentValues();
                    values.put(timeColumn, draw.getTime());
                    values.put(pageNumColumn, draw.getPageNum());
                    // The whole draw is stored in its toString form; the data column is left null.
                    values.put(drawDataColumn, draw.toString());
                    db.insert(tableName, null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    private static final String idColumn = "id";
    private static final String timeColumn = "time";
    private static final String dataColumn = "data";
    private static final String pageNumColumn = "pageNum";
    private static final String drawDataColumn = "drawData";

    public static final String tableName = "draws";
    public static final String createTableSql = "create table " +
            tableName + "(" +
            "id integer primary key autoincrement," +
            "time integer," +
            "data text," +
            "pageNum PAGE_NUM," +
            "drawData text" +
            ")";
}
