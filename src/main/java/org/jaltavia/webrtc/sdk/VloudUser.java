/*
 * Wraps a native user handle. Stream lookups pass that handle to native methods, and equals and
 * hashCode look only at the handle, so two objects with different ids but the same handle are
 * equal. Profile data lives in the nested UserInfo. Its Permission holds rights as a string of
 * letter flags: a right is checked by searching for its letter and changed by editing the string
 * in place. toString reads the UserInfo fields directly.
 */
package org.jaltavia.webrtc.sdk;

/**
 * A user in a room, backed by a native user handle.
 *
 */
public class VloudUser {

  public static class Permission {

    /**
     * Holds one letter per right: R, W, P, S, M, A, V or O. The has methods ignore order and any
     * other characters. If the string is null, every has and set call throws.
     */
    private String permissionStr;

    public Permission(String permission) {
      permissionStr = permission;
    }

    public boolean hasRead() {
      return permissionStr.indexOf('R') != -1;
    }

    public void setRead(boolean enable) {
      update('R', enable);
    }

    public boolean hasWrite() {
      return permissionStr.indexOf('W') != -1;
    }

    public void setWrite(boolean enable) {
      update('W', enable);
    }

    public boolean hasPublish() {
      return permissionStr.indexOf('P') != -1;
    }

    public void setPublish(boolean enable) {
      update('P', enable);
    }

    public boolean hasSubscribe() {
      return permissionStr.indexOf('S') != -1;
    }

    public void setSubscribe(boolean enable) {
      update('S', enable);
    }

    public boolean hasManage() {
      return permissionStr.indexOf('M') != -1;
    }

    public void setManage(boolean enable) {
      update('M', enable);
    }

    public boolean hasAudio() {
      return permissionStr.indexOf('A') != -1;
    }

    public void setAudio(boolean enable) {
      update('A', enable);
    }

    public boolean hasVideo() {
      return permissionStr.indexOf('V') != -1;
    }

    public void setVideo(boolean enable) {
      update('V', enable);
    }

    public boolean hasOwn() {
      return permissionStr.indexOf('O') != -1;
    }

    public void setOwn(boolean enable) {
      update('O', enable);
    }

    public String getPermissionStr() {
      return permissionStr;
    }

    /**
     * Enabling appends the letter only when it is absent, so no letter is ever duplicated.
     * Disabling replaces every copy with a space instead of removing it, so the string never gets
     * shorter. For example, "RWP" with W turned off becomes "R P", and turning W back on gives "R
     * PW".
     */
    private void update(char bit, boolean enable) {
      if (enable) {
        if (permissionStr.indexOf(bit) == -1) {
          permissionStr += bit;
        }
      } else {
        permissionStr = permissionStr.replace(bit, ' ');
      }
    }
  }


  public static class UserInfo {

    private String nickName;
    private String extendInfo;
    private String info;
    private Permission permission;

    /**
     * This constructor is private, so within this code only VloudUser can build a UserInfo. It
     * wraps the given permission string in a new Permission.
     */
    private UserInfo(String nickName, String extendInfo, String info, String permissionStr) {
      this.nickName = nickName;
      this.extendInfo = extendInfo;
      this.info = info;
      this.permission = new Permission(permissionStr);
    }

    public void setNickName(String nickName) {
      this.nickName = nickName;
    }

    public String getNickName() {
      return nickName;
    }

    public void setExtendInfo(String extendInfo) {
      this.extendInfo = extendInfo;
    }

    public String getExtendInfo() {
      return extendInfo;
    }

    public void setInfo(String info) {
      this.info = info;
    }

    public String getInfo() {
      return info;
    }

    public void setPermission(Permission permission) {
      this.permission = permission;
    }

    public Permission getPermission() {
      return permission;
    }
  }

  private String userId;
  private long nativeUser;
  private UserInfo userInfo;

  private VloudUser(String userId, long nativeUser, UserInfo userInfo) {
    this.userId = userId;
    this.nativeUser = nativeUser;
    this.userInfo = userInfo;
  }

  public String getUserId() {
    return userId;
  }

  @Deprecated
  private UserInfo getInfo() {
    return nativeGetInfo(nativeUser);
  }

  public VloudStream getStreamById(String streamId) {
    return nativeGetStreamById(nativeUser, streamId);
  }

  public VloudStream[] getStreams() {
    return nativeGetStreams(nativeUser);
  }

  @Override
  public boolean equals(Object o) {
    // Compares only the native handle and ignores userId and userInfo.
    return (o instanceof VloudUser) && ((VloudUser) o).nativeUser == this.nativeUser;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit handle into an int by XORing its high and low halves. This gives the same
    // value as Long.hashCode and stays consistent with equals.
    return (int) (this.nativeUser ^ (this.nativeUser >>> 32));
  }

  @Override
  public String toString() {
    // Reads the private fields of the nested class directly, which Java allows inside the
    // enclosing class.
    return "VloudUser(" + this.userId
        + "){"
        + "nickName:" + userInfo.nickName + ", "
        + "permission:" + userInfo.permission.getPermissionStr() + ", "
        + "info:" + userInfo.info + ", "
        + "extInfo:" + userInfo.extendInfo + "}";
  }

  private native UserInfo nativeGetInfo(long handle);

  private native VloudStream nativeGetStreamById(long handle, String streamId);

  private native VloudStream[] nativeGetStreams(long handle);

}
