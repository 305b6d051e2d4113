/*
 * Carries a success flag plus a list of EntityBean records, each a flat set of seven values. The
 * outer getter hands back the stored list itself, so callers that add or remove items change this
 * bean's state. Nothing here validates or converts the values, and Strings stay exactly as given.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class New_tikuContinueBean implements Serializable {

    /**
     * Null until setEntity runs, so callers iterating it must check for null. For Java
     * serialization, the concrete list set here must itself be Serializable.
     */
    private List<New_tikuContinueBean.EntityBean> entity;
    private boolean success;

    public List<New_tikuContinueBean.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<New_tikuContinueBean.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String cost_time;
        private String exercise_name;
        private String id;
        /**
         * Kept as a String rather than a boolean, so any test on it has to compare text. The bean
         * never interprets the value.
         */
        private String is_complete;
        /**
         * The only int among the record fields, and it defaults to 0 when never set.
         */
        private int section_type;
        private String sectionid;
        private String type;

        public String getCost_time() {
            return cost_time;
        }

        public void setCost_time(String cost_time) {
            this.cost_time = cost_time;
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

        public int getSection_type() {
            return section_type;
        }

        public void setSection_type(int section_type) {
            this.section_type = section_type;
        }

        public String getSectionid() {
            return sectionid;
        }

        public void setSectionid(String sectionid) {
            this.sectionid = sectionid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
