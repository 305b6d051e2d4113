/*
 * Holds an int code and a list of EntityBean rows. Each row is a flat set of String fields with
 * getters and setters and no logic. Because every row field is a String, any numeric comparison,
 * summing or ordering needs parsing by the caller.
 */
package com.selvobex.entity;

import java.util.List;

public class New_TKErrListBean extends BaseEntity {

    /**
     * Stays 0 until setCode runs.
     */
    private int code;
    /**
     * Null until set; the getter returns this list object itself, so edits made through it change
     * this bean.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Neither Serializable nor given equals or hashCode, so two rows with the same id are still
     * different keys in a HashSet or HashMap, because comparison falls back to identity.
     */
    public static class EntityBean {

        private String id;
        private String name;
        /**
         * A String, so totals need parsing: Integer.parseInt("12") gives 12, while null or
         * non-numeric text throws NumberFormatException.
         */
        private String hasquestionsnumber;
        private String questions;
        private String subjectid;
        private String sectionprent;
        /**
         * Sorting on this String is text order, so "10" sorts before "2" unless it is parsed to an
         * int first.
         */
        private String sort;
        private String level;
        private String path;
        private String mini_apps_is_lock;
        private String is_del;
        private String year;
        private String unique_id;
        private String section_type;
        /**
         * Kept as a String like the other fields; a missing value reads as null, not 0.
         */
        private String errorNum;

        public String getSection_type() {
            return section_type;
        }

        public void setSection_type(String section_type) {
            this.section_type = section_type;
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

        public String getHasquestionsnumber() {
            return hasquestionsnumber;
        }

        public void setHasquestionsnumber(String hasquestionsnumber) {
            this.hasquestionsnumber = hasquestionsnumber;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(String subjectid) {
            this.subjectid = subjectid;
        }

        public String getSectionprent() {
            return sectionprent;
        }

        public void setSectionprent(String sectionprent) {
            this.sectionprent = sectionprent;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMini_apps_is_lock() {
            return mini_apps_is_lock;
        }

        public void setMini_apps_is_lock(String mini_apps_is_lock) {
            this.mini_apps_is_lock = mini_apps_is_lock;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        /**
         * Returns the stored text as is, or null when it was never set.
         */
        public String getErrorNum() {
            return errorNum;
        }

        public void setErrorNum(String errorNum) {
            this.errorNum = errorNum;
        }
    }
}
