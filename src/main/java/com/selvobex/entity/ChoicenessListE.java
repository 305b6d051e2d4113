/*
 * Holds a response made of a success flag and one entity whose lists each carry a title, a type
 * and a list of item records. The item records hold prices, counts, flash-sale and group-booking
 * fields, course tags and head photos. Data enters only through the setters and is read back
 * unchanged through the getters; no method computes, checks or converts anything. Every class
 * implements Serializable so the whole object graph can go through Java serialization, which also
 * requires the List implementations placed in it to be serializable. Several top-level nested
 * classes are empty and share names with the populated nested classes that the fields actually
 * use.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ChoicenessListE implements Serializable {

    /**
     * Null until setEntity is called, so readers must handle a missing entity.
     */
    private EntityBean entity;
    /**
     * Defaults to false, so a freshly constructed instance reads as unsuccessful until
     * setSuccess(true) is called.
     */
    private boolean success;

    /**
     * Returns the stored reference itself, so changes made through it alter this response.
     */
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
     * Empty and distinct from EntityBean.ListsBean.DataBean.CourseTagBean; the course_tag field is
     * typed with the nested class, so instances of this one cannot be placed in it.
     */
    public static class CourseTagBean implements Serializable {
    }

    /**
     * Empty and distinct from EntityBean.ListsBean.DataBean, which is the type the lists actually
     * carry.
     */
    public static class DataBean implements Serializable {
    }

    /**
     * Carries only the list of sections; no count or total is kept beside it, so the number of
     * sections is the list's size.
     */
    public static class EntityBean implements Serializable {

        /**
         * Stored and returned as the same reference without copying, so later changes to the
         * caller's list show through getLists; null until set.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One titled section; title and type are free strings that nothing here checks, and data
         * holds the section's item records.
         */
        public static class ListsBean implements Serializable {

            /**
             * Fully qualified to make plain that the elements are the nested DataBean with the
             * item fields, not the empty ChoicenessListE.DataBean of the same simple name.
             */
            private List<ChoicenessListE.EntityBean.ListsBean.DataBean> data;
            private String title;
            private String type;

            public List<ChoicenessListE.EntityBean.ListsBean.DataBean> getData() {
                return data;
            }

            /**
             * Keeps the list reference as given; calling this again replaces the previous list
             * entirely rather than merging into it.
             */
            public void setData(List<ChoicenessListE.EntityBean.ListsBean.DataBean> data) {
                this.data = data;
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
             * One item record; every field is independent, none is derived from another, and no
             * setter validates its argument.
             */
            public static class DataBean implements Serializable {

                /**
                 * Counts such as booking_num, buy_count and play_count are kept as strings, so
                 * arithmetic needs parsing first, and Integer.parseInt throws on null or
                 * non-numeric text.
                 */
                private String booking_num;
                private String booking_product_id;
                private String booking_product_name;
                private String booking_product_type;
                private String buy_count;
                /**
                 * Fully qualified so the elements are DataBean.CourseTagBean with tag_info and
                 * tag_type, not the empty top-level ChoicenessListE.CourseTagBean.
                 */
                private List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> course_tag;
                /**
                 * Prices are strings, and several price fields coexist here: current_price,
                 * flash_price, original_price, price, sale_price, xian_price and yuan_price.
                 * Setting one never changes another, so callers decide which one to show.
                 */
                private String current_price;
                /**
                 * The int fields, including flash_percentage, flash_state, live_type,
                 * privilege_status and share_state, default to 0 when never set, so a stored 0
                 * cannot be told apart from an absent value.
                 */
                private int flash_percentage;
                /**
                 * flash_price is a string while flash_percentage is an int; the class never
                 * derives one from the other, so a percentage of 50 does not halve any price here.
                 */
                private String flash_price;
                private String flash_product_id;
                private String flash_product_name;
                private String flash_product_type;
                private int flash_state;
                /**
                 * The simple name resolves to ChoicenessListE.GroupBookingInfoBean, since no
                 * closer enclosing class declares a member of that name.
                 */
                private List<GroupBookingInfoBean> groupBookingInfo;
                /**
                 * Resolves the same way to ChoicenessListE.Head_photoBean.
                 */
                private List<Head_photoBean> head_photo;
                /**
                 * id, booking_product_id and flash_product_id are distinct strings; nothing here
                 * requires them to match.
                 */
                private String id;
                /**
                 * image holds one string while head_photo holds a list of Head_photoBean; the two
                 * are not linked.
                 */
                private String image;
                /**
                 * itemType and item_type are two separate fields; writing one leaves the other as
                 * it was.
                 */
                private String itemType;
                private String item_type;
                private int live_type;
                private String name;
                private String number;
                private String original_price;
                private String person_loot;
                private String play_count;
                private String price;
                private int privilege_status;
                private String sale_price;
                private int share_state;
                private String style_type;
                /**
                 * teacherName and teacher_name are likewise separate, so a reader that checks only
                 * one of them sees null when only the other was set.
                 */
                private String teacherName;
                private String teacher_app_person_img;
                private String teacher_name;
                /**
                 * time_stage is kept as an unparsed string.
                 */
                private String time_stage;
                /**
                 * title and type repeat the names used on ListsBean but belong to each item; an
                 * item's type need not equal its section's type.
                 */
                private String title;
                private String type;
                private String xian_price;
                private String yuan_price;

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

                public String getBuy_count() {
                    return buy_count;
                }

                public void setBuy_count(String buy_count) {
                    this.buy_count = buy_count;
                }

                /**
                 * Returns the same list reference that was set, or null; no empty list is supplied
                 * by default.
                 */
                public List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> getCourse_tag() {
                    return course_tag;
                }

                public void setCourse_tag(List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> course_tag) {
                    this.course_tag = course_tag;
                }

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

                public String getFlash_price() {
                    return flash_price;
                }

                public void setFlash_price(String flash_price) {
                    this.flash_price = flash_price;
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

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public String getItem_type() {
                    return item_type;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }

                public int getLive_type() {
                    return live_type;
                }

                public void setLive_type(int live_type) {
                    this.live_type = live_type;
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

                public String getPlay_count() {
                    return play_count;
                }

                public void setPlay_count(String play_count) {
                    this.play_count = play_count;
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

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public int getShare_state() {
                    return share_state;
                }

                public void setShare_state(int share_state) {
                    this.share_state = share_state;
                }

                public String getStyle_type() {
                    return style_type;
                }

                public void setStyle_type(String style_type) {
                    this.style_type = style_type;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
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

                public String getXian_price() {
                    return xian_price;
                }

                public void setXian_price(String xian_price) {
                    this.xian_price = xian_price;
                }

                public String getYuan_price() {
                    return yuan_price;
                }

                public void setYuan_price(String yuan_price) {
                    this.yuan_price = yuan_price;
                }

                /**
                 * A tag stored as two strings; both stay null unless set.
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
    }

    /**
     * Separate from DataBean.booking_num: a value stored here is not copied into the item record,
     * nor the other way round.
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
     * Image string and name for one head photo, both null until set.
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

    /**
     * Empty and distinct from EntityBean.ListsBean; getLists returns elements of the nested class,
     * not this one.
     */
    public static class ListsBean implements Serializable {
    }
}
