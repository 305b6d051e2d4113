/*
 * Wraps an IjkMediaPlayer to pull and play one stream described by AVParameters, sending lifecycle
 * reports through ReportManager and forwarding player callbacks to a MediaPlayerObserver. Report
 * parameters, stream CDN info and the media-codec preference must be set before init. init builds
 * the player, resolves the pull URL through the player's HTTP DNS lookup, registers listeners and
 * starts asynchronous preparation. A BLiveView supplies surfaces through a render callback, and
 * whichever of the surface or the player appears second does the binding. Video size and aspect
 * data are cached so a view attached later gets them too, and dispose releases the player.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.blive.bean.DNSInfo;
import com.baijiayun.blive.bean.StreamCDNInfo;
import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.network.ReportManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;
import tv.danmaku.ijk.media.bjplayer.IjkMediaPlayer;

public class MediaPlayer {

    private static final String TAG = "bjyrtc-bjyMediaPlayer";

    /**
     * Wall-clock bounds of preparation, set at the start of init and in onPrepared; their
     * difference is logged and both are sent with the startPlay report.
     */
    private long mPrepareStartTime = 0;
    private long mPrepareEndTime = 0;

    private MediaPlayerObserver mObserver;
    private BLiveView mRenderView = null;
    /**
     * Last video size reported by the player, zero until the first size change; kept so
     * setRenderView can apply it to a view attached later.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoRotationDegree;

    /**
     * Sample aspect ratio from the player, applied to a view only when both parts are positive.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private IMediaPlayer mPlayer = null;
    /**
     * Holder of the current surface, set when the view creates a surface and cleared when it is
     * destroyed; init binds it if present once the player is created.
     */
    private BLiveView.ISurfaceHolder mSurfaceHolder = null;
    private AVParameters mParams;
    /**
     * Reporting and DNS settings from setReportParams, read in init and getPullUrl, so they only
     * take effect when set before init.
     */
    private String appId = "";
    private String roomId = "";
    private String userId = "";
    private String userNumber = "";
    private String reportUrl = "";
    private String queryIpUrl = "";
    private String publicIp = "";
    /**
     * CDN entries from setStreamAddedInfo, searched by getPullUrl for the entry matching the
     * configured URL; timeout is passed to the HTTP DNS lookup.
     */
    private List<StreamResolution> streamResolutionList = new ArrayList<>();
    private int timeout = 1;
    /**
     * Hardware decoding preference, read when createPlayer runs; changing it after init leaves the
     * current player as it is.
     */
    private boolean mEnableMediaCodec;

    /**
     * States assigned by this class: INIT at construction, CREATING in init, PREPARED when
     * preparation finishes, then STOPPING and DISPOSED in dispose.
     */
    public enum PLAYER_STATE {
        UINT,
        INIT,
        CREATING,
        PREPARED,
        COMPLETE,
        STOPPING,
        DISPOSED
    }

    /**
     * Settings for one playback: uid is returned by getId, url is the stream to pull, the audio
     * and video flags disable tracks in createPlayer, and buffer_tcp_default is scaled by 1000
     * into the player's maximum buffer time.
     */
    public static class AVParameters {
        public String uid;
        public String url;
        public boolean enableAudio;
        public boolean enableVideo;
        public boolean enableMediaCodec;
        public BLiveView view;
        public int sessType;
        public boolean isAutoClose;
        public float buffer_tcp_default;

        public AVParameters(String uid, String url, BLiveView view, int sessType,
                            boolean enableAudio, boolean enableVideo, boolean enableMediaCodec, float buffer_tcp_default) {
            this.uid = uid;
            this.url = url;
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
            this.enableMediaCodec = enableMediaCodec;
            this.view = view;
            this.sessType = sessType;
            this.isAutoClose = false;
            this.buffer_tcp_default = buffer_tcp_default;
        }

    }

    public void setObserver(MediaPlayerObserver observer) {
        mObserver = observer;
    }

    /**
     * Changed by init, the prepared callback and dispose.
     */
    private PLAYER_STATE mState = PLAYER_STATE.INIT;

    public PLAYER_STATE getState() {
        return mState;
    }

    public MediaPlayer(AVParameters parameters) {
        mParams = parameters;
    }

    /**
     * Returns an empty string when no parameters were given.
     */
    public String getId() {
        return mParams != null ? mParams.uid : "";
    }

    /**
     * Must be called before init to affect the pull URL; a null list makes getPullUrl fall back to
     * the configured URL.
     */
    public void setStreamAddedInfo(List<StreamResolution> list, int timeout) {
        streamResolutionList = list;
        this.timeout = timeout;
    }

    /**
     * Finds the first CDN entry whose RTMP, FLV or M3U8 URL equals the configured URL, turns its
     * HTTP DNS list into a JSON array and has the player resolve it. A null list, null DNS list,
     * null JSON result, thrown lookup or empty answer all return the configured URL unchanged. It
     * casts mPlayer to IjkMediaPlayer, so it must run after the player is created.
     */
    private String getPullUrl() {
        String url = mParams.url;
        String dnsUrl = "";
        if (streamResolutionList == null) {
            Log.d(TAG, "streamResolutionList is null in streamAdded info!");
            return mParams.url;
        }
        // Only the first matching entry is used; later resolutions and CDNs are not tried even if
        // its lookup gives nothing.
        for (StreamResolution streamResolution : streamResolutionList) {
            List<StreamCDNInfo> streamCDNInfoList = streamResolution.getCdnList();
            if (streamCDNInfoList == null) {
                Log.d(TAG, "streamCDNInfoList is null in streamAdded info!");
                continue;
            }
            for (StreamCDNInfo streamCDNInfo : streamCDNInfoList) {
                if (streamCDNInfo.getRtmpUrl().equals(mParams.url)
                    || streamCDNInfo.getFlvUrl().equals(mParams.url)
                    || streamCDNInfo.getM3u8Url().equals(mParams.url)) {
                    Gson gson = new Gson();
                    if (streamCDNInfo.getHttpDnsUrl() == null) {
                        Log.d(TAG, "HttpDnsUrl is null in streamAdded info!");
                        return url;
                    }
                    // Serializes the DNSInfo list with Gson into the JSON array passed to
                    // setHttpDNS.
                    JsonArray dnsJsonArr = gson.toJsonTree(streamCDNInfo.getHttpDnsUrl(), new TypeToken<List<DNSInfo>>() {
                    }.getType()).getAsJsonArray();
                    if (dnsJsonArr.isJsonNull()) {
                        Log.d(TAG, "HttpDnsUrl to jsonArray is null in streamAdded info!");
                        return url;
                    }
                    Log.d(TAG, "setHttpDNS url: " + dnsJsonArr.toString());
                    try {
                        dnsUrl = ((IjkMediaPlayer) mPlayer).setHttpDNS(dnsJsonArr, timeout, mParams.url, queryIpUrl, publicIp);
                    } catch (Exception e) {
                        Log.d(TAG, "setHttpDNS error:" + e.getMessage());
                        e.printStackTrace();
                    }
                    Log.d(TAG, "getHttpDNS url: " + dnsUrl + " cdnName: " + streamResolution.getCdnName());
                    // Example: if the lookup throws or returns an empty string, the player pulls
                    // mParams.url directly.
                    return dnsUrl.isEmpty() ? mParams.url : dnsUrl;
                }
            }
        }
        return url;
    }

    /**
     * Returns true when every setup call succeeds, not when playback starts; that is signalled
     * later through onPrepared. An empty URL returns false with no report. Any exception returns
     * false with a failed initPlayer report, leaving mState at CREATING and mPlayer possibly half
     * set up.
     */
    public boolean init(Context context) {
        boolean ok = false;
        if (mParams.url.isEmpty()) {
            Log.e(TAG, "av url not set, cannot init bjy media player");
            return ok;
        }
        mPrepareStartTime = System.currentTimeMillis();
        int code = 200;
        JsonObject report_params = new JsonObject();
        try {
            mState = PLAYER_STATE.CREATING;
            mPlayer = createPlayer(context, mParams.buffer_tcp_default);
            // Binds a surface that was created before the player existed; the other order is
            // handled in onSurfaceCreated.
            if (mSurfaceHolder != null) {
                mSurfaceHolder.bindToMediaPlayer(mPlayer);
            }
            long end = System.currentTimeMillis();
            code = 200;
            // Reports player creation as a success with zero duration, before the data source is
            // set.
            ReportManager.getInstance().reportRetrofit("sdkAction", "createPlayer", end, 1, end, end, "", code, report_params, 2);
            // Resolved after createPlayer because the DNS lookup runs on the player, and before
            // the listeners because they capture it for their reports.
            String datasourceUrl = getPullUrl();
            mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mPrepareEndTime = System.currentTimeMillis();
                    Log.i(TAG, "onPrepared, elapse time:" + (mPrepareEndTime - mPrepareStartTime));
                    // Starts playback, then notifies the observer, and only then marks the state
                    // PREPARED, so an observer reading getState during onPrepared still sees
                    // CREATING.
                    mPlayer.start();
                    if (mObserver != null) {
                        mObserver.onPrepared();
                    }
                    mState = PLAYER_STATE.PREPARED;
                    JsonObject report_params = new JsonObject();
                    report_params.addProperty("url", datasourceUrl);
                    ReportManager.getInstance().reportRetrofit("sdkAction", "startPlay", System.currentTimeMillis(), 1, mPrepareStartTime, mPrepareEndTime, "", 200, report_params, 2);
                }
            });
            mPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                    Log.d(TAG, "video size changed, w=" + width +
                            " h=" + height +
                            " n=" + sar_num +
                            " d=" + sar_den);
                    // The observer hears only a real change, meaning a positive dimension that
                    // differs from the cached one. Example: cached 640x360 and new 640x360 gives
                    // no call, while new 1280x720 gives one. The cache is updated afterwards even
                    // for zero sizes.
                    if (((height > 0) && mVideoHeight != height) || ((width > 0) && mVideoWidth != width)) {
                        if (mObserver != null)
                            mObserver.onVideoSizeChanged(width, height);
                    }
                    mVideoWidth = width;
                    mVideoHeight = height;
                    mVideoSarNum = mp.getVideoSarNum();
                    mVideoSarDen = mp.getVideoSarDen();
                    // The view is resized only when both dimensions are non-zero; setRenderView
                    // reapplies the cache to a view attached later.
                    if (0 != mVideoWidth && 0 != mVideoHeight && mRenderView != null) {
                        mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                        mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                    }
                }
            });
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    Log.i(TAG, "onCompletion");
                    if (mObserver != null) {
                        mObserver.onCompletion();
                    }
                }
            });

            mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Every error, including one after playback has started, is reported as a
                    // failed startPlay carrying the error code.
                    long start = System.currentTimeMillis();
                    JsonObject report_params = new JsonObject();
                    report_params.addProperty("url", datasourceUrl);
                    ReportManager.getInstance().reportRetrofit("sdkAction", "startPlay", start, 0, start, start, "", what, report_params, 2);
                    Log.e(TAG, "bjy media player got a error: ["
                            + what
                            + ", "
                            + extra
                            + "]");
                    // Error code -10001 is reported and logged but not passed to the observer.
                    if (mObserver != null && what != -10001)
                        mObserver.onError(what, extra);
                    // Returning true tells the player the error was handled.
                    return true;
                }
            });
            mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // Info events are only logged, with readable names from infoToString.
                    Log.i(TAG, "onInfo, " + infoToString(what, extra));
                    return true;
                }
            });
            mPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    if (mObserver != null) {
                        mObserver.onSeekComplete();
                    }
                }
            });
            mPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                    if (mObserver != null) {
                        mObserver.onBufferingUpdate(i);
                    }
                }
            });
            Log.d(TAG, "set datasource url: " + datasourceUrl + " queryIpUrl: " + queryIpUrl + " publicIP: " + publicIp);
            // The data source has to be set before prepareAsync below.
            mPlayer.setDataSource(context, Uri.parse(datasourceUrl));

            ((IjkMediaPlayer) mPlayer).setReportURL(reportUrl, 2, 30, appId, roomId, userId, userNumber, "");
            Log.d(TAG, "setreporturl: " + reportUrl + " roomId: " + roomId + " userNumber: " + userNumber);
            // Preparation runs asynchronously; success arrives in onPrepared and failure in
            // onError.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // The exception's hash code is sent as the failure code in the report.
            code = e.hashCode();
            long end = System.currentTimeMillis();
            e.printStackTrace();

            ReportManager.getInstance().reportRetrofit("sdkAction", "initPlayer", end, 0, end, end, e.getMessage(), code, report_params, 2);
            ok = false;
            return ok;
        }
        long end = System.currentTimeMillis();
        // Reached only when every setup step returned without throwing.
        ReportManager.getInstance().reportRetrofit("sdkAction", "initPlayer", end, 1, end, end, "", 200, report_params, 2);
        ok = true;
        return ok;
    }

    /**
     * Passes the mode to the view's aspect ratio setting; does nothing before a view is attached.
     */
    public void setMixedStreamDisplayMode(int mode) {
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mode);
        }
    }

    /**
     * Detaches any previous view first by clearing the player's display and removing the surface
     * callback, so that view's surface events are ignored. A null argument only detaches. A new
     * view gets the cached video size and aspect ratio if known, is centered and wraps its
     * content, then registers the callback.
     */
    public void setRenderView(BLiveView renderView) {
        if (mRenderView != null) {
            if (mPlayer != null)
                mPlayer.setDisplay(null);
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
        }
        if (null == renderView)
            return;

        mRenderView = renderView;
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }
        // the view wraps its content and is centered in the parent
        mRenderView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Log.d(TAG, "setRenderView mVideoWidth=" + mVideoWidth + " mVideoHeight=" + mVideoHeight + " mVideoSarNum" + mVideoSarNum + " mVideoSarDen" + mVideoSarDen);

        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    /**
     * Registered on the current view. Each method ignores a holder whose view is not the current
     * one, so a replaced view can neither rebind nor clear the player.
     */
    BLiveView.IRenderCallback mSHCallback = new BLiveView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(BLiveView.ISurfaceHolder holder, int format, int width,
                                     int height) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            Log.d(TAG, "surface changed, w=" + width + ",h=" + height);
            // Surface size is recorded; the layout is reset to centered wrap-content.
            mSurfaceWidth = width;
            mSurfaceHeight = height;

            mRenderView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void onSurfaceCreated(BLiveView.ISurfaceHolder holder, int width,
                                     int height) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            mSurfaceHolder = holder;
            if (mPlayer != null) {
                // If the surface appears before the player exists, nothing is bound here. The
                // stored holder is bound by init once the player has been created.
                holder.bindToMediaPlayer(mPlayer);
            }
        }

        @Override
        public void onSurfaceDestroyed(BLiveView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // Clearing the holder stops init from binding a destroyed surface, and dropping the
            // display stops the player rendering to it.
            mSurfaceHolder = null;
            if (mPlayer != null)
                mPlayer.setDisplay(null);
        }
    };

    /**
     * Maps a player info code to a readable label with extra appended; unknown codes keep the
     * generic label holding both values. Example: 701 with extra 0 gives
     * MEDIA_INFO_BUFFERING_START:0.
     */
    private String infoToString(int what, int extra) {
        String info = "Unknown info [" + what + "," + extra + "]";
        switch (what) {
            case 901:
                info = "MEDIA_INFO_UNSUPPORTED_SUBTITLE:" + extra;
                break;
            case 902:
                info = "MEDIA_INFO_SUBTITLE_TIMED_OUT:" + extra;
                break;
            case 10001:
                info = "MEDIA_INFO_VIDEO_ROTATION_CHANGED:" + extra;
                break;
            case 10002:
                info = "MEDIA_INFO_AUDIO_RENDERING_START:" + extra;
                break;
            case 3:
                info = "MEDIA_INFO_VIDEO_RENDERING_START:" + extra;
                break;
            case 700:
                info = "MEDIA_INFO_VIDEO_TRACK_LAGGING:" + extra;
                break;
            case 701:
                info = "MEDIA_INFO_BUFFERING_START:" + extra;
                break;
            case 702:
                info = "MEDIA_INFO_BUFFERING_END:" + extra;
                break;
            case 703:
                info = "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra;
                break;
            case 800:
                info = "MEDIA_INFO_BAD_INTERLEAVING:" + extra;
                break;
            case 801:
                info = "MEDIA_INFO_NOT_SEEKABLE:" + extra;
                break;
            case 802:
                info = "MEDIA_INFO_METADATA_UPDATE:" + extra;
                break;
        }
        return info;
    }

    /**
     * Calls the player directly, so it needs a player created by init and not yet disposed.
     */
    public void setVolume(int leftVolume, int rightVolume) {
        Log.i(TAG, "setVolume: " + leftVolume + ", " + rightVolume);
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Affects only players created afterwards, since createPlayer reads the flag.
     */
    public void enableMediaCodec(boolean enabled) {
        mEnableMediaCodec = enabled;
    }

    /**
     * Switches hardware decoding and its auto-rotate and resolution-change handling together, as 1
     * or 0.
     */
    private void setEnableMediaCodec(IjkMediaPlayer ijkMediaPlayer, boolean enabled) {
        long value = enabled ? 1 : 0;
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", value);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", value);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", value);
    }

    /**
     * Must be called before init: the report values go to the player in init, and the query IP
     * values feed the DNS lookup in getPullUrl.
     */
    public void setReportParams(String appId, String roomId, String userId, String userNumber, String reportUrl, String queryIpUrl, String publicIp) {
        this.appId = appId;
        this.roomId = roomId;
        this.userId = userId;
        this.userNumber = userNumber;

        this.reportUrl = reportUrl;
        this.queryIpUrl = queryIpUrl;
        this.publicIp = publicIp;
    }

    /**
     * Creates an IjkMediaPlayer tuned for fast startup of live streams, sets its maximum buffer
     * time, silences native logging, applies the media-codec flag and disables video or audio
     * tracks as the parameters ask. All options are set here, before init sets the data source.
     */
    private IMediaPlayer createPlayer(Context context, float bufferTime) {
        IjkMediaPlayer ijkMediaPlayer = null;
        ijkMediaPlayer = new IjkMediaPlayer(context);

        /**
         * 为了起播速度，尽量减小探测时间；根据用户配置选择是否关闭视频或音频
         */
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 4);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0); //是否开启预缓冲，一般直播流使用

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1); //断线重连 ，对直播有用
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "inbuf", 1);  //优化  never call avio_feof()
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1); //精确seek

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L); //网络流分析时间，单位ms
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);  //立即刷新数据
        // Scaled by 1000 and truncated by the int cast; 1.5 gives 1500.
        ijkMediaPlayer.setMaxBufferTime((int) (bufferTime * 1000));  //播放缓冲器

        //音量
        ijkMediaPlayer.setVolume(1f, 1f);

        //关闭日志
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        // Reads mEnableMediaCodec at creation time.
        setEnableMediaCodec(ijkMediaPlayer, mEnableMediaCodec);

        if (mParams != null) {
            if (!mParams.enableVideo) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1);
            }
            if (!mParams.enableAudio) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1);
            }
        }

        return ijkMediaPlayer;
    }

    /**
     * Returns 0 with no player; the guarded getters and controls below return 0 or false, or do
     * nothing, before init or after dispose.
     */
    public int getVideoWidth() {
        return mPlayer != null ? mPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mPlayer != null ? mPlayer.getVideoHeight() : 0;
    }

    public void setSpeed(float speed) {
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    public void seekTo(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    /**
     * The player reports queue emptiness as an int where 1 means empty; returns false with no
     * player.
     */
    public boolean isVideoQueueEmpty() {
        return mPlayer != null ? (((IjkMediaPlayer) mPlayer).isVideoQueueEmpty() == 1) : false;
    }

    public boolean isAudioQueueEmpty() {
        return mPlayer != null ? (((IjkMediaPlayer) mPlayer).isAudioQueueEmpty() == 1) : false;
    }

    /**
     * Returns 0 with no player; StreamQualityRtmp treats values below 5 as a freeze.
     */
    public float getVideoOutputFps() {
        return mPlayer != null ? (((IjkMediaPlayer) mPlayer).getVideoOutputFramesPerSecond()) : 0;
    }

    /**
     * Stops and releases the player and always sends a stopPlay success report, even when no
     * player existed. An IllegalStateException from reset or stop is logged so that release still
     * runs. The state becomes DISPOSED only when a player was released, so a second call leaves it
     * at STOPPING.
     */
    public void dispose() {
        long start = System.currentTimeMillis();
        mState = PLAYER_STATE.STOPPING;
        if (mPlayer != null) {
            try {
                Log.i(TAG, "---=== Dispose bjy media player");
                mPlayer.reset();
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Dispose bjy media player state exception:" + e.getMessage());
                e.printStackTrace();
            }

            mPlayer.release();
            // With the player null, the guarded getters and controls become inert and surface
            // callbacks skip binding.
            mPlayer = null;
            mState = PLAYER_STATE.DISPOSED;
        }
        JsonObject report_params = new JsonObject();
        ReportManager.getInstance().reportRetrofit("sdkAction", "stopPlay", start, 1, start, start, "", 200, report_params, 2);
    }
}
