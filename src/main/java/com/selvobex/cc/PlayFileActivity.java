/*
 * Plays a downloaded video file from external storage in a landscape screen with DWIjkMediaPlayer,
 * under an overlay of controls for play, seek, volume, speed and screen lock. onCreate builds the
 * views, a main-thread Handler and the player, and it derives the file path from the video id.
 * When the SurfaceView's surface is created, the player gets the surface and the path and prepares
 * asynchronously. onPrepared then starts a one-second scheduled task that posts messages to the
 * Handler, which refreshes the time label and the progress bar. Touch gestures, seek bars and
 * buttons share the player and the isPrepared and isDisplay flags, and controls hide 5 seconds
 * after the last interaction through one shared Runnable. onPause records the position and whether
 * playback was running, and the next onPrepared uses them to resume.
 */
package com.selvobex.cc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.selvobex.application.Application;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MediaUtil;
import com.selvobex.utils.ParamsUtil;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.VerticalSeekBar;

import java.io.File;
import java.util.Calendar;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放手机本地已下载视频的Activity
 */
public class PlayFileActivity extends Activity implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnErrorListener, SurfaceHolder.Callback, SensorEventListener, IMediaPlayer.OnCompletionListener,
        OnDreamWinErrorListener {

    /**
     * Full path built in initPlayInfo. It stays null when external storage isn't mounted, and
     * surfaceCreated hands that value to the player as is.
     */
    private String path; // 视频文件路径
    private SeekBar skbProgress; // 进度条SeekBar控件
    private WindowManager wm; // 窗口管理器
    private RelativeLayout rlCCMedia; // CCVideoView的RelativeLayout控件
    private TextView tNowTime; // 当前播放时长
    private TextView tvTotleTime; // 视频总时长
    private TextView tvSpeed; // 倍速播放按钮
    private Calendar mCalendar; // 日历控件
    private LinearLayout LinearTop; // 顶部Layout
    private LinearLayout LinearVolume; // 音量控制Layout
    private LinearLayout LinearBottom; // 底部Layout
    public ImageView ivRight2; // 右上Image
    public ImageView ivRight1; // 右上Image
    private VerticalSeekBar volumeSeekBar; // 音量控制SeekBar控件
    public ImageView ivBack; // 返回键
    public TextView tvTitle; // 视频标题
    ImageView lockView; // 锁定屏幕

    private String[] definitionArray; // 清晰度选择列表

    private Application applic;

    /**
     * Set true only in onPrepared and cleared in initPlayInfo and surfaceDestroyed. The timer
     * tasks, the touch listener, the key handler and onPause all check it.
     */
    private boolean isPrepared = false; // 判断视频文件是否准备好，只有准备好才能进行播放

    /**
     * Index into screenSizeArray; 1 selects "100%", so setSurfaceViewLayout takes its percentage
     * branch.
     */
    private int currentScreenSizeFlag = 1; // 屏幕尺寸标记
    private int defaultDefinition = DWMediaPlayer.NORMAL_DEFINITION; // 默认进入清晰度
    private int currentDefinitionIndex = 0;// 当前清晰度
    private final String[] screenSizeArray = new String[] { "满屏", "100%", "75%", "50%" }; // 屏幕尺寸

    /**
     * Index into speedArray that PopAdapter paints orange; the speed list's item click updates it.
     */
    private int currentSpeedIndex = 1;// 当前播放速率
    private final String[] speedArray = new String[] { "0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0" }; // 视频播放速率

    /**
     * Written only in onPause and read in onPrepared, which resumes and seeks only when it is
     * true, so the first preparation waits for the play button.
     */
    private boolean isPlaying = false; // 判断是否播放

    /**
     * Changed only by setCCLayoutVisibility; gestures read it to decide whether a tap shows or
     * hides the controls.
     */
    private boolean isDisplay = false; // 判断播放控制、字幕面板是否显示

    private String videoId, ccId, ccKey; // 视频id、用户id、密钥

    private int maxVolume, currentVolume; // 最大音量、当前音量

    private AudioManager audioManager; // 声音控制

    private ProgressBar progressWaiting; // 视频缓冲进度条

    public DWIjkMediaPlayer player; // CC视频Player

    private boolean networkConnected = true; // 判断是否联网(true：是，false：否)

    /**
     * Keeps its default false in this class, so onCompletion takes its else branch.
     */
    private boolean isLocalPlay; // 判断是否为本地播放(true:是，false：否)

    private PopupWindow speedPopup; // 速率选择PopupWindow
    private GestureDetector detector; // 手势检测器

    private SurfaceView surfaceView; // 视频显示SurfaceView

    ImageView ivPlay; // 播放按钮

    private Handler playerHandler; // 播放器视图Handler

    private SurfaceHolder surfaceHolder; // surface holder

    private TimerTask timerTask; // 计时器，定时发送播放信息

    /**
     * Single-thread scheduler; its tasks run off the UI thread, which is why they only post
     * messages to playerHandler and leave views alone.
     */
    private ScheduledExecutorService timer = Executors.newScheduledThreadPool(1); // 定时任务器

    /**
     * Kept so initTimerTask can cancel the previous schedule; TimerTask.cancel only affects
     * java.util.Timer, so for this executor the future is what stops repeated runs.
     */
    private ScheduledFuture<?> timerFuture; // 当前定时任务

    /**
     * One shared instance, so removeCallbacks can cancel a pending hide before a new 5-second hide
     * is posted.
     */
    private Runnable hidePlayRunnable = new Runnable() { // 设置隐藏播放控制视图任务

        @Override
        public void run() {
            setCCLayoutVisibility(View.GONE, false);
        }
    };

    /**
     * Position in ms saved by onPause; onPrepared seeks to it and resets it to 0.
     */
    private long seekPosition = 0; // 播放进度跳转点

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Target position in ms, carried from onProgressChanged to onStopTrackingTouch, so the
        // player seeks once on release instead of on every move.
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            if (networkConnected || isLocalPlay) {
                player.seekTo(progress);
                // Restarts the 5-second hide that onStartTrackingTouch cancelled.
                playerHandler.postDelayed(hidePlayRunnable, 5000);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress1, boolean fromUser) {
            if (networkConnected || isLocalPlay) {
                // This also fires for the Handler's programmatic setProgress, which is harmless
                // because seeking only happens on release. Example: max 1000, bar 250, duration
                // 120000 ms gives 250 * 120000 / 1000 = 30000 ms.
                progress = (int) (progress1 * player.getDuration() / seekBar.getMax());
            }
        }
    };

    /**
     * Last position read by the progress Handler.
     */
    private long currentPlayPosition;

    /**
     * Shared by the play, speed, back and lock views.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any click restarts the 5-second hide countdown.
            resetHideDelayed();

            switch (v.getId()) {
                case R.id.iv_play:
                    changePlayStatus();
                    break;
                case R.id.tv_speed_play:
                    // speedPopup is created only in onPrepared, so before preparation the speed
                    // button does nothing.
                    if (speedPopup == null) {
                        break;
                    }
                    // These sizes are valid because initSpeedPlayMenu measured the content view;
                    // unmeasured, they would be 0.
                    int height = speedPopup.getContentView().getMeasuredHeight();
                    int width = speedPopup.getContentView().getMeasuredWidth();
                    // The x offset centers the popup over the button: a 100px button and 60px
                    // popup give 20. The negative y offset lifts the popup from below the anchor
                    // to above the bottom bar.
                    speedPopup.showAsDropDown(v, (v.getWidth() - width) / 2, -height - LinearBottom.getHeight());
                    speedPopup.setFocusable(true);
                    speedPopup.setOutsideTouchable(true);
                    speedPopup.update();

                    break;
                case R.id.backPlayList:
                    PlayFileActivity.this.finish();
                    break;
                case R.id.iv_lock:
                    // Locking hides every control through setCCLayoutVisibility and then shows the
                    // lock icon again so it can be tapped. Before the duration is known,
                    // setCCLayoutVisibility returns early, and only the selected state and toast
                    // change.
                    if (lockView.isSelected()) {
                        lockView.setSelected(false);
                        setCCLayoutVisibility(View.VISIBLE, true);
                        toastInfo("已解开屏幕");
                    } else {
                        lockView.setSelected(true);
                        setCCLayoutVisibility(View.GONE, true);
                        lockView.setVisibility(View.VISIBLE);
                        toastInfo("已锁定屏幕");
                    }
                    break;
            }
        }
    };

    /**
     * Epoch time in whole seconds of the last rotation request, used to throttle rotation in
     * onSensorChanged.
     */
    private long lastTimeStamp = 0;

    /**
     * Surface callbacks registered in initPlayView arrive only after the window is attached, so
     * the player built in initPlayInfo exists by the time surfaceCreated runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applic = (Application) getApplication();
        applic.getDRMServer().reset();
        // videoId names the downloaded file that initPlayInfo looks up.
        videoId = getIntent().getStringExtra("ssVideoId");
        ccId = getIntent().getStringExtra("ccId");
        ccKey = getIntent().getStringExtra("ccKey");
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        detector = new GestureDetector(PlayFileActivity.this, new MyGesture());
        initPlayView();
        initPlayHander();
        initPlayInfo();

    }

    @Override
    public void onPlayError(final HuodeException arg0) {

        // Posts to the UI thread so the Toast is shown from the main thread, whichever thread the
        // player reports on.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), arg0.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 开启计时器
     */
    private void startPlayerTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {

                // Ticks arriving before preparation just return; message 0 makes the Handler
                // update the views on the main thread.
                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        // First run immediately, then every 1000 ms; the returned future isn't stored here.
        timer.scheduleAtFixedRate(timerTask, 0, 1000, TimeUnit.MILLISECONDS);

    }

    /**
     * 初始化页面
     */
    private void initPlayView() {

        setContentView(R.layout.a_ccplay_file);
        rlCCMedia = (RelativeLayout) findViewById(R.id.rl_ccmedia);
        // Always returns true, so the layout consumes every touch. Before preparation gestures are
        // ignored; afterwards each touch restarts the hide countdown and feeds the
        // GestureDetector.
        rlCCMedia.setOnTouchListener(new View.OnTouchListener() { // 触屏事件监听器

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (isPrepared) {
                    resetHideDelayed();
                    if (detector.onTouchEvent(event))
                        return true;
                } else {
                    return true;
                }
                return true;
            }
        });
        rlCCMedia.setClickable(true);
        rlCCMedia.setLongClickable(true);
        rlCCMedia.setFocusable(true);
        surfaceView = (SurfaceView) findViewById(R.id.playerSurfaceView);
        progressWaiting = (ProgressBar) findViewById(R.id.bufferProgressBar);
        ivBack = (ImageView) findViewById(R.id.backPlayList);
        tvTitle = (TextView) findViewById(R.id.videoIdText);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tNowTime = (TextView) findViewById(R.id.playDuration);
        tvTotleTime = (TextView) findViewById(R.id.videoDuration);
        // Both labels start at a formatted zero until onPrepared and the Handler fill them.
        tNowTime.setText(ParamsUtil.millsecondsToStr(0));
        tvTotleTime.setText(ParamsUtil.millsecondsToStr(0));
        tvSpeed = (TextView) findViewById(R.id.tv_speed_play);
        tvSpeed.setVisibility(View.VISIBLE);
        tvSpeed.setOnClickListener(onClickListener);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(onClickListener);
        ivRight2 = (ImageView) findViewById(R.id.iv_top_right2);
        ivRight1 = (ImageView) findViewById(R.id.iv_top_right1);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); // 获取声音系统服务对象
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获得最大音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 解得当前音量
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volumeSeekBar); // 获取拖动控件
        volumeSeekBar.setThumbOffset(2);
        // The volume bar maps 1:1 onto the STREAM_MUSIC index range 0..maxVolume.
        volumeSeekBar.setMax(maxVolume); // 设置最大音量
        volumeSeekBar.setProgress(currentVolume); // 设置默认音量
        // The listener is attached after the initial setProgress, so that call doesn't write the
        // volume back to AudioManager.
        volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener); // 设置监听事件
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        LinearTop = (LinearLayout) findViewById(R.id.playerTopLayout);
        LinearVolume = (LinearLayout) findViewById(R.id.volumeLayout);
        LinearBottom = (LinearLayout) findViewById(R.id.playerBottomLayout);
        ivBack.setOnClickListener(onClickListener);
        // surface holder初始化、设置Type、监听
        surfaceHolder = surfaceView.getHolder();
        // Needed on old Android versions; setType is ignored since API 11.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The activity's surface callbacks drive player setup and teardown.
        surfaceHolder.addCallback(this);

        lockView = (ImageView) findViewById(R.id.iv_lock);
        lockView.setSelected(false);
        lockView.setOnClickListener(onClickListener);

    }

    /**
     * 初始化视频播放Handler
     */
    private void initPlayHander() {
        // Created on the UI thread in onCreate, so it runs on the main looper; handleMessage
        // ignores msg.what.
        playerHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // playerHandler and player are nulled in onDestroy; this guards late messages.
                if (player == null) {
                    return;
                }
                currentPlayPosition = player.getCurrentPosition(); // 获得当前播放位置
                int duration = (int) player.getDuration(); // 获得视频长度
                // Skipping a zero duration avoids dividing by zero before the length is known.
                if (duration > 0) {
                    // Computed in long because currentPlayPosition is long. Example: max 1000,
                    // position 30000, duration 120000 gives 250.
                    long progressValue = skbProgress.getMax() * currentPlayPosition / duration;
                    tNowTime.setText(ParamsUtil.millsecondsToStr(player.getCurrentPosition()));
                    skbProgress.setProgress((int) progressValue);
                }

            }
        };
    }

    /**
     * 加载播放配置、初始化播放器
     */
    private void initPlayInfo() {
        // 初始化播放相关信息
        isPrepared = false;

        // 创建一个播放器
        player = new DWIjkMediaPlayer();

        // 播放状态初始化
        player.reset();

        // 设置回调
        player.setOnDreamWinErrorListener(this);
        // 设置播放错误
        player.setOnErrorListener(this);

        // 视频播放完毕
        player.setOnCompletionListener(this);
        // 视频尺寸变化监听器
        player.setOnVideoSizeChangedListener(this);
        // 设置播放信息监听器
        player.setOnInfoListener(this);

        // Points the player at the application's DRM server port before any file is set.
        player.setDRMServerPort(applic.getDrmServerPort());

        // 设置播放配置信息
        try {

            // Forces landscape following the sensor; onSensorChanged may later switch to full
            // sensor rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The concat chain runs first and is then appended to the storage root. For
                // videoId "abc", this gives <root>/CCDownload/abc followed by
                // MediaUtil.PCM_FILE_SUFFIX.
                path = Environment.getExternalStorageDirectory()
                        + "/".concat("CCDownload").concat("/").concat(videoId)
                                .concat(MediaUtil.PCM_FILE_SUFFIX);
                // A missing file only shows a toast; preparation is still attempted in
                // surfaceCreated.
                if (!(new File(path)).exists()) {
                    ToastUtil.show(PlayFileActivity.this, "未找到视频", 2);
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Runs on the first show and again on each return from the background, because
     * surfaceDestroyed resets the player. Each time the player is reconfigured and prepared, which
     * triggers onPrepared and its resume logic.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {

        try {

            surfaceHolder = surfaceholder;
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);

            player.setDisplay(surfaceHolder);
            player.setScreenOnWhilePlaying(true);

            // The path is given with this activity as context before prepareAsync; setup failures
            // are only logged.
            player.setOfflineVideoPath(path, this);
            applic.getDRMServer().reset();

            player.prepareAsync();
        } catch (Exception e) {
            ILog.d("videoPlayererror" + e);
        }

        ILog.d("videoPlayersurface created");

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Fixes the surface buffer to the size reported for the view.
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {

        if (player == null) {
            return;
        }
        boolean wasPlaying = isPrepared;
        // Cleared before stopping, so timer ticks and touches stop acting on a player being torn
        // down.
        isPrepared = false;

        player.stop();
        // stop plus reset returns the player to its idle state, so the next surfaceCreated can set
        // the path and prepare again.
        player.reset();

    }

    /**
     * onPrepared runs after every surface recreation, so the previous schedule is cancelled first
     * to keep a single ticking task; cancel(false) lets a running tick finish.
     */
    private void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timerFuture != null) {
            timerFuture.cancel(false);
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {

                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        timerFuture = timer.scheduleAtFixedRate(timerTask, 0, 1000, TimeUnit.MILLISECONDS);

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        // Keeps the screen on while this window shows the video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The task checks isPrepared itself, so a tick that runs before the next line just
        // returns.
        initTimerTask();
        ILog.d("onPrepared");
        isPrepared = true;
        // 暂停前正在播放时，恢复播放并跳转到暂停时的位置
        if (isPlaying) {
            // Start, then seek to the position saved in onPause, then clear it so a later
            // preparation doesn't seek again.
            toastInfo(seekPosition + "--------seek");
            player.start();
            if (seekPosition != 0) {
                player.seekTo(seekPosition);
                seekPosition = 0;
            }
            ivPlay.setImageResource(R.drawable.smallstop_ic);
        }
        // The speed menu is rebuilt on each preparation and reads currentSpeedIndex for its
        // highlight.
        initSpeedPlayMenu();
        progressWaiting.setVisibility(View.GONE);
        // 设置视频尺寸
        setSurfaceViewLayout();
        tvTotleTime.setText(ParamsUtil.millsecondsToStr((int) player.getDuration()));

    }

    /**
     * 获取动态视频尺寸
     */
    private void setSurfaceViewLayout() {
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        String screenSizeText = screenSizeArray[currentScreenSizeFlag];
        int width = screenWidth; // 默认设置宽度为屏幕宽度
        int height = screenHeight; // 默认设置高度为屏幕高度

        // Only the percentage entries scale the video; "满屏" keeps the full screen width and
        // height.
        if (screenSizeText.indexOf("%") > 0) {
            int mWidth = player.getVideoWidth();
            // 600x400 stands in when the player reports no size yet.
            if (mWidth == 0)
                mWidth = 600;
            int mHeight = player.getVideoHeight();
            if (mHeight == 0)
                mHeight = 400;

            // A video larger than the screen on either side shrinks by the larger ratio to fit.
            // Example: 1920x1080 on 1280x720 gives ratio 1.5 and 1280x720.
            if ((mWidth > screenWidth) || mHeight > screenHeight) {
                float ratioWidth = (float) mWidth / (float) screenWidth;
                float ratioHeight = (float) mHeight / (float) screenHeight;
                float ratio = Math.max(ratioWidth, ratioHeight);
                width = (int) Math.ceil((float) mWidth / ratio);
                height = (int) Math.ceil((float) mHeight / ratio);
            } else {
                // Otherwise it grows by the smaller ratio. Example: 640x360 on 1280x800 gives
                // ratios 2 and 2.22, min 2, so 1280x720.
                float ratioWidth = (float) screenWidth / (float) mWidth;
                float ratioHeight = (float) screenHeight / (float) mHeight;
                float ratio = Math.min(ratioWidth, ratioHeight);
                width = (int) Math.ceil((float) mWidth * ratio);
                height = (int) Math.ceil((float) mHeight * ratio);
            }

            // The number before "%" scales the fitted size: "75%" turns 1280x720 into 960x540.
            int index = screenSizeText.indexOf("%");
            String percent = screenSizeText.substring(0, index);
            int value = ParamsUtil.getInt(percent);

            width = width * value / 100;
            height = height * value / 100;
        }

        // 设置surface的宽高
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The surface is centered in the media layout whatever its size.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化速率选择菜单
     */
    private void initSpeedPlayMenu() {
        View view = View.inflate(this, R.layout.pop_media_list, null);
        speedPopup = new PopupWindow(this);
        speedPopup.setContentView(view);
        speedPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        speedPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        speedPopup.setBackgroundDrawable(new BitmapDrawable());

        NoScrollListView listview = (NoScrollListView) view.findViewById(R.id.nolist_mediacc);
        // Type 1 makes PopAdapter highlight currentSpeedIndex.
        listview.setAdapter(new PopAdapter(this, speedArray, 1));
        // Measuring now lets the click listener read the popup size before its first show.
        speedPopup.getContentView().measure(0, 0);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Stored so the adapter highlights the chosen speed when the list is next drawn;
                // "1.25" parses to 1.25f for setSpeed.
                currentSpeedIndex = arg2;
                Toast.makeText(getApplicationContext(), speedArray[arg2] + "倍速播放", Toast.LENGTH_SHORT).show();
                player.setSpeed(Float.parseFloat(speedArray[arg2]));
                speedPopup.dismiss();
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer arg0, int bufferingProgress) {
        // Shows the player's buffering value as the bar's secondary progress.
        skbProgress.setSecondaryProgress(bufferingProgress);
    }

    private void toastInfo(String info) {
        // Must run on the UI thread; callers from player callbacks wrap it in runOnUiThread.
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For either volume key, this re-reads the system volume and syncs the bar; the event
        // still goes to super so the system changes the volume. setProgress fires
        // seekBarChangeListener, which writes the same value back to the stream.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 解得当前音量
            if (currentVolume != value) {
                currentVolume = value;
                volumeSeekBar.setProgress(currentVolume);
            }

            if (isPrepared)
                setCCLayoutVisibility(View.VISIBLE, true);

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds popup rows from strs; type 0 highlights currentDefinitionIndex and type 1 highlights
     * currentSpeedIndex in orange, others in white.
     */
    private final class PopAdapter extends BaseAdapter {
        private Context context;
        private String[] strs;
        private int type;

        public PopAdapter(Context context, String[] strs, int type) {
            this.context = context;
            this.strs = strs;
            this.type = type;
        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public Object getItem(int position) {
            return definitionArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            v = View.inflate(context, R.layout.item_pop_mediacc, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_item_media);
            tv.setText(strs[position].trim());
            // The row keeps its position as a tag.
            tv.setTag(position);
            if (type == 0) {
                // A list with a single definition always shows that entry as current.
                if ((currentDefinitionIndex == position) || (strs.length == 1)) {
                    tv.setTextColor(0xFFFF5400); // 当前清晰度，橘黄色
                } else {
                    tv.setTextColor(0xFFFFFFFF); // 其他、白色
                }
            } else if (type == 1) {

                if (currentSpeedIndex == position) {
                    tv.setTextColor(0xFFFF5400); // 当前速率，橘黄色
                } else {
                    tv.setTextColor(0xFFFFFFFF); // 其他、白色
                }
            }

            return v;
        }
    }

    // 隐藏播控
    private void setCCLayoutVisibility(int visible, boolean isDisplay) {
        // No-op until the player reports a duration, so controls can't toggle before preparation.
        if (player == null || (player.getDuration() <= 0)) {
            return;
        }
        // Cancels any pending hide first, so at most one hide is queued.
        playerHandler.removeCallbacks(hidePlayRunnable);
        this.isDisplay = isDisplay;
        // Hiding the controls also closes an open speed popup.
        if ((speedPopup != null) && (visible == View.GONE)) {
            speedPopup.dismiss();
        }
        if (isDisplay) { // 设置新的5秒后隐藏播控
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
        // The lock icon follows the requested visibility, but while locked the other bars stay
        // hidden, so a tap on a locked screen reveals only the lock icon.
        lockView.setVisibility(visible);
        if (lockView.isSelected()) {
            visible = View.GONE;
        }
        LinearVolume.setVisibility(visible);
        LinearTop.setVisibility(visible);
        LinearBottom.setVisibility(visible);

    }

    @Override
    public boolean onError(IMediaPlayer mp, int arg1, int arg2) {
        // Only error code -15 shows a message; returning false reports the error as unhandled.
        if (-15 == arg1) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    toastInfo("视频异常，无法播放");
                }
            });

        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer arg0, int arg1, int arg2, int arg3, int arg4) {
        // Re-fits the surface whenever the video dimensions change.
        setSurfaceViewLayout();

    }

    /**
     * Pixels scrolled since the last onDown, summed along whichever axis the gesture chose.
     */
    private float scrollTotalDistance;

    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        /**
         * null until the first scroll of a gesture decides the axis: horizontal seeks, vertical
         * changes volume. It stays fixed until the next onDown.
         */
        private Boolean isVideo;
        /**
         * Playback position in ms and volume captured at touch down, the bases for scroll offsets.
         */
        private float currentScrollPosition;
        private float currentScrollVolume;

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return super.onSingleTapUp(event);
        }

        @Override
        public void onLongPress(MotionEvent e) {

            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // A locked screen ignores scrolls.
            if (lockView.isSelected()) {
                return true;
            }
            if (isVideo == null) {
                // Example: distanceX -8 and distanceY 3 pick horizontal seeking for the rest of
                // the gesture.
                isVideo = Math.abs(distanceX) > Math.abs(distanceY);
            }

            if (isVideo) {
                parseVideoScroll(distanceX);
            } else {
                parseAudioScroll(distanceY);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) { // 字幕、播控没有显示时
                setCCLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            float screenWidth = wm.getDefaultDisplay().getWidth() * 0.75f;
            // distanceX is the old x minus the new x, so dragging right makes the sum negative and
            // the position grows; 75% of the screen width spans the whole duration. Example: width
            // 1280 gives 960, duration 600000 ms, drag right 96px, so start + 60000 ms.
            float progress = currentScrollPosition - scrollTotalDistance * duration / screenWidth;
            if (progress < 0) {
                progress = 0;
            } else if (progress > duration) {
                progress = duration;
            }
            // Seeks on every scroll event, clamped to 0..duration.
            player.seekTo((int) progress);
            tNowTime.setText(ParamsUtil.millsecondsToStr((int) progress));
            int position = (int) (skbProgress.getMax() * progress / duration);
            skbProgress.setProgress(position);
        }

        private void parseAudioScroll(float distanceY) {
            if (!isDisplay) { // 字幕、播控没有显示时
                setCCLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceY;
            float screenHeight = wm.getDefaultDisplay().getHeight() * 0.75f;

            // Dragging up gives a positive distanceY and raises the volume. Example: height 720
            // gives 540, max 15, drag up 180px, so start + 5.
            currentVolume = (int) (currentScrollVolume + maxVolume * scrollTotalDistance / screenHeight);
            if (currentVolume < 0) {
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }

            // Only the bar is set here; its listener applies the value to AudioManager.
            volumeSeekBar.setProgress(currentVolume);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Resets the accumulated distance and axis and snapshots position and volume, so each
            // gesture is measured from where it began.
            scrollTotalDistance = 0;
            isVideo = null;
            currentScrollPosition = player.getCurrentPosition();
            currentScrollVolume = currentVolume;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Locked screens ignore double taps; otherwise a double tap shows the controls and
            // toggles play.
            if (lockView.isSelected()) {
                return true;
            }
            if (!isDisplay) { // 字幕、播控没有显示时
                setCCLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // Fires only after the double-tap timeout, so a double tap doesn't also toggle the
            // controls.
            if (isDisplay) { // 字幕、播控面板有显示，点击隐藏
                setCCLayoutVisibility(View.GONE, false);
            } else { // 字幕、播控面板没有显示，点击显示
                setCCLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);
        }

    }

    private void resetHideDelayed() {
        // playerHandler is nulled in onDestroy. The hide is rescheduled even if the controls are
        // already hidden, which just hides them again.
        if ((playerHandler != null) && (hidePlayRunnable != null)) {
            playerHandler.removeCallbacks(hidePlayRunnable);
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }

    }

    /**
     * 改变播放状态
     */
    private void changePlayStatus() {
        // The icon shows the action the next tap will take: begin while paused, stop while
        // playing.
        if (player.isPlaying()) {

            player.pause();
            ivPlay.setImageResource(R.drawable.smallbegin_ic);

        } else {
            player.start();
            ivPlay.setImageResource(R.drawable.smallstop_ic);
        }

    }

    @Override
    public boolean onInfo(IMediaPlayer arg0, int arg1, int arg2) {
        switch (arg1) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The spinner appears only if playback is running when buffering starts; buffering
                // end always hides it.
                if (player.isPlaying())
                    progressWaiting.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:

                progressWaiting.setVisibility(View.GONE);
                break;
        }

        return false;
    }

    /**
     * Previous accelerometer readings truncated to int, used to measure the change between events.
     */
    private int mX;
    private int mY;
    private int mZ;

    @Override
    public void onSensorChanged(SensorEvent event) {

        if(event.sensor==null){
            return;
        }
        
        if (lockView.isSelected()) {
            return;
        }
        // Only accelerometer events are handled; a locked screen never rotates.
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                int ValueX = (int) event.values[0];
                int ValueY = (int) event.values[1];
                int ValueZ = (int) event.values[2];

                mCalendar = Calendar.getInstance();
                // Whole seconds since the epoch.
                long millis = mCalendar.getTimeInMillis() / 1000;
                mCalendar.get(Calendar.SECOND);
                // Largest single-axis change, or 0 when the top change is tied.
                int change = getMaxValue(Math.abs(mX - ValueX), Math.abs(mY - ValueY), Math.abs(mZ - ValueZ));
                // 与上次的差值大于2且距上次旋转超过1秒时，按传感器方向旋转屏幕
                if (change > 2 && (millis - lastTimeStamp) > 1) {
                    lastTimeStamp = millis;
                    // Switches from the landscape-only setting to full sensor rotation.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                mX = ValueX;
                mY = ValueY;
                mZ = ValueZ;

                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {

        // Saves the position and whether it was playing, so onPrepared after the surface comes
        // back can resume and seek. The spinner is left visible meanwhile.
        if (isPrepared) {
            if (player.isPlaying()) {
                seekPosition = player.getCurrentPosition();
                progressWaiting.setVisibility(View.VISIBLE);
                isPlaying = true;

            } else {
                isPlaying = false;
            }
            player.pause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The scheduler stops first, then pending handler messages are cleared, so nothing touches
        // the player after it is released below.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer.shutdownNow();
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler = null;

        if (player != null) {
            // 请在Activity销毁时，释放播放器资源
            player.reset();
            player.release();
            player = null;
        }
        // Disconnects the DRM server's current stream after the player is gone.
        applic.getDRMServer().disconnectCurrentStream();

        super.onDestroy();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // With isLocalPlay false, only a prepared player shows the completion toast and resets the
        // icon to begin.
        if (isLocalPlay) {
            toastInfo("播放完成！");
            finish();
            ivPlay.setImageResource(R.drawable.smallbegin_ic);
        } else {
            if (isPrepared) {
                toastInfo("播放完成！");
                ivPlay.setImageResource(R.drawable.smallbegin_ic);
            }
        }
    }

    /**
     * Returns the strictly largest value, or 0 when the highest is shared. Example: 3, 3, 1 gives
     * 0, so no rotation.
     */
    private int getMaxValue(int valuex, int valuey, int valuez) {
        if (valuex > valuey && valuex > valuez)
            return valuex;

        if (valuey > valuex && valuey > valuez)
            return valuey;

        if (valuez > valuex && valuez > valuey)
            return valuez;

        return 0;

    }

    /**
     * Volume bar listener: any progress change, from the user or from setProgress, sets the
     * STREAM_MUSIC volume and currentVolume.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 设置当前音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            currentVolume = progress;
            volumeSeekBar.setProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging the volume bar pauses the auto-hide, and the hide restarts 5 seconds after
            // release.
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
    };
}
