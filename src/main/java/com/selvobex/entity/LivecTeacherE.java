/*
 * Wraps one EntityBean with a success flag; the bean holds five Strings, classNum, img, name,
 * trait_intro and userNum, read and written through plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LivecTeacherE implements Serializable {

    /**
     * A single object rather than a list, and null until setEntity is called.
     */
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
         * These two fields use camelCase while trait_intro uses an underscore, and each accessor
         * follows its field's spelling exactly; keep field and accessor names in step when
         * renaming either.
         */
        private String classNum;
        private String img;
        private String name;
        private String trait_intro;
        private String userNum;

        public String getClassNum() {
            return classNum;
        }

        public void setClassNum(String classNum) {
            this.classNum = classNum;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTrait_intro() {
            return trait_intro;
        }

        public void setTrait_intro(String trait_intro) {
            this.trait_intro = trait_intro;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }
    }
}
