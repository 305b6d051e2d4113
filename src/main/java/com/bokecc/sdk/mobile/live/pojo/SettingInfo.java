package com.bokecc.sdk.mobile.live.pojo;

/**
 * The room's settings as the room_setting event sends them: the source type, whether chat and
 * questions are allowed, and the base user count that is added to the shown count.
 */
public class SettingInfo {
    private String source_type;
    /**
     * Chat and questions count as allowed until set otherwise.
     */
    private boolean allow_chat = true;
    private boolean allow_question = true;
    /**
     * Kept as text, null until set.
     */
    private String room_base_user_count;

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public boolean getAllow_chat() {
        return allow_chat;
    }

    public void setAllow_chat(boolean allow_chat) {
        this.allow_chat = allow_chat;
    }

    public boolean getAllow_question() {
        return allow_question;
    }

    public void setAllow_question(boolean allow_question) {
        this.allow_question = allow_question;
    }

    public String getRoom_base_user_count() {
        return room_base_user_count;
    }

    public void setRoom_base_user_count(String room_base_user_count) {
        this.room_base_user_count = room_base_user_count;
    }
}
