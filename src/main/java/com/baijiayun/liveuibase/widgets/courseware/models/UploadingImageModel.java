package com.baijiayun.liveuibase.widgets.courseware.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageDataModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import java.util.Date;
import java.util.List;

/**
 * A picture that this user sends and that is still uploading: shown in the chat at once from its
 * local file (url is the file's path).
 */
public class UploadingImageModel implements IMessageModel {
    private final String filePath;
    private final IUserModel from;
    /**
     * Taken when this object is made, not when the upload ends. Both getTimestamp and getTime
     * return it.
     */
    private final Date time = new Date();

    public UploadingImageModel(String filePath, IUserModel from) {
        this.filePath = filePath;
        this.from = from;
    }

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public LPMessageReferenceModel getReference() {
        return null;
    }

    @Override
    public LPMessageDataModel getData() {
        return null;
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
        return null;
    }

    @Override
    public boolean isPrivateChat() {
        return false;
    }

    @Override
    public Date getTimestamp() {
        return time;
    }

    @Override
    public Date getTime() {
        return time;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public LPConstants.MessageType getMessageType() {
        return LPConstants.MessageType.Image;
    }

    @Override
    public String getUrl() {
        // A local file path, not a web address. Whatever shows the picture has to load it from the
        // file.
        return filePath;
    }

    @Override
    public String getKey() {
        // Key and id are null for the whole life of this object.
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getImageWidth() {
        // 0 means the size is not known. ChatImageUtil.calculateImageSize turns a non-positive
        // size into a minSize square.
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }
}
