/*
 * Holds one download entry's title, address, id, total size and a check flag as plain properties.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class DownLoadEntity implements Serializable {

    private String address;
    /**
     * Read by both isCheck and getCheck, which return the same value; it reads false until set.
     */
    private boolean check;
    private String downId;
    /**
     * Kept as text, so it is not summed or compared numerically here.
     */
    private String sizeTotal;
    private String title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDownId() {
        return downId;
    }

    public void setDownId(String downId) {
        this.downId = downId;
    }

    public String getSizeTotal() {
        return sizeTotal;
    }

    public void setSizeTotal(String sizeTotal) {
        this.sizeTotal = sizeTotal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
