/*
 * Holds one section's record and a list of selectable items as serializable data. The top level
 * mixes identifying strings (category_id, id, live_id, name, status), start and end times and
 * share text, image and url with a success flag and an EntityBean. EntityBean carries checkNum and
 * total strings and a list of EntityBean.ListBean items, each with id, is_checked and name. No
 * class has logic beyond getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SectionBean implements Serializable {

    private String category_id;
    private EntityBean entity;
    private String id;
    private String live_id;
    private String name;
    /**
     * Start and end times are kept as strings; nothing here parses or orders them, so callers
     * convert them before comparing.
     */
    private String section_end_time;
    private String section_start_time;
    private String share_desc;
    private String share_img;
    private String share_url;
    /**
     * status is a string with no values defined in this class; callers compare its text.
     */
    private String status;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean success;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSection_end_time() {
        return section_end_time;
    }

    public void setSection_end_time(String section_end_time) {
        this.section_end_time = section_end_time;
    }

    public String getSection_start_time() {
        return section_start_time;
    }

    public void setSection_start_time(String section_start_time) {
        this.section_start_time = section_start_time;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * checkNum and total are strings; a caller comparing checkNum "3" against total "10" must
         * parse first, since string comparison ranks "3" above "10".
         */
        private String checkNum;
        /**
         * Inside EntityBean, ListBean resolves to the nested EntityBean.ListBean, which shadows
         * the empty top-level ListBean, so each element carries id, is_checked and name.
         */
        private List<ListBean> list;
        private String total;

        public String getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public static class ListBean implements Serializable {

            private String id;
            /**
             * is_checked is text, not a boolean; this class gives its values no meaning.
             */
            private String is_checked;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Top-level ListBean declares no fields; the list in EntityBean holds the nested type instead.
     */
    public static class ListBean implements Serializable {
    }
}
