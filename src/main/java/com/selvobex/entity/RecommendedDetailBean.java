/*
 * Holds the details of one recommended item as plain serializable data with no logic:
 * RecommendedDetailBean carries a success flag and an EntityBean, whose data field holds the
 * nested EntityBean.DataBean with the item's text, counters, topic, author and photo list.
 * Counters and flags are kept as strings, so callers parse them before doing arithmetic or
 * comparisons. Nested classes share simple names with top-level siblings (DataBean, PhotoBean),
 * and Java resolves each field's type to the innermost declaration in scope, which decides which
 * shape a field actually holds.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, which Java serialization needs for each object
 * reachable from an instance, not just for the root.
 */
public class RecommendedDetailBean implements Serializable {

    /**
     * Null until setEntity is called; callers reading getEntity().getData() must check both levels
     * for null.
     */
    private EntityBean entity;
    /**
     * Primitive boolean, so it reads false when never set, which cannot be told apart from an
     * explicit false.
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

    public static class Commend_listBean implements Serializable {
    }

    /**
     * Top-level DataBean, a flatter shape than EntityBean.DataBean with no content, topic or photo
     * fields; EntityBean does not hold this type.
     */
    public static class DataBean implements Serializable {

        /**
         * Elements are the top-level Commend_listBean, which declares no fields.
         */
        private List<Commend_listBean> commend_list;
        private String ctime;
        private String id;
        private String is_collection;
        private String is_like;
        private String like_num;
        /**
         * The only numeric field here; an int defaults to 0 when never set, while the string
         * fields default to null.
         */
        private int role;
        private String user_image;
        private String user_name;

        public List<Commend_listBean> getCommend_list() {
            return commend_list;
        }

        public void setCommend_list(List<Commend_listBean> commend_list) {
            this.commend_list = commend_list;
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

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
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
    }

    public static class EntityBean implements Serializable {

        /**
         * Inside EntityBean the simple name DataBean resolves to the nested EntityBean.DataBean,
         * which shadows the top-level DataBean, so this field carries the full shape with content,
         * topic and photos.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            /**
             * Element type is CommendListBean, a different type from the Commend_listBean used by
             * the top-level DataBean despite the similar name.
             */
            private List<CommendListBean> commend_list;
            /**
             * comment_num, like_num and read_num are strings, so a value such as "12" must be
             * parsed before adding; a null or non-numeric value makes Integer.parseInt throw.
             */
            private String comment_num;
            private String content;
            private String ctime;
            private String id;
            private String is_collection;
            private String is_like;
            private String like_num;
            private String m_url;
            /**
             * The qualified name pins the element type to the nested PhotoBean with ratio and url,
             * not the empty top-level RecommendedDetailBean.PhotoBean; the unqualified name would
             * resolve the same way here, so the qualification only makes the choice explicit.
             */
            private List<RecommendedDetailBean.EntityBean.DataBean.PhotoBean> photo;
            private String read_num;
            private int role;
            private String topic_id;
            private String topic_name;
            private String user_image;
            private String user_name;

            public List<CommendListBean> getCommend_list() {
                return commend_list;
            }

            public void setCommend_list(List<CommendListBean> commend_list) {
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

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            public String getM_url() {
                return m_url;
            }

            public void setM_url(String m_url) {
                this.m_url = m_url;
            }

            public List<RecommendedDetailBean.EntityBean.DataBean.PhotoBean> getPhoto() {
                return photo;
            }

            public void setPhoto(List<RecommendedDetailBean.EntityBean.DataBean.PhotoBean> photo) {
                this.photo = photo;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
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
             * One image entry: a url string plus a double ratio that defaults to 0.0 when never
             * set, so a caller dividing or scaling by it must handle zero.
             */
            public static class PhotoBean implements Serializable {

                private double ratio;
                private String url;

                public double getRatio() {
                    return ratio;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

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
     * Top-level PhotoBean declares no fields; the photo list in EntityBean.DataBean holds the
     * nested EntityBean.DataBean.PhotoBean instead.
     */
    public static class PhotoBean implements Serializable {
    }
}
