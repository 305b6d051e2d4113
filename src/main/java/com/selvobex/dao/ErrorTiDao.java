/*
 * Maps ErrorTi objects to rows of the ERROR_TI table for greenDAO. Properties names each column
 * with its ordinal, and createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, and readEntity builds or refills one from a cursor. Column
 * order is the contract they all share: ordinal n in Properties is cursor column offset + n and
 * statement index n + 1. After an insert, the new row id is written back into the entity's id,
 * which then serves as its key.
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
 * DAO for table "ERROR_TI".
 */
public class ErrorTiDao extends AbstractDao<ErrorTi, Long> {

    public static final String TABLENAME = "ERROR_TI";

    /**
     * Properties of entity ErrorTi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal must match the column's position in createTable and readEntity;
         * reordering one without the others reads and binds the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ti_id = new Property(1, Long.class, "ti_id", false, "TI_ID");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "USER_ID");
        public final static Property Point_id = new Property(3, Long.class, "point_id", false, "POINT_ID");
        public final static Property User_key = new Property(4, String.class, "user_key", false, "USER_KEY");
        public final static Property Ti_key = new Property(5, String.class, "ti_key", false, "TI_KEY");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Dotime = new Property(7, long.class, "dotime", false, "DOTIME");
    }


    public ErrorTiDao(DaoConfig config) {
        super(config);
    }
    
    public ErrorTiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so it does nothing
        // on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite assigns _id itself when the bound id is NULL; STATUS and DOTIME are NOT NULL
        // because they come from primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_TI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TI_ID\" INTEGER," + // 1: ti_id
                "\"USER_ID\" TEXT," + // 2: user_id
                "\"POINT_ID\" INTEGER," + // 3: point_id
                "\"USER_KEY\" TEXT," + // 4: user_key
                "\"TI_KEY\" TEXT," + // 5: ti_key
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"DOTIME\" INTEGER NOT NULL );"); // 7: dotime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_TI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrorTi entity) {
        // Clearing first leaves every unbound index as NULL, so a null field is stored as NULL
        // rather than a value left over from the statement's previous use.
        stmt.clearBindings();
 
        // Indexes are 1-based: property ordinal 0 binds at 1, so dotime, with ordinal 7, binds at
        // 8.
        Long id = entity.getId();
        if (id != null) {
            // A null id binds nothing, which lets SQLite assign a new _id on insert.
            stmt.bindLong(1, id);
        }
 
        Long ti_id = entity.getTi_id();
        if (ti_id != null) {
            stmt.bindLong(2, ti_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        Long point_id = entity.getPoint_id();
        if (point_id != null) {
            stmt.bindLong(4, point_id);
        }
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(5, user_key);
        }
 
        String ti_key = entity.getTi_key();
        if (ti_key != null) {
            stmt.bindString(6, ti_key);
        }
        // status and dotime are bound every time, since primitives cannot be null.
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getDotime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrorTi entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ti_id = entity.getTi_id();
        if (ti_id != null) {
            stmt.bindLong(2, ti_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        Long point_id = entity.getPoint_id();
        if (point_id != null) {
            stmt.bindLong(4, point_id);
        }
 
        String user_key = entity.getUser_key();
        if (user_key != null) {
            stmt.bindString(5, user_key);
        }
 
        String ti_key = entity.getTi_key();
        if (ti_key != null) {
            stmt.bindString(6, ti_key);
        }
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getDotime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // these columns follow others in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ErrorTi readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong and getString would not
        // give a Java null; status and dotime are read directly.
        ErrorTi entity = new ErrorTi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ti_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // point_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ti_key
            cursor.getInt(offset + 6), // status
            cursor.getLong(offset + 7) // dotime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ErrorTi entity, int offset) {
        // Refills an existing instance in place, column by column, in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTi_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoint_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUser_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTi_key(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setDotime(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ErrorTi entity, long rowId) {
        // SQLite's rowId is the new _id because an INTEGER PRIMARY KEY column is the row id;
        // storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ErrorTi entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ErrorTi entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True because ErrorTi has setters, so the DAO may write loaded values and new keys into
        // an existing instance.
        return true;
    }
    
}
