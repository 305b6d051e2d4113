/*
 * Parses the replay-room settings JSON in its constructor, filling in defaults for missing keys. A
 * no-argument constructor plus setters let callers build an instance without JSON. The constructor
 * works in this order: ids and retry count; the room, template, live and viewer objects; the
 * draw-request interval; a replay socket URL that falls back from primary to backup; a default
 * marquee; and finally a RecordInfo that is also handed to the RoomInfo. Later steps depend on
 * fields set by earlier ones, so the order matters.
 */
package com.bokecc.sdk.mobile.live.data;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.socket.event.LiveSocketUrls;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 配置
    private String encryptRecordId;
    private String sessionId;
    /**
     * The JSON constructor assigns this again on both branches, so this initializer only matters
     * for the empty constructor.
     */
    private int noReplayPlayerLagRetry = 0;
    private int drawRequestTime;
    private int watermark;
    /**
     * Never null after the JSON constructor, but null after the empty constructor until
     * setRecordInfo is called.
     */
    private RecordInfo recordInfo;
    // 对象
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;
    private ReplayLiveInfo liveInfo;
    private Viewer viewer;
    // 字符串
    private String pusherUrl;
    private String fileProcess;
    private String encryptRecordVideoId;

    public int getDrawRequestTime() {
        return drawRequestTime;
    }

    public String getEncryptRecordId() {
        return encryptRecordId;
    }

    public String getFileProcess() {
        return fileProcess;
    }

    public int getNoReplayPlayerLagRetry() {
        return noReplayPlayerLagRetry;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public ReplayLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPusherUrl() {
        return pusherUrl;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public String getEncryptRecordVideoId() {
        return encryptRecordVideoId;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public ReplayConfig(JSONObject jsonObj) throws JSONException {
        // optString returns "" for a missing key, so after this constructor these ids are empty
        // rather than null.
        this.encryptRecordId = jsonObj.optString("encryptRecordId");
        this.sessionId = jsonObj.optString("sessionId");

        if (jsonObj.has("noReplayPlayerLagRetry"))
            this.noReplayPlayerLagRetry = jsonObj.optInt("noReplayPlayerLagRetry");
        else
            this.noReplayPlayerLagRetry = 0;

        JSONObject roomObject = jsonObj.optJSONObject("room");
        if (roomObject != null) {
            this.roomInfo = new RoomInfo(roomObject);
            if (roomObject.has("watermark")) {
                this.watermark = roomObject.optInt("watermark");
            }
        }
        JSONObject template = jsonObj.optJSONObject("template");
        if (template != null) {
            templateInfo = new TemplateInfo(template);
        }
        JSONObject live = jsonObj.optJSONObject("live");
        if (live != null) {
            // Read from "live" under the key "encryptRecordvideoId". It stays null when "live" is
            // absent and becomes "" when only the key is missing.
            this.encryptRecordVideoId = live.optString("encryptRecordvideoId");
            liveInfo = new ReplayLiveInfo(live);
        }
        JSONObject viewer = jsonObj.optJSONObject("viewer");
        if (viewer != null) {
            this.viewer = new Viewer(viewer);
        }

        // Defaults to 1 when absent, while the retry count defaults to 0. The empty constructor
        // leaves this field at 0.
        if (jsonObj.has("drawRequestTime")) {
            this.drawRequestTime = jsonObj.optInt("drawRequestTime");
        } else {
            this.drawRequestTime = 1;
        }

        // Uses sessionId, which is read at the top of the constructor, so this block must stay
        // after that read.
        JSONObject pusherNode = jsonObj.optJSONObject("pusherNode");
        if (pusherNode != null) {
            // The namespace comes from the top-level "encryptRoomId", not from RoomInfo, and is ""
            // when that key is missing.
            String encryptId = jsonObj.optString("encryptRoomId");
            this.pusherUrl = LiveSocketUrls.buildReplayUrl(pusherNode, this.sessionId, true, "primary", encryptId);
            // The backup URL is built only when the primary result is null or empty. If both are
            // empty, pusherUrl keeps the backup result.
            if (TextUtils.isEmpty(pusherUrl))
                this.pusherUrl = LiveSocketUrls.buildReplayUrl(pusherNode, this.sessionId, true, "backup", encryptId);
        }
        if (jsonObj.has("fileProcess"))
            this.fileProcess = jsonObj.optString("fileProcess");

        //跑马灯为开启时内容为空
        if (this.roomInfo != null && this.viewer != null
                && this.roomInfo.getOpenMarquee() == 1 && this.viewer.getMarquee() == null) {
            // As in the live settings, a default marquee from the viewer's name is set only when
            // openMarquee is 1 and the viewer has none.
            String randomMsg = Marquee.getDefault(this.viewer.getName());
            Marquee marquee = new Marquee(randomMsg);
            this.viewer.setMarquee(marquee);
        }

        // With no "record" key, an empty RecordInfo gets its title and description from the room's
        // base record info when both exist; otherwise it keeps its defaults.
        if (!jsonObj.has("record")) {
            recordInfo = new RecordInfo();
            if (this.roomInfo != null && this.roomInfo.getBaseRecordInfo() != null) {
                recordInfo.setTitle(this.roomInfo.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(this.roomInfo.getBaseRecordInfo().getDescription());
            }
        } else {
            // If "record" exists but is not an object, optJSONObject yields null and that null
            // goes to the RecordInfo constructor.
            JSONObject recordJson = jsonObj.optJSONObject("record");
            recordInfo = new RecordInfo(recordJson);
        }

        // Placed after recordInfo is decided so the room receives the final instance, whichever
        // branch produced it.
        if (this.roomInfo != null) {
            this.roomInfo.setReCordInfo(recordInfo);
        }
    }

    /**
     * Leaves every field at its Java default: roomInfo, recordInfo and viewer are null, and
     * drawRequestTime is 0 rather than 1.
     */
    public ReplayConfig() {
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public void setNoReplayPlayerLagRetry(int noReplayPlayerLagRetry) {
        this.noReplayPlayerLagRetry = noReplayPlayerLagRetry;
    }
}
