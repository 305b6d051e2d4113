/*
 * Holds a response whose entity is a list of category entries, each with a name, an image and a
 * list of DataBean items that carry an id, a name and a jump_url. Unlike the other response beans
 * shown, the entity here is a List at the top level, so getEntity returns many entries rather than
 * one object.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GetclassListnew implements Serializable {

    /**
     * Null until set. An empty list and a null list are different states, and only the empty list
     * can be iterated without a check.
     */
    private List<GetclassListnew.EntityBean> entity;
    private String message;
    private boolean success;

    public List<GetclassListnew.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<GetclassListnew.EntityBean> entity) {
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
     * This top-level DataBean has no fields; the category items use the nested
     * EntityBean.DataBean.
     */
    public static class DataBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private String category_name;
        /**
         * The element type is written in full to pin it to EntityBean.DataBean, and inside
         * EntityBean the simple name would resolve there too.
         */
        private List<GetclassListnew.EntityBean.DataBean> data;
        private String image;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<GetclassListnew.EntityBean.DataBean> getData() {
            return data;
        }

        public void setData(List<GetclassListnew.EntityBean.DataBean> data) {
            this.data = data;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String jump_url;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
