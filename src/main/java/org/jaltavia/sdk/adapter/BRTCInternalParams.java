/*
 * Carries the public room parameters plus engine-internal settings: endpoints, identifiers,
 * reporting switches, loss, interval and retry values, auto-receive flags and room type. All
 * settings are plain public fields with preset defaults, and callers fill them in after
 * construction.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;

import org.jaltavia.sdk.BRTCDef;

public class BRTCInternalParams extends BRTCDef.BRTCParams {

    public Context context;
    public String apiUrl;
    public String collectionUri;
    public String proxyInfoReqUri;
    public int tAppId;
    public String userAppId;
    public String callId;
    public String userSign;
    public String token;
    public String extraParams;
    public boolean enableLogReport;
    public int reportInterval;
    /**
     * The four loss fields all default to 30.
     */
    public int videoLoss = 30;
    public int audioLoss = 30;
    public int downVideoLoss = 30;
    public int downAudioLoss = 30;
    public int videoFrameRate = 2;
    public int videoInterval = 600;
    public int audioInterval = 200;
    public int retryInterval = 1;
    public int retryTimes = 3;
    public boolean autoRecvAudio = true;
    public boolean autoRecvVideo = true;
    public BRTCRoomType roomType = BRTCRoomType.NORMAL;
    public float audioRedundancy;

    public String services;
    public long timestampDiff;
    public boolean isSpeedConnect;
    public boolean silecne = false;

    public enum BRTCRoomType {
        NORMAL,
        BIG
    }

    /**
     * Copies only `appId`, `roomId`, `userId`, `sign` and `role` from the given params. Every
     * other field keeps its default here, for example `retryTimes` 3, `videoInterval` 600 and
     * `roomType` NORMAL. A null argument throws.
     */
    BRTCInternalParams(BRTCDef.BRTCParams params){
        super(params.appId, params.roomId, params.userId, params.sign, params.role);
    }
}
