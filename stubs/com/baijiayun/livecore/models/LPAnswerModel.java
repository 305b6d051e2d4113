// Stand-in for the live core's answer sheet (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPAnswerModel {
}
