package com.selvobex.entity;

import java.io.Serializable;

public class newRecommendEntity implements Serializable {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        public static class BookInfoBean implements Serializable {

            private String discountPrice;
            private String id;
            private String image;
            private String original_price;
            private String title;

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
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

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class CommendInfoBean implements Serializable {

            private String app_appointment_num;
            private String app_recommend_info_image;
            private String app_recommend_product_image;
            private String id;
            private String section_id;
            private String section_name;
            private String status;
            private String teacher_name;
            private String type;

            public String getApp_appointment_num() {
                return app_appointment_num;
            }

            public void setApp_appointment_num(String app_appointment_num) {
                this.app_appointment_num = app_appointment_num;
            }

            public String getApp_recommend_info_image() {
                return app_recommend_info_image;
            }

            public void setApp_recommend_info_image(String app_recommend_info_image) {
                this.app_recommend_info_image = app_recommend_info_image;
            }

            public String getApp_recommend_product_image() {
                return app_recommend_product_image;
            }

            public void setApp_recommend_product_image(String app_recommend_product_image) {
                this.app_recommend_product_image = app_recommend_product_image;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class JinyingLiveInfoBean implements Serializable {

            private String discountPrice;
            private String image;
            private String name;
            private String price;
            private String toastmaster_name;

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getToastmaster_name() {
                return toastmaster_name;
            }

            public void setToastmaster_name(String toastmaster_name) {
                this.toastmaster_name = toastmaster_name;
            }
        }

        public static class TextBookBean implements Serializable {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
