package com.baijiayun.liveuibase.chat.privatechat;

import com.baijiayun.livecore.models.imodels.IUserModel;

/** The private-chat user list: what its adapter reads of the list. */
public interface ChatUsersContract {

    interface Presenter {
        /** The row's user, or null for the load-more row at the end. */
        IUserModel getUser(int position);

        /**
         * Counts every row getUser answers for, including the load-more row when there is one.
         */
        int getCount();

        /** The one being chatted with now, or null. */
        IUserModel getPrivateChatUser();

        /** The room's own names for teachers and assistants (empty for the defaults). */
        String getTeacherLabel();

        /**
         * Empty when the room keeps the default name, as with getTeacherLabel.
         */
        String getAssistantLabel();
    }
}
