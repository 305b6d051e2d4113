/*
 * Maps a reply carrying a status string and one object with a button flag string, a time string
 * and an int show type. Absent keys leave null, or 0 for the int.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class IsShowButE extends BaseEntity{


    @SerializedName("success")
    private String successX;
    private EntityBean entity;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * The flag and the time are strings, so callers compare text and must parse the time
         * before using it as a number.
         */
        private String isShowButton;
        private String continue_time;
        /**
         * This is an int, so a missing key is indistinguishable from an explicit 0, and a quoted
         * number such as "1" is still accepted.
         */
        private int  show_type;

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getIsShowButton() {
            return isShowButton;
        }

        public void setIsShowButton(String isShowButton) {
            this.isShowButton = isShowButton;
        }

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }
    }
}
