/*
 * Holds a success flag and a list of Entity records, each a plain mutable holder of text counters,
 * ids, a title, an int is_like and a selection flag. Getters return the stored list itself, so
 * changes made to the returned list are seen by this object.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class CollectNewsEntity implements Serializable {

    /**
     * Null until set; an empty list and a missing list are different states, and callers must
     * handle both.
     */
    private List<CollectNewsEntity.Entity> entity;
    private boolean success;

    public List<CollectNewsEntity.Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<CollectNewsEntity.Entity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Entity implements Serializable {

        private String comment_num;
        private String ctime;
        private String id;
        /**
         * Public, and also wrapped by getIsCheck and setIsCheck, so code may write it either way
         * and both routes see the same value; defaults to false.
         */
        public boolean isCheck;
        private int is_like;
        private String item_id;
        /**
         * Counts are held as String here, so any arithmetic needs parsing, and the caller must
         * handle a null or non-numeric value.
         */
        private String like_num;
        private String title;

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
