package com.bokecc.common.stream.bean;

/**
 * The room a live-stream engine joins: room id, the user's role, and the Agora channel's settings.
 */
public class CCStreamInfo {
    private String roomId;
    private int role;
    private AgoraInfo agoraInfo;

    public String getRoomId() {
        return roomId;
    }

    public int getRole() {
        return role;
    }

    public AgoraInfo getAgoraInfo() {
        return agoraInfo;
    }

    /**
     * The Agora app id, user id and token, and whether (1) and where the stream is pushed to a CDN.
     */
    public static class AgoraInfo {
        private String agoraAppId;
        private int agoraUid;
        private String agoraToken;
        private int pubCdnSwitch;
        private String agoRtmpCdn;
        private boolean updateRtmpLayout;

        public String getAgoraAppId() {
            return agoraAppId;
        }

        public int getAgoraUid() {
            return agoraUid;
        }

        public String getAgoraToken() {
            return agoraToken;
        }

        public int getPubCdnSwitch() {
            return pubCdnSwitch;
        }

        public String getAgoRtmpCdn() {
            return agoRtmpCdn;
        }

        public boolean isUpdateRtmpLayout() {
            return updateRtmpLayout;
        }
    }
}
