// Stand-in for the live core's invitation to speak (as the room server sends it): 1 invites the user, anything else withdraws it.
package com.baijiayun.livecore.models;

public class LPSpeakInviteModel {
    public String to;
    public int invite;
}
