/*
 * Models a response whose EntityBean carries two URLs, a float class_f and two numeric counters,
 * toTime and toNum, all through plain accessors with no checks.
 */
package com.selvobex.entity;

public class TikuMainEntiy extends BaseEntity{
    /**
     * entity : {"questionUrl":"","class_f":5}
     * main : course/getdocontrol
     * success : true
     */

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * questionUrl :
         * class_f : 5
         */

        private String questionUrl;
        /**
         * A float, so the sample value 5 reads back as 5.0; the primitive fields here read 0 when
         * their key is absent.
         */
        private float class_f;
        /**
         * sectionUrl, toTime and toNum have no keys in the sample, so when they are missing the
         * URL stays null and the numbers stay 0.
         */
        private String sectionUrl;
        private long toTime;
        private int toNum;

        public int getToNum() {
            return toNum;
        }

        public void setToNum(int toNum) {
            this.toNum = toNum;
        }

        public float getClass_f() {
            return class_f;
        }

        public void setClass_f(float class_f) {
            this.class_f = class_f;
        }

        public String getQuestionUrl() {
            return questionUrl;
        }

        public void setQuestionUrl(String questionUrl) {
            this.questionUrl = questionUrl;
        }

        public String getSectionUrl() {
            return sectionUrl;
        }

        public void setSectionUrl(String sectionUrl) {
            this.sectionUrl = sectionUrl;
        }

        public long getToTime() {
            return toTime;
        }

        public void setToTime(long toTime) {
            this.toTime = toTime;
        }
    }
}
