/*
 * Holds a success flag and one EntityBean with names, an image, prices, start, end and flash
 * timing strings, contact and display state ints, a phone number, place, two URLs, and province
 * and campus lists. Every member is a plain getter or setter with no checks. Nested classes reuse
 * the simple names of outer ones, so which ProvinceAndroidArrBean a field means depends on where
 * it is declared.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class DetailsBean implements Serializable {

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

    /**
     * Has no members, so entries in cityCampusInfo carry no properties of their own.
     */
    public static class CityCampusInfoBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Null until set, unlike the int fields beside it, which default to 0.
         */
        private List<CityCampusInfoBean> cityCampusInfo;
        /**
         * contactState, flash_state and is_show_type are primitive ints, so an unset value reads 0
         * and cannot be told from a real 0.
         */
        private int contactState;
        private String continue_time;
        private String course_introduction_url;
        private String course_product_url;
        private String etime;
        /**
         * The flash timing fields are raw strings; nothing here parses them or compares
         * flash_now_time with flash_end_time.
         */
        private String flash_end_time;
        private String flash_now_time;
        private int flash_state;
        private String id;
        private String image;
        /**
         * A String read through getIsGaoDuan, not a boolean, so its meaning rests on its text.
         */
        private String isGaoDuan;
        private int is_show_type;
        private String name;
        private String number;
        private String phone_number;
        private String place;
        /**
         * price and sale_price are text, so arithmetic or comparison needs parsing first, and
         * nothing here keeps sale_price at or below price.
         */
        private String price;
        /**
         * Inside EntityBean the simple name resolves to the nested
         * EntityBean.ProvinceAndroidArrBean, which has a name and a selection flag, not the empty
         * DetailsBean.ProvinceAndroidArrBean further down.
         */
        private List<ProvinceAndroidArrBean> province_android_arr;
        /**
         * Plain strings, separate from province_android_arr; nothing here keeps the two lists the
         * same length or order.
         */
        private List<String> province_arr;
        private String sale_price;
        private String stime;

        public List<CityCampusInfoBean> getCityCampusInfo() {
            return cityCampusInfo;
        }

        public void setCityCampusInfo(List<CityCampusInfoBean> cityCampusInfo) {
            this.cityCampusInfo = cityCampusInfo;
        }

        public int getContactState() {
            return contactState;
        }

        public void setContactState(int contactState) {
            this.contactState = contactState;
        }

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }

        public String getCourse_introduction_url() {
            return course_introduction_url;
        }

        public void setCourse_introduction_url(String course_introduction_url) {
            this.course_introduction_url = course_introduction_url;
        }

        public String getCourse_product_url() {
            return course_product_url;
        }

        public void setCourse_product_url(String course_product_url) {
            this.course_product_url = course_product_url;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getFlash_end_time() {
            return flash_end_time;
        }

        public void setFlash_end_time(String flash_end_time) {
            this.flash_end_time = flash_end_time;
        }

        public String getFlash_now_time() {
            return flash_now_time;
        }

        public void setFlash_now_time(String flash_now_time) {
            this.flash_now_time = flash_now_time;
        }

        public int getFlash_state() {
            return flash_state;
        }

        public void setFlash_state(int flash_state) {
            this.flash_state = flash_state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIsGaoDuan() {
            return isGaoDuan;
        }

        public void setIsGaoDuan(String isGaoDuan) {
            this.isGaoDuan = isGaoDuan;
        }

        public int getIs_show_type() {
            return is_show_type;
        }

        public void setIs_show_type(int is_show_type) {
            this.is_show_type = is_show_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<ProvinceAndroidArrBean> getProvince_android_arr() {
            return province_android_arr;
        }

        public void setProvince_android_arr(List<ProvinceAndroidArrBean> province_android_arr) {
            this.province_android_arr = province_android_arr;
        }

        public List<String> getProvince_arr() {
            return province_arr;
        }

        public void setProvince_arr(List<String> province_arr) {
            this.province_arr = province_arr;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public static class ProvinceAndroidArrBean implements Serializable {

            private String name;
            /**
             * isSelectedState and getSelectedState both return this field, so either getter form
             * sees the same value.
             */
            private boolean selectedState;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelectedState() {
                return selectedState;
            }

            public boolean getSelectedState() {
                return selectedState;
            }

            public void setSelectedState(boolean selectedState) {
                this.selectedState = selectedState;
            }
        }
    }

    /**
     * Empty and distinct from the nested class of the same simple name; code outside DetailsBean
     * must qualify the name to pick one.
     */
    public static class ProvinceAndroidArrBean implements Serializable {
    }

    /**
     * Has no members; province_arr holds Strings, not this type.
     */
    public static class Province_arrBean implements Serializable {
    }
}
