/*
 * Holds a success flag and a list of EntityBean groups. Each group has a parentname and a list of
 * ChildBean entries carrying a childname and an id, forming a two-level tree. The classes store
 * and return values unchanged, and a child holds no link back to its parent.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Community_checkE implements Serializable {

    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ChildBean implements Serializable {

        private String childname;
        private String id;

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * Null until set; a group with an empty list and a group with no list are different states
         * for callers iterating children.
         */
        private List<ChildBean> child;
        private String parentname;

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }
    }
}
