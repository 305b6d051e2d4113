/*
 * Wraps a response with a success flag, a message and two nested records: EntityBean with the main
 * descriptive and price fields, and ModellBean with a smaller id, method and zprice set. The two
 * nested records are independent objects, so fields of the same name in each are never kept in
 * step by this code. Every accessor stores or returns its value unchanged.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any field change alters the derived one and breaks reading
 * earlier serialized instances.
 */
public class Face_Particulars implements Serializable {

    /**
     * Face_Particulars.EntityBean is the nested class below; the qualified and simple names refer
     * to the same type here.
     */
    private Face_Particulars.EntityBean entity;
    private String message;
    private Face_Particulars.ModellBean modell;
    /**
     * Reads false until setSuccess runs, so an instance that was never filled in reports false.
     */
    private boolean success;

    public Face_Particulars.EntityBean getEntity() {
        return entity;
    }

    public void setEntity(Face_Particulars.EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Face_Particulars.ModellBean getModell() {
        return modell;
    }

    public void setModell(Face_Particulars.ModellBean modell) {
        this.modell = modell;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested record; all its fields are strings except place, and prices such as price and
     * zprice stay text for callers to parse.
     */
    public static class EntityBean implements Serializable {

        private String bname;
        private String comment;
        private String gift_name;
        private String id;
        private String image;
        private String isGaoDuan;
        private String learn_target;
        private String manjian;
        private String method;
        private String name;
        private String number;
        /**
         * A list of plain strings; getPlace returns this same list, so changes through it alter
         * the record, and it is null until setPlace runs.
         */
        private List<String> place;
        /**
         * price and zprice are separate strings; neither is computed from the other or from zhekou
         * or manjian here.
         */
        private String price;
        private String privi_endtime;
        private String zhekou;
        private String zkname;
        private String zprice;

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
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

        public String getIsGaoDuan() {
            return isGaoDuan;
        }

        public void setIsGaoDuan(String isGaoDuan) {
            this.isGaoDuan = isGaoDuan;
        }

        public String getLearn_target() {
            return learn_target;
        }

        public void setLearn_target(String learn_target) {
            this.learn_target = learn_target;
        }

        public String getManjian() {
            return manjian;
        }

        public void setManjian(String manjian) {
            this.manjian = manjian;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<String> getPlace() {
            return place;
        }

        public void setPlace(List<String> place) {
            this.place = place;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrivi_endtime() {
            return privi_endtime;
        }

        public void setPrivi_endtime(String privi_endtime) {
            this.privi_endtime = privi_endtime;
        }

        public String getZhekou() {
            return zhekou;
        }

        public void setZhekou(String zhekou) {
            this.zhekou = zhekou;
        }

        public String getZkname() {
            return zkname;
        }

        public void setZkname(String zkname) {
            this.zkname = zkname;
        }

        public String getZprice() {
            return zprice;
        }

        public void setZprice(String zprice) {
            this.zprice = zprice;
        }
    }

    /**
     * Separate from EntityBean even though it repeats the id, method and zprice names; setting
     * ModellBean.zprice leaves EntityBean.zprice unchanged.
     */
    public static class ModellBean implements Serializable {

        private String id;
        private String method;
        private String zprice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getZprice() {
            return zprice;
        }

        public void setZprice(String zprice) {
            this.zprice = zprice;
        }
    }
}
