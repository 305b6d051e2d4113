/*
 * Carries a result with an int code, a message, a success flag, and an entity holding a list of
 * entries plus a rule list of plain strings. Each entry stores eight strings: category_name,
 * kc_name, school_id, school_name, goods_sn, id, start_time and end_time. code and success are
 * stored independently, so nothing here ties a code value to the flag.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, changing any field here or in the nested classes alters the
 * computed version and makes earlier serialized instances unreadable.
 */
public class ChangeSchoolBean implements Serializable {

    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit code of 0.
     */
    private int code;
    private EntityBean entity;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * Inside EntityBean, ListBean resolves to the nested EntityBean.ListBean with eight fields
         * including start_time and end_time, not to the outer four-field ListBean.
         */
        private List<ListBean> list;
        /**
         * rule is returned as the stored list, so a caller that edits it edits this bean. It may
         * be null until set, and the instance must be a serializable List for the bean to be
         * written.
         */
        private List<String> rule;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<String> getRule() {
            return rule;
        }

        public void setRule(List<String> rule) {
            this.rule = rule;
        }

        public static class ListBean implements Serializable {

            private String category_name;
            /**
             * end_time and start_time are plain strings with no ordering check, so an entry can
             * hold an end before its start, or either time can be missing.
             */
            private String end_time;
            private String goods_sn;
            private String id;
            private String kc_name;
            private String school_id;
            private String school_name;
            private String start_time;

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKc_name() {
                return kc_name;
            }

            public void setKc_name(String kc_name) {
                this.kc_name = kc_name;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }
    }

    /**
     * A separate four-field type holding category_name, goods_sn, id and school_id, without
     * kc_name, school_name or the times. It is not the element type of the list above, so values
     * moved between the two must be copied field by field.
     */
    public static class ListBean implements Serializable {

        private String category_name;
        private String goods_sn;
        private String id;
        private String school_id;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }
    }
}
