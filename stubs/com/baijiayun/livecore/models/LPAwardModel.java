// Stand-in for the live core's trophy record of a class (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPAwardModel {
    public LPPresenterStatusModel value;
}
