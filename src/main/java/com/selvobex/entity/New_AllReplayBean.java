/*
 * Groups two lists under one entity, community entries and reply entries, each carrying content, a
 * time string, ids, an image, a name and a photo. CommunityBean and ReplyBean declare the same
 * seven String fields with matching accessors but are unrelated types. Code that handles both must
 * treat each type separately or copy fields across one by one. A success flag sits beside the
 * entity, and every type implements Serializable.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class New_AllReplayBean implements Serializable {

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

    /**
     * All seven fields are Strings, including id, ctime and user_id, so sorting or comparing them
     * uses text order: "10" sorts before "9".
     */
    public static class CommunityBean implements Serializable {

        private String content;
        private String ctime;
        private String id;
        private String img;
        private String name;
        private String photo;
        private String user_id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * Both lists start null and are independent; setting one leaves the other unchanged, so a
         * caller may find community filled while reply is still null.
         */
        private List<CommunityBean> community;
        private List<ReplyBean> reply;

        public List<CommunityBean> getCommunity() {
            return community;
        }

        public void setCommunity(List<CommunityBean> community) {
            this.community = community;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }
    }

    /**
     * Matches CommunityBean field for field, yet a List<CommunityBean> cannot be passed to
     * setReply, because Java generics do not convert between the two element types.
     */
    public static class ReplyBean implements Serializable {

        private String content;
        private String ctime;
        private String id;
        private String img;
        private String name;
        private String photo;
        private String user_id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
