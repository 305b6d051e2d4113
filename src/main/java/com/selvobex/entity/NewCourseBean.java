/*
 * Holds a success flag and a list of course records, each with its own list of photo entries, as
 * plain mutable objects filled through setters and read through getters. Nothing is computed: each
 * getter returns exactly the reference or value last stored. The outer bean, its EntityBean items
 * and their Head_photoBean items form a three-level tree that callers walk downward from
 * getEntity(). All three types implement Serializable, so the whole tree can go through Java
 * object serialization as long as the list implementations placed in it are serializable too.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewCourseBean implements Serializable {

    /**
     * Stays null until setEntity is called, so an unset bean has no list at all rather than an
     * empty one; callers iterating getEntity() must check for null first.
     */
    private List<NewCourseBean.EntityBean> entity;
    /**
     * Primitive, so a new bean reads false here until setSuccess(true) is called.
     */
    private boolean success;

    public List<NewCourseBean.EntityBean> getEntity() {
        return entity;
    }

    /**
     * Stores the caller's list itself, so adding an item to that list afterwards makes
     * getEntity().size() grow, for example from 0 to 1.
     */
    public void setEntity(List<NewCourseBean.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so instances are created without an outer NewCourseBean; every field is a
     * String or a list and starts null.
     */
    public static class EntityBean implements Serializable {

        private String continue_time;
        private List<Head_photoBean> head_photo;
        private String image;
        private String is_class_service;
        private String liveid;
        private String name;
        private String new_live_id;
        private String state;
        private String time_stage;
        private String vid;

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }

        public List<Head_photoBean> getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(List<Head_photoBean> head_photo) {
            this.head_photo = head_photo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIs_class_service() {
            return is_class_service;
        }

        public void setIs_class_service(String is_class_service) {
            this.is_class_service = is_class_service;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNew_live_id() {
            return new_live_id;
        }

        public void setNew_live_id(String new_live_id) {
            this.new_live_id = new_live_id;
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

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    /**
     * Used within this file only as the element type of EntityBean.head_photo, pairing an image
     * string with a name for each entry of that list.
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
