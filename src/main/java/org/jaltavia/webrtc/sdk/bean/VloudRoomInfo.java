/*
 * Carries a snapshot of a room's state that is built in one constructor call and then adjusted
 * field by field through setters. The constructor copies each argument straight into its field
 * except the permission, which arrives as a String and is turned into a VloudUser.Permission
 * object. From then on, getPermission and setPermission deal only in that object type, so the
 * original string is not kept. toString reports just the room id, the local user id and the total.
 */
package org.jaltavia.webrtc.sdk.bean;

import org.jaltavia.webrtc.sdk.VloudUser;

public class VloudRoomInfo {
    private String roomId;
    private String callId;
    private String localUserId;
    private int total;
    private boolean report;
    private long startup;
    private long duration;
    private long lastTime;
    private int limit;
    private int msgSeq;
    private String creatorId;
    private String masterId;
    private boolean audioOff;
    private boolean videoOff;
    private boolean msgOff;
    private boolean secret;
    private boolean doorOpen;
    private boolean lock;
    private boolean selfOpenAudio;
    /**
     * Stored as a VloudUser.Permission, not the String the constructor receives; setPermission can
     * replace it with any object, including null, without going through that conversion.
     */
    private VloudUser.Permission permission;
    private int roomType;

    /**
     * The parameters are positional and many share a type: seven booleans run in a row from
     * audioOff to selfOpenAudio, and roomId, callId and localUserId are adjacent Strings, as are
     * creatorId and masterId. The longs startup, duration and lastTime are also adjacent. Swapping
     * two of these compiles silently, so callers must keep the declared order.
     */
    public VloudRoomInfo(String roomId, String callId, String localUserId, int total, boolean report, long startup, long duration, long lastTime,
                         int limit, int msgSeq, String creatorId, String masterId, boolean audioOff, boolean videoOff, boolean msgOff,
                         boolean secret, boolean doorOpen, boolean lock, boolean selfOpenAudio, String permission,
                         int roomType) {
        this.roomId = roomId;
        this.callId = callId;
        this.localUserId = localUserId;
        this.total = total;
        this.report = report;
        this.startup = startup;
        this.duration = duration;
        this.lastTime = lastTime;
        this.limit = limit;
        this.msgSeq = msgSeq;
        this.creatorId = creatorId;
        this.masterId = masterId;
        this.audioOff = audioOff;
        this.videoOff = videoOff;
        this.msgOff = msgOff;
        this.secret = secret;
        this.doorOpen = doorOpen;
        this.lock = lock;
        this.selfOpenAudio = selfOpenAudio;
        // A new Permission is built from the string on every construction; how a null or malformed
        // string is handled is decided inside VloudUser.Permission, not here.
        this.permission = new VloudUser.Permission(permission);
        this.roomType = roomType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public long getStartup() {
        return startup;
    }

    public void setStartup(long startup) {
        this.startup = startup;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(int msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }

    public boolean isMsgOff() {
        return msgOff;
    }

    public void setMsgOff(boolean msgOff) {
        this.msgOff = msgOff;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    public void setDoorOpen(boolean doorOpen) {
        this.doorOpen = doorOpen;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelfOpenAudio() {
        return selfOpenAudio;
    }

    public void setSelfOpenAudio(boolean selfOpenAudio) {
        this.selfOpenAudio = selfOpenAudio;
    }

    public VloudUser.Permission getPermission() {
        return permission;
    }

    /**
     * Takes an already-built Permission, so unlike the constructor no String conversion happens.
     * The same reference is stored, so any later change the caller makes to that object shows
     * through getPermission.
     */
    public void setPermission(VloudUser.Permission permission) {
        this.permission = permission;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    @Override
    public String toString() {
        // Only roomId, localUserId and total appear; the other eighteen fields are left out, so
        // two instances with different state can print identically. A null id prints as the text
        // null.
        return "BRTC room info [roomid=" + roomId + ", local_uid=" + localUserId + ", total_users=" + total + "]";
    }
}
