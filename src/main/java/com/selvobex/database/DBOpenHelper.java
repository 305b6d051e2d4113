/*
 * Opens the SQLite database jinyingjie.db at schema version 1. On first creation it builds the
 * downLoadInFo table, which holds download records keyed by an auto-increment id.
 */
package com.selvobex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade, which leaves the existing schema
	 * unchanged.
	 */
	private static int VERSION = 1;// 版本标志
	private String download_tableName = "downloadinfo";
	private String downLoadName="downLoadInFo";
	private String mySql="CREATE TABLE IF NOT EXISTS "+downLoadName+"(id INTEGER PRIMARY KEY AUTOINCREMENT, courseId INTEGER, videoId VERCHAR, courseName VERCHAR, courseImageUrl VERCHAR, status INTEGER, createTime DATETIME, definition INTEGER,filePath VERCHAR)";// 创建表
	
	public DBOpenHelper(Context context) {
		super(context, "jinyingjie.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(mySql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// do nothing
	}
}
