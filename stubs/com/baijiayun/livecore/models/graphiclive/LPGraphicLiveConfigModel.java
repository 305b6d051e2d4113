// Stand-in for the live core's graphic-live settings: the host's name and avatar, and whether it is on (status 1).
package com.baijiayun.livecore.models.graphiclive;

public class LPGraphicLiveConfigModel {
    public String hostNickname;
    public String hostAvatarUrl;
    public int status;
}
