// Stand-in for the live core's forbidden-chat entry (as the room server sends it): the user's number and the forbid duration in seconds.
package com.baijiayun.livecore.models;

public class LPForbidUserModel {
    public String number;
    public long duration;
}
