/*
 * Holds a success flag and a list of Entity records, each with an id, name, state, title and a
 * SectionInfoBean holding a name and a ttime string; every member is a plain getter or setter
 * without checks.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class CourseMReserveE implements Serializable {

    private List<Entity> entity;
    private boolean success;

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Has no members, so an instance carries nothing but its type.
     */
    public static class Collection implements Serializable {
    }

    public static class Entity implements Serializable {

        private String id;
        private String name;
        /**
         * Nested record that stays null until set, so callers reading its name or ttime must check
         * it first.
         */
        private SectionInfoBean sectionInfo;
        private String state;
        private String title;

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

        public SectionInfoBean getSectionInfo() {
            return sectionInfo;
        }

        public void setSectionInfo(SectionInfoBean sectionInfo) {
            this.sectionInfo = sectionInfo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has no members; Entity, not this class, is the element type of the entity list.
     */
    public static class EntityBean implements Serializable {
    }

    public static class SectionInfoBean implements Serializable {

        private String name;
        /**
         * Held as raw text; no parsing or format check happens here.
         */
        private String ttime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTtime() {
            return ttime;
        }

        public void setTtime(String ttime) {
            this.ttime = ttime;
        }
    }
}
