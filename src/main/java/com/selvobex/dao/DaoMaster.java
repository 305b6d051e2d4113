/*
 * Knows every DAO of schema version 1. It can create or drop all nine tables and hands out
 * sessions built from the DAO configs it registered. The open helpers call createAllTables when
 * the database file is first made. DevOpenHelper also drops and recreates everything when the
 * stored version differs from SCHEMA_VERSION.
 */
package com.selvobex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This number is compared with the version stored in the database file; a difference triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Creates the tables one DAO at a time. With ifNotExists false, a table that already
        // exists makes its CREATE fail.
        CCDownloadInfoDao.createTable(db, ifNotExists);
        ErrorTiDao.createTable(db, ifNotExists);
        KemuDao.createTable(db, ifNotExists);
        PointsDao.createTable(db, ifNotExists);
        PracticeTiDao.createTable(db, ifNotExists);
        ProfessionDao.createTable(db, ifNotExists);
        RecordDao.createTable(db, ifNotExists);
        RecordTiDao.createTable(db, ifNotExists);
        TiDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of failing, which is how
        // onUpgrade calls this.
        CCDownloadInfoDao.dropTable(db, ifExists);
        ErrorTiDao.dropTable(db, ifExists);
        KemuDao.dropTable(db, ifExists);
        PointsDao.dropTable(db, ifExists);
        PracticeTiDao.dropTable(db, ifExists);
        ProfessionDao.dropTable(db, ifExists);
        RecordDao.dropTable(db, ifExists);
        RecordTiDao.dropTable(db, ifExists);
        TiDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase, so both constructors lead to
        // the same setup.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DAO config into daoConfigMap. A DAO left unregistered here
        // would have no config for new sessions to build it from.
        registerDaoClass(CCDownloadInfoDao.class);
        registerDaoClass(ErrorTiDao.class);
        registerDaoClass(KemuDao.class);
        registerDaoClass(PointsDao.class);
        registerDaoClass(PracticeTiDao.class);
        registerDaoClass(ProfessionDao.class);
        registerDaoClass(RecordDao.class);
        registerDaoClass(RecordTiDao.class);
        registerDaoClass(TiDao.class);
    }

    public DaoSession newSession() {
        // With a session identity scope, loading the same key twice in one session returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets a caller pick another identity scope, such as no caching of loaded entities.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables when the database is first made. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Hands SCHEMA_VERSION to the helper, so opening the file compares it with the stored
            // version.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The database is new at this point, so no table exists and ifNotExists can be false.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on a schema upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in every table is lost on a version change. The tables are then rebuilt
            // empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
