// Stand-in for the live core's red packet (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPRedPacketModel {
}
