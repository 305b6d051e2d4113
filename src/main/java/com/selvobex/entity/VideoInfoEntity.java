/*
 * Has no fields of its own and serves as the enclosing type for VideoItemEntity, which
 * VideoListEntity uses as its list element.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class VideoInfoEntity implements Serializable {

    /**
     * Static nested, so instances exist without any VideoInfoEntity; its id, image, name and
     * teacherName are plain Strings returned as set.
     */
    public static class VideoItemEntity implements Serializable {

        private String id;
        private String image;
        private String name;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
