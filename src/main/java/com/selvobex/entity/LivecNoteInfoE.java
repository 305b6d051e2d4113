/*
 * Models one detailed note view: a success flag over an EntityBean that pairs a single MenoteBean
 * with a list of StudentnoteBean entries. MenoteBean carries nine Strings, including
 * category_name, live_name and section_name, while StudentnoteBean carries eight and has nickname
 * and simage in place of those three. Both record types share click_num, notclick_num, content,
 * create_time, dz_status and id. Within EntityBean, MenoteBean and StudentnoteBean resolve to its
 * own nested classes, which shadow the empty top-level classes of the same names.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecNoteInfoE implements Serializable {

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

        /**
         * A single object, not a list, and null until set, so reading its fields needs a null
         * check on getMenote() first.
         */
        private MenoteBean menote;
        /**
         * Unlike menote, this is a list and may hold any number of entries, including none; the
         * getter returns the stored reference, so edits to that list reach this bean.
         */
        private List<StudentnoteBean> studentnote;

        public MenoteBean getMenote() {
            return menote;
        }

        public void setMenote(MenoteBean menote) {
            this.menote = menote;
        }

        public List<StudentnoteBean> getStudentnote() {
            return studentnote;
        }

        public void setStudentnote(List<StudentnoteBean> studentnote) {
            this.studentnote = studentnote;
        }

        /**
         * Shares six field names with StudentnoteBean but is a separate class whose only shared
         * supertypes are Object and Serializable, so code handling both must read each one through
         * its own getters.
         */
        public static class MenoteBean implements Serializable {

            private String category_name;
            /**
             * Kept as a String, so arithmetic on it requires Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text.
             */
            private String click_num;
            private String content;
            private String create_time;
            /**
             * Stored as a String with no check against any set of values; compare it with equals,
             * since == tests references.
             */
            private String dz_status;
            private String id;
            private String live_name;
            private String notclick_num;
            private String section_name;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getClick_num() {
                return click_num;
            }

            public void setClick_num(String click_num) {
                this.click_num = click_num;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDz_status() {
                return dz_status;
            }

            public void setDz_status(String dz_status) {
                this.dz_status = dz_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLive_name() {
                return live_name;
            }

            public void setLive_name(String live_name) {
                this.live_name = live_name;
            }

            public String getNotclick_num() {
                return notclick_num;
            }

            public void setNotclick_num(String notclick_num) {
                this.notclick_num = notclick_num;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }
        }

        /**
         * Holds nickname and simage where MenoteBean holds category_name, live_name and
         * section_name; the other six fields match MenoteBean by name and type.
         */
        public static class StudentnoteBean implements Serializable {

            private String click_num;
            private String content;
            private String create_time;
            private String dz_status;
            private String id;
            private String nickname;
            private String notclick_num;
            private String simage;

            public String getClick_num() {
                return click_num;
            }

            public void setClick_num(String click_num) {
                this.click_num = click_num;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDz_status() {
                return dz_status;
            }

            public void setDz_status(String dz_status) {
                this.dz_status = dz_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNotclick_num() {
                return notclick_num;
            }

            public void setNotclick_num(String notclick_num) {
                this.notclick_num = notclick_num;
            }

            public String getSimage() {
                return simage;
            }

            public void setSimage(String simage) {
                this.simage = simage;
            }
        }
    }

    /**
     * Declares no members and is a different type from EntityBean.MenoteBean. Elsewhere in
     * LivecNoteInfoE, outside EntityBean, the bare name MenoteBean refers to this class, so
     * qualify it when the nine-field record is meant.
     */
    public static class MenoteBean implements Serializable {
    }

    /**
     * Empty like the top-level MenoteBean, and lists typed with this class cannot hold
     * EntityBean.StudentnoteBean entries.
     */
    public static class StudentnoteBean implements Serializable {
    }
}
