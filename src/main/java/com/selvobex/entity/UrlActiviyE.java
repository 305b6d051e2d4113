/*
 * Flat holder for a set of String identifiers and links plus an int type, with two nested objects:
 * ShareInfo for share text, image and url, and UserInfo for phone, professionid, ticket and uid.
 * Every accessor just stores or returns a reference, and the nested objects stay null until their
 * setters are called. Both nested classes implement Serializable, so writing an instance with Java
 * serialization also writes them.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class UrlActiviyE implements Serializable {

    private String androidQqKey;
    private String flash_state;
    /**
     * id and kemuId are Strings, so any numeric comparison needs parsing first.
     */
    private String id;
    private String kemuId;
    private String newUrl;
    /**
     * Independent of UserInfo.professionid; the two values are not kept in step.
     */
    private String professionid;
    /**
     * Separate from ShareInfo.shareImage, and setting one leaves the other unchanged.
     */
    private String shareImage;
    private ShareInfo shareInfo;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int type;
    private UserInfo userInfo;

    public String getAndroidQqKey() {
        return androidQqKey;
    }

    public void setAndroidQqKey(String androidQqKey) {
        this.androidQqKey = androidQqKey;
    }

    public String getFlash_state() {
        return flash_state;
    }

    public void setFlash_state(String flash_state) {
        this.flash_state = flash_state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKemuId() {
        return kemuId;
    }

    public void setKemuId(String kemuId) {
        this.kemuId = kemuId;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getProfessionid() {
        return professionid;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * May return null when no ShareInfo was set, so callers reading its fields must check first.
     */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null until setUserInfo is called, so callers reaching into it need the same check.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class ShareInfo implements Serializable {

        private String shareDesc;
        private String shareImage;
        private String shareTitle;
        private String shareUrl;

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * All four fields are Strings with no validation, so an empty or malformed phone or uid passes
     * through as given.
     */
    public static class UserInfo implements Serializable {

        private String phone;
        private String professionid;
        private String ticket;
        private String uid;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProfessionid() {
            return professionid;
        }

        public void setProfessionid(String professionid) {
            this.professionid = professionid;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
