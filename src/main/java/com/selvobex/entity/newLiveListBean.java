/*
 * Holds a result whose single entity wraps a liveList of LiveListBean items, with a success flag
 * beside it. Each item mixes prices kept as strings, int flags and counters, and three nested
 * lists. One of these, CourseTagBean, is declared inside LiveListBean, while GroupBookingInfoBean
 * and Head_photoBean are declared at the top of this class. Every class in the graph implements
 * Serializable, so one item or the whole result can go through Java serialization together.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class newLiveListBean implements Serializable {

    /**
     * One object, not a list as in XFEntity and newCourseReserveBean; it stays null until
     * setEntity is called.
     */
    private EntityBean entity;
    /**
     * Reads false until set, so a missing value cannot be told apart from an explicit false.
     */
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
         * Null until set; it is the only content of EntityBean.
         */
        private List<LiveListBean> liveList;

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public static class LiveListBean implements Serializable {

            /**
             * Fully qualified to the CourseTagBean nested inside this class; the short name would
             * resolve to the same type here.
             */
            private List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag;
            /**
             * The int fields default to 0 when never set, so a 0 here cannot be told apart from an
             * absent value.
             */
            private int flash_percentage;
            /**
             * flash_price, original_price and price are strings, so arithmetic or comparison needs
             * parsing first; as text, "10" sorts before "9".
             */
            private String flash_price;
            private int flash_state;
            /**
             * GroupBookingInfoBean and Head_photoBean are declared in newLiveListBean itself, not
             * in this class, and are found by simple name through the enclosing scopes.
             */
            private List<GroupBookingInfoBean> groupBookingInfo;
            private List<Head_photoBean> head_photo;
            private String id;
            private String image;
            private String original_price;
            /**
             * person_loot is a string, so counting with it needs parsing.
             */
            private String person_loot;
            private String price;
            /**
             * privilege_status and share_state are int codes, and nothing here checks their
             * values, so any int is accepted.
             */
            private int privilege_status;
            private int share_state;
            private String time_stage;
            private String title;
            private String type;

            public List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> getCourse_tag() {
                return course_tag;
            }

            public void setCourse_tag(List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag) {
                this.course_tag = course_tag;
            }

            public int getFlash_percentage() {
                return flash_percentage;
            }

            public void setFlash_percentage(int flash_percentage) {
                this.flash_percentage = flash_percentage;
            }

            public String getFlash_price() {
                return flash_price;
            }

            public void setFlash_price(String flash_price) {
                this.flash_price = flash_price;
            }

            public int getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(int flash_state) {
                this.flash_state = flash_state;
            }

            public List<GroupBookingInfoBean> getGroupBookingInfo() {
                return groupBookingInfo;
            }

            public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
                this.groupBookingInfo = groupBookingInfo;
            }

            public List<Head_photoBean> getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(List<Head_photoBean> head_photo) {
                this.head_photo = head_photo;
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

            public String getPerson_loot() {
                return person_loot;
            }

            public void setPerson_loot(String person_loot) {
                this.person_loot = person_loot;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public int getShare_state() {
                return share_state;
            }

            public void setShare_state(int share_state) {
                this.share_state = share_state;
            }

            public String getTime_stage() {
                return time_stage;
            }

            public void setTime_stage(String time_stage) {
                this.time_stage = time_stage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Declared inside LiveListBean, so its full name is
             * newLiveListBean.EntityBean.LiveListBean.CourseTagBean, and moving it changes every
             * qualified reference above.
             */
            public static class CourseTagBean implements Serializable {

                private String tag_info;
                private String tag_type;

                public String getTag_info() {
                    return tag_info;
                }

                public void setTag_info(String tag_info) {
                    this.tag_info = tag_info;
                }

                public String getTag_type() {
                    return tag_type;
                }

                public void setTag_type(String tag_type) {
                    this.tag_type = tag_type;
                }
            }
        }
    }

    /**
     * Nested at the outer level, though it is referenced from LiveListBean; booking_num and
     * booking_price are both strings and must be parsed before any arithmetic.
     */
    public static class GroupBookingInfoBean implements Serializable {

        private String booking_num;
        private String booking_price;

        public String getBooking_num() {
            return booking_num;
        }

        public void setBooking_num(String booking_num) {
            this.booking_num = booking_num;
        }

        public String getBooking_price() {
            return booking_price;
        }

        public void setBooking_price(String booking_price) {
            this.booking_price = booking_price;
        }
    }

    /**
     * Same shape as the Head_photoBean in newCourseReserveBean but a distinct type, so a list of
     * one cannot be assigned to a field of the other.
     */
    public static class Head_photoBean implements Serializable {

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
}
