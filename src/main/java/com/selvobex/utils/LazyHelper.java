/*
 * Appends the varargs to the given list and returns that same list, partly filled if adding
 * throws.
 */
package com.selvobex.utils;

import java.util.List;

public class LazyHelper {
    public static List getList(List list, Object... objects) {
        try {
            for (Object object : objects) {
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
