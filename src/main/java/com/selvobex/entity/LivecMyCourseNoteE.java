/*
 * Holds a success flag and one EntityBean that carries two separate lists, notearr1 and notearr2,
 * of the same NotearrBean record type. Each record stores eight Strings, from click_num and
 * notclick_num to content, name and simage. Inside EntityBean, the name NotearrBean means the
 * nested eight-field class, which shadows the empty top-level LivecMyCourseNoteE.NotearrBean.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecMyCourseNoteE implements Serializable {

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
         * Both lists share one element type, so the same record can be placed in either; nothing
         * here links the two lists or keeps them disjoint.
         */
        private List<NotearrBean> notearr1;
        private List<NotearrBean> notearr2;

        public List<NotearrBean> getNotearr1() {
            return notearr1;
        }

        public void setNotearr1(List<NotearrBean> notearr1) {
            this.notearr1 = notearr1;
        }

        public List<NotearrBean> getNotearr2() {
            return notearr2;
        }

        public void setNotearr2(List<NotearrBean> notearr2) {
            this.notearr2 = notearr2;
        }

        public static class NotearrBean implements Serializable {

            /**
             * click_num and notclick_num are Strings, so parse them before comparing as numbers;
             * under character-by-character order, "10".compareTo("9") is negative.
             */
            private String click_num;
            private String content;
            private String create_time;
            private String dz_status;
            private String id;
            private String name;
            private String notclick_num;
            private String simage;

            public String getClick_num() {
                return click_num;
            }

            public void setClick_num(String click_num) {
                this.click_num = click_num;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDz_status() {
                return dz_status;
            }

            public void setDz_status(String dz_status) {
                this.dz_status = dz_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNotclick_num() {
                return notclick_num;
            }

            public void setNotclick_num(String notclick_num) {
                this.notclick_num = notclick_num;
            }

            public String getSimage() {
                return simage;
            }

            public void setSimage(String simage) {
                this.simage = simage;
            }
        }
    }

    /**
     * Declares no members and is a different type from EntityBean.NotearrBean, so instances of one
     * cannot be stored in lists declared for the other.
     */
    public static class NotearrBean implements Serializable {
    }
}
