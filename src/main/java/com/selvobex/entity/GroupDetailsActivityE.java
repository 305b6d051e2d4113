/*
 * Models a response whose single EntityBean gathers five parts: a group booking summary, a list of
 * joined users with create times, a product record, share text and two int state codes. Most item
 * types are top-level members of GroupDetailsActivityE, but EntityBean declares its own
 * ProductDetailBean and GroupBookingListBeanX, and Java resolves simple names from the innermost
 * enclosing class outward. That rule decides which of the two ProductDetailBean classes and which
 * SubjectInfoBean the fields actually use, so renaming or moving a nested class can change a
 * field's type without any other edit. Nothing computes values; all are stored and returned as
 * given.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDetailsActivityE implements Serializable {

    /**
     * Null until setEntity is called, and an unset response also reports success as false.
     */
    private EntityBean entity;
    /**
     * Primitive boolean, so an unset response reads false, the same as an explicit failure.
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
         * GroupBookingDetailBean, ShareInfoBean and StateInfoBean are not declared inside
         * EntityBean, so these fields use the top-level members of GroupDetailsActivityE.
         */
        private GroupBookingDetailBean groupBookingDetail;
        /**
         * The element type is written in full as EntityBean.GroupBookingListBeanX, the nested
         * class that holds a create time and a user.
         */
        private List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> groupBookingList;
        /**
         * Inside EntityBean, ProductDetailBean resolves to the nested
         * EntityBean.ProductDetailBean, whose images are Strings. It does not resolve to the
         * top-level ProductDetailBean, whose images are ImagesBean objects.
         */
        private ProductDetailBean productDetail;
        private ShareInfoBean shareInfo;
        /**
         * StateInfoBean carries two int codes that default to 0 when not set.
         */
        private StateInfoBean stateInfo;

        public GroupBookingDetailBean getGroupBookingDetail() {
            return groupBookingDetail;
        }

        public void setGroupBookingDetail(GroupBookingDetailBean groupBookingDetail) {
            this.groupBookingDetail = groupBookingDetail;
        }

        public List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> getGroupBookingList() {
            return groupBookingList;
        }

        public void setGroupBookingList(List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> groupBookingList) {
            this.groupBookingList = groupBookingList;
        }

        public ProductDetailBean getProductDetail() {
            return productDetail;
        }

        public void setProductDetail(ProductDetailBean productDetail) {
            this.productDetail = productDetail;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public StateInfoBean getStateInfo() {
            return stateInfo;
        }

        public void setStateInfo(StateInfoBean stateInfo) {
            this.stateInfo = stateInfo;
        }

        /**
         * One entry of groupBookingList: a create time string and a user record.
         */
        public static class GroupBookingListBeanX implements Serializable {

            /**
             * create_time is a String, so sorting entries by it as text works only when every
             * value uses the same fixed-width format; for example, "2:05" sorts after "10:00".
             */
            private String create_time;
            /**
             * No UserInfoBean is declared in GroupBookingListBeanX or EntityBean, so this resolves
             * to the top-level GroupDetailsActivityE.UserInfoBean with img and name.
             */
            private UserInfoBean userInfo;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }
        }

        /**
         * EntityBean.productDetail uses this product record. It declares the same field names as
         * the top-level ProductDetailBean, but its images and subjectInfo lists have different
         * element types.
         */
        public static class ProductDetailBean implements Serializable {

            /**
             * buy_type, category and is_buyAll are ints that read 0 when unset, so 0 cannot be
             * told apart from a missing value.
             */
            private int buy_type;
            private int category;
            /**
             * current_price, original_price and price are three separate Strings. Nothing here
             * derives one from another or checks their order, so a caller comparing them must
             * parse first, since "10" < "9" as text.
             */
            private String current_price;
            /**
             * Resolves to the top-level GroupDetailsActivityE.GroupBookingInfoBean, which has an
             * end time, a price and a now time but no id or booking_num, unlike the class of the
             * same name in GoodsEntity.
             */
            private List<GroupBookingInfoBean> groupBookingInfo;
            /**
             * id is a String, so equality against another id needs equals, not ==.
             */
            private String id;
            private String image;
            /**
             * Image entries are plain strings in this class.
             */
            private List<String> images;
            /**
             * is_buyAll is an int, not a boolean, so it can hold values other than 0 and 1;
             * nothing here limits its range.
             */
            private int is_buyAll;
            private String itemType;
            /**
             * Despite the price-like name, this is a List of EntityGoods.
             */
            private List<EntityGoods> learnpackagecurrent_price;
            private String name;
            private String original_price;
            private String price;
            private String professionid;
            /**
             * Rule_package_priceBean and SectionInfoBean resolve to the top-level members of
             * GroupDetailsActivityE, since neither is declared inside this class or EntityBean.
             */
            private List<Rule_package_priceBean> rule_package_price;
            /**
             * Each entry carries its own buystate string, and no aggregate across entries is kept
             * here.
             */
            private List<SectionInfoBean> sectionInfo;
            /**
             * No SubjectInfoBean is nested here or in EntityBean, so this resolves to the
             * top-level SubjectInfoBean with buystate, id and name. It does not resolve to the
             * id-only one nested in the top-level ProductDetailBean.
             */
            private List<SubjectInfoBean> subjectInfo;
            private String title;
            /**
             * tuijian and learnpackagecurrent_price share the EntityGoods element type, and each
             * is null until set.
             */
            private List<EntityGoods> tuijian;

            public int getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(int buy_type) {
                this.buy_type = buy_type;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public List<GroupBookingInfoBean> getGroupBookingInfo() {
                return groupBookingInfo;
            }

            public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
                this.groupBookingInfo = groupBookingInfo;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public int getIs_buyAll() {
                return is_buyAll;
            }

            public void setIs_buyAll(int is_buyAll) {
                this.is_buyAll = is_buyAll;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public List<EntityGoods> getLearnpackagecurrent_price() {
                return learnpackagecurrent_price;
            }

            public void setLearnpackagecurrent_price(List<EntityGoods> learnpackagecurrent_price) {
                this.learnpackagecurrent_price = learnpackagecurrent_price;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public List<Rule_package_priceBean> getRule_package_price() {
                return rule_package_price;
            }

            public void setRule_package_price(List<Rule_package_priceBean> rule_package_price) {
                this.rule_package_price = rule_package_price;
            }

            public List<SectionInfoBean> getSectionInfo() {
                return sectionInfo;
            }

            public void setSectionInfo(List<SectionInfoBean> sectionInfo) {
                this.sectionInfo = sectionInfo;
            }

            public List<SubjectInfoBean> getSubjectInfo() {
                return subjectInfo;
            }

            public void setSubjectInfo(List<SubjectInfoBean> subjectInfo) {
                this.subjectInfo = subjectInfo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<EntityGoods> getTuijian() {
                return tuijian;
            }

            public void setTuijian(List<EntityGoods> tuijian) {
                this.tuijian = tuijian;
            }
        }
    }

    /**
     * Summary of one group booking; booking_num and last_time are Strings, so counts and times
     * need parsing before arithmetic.
     */
    public static class GroupBookingDetailBean implements Serializable {

        private String booking_num;
        private String booking_product_type;
        /**
         * last_time is a String; nothing here parses it or compares it with now_time in
         * GroupBookingInfoBean.
         */
        private String last_time;

        public String getBooking_num() {
            return booking_num;
        }

        public void setBooking_num(String booking_num) {
            this.booking_num = booking_num;
        }

        public String getBooking_product_type() {
            return booking_product_type;
        }

        public void setBooking_product_type(String booking_product_type) {
            this.booking_product_type = booking_product_type;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Used by both ProductDetailBean classes. All three fields are Strings, so comparing
     * booking_end_time with now_time needs parsing first.
     */
    public static class GroupBookingInfoBean implements Serializable {

        private String booking_end_time;
        private String booking_price;
        private String now_time;

        public String getBooking_end_time() {
            return booking_end_time;
        }

        public void setBooking_end_time(String booking_end_time) {
            this.booking_end_time = booking_end_time;
        }

        public String getBooking_price() {
            return booking_price;
        }

        public void setBooking_price(String booking_price) {
            this.booking_price = booking_price;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }
    }

    /**
     * Declares no fields, so entries of the top-level ProductDetailBean.images list hold no values
     * through this type.
     */
    public static class ImagesBean implements Serializable {
    }

    /**
     * EntityBean.productDetail does not use this top-level product record. It matches the field
     * names of the nested ProductDetailBean, but images holds ImagesBean and subjectInfo resolves
     * to its own nested SubjectInfoBean.
     */
    public static class ProductDetailBean implements Serializable {

        /**
         * Its int and String fields have the same types as in the nested ProductDetailBean, so
         * values copied between the two keep their types, except for images and subjectInfo.
         */
        private int buy_type;
        private int category;
        private String current_price;
        /**
         * Shares the top-level GroupBookingInfoBean with the nested ProductDetailBean, so a field
         * added there shows up in both product records.
         */
        private List<GroupBookingInfoBean> groupBookingInfo;
        private String id;
        private String image;
        /**
         * Unlike in the nested ProductDetailBean, images here is a List of ImagesBean, not of
         * Strings.
         */
        private List<ImagesBean> images;
        private int is_buyAll;
        private String itemType;
        private List<EntityGoods> learnpackagecurrent_price;
        private String name;
        private String original_price;
        private String price;
        private String professionid;
        private List<Rule_package_priceBean> rule_package_price;
        private List<SectionInfoBean> sectionInfo;
        /**
         * Inside this class the simple name SubjectInfoBean resolves to the nested
         * ProductDetailBean.SubjectInfoBean, which holds only an id, not to the top-level
         * SubjectInfoBean.
         */
        private List<SubjectInfoBean> subjectInfo;
        private String title;
        private List<EntityGoods> tuijian;

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public List<GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
            this.groupBookingInfo = groupBookingInfo;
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

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public int getIs_buyAll() {
            return is_buyAll;
        }

        public void setIs_buyAll(int is_buyAll) {
            this.is_buyAll = is_buyAll;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public List<EntityGoods> getLearnpackagecurrent_price() {
            return learnpackagecurrent_price;
        }

        public void setLearnpackagecurrent_price(List<EntityGoods> learnpackagecurrent_price) {
            this.learnpackagecurrent_price = learnpackagecurrent_price;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProfessionid() {
            return professionid;
        }

        public void setProfessionid(String professionid) {
            this.professionid = professionid;
        }

        public List<Rule_package_priceBean> getRule_package_price() {
            return rule_package_price;
        }

        public void setRule_package_price(List<Rule_package_priceBean> rule_package_price) {
            this.rule_package_price = rule_package_price;
        }

        public List<SectionInfoBean> getSectionInfo() {
            return sectionInfo;
        }

        public void setSectionInfo(List<SectionInfoBean> sectionInfo) {
            this.sectionInfo = sectionInfo;
        }

        public List<SubjectInfoBean> getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(List<SubjectInfoBean> subjectInfo) {
            this.subjectInfo = subjectInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<EntityGoods> getTuijian() {
            return tuijian;
        }

        public void setTuijian(List<EntityGoods> tuijian) {
            this.tuijian = tuijian;
        }

        /**
         * Holds only an id, and it is a separate type from the top-level SubjectInfoBean with
         * buystate and name.
         */
        public static class SubjectInfoBean implements Serializable {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * One package price rule. money, name and study_id are all Strings, so sums over money require
     * parsing each entry.
     */
    public static class Rule_package_priceBean implements Serializable {

        private String money;
        private String name;
        private String study_id;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStudy_id() {
            return study_id;
        }

        public void setStudy_id(String study_id) {
            this.study_id = study_id;
        }
    }

    /**
     * One section entry; buystate is a String, so any check on it is a text comparison.
     */
    public static class SectionInfoBean implements Serializable {

        private String buystate;
        private String id;
        private String name;

        public String getBuystate() {
            return buystate;
        }

        public void setBuystate(String buystate) {
            this.buystate = buystate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Share fields: an image, a returnUrl link, a title and a subhead, stored exactly as set.
     */
    public static class ShareInfoBean implements Serializable {

        private String image;
        /**
         * returnUrl is stored as given; nothing here checks that it is a well-formed link.
         */
        private String returnUrl;
        private String subhead;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Two int codes, both of which read 0 when unset, so a caller cannot tell an unset code from
     * an explicit 0.
     */
    public static class StateInfoBean implements Serializable {

        /**
         * The two codes are independent ints, and setting one never changes the other.
         */
        private int bottomState;
        private int headerState;

        public int getBottomState() {
            return bottomState;
        }

        public void setBottomState(int bottomState) {
            this.bottomState = bottomState;
        }

        public int getHeaderState() {
            return headerState;
        }

        public void setHeaderState(int headerState) {
            this.headerState = headerState;
        }
    }

    /**
     * EntityBean.ProductDetailBean.subjectInfo uses this class, while the top-level
     * ProductDetailBean uses its own id-only SubjectInfoBean instead.
     */
    public static class SubjectInfoBean implements Serializable {

        private String buystate;
        private String id;
        private String name;

        public String getBuystate() {
            return buystate;
        }

        public void setBuystate(String buystate) {
            this.buystate = buystate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * EntityBean.GroupBookingListBeanX.userInfo uses this class; img and name are Strings with no
     * checks.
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
