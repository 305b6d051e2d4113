/*
 * Carries one event from the local replay task to its listener. The event holds an int type from
 * the constants below, the task start time used to match the event to its task, an optional doc
 * id, and untyped payload, extra and drawList fields that the listener casts according to the
 * type.
 */
package com.bokecc.sdk.mobile.live.replay.local;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.List;

public class ReplayDrawHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * CcrV1LoadStrategy reports types 1 and 2 both as a PROCESS_FAIL error and ignores type 5.
   */
  public final static int TYPE_ERROR_PRIMARY = 1;
  public final static int TYPE_ERROR_SECONDARY = 2;
  public final static int TYPE_DOC_ID = 3;
  public final static int TYPE_INFO = 4;
  public final static int TYPE_RESERVED = 5;
  public final static int TYPE_PAGE_LIST = 6;
  public final static int TYPE_PAGE_SET = 7;
  public final static int TYPE_DRAW_SET = 8;
  public final static int TYPE_DRAW_RESET = 9;
  public final static int TYPE_DRAW_DATA = 10;

  public Object getPayload() {
    return payload;
  }

  public Object getExtra() {
    return extra;
  }

  public void setDrawList(Object drawList) {
    this.drawList = drawList;
  }

  public String getDocId() {
    return docId;
  }

  public long getTime() {
    return time;
  }

  public int getType() {
    return type;
  }

  public void setPayload(Object payload) {
    this.payload = payload;
  }

  public void setExtra(Object extra) {
    this.extra = extra;
  }

  /**
   * The cast to List is checked when this is called, but the ReplayDrawData element type is not,
   * so a wrong element fails only when it is read.
   */
  public List<ReplayDrawData> getDrawList() {
    return (List<ReplayDrawData>)drawList;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setDocId(String docId) {
    this.docId = docId;
  }

  private int type;
  private String docId;
  private long time;
  private Object payload;
  private Object extra;
  private Object drawList;
}
