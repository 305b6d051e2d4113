/*
 * Defines an EntityBean holding a name and a list of DataBean items, each a name with a boolean
 * selection flag; the outer SpecialtyBean itself has no fields.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialtyBean implements Serializable {

    public static class DataBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * The qualified type selects EntityBean.DataBean, not the empty top-level DataBean with
         * the same simple name.
         */
        private List<SpecialtyBean.EntityBean.DataBean> data;
        private String name;

        public List<SpecialtyBean.EntityBean.DataBean> getData() {
            return data;
        }

        public void setData(List<SpecialtyBean.EntityBean.DataBean> data) {
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class DataBean implements Serializable {

            private String name;
            private boolean selecton;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelecton() {
                return selecton;
            }

            /**
             * Reads the same field as isSelecton, so both getters always agree, and setSelecton is
             * the only writer.
             */
            public boolean getSelecton() {
                return selecton;
            }

            public void setSelecton(boolean selecton) {
                this.selecton = selecton;
            }
        }
    }
}
