/*
 * Holds a success flag and a list of nested Entity items, each an id and name pair.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class AddressListEntity implements Serializable {

    /**
     * The list and each item's fields start as null; success starts as false.
     */
    private List<AddressListEntity.Entity> entity;
    private boolean success;

    public List<AddressListEntity.Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<AddressListEntity.Entity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Keeps the id as a String, so callers comparing it with numeric ids must convert first.
     */
    public static class Entity implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
