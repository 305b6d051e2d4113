package com.baijiayun.liveuibase.chat;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.DatabindingUtils;

/**
 * The pad chat screen. Its message rows (item_pad_chat) ask it for the sender's name, role, the
 * message time and the sender's client icon.
 */
public class ChatPadFragment extends Fragment {

    /**
     * Empty rather than null for a missing message or sender, so the row shows no name.
     */
    public String getNameFromMessage(@Nullable IMessageModel message) {
        return message == null || message.getFrom() == null ? "" : message.getFrom().getName();
    }

    /** Teachers and assistants are named by role; other senders get no role text. */
    public String getRoleFromMessage(@Nullable IMessageModel message) {
        // getString needs an attached fragment. When detached, the row gets no role text instead
        // of an exception.
        if (message == null || message.getFrom() == null || getContext() == null) {
            return "";
        }
        if (message.getFrom().getType() == LPConstants.LPUserType.Teacher) {
            return getString(R.string.live_teacher);
        }
        if (message.getFrom().getType() == LPConstants.LPUserType.Assistant) {
            return getString(R.string.live_assistant);
        }
        return "";
    }

    public String getMessageTime(@Nullable IMessageModel message) {
        // Empty for a missing message or time, so formatTime is only called with a value.
        return message == null || message.getTime() == null ? "" : DatabindingUtils.Companion.formatTime(message.getTime().getTime());
    }

    /** No message model in the tree tells the sender's client, so the row shows no client icon. */
    @Nullable
    public Drawable getClientTypeRes(@Nullable IMessageModel message) {
        return null;
    }
}
