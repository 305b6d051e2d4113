/*
 * Only nests types: the outer bean and its EntityBean hold no fields, and the innermost ListsBean
 * stores a single name String.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class NotifyBean implements Serializable {

    public static class EntityBean implements Serializable {

        public static class ListsBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
