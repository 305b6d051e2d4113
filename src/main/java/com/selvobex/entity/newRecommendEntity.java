/*
 * Holds one entity that bundles several recommendation groups: lists of BookInfoBean,
 * CommendInfoBean, JinyingLiveInfoBean and TextBookBean items. Three of these lists are paired by
 * name with an image string (bookInfoImage, jinyingLiveInfoImage, textBookImage), and there are
 * also three strings: bookStatic, liveStatic and netWorkStatic. Unlike the other classes here that
 * hold an entity field, it has no success flag, so a caller gets no status from this object. The
 * item classes are nested inside EntityBean and all implement Serializable, so the whole graph
 * serializes together. Every field is a String or a List, so every unset value reads as null.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class newRecommendEntity implements Serializable {

    /**
     * Null until setEntity is called, so any read through getEntity must check it.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Each list may be null or empty on its own, so every group must be checked separately before
     * use.
     */
    public static class EntityBean implements Serializable {

        /**
         * Each list field is qualified with its full nested name; inside EntityBean the short name
         * refers to the same class.
         */
        private List<newRecommendEntity.EntityBean.BookInfoBean> bookInfo;
        /**
         * Paired with bookInfo only by name; nothing here keeps the list and its image in step.
         */
        private String bookInfoImage;
        /**
         * bookStatic, liveStatic and netWorkStatic are free strings, and this class checks no set
         * of values for them.
         */
        private String bookStatic;
        /**
         * The only list without a matching image field.
         */
        private List<newRecommendEntity.EntityBean.CommendInfoBean> commendInfo;
        /**
         * Paired by name with jinyingLiveInfoImage below.
         */
        private List<newRecommendEntity.EntityBean.JinyingLiveInfoBean> jinyingLiveInfo;
        private String jinyingLiveInfoImage;
        private String liveStatic;
        /**
         * Spelled with a capital W, and the accessors follow it as getNetWorkStatic and
         * setNetWorkStatic.
         */
        private String netWorkStatic;
        /**
         * Paired by name with textBookImage.
         */
        private List<newRecommendEntity.EntityBean.TextBookBean> textBook;
        /**
         * Like the other image strings, it may be null while textBook is filled, or the other way
         * round.
         */
        private String textBookImage;

        public List<newRecommendEntity.EntityBean.BookInfoBean> getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(List<newRecommendEntity.EntityBean.BookInfoBean> bookInfo) {
            this.bookInfo = bookInfo;
        }

        public String getBookInfoImage() {
            return bookInfoImage;
        }

        public void setBookInfoImage(String bookInfoImage) {
            this.bookInfoImage = bookInfoImage;
        }

        public String getBookStatic() {
            return bookStatic;
        }

        public void setBookStatic(String bookStatic) {
            this.bookStatic = bookStatic;
        }

        public List<newRecommendEntity.EntityBean.CommendInfoBean> getCommendInfo() {
            return commendInfo;
        }

        public void setCommendInfo(List<newRecommendEntity.EntityBean.CommendInfoBean> commendInfo) {
            this.commendInfo = commendInfo;
        }

        public List<newRecommendEntity.EntityBean.JinyingLiveInfoBean> getJinyingLiveInfo() {
            return jinyingLiveInfo;
        }

        public void setJinyingLiveInfo(List<newRecommendEntity.EntityBean.JinyingLiveInfoBean> jinyingLiveInfo) {
            this.jinyingLiveInfo = jinyingLiveInfo;
        }

        public String getJinyingLiveInfoImage() {
            return jinyingLiveInfoImage;
        }

        public void setJinyingLiveInfoImage(String jinyingLiveInfoImage) {
            this.jinyingLiveInfoImage = jinyingLiveInfoImage;
        }

        public String getLiveStatic() {
            return liveStatic;
        }

        public void setLiveStatic(String liveStatic) {
            this.liveStatic = liveStatic;
        }

        public String getNetWorkStatic() {
            return netWorkStatic;
        }

        public void setNetWorkStatic(String netWorkStatic) {
            this.netWorkStatic = netWorkStatic;
        }

        public List<newRecommendEntity.EntityBean.TextBookBean> getTextBook() {
            return textBook;
        }

        public void setTextBook(List<newRecommendEntity.EntityBean.TextBookBean> textBook) {
            this.textBook = textBook;
        }

        public String getTextBookImage() {
            return textBookImage;
        }

        public void setTextBookImage(String textBookImage) {
            this.textBookImage = textBookImage;
        }

        /**
         * One item of bookInfo. Both prices are strings, and their names use two styles, camel
         * case for discountPrice and an underscore for original_price.
         */
        public static class BookInfoBean implements Serializable {

            /**
             * Kept as text, so comparing it with original_price needs both parsed to numbers
             * first, since "100" is less than "99" as strings.
             */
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

        /**
         * One item of commendInfo. All nine fields are strings, including app_appointment_num, so
         * a count must be parsed before any arithmetic.
         */
        public static class CommendInfoBean implements Serializable {

            private String app_appointment_num;
            /**
             * Each item has two separate image strings, one for info and one for the product, and
             * each is set on its own.
             */
            private String app_recommend_info_image;
            private String app_recommend_product_image;
            private String id;
            /**
             * section_id and section_name are stored independently; nothing here ties one to the
             * other.
             */
            private String section_id;
            private String section_name;
            private String status;
            private String teacher_name;
            /**
             * type is a string, not a numeric code, so comparisons must use equals rather than ==.
             */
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

        /**
         * One item of jinyingLiveInfo. Like BookInfoBean it carries discountPrice, but its full
         * price is named price rather than original_price.
         */
        public static class JinyingLiveInfoBean implements Serializable {

            /**
             * A string like price, so both must be parsed before computing a difference.
             */
            private String discountPrice;
            private String id;
            private String image;
            private String name;
            private String price;
            private String toastmaster_name;
            /**
             * As in CommendInfoBean, type is a string and must be compared with equals.
             */
            private String type;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One item of textBook; it holds both name and title, each read separately.
         */
        public static class TextBookBean implements Serializable {

            /**
             * id is a string in every item class of this file, so ids must be compared with
             * equals, not ==.
             */
            private String id;
            private String image;
            private String name;
            private String title;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
