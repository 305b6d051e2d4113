/*
 * Manages one RTMP media player per stream uid and exposes playback control for them through a
 * process-wide singleton. playAV creates a MediaPlayer, stores it together with its AVParameters
 * and a StreamQualityRtmp freeze checker under the same uid, and forwards player callbacks to the
 * registered observer. The three maps stay in step: each uid is added to all of them on a
 * successful play and removed from all of them on close or dispose. On a player error, a
 * main-thread retry stops the stream and replays it from the saved parameters through
 * stopOrRestartAvStream, and gives up after five attempts.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.context.BLiveError;
import com.baijiayun.blive.network.ReportManager;
import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BLiveRtmpEngine implements StreamQualityRtmp.StreamQualityRtmpEvent {
    /**
     * Live players keyed by stream uid; the per-uid accessors below return defaults when a uid has
     * no entry here.
     */
    private ConcurrentHashMap<String, MediaPlayer> mediaPlayerList = new ConcurrentHashMap<>();
    /**
     * Saved play parameters per uid, kept after an automatic stop so the stream can be replayed;
     * isAutoClose marks entries whose player was disposed for that purpose.
     */
    private HashMap<String, MediaPlayer.AVParameters> mAVParams = new HashMap<>();
    /**
     * Freeze checkers per uid; each one is stopped before its player is disposed.
     */
    private ConcurrentHashMap<String, StreamQualityRtmp> mRemoteCalculator = new ConcurrentHashMap<>();
    /**
     * Holds the application context taken on first getInstance call, and later passes it to player
     * init and to new surface views.
     */
    private static Context mContext = null;
    private BLiveRtmpEventObserver mRtmpEventObserver = null;
    private static BLiveRtmpEngine mInstance = null;
    private int mDisplayMode = 0;
    /**
     * Retry counter shared by every stream's error callback, reset to zero when any player reports
     * prepared.
     */
    private int restartTimes = 0;
    /**
     * Buffer setting copied into each new player's parameters, so changing it affects only players
     * created afterwards.
     */
    private float mBufferTcp;
    private String appId = "";
    private String roomId = "";
    private String userId = "";
    private String userNumber = "";
    private String reportUrl = "";
    private String publicIp = "";
    private String queryIpUrl = "";
    private List<StreamResolution> streamResolutionList = new ArrayList<>();
    /**
     * Connecting time handed to each new player together with the resolution list.
     */
    private int timeout = 1;

    private static final String TAG = "bjyrtc-BJYRtmpEngine";

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * ctx.
     */
    public static BLiveRtmpEngine getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (BLiveRtmpEngine.class) {
                mContext = ctx.getApplicationContext();
                mInstance = new BLiveRtmpEngine();
            }
        }

        return mInstance;
    }

    public void setReportParams(String selfAppId, String selfRoomId, String selfUserId, String selfUserNumber,
                                String url, String queryIpUrl, String publicIp) {
        this.appId = selfAppId;
        this.roomId = selfRoomId;
        this.userId = selfUserId;
        this.userNumber = selfUserNumber;
        this.reportUrl = url;
        this.queryIpUrl = queryIpUrl;
        this.publicIp = publicIp;
    }

    public void setRtmpEngineObserver(BLiveRtmpEventObserver observer) {
        mRtmpEventObserver = observer;
    }

    /**
     * Stores the given list reference and time; both are applied to players created by later
     * playAV calls.
     */
    public void setStreamAddedInfo(List<StreamResolution> resolutionlist, int connectingTime) {
        this.streamResolutionList = resolutionlist;
        this.timeout = connectingTime;
    }

    /**
     * The startPlay report is sent before validation, so rejected calls are reported too.
     */
    public void playAV(final String uid, final String url, final boolean a, final boolean v,
                       final BLiveView view, final int sessionType) {
        long startRetrofitTime = System.currentTimeMillis();
        LogUtil.i(TAG, "playAV, uid=" + uid + ", url=" + url + ", a=" + a + ", v=" + v + ", sessionType=" + sessionType + ", canvas=" + view);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mixStreamId", uid);
        jsonObject.addProperty("url", url);
        jsonObject.addProperty("videoOn", v);
        jsonObject.addProperty("audioOn", a);
        ReportManager.getInstance().reportRetrofit("apiAction",
            "startPlay", startRetrofitTime,
            1, startRetrofitTime, startRetrofitTime,
            "", 200, jsonObject, 2);

        // Rejects a missing URL or a request with both audio and video off, reporting error -6 to
        // the observer.
        if (url == null || url.isEmpty() || (!a && !v)) {
            if (mRtmpEventObserver != null) {
                mRtmpEventObserver.onOccurError(BLiveError.getNewError(-6), uid);
            }
            return;
        }

        // A uid that already has a player is either kept, if it is still being created, or fully
        // torn down before a new player replaces it.
        if (mediaPlayerList.containsKey(uid)) {
            MediaPlayer mediaPlayer = mediaPlayerList.get(uid);
            LogUtil.w(TAG, "Exist player, current state=" + mediaPlayer.getState());
            // While the existing player is CREATING, only its render view is swapped to the new
            // one, and no second player is started.
            if (mediaPlayer.getState() == MediaPlayer.PLAYER_STATE.CREATING) {
                LogUtil.w(TAG, "Previous player[uid=" + uid + "] is creating, discard this playAV action");
                mediaPlayer.setRenderView(view);
                return;
            }

            StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
            if (calculator != null) {
                calculator.stopCheckFreeze();
                mRemoteCalculator.remove(uid);
            }

            mediaPlayer.dispose();
            mediaPlayerList.remove(uid);
            mAVParams.remove(uid);
        }

        LogUtil.i(TAG, "Create a new bjy media player");
        // The last false argument leaves the new parameters with isAutoClose off; display mode and
        // buffer are read now, so later setter calls don't change this player.
        MediaPlayer.AVParameters params = new MediaPlayer.AVParameters(uid, url, view, sessionType,
            a, v, false, mBufferTcp);
        final MediaPlayer player = new MediaPlayer(params);
        player.enableMediaCodec(false);
        player.setRenderView(view);
        player.setMixedStreamDisplayMode(mDisplayMode);
        player.setReportParams(appId, roomId, userId, userNumber, reportUrl, queryIpUrl, publicIp);
        player.setStreamAddedInfo(streamResolutionList, timeout);
        // If init fails the player is not stored, so later calls for this uid find nothing and
        // return defaults.
        if (player.init(mContext)) {
            player.setObserver(new MediaPlayerObserver() {
                @Override
                public void onError(int what, int extra) {
                    // Reports the failure at once, then schedules the retry on the main looper.
                    long errorReportTime = System.currentTimeMillis();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("extra", extra);
                    jsonObject.addProperty("restartTimes", restartTimes);
                    ReportManager.getInstance().reportRetrofit("sdkAction",
                            "startPlay",
                            errorReportTime, 0, errorReportTime, errorReportTime,
                            "pull stream error", what, jsonObject, 2);
                    Handler handler = new Handler(Looper.getMainLooper());
                    Runnable runnable = () -> {
                        LogUtil.e(TAG, "pull stream error what=" + what + ", extra=" + extra + ", auto close and pull again restartTimes=" + restartTimes);

                        // The check uses the value before increment, so calls seeing 0 through 4
                        // retry (five retries) and later ones report error -73 instead.
                        if (restartTimes++ < 5) {
                            LogUtil.w(TAG, "pull stream error, retry");
                            //报错后尝试从起，把原来的停掉，再重新开始
                            stopOrRestartAvStream(true, uid);
                            stopOrRestartAvStream(false, uid);
                        } else {
                            //重试达到上限
                            if (mRtmpEventObserver != null) {
                                mRtmpEventObserver.onOccurError(BLiveError.getNewError(-73), uid);
                            }
                        }
                    };
                    // Delay grows with the count at scheduling time: restartTimes 0 waits 1000 ms,
                    // 2 waits 3000 ms, 4 waits 5000 ms.
                    handler.postDelayed(runnable, 1000 + restartTimes * 1000L);
                }

                @Override
                public void onSeekComplete() {
                    if (mRtmpEventObserver != null) {
                        mRtmpEventObserver.onSeekComplete(player.getId(), sessionType);
                    }
                }

                @Override
                public void onPrepared() {
                    LogUtil.i(TAG, "~ bjy media player prepared ~ video size: " + player.getVideoWidth() + "x" + player.getVideoHeight());
                    // Prepared is taken as a successful pull, so both availability events fire and
                    // the shared retry count is reset, which happens only when an observer is
                    // registered.
                    if (mRtmpEventObserver != null) {
                        mRtmpEventObserver.onRemoteVideoAvailable(uid, sessionType);
                        mRtmpEventObserver.onFirstFrameAvailable(uid, sessionType);
                        //onPrepared表明rtmp拉流成功，把重试次数置0
                        restartTimes = 0;
                    }
                }

                @Override
                public void onCompletion() {
                    if (mRtmpEventObserver != null) {
                        mRtmpEventObserver.onCompletion(player.getId(), sessionType);
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    if (mRtmpEventObserver != null) {
                        mRtmpEventObserver.onBufferingUpdate(player.getId(), sessionType, percent);
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                    LogUtil.i(TAG, "rtmp stream video size changed to: " + width + "x" + height);
                    if (mRtmpEventObserver != null) {
                        mRtmpEventObserver.onFrameResolutionChanged(width, height, 0, sessionType, player.getId());
                    }
                }
            });
            // Player, parameters and freeze checker are stored under the same uid so close and
            // dispose can find all three.
            mediaPlayerList.put(uid, player);
            mAVParams.put(uid, params);

            // The engine registers itself so a detected freeze reaches onRemoteFrameFreeze.
            StreamQualityRtmp calculator = new StreamQualityRtmp(uid, player);
            calculator.addStreamQualityRtmpEvent(this);
            calculator.startCheckFreeze();
            mRemoteCalculator.put(uid, calculator);
        } else {
            LogUtil.e(TAG, "Failed to init bjy media player");
        }
    }

    /**
     * Reports stopPlay with the saved URL when one exists, then stops the freeze checker before
     * disposing the player and removes the uid from all three maps.
     */
    public void playAVClose(String uid, final int sessionType) {
        long startRetrofitTime = System.currentTimeMillis();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mixStreamId", uid);
        if (mAVParams.get(uid) != null) {
            String url = mAVParams.get(uid).url;
            jsonObject.addProperty("url", url);
        }
        ReportManager.getInstance().reportRetrofit("apiAction",
                "stopPlay", startRetrofitTime,
                1, startRetrofitTime, startRetrofitTime,
                "", 200, jsonObject, 2);
        LogUtil.i(TAG, "playAVClose, uid=" + uid + ", sessionType=" + sessionType + ", player size=" + mediaPlayerList.size());
        // With no players at all, only the saved parameters for this uid are dropped.
        if (mediaPlayerList.isEmpty()) {
            mAVParams.remove(uid);
            return;
        }

        StreamQualityRtmp calculator = mRemoteCalculator.get(uid);
        if (calculator != null) {
            calculator.stopCheckFreeze();
            mRemoteCalculator.remove(uid);
        }
        MediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.dispose();
            mediaPlayerList.remove(uid);
            LogUtil.d(TAG, "remove mediaPlayerList key=" + uid);
        }
        mediaPlayerList.remove(uid);
        mAVParams.remove(uid);
    }

    /**
     * With needStop true, disposes the matching players and marks their saved parameters
     * isAutoClose; with needStop false, replays only entries so marked. The error retry calls it
     * with true and then false for one uid.
     */
    public void stopOrRestartAvStream(boolean needStop, String uid) {
        long startRetrofitTime = System.currentTimeMillis();
        LogUtil.i(TAG, "stopOrRestartAvStream, stop:" + needStop + ", uid:" + uid + ", av params size:" + mAVParams.size());
        for (String tmpUid : mAVParams.keySet()) {
            JsonObject jsonObject = new JsonObject();
            if (mAVParams.get(tmpUid) != null) {
                jsonObject.addProperty("mixStreamId", mAVParams.get(tmpUid).uid);
                jsonObject.addProperty("url", mAVParams.get(tmpUid).url);
            }
            // A null or empty uid matches every saved stream; otherwise the uid is matched
            // ignoring case.
            if (uid == null || uid.isEmpty() || tmpUid.compareToIgnoreCase(uid) == 0) {
                //把列表里的所有流都停下来
                if (needStop) {
                    ReportManager.getInstance().reportRetrofit("apiAction",
                            "stopPlay", startRetrofitTime,
                            1, startRetrofitTime, startRetrofitTime,
                            "", 200, jsonObject, 2);
                    MediaPlayer player = mediaPlayerList.get(tmpUid);
                    if (player != null) {
                        StreamQualityRtmp calculator = mRemoteCalculator.get(tmpUid);
                        if (calculator != null) {
                            calculator.stopCheckFreeze();
                            mRemoteCalculator.remove(tmpUid);
                        }

                        LogUtil.w(TAG, "Dispose bjy media player[uid=" + tmpUid + "] automatically");
                        player.dispose();
                        mediaPlayerList.remove(tmpUid);
                        // The saved parameters stay in the map, unlike playAVClose, so the flag
                        // here is what lets the restart branch find this stream.
                        mAVParams.get(tmpUid).isAutoClose = true;
                    }
                }
                //把列表里标记了autoclose的流重新拉起来
                else {
                    ReportManager.getInstance().reportRetrofit("sdkAction",
                            "resumePlay", startRetrofitTime,
                            1, startRetrofitTime, startRetrofitTime,
                            "", 200, jsonObject, 2);
                    // Streams that were closed by the caller rather than stopped here have no
                    // saved parameters, so only auto-closed entries are replayed.
                    if (mAVParams.get(tmpUid).isAutoClose) {
                        LogUtil.w(TAG, "Replay bjy media player[uid=" + tmpUid + "] automatically");
                        mAVParams.get(tmpUid).isAutoClose = false;
                        BLiveView view = mAVParams.get(tmpUid).view;
                        if (view != null) {
                            LogUtil.i(TAG, "remove old surface view from parent");
                            // The old view is swapped for a new SurfaceRenderView appended to the
                            // same parent; if it has no parent, the old view object is reused for
                            // the replay.
                            ViewGroup parent = (ViewGroup) view.getView().getParent();
                            if (parent != null) {
                                parent.removeView(view.getView());
                                LogUtil.i(TAG, "create a new surface view");
                                // The new view is stored in the saved parameters so the replay and
                                // any later restart render into it.
                                mAVParams.get(tmpUid).view = new SurfaceRenderView(mContext);
                                parent.addView(mAVParams.get(tmpUid).view.getView());
                            }
                            // playAV finds no player for this uid after the stop, so it builds a
                            // new one and stores fresh parameters under the same key.
                            if (mAVParams.get(tmpUid) != null) {
                                playAV(mAVParams.get(tmpUid).uid, mAVParams.get(tmpUid).url,
                                        mAVParams.get(tmpUid).enableAudio, mAVParams.get(tmpUid).enableVideo, mAVParams.get(tmpUid).view,
                                        mAVParams.get(tmpUid).sessType);
                            }
                        } else {
                            //没有surface view，不重新拉起
                            LogUtil.e(TAG, "Surface view disappeared, cannot play automatically");
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only to players created after this call, since the value is copied into AVParameters
     * in playAV.
     */
    public void setBufferTcp(float bufferTcp) {
        mBufferTcp = bufferTcp;
    }

    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    /**
     * Rates of zero or below are ignored, as are uids without a player.
     */
    public void setSpeed(String uid, float rate) {
        if (!mediaPlayerList.isEmpty() && rate > 0) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                player.setSpeed(rate);
            }
        }
    }

    /**
     * @param msec (The offset to seek to | 需要seek到的时间偏移)
     */
    public void seekTo(String uid, int msec) {
        if (!mediaPlayerList.isEmpty()) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                player.seekTo(msec);
            }
        }
    }

    /**
     * Returns 0 when the uid has no player; getDuration below does the same.
     */
    public long getCurrentPosition(String uid) {
        if (!mediaPlayerList.isEmpty()) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                return player.getCurrentPosition();
            }
        }

        return 0;
    }

    public long getDuration(String uid) {
        if (!mediaPlayerList.isEmpty()) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                return player.getDuration();
            }
        }

        return 0;
    }

    /**
     * UINT is returned for a uid with no player, the same value callers see after close or
     * dispose.
     */
    public MediaPlayer.PLAYER_STATE getState(String uid) {
        if (!mediaPlayerList.isEmpty()) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                return player.getState();
            }
        }

        return MediaPlayer.PLAYER_STATE.UINT;
    }

    public void resume(String uid) {
        if (!mediaPlayerList.isEmpty()) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                player.resume();
            }
        }
    }

    public void pause(String uid) {
        if (!mediaPlayerList.isEmpty()) {
            MediaPlayer player = mediaPlayerList.get(uid);
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    public void onRemoteFrameFreeze(String appId) {
        if (mRtmpEventObserver != null) {
            mRtmpEventObserver.onRtmpLag(appId);
            LogUtil.i(TAG, "rtmp  onRemoteFrameFreeze is frozen uid:" + appId);
        }
    }

    /**
     * Stops every freeze checker before disposing the players, empties all maps and drops the
     * observer; the singleton itself stays and can be used again after a new observer is set.
     */
    public void dispose() {
        if (!mediaPlayerList.isEmpty()) {
            for (Map.Entry<String, StreamQualityRtmp> entry : mRemoteCalculator.entrySet()) {
                StreamQualityRtmp calculator = entry.getValue();
                calculator.stopCheckFreeze();
            }
            mRemoteCalculator.clear();
            for (MediaPlayer player : mediaPlayerList.values()) {
                player.dispose();
            }
            mediaPlayerList.clear();
            mAVParams.clear();
        }
        mAVParams.clear();
        mRemoteCalculator.clear();
        mRtmpEventObserver = null;
        LogUtil.i(TAG, "dispose BJYRtmpEngine");
    }
}
