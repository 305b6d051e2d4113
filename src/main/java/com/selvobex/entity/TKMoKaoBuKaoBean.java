/*
 * Wraps a success flag and a list of EntityBean rows. Each row holds name, subtitle, id, start,
 * end and exam times, a sign-up count as text and an int is_answer. Only getters and setters
 * exist, with no ordering, filtering or parsing, so list order and values are exactly what the
 * setter received.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKMoKaoBuKaoBean implements Serializable {

    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * The time fields are Strings with no format check here, so any comparison between them
         * needs parsing by the caller.
         */
        private String end_time;
        private String exam_time;
        private String id;
        /**
         * An int, so an unset value reads 0 and callers cannot tell it from an explicit 0.
         */
        private int is_answer;
        private String name;
        /**
         * A String; parse it before arithmetic and handle null or non-numeric text.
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

        public String getExam_time() {
            return exam_time;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_answer() {
            return is_answer;
        }

        public void setIs_answer(int is_answer) {
            this.is_answer = is_answer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
