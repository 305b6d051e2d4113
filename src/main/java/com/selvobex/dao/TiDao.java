/*
 * Maps Ti objects to rows of the SQLite table TI through greenDAO's AbstractDao, with the Long id
 * as key. createTable and dropTable manage the schema. bindValues copies an entity into a prepared
 * statement, and the readEntity methods copy a cursor row back. updateKeyAfterInsert, getKey and
 * hasKey let the base class track identity. All of these share one column order, 0 to 21, with the
 * Properties ordinals and the Ti constructor, so adding, removing or reordering a column means
 * changing every one of them together.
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
 * DAO for table "TI".
*/
public class TiDao extends AbstractDao<Ti, Long> {

    /**
     * Unquoted table name; the SQL in createTable and dropTable writes it quoted as "TI".
     */
    public static final String TABLENAME = "TI";

    /**
     * Properties of entity Ti.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key: its property name is id but its column is _id, and the true flag
         * marks it as primary key. Each ordinal equals the cursor offset used in readEntity and is
         * one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Questionselect = new Property(1, String.class, "questionselect", false, "QUESTIONSELECT");
        public final static Property Question = new Property(2, String.class, "question", false, "QUESTION");
        public final static Property Questionanswer = new Property(3, String.class, "questionanswer", false, "QUESTIONANSWER");
        /**
         * Declared as int.class because the Ti field is primitive, matching the NOT NULL INTEGER
         * column in createTable.
         */
        public final static Property Questiontype = new Property(4, int.class, "questiontype", false, "QUESTIONTYPE");
        public final static Property Questionsectionid = new Property(5, Long.class, "questionsectionid", false, "QUESTIONSECTIONID");
        public final static Property Questiondescribe = new Property(6, String.class, "questiondescribe", false, "QUESTIONDESCRIBE");
        public final static Property Questionselectnumber = new Property(7, int.class, "questionselectnumber", false, "QUESTIONSELECTNUMBER");
        public final static Property Qrquestion = new Property(8, String.class, "qrquestion", false, "QRQUESTION");
        public final static Property Questioncreatetime = new Property(9, long.class, "questioncreatetime", false, "QUESTIONCREATETIME");
        public final static Property Questionparent = new Property(10, int.class, "questionparent", false, "QUESTIONPARENT");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property Questiontype_for_class_id = new Property(12, String.class, "questiontype_for_class_id", false, "QUESTIONTYPE_FOR_CLASS_ID");
        /**
         * The column name _VERSION_ keeps the leading and trailing underscores of the field name.
         */
        public final static Property _version_ = new Property(13, String.class, "_version_", false, "_VERSION_");
        public final static Property Classid = new Property(14, int.class, "classid", false, "CLASSID");
        public final static Property Sort = new Property(15, int.class, "sort", false, "SORT");
        public final static Property Subject_id = new Property(16, int.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Is_collect = new Property(17, String.class, "is_collect", false, "IS_COLLECT");
        public final static Property Questiondevoice = new Property(18, String.class, "questiondevoice", false, "QUESTIONDEVOICE");
        public final static Property Note_content = new Property(19, String.class, "note_content", false, "NOTE_CONTENT");
        public final static Property Questionimages = new Property(20, String.class, "questionimages", false, "QUESTIONIMAGES");
        /**
         * Last ordinal, 21, so a full row has 22 columns and a bound statement has 22 slots.
         */
        public final static Property Is_error = new Property(21, int.class, "is_error", false, "IS_ERROR");
    }


    /**
     * Builds the DAO from a config alone, without a DaoSession.
     */
    public TiDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the config.
     */
    public TiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TI" (...), so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Boxed and String fields become nullable columns and primitive ones get NOT NULL, which
        // matches the columns readEntity checks with isNull. _id INTEGER PRIMARY KEY makes it the
        // SQLite rowid, so a row inserted with no id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"TI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTIONSELECT\" TEXT," + // 1: questionselect
                "\"QUESTION\" TEXT," + // 2: question
                "\"QUESTIONANSWER\" TEXT," + // 3: questionanswer
                "\"QUESTIONTYPE\" INTEGER NOT NULL ," + // 4: questiontype
                "\"QUESTIONSECTIONID\" INTEGER," + // 5: questionsectionid
                "\"QUESTIONDESCRIBE\" TEXT," + // 6: questiondescribe
                "\"QUESTIONSELECTNUMBER\" INTEGER NOT NULL ," + // 7: questionselectnumber
                "\"QRQUESTION\" TEXT," + // 8: qrquestion
                "\"QUESTIONCREATETIME\" INTEGER NOT NULL ," + // 9: questioncreatetime
                "\"QUESTIONPARENT\" INTEGER NOT NULL ," + // 10: questionparent
                "\"NAME\" TEXT," + // 11: name
                "\"QUESTIONTYPE_FOR_CLASS_ID\" TEXT," + // 12: questiontype_for_class_id
                "\"_VERSION_\" TEXT," + // 13: _version_
                "\"CLASSID\" INTEGER NOT NULL ," + // 14: classid
                "\"SORT\" INTEGER NOT NULL ," + // 15: sort
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 16: subject_id
                "\"IS_COLLECT\" TEXT," + // 17: is_collect
                "\"QUESTIONDEVOICE\" TEXT," + // 18: questiondevoice
                "\"NOTE_CONTENT\" TEXT," + // 19: note_content
                "\"QUESTIONIMAGES\" TEXT," + // 20: questionimages
                "\"IS_ERROR\" INTEGER NOT NULL );"); // 21: is_error
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ti entity) {
        // A statement can be reused across entities, so clearing first makes every slot skipped
        // below NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, hence NULL, and SQLite then picks the next rowid. For
        // example, an entity with id null and question "x" binds slot 3 to "x" while slot 1 stays
        // NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String questionselect = entity.getQuestionselect();
        if (questionselect != null) {
            stmt.bindString(2, questionselect);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }
 
        String questionanswer = entity.getQuestionanswer();
        if (questionanswer != null) {
            stmt.bindString(4, questionanswer);
        }
        // Primitive values are always bound, with no null check, because their columns are NOT
        // NULL. The bind index is the ordinal plus one, so questiontype at ordinal 4 goes to slot
        // 5.
        stmt.bindLong(5, entity.getQuestiontype());
 
        Long questionsectionid = entity.getQuestionsectionid();
        if (questionsectionid != null) {
            stmt.bindLong(6, questionsectionid);
        }
 
        String questiondescribe = entity.getQuestiondescribe();
        if (questiondescribe != null) {
            stmt.bindString(7, questiondescribe);
        }
        stmt.bindLong(8, entity.getQuestionselectnumber());
 
        String qrquestion = entity.getQrquestion();
        if (qrquestion != null) {
            stmt.bindString(9, qrquestion);
        }
        stmt.bindLong(10, entity.getQuestioncreatetime());
        stmt.bindLong(11, entity.getQuestionparent());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String questiontype_for_class_id = entity.getQuestiontype_for_class_id();
        if (questiontype_for_class_id != null) {
            stmt.bindString(13, questiontype_for_class_id);
        }
 
        String _version_ = entity.get_version_();
        if (_version_ != null) {
            stmt.bindString(14, _version_);
        }
        stmt.bindLong(15, entity.getClassid());
        stmt.bindLong(16, entity.getSort());
        stmt.bindLong(17, entity.getSubject_id());
 
        String is_collect = entity.getIs_collect();
        if (is_collect != null) {
            stmt.bindString(18, is_collect);
        }
 
        String questiondevoice = entity.getQuestiondevoice();
        if (questiondevoice != null) {
            stmt.bindString(19, questiondevoice);
        }
 
        String note_content = entity.getNote_content();
        if (note_content != null) {
            stmt.bindString(20, note_content);
        }
 
        String questionimages = entity.getQuestionimages();
        if (questionimages != null) {
            stmt.bindString(21, questionimages);
        }
        // is_error is ordinal 21, so it takes the last slot, 22.
        stmt.bindLong(22, entity.getIs_error());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ti entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String questionselect = entity.getQuestionselect();
        if (questionselect != null) {
            stmt.bindString(2, questionselect);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }
 
        String questionanswer = entity.getQuestionanswer();
        if (questionanswer != null) {
            stmt.bindString(4, questionanswer);
        }
        stmt.bindLong(5, entity.getQuestiontype());
 
        Long questionsectionid = entity.getQuestionsectionid();
        if (questionsectionid != null) {
            stmt.bindLong(6, questionsectionid);
        }
 
        String questiondescribe = entity.getQuestiondescribe();
        if (questiondescribe != null) {
            stmt.bindString(7, questiondescribe);
        }
        stmt.bindLong(8, entity.getQuestionselectnumber());
 
        String qrquestion = entity.getQrquestion();
        if (qrquestion != null) {
            stmt.bindString(9, qrquestion);
        }
        stmt.bindLong(10, entity.getQuestioncreatetime());
        stmt.bindLong(11, entity.getQuestionparent());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String questiontype_for_class_id = entity.getQuestiontype_for_class_id();
        if (questiontype_for_class_id != null) {
            stmt.bindString(13, questiontype_for_class_id);
        }
 
        String _version_ = entity.get_version_();
        if (_version_ != null) {
            stmt.bindString(14, _version_);
        }
        stmt.bindLong(15, entity.getClassid());
        stmt.bindLong(16, entity.getSort());
        stmt.bindLong(17, entity.getSubject_id());
 
        String is_collect = entity.getIs_collect();
        if (is_collect != null) {
            stmt.bindString(18, is_collect);
        }
 
        String questiondevoice = entity.getQuestiondevoice();
        if (questiondevoice != null) {
            stmt.bindString(19, questiondevoice);
        }
 
        String note_content = entity.getNote_content();
        if (note_content != null) {
            stmt.bindString(20, note_content);
        }
 
        String questionimages = entity.getQuestionimages();
        if (questionimages != null) {
            stmt.bindString(21, questionimages);
        }
        stmt.bindLong(22, entity.getIs_error());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is the index where TI's columns start in the cursor,
        // and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Ti readEntity(Cursor cursor, int offset) {
        // Builds a new Ti from 22 columns starting at offset and passes them in constructor order.
        // Object fields check isNull first, so a NULL column becomes null rather than a default;
        // primitive columns are NOT NULL and are read directly. With offset 5, for instance, id
        // comes from column 5 and is_error from column 26.
        Ti entity = new Ti( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questionselect
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // question
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionanswer
            cursor.getInt(offset + 4), // questiontype
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // questionsectionid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // questiondescribe
            cursor.getInt(offset + 7), // questionselectnumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // qrquestion
            cursor.getLong(offset + 9), // questioncreatetime
            cursor.getInt(offset + 10), // questionparent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // questiontype_for_class_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // _version_
            cursor.getInt(offset + 14), // classid
            cursor.getInt(offset + 15), // sort
            cursor.getInt(offset + 16), // subject_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // is_collect
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // questiondevoice
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // note_content
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // questionimages
            cursor.getInt(offset + 21) // is_error
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Ti entity, int offset) {
        // Uses the same column mapping as the constructing overload, but writes into an existing
        // instance through setters, so the caller's reference is updated in place. user_option
        // keeps whatever value it had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionselect(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestionanswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, because the column is NOT NULL and always holds a value.
        entity.setQuestiontype(cursor.getInt(offset + 4));
        entity.setQuestionsectionid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setQuestiondescribe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuestionselectnumber(cursor.getInt(offset + 7));
        entity.setQrquestion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuestioncreatetime(cursor.getLong(offset + 9));
        entity.setQuestionparent(cursor.getInt(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuestiontype_for_class_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.set_version_(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClassid(cursor.getInt(offset + 14));
        entity.setSort(cursor.getInt(offset + 15));
        entity.setSubject_id(cursor.getInt(offset + 16));
        entity.setIs_collect(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setQuestiondevoice(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNote_content(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setQuestionimages(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIs_error(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Ti entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is the rowid alias,
        // storing it gives the entity the key its row actually has.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Ti entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Ti entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert; an entity built
        // with the no-arg constructor has none.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports Ti as updateable. Ti has a setter for every column, which readEntity(Cursor, Ti,
        // int) uses to refresh an existing instance.
        return true;
    }
    

}
