/*
 * Models a broad response envelope: a success flag, a message and one EntityBean whose fields
 * cover many optional parts, from plain strings to lists of EntityPublic or EntityShop and single
 * InfoBean, LiveInfoBean and User_privBean objects. InfoBean, LiveInfoBean and User_privBean are
 * declared beside EntityBean at the top level of PublicEntity, not inside it, and EntityBean
 * refers to them by simple name. No field has an initializer, so any part left unfilled stays null
 * (or 0 for totalPage), and callers must check each part they read. All accessors pass references
 * through without copying.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PublicEntity implements Serializable {

    /**
     * A single object, not a list. It is null until setEntity is called, and getEntity returns
     * that same object.
     */
    private EntityBean entity;
    private String message;
    /**
     * Primitive, so an unset flag and an explicit false look the same.
     */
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

    public static class EntityBean implements Serializable {

        private String avgTime;
        /**
         * The only list typed with EntityShop. The other five list fields all use EntityPublic, so
         * their contents share one element type and can be moved between those fields.
         */
        private List<EntityShop> curve;
        private String goods_code;
        private String id;
        /**
         * info, liveInfo and user_priv use the top-level PublicEntity.InfoBean, LiveInfoBean and
         * User_privBean classes. No instance is created here, so each stays null until its setter
         * is given one.
         */
        private InfoBean info;
        private List<EntityPublic> itemComment;
        /**
         * itemNum, rankNum, totalNum, order_amount and the time fields are held as String, so
         * arithmetic on them needs parsing with a guard for null or unparsable text.
         */
        private String itemNum;
        private List<EntityPublic> list;
        private LiveInfoBean liveInfo;
        private String name;
        private List<EntityPublic> orderInfo;
        private String order_amount;
        private String orderid;
        private String professionname;
        private List<EntityPublic> rankInfo;
        private String rankNum;
        private List<EntityPublic> relatedLive;
        private String simage;
        private String totalNum;
        /**
         * The one int field in EntityBean. Left unset it reads 0, so a loop bounded by it runs
         * zero times rather than failing.
         */
        private int totalPage;
        private String totalTime;
        private String uid;
        private String user_phone;
        private User_privBean user_priv;

        public String getAvgTime() {
            return avgTime;
        }

        public void setAvgTime(String avgTime) {
            this.avgTime = avgTime;
        }

        public List<EntityShop> getCurve() {
            return curve;
        }

        public void setCurve(List<EntityShop> curve) {
            this.curve = curve;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Like the other list getters, this returns the live list or null, and no empty list is
         * put in its place.
         */
        public List<EntityPublic> getItemComment() {
            return itemComment;
        }

        public void setItemComment(List<EntityPublic> itemComment) {
            this.itemComment = itemComment;
        }

        public List<EntityPublic> getList() {
            return list;
        }

        public void setList(List<EntityPublic> list) {
            this.list = list;
        }

        public String getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<EntityPublic> getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(List<EntityPublic> orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getProfessionname() {
            return professionname;
        }

        public void setProfessionname(String professionname) {
            this.professionname = professionname;
        }

        public List<EntityPublic> getRankInfo() {
            return rankInfo;
        }

        public void setRankInfo(List<EntityPublic> rankInfo) {
            this.rankInfo = rankInfo;
        }

        public String getRankNum() {
            return rankNum;
        }

        public void setRankNum(String rankNum) {
            this.rankNum = rankNum;
        }

        public List<EntityPublic> getRelatedLive() {
            return relatedLive;
        }

        public void setRelatedLive(List<EntityPublic> relatedLive) {
            this.relatedLive = relatedLive;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        /**
         * Returns the stored User_privBean reference, so setting fields on the returned object
         * changes this EntityBean's data.
         */
        public User_privBean getUser_priv() {
            return user_priv;
        }

        public void setUser_priv(User_privBean user_priv) {
            this.user_priv = user_priv;
        }
    }

    /**
     * Declared directly in PublicEntity and static, so it can be created without any PublicEntity
     * or EntityBean instance. It holds two text fields with plain accessors.
     */
    public static class InfoBean implements Serializable {

        private String ctime;
        private String name;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A static top-level member like InfoBean. Its four String fields are stored exactly as set,
     * with no check that they are present together.
     */
    public static class LiveInfoBean implements Serializable {

        private String customUserID;
        private String name;
        private String room_number;
        private String token_for_room;

        public String getCustomUserID() {
            return customUserID;
        }

        public void setCustomUserID(String customUserID) {
            this.customUserID = customUserID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public String getToken_for_room() {
            return token_for_room;
        }

        public void setToken_for_room(String token_for_room) {
            this.token_for_room = token_for_room;
        }
    }

    /**
     * A static nested holder for two String fields. is_grant is text, so testing it means a string
     * comparison that must allow for null.
     */
    public static class User_privBean implements Serializable {

        private String gift_img_two;
        private String is_grant;

        public String getGift_img_two() {
            return gift_img_two;
        }

        public void setGift_img_two(String gift_img_two) {
            this.gift_img_two = gift_img_two;
        }

        public String getIs_grant() {
            return is_grant;
        }

        public void setIs_grant(String is_grant) {
            this.is_grant = is_grant;
        }
    }
}
