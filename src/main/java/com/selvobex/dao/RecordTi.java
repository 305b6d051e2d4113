/*
 * A greenDAO entity for one RECORD_TI row, written and read by RecordTiDao; its record_id holds a
 * Record's id, which is how Record.getRecord_tis finds it.
 */
package com.selvobex.dao;

/**
 * One answered question of a Record: the right key, the user's key and its state.
 */
public class RecordTi {

    /**
     * Null before insert; RecordTiDao fills it with the new row id.
     */
    private Long id;
    /**
     * The only link to the owning Record: _queryRecord_Record_tis selects rows by equality on this
     * column.
     */
    private Long record_id;
    private Long ti_id;
    private String ti_key;
    private String user_key;
    private int ti_state;
    private int is_error;

    /**
     * Arguments follow the column order 0 to 6 of RecordTiDao.Properties.
     */
    public RecordTi(Long id, Long record_id, Long ti_id, String ti_key, String user_key, int ti_state, int is_error) {
        this.id = id;
        this.record_id = record_id;
        this.ti_id = ti_id;
        this.ti_key = ti_key;
        this.user_key = user_key;
        this.ti_state = ti_state;
        this.is_error = is_error;
    }

    /**
     * Used by RecordTiDao.readEntity before it sets each field.
     */
    public RecordTi() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRecord_id() {
        return record_id;
    }

    public void setRecord_id(Long record_id) {
        this.record_id = record_id;
    }

    public Long getTi_id() {
        return ti_id;
    }

    public void setTi_id(Long ti_id) {
        this.ti_id = ti_id;
    }

    public String getTi_key() {
        return ti_key;
    }

    public void setTi_key(String ti_key) {
        this.ti_key = ti_key;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public int getTi_state() {
        return ti_state;
    }

    public void setTi_state(int ti_state) {
        this.ti_state = ti_state;
    }

    public int getIs_error() {
        return is_error;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }
}
