/*
 * Holds a success flag and a list of Entity records, each with a time string and several title and
 * content strings, all kept as plain serializable fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class KanwuEntity implements Serializable {

    /**
     * Entity here means the nested KanwuEntity.Entity; the list is returned by reference and is
     * null until set, so callers must guard before iterating.
     */
    private List<Entity> entity;
    private boolean success;

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    /**
     * Six text fields with no parsing or validation. ctime stays a string, so ordering by time has
     * to convert it first: text order only matches time order when every value has the same
     * fixed-width format.
     */
    public static class Entity implements Serializable {

        private String ctime;
        private String e_content;
        private String o_title;
        private String s_title;
        private String t_content;
        private String t_title;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getE_content() {
            return e_content;
        }

        public void setE_content(String e_content) {
            this.e_content = e_content;
        }

        public String getO_title() {
            return o_title;
        }

        public void setO_title(String o_title) {
            this.o_title = o_title;
        }

        public String getS_title() {
            return s_title;
        }

        public void setS_title(String s_title) {
            this.s_title = s_title;
        }

        public String getT_content() {
            return t_content;
        }

        public void setT_content(String t_content) {
            this.t_content = t_content;
        }

        public String getT_title() {
            return t_title;
        }

        public void setT_title(String t_title) {
            this.t_title = t_title;
        }
    }

    public static class EntityBean implements Serializable {
    }
}
