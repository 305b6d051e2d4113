/*
 * Nests a category record of a name and an int is_click inside EntityBean; the outer class and
 * EntityBean declare no fields.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class Class_ServiceCategoryE implements Serializable {

    public static class EntityBean implements Serializable {

        public static class CategoryListBean implements Serializable {

            /**
             * Defaults to 0 when never set; the class gives the value no meaning beyond storing
             * it.
             */
            private int is_click;
            private String name;

            public int getIs_click() {
                return is_click;
            }

            public void setIs_click(int is_click) {
                this.is_click = is_click;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
