/*
 * Wraps one EntityBean and a boolean success flag; EntityBean holds a list of InfoBean rows, each
 * mixing String counters such as collect_number and error_number with the int codes type and
 * type_status. Only the inner EntityBean.InfoBean carries fields; the outer
 * QuestionCoreBean.InfoBean declares none.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionCoreBean implements Serializable {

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
         * InfoBean in this scope means EntityBean.InfoBean, the member type of this class, which
         * shadows the field-less QuestionCoreBean.InfoBean; code outside must qualify the name to
         * reach the type with fields.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean implements Serializable {

            private String collect_number;
            private String collect_type;
            /**
             * The counts collect_number and error_number are Strings while type and type_status
             * are ints, so an unset count reads null but an unset code reads 0.
             */
            private String error_number;
            private int type;
            private String type_name;
            private int type_status;

            public String getCollect_number() {
                return collect_number;
            }

            public void setCollect_number(String collect_number) {
                this.collect_number = collect_number;
            }

            public String getCollect_type() {
                return collect_type;
            }

            public void setCollect_type(String collect_type) {
                this.collect_type = collect_type;
            }

            public String getError_number() {
                return error_number;
            }

            public void setError_number(String error_number) {
                this.error_number = error_number;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public int getType_status() {
                return type_status;
            }

            public void setType_status(int type_status) {
                this.type_status = type_status;
            }
        }
    }

    /**
     * Has no members; a List<QuestionCoreBean.InfoBean> could not hold the rows with fields, which
     * are of the separate type EntityBean.InfoBean.
     */
    public static class InfoBean implements Serializable {
    }
}
