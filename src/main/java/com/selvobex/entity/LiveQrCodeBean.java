/*
 * Holds a success flag and one EntityBean whose only content is a Qr_codeBean, which in turn
 * carries text details, an int type and another Qr_codeBean.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LiveQrCodeBean implements Serializable {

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
     * Qr_codeBean here is the nested type of LiveQrCodeBean declared just below, the only type
     * with that name in this file.
     */
    public static class EntityBean implements Serializable {

        private Qr_codeBean qr_code;

        public Qr_codeBean getQr_code() {
            return qr_code;
        }

        public void setQr_code(Qr_codeBean qr_code) {
            this.qr_code = qr_code;
        }
    }

    public static class Qr_codeBean implements Serializable {

        private String app_id;
        private String chart_img;
        private String name;
        /**
         * A field of its own type, so values nest: a.getQr_code().getQr_code() walks two levels
         * down. Readers must stop at the first null. If an object is set as its own qr_code, a
         * loop following the chain never ends, while Java serialization still handles the shared
         * reference.
         */
        private Qr_codeBean qr_code;
        private String qr_code_url;
        private String remark;
        private String telephone;
        /**
         * Primitive int, so 0 is both its default and a possible set value; no check here ties it
         * to qr_code_url or chart_img.
         */
        private int type;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getChart_img() {
            return chart_img;
        }

        public void setChart_img(String chart_img) {
            this.chart_img = chart_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Qr_codeBean getQr_code() {
            return qr_code;
        }

        public void setQr_code(Qr_codeBean qr_code) {
            this.qr_code = qr_code;
        }

        public String getQr_code_url() {
            return qr_code_url;
        }

        public void setQr_code_url(String qr_code_url) {
            this.qr_code_url = qr_code_url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
