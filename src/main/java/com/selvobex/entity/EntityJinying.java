/*
 * Holds one record's data as private fields, each read and written only through a plain getter and
 * setter with no checks, conversion or defaults. Three lists (rule_package_price, rule_price_info,
 * sectionInfo) and subjectInfo hold further EntityJinying instances, so the same shape nests to
 * any depth, while share links to a ShareBean and course_tag to CourseBean items. Nothing is
 * computed: prices, times and discounts stay as strings and flags stay as ints, so callers parse
 * or compare them. Every field is null or 0 until its setter runs.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives one from the class's
 * shape; adding, removing or retyping a field changes it, and reading instances serialized before
 * the change then fails with InvalidClassException.
 */
public class EntityJinying implements Serializable {

    /**
     * int fields such as buy_state read 0 when never set, so a caller cannot tell an explicit 0
     * from a value that was never supplied.
     */
    private int buy_state;
    /**
     * Separate from buy_state, with its own accessors; setting one never updates the other.
     */
    private String buystate;
    private int category;
    private int contactState;
    /**
     * The element type is written as a package-qualified name, which Java resolves to a top-level
     * CourseBean in com.selvobex.entity rather than to the nested EntityJinying.CourseBean
     * declared near the end of this class; the two types are not interchangeable.
     */
    private List<com.selvobex.entity.CourseBean> course_tag;
    private String description_image;
    private String discount;
    /**
     * start_time, end_time and the flash times are raw strings, so any ordering or countdown logic
     * must parse them first.
     */
    private String end_time;
    private String flash_end_time;
    private String flash_now_time;
    private int flash_state;
    private String id;
    private String image;
    private String is_buy_word;
    private int is_try_see;
    /**
     * money, price, privilege_price, rule_price, rule_current_price and yprice are all strings, so
     * arithmetic needs parsing by the caller, which must cope with null or non-numeric text.
     */
    private String money;
    private String name;
    private String price;
    private String privilege_id;
    private String privilege_price;
    private int privilege_status;
    private String rule_current_price;
    private int rule_num;
    /**
     * Self-typed list whose elements carry the full EntityJinying field set; default serialization
     * writes these lists and their elements recursively, so the List implementation used must
     * itself be serializable.
     */
    private List<EntityJinying> rule_package_price;
    private String rule_price;
    private List<EntityJinying> rule_price_info;
    private List<EntityJinying> sectionInfo;
    /**
     * Written along with this object during Java serialization, so ShareBean must implement
     * Serializable or writing an instance with a non-null share throws NotSerializableException; a
     * null share is written without trouble.
     */
    private ShareBean share;
    private int share_state;
    private String start_time;
    private String study_id;
    private List<EntityJinying> subjectInfo;
    private String title;
    private String yprice;

    public int getBuy_state() {
        return buy_state;
    }

    public void setBuy_state(int buy_state) {
        this.buy_state = buy_state;
    }

    public String getBuystate() {
        return buystate;
    }

    public void setBuystate(String buystate) {
        this.buystate = buystate;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getContactState() {
        return contactState;
    }

    public void setContactState(int contactState) {
        this.contactState = contactState;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * show up in this object.
     */
    public List<com.selvobex.entity.CourseBean> getCourse_tag() {
        return course_tag;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * are visible here; null is accepted and simply stored.
     */
    public void setCourse_tag(List<com.selvobex.entity.CourseBean> course_tag) {
        this.course_tag = course_tag;
    }

    public String getDescription_image() {
        return description_image;
    }

    public void setDescription_image(String description_image) {
        this.description_image = description_image;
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

    public String getIs_buy_word() {
        return is_buy_word;
    }

    public void setIs_buy_word(String is_buy_word) {
        this.is_buy_word = is_buy_word;
    }

    public int getIs_try_see() {
        return is_try_see;
    }

    public void setIs_try_see(int is_try_see) {
        this.is_try_see = is_try_see;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getRule_current_price() {
        return rule_current_price;
    }

    public void setRule_current_price(String rule_current_price) {
        this.rule_current_price = rule_current_price;
    }

    public int getRule_num() {
        return rule_num;
    }

    public void setRule_num(int rule_num) {
        this.rule_num = rule_num;
    }

    public List<EntityJinying> getRule_package_price() {
        return rule_package_price;
    }

    public void setRule_package_price(List<EntityJinying> rule_package_price) {
        this.rule_package_price = rule_package_price;
    }

    public String getRule_price() {
        return rule_price;
    }

    public void setRule_price(String rule_price) {
        this.rule_price = rule_price;
    }

    public List<EntityJinying> getRule_price_info() {
        return rule_price_info;
    }

    public void setRule_price_info(List<EntityJinying> rule_price_info) {
        this.rule_price_info = rule_price_info;
    }

    public List<EntityJinying> getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(List<EntityJinying> sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public int getShare_state() {
        return share_state;
    }

    public void setShare_state(int share_state) {
        this.share_state = share_state;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStudy_id() {
        return study_id;
    }

    public void setStudy_id(String study_id) {
        this.study_id = study_id;
    }

    public List<EntityJinying> getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(List<EntityJinying> subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }

    /**
     * Static nested class, so it is created without any EntityJinying instance; it holds one
     * string with no validation.
     */
    public static class CourseBean implements Serializable {

        private String tag_type;

        public String getTag_type() {
            return tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }
    }

    /**
     * Same single field as CourseBean but a distinct type, so a List<CourseBean> cannot hold
     * Course_tagBean items; course_tag above uses the top-level CourseBean, not either nested
     * class.
     */
    public static class Course_tagBean implements Serializable {

        private String tag_type;

        public String getTag_type() {
            return tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }
    }
}
