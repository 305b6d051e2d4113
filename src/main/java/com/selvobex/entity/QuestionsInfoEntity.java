/*
 * Wraps one EntityBean and a boolean success flag; EntityBean holds a single entry's content,
 * time, image, author name and counters, with accessors that store and return values unchanged.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class QuestionsInfoEntity implements Serializable {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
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
         * comment_num and is_like are ints here while like_num stays a String, so the two counts
         * need different handling: comment_num reads 0 when unset, like_num reads null.
         */
        private int comment_num;
        private String content;
        private String ctime;
        private String img;
        /**
         * is_like is an int rather than a boolean, so a truth test must choose which numbers count
         * as liked; this class does not define that choice.
         */
        private int is_like;
        private String like_num;
        private String user_name;

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
