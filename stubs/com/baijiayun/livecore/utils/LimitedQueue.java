// Stand-in for the live core's bounded queue: adding past its limit drops the oldest items.
package com.baijiayun.livecore.utils;

import java.util.LinkedList;

public class LimitedQueue<E> extends LinkedList<E> {
    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        while (size() > limit) {
            removeFirst();
        }
        return added;
    }
}
