/*
 * Holds the course-city answer as a tree: entity, then a list of provinces, each with its list of
 * cities. Both levels carry an id, a name and an initial letter. They also carry a status flag
 * that the picker sets to mark the current choice, so the same objects serve as data and selection
 * state.
 */
package com.selvobex.city;

import com.selvobex.entity.BaseEntity;

import java.util.List;

/**
 * The course-city answer: provinces, each with its cities, both with the initial letter that the
 * picker's side index jumps to.
 */
public class CityAddBean extends BaseEntity {
    /**
     * The answer's payload. If it is null, there are no provinces to show.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * Despite its name, this holds provinces, each a CityBean. The cities sit one level lower,
         * in CityBean.city.
         */
        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        /**
         * One province. Its letter groups it under an entry of the picker's side index.
         */
        public static class CityBean {
            private String province_id;
            private String province_name;
            private String letter;
            /** Picker state: true while this province is the selected one. */
            private boolean status;
            /**
             * This province's cities, each a CityBeanX with its own letter and status. The list
             * can be null when the answer gives no cities.
             */
            private List<CityBeanX> city;

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public List<CityBeanX> getCity() {
                return city;
            }

            public void setCity(List<CityBeanX> city) {
                this.city = city;
            }

            /**
             * One city of a province. Its status is separate from the province's status, so the
             * picker can mark a province and a city at the same time.
             */
            public static class CityBeanX {
                private String city_id;
                private String city_name;
                /**
                 * The city's own initial letter for the side index. It is not taken from its
                 * province's letter.
                 */
                private String letter;
                /** Picker state: true while this city is the selected one. */
                private boolean status;

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public boolean isStatus() {
                    return status;
                }

                public void setStatus(boolean status) {
                    this.status = status;
                }
            }
        }
    }
}
