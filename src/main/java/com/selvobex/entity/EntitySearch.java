/*
 * Holds search-related data in one self-nesting shape: scalar string fields, two int fields and
 * several lists whose elements are again EntitySearch. A top-level instance can carry the lists
 * while each element fills its own scalar fields, and any unused field stays null or 0. Accessors
 * pass values through unchanged, with no copying, validation or conversion.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the fields; any field change makes
 * previously serialized instances fail to load with InvalidClassException.
 */
public class EntitySearch implements Serializable {

    private List<EntitySearch> bookList;
    private String comment_num;
    private String continue_time;
    private String ctime;
    /**
     * currentPrice, original_price and price are separate strings; none is derived from another or
     * checked to be numeric.
     */
    private String currentPrice;
    private String desc;
    private String id;
    private String image;
    /**
     * int flag that reads 0 when never set; like_num, a separate String, is not kept in step with
     * it.
     */
    private int is_like;
    private String itemType;
    private String kid;
    private String like_num;
    /**
     * bookList, list, liveList, recommend, search and videList each hold EntitySearch elements and
     * are serialized recursively with this object; each stays null until its setter runs.
     */
    private List<EntitySearch> list;
    private List<EntitySearch> liveList;
    private String name;
    private String original_price;
    private String price;
    private List<EntitySearch> recommend;
    private List<EntitySearch> search;
    private String state;
    private String stime;
    private String teacherName;
    private String title;
    /**
     * Defaults to 0 and is stored as given, not computed from the size of any list here.
     */
    private int totalPage;
    private String type;
    private List<EntitySearch> videList;

    public List<EntitySearch> getBookList() {
        return bookList;
    }

    public void setBookList(List<EntitySearch> bookList) {
        this.bookList = bookList;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getContinue_time() {
        return continue_time;
    }

    public void setContinue_time(String continue_time) {
        this.continue_time = continue_time;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    /**
     * Returns the stored list reference, so callers that modify it modify this object; it returns
     * null when setList was never called.
     */
    public List<EntitySearch> getList() {
        return list;
    }

    public void setList(List<EntitySearch> list) {
        this.list = list;
    }

    public List<EntitySearch> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<EntitySearch> liveList) {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<EntitySearch> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<EntitySearch> recommend) {
        this.recommend = recommend;
    }

    public List<EntitySearch> getSearch() {
        return search;
    }

    public void setSearch(List<EntitySearch> search) {
        this.search = search;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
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

    public List<EntitySearch> getVideList() {
        return videList;
    }

    public void setVideList(List<EntitySearch> videList) {
        this.videList = videList;
    }

    /**
     * Declares no fields or methods, so an instance carries no data; being static, it needs no
     * EntitySearch instance to create.
     */
    public static class ListBean implements Serializable {
    }
}
