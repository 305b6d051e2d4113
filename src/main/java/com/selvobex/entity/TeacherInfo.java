/*
 * Holds a single nested EntityBean with two strings, chart_img and name; getters return exactly
 * what the setters stored, so an unset entity or field reads as null.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TeacherInfo implements Serializable {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static, so it can be created without a TeacherInfo instance and serialized on its own.
     */
    public static class EntityBean implements Serializable {

        private String chart_img;
        private String name;

        public String getChart_img() {
            return chart_img;
        }

        public void setChart_img(String chart_img) {
            this.chart_img = chart_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
