/*
 * Maps Record objects to rows of the SQLite table RECORD for greenDAO's AbstractDao, which drives
 * the calls. bindValues fills an insert or update statement, readKey and readEntity turn a cursor
 * row back into a key or an entity, and updateKeyAfterInsert stores the new row id. Column
 * positions must agree in three places, the Properties ordinals, the CREATE TABLE order and the
 * bind and read indexes, or values land in the wrong column. attachEntity passes the session to
 * each Record so it can load its answers.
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
 * DAO for table "RECORD".
 */
public class RecordDao extends AbstractDao<Record, Long> {

    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by readEntity, and true marks _id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Point_id = new Property(2, Long.class, "point_id", false, "POINT_ID");
        public final static Property User_id = new Property(3, String.class, "user_id", false, "USER_ID");
        public final static Property Ctime = new Property(4, long.class, "ctime", false, "CTIME");
        public final static Property Sujectid = new Property(5, long.class, "sujectid", false, "SUJECTID");
        public final static Property Classid = new Property(6, long.class, "classid", false, "CLASSID");
        public final static Property Dotime = new Property(7, long.class, "dotime", false, "DOTIME");
        public final static Property Is_up = new Property(8, int.class, "is_up", false, "IS_UP");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Is_finish = new Property(10, int.class, "is_finish", false, "IS_FINISH");
    }

    /**
     * Only the two-argument constructor sets this; with the other one, attached records get a null
     * session and their getRecord_tis throws.
     */
    private DaoSession daoSession;

    public RecordDao(DaoConfig config) {
        super(config);
    }

    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's alias for the rowid, so an insert with an unbound id
        // lets SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"POINT_ID\" INTEGER," + // 2: point_id
                "\"USER_ID\" TEXT," + // 3: user_id
                "\"CTIME\" INTEGER NOT NULL," + // 4: ctime
                "\"SUJECTID\" INTEGER NOT NULL," + // 5: sujectid
                "\"CLASSID\" INTEGER NOT NULL," + // 6: classid
                "\"DOTIME\" INTEGER NOT NULL," + // 7: dotime
                "\"IS_UP\" INTEGER NOT NULL," + // 8: is_up
                "\"TYPE\" INTEGER NOT NULL," + // 9: type
                "\"IS_FINISH\" INTEGER NOT NULL);"); // 10: is_finish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // The statement is reused and a null field is simply not bound, so without clearing it
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one above the property ordinal: Id, ordinal 0, binds to 1
            // and Is_finish, ordinal 10, binds to 11.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long point_id = entity.getPoint_id();
        if (point_id != null) {
            stmt.bindLong(3, point_id);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }
        // Primitive fields are always bound, matching their NOT NULL columns; the int values are
        // widened to long.
        stmt.bindLong(5, entity.getCtime());
        stmt.bindLong(6, entity.getSujectid());
        stmt.bindLong(7, entity.getClassid());
        stmt.bindLong(8, entity.getDotime());
        stmt.bindLong(9, entity.getIs_up());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIs_finish());
    }

    /**
     * Same binding for Android's SQLiteStatement; keep both overloads in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long point_id = entity.getPoint_id();
        if (point_id != null) {
            stmt.bindLong(3, point_id);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(4, user_id);
        }
        stmt.bindLong(5, entity.getCtime());
        stmt.bindLong(6, entity.getSujectid());
        stmt.bindLong(7, entity.getClassid());
        stmt.bindLong(8, entity.getDotime());
        stmt.bindLong(9, entity.getIs_up());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIs_finish());
    }

    @Override
    protected final void attachEntity(Record entity) {
        // The base class runs first, then the entity gets the session so lazy loading of its
        // answers works.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of the _id column; it is non-zero when RECORD's columns
        // start later in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        Record entity = new Record();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Each column sits at offset plus its ordinal, so with offset 4 Name is read from cursor
        // column 5 and Is_finish from column 14.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPoint_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUser_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, since these columns are declared NOT NULL.
        entity.setCtime(cursor.getLong(offset + 4));
        entity.setSujectid(cursor.getLong(offset + 5));
        entity.setClassid(cursor.getLong(offset + 6));
        entity.setDotime(cursor.getLong(offset + 7));
        entity.setIs_up(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setIs_finish(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Record entity, long rowId) {
        // Writes the new row id into the entity, so after an insert getId returns it and hasKey is
        // true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Record entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Record entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }

}
