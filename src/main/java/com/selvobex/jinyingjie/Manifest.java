/*
 * Holds the custom permission names used by the push services as string constants under the app's
 * package, so code can refer to them without retyping the strings.
 */
package com.selvobex.jinyingjie;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.selvobex.jinyingjie.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.selvobex.jinyingjie.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.selvobex.jinyingjie.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.selvobex.jinyingjie.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.selvobex.jinyingjie.permission.PUSH_WRITE_PROVIDER";
    }
}
