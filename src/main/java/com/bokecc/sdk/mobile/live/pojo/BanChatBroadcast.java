/*
 * A plain holder for the banned viewer's details, written through its setters and read back
 * through its getters, with no parsing of its own.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A viewer whose chat was banned, as the ban_chat_broadcast event tells the room: id, name, role,
 * avatar and group.
 */
public class BanChatBroadcast {
    /**
     * All five fields start null and change only through the setters; nothing checks their values,
     * so whoever builds the object must fill each one it needs.
     */
    private String userId;
    private String userName;
    private String userRole;
    private String userAvatar;
    private String groupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
