/*
 * Holds a snapshot of a quoted chat message, made by copying content, data, sender and target from
 * any IMessageModel, either into a new instance or into an existing one. As an IMessageModel
 * itself, it exposes only those copied fields. Reference, at-user list, recipient user,
 * timestamps, channel, URL, key and id return null, image sizes return 0 and private chat returns
 * false, so a quote reports no nested quote of its own. The message type is derived from the
 * copied data's type.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LPMessageReferenceModel extends LPDataModel implements IMessageModel {

    @SerializedName("content")
    public String content;

    @SerializedName("data")
    public LPMessageDataModel data;

    @SerializedName("from")
    public LPUserModel from;

    @SerializedName("to")
    public String to;

    /**
     * The sender is copied only when it is an LPUserModel, because the from field has that
     * concrete type; any other IUserModel leaves from null in the new instance.
     */
    public static LPMessageReferenceModel newReferenceModel(IMessageModel messageModel) {
        LPMessageReferenceModel referenceModel = new LPMessageReferenceModel();
        referenceModel.content = messageModel.getContent();
        referenceModel.data = messageModel.getData();
        if (messageModel.getFrom() instanceof LPUserModel) {
            referenceModel.from = (LPUserModel) messageModel.getFrom();
        }
        referenceModel.to = messageModel.getTo();
        return referenceModel;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return null;
    }

    @Override
    public LPMessageDataModel getData() {
        return data;
    }

    @Override
    public List<LPMessageAtUserModel> getAtUserList() {
        return null;
    }

    @Override
    public IUserModel getFrom() {
        return from;
    }

    @Override
    public IUserModel getToUser() {
        return null;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public boolean isPrivateChat() {
        return false;
    }

    @Override
    public Date getTimestamp() {
        return null;
    }

    @Override
    public Date getTime() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        // Example: data.type "reward-gift" or "reward-cash" gives Reward; a null data or any other
        // type string gives Text.
        return data != null && ("reward-gift".equals(data.type) || "reward-cash".equals(data.type)) ? LPConstants.MessageType.Reward : LPConstants.MessageType.Text;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    /**
     * Overwrites the copied fields in place; unlike newReferenceModel, a sender that is not an
     * LPUserModel leaves the previous from value in place instead of null.
     */
    public void setReferenceModel(IMessageModel message) {
        content = message.getContent();
        data = message.getData();
        if (message.getFrom() instanceof LPUserModel) {
            from = (LPUserModel) message.getFrom();
        }
        to = message.getTo();
    }
}
