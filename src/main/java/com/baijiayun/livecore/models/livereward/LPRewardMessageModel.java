/*
 * Pairs a message's text content with its LPMessageDataModel payload, both supplied through the
 * constructor.
 */
package com.baijiayun.livecore.models.livereward;

import com.baijiayun.livecore.models.LPMessageDataModel;

public class LPRewardMessageModel {
    public String content;
    public LPMessageDataModel dataModel;

    public LPRewardMessageModel(String content, LPMessageDataModel dataModel) {
        this.content = content;
        this.dataModel = dataModel;
    }
}
