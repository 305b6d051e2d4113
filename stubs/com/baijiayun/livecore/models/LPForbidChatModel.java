// Stand-in for the live core's forbid-chat message: the scope and whether chat is forbidden.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;

public class LPForbidChatModel {
    public LPConstants.LPForbidChatType type;
    public boolean isForbid;

    public LPForbidChatModel(LPConstants.LPForbidChatType type, boolean isForbid) {
        this.type = type;
        this.isForbid = isForbid;
    }
}
