package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LocationE implements Serializable {

    private List<LocationE.CampusBean> campus;
    private List<LocationE.CityBean> city;
    private List<String> pla;
    private boolean success;

    public List<LocationE.CampusBean> getCampus() {
        return campus;
    }

    public void setCampus(List<LocationE.CampusBean> campus) {
        this.campus = campus;
    }

    public List<LocationE.CityBean> getCity() {
        return city;
    }

    public void setCity(List<LocationE.CityBean> city) {
        this.city = city;
    }

    public List<String> getPla() {
        return pla;
    }

    public void setPla(List<String> pla) {
        this.pla = pla;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class CampusBean implements Serializable {

        private List<String> campus;
        private String province;

        public List<String> getCampus() {
            return campus;
        }

        public void setCampus(List<String> campus) {
            this.campus = campus;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    public static class CityBean implements Serializable {

        private List<String> city;
        private String province;

        public List<String> getCity() {
            return city;
        }

        public void setCity(List<String> city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
