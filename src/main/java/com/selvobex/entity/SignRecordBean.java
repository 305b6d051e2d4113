/*
 * Holds a success flag, a message and an EntityBean with several text fields (names, start and end
 * times, an address). The entity also holds a list of SignListBean entries, each with its own list
 * of SignDataBean items. Data hangs downward through these nested references. Nothing computes or
 * checks values, so content and order are whatever a caller sets.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SignRecordBean implements Serializable {

    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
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

    public static class EntityBean implements Serializable {

        private String category_name;
        /**
         * Times are kept as strings, so ordering or comparing start_time and end_time needs
         * parsing by the caller, and nothing here checks that end follows start.
         */
        private String end_time;
        private String kc_name;
        /**
         * SignListBean resolves to the member class EntityBean.SignListBean, not the empty
         * top-level SignRecordBean.SignListBean. The two are unrelated types, so values of one
         * cannot be stored in this list.
         */
        private List<SignListBean> sign_list;
        private String start_time;
        private String student_name;
        private String teaching_address;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getKc_name() {
            return kc_name;
        }

        public void setKc_name(String kc_name) {
            this.kc_name = kc_name;
        }

        /**
         * Returns the live list, so callers iterating it see later changes made through the same
         * reference.
         */
        public List<SignListBean> getSign_list() {
            return sign_list;
        }

        public void setSign_list(List<SignListBean> sign_list) {
            this.sign_list = sign_list;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getTeaching_address() {
            return teaching_address;
        }

        public void setTeaching_address(String teaching_address) {
            this.teaching_address = teaching_address;
        }

        public static class SignListBean implements Serializable {

            private String class_hour;
            /**
             * Resolves to SignListBean.SignDataBean declared below, the innermost class of that
             * name. This gives two levels of lists: the entity holds sign entries, and each entry
             * holds its data items.
             */
            private List<SignDataBean> sign_data;
            private String sign_time;

            public String getClass_hour() {
                return class_hour;
            }

            public void setClass_hour(String class_hour) {
                this.class_hour = class_hour;
            }

            public List<SignDataBean> getSign_data() {
                return sign_data;
            }

            public void setSign_data(List<SignDataBean> sign_data) {
                this.sign_data = sign_data;
            }

            public String getSign_time() {
                return sign_time;
            }

            public void setSign_time(String sign_time) {
                this.sign_time = sign_time;
            }

            public static class SignDataBean implements Serializable {

                /**
                 * Status and type are free-form strings; this class maps no values and rejects
                 * none.
                 */
                private String sign_status;
                private String sign_type;
                private String time_duan;

                public String getSign_status() {
                    return sign_status;
                }

                public void setSign_status(String sign_status) {
                    this.sign_status = sign_status;
                }

                public String getSign_type() {
                    return sign_type;
                }

                public void setSign_type(String sign_type) {
                    this.sign_type = sign_type;
                }

                public String getTime_duan() {
                    return time_duan;
                }

                public void setTime_duan(String time_duan) {
                    this.time_duan = time_duan;
                }
            }
        }
    }

    /**
     * Empty and distinct from the nested SignDataBean used by sign_data, as are the two classes
     * that follow.
     */
    public static class SignDataBean implements Serializable {
    }

    public static class SignListBean implements Serializable {
    }

    public static class Sign_listBean implements Serializable {
    }
}
