/*
 * Holds a success flag, a message and one EntityBean, which groups a title, an InfoBean for the
 * main record and a list of CommendBean entries. Each CommendBean builds its photo, reply and
 * voice lists from classes nested inside it. InfoBean's photo list uses EntityBean.PhotoBean and
 * its voice list uses the outer VoiceBean. A simple type name resolves to the nearest enclosing
 * class that declares it, so same-named classes here are distinct types and can't be assigned to
 * one another. All values are stored and returned unchanged.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Community_Deils_E implements Serializable {

    /**
     * Null until set; reading getEntity().getInfo() needs a null check at each level.
     */
    private EntityBean entity;
    private String message;
    /**
     * False by default, so an object never filled in reads as unsuccessful.
     */
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * Typed with the fully qualified name, so it uses EntityBean.CommendBean.
         */
        private List<Community_Deils_E.EntityBean.CommendBean> commend;
        /**
         * Names EntityBean.InfoBean explicitly. The empty Community_Deils_E.InfoBean declared
         * further down is a different type and can't be set here.
         */
        private Community_Deils_E.EntityBean.InfoBean info;
        private String title;

        public List<Community_Deils_E.EntityBean.CommendBean> getCommend() {
            return commend;
        }

        public void setCommend(List<Community_Deils_E.EntityBean.CommendBean> commend) {
            this.commend = commend;
        }

        public Community_Deils_E.EntityBean.InfoBean getInfo() {
            return info;
        }

        public void setInfo(Community_Deils_E.EntityBean.InfoBean info) {
            this.info = info;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One entry of the commend list: text fields for ids, flags and counts, plus three lists
         * whose element types are the PhotoBean, ReplylistBean and VoiceBean classes nested inside
         * this class.
         */
        public static class CommendBean implements Serializable {

            private String content;
            private String ctime;
            private String id;
            /**
             * is_admin, is_like, like and reply are held as text, so any numeric or boolean use
             * needs parsing by the caller, and each is null when unset.
             */
            private String is_admin;
            private String is_like;
            private String like;
            /**
             * Resolves to CommendBean.PhotoBean, the nearest enclosing class with that name, not
             * EntityBean.PhotoBean, although both hold a single url.
             */
            private List<PhotoBean> photo;
            private String reply;
            /**
             * Resolves to CommendBean.ReplylistBean, which has fields, not the empty
             * Community_Deils_E.ReplylistBean.
             */
            private List<ReplylistBean> replylist;
            private String user_img;
            private String user_name;
            /**
             * Resolves to CommendBean.VoiceBean. Community_Deils_E.VoiceBean has the same two
             * fields but is a separate type, so a list of one can't be assigned to the other.
             */
            private List<VoiceBean> voice;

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

            public List<PhotoBean> getPhoto() {
                return photo;
            }

            public void setPhoto(List<PhotoBean> photo) {
                this.photo = photo;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public List<ReplylistBean> getReplylist() {
                return replylist;
            }

            public void setReplylist(List<ReplylistBean> replylist) {
                this.replylist = replylist;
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

            /**
             * Holds one url string; instances are not interchangeable with EntityBean.PhotoBean.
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
             * Holds reply text and two name fields; the order of replies is given only by their
             * position in the replylist.
             */
            public static class ReplylistBean implements Serializable {

                private String content;
                private String ruid_name;
                private String uid_name;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getRuid_name() {
                    return ruid_name;
                }

                public void setRuid_name(String ruid_name) {
                    this.ruid_name = ruid_name;
                }

                public String getUid_name() {
                    return uid_name;
                }

                public void setUid_name(String uid_name) {
                    this.uid_name = uid_name;
                }
            }

            /**
             * vtime and vurl are both text; nothing here checks that vtime is numeric or that vurl
             * is set.
             */
            public static class VoiceBean implements Serializable {

                private String vtime;
                private String vurl;

                public String getVtime() {
                    return vtime;
                }

                public void setVtime(String vtime) {
                    this.vtime = vtime;
                }

                public String getVurl() {
                    return vurl;
                }

                public void setVurl(String vurl) {
                    this.vurl = vurl;
                }
            }
        }

        /**
         * Main record of the entity: ids, text, childname and parentname, plus photo and voice
         * lists.
         */
        public static class InfoBean implements Serializable {

            private String childname;
            private String content;
            private String ctime;
            private String id;
            private String is_admin;
            /**
             * is_del is text like the other flags, and nothing here reads it, so any behaviour
             * tied to it lives in the caller.
             */
            private String is_del;
            private String is_like;
            private String like;
            private String parentname;
            /**
             * Resolves to EntityBean.PhotoBean, because InfoBean declares no PhotoBean of its own
             * and EntityBean is the next enclosing class.
             */
            private List<PhotoBean> photo;
            private String reply;
            private String title;
            private String user_img;
            private String user_name;
            /**
             * Resolves to the outer Community_Deils_E.VoiceBean, since neither InfoBean nor
             * EntityBean declares a VoiceBean. CommendBean.VoiceBean is not in scope here.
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

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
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
         * Used by InfoBean.photo; CommendBean's photo list uses its own nested PhotoBean instead.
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
    }

    /**
     * These three classes have no fields and are not the types of EntityBean's fields, which
     * resolve to the nested classes of the same names. Adding fields here would not change what
     * getEntity() carries.
     */
    public static class InfoBean implements Serializable {
    }

    public static class PhotoBean implements Serializable {
    }

    public static class ReplylistBean implements Serializable {
    }

    /**
     * Element type of InfoBean.voice. It holds vtime and vurl as text, repeating
     * CommendBean.VoiceBean's fields in a separate type.
     */
    public static class VoiceBean implements Serializable {

        private String vtime;
        private String vurl;

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }
    }
}
