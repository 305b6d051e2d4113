/*
 * Holds a result of EntityBean items plus a success flag, and each item refers to a list of
 * Head_photoBean entries holding an img and a name. Head_photoBean is declared in this outer
 * class, so it is a separate type from any same-named class elsewhere, and the two cannot be
 * assigned to each other.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class newCourseReserveBean implements Serializable {

    private List<newCourseReserveBean.EntityBean> entity;
    /**
     * Defaults to false until setSuccess runs.
     */
    private boolean success;

    public List<newCourseReserveBean.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<newCourseReserveBean.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * The simple name resolves to newCourseReserveBean.Head_photoBean, the sibling nested
         * class below.
         */
        private List<Head_photoBean> head_photo;
        private String id;
        private String name;
        /**
         * state and time_stage are plain strings, so reading them as numbers needs parsing.
         */
        private String state;
        private String time_stage;
        private String title;

        public List<Head_photoBean> getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(List<Head_photoBean> head_photo) {
            this.head_photo = head_photo;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTime_stage() {
            return time_stage;
        }

        public void setTime_stage(String time_stage) {
            this.time_stage = time_stage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Must stay Serializable, because it is reached from EntityBean, and serializing an item
     * serializes its head_photo list too.
     */
    public static class Head_photoBean implements Serializable {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
