/*
 * Holds one wrong-answer record: the question and knowledge-point ids, the user, the chosen and
 * correct answers, a status code and the time it was answered. ErrorTiDao maps it to one row of
 * ERROR_TI.
 */
package com.selvobex.dao;

/**
 * 普通做题间的错题实体类
 */
public class ErrorTi {
    /**
     * Null until the row is inserted; ErrorTiDao then sets it to the new row id.
     */
    private Long id;
    private Long ti_id;          // 试题的 ID
    private String user_id;      // 用户的 ID
    private Long point_id;
    private String user_key;        // 用户答错的选项答案
    private String ti_key;   // 试题的原本答案
    /**
     * status and dotime are primitives, so they are never null and are stored in NOT NULL columns;
     * an unset value is 0.
     */
    private int status;
    private long dotime;        // 做题的时间

    //构造函数
    public ErrorTi(Long id, Long ti_id, String user_id, Long point_id,
                   String user_key, String ti_key, int status, long dotime) {
        this.id = id;
        this.ti_id = ti_id;
        this.user_id = user_id;
        this.point_id = point_id;
        this.user_key = user_key;
        this.ti_key = ti_key;
        this.status = status;
        this.dotime = dotime;
    }
    /**
     * Leaves every field at its default: null for the boxed and String fields, 0 for status and
     * dotime.
     */
    public ErrorTi() {
    }
    @Override
    public String toString() {
        // ti_key is not part of this text.
        return "ErrorTi{" +
                "id=" + id +
                ", ti_id=" + ti_id +
                ", user_id='" + user_id + '\'' +
                ", point_id=" + point_id +
                ", user_key='" + user_key + '\'' +
                ", status=" + status +
                ", dotime=" + dotime +
                '}';
    }
    //get set方法
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getTi_id() {
        return this.ti_id;
    }
    public void setTi_id(Long ti_id) {
        this.ti_id = ti_id;
    }
    public String getUser_id() {
        return this.user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public Long getPoint_id() {
        return this.point_id;
    }
    public void setPoint_id(Long point_id) {
        this.point_id = point_id;
    }
    public String getUser_key() {
        return this.user_key;
    }
    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
    public int getStatus() {
        return this.status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public long getDotime() {
        return this.dotime;
    }
    public void setDotime(long dotime) {
        this.dotime = dotime;
    }
    public String getTi_key() {
        return this.ti_key;
    }
    public void setTi_key(String ti_key) {
        this.ti_key = ti_key;
    }

}
