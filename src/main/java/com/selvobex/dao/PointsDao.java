/*
 * Maps Points objects to the POINTS SQLite table through greenDAO's AbstractDao, keyed by the Long
 * id in the _id column. The static createTable and dropTable build and remove the table.
 * bindValues writes an entity's twelve stored fields into a statement, and readKey and both
 * readEntity forms rebuild them from a cursor whose entity columns begin at a given offset.
 * Property ordinals, CREATE TABLE column order, bind indexes and cursor offsets must agree:
 * ordinal n is bound at n+1 and read at offset+n. son and isExpanded are not columns and are never
 * written or read here.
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
 * DAO for table "POINTS".
*/
public class PointsDao extends AbstractDao<Points, Long> {

    public static final String TABLENAME = "POINTS";

    /**
     * Properties of entity Points.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * As an INTEGER PRIMARY KEY, _id is SQLite's rowid, so a null id lets the database choose
         * one on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sectionname = new Property(1, String.class, "sectionname", false, "SECTIONNAME");
        /**
         * Nullable INTEGER holding the parent node's id; a query on this property finds a node's
         * direct children.
         */
        public final static Property Sectionprent = new Property(2, Long.class, "sectionprent", false, "SECTIONPRENT");
        public final static Property Subjectid = new Property(3, Long.class, "subjectid", false, "SUBJECTID");
        /**
         * Stored as INTEGER here, while KEMU keeps its CLASSID as TEXT.
         */
        public final static Property Classid = new Property(4, Long.class, "classid", false, "CLASSID");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        public final static Property Ctime = new Property(6, long.class, "ctime", false, "CTIME");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property Level = new Property(8, int.class, "level", false, "LEVEL");
        public final static Property Is_child = new Property(9, int.class, "is_child", false, "IS_CHILD");
        public final static Property Hasquestionsnumber = new Property(10, int.class, "hasquestionsnumber", false, "HASQUESTIONSNUMBER");
        /**
         * Ordinal 11 is the last column, bound at index 12 and read at offset+11.
         */
        public final static Property ChildError = new Property(11, int.class, "childError", false, "CHILD_ERROR");
    }


    public PointsDao(DaoConfig config) {
        super(config);
    }
    
    public PointsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, which does nothing when POINTS
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five reference and text columns besides _id are nullable. The six primitive fields
        // are NOT NULL because an int or long always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"POINTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SECTIONNAME\" TEXT," + // 1: sectionname
                "\"SECTIONPRENT\" INTEGER," + // 2: sectionprent
                "\"SUBJECTID\" INTEGER," + // 3: subjectid
                "\"CLASSID\" INTEGER," + // 4: classid
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"CTIME\" INTEGER NOT NULL ," + // 6: ctime
                "\"PATH\" TEXT," + // 7: path
                "\"LEVEL\" INTEGER NOT NULL ," + // 8: level
                "\"IS_CHILD\" INTEGER NOT NULL ," + // 9: is_child
                "\"HASQUESTIONSNUMBER\" INTEGER NOT NULL ," + // 10: hasquestionsnumber
                "\"CHILD_ERROR\" INTEGER NOT NULL );"); // 11: childError
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Points entity) {
        // Must run before the conditional binds. Each null field skips its bind, and only a
        // cleared slot reads as NULL rather than whatever this reused statement last held.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sectionname = entity.getSectionname();
        if (sectionname != null) {
            stmt.bindString(2, sectionname);
        }
 
        // A root node with null sectionprent gets NULL in SECTIONPRENT, and readEntity turns it
        // back into null rather than 0.
        Long sectionprent = entity.getSectionprent();
        if (sectionprent != null) {
            stmt.bindLong(3, sectionprent);
        }
 
        Long subjectid = entity.getSubjectid();
        if (subjectid != null) {
            stmt.bindLong(4, subjectid);
        }
 
        Long classid = entity.getClassid();
        if (classid != null) {
            stmt.bindLong(5, classid);
        }
        stmt.bindLong(6, entity.getSort());
        // ctime is a primitive long, so it is always bound; a node never given a time stores 0.
        stmt.bindLong(7, entity.getCtime());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getLevel());
        stmt.bindLong(10, entity.getIs_child());
        stmt.bindLong(11, entity.getHasquestionsnumber());
        // The int fields are bound with bindLong, and SQLite stores them all as INTEGER.
        stmt.bindLong(12, entity.getChildError());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Points entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sectionname = entity.getSectionname();
        if (sectionname != null) {
            stmt.bindString(2, sectionname);
        }
 
        Long sectionprent = entity.getSectionprent();
        if (sectionprent != null) {
            stmt.bindLong(3, sectionprent);
        }
 
        Long subjectid = entity.getSubjectid();
        if (subjectid != null) {
            stmt.bindLong(4, subjectid);
        }
 
        Long classid = entity.getClassid();
        if (classid != null) {
            stmt.bindLong(5, classid);
        }
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getCtime());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getLevel());
        stmt.bindLong(10, entity.getIs_child());
        stmt.bindLong(11, entity.getHasquestionsnumber());
        stmt.bindLong(12, entity.getChildError());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column: offset 0 for a plain query, or a later offset when POINTS
        // columns follow another table's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Points readEntity(Cursor cursor, int offset) {
        // Calls the constructor whose parameters follow column order with classid as a Long, not
        // the one that parses a String classid. The new node has isExpanded false and son null.
        Points entity = new Points( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sectionname
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sectionprent
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // subjectid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // classid
            cursor.getInt(offset + 5), // sort
            cursor.getLong(offset + 6), // ctime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.getInt(offset + 8), // level
            cursor.getInt(offset + 9), // is_child
            cursor.getInt(offset + 10), // hasquestionsnumber
            cursor.getInt(offset + 11) // childError
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Points entity, int offset) {
        // Refreshes an existing object in place. son and isExpanded keep their current values, so
        // a loaded subtree and its expansion state stay on the object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSectionname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSectionprent(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSubjectid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setClassid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setCtime(cursor.getLong(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevel(cursor.getInt(offset + 8));
        entity.setIs_child(cursor.getInt(offset + 9));
        entity.setHasquestionsnumber(cursor.getInt(offset + 10));
        entity.setChildError(cursor.getInt(offset + 11));
    }
    
     /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Points entity, long rowId) {
        // Copies the rowid SQLite assigned into id, so an entity inserted with a null id now has
        // hasKey true. For example, rowid 15 sets id 15 and returns 15.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Points entity) {
        // Accepts a null entity and answers null; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Points entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
