/*
 * Carries seven independent values, six strings and one int, behind plain getters and setters. It
 * does not extend BaseEntity. Every field starts null, or 0 for type, until a setter or a by-name
 * JSON mapping fills it. No field depends on another and nothing is validated, so callers must
 * check for nulls themselves.
 */
package com.selvobex.entity;

public class InfoBean {
    private String activity_type;
    private String booking_id;
    private String join_booking_id;
    /**
     * This is the only primitive field, so an unset instance reports 0 here rather than null.
     */
    private int type;

    private String activity_id;
    private String extenduid;
    /**
     * There is no constructor, so an instance built with new has every string null until its
     * setter is called.
     */
    private String channel;
    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getJoin_booking_id() {
        return join_booking_id;
    }

    public void setJoin_booking_id(String join_booking_id) {
        this.join_booking_id = join_booking_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
    public String getExtenduid() {
        return extenduid;
    }

    public void setExtenduid(String extenduid) {
        this.extenduid = extenduid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
