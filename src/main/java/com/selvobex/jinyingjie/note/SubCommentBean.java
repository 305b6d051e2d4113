/*
 * Data holder for a comment reply. success and message sit at the top, and entity holds a list of
 * CommendBean under the key commend. Each comment carries its own photo, voice and replylist
 * lists. There are getters and setters only, with no logic. Property names keep the keys as they
 * come, snake_case and the commend spelling included, so a bean-based JSON mapper like the
 * fastjson used elsewhere can match them by name. Every field is a string or a list, so counts,
 * times and flags come through as text.
 */
package com.selvobex.jinyingjie.note;

import java.util.List;

/**
 * One comment of a post with its pictures, voice note and the replies under it.
 */
public class SubCommentBean {
    /**
     * false when the key is absent, so test it before reading entity.
     */
    private boolean success;
    private String message;
    /**
     * Null when the reply has no entity. The commend list under it can be null as well.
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

    public static class EntityBean {
        /**
         * Named commend, not comment. Renaming the property would stop the key from mapping.
         */
        private List<CommendBean> commend;

        public List<CommendBean> getCommend() {
            return commend;
        }

        public void setCommend(List<CommendBean> commend) {
            this.commend = commend;
        }

        /**
         * One comment. A reference field whose key is missing stays null, including the three
         * lists, so callers check each list before looping.
         */
        public static class CommendBean {
            private String id;
            /**
             * qid and id are kept side by side, as two separate string fields.
             */
            private String qid;
            private String user_id;
            private String user_name;
            private String user_img;
            private String content;
            private String ctime;
            /**
             * like and reply are text. Parse them before treating them as counts.
             */
            private String like;
            private String is_like;
            /**
             * is_like and is_admin are strings, not booleans, so compare them as text in the form
             * the reply gives.
             */
            private String reply;
            private String is_admin;
            /**
             * Each photo entry wraps one url string.
             */
            private List<PhotoBean> photo;
            /**
             * Each voice entry holds vurl and vtime, both plain strings.
             */
            private List<VoiceBean> voice;
            /**
             * Replies nest one level only. ReplylistBean has no list of its own.
             */
            private List<ReplylistBean> replylist;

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getIs_admin() {
                return is_admin;
            }

            public void setIs_admin(String is_admin) {
                this.is_admin = is_admin;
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

            public List<ReplylistBean> getReplylist() {
                return replylist;
            }

            public void setReplylist(List<ReplylistBean> replylist) {
                this.replylist = replylist;
            }

            /**
             * Holds one picture url string per entry.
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
             * vurl and vtime are kept exactly as received; no format is checked here.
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

            /**
             * One reply under a comment. The ids (qid, rid, uid) and the names (uid_name,
             * ruid_name) are separate strings, so showing a name needs no lookup. ruid_name has no
             * id field beside it.
             */
            public static class ReplylistBean {
                private String qid;
                private String rid;
                private String uid;
                private String uid_name;
                private String ruid_name;
                private String content;
                /**
                 * A string flag like the comment's is_admin, compared as text.
                 */
                private String is_admin;

                public String getQid() {
                    return qid;
                }

                public void setQid(String qid) {
                    this.qid = qid;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getUid_name() {
                    return uid_name;
                }

                public void setUid_name(String uid_name) {
                    this.uid_name = uid_name;
                }

                public String getRuid_name() {
                    return ruid_name;
                }

                public void setRuid_name(String ruid_name) {
                    this.ruid_name = ruid_name;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getIs_admin() {
                    return is_admin;
                }

                public void setIs_admin(String is_admin) {
                    this.is_admin = is_admin;
                }

            }
        }
    }
}
