/*
 * Groups the nested bean types for listing items. BookItemEntity and LiveListBean carry nearly the
 * same price, flash, timing, teacher and collection fields, and both point at the top-level
 * GroupBookingInfoBean and Head_photoBean lists and at course tags typed from newLiveListBean.
 * Values enter only through setters or through BookItemEntity's full constructor, which also tags
 * the item's itemType. Nothing is computed, validated or converted, so any consistency between the
 * price fields or the time fields is up to the callers.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields or methods of its own. All nested classes are static, so they are created
 * without an outer instance, e.g. new BookInfoEntity.Head_photoBean().
 */
public class BookInfoEntity implements Serializable {

    /**
     * One list item. Unlike LiveListBean, it holds id and is_collect as int and adds currentPrice,
     * is_remm and itemType. Copying from a LiveListBean therefore needs String-to-int conversion,
     * e.g. Integer.parseInt("12") for id, which throws NumberFormatException on non-numeric text.
     */
    public static class BookItemEntity implements Serializable {

        /**
         * The element type comes from newLiveListBean, not from the empty CourseTagBean declared
         * below, so tags built for that class can be put here directly.
         */
        private List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag;
        private String create_time;
        /**
         * Never set by the full constructor, so it stays null unless setCurrentPrice is called.
         */
        private String currentPrice;
        private String discount;
        private String end_time;
        private String flash_end_time;
        private String flash_now_time;
        /**
         * Primitive int: it reads 0 when never set, indistinguishable from an explicit 0; the same
         * holds for flash_state, id, is_collect and privilege_status.
         */
        private int flash_percentage;
        private String flash_price;
        private int flash_state;
        /**
         * Qualified with BookInfoEntity, so these lists hold the top-level GroupBookingInfoBean,
         * not the same-named class nested in BookItemEntity. Both have booking_num and
         * booking_price, but neither type is assignable to the other.
         */
        private java.util.List<BookInfoEntity.GroupBookingInfoBean> groupBookingInfo;
        private java.util.List<BookInfoEntity.Head_photoBean> head_photo;
        /**
         * An int here but a String in LiveListBean; see the conversion note on LiveListBean.id.
         */
        private int id;
        private String image;
        private int is_collect;
        /**
         * Like currentPrice, left null by the full constructor.
         */
        private String is_discount;
        private String is_free;
        private String is_remm;
        /**
         * Set to a fixed literal by the full constructor and left null by the no-arg one, so code
         * that branches on it sees the tag only for items built the first way or set explicitly.
         */
        private String itemType;
        private String live_status;
        private String original_price;
        private String person_loot;
        private String play_count;
        private String price;
        private int privilege_status;
        private String start_time;
        private String teacherName;
        private String teacher_number;
        private String time_stage;
        private String title;
        private String type;
        private String xian_price;
        private String yuan_price;

        /**
         * Leaves every field at its default: null references, 0 for the int fields, and no
         * itemType tag.
         */
        public BookItemEntity() {
        }

        /**
         * Assigns each argument to the field of the same name. The parameter order differs from
         * the field order, starting with original_price and then course_tag, and many neighbouring
         * parameters are Strings, so swapping two of them, say start_time and end_time, still
         * compiles and silently stores the wrong values. Lists are stored by reference, not
         * copied.
         */
        public BookItemEntity(String original_price, List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag, int id, String title, String image, String teacherName, String play_count, String start_time, String end_time, String create_time, String is_free, String price, String is_discount, String discount, String type, int is_collect, String time_stage, String person_loot, String teacher_number, String yuan_price, String xian_price, java.util.List<BookInfoEntity.GroupBookingInfoBean> groupBookingInfo, java.util.List<BookInfoEntity.Head_photoBean> head_photo, int flash_state, String flash_price, String flash_now_time, String flash_end_time, int flash_percentage, String live_status, int privilege_status) {
            this.original_price = original_price;
            this.course_tag = course_tag;
            this.id = id;
            this.title = title;
            this.image = image;
            this.teacherName = teacherName;
            this.play_count = play_count;
            this.start_time = start_time;
            this.end_time = end_time;
            this.create_time = create_time;
            this.is_free = is_free;
            this.price = price;
            this.is_discount = is_discount;
            this.discount = discount;
            this.type = type;
            this.is_collect = is_collect;
            this.time_stage = time_stage;
            this.person_loot = person_loot;
            this.teacher_number = teacher_number;
            this.yuan_price = yuan_price;
            this.xian_price = xian_price;
            this.groupBookingInfo = groupBookingInfo;
            this.head_photo = head_photo;
            this.flash_state = flash_state;
            this.flash_price = flash_price;
            this.flash_now_time = flash_now_time;
            this.flash_end_time = flash_end_time;
            this.flash_percentage = flash_percentage;
            this.live_status = live_status;
            this.privilege_status = privilege_status;
            // Runs after all other assignments and cannot be chosen by the caller; a later
            // setItemType call can still overwrite it.
            this.itemType = "jinyingLive";
        }

        public List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> getCourse_tag() {
            return course_tag;
        }

        public void setCourse_tag(List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag) {
            // Stores the caller's list itself, so later changes to that list show through
            // getCourse_tag; the other list setters behave the same way.
            this.course_tag = course_tag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public int getFlash_percentage() {
            return flash_percentage;
        }

        public void setFlash_percentage(int flash_percentage) {
            // Stores the value as given, with no clamping or check, so a negative number is kept
            // as is.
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

        public java.util.List<BookInfoEntity.GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(java.util.List<BookInfoEntity.GroupBookingInfoBean> groupBookingInfo) {
            // Accepts only lists of the top-level GroupBookingInfoBean; passing a list of
            // BookItemEntity.GroupBookingInfoBean is a compile error.
            this.groupBookingInfo = groupBookingInfo;
        }

        public java.util.List<BookInfoEntity.Head_photoBean> getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(java.util.List<BookInfoEntity.Head_photoBean> head_photo) {
            this.head_photo = head_photo;
        }

        /**
         * Returns 0 for an item built with the no-arg constructor and never given an id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_remm() {
            return is_remm;
        }

        public void setIs_remm(String is_remm) {
            this.is_remm = is_remm;
        }

        /**
         * Null for items from the no-arg constructor unless setItemType was called. Compare it
         * with equals rather than ==, since == on Strings compares identity, not text.
         */
        public String getItemType() {
            return itemType;
        }

        /**
         * Overrides the constructor's tag; passing null leaves itemType in the same state as an
         * item built with the no-arg constructor.
         */
        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacher_number() {
            return teacher_number;
        }

        public void setTeacher_number(String teacher_number) {
            this.teacher_number = teacher_number;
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
         * Has the same two fields as the top-level BookInfoEntity.GroupBookingInfoBean, declared
         * in the opposite order. Because groupBookingInfo names the outer type, a list of these
         * cannot be passed to setGroupBookingInfo.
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
    }

    /**
     * Has no fields; course_tag lists use newLiveListBean's tag type instead, so instances of this
     * class carry no data.
     */
    public static class CourseTagBean implements Serializable {
    }

    /**
     * Declares no fields or accessors, so a serialized instance holds no field data.
     */
    public static class EntityBean implements Serializable {
    }

    /**
     * The type both item classes use for their groupBookingInfo lists; both fields are Strings, so
     * any arithmetic on them needs parsing first.
     */
    public static class GroupBookingInfoBean implements Serializable {
        private String booking_price;
        private String booking_num;

        public String getBooking_price() {
            return booking_price;
        }

        public void setBooking_price(String booking_price) {
            this.booking_price = booking_price;
        }

        public String getBooking_num() {
            return booking_num;
        }

        public void setBooking_num(String booking_num) {
            this.booking_num = booking_num;
        }
    }

    /**
     * The element type of head_photo in both item classes; img and name are independent Strings,
     * and either may be null.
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
     * Mirrors BookItemEntity's data fields but keeps id and is_collect as Strings. It has no
     * constructor besides the implicit no-arg one, and it carries no itemType, currentPrice or
     * is_remm.
     */
    public static class LiveListBean implements Serializable {

        private List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag;
        private String create_time;
        private String discount;
        private String end_time;
        private String flash_end_time;
        private String flash_now_time;
        /**
         * flash_percentage, flash_state and privilege_status stay ints here, matching
         * BookItemEntity, so only id and is_collect need converting between the two classes.
         */
        private int flash_percentage;
        private String flash_price;
        private int flash_state;
        private java.util.List<BookInfoEntity.GroupBookingInfoBean> groupBookingInfo;
        private java.util.List<BookInfoEntity.Head_photoBean> head_photo;
        /**
         * A String here; reading "12" into a BookItemEntity means calling Integer.parseInt, and a
         * null or non-numeric id makes that call throw.
         */
        private String id;
        private String image;
        /**
         * Same String-versus-int split as id.
         */
        private String is_collect;
        private String is_discount;
        private String is_free;
        private String live_status;
        private String original_price;
        private String person_loot;
        private String play_count;
        private String price;
        private int privilege_status;
        private String start_time;
        private String teacherName;
        private String teacher_number;
        private String time_stage;
        private String title;
        private String type;
        private String xian_price;
        private String yuan_price;

        public List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> getCourse_tag() {
            return course_tag;
        }

        public void setCourse_tag(List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> course_tag) {
            this.course_tag = course_tag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public java.util.List<BookInfoEntity.GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(java.util.List<BookInfoEntity.GroupBookingInfoBean> groupBookingInfo) {
            // Shares its element type with BookItemEntity, so one list object can be set on both
            // beans, after which a change made through either bean shows in both.
            this.groupBookingInfo = groupBookingInfo;
        }

        public java.util.List<BookInfoEntity.Head_photoBean> getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(java.util.List<BookInfoEntity.Head_photoBean> head_photo) {
            this.head_photo = head_photo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            // Accepts any text; a value such as "abc" is stored here and fails only when parsed
            // into BookItemEntity's int id.
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            // Stores text, while BookItemEntity keeps the same field as an int, so a value cannot
            // move between the two without conversion.
            this.is_collect = is_collect;
        }

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacher_number() {
            return teacher_number;
        }

        public void setTeacher_number(String teacher_number) {
            this.teacher_number = teacher_number;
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

        /**
         * Like every price field here, returned as the raw text that was set, with no formatting
         * or rounding.
         */
        public String getYuan_price() {
            return yuan_price;
        }

        public void setYuan_price(String yuan_price) {
            this.yuan_price = yuan_price;
        }
    }
}
