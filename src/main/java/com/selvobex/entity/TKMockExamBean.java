/*
 * Wraps a success flag and a single EntityBean describing one record: names, times, a practice
 * record id, counts as text, a share image link, a live id and two int state fields, plus a list
 * of ExamHistoryBean entries. The history entries repeat a subset of the parent's text fields
 * (name, subtitle, id, start and exam times) but carry no status, counts or end time. Every class
 * implements Serializable and holds data only. Nothing is computed or checked, so keeping the
 * parent and its history consistent is up to whoever fills them.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKMockExamBean implements Serializable {

    private TKMockExamBean.EntityBean entity;
    private boolean success;

    public TKMockExamBean.EntityBean getEntity() {
        return entity;
    }

    public void setEntity(TKMockExamBean.EntityBean entity) {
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
        /**
         * Inside EntityBean the simple name ExamHistoryBean resolves to the nested
         * EntityBean.ExamHistoryBean, not the outer-level class of the same name, so list elements
         * carry the five history fields.
         */
        private List<ExamHistoryBean> exam_history;
        private String exam_time;
        private String id;
        /**
         * An int that reads 0 when unset; which nonzero values matter is decided by callers, not
         * here.
         */
        private int is_live_show;
        /**
         * Stored as text separately from is_live_show, and nothing here keeps the two in step.
         */
        private String live_id;
        private String name;
        /**
         * camelCase practiceRecordId here, while TKMockExamHistoryBean uses practice_record_id, so
         * code copying between them has to map the names by hand.
         */
        private String practiceRecordId;
        /**
         * questionCount and signUpCount are Strings; parse them, guarding for null, before any
         * arithmetic.
         */
        private String questionCount;
        private String share_img;
        private String signUpCount;
        private String start_time;
        /**
         * An int defaulting to 0, with no constants or range checks defined in this class.
         */
        private int status;
        private String subtitle;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * Returns the live list reference, so adding to it changes this bean.
         */
        public List<ExamHistoryBean> getExam_history() {
            return exam_history;
        }

        public void setExam_history(List<ExamHistoryBean> exam_history) {
            this.exam_history = exam_history;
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

        public int getIs_live_show() {
            return is_live_show;
        }

        public void setIs_live_show(int is_live_show) {
            this.is_live_show = is_live_show;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPracticeRecordId() {
            return practiceRecordId;
        }

        public void setPracticeRecordId(String practiceRecordId) {
            this.practiceRecordId = practiceRecordId;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Shares field names with its parent but is a separate type, so a parent object cannot be
         * stored in exam_history without copying fields.
         */
        public static class ExamHistoryBean implements Serializable {

            private String exam_time;
            private String id;
            private String name;
            private String start_time;
            private String subtitle;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

    public static class ExamHistoryBean implements Serializable {
    }
}
