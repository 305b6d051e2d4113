/*
 * A mutable holder for one long expiration time, set at construction.
 */
package com.selvobex.entity;

public class TimerItem {
    public long expirationTime;
    public TimerItem(long expirationTime){
        this.expirationTime=expirationTime;
    }
}
