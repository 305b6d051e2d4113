/*
 * Flat holder of eight String fields, from appid and mch_id to sign and timestamp, with no nested
 * types and no checks; each setter stores its value and each getter returns it unchanged.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class WeChatApi implements Serializable {

    private String appid;
    private String mch_id;
    private String nonce_str;
    private String prepay_id;
    private String return_code;
    private String return_msg;
    /**
     * Kept beside the other fields with nothing here deriving or checking it, so editing another
     * field leaves sign as it was.
     */
    private String sign;
    /**
     * A String rather than a number, so it is carried exactly as written.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
