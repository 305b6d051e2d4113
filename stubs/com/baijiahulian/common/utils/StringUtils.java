// Stand-in for the live SDK's common string helper.
package com.baijiahulian.common.utils;

public class StringUtils {

    public static String toString(int value) {
        return String.valueOf(value);
    }
}
