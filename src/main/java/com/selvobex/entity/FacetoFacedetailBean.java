/*
 * Models a nested detail record: the outer object holds a success flag, a message and an
 * EntityBean, which in turn holds product, rule and stage lists. Stage data splits into
 * already_appointment entries, each wrapping a list of DataBeanX rows, and sure_appointment
 * entries, each with a category, a day count and a list of slot rows. Several nested class names
 * repeat at different levels, and Java picks the innermost visible one for a simple name, so the
 * field types below resolve to the specific classes noted beside them. Accessors only store and
 * return values.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so changing any of their fields
 * breaks reading previously serialized data.
 */
public class FacetoFacedetailBean implements Serializable {

    /**
     * Resolves to FacetoFacedetailBean.EntityBean; it is null until setEntity runs, so getEntity()
     * needs a null check before getStageData() is called on it.
     */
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

    /**
     * Holds the rows of one already-made appointment group; AlreadyAppointmentBean has no fields
     * and only encloses DataBeanX.
     */
    public static class Already_appointmentBean implements Serializable {

        /**
         * Written as a full path because DataBeanX is nested three classes deep inside EntityBean
         * and is not visible by simple name from this outer class.
         */
        private List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> data;

        public List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> data) {
            this.data = data;
        }
    }

    /**
     * Outer DataBean with only apply_id and info; it is the element type of
     * Sure_appointmentBean.data, while SureAppointmentBean inside StageDataBean uses its own
     * eight-field DataBean.
     */
    public static class DataBean implements Serializable {

        private String apply_id;
        private String info;

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Inside this class StageDataBean means EntityBean.StageDataBean, which hides the empty outer
     * class of the same name; ProductInfoBean and Rule are its own nested classes, and
     * Is_bk_dataBean falls through to the outer class's member.
     */
    public static class EntityBean implements Serializable {

        private String course_time;
        private String id;
        /**
         * Outer Is_bk_dataBean holding one int; its is_bk reads 0 if never set, the same as an
         * explicit 0.
         */
        private Is_bk_dataBean is_bk_data;
        private String name;
        private List<ProductInfoBean> product_info;
        private String qr_code_url;
        /**
         * List of title and content pairs, kept in whatever order it was set in, since nothing
         * here sorts it.
         */
        private List<Rule> rule;
        /**
         * EntityBean.StageDataBean with the two appointment lists, not the empty outer
         * StageDataBean of the same simple name.
         */
        private StageDataBean stageData;

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Is_bk_dataBean getIs_bk_data() {
            return is_bk_data;
        }

        public void setIs_bk_data(Is_bk_dataBean is_bk_data) {
            this.is_bk_data = is_bk_data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ProductInfoBean> getProduct_info() {
            return product_info;
        }

        public void setProduct_info(List<ProductInfoBean> product_info) {
            this.product_info = product_info;
        }

        public String getQr_code_url() {
            return qr_code_url;
        }

        public void setQr_code_url(String qr_code_url) {
            this.qr_code_url = qr_code_url;
        }

        public List<Rule> getRule() {
            return rule;
        }

        public void setRule(List<Rule> rule) {
            this.rule = rule;
        }

        public StageDataBean getStageData() {
            return stageData;
        }

        public void setStageData(StageDataBean stageData) {
            this.stageData = stageData;
        }

        public static class ProductInfoBean implements Serializable {

            private String image;
            private String product_name;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }
        }

        public static class Rule implements Serializable {

            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Groups the two appointment lists; since the outer StageDataBean is empty, all stage data
         * lives in this inner class.
         */
        public static class StageDataBean implements Serializable {

            /**
             * Element type resolves to the outer FacetoFacedetailBean.Already_appointmentBean,
             * because no class of that exact name is nested in StageDataBean;
             * AlreadyAppointmentBean below is a different name.
             */
            private List<Already_appointmentBean> already_appointment;
            /**
             * Resolves to StageDataBean.SureAppointmentBean, whose fields include category_name
             * and day_num; the empty outer SureAppointmentBean is hidden in this scope.
             */
            private List<SureAppointmentBean> sure_appointment;

            public List<Already_appointmentBean> getAlready_appointment() {
                return already_appointment;
            }

            public void setAlready_appointment(List<Already_appointmentBean> already_appointment) {
                this.already_appointment = already_appointment;
            }

            public List<SureAppointmentBean> getSure_appointment() {
                return sure_appointment;
            }

            public void setSure_appointment(List<SureAppointmentBean> sure_appointment) {
                this.sure_appointment = sure_appointment;
            }

            /**
             * Declares no fields or methods of its own, so code names the row type through it as
             * StageDataBean.AlreadyAppointmentBean.DataBeanX.
             */
            public static class AlreadyAppointmentBean implements Serializable {

                /**
                 * One already-booked row; every field is a String, including ee_start_time,
                 * ee_end_time and sk_start_time, so any time comparison needs parsing by the
                 * caller.
                 */
                public static class DataBeanX implements Serializable {

                    private String apply_id;
                    private String ee_end_time;
                    private String ee_start_time;
                    private String goods_sn;
                    private String school_name;
                    private String sk_start_time;
                    private String teaching_address;
                    private String user_name;
                    private String zj;

                    public String getApply_id() {
                        return apply_id;
                    }

                    public void setApply_id(String apply_id) {
                        this.apply_id = apply_id;
                    }

                    public String getEe_end_time() {
                        return ee_end_time;
                    }

                    public void setEe_end_time(String ee_end_time) {
                        this.ee_end_time = ee_end_time;
                    }

                    public String getEe_start_time() {
                        return ee_start_time;
                    }

                    public void setEe_start_time(String ee_start_time) {
                        this.ee_start_time = ee_start_time;
                    }

                    public String getGoods_sn() {
                        return goods_sn;
                    }

                    public void setGoods_sn(String goods_sn) {
                        this.goods_sn = goods_sn;
                    }

                    public String getSchool_name() {
                        return school_name;
                    }

                    public void setSchool_name(String school_name) {
                        this.school_name = school_name;
                    }

                    public String getSk_start_time() {
                        return sk_start_time;
                    }

                    public void setSk_start_time(String sk_start_time) {
                        this.sk_start_time = sk_start_time;
                    }

                    public String getTeaching_address() {
                        return teaching_address;
                    }

                    public void setTeaching_address(String teaching_address) {
                        this.teaching_address = teaching_address;
                    }

                    public String getUser_name() {
                        return user_name;
                    }

                    public void setUser_name(String user_name) {
                        this.user_name = user_name;
                    }

                    public String getZj() {
                        return zj;
                    }

                    public void setZj(String zj) {
                        this.zj = zj;
                    }
                }
            }

            /**
             * One appointment category with its slots; day_num is kept as a string and is not
             * derived from the size of data.
             */
            public static class SureAppointmentBean implements Serializable {

                private String category_name;
                /**
                 * Resolves to SureAppointmentBean.DataBean declared just below, with eight fields,
                 * not the two-field outer DataBean.
                 */
                private List<DataBean> data;
                private String day_num;
                private String e_class_content;

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                public String getDay_num() {
                    return day_num;
                }

                public void setDay_num(String day_num) {
                    this.day_num = day_num;
                }

                public String getE_class_content() {
                    return e_class_content;
                }

                public void setE_class_content(String e_class_content) {
                    this.e_class_content = e_class_content;
                }

                /**
                 * One bookable slot; appointment_num and school_num_limit are both strings and
                 * nothing here compares them, so any capacity check lies with the caller.
                 */
                public static class DataBean implements Serializable {

                    private String apply_id;
                    private String appointment_num;
                    private String info;
                    private String kc_ks_time;
                    private String school_num_limit;
                    private String sk_end_time;
                    private String sk_start_time;
                    private String teaching_address;

                    public String getApply_id() {
                        return apply_id;
                    }

                    public void setApply_id(String apply_id) {
                        this.apply_id = apply_id;
                    }

                    public String getAppointment_num() {
                        return appointment_num;
                    }

                    public void setAppointment_num(String appointment_num) {
                        this.appointment_num = appointment_num;
                    }

                    public String getInfo() {
                        return info;
                    }

                    public void setInfo(String info) {
                        this.info = info;
                    }

                    public String getKc_ks_time() {
                        return kc_ks_time;
                    }

                    public void setKc_ks_time(String kc_ks_time) {
                        this.kc_ks_time = kc_ks_time;
                    }

                    public String getSchool_num_limit() {
                        return school_num_limit;
                    }

                    public void setSchool_num_limit(String school_num_limit) {
                        this.school_num_limit = school_num_limit;
                    }

                    public String getSk_end_time() {
                        return sk_end_time;
                    }

                    public void setSk_end_time(String sk_end_time) {
                        this.sk_end_time = sk_end_time;
                    }

                    public String getSk_start_time() {
                        return sk_start_time;
                    }

                    public void setSk_start_time(String sk_start_time) {
                        this.sk_start_time = sk_start_time;
                    }

                    public String getTeaching_address() {
                        return teaching_address;
                    }

                    public void setTeaching_address(String teaching_address) {
                        this.teaching_address = teaching_address;
                    }
                }
            }
        }
    }

    /**
     * Type of EntityBean.is_bk_data; a single int that reads 0 when never set.
     */
    public static class Is_bk_dataBean implements Serializable {

        private int is_bk;

        public int getIs_bk() {
            return is_bk;
        }

        public void setIs_bk(int is_bk) {
            this.is_bk = is_bk;
        }
    }

    /**
     * Declares no members, so an instance carries no data; its name differs from
     * EntityBean.ProductInfoBean, which is the type product_info holds.
     */
    public static class Product_infoBean implements Serializable {
    }

    /**
     * Declares no members; inside EntityBean the simple name StageDataBean means
     * EntityBean.StageDataBean instead.
     */
    public static class StageDataBean implements Serializable {
    }

    /**
     * Declares no members; within StageDataBean the simple name SureAppointmentBean means the
     * inner class with fields, not this one.
     */
    public static class SureAppointmentBean implements Serializable {
    }

    /**
     * Its data list holds the outer two-field DataBean, since no DataBean is nested inside this
     * class; unlike the inner SureAppointmentBean it has no category or day fields.
     */
    public static class Sure_appointmentBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }
}
