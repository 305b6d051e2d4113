// Stand-in for the live core's class timer (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPBJTimerModel {
}
