// Stand-in for the live core's lottery result (as the room server sends it): the lottery, its start time and its winners.
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

public class LPLotteryResultModel {
    public long beginTime;
    public String lotteryName;
    public List<LPLotteryHitModel> hitList = new ArrayList<>();

    public static class LPLotteryHitModel {
        public String name;
        public String number;
    }
}
