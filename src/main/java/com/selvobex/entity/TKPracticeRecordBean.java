package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * List of practice records with a message and a success flag. Field changes shift the default
 * serialVersionUID.
 */
public class TKPracticeRecordBean implements Serializable {

    private List<EntityBean> entity;
    private String message;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same flag as text, "true" or "false" via String.valueOf. It is never null and
     * always matches isSuccess.
     */
    public String getSuccess() {
        return String.valueOf(success);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private String cost_time;
        /**
         * A long that defaults to 0 when unset. This class fixes no unit.
         */
        private long examination_time;
        private String exercise_name;
        private String id;
        /**
         * Text, not a boolean, so compare string values rather than testing truth.
         */
        private String is_complete;
        private String sectionid;
        private String source;
        private String type;

        public String getCost_time() {
            return cost_time;
        }

        public void setCost_time(String cost_time) {
            this.cost_time = cost_time;
        }

        public long getExamination_time() {
            return examination_time;
        }

        public void setExamination_time(long examination_time) {
            this.examination_time = examination_time;
        }

        public String getExercise_name() {
            return exercise_name;
        }

        public void setExercise_name(String exercise_name) {
            this.exercise_name = exercise_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public String getSectionid() {
            return sectionid;
        }

        public void setSectionid(String sectionid) {
            this.sectionid = sectionid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
