// Stand-in for the live SDK's ijkplayer fork tv.danmaku.ijk.media.bjplayer.IjkMediaPlayer (native decoder): decodes nothing; it keeps its state and answers prepareAsync with onPrepared.
package tv.danmaku.ijk.media.bjplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.gson.JsonArray;

/**
 * In this stub nothing is opened, decoded or played, unlike ijkplayer, whose native player does
 * all three and reports on them. Here prepareAsync posts onPrepared to the main looper whatever
 * the data source, even none. seekTo stores the position and posts onSeekComplete, and the
 * position never advances while playing. getDuration, the video size and the cache and rate
 * readings give 0, and setOption and the display calls are ignored. The completion, error, info,
 * buffering and video-size listeners are dropped, so they never fire, and release drops callbacks
 * still posted.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int IJK_LOG_SILENT = 8;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean playing;
    private long position;
    private float speed = 1f;
    private OnPreparedListener preparedListener;
    private OnSeekCompleteListener seekCompleteListener;

    public IjkMediaPlayer(Context context) {
    }

    /** No DNS service here: the url stays as it is (an empty answer). */
    public String setHttpDNS(JsonArray dnsList, int timeout, String url, String queryIpUrl, String publicIp) {
        return "";
    }

    public void setReportURL(String reportUrl, int type, int interval, String appId, String roomId,
                             String userId, String userNumber, String extra) {
    }

    public void setMaxBufferTime(int msec) {
    }

    public int isVideoQueueEmpty() {
        return 1;
    }

    public int isAudioQueueEmpty() {
        return 1;
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        this.dataSource = uri.toString();
    }

    @Override
    public void prepareAsync() {
        main.post(() -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void reset() {
        playing = false;
        position = 0;
        dataSource = null;
    }

    @Override
    public void release() {
        reset();
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        main.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getBitRate() {
        return 0;
    }

    public float getDropFrameRate() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }
}
