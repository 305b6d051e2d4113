/*
 * Declares an outer serializable type with two nested serializable types, none holding any fields.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LiveCalendarBean implements Serializable {

    public static class EntityBean implements Serializable {

        public static class ListsBean implements Serializable {
        }
    }
}
