/*
 * Data holder for a notes reply: top-level success and message, plus an entity whose info list
 * holds one InfoBean per post. Each post carries optional photo and voice lists. There are only
 * getters and setters, no logic. Property names keep the snake_case keys such as user_name and
 * user_img, so a bean-based JSON mapper like the fastjson used elsewhere matches them by name.
 * like, reply and ctime are held as strings, as received.
 */
package com.selvobex.jinyingjie.note;

import java.util.List;

/**
 * The user's notes (community posts) as the server answers them: one page under entity.info.
 */
public class HomeNoteBean {
    /**
     * false by default when the key is absent, so check it before reading entity.
     */
    private boolean success;
    private String message;
    /**
     * Null when the reply carries no entity. Its info list can be null too, so guard both before
     * iterating.
     */
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Wrapper whose only content is the info list.
     */
    public static class EntityBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One post. Any field whose key is missing stays at its default: null for the references
         * and 0 for type.
         */
        public static class InfoBean {
            private String id;
            /**
             * The only numeric field of a post, so a missing key reads as 0 rather than null.
             */
            private int type;
            private String user_name;
            private String user_img;
            private String parentname;
            private String childname;
            private String content;
            private String ctime;
            /**
             * like and reply are text. Parse them before using them as numbers.
             */
            private String like;
            private String reply;
            /**
             * Null when the key is missing, so check before looping. Each entry wraps a single url
             * string.
             */
            private List<PhotoBean> photo;
            private List<VoiceBean> voice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getParentname() {
                return parentname;
            }

            public void setParentname(String parentname) {
                this.parentname = parentname;
            }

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

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public List<PhotoBean> getPhoto() {
                return photo;
            }

            public void setPhoto(List<PhotoBean> photo) {
                this.photo = photo;
            }

            public List<VoiceBean> getVoice() {
                return voice;
            }

            public void setVoice(List<VoiceBean> voice) {
                this.voice = voice;
            }

            /**
             * One picture per entry, holding just its url string.
             */
            public static class PhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }

            /**
             * vurl and vtime are both plain strings copied from the reply; no format is checked
             * here.
             */
            public static class VoiceBean {
                private String vurl;
                private String vtime;

                public String getVurl() {
                    return vurl;
                }

                public void setVurl(String vurl) {
                    this.vurl = vurl;
                }

                public String getVtime() {
                    return vtime;
                }

                public void setVtime(String vtime) {
                    this.vtime = vtime;
                }

            }
        }
    }
}
