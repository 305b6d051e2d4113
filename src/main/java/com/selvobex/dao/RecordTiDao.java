/*
 * Maps RecordTi objects to rows of the SQLite table RECORD_TI for greenDAO's AbstractDao, in the
 * same pattern as RecordDao: Properties ordinals, table column order and 1-based bind indexes must
 * agree. It also serves the to-many link from Record, returning all rows whose RECORD_ID matches a
 * given record id through a query built once and reused per thread. Unlike RecordDao, it keeps no
 * session and does not override attachEntity, so RecordTi objects get no session.
 */
package com.selvobex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "RECORD_TI".
 */
public class RecordTiDao extends AbstractDao<RecordTi, Long> {

    public static final String TABLENAME = "RECORD_TI";

    /**
     * Properties of entity RecordTi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RECORD_ID holds a Record's _id; the relation query below filters on this property.
         */
        public final static Property Record_id = new Property(1, Long.class, "record_id", false, "RECORD_ID");
        public final static Property Ti_id = new Property(2, Long.class, "ti_id", false, "TI_ID");
        public final static Property Ti_key = new Property(3, String.class, "ti_key", false, "TI_KEY");
        public final static Property User_key = new Property(4, String.class, "user_key", false, "USER_KEY");
        public final static Property Ti_state = new Property(5, int.class, "ti_state", false, "TI_STATE");
        public final static Property Is_error = new Property(6, int.class, "is_error", false, "IS_ERROR");
    }

    public RecordTiDao(DaoConfig config) {
        super(config);
    }

    public RecordTiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No foreign key is declared, so the database does not check that RECORD_ID names an
        // existing RECORD row.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_TI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"RECORD_ID\" INTEGER," + // 1: record_id
                "\"TI_ID\" INTEGER," + // 2: ti_id
                "\"TI_KEY\" TEXT," + // 3: ti_key
                "\"USER_KEY\" TEXT," + // 4: user_key
                "\"TI_STATE\" INTEGER NOT NULL," + // 5: ti_state
                "\"IS_ERROR\" INTEGER NOT NULL);"); // 6: is_error
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_TI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordTi entity) {
        // The reused statement is cleared so that a null field left unbound becomes NULL instead
        // of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter index is ordinal plus one: Id 0 to 1, User_key 4 to 5, Is_error 6 to 7.
            stmt.bindLong(1, id);
        }

        Long record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindLong(2, record_id);
        }

        Long ti_id = entity.getTi_id();
        if (ti_id != null) {
            stmt.bindLong(3, ti_id);
        }

        String ti_key = entity.getTi_key();
        if (ti_key != null) {
            stmt.bindString(4, ti_key);
        }

        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(5, user_key);
        }
        // ti_state and is_error are primitives, always bound to their NOT NULL columns.
        stmt.bindLong(6, entity.getTi_state());
        stmt.bindLong(7, entity.getIs_error());
    }

    /**
     * Same binding for Android's SQLiteStatement; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordTi entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindLong(2, record_id);
        }

        Long ti_id = entity.getTi_id();
        if (ti_id != null) {
            stmt.bindLong(3, ti_id);
        }

        String ti_key = entity.getTi_key();
        if (ti_key != null) {
            stmt.bindString(4, ti_key);
        }

        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(5, user_key);
        }
        stmt.bindLong(6, entity.getTi_state());
        stmt.bindLong(7, entity.getIs_error());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where RECORD_TI's columns start in the cursor; a NULL _id reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordTi readEntity(Cursor cursor, int offset) {
        RecordTi entity = new RecordTi();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordTi entity, int offset) {
        // With offset 0, columns 0 to 6 map to Id through Is_error; with offset 7, Record_id comes
        // from column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecord_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTi_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTi_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTi_state(cursor.getInt(offset + 5));
        entity.setIs_error(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordTi entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordTi entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordTi entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built lazily and shared by all threads; created under the lock on this DAO.
     */
    private Query<RecordTi> record_Record_tisQuery;

    /** The answers of the record with the given id ("record_tis" of Record). */
    public List<RecordTi> _queryRecord_Record_tis(Long record_id) {
        synchronized (this) {
            // The null in eq(null) is only a placeholder for parameter 0; the build happens once,
            // and later calls skip the block's body.
            if (record_Record_tisQuery == null) {
                QueryBuilder<RecordTi> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Record_id.eq(null));
                record_Record_tisQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query object, so setting the parameter does
        // not disturb a call running on another thread.
        Query<RecordTi> query = record_Record_tisQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from the where clause; no order is set, so rows
        // come back in whatever order SQLite returns.
        query.setParameter(0, record_id);
        return query.list();
    }

}
