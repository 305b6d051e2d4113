/*
 * Builds the live-room settings from one JSON response inside the constructor. It turns the
 * optional "room", "template", "live", "viewer" and "publishInfo" objects into their model types
 * and reads a few scalar settings. Pusher URLs are built only after the room and viewer are
 * parsed, because both feed into the URL build. Everything is then read through getters, and only
 * the lag-retry count can be changed later.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.socket.event.LiveSocketUrls;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;
    private LiveInfo liveInfo;
    /**
     * Stays 0 when "room" is missing or has no "watermark" key.
     */
    private int watermark;
    private int noLivePlayerLagRetry;
    private Viewer viewer;
    private String primaryPusherUrl;
    private String backupPusherUrl;
    private String fileProcess;
    private PublishInfo publishInfo;
    private String annoucement;

    /**
     * A missing top-level object leaves its field null instead of throwing. JSONException comes
     * from the getJSONObject/getString reads of "pusher" and "publishInfo", or from the model
     * constructors.
     */
    public LiveConfig(JSONObject jsonObj) throws JSONException {
        JSONObject room = jsonObj.optJSONObject("room");
        if (room != null) {
            roomInfo = new RoomInfo(room);
            if (room.has("watermark"))
                this.watermark = room.optInt("watermark");
        }

        // optInt gives 0 both when the key is absent and when its value is not numeric, so the
        // else branch matches the present-but-invalid case.
        if (jsonObj.has("noLivePlayerLagRetry"))
            this.noLivePlayerLagRetry = jsonObj.optInt("noLivePlayerLagRetry");
        else
            this.noLivePlayerLagRetry = 0;

        JSONObject template = jsonObj.optJSONObject("template");
        if (template != null) {
            templateInfo = new TemplateInfo(template);
        }
        JSONObject live = jsonObj.optJSONObject("live");
        if (live != null) {
            liveInfo = new LiveInfo(live);
        }
        JSONObject viewer = jsonObj.optJSONObject("viewer");
        if (viewer != null) {
            this.viewer = new Viewer(viewer);
        }
        // Must stay after the room and viewer parsing, since roomInfo supplies the default
        // namespace and this.viewer is passed to both URL builds.
        JSONObject pusherNode = jsonObj.optJSONObject("pusherNode");
        if (pusherNode != null) {
            // The room's encrypt id is the default namespace, or an empty string when no "room"
            // object was parsed.
            String encryptRoomId = roomInfo != null ? roomInfo.getEncryptId() : "";
            // A "pusher" object overrides the namespace with its "nsp" value. It throws if
            // "pusher" is not an object or lacks "nsp".
            if (jsonObj.has("pusher")) {
                JSONObject pusher = jsonObj.getJSONObject("pusher");
                encryptRoomId = pusher.getString("nsp");
            }
            // Both URLs use the same node, viewer and namespace, and differ only in the
            // "primary"/"backup" selector.
            primaryPusherUrl = LiveSocketUrls.buildUrl(pusherNode, this.viewer, true, "primary", encryptRoomId);
            backupPusherUrl = LiveSocketUrls.buildUrl(pusherNode, this.viewer, true, "backup", encryptRoomId);
        }
        if (jsonObj.has("fileProcess"))
            this.fileProcess = jsonObj.optString("fileProcess");
        if (jsonObj.has("publishInfo"))
            this.publishInfo = new PublishInfo(jsonObj.getJSONObject("publishInfo"));
        // The JSON key is "announcement", kept in annoucement and returned by getAnnouncement.
        if (jsonObj.has("announcement"))
            this.annoucement = jsonObj.optString("announcement");

        //跑马灯为开启时内容为空
        if (this.roomInfo != null && this.viewer != null
                && this.roomInfo.getOpenMarquee() == 1 && this.viewer.getMarquee() == null) {
            // Runs only when the room has openMarquee == 1 and the viewer has no marquee yet. It
            // attaches a default marquee built from the viewer's name, so getViewer always carries
            // one in that case.
            String randomMsg = Marquee.getDefault(this.viewer.getName());
            Marquee marquee = new Marquee(randomMsg);
            this.viewer.setMarquee(marquee);
        }
    }

    public String getAnnouncement() {
        return annoucement;
    }

    public String getBackupPusherUrl() {
        return backupPusherUrl;
    }

    public String getFileProcess() {
        return fileProcess;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public int getNoLivePlayerLagRetry() {
        return noLivePlayerLagRetry;
    }

    public PublishInfo getPublishInfo() {
        return publishInfo;
    }

    public String getPrimaryPusherUrl() {
        return primaryPusherUrl;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public int getWatermark() {
        return watermark;
    }

    /**
     * The only field that can change after construction.
     */
    public void setNoLivePlayerLagRetry(int noLivePlayerLagRetry) {
        this.noLivePlayerLagRetry = noLivePlayerLagRetry;
    }
}
