/*
 * Holds a success flag, a message and a list of TiType name/num pairs; the entity here is a list,
 * not a single object.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKGetTiTypeE implements Serializable {

    /**
     * The list is stored and returned by reference, so edits through getEntity change this object,
     * and it may be null or empty.
     */
    private List<TKGetTiTypeE.TiType> entity;
    private String message;
    private boolean success;

    public List<TKGetTiTypeE.TiType> getEntity() {
        return entity;
    }

    public void setEntity(List<TKGetTiTypeE.TiType> entity) {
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

    public static class TiType implements Serializable {

        private String name;
        /**
         * num is a String, so summing or sorting numerically needs parsing first, guarding against
         * null.
         */
        private String num;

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
    }
}
