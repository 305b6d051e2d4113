/*
 * Holds a response envelope: a success flag plus an EntityBean that carries a string number and a
 * list of entries, each with id, content, ctime and two count-like fields. The types only store
 * values through getters and setters, and nothing validates or derives anything. An unset instance
 * reports success as false and has a null entity.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GentergiveListBean implements Serializable {

    /**
     * Null until setEntity is called, so callers reading getEntity().getList() must check both
     * levels for null.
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
         * Inside EntityBean the simple name ListBean resolves to the nested EntityBean.ListBean,
         * the one with fields, not to the top-level ListBean declared later.
         */
        private List<ListBean> list;
        private String number;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public static class ListBean implements Serializable {

            /**
             * Counts are stored as String, so any arithmetic needs parsing first, and a null or
             * non-numeric value would make Integer.parseInt throw.
             */
            private String comment_num;
            private String content;
            private String ctime;
            private String id;
            private String like_num;

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }
        }
    }

    public static class ListBean implements Serializable {
    }
}
