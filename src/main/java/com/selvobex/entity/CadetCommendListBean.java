/*
 * Models a single comment record. The outer bean wraps an EntityBean whose data is one
 * EntityBean.DataBean, with counts, user fields and a reply_list of
 * EntityBean.DataBean.ReplyListBean entries. The class also declares a second DataBean, a second
 * ReplyListBean and an empty Reply_listBean at the top level, and Java's rule that the nearest
 * enclosing member type wins decides which one each unqualified name refers to. Every leaf value
 * except success is a String stored as set; nothing is parsed, counted or validated.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class CadetCommendListBean implements Serializable {

    /**
     * Null until setEntity runs; calling getEntity().getData() without checks throws
     * NullPointerException when either level is missing.
     */
    private EntityBean entity;
    /**
     * Primitive boolean: false both when never set and when set to false.
     */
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
     * A smaller top-level variant with no content, counts or image. It is not the type of
     * EntityBean.data, because inside EntityBean the name DataBean resolves to the nested
     * EntityBean.DataBean.
     */
    public static class DataBean implements Serializable {

        private String community_id;
        private String id;
        private String is_admin;
        /**
         * Typed with the empty Reply_listBean, so entries in this list carry no reply fields.
         */
        private List<Reply_listBean> reply_list;
        private String user_id;
        private String user_name;

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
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

        public List<Reply_listBean> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<Reply_listBean> reply_list) {
            this.reply_list = reply_list;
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
    }

    /**
     * Holds one DataBean rather than a list, so a response carries a single top-level record.
     */
    public static class EntityBean implements Serializable {

        /**
         * Resolves to EntityBean.DataBean, the nested class below, because a member type of
         * EntityBean shadows the top-level CadetCommendListBean.DataBean; code outside must write
         * CadetCommendListBean.EntityBean.DataBean to name it.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Takes the nested EntityBean.DataBean; passing the top-level DataBean does not compile.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The full record: user fields, content, ctime, like and comment counts, and its replies.
         */
        public static class DataBean implements Serializable {

            /**
             * Counts such as comment_num and like_num are Strings. Updating one, e.g. from "4" to
             * 5, means calling Integer.parseInt, adding, and storing String.valueOf back, and
             * parseInt throws on null.
             */
            private String comment_num;
            private String community_id;
            private String content;
            private String ctime;
            private String id;
            private String is_admin;
            /**
             * A String rather than a boolean, so testing it means comparing text with equals; ==
             * compares references and can fail for equal text.
             */
            private String is_like;
            private String like_num;
            /**
             * Resolves to the ReplyListBean nested inside this DataBean, which shadows the
             * top-level CadetCommendListBean.ReplyListBean that holds only is_like and like_num.
             */
            private List<ReplyListBean> reply_list;
            private String user_id;
            private String user_image;
            private String user_name;

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getCommunity_id() {
                return community_id;
            }

            public void setCommunity_id(String community_id) {
                this.community_id = community_id;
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

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public List<ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListBean> reply_list) {
                // Keeps the caller's list itself; appending a reply to that list later also shows
                // it through getReply_list.
                this.reply_list = reply_list;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_image() {
                return user_image;
            }

            public void setUser_image(String user_image) {
                this.user_image = user_image;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            /**
             * One reply as thirteen independent Strings; no field is checked against the parent
             * DataBean, so a qid or rid that matches no record is stored as given.
             */
            public static class ReplyListBean implements Serializable {

                private String content;
                private String ctime;
                private String id;
                private String is_like;
                /**
                 * The same kind of String count as the parent's like_num; parse it before any
                 * arithmetic.
                 */
                private String like_num;
                private String qid;
                private String reply_major;
                private String rid;
                private String ruid_name;
                private String uid;
                private String uid_image;
                private String uid_name;
                private String uid_role;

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

                public String getIs_like() {
                    return is_like;
                }

                public void setIs_like(String is_like) {
                    this.is_like = is_like;
                }

                public String getLike_num() {
                    return like_num;
                }

                public void setLike_num(String like_num) {
                    this.like_num = like_num;
                }

                public String getQid() {
                    return qid;
                }

                public void setQid(String qid) {
                    this.qid = qid;
                }

                public String getReply_major() {
                    return reply_major;
                }

                public void setReply_major(String reply_major) {
                    this.reply_major = reply_major;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public String getRuid_name() {
                    return ruid_name;
                }

                public void setRuid_name(String ruid_name) {
                    this.ruid_name = ruid_name;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getUid_image() {
                    return uid_image;
                }

                public void setUid_image(String uid_image) {
                    this.uid_image = uid_image;
                }

                public String getUid_name() {
                    return uid_name;
                }

                public void setUid_name(String uid_name) {
                    this.uid_name = uid_name;
                }

                public String getUid_role() {
                    return uid_role;
                }

                public void setUid_role(String uid_role) {
                    this.uid_role = uid_role;
                }
            }
        }
    }

    /**
     * Holds only is_like and like_num. EntityBean.DataBean's reply_list does not use it, because
     * the nested ReplyListBean shadows it there, so a list of these cannot be passed to that
     * setReply_list.
     */
    public static class ReplyListBean implements Serializable {

        private String is_like;
        private String like_num;

        public String getIs_like() {
            return is_like;
        }

        /**
         * Stores the text as given; no check limits it to particular values.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }
    }

    /**
     * Declares no fields; the top-level DataBean's reply_list uses it, so entries in that list
     * hold no field data when serialized.
     */
    public static class Reply_listBean implements Serializable {
    }
}
