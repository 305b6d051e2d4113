/*
 * Holds a response made of a success marker kept as text and one EntityBean, which carries string
 * fields, an int is_like, a list of LikeInfoBean entries and a list of replay_info entries. No
 * type declares a constructor or logic, so every reference field starts null and every int starts
 * 0 until a setter runs. Getters hand back the stored references themselves, so changing a
 * returned list changes the entity. Serializing the outer object also serializes everything it
 * reaches.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SubCommentEntity implements Serializable {

    private EntityBean entity;
    /**
     * Kept as a String, unlike the boolean success flags of the other response classes here, so
     * checks on it must compare text.
     */
    private String success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Declares no fields of its own and only encloses SubEntity.
     */
    public static class Entity implements Serializable {

        /**
         * One replay_info element. EntityBean names this type by its full path.
         */
        public static class SubEntity implements Serializable {

            private String content;
            private String rname;
            private String uid;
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

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

        private String content;
        private String ctime;
        private String img;
        /**
         * An int, so it reads 0 when never set.
         */
        private int is_like;
        /**
         * Java serialization of an EntityBean also writes this list, and it succeeds only if the
         * list object and every LikeInfoBean in it are serializable.
         */
        private List<LikeInfoBean> likeInfo;
        private String like_num;
        private String qid;
        /**
         * Spelled out in full so the list holds Entity.SubEntity, the four-field type, rather than
         * the field-less top-level SubCommentEntity.SubEntity declared below.
         */
        private List<SubCommentEntity.Entity.SubEntity> replay_info;
        private String uid;
        private String user_name;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public List<LikeInfoBean> getLikeInfo() {
            return likeInfo;
        }

        public void setLikeInfo(List<LikeInfoBean> likeInfo) {
            this.likeInfo = likeInfo;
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

        public List<SubCommentEntity.Entity.SubEntity> getReplay_info() {
            return replay_info;
        }

        public void setReplay_info(List<SubCommentEntity.Entity.SubEntity> replay_info) {
            this.replay_info = replay_info;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    public static class LikeInfoBean implements Serializable {

        private String img;
        private String name;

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
    }

    /**
     * Declares no fields, and replay_info does not use it.
     */
    public static class Replay_infoBean implements Serializable {
    }

    /**
     * Shares its simple name with Entity.SubEntity but declares no fields. Inside this class the
     * simple name SubEntity means this one, which is why replay_info spells out the nested path.
     */
    public static class SubEntity implements Serializable {
    }
}
