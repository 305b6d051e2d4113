/*
 * Carries one record in a single flat shape: mostly string fields, three int fields, one nested
 * EntityPublicString in goods and several lists of EntityPublicString. Because every nested value
 * uses this same class, one type serves each level of nesting, and any level may leave most fields
 * null. Accessors store and return values unchanged, with no validation, copying or conversion, so
 * numeric-looking strings such as prices, counts and points stay text until a caller parses them.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the fields; any field change makes
 * previously serialized bytes unreadable with InvalidClassException.
 */
public class EntityPublicString implements Serializable {

    private String answer_content;
    private String cityName;
    private String click;
    private String content;
    private String continue_time;
    /**
     * counts is a String while totalCount is an int; they are stored independently and nothing
     * here keeps them consistent.
     */
    private String counts;
    private String ctime;
    /**
     * current_price, original_price and order_amount are raw strings; nothing here compares them
     * or checks that either is numeric.
     */
    private String current_price;
    private String from_user_name;
    private String give_answer_time;
    /**
     * A single nested object of the same class, not a list; it stays null unless setGoods runs, so
     * reading its fields needs a null check first.
     */
    private EntityPublicString goods;
    private String goods_code;
    private String id;
    private String image;
    private String images;
    /**
     * information, liveInfo, netWorkInfo, other, school, shopInfo and videoInfo all hold further
     * EntityPublicString records; default serialization writes them recursively, so the list
     * implementations and their elements must all be serializable.
     */
    private List<EntityPublicString> information;
    /**
     * integral and intergra are two separate fields with separate accessors; setting one leaves
     * the other unchanged, and the same holds for jifen and myjifen.
     */
    private String integral;
    private String intergra;
    private String item_id;
    private String item_type;
    private String jifen;
    private List<EntityPublicString> liveInfo;
    private String liveid;
    private String money;
    private String myjifen;
    private String name;
    private List<EntityPublicString> netWorkInfo;
    private String order_amount;
    private String orderid;
    private String original_price;
    private List<EntityPublicString> other;
    private String pay;
    private String question_id;
    private List<EntityPublicString> school;
    private List<EntityPublicString> shopInfo;
    /**
     * sid, totalCount and totalPage are ints, so they read 0 when never set and cannot hold null,
     * unlike the string fields around them.
     */
    private int sid;
    private String smallimage;
    private String source;
    private String status;
    private String teacherName;
    private String title;
    private int totalCount;
    /**
     * Stored exactly as given and not derived from totalCount, so code that sets one must set the
     * other itself to keep paging figures in step.
     */
    private int totalPage;
    private String type;
    private String user_phone;
    private String vid;
    private List<EntityPublicString> videoInfo;

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContinue_time() {
        return continue_time;
    }

    public void setContinue_time(String continue_time) {
        this.continue_time = continue_time;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getGive_answer_time() {
        return give_answer_time;
    }

    public void setGive_answer_time(String give_answer_time) {
        this.give_answer_time = give_answer_time;
    }

    /**
     * Returns the same nested instance held here, so edits made through it change this record's
     * goods.
     */
    public EntityPublicString getGoods() {
        return goods;
    }

    /**
     * Stores the given reference without copying it; passing null clears the nested record.
     */
    public void setGoods(EntityPublicString goods) {
        this.goods = goods;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Returns the live list, not a copy; adding or removing through it changes this record.
     */
    public List<EntityPublicString> getInformation() {
        return information;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to it show up here.
     */
    public void setInformation(List<EntityPublicString> information) {
        this.information = information;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntergra() {
        return intergra;
    }

    public void setIntergra(String intergra) {
        this.intergra = intergra;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public List<EntityPublicString> getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(List<EntityPublicString> liveInfo) {
        this.liveInfo = liveInfo;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMyjifen() {
        return myjifen;
    }

    public void setMyjifen(String myjifen) {
        this.myjifen = myjifen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EntityPublicString> getNetWorkInfo() {
        return netWorkInfo;
    }

    public void setNetWorkInfo(List<EntityPublicString> netWorkInfo) {
        this.netWorkInfo = netWorkInfo;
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

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public List<EntityPublicString> getOther() {
        return other;
    }

    public void setOther(List<EntityPublicString> other) {
        this.other = other;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public List<EntityPublicString> getSchool() {
        return school;
    }

    public void setSchool(List<EntityPublicString> school) {
        this.school = school;
    }

    public List<EntityPublicString> getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(List<EntityPublicString> shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Like the other list getters, this returns null when nothing was set, so iterate only after a
     * null check.
     */
    public List<EntityPublicString> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(List<EntityPublicString> videoInfo) {
        this.videoInfo = videoInfo;
    }
}
