/*
 * Holds a response whose entity wraps a list of student records, each with an id, a mobile, a name
 * and an int is_save value. Every member is a plain getter or setter over its field. An unset
 * instance has success false and a null entity, so readers walk entity and then list, checking
 * each for null.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GetAttendClassUserListBean implements Serializable {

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
         * The element type is spelled out in full, so it names EntityBean.ListBean, the class with
         * fields, not the empty top-level ListBean.
         */
        private List<GetAttendClassUserListBean.EntityBean.ListBean> list;

        public List<GetAttendClassUserListBean.EntityBean.ListBean> getList() {
            return list;
        }

        public void setList(List<GetAttendClassUserListBean.EntityBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String id;
            /**
             * Primitive int, so an unset record reads 0 rather than null, and that default cannot
             * be told apart from an explicit 0.
             */
            private int is_save;
            private String mobile;
            private String student_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_save() {
                return is_save;
            }

            public void setIs_save(int is_save) {
                this.is_save = is_save;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }
        }
    }

    public static class ListBean implements Serializable {
    }
}
