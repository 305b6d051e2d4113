/*
 * Wraps one EntityBean and a boolean success flag; EntityBean groups three lists, ad, data and
 * hot, plus an is_release String. AdBean and HotBean entries carry the same link fields (jump_id,
 * original_app_id, path, type, url), and each DataBean entry carries content, counters, author and
 * topic fields and a list of PhotoBean url-and-ratio pairs. The outer AdBean, DataBean, HotBean
 * and PhotoBean declare no members; inside EntityBean the short names resolve to the nested types
 * that hold fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendedBean implements Serializable {

    /**
     * Null until setEntity runs; callers reach the lists through getEntity() first, so each level
     * needs a null check.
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

    /**
     * Field-less; EntityBean.ad holds EntityBean.AdBean, because the member type declared inside
     * EntityBean shadows this one there.
     */
    public static class AdBean implements Serializable {
    }

    /**
     * Field-less; distinct from EntityBean.DataBean, which is the type stored in EntityBean.data.
     */
    public static class DataBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * AdBean, DataBean and HotBean in these three declarations resolve to the member types of
         * EntityBean, not the empty outer classes of the same names, because the innermost
         * declaration wins during name lookup.
         */
        private List<AdBean> ad;
        private List<DataBean> data;
        private List<HotBean> hot;
        /**
         * is_release is a String, so a test on it compares text; unset it reads null.
         */
        private String is_release;

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public String getIs_release() {
            return is_release;
        }

        public void setIs_release(String is_release) {
            this.is_release = is_release;
        }

        /**
         * One entry of the ad list; every field is a String, including type, so branching on it
         * means comparing text, and an unset field reads null.
         */
        public static class AdBean implements Serializable {

            private String image;
            /**
             * jump_id, original_app_id, path, type and url also appear on HotBean with the same
             * names and types, so code handling either can read the same five accessors, though
             * the two classes share no supertype.
             */
            private String jump_id;
            private String original_app_id;
            private String path;
            private String type;
            private String url;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getJump_id() {
                return jump_id;
            }

            public void setJump_id(String jump_id) {
                this.jump_id = jump_id;
            }

            public String getOriginal_app_id() {
                return original_app_id;
            }

            public void setOriginal_app_id(String original_app_id) {
                this.original_app_id = original_app_id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One entry of the data list, with text (title, subtitle, content), counters, flags,
         * author and topic fields and a photo list; every field is a String except the boolean
         * is_reply and the photo list.
         */
        public static class DataBean implements Serializable {

            private String collection;
            /**
             * Counts such as collection_num, comment_num, like_num, read_num and share_num are
             * Strings, so a numeric step such as like_num plus one needs a parse and fails on null
             * or non-numeric text.
             */
            private String collection_num;
            private String comment_num;
            private String community_type;
            private String content;
            private String ctime;
            private String id;
            private String is_like;
            /**
             * The only boolean field of DataBean; its getter isIs_reply maps to the bean property
             * is_reply, the same as in QuestionParticularsBean.
             */
            private boolean is_reply;
            /**
             * is_teacher and is_like are Strings, so unlike is_reply they are tested by text
             * comparison.
             */
            private String is_teacher;
            private String like_num;
            /**
             * Uses the fully qualified RecommendedBean.EntityBean.DataBean.PhotoBean so it
             * resolves to the nested PhotoBean with ratio and url, not the field-less outer
             * RecommendedBean.PhotoBean.
             */
            private List<RecommendedBean.EntityBean.DataBean.PhotoBean> photo;
            private String profession_id;
            private String read_num;
            /**
             * role is a String in this class, whereas QuestionParticularsBean keeps role as an
             * int, so values from the two do not compare directly.
             */
            private String role;
            private String share_num;
            private String subtitle;
            private String title;
            private String topic_id;
            private String topic_name;
            private String user_id;
            private String user_image;
            private String user_name;

            public String getCollection() {
                return collection;
            }

            public void setCollection(String collection) {
                this.collection = collection;
            }

            public String getCollection_num() {
                return collection_num;
            }

            public void setCollection_num(String collection_num) {
                this.collection_num = collection_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getCommunity_type() {
                return community_type;
            }

            public void setCommunity_type(String community_type) {
                this.community_type = community_type;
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

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public boolean isIs_reply() {
                return is_reply;
            }

            public void setIs_reply(boolean is_reply) {
                this.is_reply = is_reply;
            }

            public String getIs_teacher() {
                return is_teacher;
            }

            public void setIs_teacher(String is_teacher) {
                this.is_teacher = is_teacher;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            /**
             * Returns the stored photo list reference, or null when never set; iterating it needs
             * a null check.
             */
            public List<RecommendedBean.EntityBean.DataBean.PhotoBean> getPhoto() {
                return photo;
            }

            public void setPhoto(List<RecommendedBean.EntityBean.DataBean.PhotoBean> photo) {
                this.photo = photo;
            }

            public String getProfession_id() {
                return profession_id;
            }

            public void setProfession_id(String profession_id) {
                this.profession_id = profession_id;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getShare_num() {
                return share_num;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
             * One photo with a url and a double ratio; ratio reads 0.0 when unset, and a size
             * computed by dividing by it then becomes Infinity, for example 300 / 0.0.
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

        /**
         * One entry of the hot list: the five link fields it shares with AdBean plus ctime, id,
         * title, subtitle and a single photo String in place of AdBean's image; all ten fields are
         * Strings.
         */
        public static class HotBean implements Serializable {

            private String ctime;
            private String id;
            private String jump_id;
            private String original_app_id;
            private String path;
            /**
             * photo here is one String, while DataBean.photo is a list of PhotoBean, so the two
             * are read differently.
             */
            private String photo;
            private String subtitle;
            private String title;
            private String type;
            private String url;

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

            public String getJump_id() {
                return jump_id;
            }

            public void setJump_id(String jump_id) {
                this.jump_id = jump_id;
            }

            public String getOriginal_app_id() {
                return original_app_id;
            }

            public void setOriginal_app_id(String original_app_id) {
                this.original_app_id = original_app_id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Field-less; EntityBean.hot stores EntityBean.HotBean, not this class.
     */
    public static class HotBean implements Serializable {
    }

    /**
     * Field-less; DataBean.photo stores the nested PhotoBean that has ratio and url, not this
     * class.
     */
    public static class PhotoBean implements Serializable {
    }
}
