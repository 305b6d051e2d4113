/*
 * Holds a Serializable answer: a success flag and an entity with a host, a token and a list of
 * documents. Each document has an id, a title and a type name. Because every class implements
 * Serializable, an answer can be put whole into an Intent or a Bundle.
 */
package com.selvobex.dao;

import java.io.Serializable;
import java.util.List;

public class DownData implements Serializable {

    /**
     * The payload. It may be null, for example when success is false.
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

    public static class ArrBean implements Serializable {
    }

    /**
     * Nested beans must also be Serializable; one non-serializable field would make writing the
     * whole answer throw.
     */
    public static class EntityBean implements Serializable {

        /**
         * Each element is one document of the nested EntityBean.ArrBean type, not the empty
         * top-level ArrBean.
         */
        private List<DownData.EntityBean.ArrBean> arr;
        private String host;
        private String token;

        public List<DownData.EntityBean.ArrBean> getArr() {
            return arr;
        }

        public void setArr(List<DownData.EntityBean.ArrBean> arr) {
            this.arr = arr;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * One document: its id, title and the name of its type.
         */
        public static class ArrBean implements Serializable {

            private String doc_id;
            private String title;
            private String type_name;

            public String getDoc_id() {
                return doc_id;
            }

            public void setDoc_id(String doc_id) {
                this.doc_id = doc_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
