/*
 * Wraps a success flag and an EntityBean whose only content is an InfoBean carrying an app_id
 * string. The value sits at the end of the path getEntity().getInfo().getApp_id(), and any level
 * of that path may be null.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class SignBean implements Serializable {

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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * Declared at the top level of SignBean yet used by EntityBean.info, and Serializable so the
     * whole chain can be serialized.
     */
    public static class InfoBean implements Serializable {

        private String app_id;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }
    }
}
