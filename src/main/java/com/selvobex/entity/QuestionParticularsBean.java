/*
 * Models one entry with its comments and replies as a tree: EntityBean wraps a single DataBean,
 * DataBean holds the entry's counters, flags, author fields, a list of PhotoBean urls and a list
 * of CommendListBean entries, and each CommendListBean holds a list of ReplyListBean entries. A
 * reader walks getEntity, getData, getCommend_list and getReply_list in that order, and each step
 * returns null when that level was never set. The outer Commend_listBean, DataBean and PhotoBean
 * declare no members; the types with fields are the ones nested inside EntityBean.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionParticularsBean implements Serializable {

    /**
     * Null until setEntity runs; getEntity().getData() would then throw NullPointerException, so
     * each level is checked before descending.
     */
    private EntityBean entity;
    /**
     * Primitive flag, so it reads false both when set false and when never set.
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
     * Declares no members; the comment entries are held as EntityBean.DataBean.CommendListBean, a
     * different type despite the similar name.
     */
    public static class Commend_listBean implements Serializable {
    }

    /**
     * Field-less; it is not the DataBean used by EntityBean.data, which is the nested
     * QuestionParticularsBean.EntityBean.DataBean.
     */
    public static class DataBean implements Serializable {
    }

    /**
     * Holds exactly one DataBean, so this bean describes a single entry rather than a page of
     * them.
     */
    public static class EntityBean implements Serializable {

        /**
         * The fully qualified name points at the nested DataBean below, not the field-less outer
         * QuestionParticularsBean.DataBean.
         */
        private QuestionParticularsBean.EntityBean.DataBean data;

        public QuestionParticularsBean.EntityBean.DataBean getData() {
            return data;
        }

        public void setData(QuestionParticularsBean.EntityBean.DataBean data) {
            this.data = data;
        }

        /**
         * Carries the entry's own content and counters, its author fields and its photo and
         * comment lists; counts such as collection_num, comment_num, like_num and share_num are
         * Strings while role is an int.
         */
        public static class DataBean implements Serializable {

            private String collection_num;
            /**
             * Each element owns its own reply_list, so comments nest two levels below this entry;
             * null when unset and possibly empty when set.
             */
            private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean> commend_list;
            private String comment_num;
            private String content;
            private String ctime;
            private String id;
            /**
             * is_collection and is_like are Strings whereas is_reply is a boolean, so the three
             * flags need different tests: text comparison for the first two, a plain boolean check
             * for the last.
             */
            private String is_collection;
            private String is_like;
            private boolean is_reply;
            private String like_num;
            /**
             * List of PhotoBean entries, each holding a single url String; this field is a list
             * while CommendListBean.photo is a single String.
             */
            private List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> photo;
            /**
             * int role reads 0 when never set, and an explicit 0 cannot be told apart from that.
             */
            private int role;
            private String share_num;
            private String user_id;
            private String user_image;
            private String user_name;

            public String getCollection_num() {
                return collection_num;
            }

            public void setCollection_num(String collection_num) {
                this.collection_num = collection_num;
            }

            /**
             * Returns the stored list reference, so adding or removing elements through the result
             * changes this DataBean's comment list.
             */
            public List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean> getCommend_list() {
                return commend_list;
            }

            public void setCommend_list(List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean> commend_list) {
                this.commend_list = commend_list;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_collection() {
                return is_collection;
            }

            public void setIs_collection(String is_collection) {
                this.is_collection = is_collection;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            /**
             * Getter for the boolean is_reply; the is prefix doubles because the field name
             * already starts with is_.
             */
            public boolean isIs_reply() {
                return is_reply;
            }

            public void setIs_reply(boolean is_reply) {
                this.is_reply = is_reply;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            /**
             * Returns the stored photo list itself, or null when unset; a caller iterating it has
             * to handle the null case.
             */
            public List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> getPhoto() {
                return photo;
            }

            public void setPhoto(List<QuestionParticularsBean.EntityBean.DataBean.PhotoBean> photo) {
                this.photo = photo;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getShare_num() {
                return share_num;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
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
             * One comment under the entry, with its own author fields, counters and replies; it
             * keeps no reference back to the DataBean that lists it, so moving up the tree needs
             * state held by the caller.
             */
            public static class CommendListBean implements Serializable {

                private String comment_num;
                private String community_id;
                private String content;
                private String ctime;
                private String id;
                /**
                 * is_admin and is_like are Strings, unlike DataBean.is_reply, so they are compared
                 * as text.
                 */
                private String is_admin;
                private String is_like;
                private String like_num;
                /**
                 * A single String, so a comment carries at most one photo value; code shared with
                 * DataBean's photo list has to treat the two shapes separately.
                 */
                private String photo;
                /**
                 * Replies under this comment, typed by the fully qualified ReplyListBean name;
                 * null until setReply_list runs.
                 */
                private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> reply_list;
                /**
                 * Primitive int like DataBean.role, so an unset role reads 0 and cannot be told
                 * apart from an explicit 0.
                 */
                private int role;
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

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                /**
                 * Hands back the stored reply list reference without copying.
                 */
                public List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> getReply_list() {
                    return reply_list;
                }

                public void setReply_list(List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> reply_list) {
                    this.reply_list = reply_list;
                }

                public int getRole() {
                    return role;
                }

                public void setRole(int role) {
                    this.role = role;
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
                 * A reply to a comment; its author fields use the uid prefix (uid, uid_name,
                 * uid_image, uid_role) instead of the user_ prefix of the two outer levels, and it
                 * holds no further list, so the tree stops here.
                 */
                public static class ReplyListBean implements Serializable {

                    private String content;
                    private String ctime;
                    private String id;
                    private String is_like;
                    private String like_num;
                    private String photo;
                    /**
                     * reply_major and ruid_name are plain Strings with no rules enforced here; a
                     * null value just passes through the accessors.
                     */
                    private String reply_major;
                    private String ruid_name;
                    private String uid;
                    private String uid_image;
                    private String uid_name;
                    /**
                     * The only primitive in this class, so an unset uid_role reads 0 while every
                     * other unset field reads null.
                     */
                    private int uid_role;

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

                    public String getPhoto() {
                        return photo;
                    }

                    public void setPhoto(String photo) {
                        this.photo = photo;
                    }

                    public String getReply_major() {
                        return reply_major;
                    }

                    public void setReply_major(String reply_major) {
                        this.reply_major = reply_major;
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

                    public int getUid_role() {
                        return uid_role;
                    }

                    public void setUid_role(int uid_role) {
                        this.uid_role = uid_role;
                    }
                }
            }

            /**
             * Holds only a url; a photo list of n entries therefore yields n url Strings, any of
             * which may be null.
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
    }

    /**
     * Declares no members and is not the type held in DataBean.photo, which is
     * EntityBean.DataBean.PhotoBean.
     */
    public static class PhotoBean implements Serializable {
    }
}
