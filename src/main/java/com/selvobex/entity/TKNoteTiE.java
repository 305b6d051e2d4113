package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one entity and no success flag. Field changes shift the default serialVersionUID.
 */
public class TKNoteTiE implements Serializable {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        /**
         * Fully qualified because EntityBean.Ti and TKNoteTiE.Ti are both in scope and would
         * shadow a bare Ti. Dropping the package changes the element type.
         */
        private List<com.selvobex.dao.Ti> noteData;
        /**
         * Here NoteinfoBean resolves to the top-level TKNoteTiE.NoteinfoBean, since EntityBean
         * declares none of its own.
         */
        private List<NoteinfoBean> noteinfo;
        private List<TKNoteTiE.EntityBean.ShareInfoMorePersonBean> shareInfoMorePerson;

        public List<com.selvobex.dao.Ti> getNoteData() {
            return noteData;
        }

        public void setNoteData(List<com.selvobex.dao.Ti> noteData) {
            this.noteData = noteData;
        }

        public List<NoteinfoBean> getNoteinfo() {
            return noteinfo;
        }

        public void setNoteinfo(List<NoteinfoBean> noteinfo) {
            this.noteinfo = noteinfo;
        }

        public List<TKNoteTiE.EntityBean.ShareInfoMorePersonBean> getShareInfoMorePerson() {
            return shareInfoMorePerson;
        }

        public void setShareInfoMorePerson(List<TKNoteTiE.EntityBean.ShareInfoMorePersonBean> shareInfoMorePerson) {
            this.shareInfoMorePerson = shareInfoMorePerson;
        }

        /**
         * Mirrors NoteinfoBean but has noteid where NoteinfoBean has id. The two are distinct
         * types and are not interchangeable.
         */
        public static class ShareInfoMorePersonBean implements Serializable {

            private String cai;
            private String content;
            private String createtime;
            /**
             * is_zan is an int defaulting to 0, while the zan and cai counts are text.
             */
            private int is_zan;
            private String nickname;
            private String noteid;
            private String simage;
            private String uid;
            private String zan;

            public String getCai() {
                return cai;
            }

            public void setCai(String cai) {
                this.cai = cai;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNoteid() {
                return noteid;
            }

            public void setNoteid(String noteid) {
                this.noteid = noteid;
            }

            public String getSimage() {
                return simage;
            }

            public void setSimage(String simage) {
                this.simage = simage;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getZan() {
                return zan;
            }

            public void setZan(String zan) {
                this.zan = zan;
            }
        }

        public static class Ti implements Serializable {
        }
    }

    public static class NoteDataBean implements Serializable {
    }

    /**
     * The ints default to 0, and the string counts stay null when unset.
     */
    public static class NoteinfoBean implements Serializable {

        private String cai;
        private String content;
        private String createtime;
        private String id;
        private int is_zan;
        private String nickname;
        private String simage;
        private String uid;
        private String zan;

        public String getCai() {
            return cai;
        }

        public void setCai(String cai) {
            this.cai = cai;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }
    }

    public static class Ti implements Serializable {
    }
}
