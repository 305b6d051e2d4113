/*
 * Holds a success flag, a message and a list of Entity records, each carrying ids, a name, two
 * image fields, a teacher name and a selection flag. The classes are mutable holders with no
 * logic. Serializable lets Java serialization write the whole graph, provided the list set on it
 * is of a serializable implementation.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class CollectVideoEntity implements Serializable {

    /**
     * Java serialization of this object throws NotSerializableException if the List set here is of
     * a class that isn't Serializable.
     */
    private List<CollectVideoEntity.Entity> entity;
    private String message;
    private boolean success;

    public List<CollectVideoEntity.Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<CollectVideoEntity.Entity> entity) {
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

    public static class Entity implements Serializable {

        private String id;
        private String image;
        /**
         * Public, and also reachable through getIsCheck and setIsCheck, which read and write this
         * same field; defaults to false.
         */
        public boolean isCheck;
        private String item_id;
        private String name;
        private String smallimage;
        private String teacherName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSmallimage() {
            return smallimage;
        }

        public void setSmallimage(String smallimage) {
            this.smallimage = smallimage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
