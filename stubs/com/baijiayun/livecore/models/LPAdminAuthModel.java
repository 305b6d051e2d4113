// Stand-in for the live core's assistant rights (as the room server sends them).
package com.baijiayun.livecore.models;

public class LPAdminAuthModel {
    public boolean classStartEnd;
    public boolean painter;
}
