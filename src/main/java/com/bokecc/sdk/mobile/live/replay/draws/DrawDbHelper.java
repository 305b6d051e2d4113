/*
 * Opens the SQLite database for cached replay draws at schema version 1 and, when the file is
 * first created, runs ReplayDrawCache's table DDL. onUpgrade is empty, so raising DB_VERSION
 * changes no existing schema.
 */
package com.bokecc.sdk.mobile.live.replay.draws;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

public class DrawDbHelper extends SQLiteOpenHelper{
    /**
     * Each overridden method first asks PatchProxy with this hook; if it reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DB_NAME = "hd_draws.db";
    private static final int DB_VERSION = 1;

    public DrawDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 256,
                new Class[]{SQLiteDatabase.class}, void.class).isSupported) {
            return;
        }
        db.execSQL(ReplayDrawCache.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // nothing needs to do
    }
}
