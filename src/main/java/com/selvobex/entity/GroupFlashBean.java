/*
 * Holds a success flag plus an EntityBean that carries two lists of product rows: flash-sale rows
 * and group rows. Values only move in and out through setters and getters, with nothing computed,
 * checked or converted. Unset references therefore stay null, and unset primitives stay 0 or
 * false. Every nested type implements Serializable, so the whole tree can go through Java
 * serialization together, provided the List objects stored in it are serializable as well.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing links the flag to the payload, so success can be true while entity is null, or the
 * reverse. Callers need to check each one separately.
 */
public class GroupFlashBean implements Serializable {

    private EntityBean entity;
    /**
     * Primitive, so an instance whose setSuccess was never called reports false.
     */
    private boolean success;

    public EntityBean getEntity() {
        // Returns the stored reference itself, so changes a caller makes through it are visible to
        // this object too.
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
         * Inside EntityBean the simple name FlashSaleBean resolves to EntityBean.FlashSaleBean,
         * the class with thirteen fields, because a member type of the nearer enclosing class
         * shadows GroupFlashBean.FlashSaleBean. The same rule applies to GroupInfoBean in the next
         * field.
         */
        private List<FlashSaleBean> flash_sale;
        private List<GroupInfoBean> group_info;

        public List<FlashSaleBean> getFlash_sale() {
            // There is no empty-list default, so this returns null until setFlash_sale runs. Check
            // for null before iterating.
            return flash_sale;
        }

        /**
         * Keeps the caller's list as given, without copying, so later changes to that list show up
         * here.
         */
        public void setFlash_sale(List<FlashSaleBean> flash_sale) {
            this.flash_sale = flash_sale;
        }

        public List<GroupInfoBean> getGroup_info() {
            return group_info;
        }

        public void setGroup_info(List<GroupInfoBean> group_info) {
            this.group_info = group_info;
        }

        /**
         * One flash-sale row. Prices and play_count are kept as text exactly as set, so anything
         * that compares or adds them must parse them first and decide what happens when parsing
         * fails.
         */
        public static class FlashSaleBean implements Serializable {

            private String current_price;
            /**
             * The only numeric field in this row. When it was never set it reads 0, which looks
             * the same as an explicit 0.
             */
            private int flash_percentage;
            private String flash_product_id;
            private String flash_product_name;
            private String flash_product_type;
            /**
             * Here flash_state is a String, while HighListE's rows hold it as an int. A value
             * moved between the two types needs converting.
             */
            private String flash_state;
            private String image;
            private String item_type;
            private String original_price;
            private String play_count;
            private String teacher_app_person_img;
            private String teacher_name;
            private String time_stage;

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public int getFlash_percentage() {
                return flash_percentage;
            }

            public void setFlash_percentage(int flash_percentage) {
                this.flash_percentage = flash_percentage;
            }

            public String getFlash_product_id() {
                return flash_product_id;
            }

            public void setFlash_product_id(String flash_product_id) {
                this.flash_product_id = flash_product_id;
            }

            public String getFlash_product_name() {
                return flash_product_name;
            }

            public void setFlash_product_name(String flash_product_name) {
                this.flash_product_name = flash_product_name;
            }

            public String getFlash_product_type() {
                return flash_product_type;
            }

            public void setFlash_product_type(String flash_product_type) {
                this.flash_product_type = flash_product_type;
            }

            public String getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(String flash_state) {
                this.flash_state = flash_state;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getItem_type() {
                return item_type;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public String getTeacher_app_person_img() {
                return teacher_app_person_img;
            }

            public void setTeacher_app_person_img(String teacher_app_person_img) {
                this.teacher_app_person_img = teacher_app_person_img;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTime_stage() {
                return time_stage;
            }

            public void setTime_stage(String time_stage) {
                this.time_stage = time_stage;
            }
        }

        /**
         * Shares the price, image, item_type, play_count, teacher and time_stage fields with
         * FlashSaleBean, but has booking_ fields where that class has flash_ fields, and it has no
         * int field. The two classes have no common supertype, so code that reads the shared
         * fields must handle each one separately.
         */
        public static class GroupInfoBean implements Serializable {

            private String booking_num;
            private String booking_product_id;
            private String booking_product_name;
            private String booking_product_type;
            private String current_price;
            private String image;
            private String item_type;
            private String original_price;
            private String play_count;
            private String teacher_app_person_img;
            private String teacher_name;
            private String time_stage;

            public String getBooking_num() {
                return booking_num;
            }

            public void setBooking_num(String booking_num) {
                this.booking_num = booking_num;
            }

            public String getBooking_product_id() {
                return booking_product_id;
            }

            public void setBooking_product_id(String booking_product_id) {
                this.booking_product_id = booking_product_id;
            }

            public String getBooking_product_name() {
                return booking_product_name;
            }

            public void setBooking_product_name(String booking_product_name) {
                this.booking_product_name = booking_product_name;
            }

            public String getBooking_product_type() {
                return booking_product_type;
            }

            public void setBooking_product_type(String booking_product_type) {
                this.booking_product_type = booking_product_type;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getItem_type() {
                return item_type;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public String getTeacher_app_person_img() {
                return teacher_app_person_img;
            }

            public void setTeacher_app_person_img(String teacher_app_person_img) {
                this.teacher_app_person_img = teacher_app_person_img;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTime_stage() {
                return time_stage;
            }

            public void setTime_stage(String time_stage) {
                this.time_stage = time_stage;
            }
        }
    }

    /**
     * A separate, field-less type that shares its simple name with EntityBean.FlashSaleBean. Its
     * instances are not the element type of EntityBean's flash_sale list.
     */
    public static class FlashSaleBean implements Serializable {
    }

    /**
     * Likewise separate from EntityBean.GroupInfoBean, and it holds no data.
     */
    public static class GroupInfoBean implements Serializable {
    }
}
