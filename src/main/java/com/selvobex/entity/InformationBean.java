/*
 * Holds a success flag and one EntityBean whose list of DataBean records each keep id, title,
 * time, url and read_num as text; the classes only store and return what is set.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class InformationBean implements Serializable {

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

    public static class DataBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Inside EntityBean the simple name DataBean resolves to the nested EntityBean.DataBean,
         * which has fields. It does not resolve to the empty InformationBean.DataBean in the outer
         * class, so referring to the outer one by its full name would give records with no data.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private String id;
            /**
             * read_num is a string, so ordering records by it needs parsing first; as text, "10"
             * sorts before "9".
             */
            private String read_num;
            private String time;
            private String title;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
