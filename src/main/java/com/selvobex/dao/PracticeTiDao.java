/*
 * Maps PracticeTi to table PRACTICE_TI, with an INTEGER PRIMARY KEY _id and two nullable TEXT
 * columns, TI_ID and OSS_URL. DaoMaster registers this DAO and creates or drops its table.
 * greenDAO writes rows through bindValues and reads them back through readKey and readEntity. The
 * cursor columns come in the same order as the Properties ordinals and the CREATE TABLE columns,
 * so the three must stay in step.
 */
package com.selvobex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRACTICE_TI".
 */
public class PracticeTiDao extends AbstractDao<PracticeTi, Long> {

    public static final String TABLENAME = "PRACTICE_TI";

    /**
     * Properties of entity PracticeTi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java property name is "Id", with a capital I, matching the entity's getter pair. Its
         * column is still "_id".
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        /**
         * Ordinal 1 is both the second table column and cursor offset + 1.
         */
        public final static Property Ti_id = new Property(1, String.class, "ti_id", false, "TI_ID");
        public final static Property Oss_url = new Property(2, String.class, "oss_url", false, "OSS_URL");
    }

    public PracticeTiDao(DaoConfig config) {
        super(config);
    }

    public PracticeTiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order: _id, TI_ID, OSS_URL. Reordering them without
        // changing the Properties and readEntity would read values into the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PRACTICE_TI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"TI_ID\" TEXT," + // 1: ti_id
                "\"OSS_URL\" TEXT);"); // 2: oss_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRACTICE_TI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PracticeTi entity) {
        // Null fields below are skipped rather than bound as NULL, so clearing is needed. Without
        // it, a reused statement would keep the previous entity's ti_id or oss_url.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            // Index 1 is ordinal 0. A null Id stays unbound, so SQLite assigns the row id on
            // insert.
            stmt.bindLong(1, Id);
        }

        String ti_id = entity.getTi_id();
        if (ti_id != null) {
            // Index 2 is ordinal 1. For example, an entity with ti_id "a" and a null oss_url
            // stores "a" and NULL.
            stmt.bindString(2, ti_id);
        }

        String oss_url = entity.getOss_url();
        if (oss_url != null) {
            stmt.bindString(3, oss_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PracticeTi entity) {
        // Same binding as above, for the platform's SQLiteStatement.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String ti_id = entity.getTi_id();
        if (ti_id != null) {
            stmt.bindString(2, ti_id);
        }

        String oss_url = entity.getOss_url();
        if (oss_url != null) {
            stmt.bindString(3, oss_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. A NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PracticeTi readEntity(Cursor cursor, int offset) {
        PracticeTi entity = new PracticeTi();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PracticeTi entity, int offset) {
        // Each NULL column becomes a null field, not 0 or an empty string, so a null ti_id
        // survives a save and a load.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTi_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOss_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PracticeTi entity, long rowId) {
        // Copies SQLite's assigned row id into the entity, so a later update or delete can find
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PracticeTi entity) {
        // A null entity gives a null key. hasKey below needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PracticeTi entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows saved rows to be updated by their _id.
        return true;
    }

}
