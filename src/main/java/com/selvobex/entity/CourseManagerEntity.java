/*
 * Holds a success flag, a message and a list of Entity rows, each with names, images, ids, a state
 * and a check flag. Besides plain getters and setters, Entity.rowsOf builds a read-only list view
 * that turns each source bean into a fresh Entity by a fastjson round trip and stamps the matching
 * check flag onto it.
 */
package com.selvobex.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;

public class CourseManagerEntity implements Serializable {

    private List<CourseManagerEntity.Entity> entity;
    private String message;
    private boolean success;

    public List<CourseManagerEntity.Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<CourseManagerEntity.Entity> entity) {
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
        /** The manage fragments' beans and check flags, read as rows of this bean (a fastjson copy, the flag as isCheck). */
        public static List<Entity> rowsOf(final List<EntityPublicString> beans, final List<Boolean> checks) {
            // Lazy view: nothing is copied up front and each get repeats the conversion, so it
            // follows the source lists' current contents, and edits to a returned row are lost on
            // the next read. With only get and size overridden, add and set throw
            // UnsupportedOperationException.
            return new AbstractList<Entity>() {
                public Entity get(int i) {
                    // Writing to JSON and parsing back copies the properties whose keys match this
                    // class's property names; keys with no matching property are left out.
                    Entity row = JSON.parseObject(JSON.toJSONString(beans.get(i)), Entity.class);
                    // Set after parsing so the flag from checks wins over any isCheck the bean
                    // carried. checks must be at least as long as beans, and a null entry throws
                    // NullPointerException on unboxing; beans of 3 with checks [true, false] fail
                    // at get(2).
                    row.isCheck = checks.get(i);
                    return row;
                }
                public int size() { return beans.size(); }
            };
        }


        private String bigimage;
        private String continue_time;
        private String id;
        private String image;
        /**
         * Public as well as reachable through getIsCheck and setIsCheck; rowsOf writes it
         * directly.
         */
        public boolean isCheck;
        private String liveid;
        private String name;
        private String state;
        private String teacherName;
        private String vid;

        public String getBigimage() {
            return bigimage;
        }

        public void setBigimage(String bigimage) {
            this.bigimage = bigimage;
        }

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }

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

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }
}
