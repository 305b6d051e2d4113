// Stand-in for com.baijiayun.glide.request.transition.Transition (the animation handed to a target; the served Glide's own is not passed on).
package com.baijiayun.glide.request.transition;

/**
 * Empty here; Glide's Transition declares transition(current, adapter).
 */
public interface Transition<R> {
}
