/*
 * Holds a success flag, a message and a list of Entity records with id, is_select and name text
 * fields, all read and written through plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ProfessionEntity implements Serializable {

    private List<ProfessionEntity.Entity> entity;
    private String message;
    private boolean success;

    public List<ProfessionEntity.Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<ProfessionEntity.Entity> entity) {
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

    /**
     * Not static, so creating an Entity needs an enclosing ProfessionEntity instance (outer.new
     * Entity()). Each Entity keeps a hidden reference to that instance, which Java serialization
     * writes out along with the record.
     */
    public class Entity implements Serializable {

        private String id;
        private String is_select;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
