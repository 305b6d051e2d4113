/*
 * Holds five strings for one item, stored and returned as given.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LiveBuyEntity implements Serializable {

    private String goods_sn;
    private String image;
    private String name;
    /**
     * price and yunfei are text, so a sum of the two needs both parsed first; concatenating them
     * as strings would give "10" + "5" = "105".
     */
    private String price;
    private String yunfei;

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }
}
