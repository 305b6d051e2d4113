/*
 * Holds one item record: a selection flag, a count, a double price, text fields and a list of
 * ShopCarE.EntityBean.ValidInfoBean entries, on top of whatever BaseInfo contributes. Getters and
 * setters pass values straight through, with no validation or derived state.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInfo extends BaseInfo implements Serializable {

    /**
     * Read through both isChoosed and getChoosed, which return the same field, so either accessor
     * style sees the value stored by setChoosed.
     */
    private boolean choosed;
    private String complimentary;
    /**
     * Defaults to 0 when unset, and nothing here stops a negative or very large count.
     */
    private int count;
    private String id;
    private String imageUrl;
    private String itemId;
    /**
     * Typed with ShopCarE's nested ValidInfoBean, not the empty ProductInfo.ValidInfoBean declared
     * below, so only lists of that ShopCarE type can be stored here.
     */
    private List<ShopCarE.EntityBean.ValidInfoBean> monthInfo;
    private String mouth;
    private String name;
    /**
     * price is a double while unit_price is a String, so the two are not kept in step and each
     * must be set separately. Being a double, price also carries binary rounding, so totals built
     * from it can differ slightly from exact decimal sums.
     */
    private double price;
    private String saveState;
    private String type;
    private String unit_price;

    public boolean isChoosed() {
        return choosed;
    }

    public boolean getChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getComplimentary() {
        return complimentary;
    }

    public void setComplimentary(String complimentary) {
        this.complimentary = complimentary;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public List<ShopCarE.EntityBean.ValidInfoBean> getMonthInfo() {
        return monthInfo;
    }

    public void setMonthInfo(List<ShopCarE.EntityBean.ValidInfoBean> monthInfo) {
        this.monthInfo = monthInfo;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSaveState() {
        return saveState;
    }

    public void setSaveState(String saveState) {
        this.saveState = saveState;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public static class ValidInfoBean implements Serializable {
    }
}
