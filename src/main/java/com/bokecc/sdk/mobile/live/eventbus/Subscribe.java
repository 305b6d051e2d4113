package com.bokecc.sdk.mobile.live.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method of a registered object as CCEventBus's subscriber of that
 * argument's type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * Without a mode, the method runs on the thread that posts.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;
}
