/*
 * Plain holder for a question-bank record: a Long Id, a content id string and an OSS storage
 * address. It has a constructor taking all three and a getter and setter for each.
 */
package com.selvobex.dao;

/**
 *  历史题库表
 */
public class PracticeTi {
    private Long  Id;//题库ID
    private   String   ti_id;//内容ID
    private   String   oss_url;//oss保存地址

    public PracticeTi(Long Id, String ti_id, String oss_url) {
        this.Id = Id;
        this.ti_id = ti_id;
        this.oss_url = oss_url;
    }

    public PracticeTi() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getTi_id() {
        return ti_id;
    }

    public void setTi_id(String ti_id) {
        this.ti_id = ti_id;
    }

    public String getOss_url() {
        return oss_url;
    }

    public void setOss_url(String oss_url) {
        this.oss_url = oss_url;
    }
}
