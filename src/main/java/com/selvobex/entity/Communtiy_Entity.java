/*
 * Holds a success flag and one EntityBean with two lists: community records and is_stick entries.
 * Each CommunityBean carries text fields, two ints, a photo list of the outer PhotoBean and a
 * voice list of the outer VoiceBean. The is_stick list uses EntityBean.IsStickBean, which holds
 * content and id. Because a type name resolves to the nearest enclosing class that declares it,
 * the empty outer IsStickBean is a different type from the one in the list. Values are stored and
 * returned unchanged, with no checks.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Communtiy_Entity implements Serializable {

    /**
     * Null until set; reading getEntity().getCommunity() needs a null check at both steps.
     */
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

        private List<Communtiy_Entity.EntityBean.CommunityBean> community;
        /**
         * Resolves to EntityBean.IsStickBean, declared inside EntityBean, not the fieldless
         * Communtiy_Entity.IsStickBean.
         */
        private List<IsStickBean> is_stick;

        public List<Communtiy_Entity.EntityBean.CommunityBean> getCommunity() {
            return community;
        }

        public void setCommunity(List<Communtiy_Entity.EntityBean.CommunityBean> community) {
            this.community = community;
        }

        public List<IsStickBean> getIs_stick() {
            return is_stick;
        }

        public void setIs_stick(List<IsStickBean> is_stick) {
            this.is_stick = is_stick;
        }

        /**
         * One record of the community list. like, reply, cream and the is_ flags are text, while
         * photonum and type are int and default to 0.
         */
        public static class CommunityBean implements Serializable {

            private String childname;
            private String content;
            private String cream;
            private String ctime;
            private String id;
            private String is_admin;
            private String is_like;
            private String like;
            private String parentname;
            /**
             * Resolves to Communtiy_Entity.PhotoBean, because neither CommunityBean nor EntityBean
             * declares a PhotoBean.
             */
            private List<PhotoBean> photo;
            /**
             * Set separately from photo, and nothing here keeps it equal to photo.size(); a record
             * with photonum 3 may still carry a null or two-item list.
             */
            private int photonum;
            private String reply;
            private String title;
            /**
             * Defaults to 0 when never set, so an unset type reads the same as an explicit 0.
             */
            private int type;
            private String user_img;
            private String user_name;
            /**
             * Resolves to Communtiy_Entity.VoiceBean, which holds only vtime.
             */
            private List<VoiceBean> voice;

            public String getChildname() {
                return childname;
            }

            public void setChildname(String childname) {
                this.childname = childname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCream() {
                return cream;
            }

            public void setCream(String cream) {
                this.cream = cream;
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

            public String getIs_admin() {
                return is_admin;
            }

            public void setIs_admin(String is_admin) {
                this.is_admin = is_admin;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getParentname() {
                return parentname;
            }

            public void setParentname(String parentname) {
                this.parentname = parentname;
            }

            public List<PhotoBean> getPhoto() {
                return photo;
            }

            public void setPhoto(List<PhotoBean> photo) {
                this.photo = photo;
            }

            public int getPhotonum() {
                return photonum;
            }

            public void setPhotonum(int photonum) {
                this.photonum = photonum;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public List<VoiceBean> getVoice() {
                return voice;
            }

            public void setVoice(List<VoiceBean> voice) {
                this.voice = voice;
            }
        }

        /**
         * Holds the content and id of one is_stick entry; it is separate from the empty outer
         * IsStickBean of the same name.
         */
        public static class IsStickBean implements Serializable {

            private String content;
            private String id;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * Has no fields. EntityBean.is_stick is typed with EntityBean.IsStickBean, so instances of
     * this class can't be placed in that list.
     */
    public static class IsStickBean implements Serializable {
    }

    /**
     * Element type of CommunityBean.photo, holding one url string.
     */
    public static class PhotoBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of CommunityBean.voice. Unlike the VoiceBean in Community_Deils_E, it has no
     * vurl field, only vtime.
     */
    public static class VoiceBean implements Serializable {

        private String vtime;

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }
    }
}
