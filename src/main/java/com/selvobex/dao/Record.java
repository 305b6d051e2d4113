package com.selvobex.dao;

import java.io.Serializable;
import java.util.List;

public class Record implements Serializable {

    private long ctime;
    private long dotime;
    private Long id;
    private int is_finish;
    private int is_up;
    private String name;
    private Long point_id;
    private List<RecordTi> record_tis;
    private long sujectid;
    private int type;
    private String user_id;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getDotime() {
        return dotime;
    }

    public void setDotime(long dotime) {
        this.dotime = dotime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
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

    public List<RecordTi> getRecord_tis() {
        return record_tis;
    }

    public void setRecord_tis(List<RecordTi> record_tis) {
        this.record_tis = record_tis;
    }

    public long getSujectid() {
        return sujectid;
    }

    public void setSujectid(long sujectid) {
        this.sujectid = sujectid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public static class Record_tisBean implements Serializable {
    }
}
