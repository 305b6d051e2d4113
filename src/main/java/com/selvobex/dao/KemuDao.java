/*
 * Maps Kemu objects to the KEMU SQLite table through greenDAO's AbstractDao, with subjectid as the
 * Long key in the _id column. createTable and dropTable issue the schema SQL. bindValues copies an
 * entity into a prepared statement by position, and readEntity and readKey pull it back out of a
 * cursor starting at a column offset. The Properties ordinals, the CREATE TABLE column order, the
 * bind indexes and the cursor offsets must stay in step: the column at ordinal n is bound at index
 * n+1 and read at offset+n. The section list of Kemu has no column and is never stored.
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
 * DAO for table "KEMU".
*/
public class KemuDao extends AbstractDao<Kemu, Long> {

    public static final String TABLENAME = "KEMU";

    /**
     * Properties of entity Kemu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 sits on _id, which as an INTEGER PRIMARY KEY is SQLite's rowid.
         */
        public final static Property Subjectid = new Property(0, Long.class, "subjectid", true, "_id");
        public final static Property Classid = new Property(1, String.class, "classid", false, "CLASSID");
        /**
         * Ordinal 2 means TO_NUM is bound at statement index 3 and read at cursor offset+2;
         * changing one of these without the others shifts every later column.
         */
        public final static Property ToNum = new Property(2, int.class, "toNum", false, "TO_NUM");
        public final static Property Class_f = new Property(3, float.class, "class_f", false, "CLASS_F");
        public final static Property Subjectname = new Property(4, String.class, "subjectname", false, "SUBJECTNAME");
        public final static Property SectionUrl = new Property(5, String.class, "sectionUrl", false, "SECTION_URL");
        public final static Property QuestionUrl = new Property(6, String.class, "questionUrl", false, "QUESTION_URL");
        public final static Property ToTime = new Property(7, long.class, "toTime", false, "TO_TIME");
    }


    public KemuDao(DaoConfig config) {
        super(config);
    }
    
    public KemuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "KEMU" (...), so
        // calling it when the table exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object-typed fields get nullable columns; the primitive int, float and long fields get
        // NOT NULL because they always hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"KEMU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: subjectid
                "\"CLASSID\" TEXT," + // 1: classid
                "\"TO_NUM\" INTEGER NOT NULL ," + // 2: toNum
                "\"CLASS_F\" REAL NOT NULL ," + // 3: class_f
                "\"SUBJECTNAME\" TEXT," + // 4: subjectname
                "\"SECTION_URL\" TEXT," + // 5: sectionUrl
                "\"QUESTION_URL\" TEXT," + // 6: questionUrl
                "\"TO_TIME\" INTEGER NOT NULL );"); // 7: toTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEMU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Kemu entity) {
        // Clearing first matters because null fields are skipped below. A skipped slot must read
        // as NULL, not as a value left from an earlier bind on this reused statement.
        stmt.clearBindings();
 
        Long subjectid = entity.getSubjectid();
        // A null subjectid leaves _id as NULL, so on insert SQLite picks a new rowid, which
        // updateKeyAfterInsert then copies back.
        if (subjectid != null) {
            stmt.bindLong(1, subjectid);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
        stmt.bindLong(3, entity.getToNum());
        // The float accuracy widens to double for binding and lands in the REAL column.
        stmt.bindDouble(4, entity.getClass_f());
 
        String subjectname = entity.getSubjectname();
        if (subjectname != null) {
            stmt.bindString(5, subjectname);
        }
 
        String sectionUrl = entity.getSectionUrl();
        if (sectionUrl != null) {
            stmt.bindString(6, sectionUrl);
        }
 
        String questionUrl = entity.getQuestionUrl();
        if (questionUrl != null) {
            stmt.bindString(7, questionUrl);
        }
        stmt.bindLong(8, entity.getToTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Kemu entity) {
        stmt.clearBindings();
 
        Long subjectid = entity.getSubjectid();
        if (subjectid != null) {
            stmt.bindLong(1, subjectid);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
        stmt.bindLong(3, entity.getToNum());
        stmt.bindDouble(4, entity.getClass_f());
 
        String subjectname = entity.getSubjectname();
        if (subjectname != null) {
            stmt.bindString(5, subjectname);
        }
 
        String sectionUrl = entity.getSectionUrl();
        if (sectionUrl != null) {
            stmt.bindString(6, sectionUrl);
        }
 
        String questionUrl = entity.getQuestionUrl();
        if (questionUrl != null) {
            stmt.bindString(7, questionUrl);
        }
        stmt.bindLong(8, entity.getToTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a joined query can place
        // other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Kemu readEntity(Cursor cursor, int offset) {
        // Values are passed by position in constructor order, which is also column order. Nullable
        // columns are checked with isNull, while NOT NULL columns are read directly.
        Kemu entity = new Kemu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // subjectid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classid
            cursor.getInt(offset + 2), // toNum
            cursor.getFloat(offset + 3), // class_f
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subjectname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sectionUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // questionUrl
            cursor.getLong(offset + 7) // toTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Kemu entity, int offset) {
        // Overwrites every column-backed field of an existing object in place; section keeps
        // whatever it held.
        entity.setSubjectid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToNum(cursor.getInt(offset + 2));
        entity.setClass_f(cursor.getFloat(offset + 3));
        entity.setSubjectname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSectionUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestionUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToTime(cursor.getLong(offset + 7));
    }
    
     /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Kemu entity, long rowId) {
        // If the insert gets rowid 7, subjectid becomes 7 and 7 is returned as the key.
        entity.setSubjectid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Kemu entity) {
        // Accepts null and answers null, while hasKey dereferences entity and so needs a non-null
        // argument.
        if(entity != null) {
            return entity.getSubjectid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Kemu entity) {
        return entity.getSubjectid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
