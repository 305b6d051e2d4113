/*
 * Opens the question bank's SQLite file "tiku.db" once, with the application context, and keeps
 * one DaoSession for the whole process.
 */
package com.selvobex.dao;

import com.selvobex.application.Application;

/**
 * Opens the question bank's database once, in the app's context, and hands out its session.
 */
public class DaoManager {
    private static final String DB_NAME = "tiku.db";
    /**
     * Volatile, so a thread in the unlocked first check sees a fully built instance.
     * Double-checked locking relies on this.
     */
    private static volatile DaoManager instance;
    private DaoSession session;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so two first callers cannot each open the database and end up with two
     * sessions.
     */
    public synchronized DaoSession getSession() {
        if (session == null) {
            // Opening a writable database creates the file and its tables on first use. When the
            // schema version changes, DevOpenHelper drops and recreates every table.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Application.getAppContext(), DB_NAME);
            session = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return session;
    }
}
