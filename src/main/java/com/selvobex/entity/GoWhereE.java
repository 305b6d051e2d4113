/*
 * Holds a flat record of eleven fields: several ids, a title, a type, two image fields and an int
 * flash_state. There are no nested types and no logic, so every getter returns exactly what its
 * setter stored. All fields except flash_state are Strings that stay null until set, while
 * flash_state starts at 0.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GoWhereE implements Serializable {

    private String activity_id;
    private String app_id;
    /**
     * Primitive int, so 0 is both the default and a possible set value.
     */
    private int flash_state;
    private String id;
    /**
     * image and imageUrl are separate fields, and setting one leaves the other unchanged, so a
     * reader must know which one was filled.
     */
    private String image;
    private String imageUrl;
    private String kemuId;
    /**
     * app_id and original_app_id are independent; nothing copies one into the other.
     */
    private String original_app_id;
    private String professionId;
    private String title;
    private String type;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKemuId() {
        return kemuId;
    }

    public void setKemuId(String kemuId) {
        this.kemuId = kemuId;
    }

    public String getOriginal_app_id() {
        return original_app_id;
    }

    public void setOriginal_app_id(String original_app_id) {
        this.original_app_id = original_app_id;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
