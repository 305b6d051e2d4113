// Stand-in for the live core's command lottery (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPCommandLotteryModel {
}
