/*
 * Models a success flag and an EntityBean that holds a jinTiKuClassId string and a list of
 * InfoBean items. Each item has seven string fields, including collect_type, exam_type, is_show
 * and num, plus an int type. Readers go getEntity, then getInfo, then each item's getters; nothing
 * is computed and unset references stay null.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Tiku_IndexInfoBean implements Serializable {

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
         * Inside EntityBean, InfoBean resolves to the nested EntityBean.InfoBean with all eight
         * fields, which hides the top-level Tiku_IndexInfoBean.InfoBean that carries only
         * collect_type.
         */
        private List<InfoBean> info;
        private String jinTiKuClassId;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public String getJinTiKuClassId() {
            return jinTiKuClassId;
        }

        public void setJinTiKuClassId(String jinTiKuClassId) {
            this.jinTiKuClassId = jinTiKuClassId;
        }

        public static class InfoBean implements Serializable {

            private String collect_type;
            private String desc_one;
            private String desc_two;
            private String exam_type;
            /**
             * A String rather than a boolean, so deciding whether to show an item means comparing
             * this text; null when never set.
             */
            private String is_show;
            private String name;
            /**
             * Kept as text, so callers parse it if they need a number and must allow for null.
             */
            private String num;
            /**
             * The one int field of the item, reading 0 when not set, so an absent value looks the
             * same as 0.
             */
            private int type;

            public String getCollect_type() {
                return collect_type;
            }

            public void setCollect_type(String collect_type) {
                this.collect_type = collect_type;
            }

            public String getDesc_one() {
                return desc_one;
            }

            public void setDesc_one(String desc_one) {
                this.desc_one = desc_one;
            }

            public String getDesc_two() {
                return desc_two;
            }

            public void setDesc_two(String desc_two) {
                this.desc_two = desc_two;
            }

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Holds only collect_type; it shares its name with the nested EntityBean.InfoBean but is a
     * distinct type, so the two are not interchangeable.
     */
    public static class InfoBean implements Serializable {

        private String collect_type;

        public String getCollect_type() {
            return collect_type;
        }

        public void setCollect_type(String collect_type) {
            this.collect_type = collect_type;
        }
    }
}
