/*
 * Holds a success flag and an EntityBean whose only content is a list of strings; the getters
 * return the stored references directly, so callers share the same list object.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherTagBean implements Serializable {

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
         * Null until setList is called, not an empty list.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
