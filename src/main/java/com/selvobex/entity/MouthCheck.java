/*
 * Extends ProductInfo with month-related pricing fields, all held as Strings, and maps its priceX
 * field to the key "price" through Gson's @SerializedName annotation.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

//月考
public class MouthCheck extends ProductInfo {


    /**
     * 本月
     */
    private String category;
    /**
     * 套餐后价格
     */
    private String combination_discint_price;
    /**
     * 套餐价格
     */
    private String combination_price;
    /**
     * 创建时间
     */
    private String create_time;
    /**
     * 打折 ---
     */
    private String discount;
    /**
     * 原价
     */
    private String discount_price;
    /**
     * 月份
     */
    private String month;


    /**
     * Gson reads and writes this field under the name "price". JSON containing "price" fills
     * priceX, and serializing writes "price" back out, so the Java name priceX never appears in
     * the JSON.
     */
    @SerializedName(value = "price")
    /**
     * 开通vip后 特权price
     */
    private String priceX;

    /**
     * Stored as text, and nothing in this class links it to any other field.
     */
    private String product_id;

    /**
     * Accessors only store or return text, so a price such as "99.50" must be parsed before any
     * arithmetic. For example, new BigDecimal("99.50") works, but it throws NumberFormatException
     * on malformed text and NullPointerException on null.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCombination_discint_price() {
        return combination_discint_price;
    }

    public void setCombination_discint_price(String combination_discint_price) {
        this.combination_discint_price = combination_discint_price;
    }

    public String getCombination_price() {
        return combination_price;
    }

    public void setCombination_price(String combination_price) {
        this.combination_price = combination_price;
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

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returns whatever Gson filled in from the "price" key, or null if that key was absent.
     */
    public String getPriceX() {
        return priceX;
    }

    public void setPriceX(String priceX) {
        this.priceX = priceX;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

}
