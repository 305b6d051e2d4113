/*
 * Holds ten String values about one booking with plain accessors, and unlike the other beans here
 * it extends no base class.
 */
package com.selvobex.entity;

/**
 *  拼团实体对象
 */

public class GroupBean {

    /**
     * Every field is a String, including price, counts and times, so callers must parse before any
     * arithmetic. For instance, booking_num "3" and booking_restrict_num "5" must become 3 and 5
     * before checking 3 < 5. Unset fields read null.
     */
    private String booking_state;
    private String booking_product_type;
    private String booking_product_id;
    private String id;
    private String booking_price;
    private String booking_num;
    private String booking_end_time;
    private String booking_restrict_num;
    private String booking_valid_time;
    /**
     * now_time is kept as text like the other times; nothing here compares it with
     * booking_end_time or booking_valid_time.
     */
    private String now_time;

    public String getBooking_state() {
        return booking_state;
    }

    public void setBooking_state(String booking_state) {
        this.booking_state = booking_state;
    }

    public String getBooking_product_type() {
        return booking_product_type;
    }

    public void setBooking_product_type(String booking_product_type) {
        this.booking_product_type = booking_product_type;
    }

    public String getBooking_product_id() {
        return booking_product_id;
    }

    public void setBooking_product_id(String booking_product_id) {
        this.booking_product_id = booking_product_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBooking_price() {
        return booking_price;
    }

    public void setBooking_price(String booking_price) {
        this.booking_price = booking_price;
    }

    public String getBooking_num() {
        return booking_num;
    }

    public void setBooking_num(String booking_num) {
        this.booking_num = booking_num;
    }

    public String getBooking_end_time() {
        return booking_end_time;
    }

    public void setBooking_end_time(String booking_end_time) {
        this.booking_end_time = booking_end_time;
    }

    public String getBooking_restrict_num() {
        return booking_restrict_num;
    }

    public void setBooking_restrict_num(String booking_restrict_num) {
        this.booking_restrict_num = booking_restrict_num;
    }

    public String getBooking_valid_time() {
        return booking_valid_time;
    }

    public void setBooking_valid_time(String booking_valid_time) {
        this.booking_valid_time = booking_valid_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }
}
