// Stand-in for the live core's answer to an invitation to speak (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPSpeakInviteConfirmModel {
    public String userId;
}
