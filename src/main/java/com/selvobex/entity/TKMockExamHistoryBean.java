/*
 * Wraps a success flag and a list of EntityBean rows. Each row holds a name, subtitle, start and
 * end times, a sign-up count and practice_record_id, all as Strings. It is data only: no getter
 * derives a value, so list order and content stay as set.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKMockExamHistoryBean implements Serializable {

    /**
     * The list is stored and returned by reference and is null until set.
     */
    private List<TKMockExamHistoryBean.EntityBean> entity;
    private boolean success;

    public List<TKMockExamHistoryBean.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<TKMockExamHistoryBean.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String end_time;
        private String name;
        /**
         * snake_case practice_record_id, where TKMockExamBean.EntityBean has practiceRecordId, so
         * code moving the value between them must map it by hand.
         */
        private String practice_record_id;
        /**
         * A String, so numeric use needs parsing with a null check.
         */
        private String signUpCount;
        private String start_time;
        private String subtitle;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPractice_record_id() {
            return practice_record_id;
        }

        public void setPractice_record_id(String practice_record_id) {
            this.practice_record_id = practice_record_id;
        }

        public String getSignUpCount() {
            return signUpCount;
        }

        public void setSignUpCount(String signUpCount) {
            this.signUpCount = signUpCount;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
