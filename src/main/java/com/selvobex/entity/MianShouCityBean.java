/*
 * Holds a success flag and an EntityBean with two lists: choose_city_history as plain strings, and
 * city as CityBean groups, each pairing a letter string with a list of city strings. Nothing here
 * sorts, deduplicates or checks the groups; they keep whatever order the list they were set from
 * has.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MianShouCityBean implements Serializable {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Choose_city_historyBean implements Serializable {
    }

    public static class CityBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private List<String> choose_city_history;
        /**
         * The fully qualified type picks the nested EntityBean.CityBean, which has fields, rather
         * than the field-less MianShouCityBean.CityBean declared beside EntityBean.
         */
        private List<MianShouCityBean.EntityBean.CityBean> city;

        public List<String> getChoose_city_history() {
            return choose_city_history;
        }

        public void setChoose_city_history(List<String> choose_city_history) {
            this.choose_city_history = choose_city_history;
        }

        public List<MianShouCityBean.EntityBean.CityBean> getCity() {
            return city;
        }

        public void setCity(List<MianShouCityBean.EntityBean.CityBean> city) {
            this.city = city;
        }

        /**
         * Each group's letter and its city list are set independently, so nothing ties the letter
         * to the names in the list.
         */
        public static class CityBean implements Serializable {

            private List<String> city;
            private String letter;

            public List<String> getCity() {
                return city;
            }

            public void setCity(List<String> city) {
                this.city = city;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }
        }
    }
}
