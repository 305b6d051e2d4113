/*
 * Holds a named entry with a list of cities, each city naming a list of area strings, plus a
 * separate pickerViewText string; all values pass through setters and getters unchanged.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class CityNameE implements Serializable {

    private List<CityListBean> cityList;
    private String name;
    /**
     * Stored apart from name; setting name does not fill this in.
     */
    private String pickerViewText;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

    public void setPickerViewText(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    public static class CityListBean implements Serializable {

        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Empty; inside CityListBean the simple name Collection refers to this class, since
         * java.util.Collection is not imported here.
         */
        public static class Collection implements Serializable {
        }
    }
}
