/*
 * A greenDAO entity for one row of the RECORD table, filled and written by RecordDao, which maps
 * each field to a column. Its answers are RECORD_TI rows whose record_id equals this id.
 * getRecord_tis fetches them through the DaoSession that RecordDao hands over in attachEntity,
 * then caches the list in the entity. A Record built with new has no session, so reading its
 * answers needs a save or load through the DAO first, or a list set by setRecord_tis.
 */
package com.selvobex.dao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * An answer sheet: one practice or exam run of the user, with one RecordTi per question.
 */
public class Record {

    /**
     * Null until the row is inserted; RecordDao then writes the SQLite row id back here, and
     * hasKey tests this field.
     */
    private Long id;
    private String name;
    private Long point_id;
    private String user_id;
    /**
     * From here on the fields are primitives mapped to NOT NULL columns; the four object fields
     * above may be null and end up NULL in the row.
     */
    private long ctime;
    private long sujectid;
    private long classid;
    private long dotime;
    private int is_up;
    private int type;
    private int is_finish;
    /** The answers of this run; loaded from RECORD_TI by record_id when first asked for. */
    private List<RecordTi> record_tis;

    /**
     * Set only through __setDaoSession; while null, getRecord_tis throws unless a list is already
     * cached.
     */
    private transient DaoSession daoSession;

    /**
     * Arguments follow the column order 0 to 10 of RecordDao.Properties; no session is attached
     * here.
     */
    public Record(Long id, String name, Long point_id, String user_id, long ctime, long sujectid, long classid, long dotime, int is_up, int type, int is_finish) {
        this.id = id;
        this.name = name;
        this.point_id = point_id;
        this.user_id = user_id;
        this.ctime = ctime;
        this.sujectid = sujectid;
        this.classid = classid;
        this.dotime = dotime;
        this.is_up = is_up;
        this.type = type;
        this.is_finish = is_finish;
    }

    /**
     * Used by RecordDao.readEntity, which then sets every field from the cursor.
     */
    public Record() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPoint_id() {
        return point_id;
    }

    public void setPoint_id(Long point_id) {
        this.point_id = point_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getSujectid() {
        return sujectid;
    }

    public void setSujectid(long sujectid) {
        this.sujectid = sujectid;
    }

    public long getClassid() {
        return classid;
    }

    public void setClassid(long classid) {
        this.classid = classid;
    }

    public long getDotime() {
        return dotime;
    }

    public void setDotime(long dotime) {
        this.dotime = dotime;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public List<RecordTi> getRecord_tis() {
        if (record_tis == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both load; the check below keeps
            // the first list stored and drops the other.
            List<RecordTi> loaded = daoSession.getRecordTiDao()._queryRecord_Record_tis(id);
            synchronized (this) {
                if (record_tis == null) {
                    record_tis = loaded;
                }
            }
        }
        return record_tis;
    }

    public void setRecord_tis(List<RecordTi> record_tis) {
        // A non-null list set here is returned by getRecord_tis without touching the database.
        this.record_tis = record_tis;
    }

    /** Forgets the loaded answers, so the next getRecord_tis() reads them again. */
    public synchronized void resetRecord_tis() {
        record_tis = null;
    }

    /** Called by RecordDao when the record is loaded or saved. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
