// Stand-in for the live core's award (trophy) message (as the room server sends it): the counts per user.
package com.baijiayun.livecore.models;

import java.util.HashMap;

public class LPPresenterStatusModel {
    public HashMap<String, Integer> recordAward = new HashMap<>();
}
