/*
 * Pairs a success flag with one EntityBean that holds five independent String values, each read
 * and written through its own getter and setter. None is parsed or checked. Callers that need
 * numbers must convert the text and handle null, which every field holds until its setter runs.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class NoReadEntity implements Serializable {

    private EntityBean entity;
    /**
     * Primitive boolean, so a bean never given a value reads as false.
     */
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
     * Static, so it can be built on its own and attached later through setEntity.
     */
    public static class EntityBean implements Serializable {

        private String cadet_community;
        private String commend;
        private String kanwu;
        private String message;
        private String privilege;

        public String getCadet_community() {
            return cadet_community;
        }

        public void setCadet_community(String cadet_community) {
            this.cadet_community = cadet_community;
        }

        public String getCommend() {
            return commend;
        }

        public void setCommend(String commend) {
            this.commend = commend;
        }

        public String getKanwu() {
            return kanwu;
        }

        public void setKanwu(String kanwu) {
            this.kanwu = kanwu;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }
    }
}
