/*
 * Holds one address record as String properties: receiver and phone, receipt and exam addresses,
 * province, city and district each by name and id, an id and two flag strings, all behind plain
 * getters and setters with no checks.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class EntityAddress implements Serializable {

    /**
     * Each region is kept twice, as a name and an id in separate fields, and nothing here keeps
     * the two in agreement; setting city_id alone leaves cityName as it was.
     */
    private String cityName;
    private String city_id;
    private String contact_telephone;
    private String districtName;
    private String district_id;
    private String exam_address;
    /**
     * Ids are Strings, so they compare by text and are null when unset.
     */
    private String id;
    /**
     * This and is_exam_address are flags stored as text, so their content must be compared with
     * equals, not ==, and their accepted values are not defined here.
     */
    private String if_this_address_as_default_one;
    private String is_exam_address;
    private String provinceName;
    private String province_id;
    /**
     * receipt_address and exam_address are separate fields; setting one does not change the other.
     */
    private String receipt_address;
    private String receiver_name;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getContact_telephone() {
        return contact_telephone;
    }

    public void setContact_telephone(String contact_telephone) {
        this.contact_telephone = contact_telephone;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getExam_address() {
        return exam_address;
    }

    public void setExam_address(String exam_address) {
        this.exam_address = exam_address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIf_this_address_as_default_one() {
        return if_this_address_as_default_one;
    }

    public void setIf_this_address_as_default_one(String if_this_address_as_default_one) {
        this.if_this_address_as_default_one = if_this_address_as_default_one;
    }

    public String getIs_exam_address() {
        return is_exam_address;
    }

    public void setIs_exam_address(String is_exam_address) {
        this.is_exam_address = is_exam_address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }
}
