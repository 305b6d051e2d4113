/*
 * Holds a success flag and a list of EntityBean entries, each with name, type and collectNum
 * strings and an int is_last_stage.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MyFavoriteE implements Serializable {

    /**
     * The setter keeps the caller's list reference rather than a copy.
     */
    private List<MyFavoriteE.EntityBean> entity;
    private boolean success;

    public List<MyFavoriteE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<MyFavoriteE.EntityBean> entity) {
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
         * collectNum is text, not a number; a count such as "12" must be parsed before any
         * arithmetic.
         */
        private String collectNum;
        /**
         * is_last_stage is a plain int, not a boolean, and reads as 0 until set.
         */
        private int is_last_stage;
        private String name;
        private String type;

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public int getIs_last_stage() {
            return is_last_stage;
        }

        public void setIs_last_stage(int is_last_stage) {
            this.is_last_stage = is_last_stage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
