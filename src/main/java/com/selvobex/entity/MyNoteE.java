/*
 * Holds a success flag and a list of EntityBean entries, each with name, type and noteNum strings
 * and an int is_last_stage, the same shape as MyFavoriteE.EntityBean with noteNum in place of
 * collectNum.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MyNoteE implements Serializable {

    private List<MyNoteE.EntityBean> entity;
    private boolean success;

    public List<MyNoteE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<MyNoteE.EntityBean> entity) {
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
         * is_last_stage is an int that reads as 0 until set, so an unset entry looks the same as
         * one explicitly set to 0.
         */
        private int is_last_stage;
        private String name;
        /**
         * noteNum is text and must be parsed before any arithmetic.
         */
        private String noteNum;
        private String type;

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

        public String getNoteNum() {
            return noteNum;
        }

        public void setNoteNum(String noteNum) {
            this.noteNum = noteNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
