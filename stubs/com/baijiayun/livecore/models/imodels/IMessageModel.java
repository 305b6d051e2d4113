// Stand-in for the live core's chat message: what the chat lists read of a message.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageDataModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;

import java.util.Date;
import java.util.List;

/**
 * A read-only set of getters for one chat message, with no behavior of its own.
 */
public interface IMessageModel {
    String getContent();

    LPMessageReferenceModel getReference();

    LPMessageDataModel getData();

    List<LPMessageAtUserModel> getAtUserList();

    IUserModel getFrom();

    IUserModel getToUser();

    String getTo();

    boolean isPrivateChat();

    Date getTimestamp();

    Date getTime();

    String getChannel();

    LPConstants.MessageType getMessageType();

    String getUrl();

    String getKey();

    String getId();

    int getImageWidth();

    int getImageHeight();
}
