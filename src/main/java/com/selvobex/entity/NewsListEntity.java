/*
 * Models a list of posts. The outer bean pairs a String success value with a list of Entity items,
 * and each Entity carries its own list of SubEntity replies. Counts and is_like are ints that
 * default to 0, while text and ctime stay Strings. Collection and EntityBean are declared with no
 * fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewsListEntity implements Serializable {

    private List<Entity> entity;
    /**
     * A String, unlike the boolean success in New_TkCurveTuBean or NoReadEntity, so success checks
     * here have to compare text.
     */
    private String success;

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Inside this file the simple name Collection means this nested class, not
     * java.util.Collection, because only java.util.List is imported.
     */
    public static class Collection implements Serializable {
    }

    public static class Entity implements Serializable {

        private int comm_num;
        private String content;
        private String ctime;
        private int id;
        /**
         * Stored as an int, not a boolean, and it defaults to 0 when never set. The bean never
         * adjusts like_num when this value changes.
         */
        private int is_like;
        private int like_num;
        /**
         * Each Entity owns its own reply list. The getter returns that same list, so edits by a
         * caller show up here, and the list stays null until set.
         */
        private List<NewsListEntity.Entity.SubEntity> replyInfo;
        private String user_img;
        private String user_name;

        public int getComm_num() {
            return comm_num;
        }

        public void setComm_num(int comm_num) {
            this.comm_num = comm_num;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public List<NewsListEntity.Entity.SubEntity> getReplyInfo() {
            return replyInfo;
        }

        public void setReplyInfo(List<NewsListEntity.Entity.SubEntity> replyInfo) {
            this.replyInfo = replyInfo;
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

        /**
         * Static nested, so replies can be created without an enclosing Entity instance.
         */
        public static class SubEntity implements Serializable {

            private String content;
            private String rname;
            private String uname;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRname() {
                return rname;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }
        }
    }

    public static class EntityBean implements Serializable {
    }
}
