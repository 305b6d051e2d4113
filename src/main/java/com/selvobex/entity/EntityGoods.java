/*
 * Holds one goods item as plain properties: name, title, description, image, type, state, prices,
 * times, a teacher name, an int num and a list of GroupBookingInfoBean entries, each a booking_num
 * and booking_price string. Getters and setters read and replace fields with no checks.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class EntityGoods implements Serializable {

    private String continue_time;
    /**
     * current_price and price are text, so comparison or arithmetic needs parsing first, which
     * fails on non-numeric content; nothing here relates the two.
     */
    private String current_price;
    private String desc;
    /**
     * Null until set, so callers must check before iterating; the setter keeps the caller's list
     * itself, so later changes to that list show through this object.
     */
    private List<GroupBookingInfoBean> groupBookingInfo;
    private String id;
    private String image;
    /**
     * A String, not a boolean, so its meaning rests on the text it holds.
     */
    private String is_free;
    private String name;
    /**
     * The only numeric field; as a primitive int it reads 0 when never set.
     */
    private int num;
    private String price;
    private String state;
    /**
     * stime, times and continue_time are raw strings; nothing here parses them or checks their
     * format.
     */
    private String stime;
    private String teacherName;
    private String times;
    private String title;
    private String type;

    public String getContinue_time() {
        return continue_time;
    }

    public void setContinue_time(String continue_time) {
        this.continue_time = continue_time;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<GroupBookingInfoBean> getGroupBookingInfo() {
        return groupBookingInfo;
    }

    public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
        this.groupBookingInfo = groupBookingInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class GroupBookingInfoBean implements Serializable {

        /**
         * Both booking fields are text, so a count or price needs parsing before use.
         */
        private String booking_num;
        private String booking_price;

        public String getBooking_num() {
            return booking_num;
        }

        public void setBooking_num(String booking_num) {
            this.booking_num = booking_num;
        }

        public String getBooking_price() {
            return booking_price;
        }

        public void setBooking_price(String booking_price) {
            this.booking_price = booking_price;
        }
    }
}
