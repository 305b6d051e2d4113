/*
 * Holds a response with a success flag and one EntityBean that gathers price strings, images, a
 * description, time strings, int state fields and several lists. Three top-level member classes
 * describe list items: GroupBookingInfoBean with an end time, a size and a price,
 * GroupBookingListBean with a nested UserInfoBean for a name and an image, and a UserInfoBean with
 * no fields. Several lists hold EntityGoods elements. No method computes anything, so every rule
 * about the data lies with whoever fills and reads these fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements Serializable {

    /**
     * Null until setEntity is called, and an unset response also reports success as false.
     */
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

    public static class EntityBean implements Serializable {

        private String catalog;
        /**
         * Prices are Strings, so comparing or adding them requires parsing; as text, "10" sorts
         * before "9".
         */
        private String current_price;
        private String description;
        /**
         * Both flash times arrive as strings, and this class does no time arithmetic on them, so
         * any difference between them must be computed by the caller after parsing.
         */
        private String flash_end_time;
        private String flash_now_time;
        /**
         * flash_state and totalPage default to 0, so an unset value reads the same as an explicit
         * 0.
         */
        private int flash_state;
        /**
         * GroupBookingInfoBean here resolves to the top-level GoodsEntity.GroupBookingInfoBean, a
         * different class from the type of the same name in GroupDetailsActivityE.
         */
        private List<GroupBookingInfoBean> groupBookingInfo;
        private List<GroupBookingListBean> groupBookingList;
        /**
         * id, professionid and join_booking_id are Strings, so equality checks must use equals,
         * not ==.
         */
        private String id;
        /**
         * Image entries are plain strings here, not wrapper objects.
         */
        private List<String> images;
        private String itemType;
        private String join_booking_id;
        /**
         * Despite the price-like name, this holds a List of EntityGoods, not a price value.
         */
        private List<EntityGoods> learnpackagecurrent_price;
        /**
         * All four EntityGoods lists share one element type, so the same item code can read any of
         * them; each list is null until set.
         */
        private List<EntityGoods> list;
        private List<EntityGoods> liveList;
        private String name;
        private String original_price;
        private String privilege_id;
        private String privilege_price;
        /**
         * privilege_status is an int while privilege_price and privilege_id are Strings, so the
         * status can be compared numerically but the other two need text handling or parsing.
         */
        private int privilege_status;
        private String professionid;
        /**
         * totalPage is an int while the prices are Strings, so only totalPage can be compared
         * numerically without parsing.
         */
        private int totalPage;
        private List<EntityGoods> tuijian;

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public List<GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
            this.groupBookingInfo = groupBookingInfo;
        }

        public List<GroupBookingListBean> getGroupBookingList() {
            return groupBookingList;
        }

        public void setGroupBookingList(List<GroupBookingListBean> groupBookingList) {
            this.groupBookingList = groupBookingList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getJoin_booking_id() {
            return join_booking_id;
        }

        public void setJoin_booking_id(String join_booking_id) {
            this.join_booking_id = join_booking_id;
        }

        public List<EntityGoods> getLearnpackagecurrent_price() {
            return learnpackagecurrent_price;
        }

        public void setLearnpackagecurrent_price(List<EntityGoods> learnpackagecurrent_price) {
            this.learnpackagecurrent_price = learnpackagecurrent_price;
        }

        public List<EntityGoods> getList() {
            return list;
        }

        public void setList(List<EntityGoods> list) {
            this.list = list;
        }

        public List<EntityGoods> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<EntityGoods> liveList) {
            this.liveList = liveList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPrivilege_id() {
            return privilege_id;
        }

        public void setPrivilege_id(String privilege_id) {
            this.privilege_id = privilege_id;
        }

        public String getPrivilege_price() {
            return privilege_price;
        }

        public void setPrivilege_price(String privilege_price) {
            this.privilege_price = privilege_price;
        }

        public int getPrivilege_status() {
            return privilege_status;
        }

        public void setPrivilege_status(int privilege_status) {
            this.privilege_status = privilege_status;
        }

        public String getProfessionid() {
            return professionid;
        }

        public void setProfessionid(String professionid) {
            this.professionid = professionid;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<EntityGoods> getTuijian() {
            return tuijian;
        }

        public void setTuijian(List<EntityGoods> tuijian) {
            this.tuijian = tuijian;
        }
    }

    /**
     * Describes one entry of groupBookingInfo; every field, including booking_num and
     * booking_price, is a String.
     */
    public static class GroupBookingInfoBean implements Serializable {

        /**
         * booking_end_time and now_time are both strings, and their difference is not computed
         * here.
         */
        private String booking_end_time;
        private String booking_num;
        private String booking_price;
        private String id;
        private String now_time;

        public String getBooking_end_time() {
            return booking_end_time;
        }

        public void setBooking_end_time(String booking_end_time) {
            this.booking_end_time = booking_end_time;
        }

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }
    }

    /**
     * Describes one entry of groupBookingList; num is a String, and userInfo points to the nested
     * UserInfoBean below.
     */
    public static class GroupBookingListBean implements Serializable {

        /**
         * This booking_end_time is separate from the field of the same name in
         * GroupBookingInfoBean, and setting one never updates the other.
         */
        private String booking_end_time;
        private String id;
        private String num;
        /**
         * Inside GroupBookingListBean the simple name UserInfoBean resolves to the nested
         * GroupBookingListBean.UserInfoBean, which has img and name, not to the top-level
         * GoodsEntity.UserInfoBean, which has no fields.
         */
        private UserInfoBean userInfo;

        public String getBooking_end_time() {
            return booking_end_time;
        }

        public void setBooking_end_time(String booking_end_time) {
            this.booking_end_time = booking_end_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Holds a display name and an image string for one booking entry.
         */
        public static class UserInfoBean implements Serializable {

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

    /**
     * Has no fields; references to UserInfoBean inside GroupBookingListBean do not reach it.
     */
    public static class UserInfoBean implements Serializable {
    }
}
