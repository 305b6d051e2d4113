// Stand-in for the live core's end of a class tool (as the room server sends it), e.g. the answer sheet.
package com.baijiayun.livecore.models;

public class LPComponentDestroyModel {
}
