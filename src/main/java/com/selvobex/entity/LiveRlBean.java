/*
 * Carries a success value and a list of month entries, each pairing an int month with a year_month
 * string; the accessors only store and return these fields.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveRlBean extends BaseEntity {

    /**
     * Gson reads the JSON key success into this field, so the Java name can change freely while
     * the annotation string fixes the name used on the wire.
     */
    @SerializedName("success")
    private String successX;
    private List<EntityBean> entity;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * A primitive int, so an entry whose month is missing from the data reads 0.
         */
        private int month;
        private String year_month;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }
    }
}
