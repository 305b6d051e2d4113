/*
 * Pairs the template and room info reported for a replay document, so both reach callbacks as one
 * object; either field may be null and can be replaced through its setter.
 */
package com.bokecc.sdk.mobile.live.replay.task.init;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public class ReplayInitData {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Stores both references as given, with no null checks.
   */
  public ReplayInitData(TemplateInfo templateInfo, RoomInfo roomInfo) {
    this.templateInfo = templateInfo;
    this.roomInfo = roomInfo;
  }

  public void setTemplateInfo(TemplateInfo templateInfo) {
    this.templateInfo = templateInfo;
  }

  public TemplateInfo getTemplateInfo() {
    return templateInfo;
  }

  public RoomInfo getRoomInfo() {
    return roomInfo;
  }

  public void setRoomInfo(RoomInfo roomInfo) {
    this.roomInfo = roomInfo;
  }

  private TemplateInfo templateInfo;
  private RoomInfo roomInfo;
}
