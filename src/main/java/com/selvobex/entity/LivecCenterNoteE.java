/*
 * Holds a list of note records, each a flat set of text fields covering ids, names, content,
 * flags, counts, a creation time and an image value. No method transforms data: every accessor
 * reads or writes one field, and the list setter stores the caller's list as given.
 */
package com.selvobex.entity;

import java.util.List;

public class LivecCenterNoteE  extends BaseEntity {

    /**
     * Null until set, so callers must handle both a missing list and an empty one.
     */
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * record_id, section_id and live_id are ids kept as text, so comparing them needs equals
         * rather than ==, and numeric ordering needs parsing first.
         */
        private String record_id;
        private String a_name;
        private String content;
        private String b_name;
        /**
         * is_examine and is_share are flags held as strings; nothing here fixes which texts mean
         * on or off, so callers must compare against exact strings.
         */
        private String is_examine;
        private String is_share;
        /**
         * click_num and notclick_num are counts as text, so totals need parsing, e.g. "3" and "4"
         * concatenated give "34" rather than 7.
         */
        private String click_num;
        private String notclick_num;
        /**
         * create_time is raw text with no parsing or format check.
         */
        private String create_time;
        private String section_id;
        private String live_id;
        private String uname;
        private String simage;
        /**
         * type is a free string; no values are enforced here.
         */
        private String type;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getA_name() {
            return a_name;
        }

        public void setA_name(String a_name) {
            this.a_name = a_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getB_name() {
            return b_name;
        }

        public void setB_name(String b_name) {
            this.b_name = b_name;
        }

        public String getIs_examine() {
            return is_examine;
        }

        public void setIs_examine(String is_examine) {
            this.is_examine = is_examine;
        }

        public String getIs_share() {
            return is_share;
        }

        public void setIs_share(String is_share) {
            this.is_share = is_share;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getNotclick_num() {
            return notclick_num;
        }

        public void setNotclick_num(String notclick_num) {
            this.notclick_num = notclick_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
