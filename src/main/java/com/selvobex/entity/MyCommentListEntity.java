/*
 * Holds a success flag and a list of Entity records; each Entity carries its own id, qid, type,
 * content and ctime strings plus one DataBean with further text such as names, title, image fields
 * and its own content and ctime. Entity and DataBean therefore each have a content and a ctime
 * field, and the two pairs are set separately, so nothing keeps them equal. Getters return the
 * stored objects themselves, so changing a returned DataBean through its setters changes the one
 * held by its Entity.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MyCommentListEntity implements Serializable {

    /**
     * Typed by the nested Entity class; the field-less Collection class carries no data.
     */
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

    public static class Collection implements Serializable {
    }

    /**
     * DataBean has no link back to its Entity; an Entity reaches it only through its data field.
     */
    public static class DataBean implements Serializable {

        private String bigimage;
        private String content;
        private String ctime;
        private String name;
        private String sort_name;
        private String teacher_name;
        private String title;
        private String user_img;
        private String user_name;

        public String getBigimage() {
            return bigimage;
        }

        public void setBigimage(String bigimage) {
            this.bigimage = bigimage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSort_name() {
            return sort_name;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    public static class Entity implements Serializable {

        private String content;
        private String ctime;
        /**
         * Stays null until setData is called, so calling getData().getTitle() on an unset Entity
         * throws NullPointerException.
         */
        private DataBean data;
        private String id;
        /**
         * id and qid are separate strings with no check between them, and either may be null.
         */
        private String qid;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
