/*
 * Declares no fields of its own and only scopes nested types. EntityBean also has no fields and
 * nests a CalendarBean holding SectionBean entries, a FaceListBean, and three live-list classes
 * (buy, learn, update) with the same six fields. Each live-list class has its own photo type with
 * img and name strings. The similarly named photo classes declared directly in
 * NewClassServiceListE, and each Head_photoBean, have no fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewClassServiceListE implements Serializable {

    /**
     * Has no fields or accessors, so it cannot hold a CalendarBean, a FaceListBean or any live
     * list; it only scopes those nested class names.
     */
    public static class EntityBean implements Serializable {

        /**
         * Holds only the section list, which stays null until setSection is called.
         */
        public static class CalendarBean implements Serializable {

            /**
             * SectionBean resolves to the nested CalendarBean.SectionBean declared below.
             */
            private List<SectionBean> section;

            public List<SectionBean> getSection() {
                return section;
            }

            public void setSection(List<SectionBean> section) {
                this.section = section;
            }

            /**
             * Each section keeps name, status and start and end times as strings with no parsing,
             * so nothing here checks that the start time comes before the end time.
             */
            public static class SectionBean implements Serializable {

                private String name;
                private String section_end_time;
                private String section_start_time;
                /**
                 * status is free text, and no set of allowed values is enforced here.
                 */
                private String status;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSection_end_time() {
                    return section_end_time;
                }

                public void setSection_end_time(String section_end_time) {
                    this.section_end_time = section_end_time;
                }

                public String getSection_start_time() {
                    return section_start_time;
                }

                public void setSection_start_time(String section_start_time) {
                    this.section_start_time = section_start_time;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }

        /**
         * Holds one goods_name and an stime and etime pair as raw strings; the two times are never
         * compared or parsed here.
         */
        public static class FaceListBean implements Serializable {

            private String etime;
            private String goods_name;
            private String stime;

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getStime() {
                return stime;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }
        }

        /**
         * LiveListBuyBean, LiveListLearnBean and LiveListUpdateBean have the same six fields and
         * accessors and differ only in the element type of head_photo, so a change to one record
         * shape has to be repeated in the other two to keep them alike.
         */
        public static class LiveListBuyBean implements Serializable {

            private String end_time;
            /**
             * HeadPhotoBeanX here resolves to LiveListBuyBean.HeadPhotoBeanX, which has img and
             * name, because that nested member shadows the field-less
             * NewClassServiceListE.HeadPhotoBeanX.
             */
            private List<HeadPhotoBeanX> head_photo;
            /**
             * live_id is a string, so ids match only on exact text.
             */
            private String live_id;
            private String name;
            /**
             * start_time and end_time are unparsed strings; nothing checks their order or format.
             */
            private String start_time;
            /**
             * watch_type is kept as text with no check of its value.
             */
            private String watch_type;

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public List<HeadPhotoBeanX> getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(List<HeadPhotoBeanX> head_photo) {
                this.head_photo = head_photo;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getWatch_type() {
                return watch_type;
            }

            public void setWatch_type(String watch_type) {
                this.watch_type = watch_type;
            }

            /**
             * A photo entry with img and name strings, both null until set.
             */
            public static class HeadPhotoBeanX implements Serializable {

                private String img;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Has no fields and is a different class from HeadPhotoBeanX, so head_photo cannot
             * hold its instances.
             */
            public static class Head_photoBean implements Serializable {
            }
        }

        /**
         * Same fields as LiveListBuyBean; only the photo element type differs.
         */
        public static class LiveListLearnBean implements Serializable {

            private String end_time;
            /**
             * HeadPhotoBean resolves to LiveListLearnBean.HeadPhotoBean rather than the field-less
             * NewClassServiceListE.HeadPhotoBean, since the nested member type takes precedence.
             */
            private List<HeadPhotoBean> head_photo;
            private String live_id;
            private String name;
            private String start_time;
            private String watch_type;

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public List<HeadPhotoBean> getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(List<HeadPhotoBean> head_photo) {
                this.head_photo = head_photo;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getWatch_type() {
                return watch_type;
            }

            public void setWatch_type(String watch_type) {
                this.watch_type = watch_type;
            }

            /**
             * Same img and name pair as HeadPhotoBeanX, but a separate type, so entries from one
             * live list cannot be put into another's head_photo list without copying the fields.
             */
            public static class HeadPhotoBean implements Serializable {

                private String img;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Field-less and a different class from HeadPhotoBean, so it cannot be stored in
             * head_photo.
             */
            public static class Head_photoBean implements Serializable {
            }
        }

        /**
         * Third copy of the live record shape, with head_photo typed by HeadPhotoBeanXX.
         */
        public static class LiveListUpdateBean implements Serializable {

            private String end_time;
            /**
             * HeadPhotoBeanXX resolves to the nested LiveListUpdateBean.HeadPhotoBeanXX with img
             * and name, not the field-less class of that name in NewClassServiceListE.
             */
            private List<HeadPhotoBeanXX> head_photo;
            private String live_id;
            private String name;
            private String start_time;
            private String watch_type;

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public List<HeadPhotoBeanXX> getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(List<HeadPhotoBeanXX> head_photo) {
                this.head_photo = head_photo;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getWatch_type() {
                return watch_type;
            }

            public void setWatch_type(String watch_type) {
                this.watch_type = watch_type;
            }

            /**
             * Photo entry for LiveListUpdateBean, with img and name strings that default to null.
             */
            public static class HeadPhotoBeanXX implements Serializable {

                private String img;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Field-less and unrelated by type to HeadPhotoBeanXX.
             */
            public static class Head_photoBean implements Serializable {
            }
        }
    }

    /**
     * These three outer photo classes declare no fields, so their instances carry no data, and
     * they are distinct from the nested photo types that the head_photo lists hold.
     */
    public static class HeadPhotoBean implements Serializable {
    }

    public static class HeadPhotoBeanX implements Serializable {
    }

    public static class HeadPhotoBeanXX implements Serializable {
    }
}
