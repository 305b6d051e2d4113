/*
 * Builds an on-screen video controller as a RelativeLayout that inflates its own layout and passes
 * user actions to a MediaPlayerControl supplied through setMediaPlayer. One Handler runs all timed
 * work: auto-hide after 3 s, a progress refresh aligned to whole seconds, debounced seeks while
 * dragging, polling until playback starts so the loading view can be dropped, and a repeating
 * volume-icon refresh. The host calls setMediaPlayer first, then lifecycle hooks such as onStart,
 * onCompletion, onChangeVideo and setDisplayMode as playback and ads change. setPlayMode
 * rearranges buttons and panel margins for the full, mini, on-demand and full-only layouts. The
 * definition, speed and volume panels pop up over the bar, and hide() closes all of them.
 */
package com.selvobex.sssdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.cc.android.sdk.impl.TransCodingInformation;
import cn.cc.android.sdk.util.Logger;

import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VideoControlView extends RelativeLayout {
    private Context mContext;
    private ImageView mPauseButton;
    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime;
    /**
     * Starts true, so the first show() skips its reveal block until a hide() or onError() has
     * cleared it.
     */
    private boolean mShowing =true;
    private boolean mDragging = false;
    /**
     * Milliseconds before FADE_OUT hides the controller; each interaction re-posts it, which
     * restarts the countdown.
     */
    private static final int DEFAULT_TIME_OUT = 3000;
    /**
     * Used as a show() timeout while the seek bar is dragged, so the controls do not fade
     * mid-drag.
     */
    private static final int TIME_ONE_HOUR = 60 * 60 * 1000;
    /**
     * Resolution of the seek bar; progress is stored in thousandths of the duration, and
     * setProgress and handleDragEvent convert with this same value.
     */
    private static final int MAX_PROGRESS = 1000;
    private View mProgressLayout;
    private View mLoadingLayout;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Handler message codes. Removing a code before posting it keeps at most one pending copy, so
     * timers restart instead of stacking.
     */
    private static final int SHOW_PROGRESS = 1;
    private static final int FADE_OUT = 0;
    private static final int UPDATE_ROTATE_STATUS = 2;
    private static final int UPDATE_LOADING_STATUS = 3;
    private static final int UPDATE_VOLUME_BUTTON_BG = 4;
    private static final int HANDLE_DRAG_EVENT = 5;
    private static final int SHOW_LOADING_VIEW = 6;
    // 播放模式 0:全屏  1:小屏  2:点播  3:仅全屏
    private int mPlayMode = 0;//全屏模式
    /**
     * Applied to the seek bar by setProgressLayout each time video mode is entered.
     */
    private boolean isShowProgressbar = true;

    private ImageView mPlayMiniBtn;
    private ImageView mVolumeBtn;
    private View mVolumeLayout;
    private VerticalSeekBar mVolumeSeekBar;
    /**
     * Label of the current speed as shown on the speed button; changeSpeed parses the number out
     * of it.
     */
    private String mSpeed;
    //屏幕类型 0:视频播放  1:暂停广告  2:播放广告
    private int mDisplayMode;

    private AudioManager mAudioManager;
    /**
     * mVolumeLow and mVolumeMiddle are one third and two thirds of the stream maximum and split
     * the icon into four levels.
     */
    private int mCurrentVolume, mVolumeLow, mVolumeMiddle;
    private TextView mPlayLevelBtn;
    private View mDefinitionsLayout;
    private TextView mSmoothTextView;
    /**
     * Original text colors saved at init so showDefinitionsView can restore an option after
     * greying it out.
     */
    private ColorStateList mSmoothTextColors;
    private ColorStateList mStandardTextColors;
    private ColorStateList mHDTextColors;
    private TextView mStandardTextView;
    private TextView mHDTextView;
    /**
     * Obtained in setDefinition(); changeDefinition compares against its current definition, so
     * onStart must have run before a definition option is clicked.
     */
    private TransCodingInformation mInformation;

    private TextView mPlaySpeedBtn;
    private View mSpeedLayout;
    private TextView mX10TextView;
    private TextView mX15TextView;
    private TextView mX20TextView;
    private MediaPlayerControl mPlayer;

    public static final int DISPLAY_MODE_VIDEO = 0;//有视频流
    public static final int DISPLAY_MODE_AD_VIDEO = 1;//暂停广告
    public static final int DISPLAY_MODE_AD_PICTURE = 2;//播放暂停广告



    /**
     * Speed labels filled in the constructor; only checked for emptiness before the speed panel
     * opens.
     */
    private ArrayList<String> mVideoSpeedList;
    /**
     * Labels of the definitions the player reports, matched against the localized names from
     * getDefinition.
     */
    private ArrayList<String> mVideoDefinitionList;
    private final String LOG_TAG = getClass().getSimpleName();
    /**
     * Player operations the controller calls. Most calls dereference the player without a null
     * check, so it must be set before the controls are used.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        /**
         * setProgress multiplies this by 10 to fit the 0 to MAX_PROGRESS bar, so it is read as a 0
         * to 100 percentage.
         */
        int getBufferPercentage();

        void toFullScreen();

        void toMiniScreen();

        void changeSpeed(float speed);
        void changeSpeedListener(float speed);


        TransCodingInformation getDefinitionInfo();
        void changeDefinition(String definition);


        void setRotateStatus(boolean isRotate);

        void onProgressChanged();

        boolean isShowingPauseAD();

        int getCurrentStatus();


    }

    /**
     * Seek bar listener: while the user drags, periodic progress updates stop and seeks go through
     * the debounced HANDLE_DRAG_EVENT message.
     */
    private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // Keeps the controller up for an hour so it does not fade while the finger is still on
            // the bar.
            show(TIME_ONE_HOUR);
            mDragging = true;
            // Stops the periodic refresh so playback does not move the thumb under the user's
            // finger.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Ignores programmatic setProgress calls from setProgress and resetPlayProgress, so
            // only real drags seek.
            if (!fromuser) {
                return;
            }
            // Debounce: each move cancels the pending seek and posts a new one 150 ms later, so a
            // fast drag produces a single seek to where the thumb rests.
            mHandler.removeMessages(HANDLE_DRAG_EVENT);
            Message msg = mHandler.obtainMessage(HANDLE_DRAG_EVENT, progress);
            mHandler.sendMessageDelayed(msg, 150);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            updatePausePlay();
            show(DEFAULT_TIME_OUT);
            // Schedules the loading view 100 ms later; hideLoadingView cancels it if playback
            // resumes first.
            showLoadingView(100);
        }
    };

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view. Every timed action of the controller goes through it.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ROTATE_STATUS:
                    mPlayer.setRotateStatus((Boolean) msg.obj);
                    break;
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    updateProgress();
                    break;
                case HANDLE_DRAG_EVENT:
                    int pos = (Integer) msg.obj;
                    handleDragEvent(pos);
                    break;
                case SHOW_LOADING_VIEW:
                    showLoading();
                    break;
                case UPDATE_LOADING_STATUS:
                    // Polls every 300 ms until the player reports playing, then hides the loading
                    // view. onStart begins this loop.
                    if (mPlayer == null || !mPlayer.isPlaying()) {
                        mHandler.sendEmptyMessageDelayed(UPDATE_LOADING_STATUS, 300);
                    } else {
                        hideLoadingView();
                    }
                    break;
                case UPDATE_VOLUME_BUTTON_BG:
                    setVolumeBtnBg();
                    // Re-posts itself every 500 ms. Only hide() and the remove-all calls end the
                    // loop.
                    mHandler.sendEmptyMessageDelayed(UPDATE_VOLUME_BUTTON_BG, 500);
                    break;

            }
        }
    };

    /**
     * One click listener for all controls, dispatched by view id. Any exception, such as a click
     * before a player is set, is logged and dropped.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int id = view.getId();
                if (id == R.id.full_controller_play) {
                    doPauseResume();
                    mHandler.removeMessages(FADE_OUT);
                    // Restarts the auto-hide countdown after play/pause.
                    mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
                } else if (id == R.id.play_mini_screen) {
                    // The returned value is not used here.
                    is_currently_full_screen(mPlayMode);
                    // Mode 0 goes to mini screen and mode 1 goes to full screen. In modes 2 and 3
                    // this button does nothing further.
                    if (mPlayMode == 0) {//全屏
                        mPlayer.setRotateStatus(true);
                        mPlayer.toMiniScreen();
                    } else if (mPlayMode == 1) {//小屏
                        mPlayer.setRotateStatus(true);
                        mPlayer.toFullScreen();
                    }

                } else if (id == R.id.play_level) {
                    showDefinitionsView();
                } else if (id == R.id.full_definition_smooth_text) {
                    String definition = ((TextView) view).getText().toString();
                    // The key goes to the player and the clicked option's own text becomes the
                    // button label.
                    changeDefinition("ANDROID_SMOOTH", definition);
                } else if (id == R.id.full_definition_standard_text) {
                    String definition = ((TextView) view).getText().toString();
                    changeDefinition("ANDROID_STANDARD", definition);
                } else if (id == R.id.full_definition_hd_text) {
                    String definition = ((TextView) view).getText().toString();
                    changeDefinition("ANDROID_HD", definition);
                } else if (id == R.id.play_speed) {
                    showSpeedView();
                } else if (id == R.id.speed_1_0x_text) {
                    // Skips the player call when the chosen speed is already active. In both cases
                    // showSpeedView then closes the open panel, because it toggles.
                    if (!mSpeed.equals(getResources().getString(R.string.x1_0))) {
                        changeSpeed(getResources().getString(R.string.x1_0));
                    }
                    showSpeedView();
                } else if (id == R.id.speed_1_5x_text) {
                    if (!mSpeed.equals(getResources().getString(R.string.x1_5))) {
                        changeSpeed(getResources().getString(R.string.x1_5));
                    }
                    showSpeedView();
                } else if (id == R.id.speed_2_0x_text) {
                    if (!mSpeed.equals(getResources().getString(R.string.x2_0))) {
                        changeSpeed(getResources().getString(R.string.x2_0));
                    }
                    showSpeedView();
                } else if (id == R.id.full_volume_btn) {
                    // Toggles the volume panel; showVolumeView first syncs the slider to the
                    // current stream volume.
                    if (mVolumeLayout.isShown()) {
                        mVolumeLayout.setVisibility(View.INVISIBLE);
                    } else {
                        showVolumeView();
                    }
                }
            } catch (Exception e) {
                Logger.w(LOG_TAG, "on click exception: ", e);
            }
        }
    };

    /**
     * Volume slider listener: the fade timer pauses while the slider is touched and restarts on
     * release.
     */
    private VerticalSeekBar.OnSeekBarChangeListener mVolumeChangeListener = new VerticalSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(VerticalSeekBar seekBar) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar seekBar) {
            mHandler.removeMessages(FADE_OUT);
        }

        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the system volume. Programmatic setProgress from
            // showVolumeView or adjustStreamVolume just refreshes the icon.
            if (fromUser) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
            setVolumeBtnBg();
        }
    };

    /**
     * Returns 1 when the given mode is 0, otherwise 2 when the stored mPlayMode is 1, and 0 in all
     * other cases.
     */
    public int is_currently_full_screen(int playMode){
        if(playMode==0){
            return 1;
        }else if (mPlayMode==1){
            return 2;
        }else {
            return 0;
        }
    }


    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style to the three-argument constructor.
        this(context, attrs, -1);
    }

    public VideoControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // The speed list is filled before initView so that showSpeedView finds it non-empty.
        mVideoSpeedList = new ArrayList<>();
        mVideoSpeedList.add(getResources().getString(R.string.x1_0));
        mVideoSpeedList.add(getResources().getString(R.string.x1_5));
        mVideoSpeedList.add(getResources().getString(R.string.x2_0));
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the auto-hide countdown once the view is on screen, replacing any pending
        // FADE_OUT.
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
    }


    /**
     * Inflates the layout into this view, looks up every child, wires the listeners and sets the
     * initial state. If any child is missing, the exception is logged and the fields after that
     * point stay null.
     */
    private void initView() {
        try {
            LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflate.inflate(R.layout.full_screen_controller_view, this);

            mLoadingLayout=findViewById(R.id.loading_layout);
            mPauseButton=(ImageView)findViewById(R.id.full_controller_play);

            if (mPauseButton != null) {
                mPauseButton.requestFocus();
                // The pause button stays disabled until setEnabled(true) is called, and the seek
                // bar stays disabled until onStart, so no input reaches a player that is not
                // ready.
                mPauseButton.setEnabled(false);
                mPauseButton.setOnClickListener(mOnClickListener);
            }
            mProgress = (SeekBar) findViewById(R.id.playback_progress);
            if (mProgress != null) {
                mProgress.setOnSeekBarChangeListener(mProgressChangeListener);
                // Sets the bar range to 0 to 1000 thousandths of the duration.
                mProgress.setMax(MAX_PROGRESS);
                mProgress.setEnabled(false);
            }
            mProgressLayout=findViewById(R.id.play_progress_layout);
            mCurrentTime=(TextView) findViewById(R.id.current_time);
            mEndTime=(TextView) findViewById(R.id.end_time);

            mFormatBuilder = new StringBuilder();
            // The Formatter writes into mFormatBuilder, which stringForTime clears before each
            // use.
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

                mVolumeBtn=(ImageView)findViewById(R.id.full_volume_btn);
                mVolumeBtn.setVisibility(VISIBLE);
                mVolumeBtn.setOnClickListener(mOnClickListener);

                mVolumeLayout=findViewById(R.id.full_volume_layout);
                mVolumeSeekBar=(VerticalSeekBar)findViewById(R.id.full_volume_seekbar);
                mVolumeSeekBar.setOnSeekBarChangeListener(mVolumeChangeListener);
                // Makes the hardware volume keys of the host Activity adjust the music stream, the
                // same stream the slider controls.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                }
                mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                mVolumeSeekBar.setMax(maxVolume);
                // Example: a maximum of 15 gives a low limit of 5 and a middle limit of 10, so
                // volume 1 to 5 shows the low icon, 6 to 10 the middle icon and 11 to 15 the high
                // icon.
                mVolumeLow = maxVolume / 3;
                mVolumeMiddle = maxVolume * 2 / 3;
                setVolumeBtnBg();



                mPlayLevelBtn=(TextView)findViewById(R.id.play_level);
                // setDefinition() makes the definition button clickable once the player's
                // definitions are known.
                mPlayLevelBtn.setClickable(false);
                mPlayLevelBtn.setVisibility(VISIBLE);
                mPlayLevelBtn.setOnClickListener(mOnClickListener);

                mPlaySpeedBtn=(TextView)findViewById(R.id.play_speed);
                mPlaySpeedBtn.setClickable(false);
                mPlaySpeedBtn.setVisibility(VISIBLE);
                mPlaySpeedBtn.setOnClickListener(mOnClickListener);

                mPlayMiniBtn=(ImageView)findViewById(R.id.play_mini_screen);
                mPlayMiniBtn.setOnClickListener(mOnClickListener);

            mDefinitionsLayout=findViewById(R.id.full_definition_layout);
            mSmoothTextView=(TextView)findViewById(R.id.full_definition_smooth_text);
                mSmoothTextView.setOnClickListener(mOnClickListener);
                mSmoothTextColors = mSmoothTextView.getTextColors();
            mStandardTextView=(TextView)findViewById(R.id.full_definition_standard_text);
            mStandardTextView.setOnClickListener(mOnClickListener);
            mStandardTextColors = mStandardTextView.getTextColors();
            mHDTextView=(TextView)findViewById(R.id.full_definition_hd_text);
            mHDTextView.setOnClickListener(mOnClickListener);
            mHDTextColors = mHDTextView.getTextColors();

            mSpeedLayout=findViewById(R.id.full_speed_layout);
            mX10TextView=(TextView)findViewById(R.id.speed_1_0x_text);
            mX10TextView.setOnClickListener(mOnClickListener);
            mX15TextView=(TextView)findViewById(R.id.speed_1_5x_text);
            mX15TextView.setOnClickListener(mOnClickListener);
            mX20TextView=(TextView)findViewById(R.id.speed_2_0x_text);
            mX20TextView.setOnClickListener(mOnClickListener);


            // Shows the 1.0x label without calling the player, since no player exists yet.
            setSpeed(getResources().getString(R.string.x1_0));
        } catch (Exception e) {
            Logger.i(LOG_TAG, "ERROR:", e);
        }
    }



    /**
     * Applies a layout for the mode: 0 full screen, 1 mini, 2 on-demand, 3 full-only. Because
     * mPlayMode starts at 0, a first call with 0 returns early and initFullScreenView does not
     * run.
     */
    public void setPlayMode(int playMode) {
        if (mPlayMode == playMode) {
            return;
        }
        mPlayMode = playMode;

        if (mPlayMode == 0) {
            //全屏模式
            initFullScreenView();
        } else if (mPlayMode == 1) {
            //小屏模式
            initMiniScreenView();
        } else if (mPlayMode == 2) {
            //点播模式
            initOfflineScreenView();
        }else if (mPlayMode == 3) {
            //仅全屏模式
            initOnlyFullScreenView();
        }
    }

    /**
     * Must be called before the controls are used. It also refreshes the play/pause icon for the
     * new player.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Toggles playback. When pausing, the progress loop stops here; it restarts through
     * hideLoadingView or a SHOW_PROGRESS message.
     */
    protected void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mHandler.removeMessages(SHOW_PROGRESS);
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        if (mPlayer != null&&mPauseButton!=null) {
            // The icon is chosen from isPlaying 100 ms after the call, not immediately after start
            // or pause.
            postDelayed(new Runnable(){
                @Override
                public void run(){
                    if (mPlayer.isPlaying()) {
                        mPauseButton.setImageResource(R.drawable.player_full_pause_btn);
                    } else {
                        mPauseButton.setImageResource(R.drawable.player_full_play_btn);
                    }
                }
            },100);
        }else {
            return;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Turns a bar value into milliseconds and seeks. Example: duration 600000 and pos 500 give
     * 600000 * 500 / 1000 = 300000, shown as 05:00. pos 1000 equals the duration and is clamped to
     * duration - 1500. If the duration is under 1500 ms, the result is negative and no seek
     * happens.
     */
    private void handleDragEvent(long pos) {
        long duration = mPlayer.getDuration();
        long newposition = (duration * pos) / MAX_PROGRESS;
        if (newposition >= duration) {
            newposition = duration - 1500;
        }
        if (newposition < 0) {
            return;
        }
        mPlayer.seekTo(newposition);
        if (mCurrentTime != null) {
            mCurrentTime.setText(stringForTime((int) newposition));
        }
    }

    /**
     * 开始拖动Slider之后这个为true，直到拖动结束，结束会自动设置为false
     */
    public boolean isDragging() {
        return mDragging;
    }


    /**
     * Splits milliseconds into h:mm:ss or mm:ss. Example: 3725000 ms gives 3725 s, which is 1
     * hour, 2 minutes and 5 seconds, shown as 1:02:05. 65000 ms shows as 01:05. The shared builder
     * is cleared first so the result contains only this value.
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;


        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Copies the player position into the bar and time labels and returns the position in ms. It
     * returns 0 without touching anything while there is no player, a drag is in progress or the
     * loading view is shown.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging || mLoadingLayout.isShown()) {
            return 0;
        }
        // 获得当前的播放时间
        long position = mPlayer.getCurrentPosition();
        // 获得媒体文件的总时间
        long duration = mPlayer.getDuration();

        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = MAX_PROGRESS * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            // Buffer percent times 10 fits the 0 to 1000 range, so 45 percent becomes 450.
            mProgress.setSecondaryProgress(percent * 10);
        }

        // 当前时间不超过总时间
        if (position >= duration) {
            position = duration;
        }
        // A negative position returns 0 before the labels are written.
        if (position < 0) {
            return 0;
        }
        if (mEndTime != null) {
            mEndTime.setText(stringForTime(duration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(stringForTime(position));
        }
        return position;
    }

    /**
     * 显示一段时间[默认3秒]
     */
    public void show() {
        show(DEFAULT_TIME_OUT);
    }

    /**
     * 显示一段时间后消失
     */
    public void show(int timeout) {
        // The reveal work (refresh progress, focus, icon, visibility) runs only when hidden. The
        // pause icon and timer run on every call.
        if (!mShowing) {
            setProgress();
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            setVolumeBtnBg();
            setVisibility(VISIBLE);
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
            mShowing = true;
        }
        updatePausePlay();
        // A timeout of 0 leaves the controller up until hide() is called. Any other value replaces
        // the pending FADE_OUT.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            Message msg = mHandler.obtainMessage(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Cancels the pending fade even when it does not hide. The controller stays visible outside
     * video mode, while a pause ad shows, or while the loading view is up. This method requires a
     * player to be set.
     */
    public void hide() {
        mHandler.removeMessages(FADE_OUT);
        if(mDisplayMode == DISPLAY_MODE_VIDEO&&!mPlayer.isShowingPauseAD()){
            if (mShowing) {
                if(mLoadingLayout!=null&&mLoadingLayout.isShown()){
                    return;
                }
                if (mDefinitionsLayout.isShown()) {
                    mDefinitionsLayout.setVisibility(View.INVISIBLE);
                }
                if (mVolumeLayout.isShown()) {
                    mVolumeLayout.setVisibility(View.INVISIBLE);
                }
                if (mSpeedLayout.isShown()) {
                    mSpeedLayout.setVisibility(View.INVISIBLE);
                }
                // Stops the repeating volume-icon refresh while the controller is hidden.
                mHandler.removeMessages(UPDATE_VOLUME_BUTTON_BG);
                setVisibility(View.INVISIBLE);
                mShowing = false;
            }
        }
    }

    /**
     * Hides the controller directly, bypassing the display-mode and loading checks in hide().
     */
    public void onError() {
        setVisibility(View.INVISIBLE);
        mShowing = false;
    }

    /**
     * Stops the progress loop and blocks seeking; onStart enables the bar again.
     */
    public void onError1() {
        mHandler.removeMessages(SHOW_PROGRESS);
        mProgress.setEnabled(false);
    }

    /**
     * Refreshes progress, then re-posts itself only while playing and not dragging. The delay
     * lands the next tick on a whole second: position 12345 ms waits 1000 - 345 = 655 ms, reaching
     * 13000. The player is notified on every call.
     */
    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }

        long pos = setProgress();
        if (!mDragging && mPlayer.isPlaying()) {
            Message msg = mHandler.obtainMessage(SHOW_PROGRESS);
            mHandler.removeMessages(SHOW_PROGRESS);
            // 延迟更新一次;这样动态的去设置当前时间了
            mHandler.sendMessageDelayed(msg, 1000 - (pos % 1000));

        }
        // 通知播放器进度已更新
        mPlayer.onProgressChanged();
    }


    /**
     * Called when playback starts. It enables seeking, loads the definition list (which needs the
     * player) and starts the 300 ms poll that removes the loading view once the player is playing.
     */
    public void onStart() {
        mProgress.setEnabled(true);
        updatePausePlay();
        setDefinition();
        mHandler.sendEmptyMessage(UPDATE_LOADING_STATUS);
    }

    /**
     * Stops progress updates, returns to video mode and resets the times and bar to their
     * defaults.
     */
    public void onCompletion() {
        mHandler.removeMessages(SHOW_PROGRESS);
        setDisplayMode(DISPLAY_MODE_VIDEO);
        resetPlayProgress();
    }

    /**
     * Replaces any pending rotate update, so only the latest request reaches the player after msec
     * milliseconds.
     */
    protected void updateRotateStatus(boolean isRotate, int msec) {
        mHandler.removeMessages(UPDATE_ROTATE_STATUS);
        Message rotateMsg = mHandler.obtainMessage(UPDATE_ROTATE_STATUS);
        rotateMsg.obj = isRotate;
        mHandler.sendMessageDelayed(rotateMsg, msec);
    }

    /**
     * 显示加载视图
     */
    public void showLoadingView() {
        // A timeout of 0 posts SHOW_LOADING_VIEW with no delay, but it still runs through the
        // handler.
        showLoadingView(0);
    }

    /**
     * 显示加载视图
     */
    public void showLoadingView(int timeout) {
        // Does nothing if loading is already visible. Otherwise it stops the progress loop and
        // replaces any pending show request.
        if (!mLoadingLayout.isShown()) {
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.removeMessages(SHOW_LOADING_VIEW);
            mHandler.sendEmptyMessageDelayed(SHOW_LOADING_VIEW, timeout);
        }
    }

    /**
     * Shows the controller, then the loading view, and cancels the fade that show() just posted,
     * so the controls stay up while loading. hide() also refuses to hide while loading is visible.
     */
    private void showLoading() {
        if (mLoadingLayout != null && !mLoadingLayout.isShown()) {
            show();
            mLoadingLayout.setVisibility(View.VISIBLE);
            mHandler.removeMessages(FADE_OUT);
        }
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoadingView() {
        // Cancels a delayed show so that a short buffer, for example under the 100 ms used after a
        // drag, never flashes the loading view.
        mHandler.removeMessages(SHOW_LOADING_VIEW);
        if (mLoadingLayout != null && mLoadingLayout.isShown()) {
            if (mLoadingLayout != null) {
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
        // The fade is scheduled only in video mode; ad modes keep the controller up.
        if (mDisplayMode == DISPLAY_MODE_VIDEO) {
            updatePausePlay();
            mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
        }
        mHandler.removeMessages(SHOW_PROGRESS);
        // Restarts the progress loop immediately instead of waiting for the next tick.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    /**
     * 初始化全屏模式
     */
    private void initFullScreenView() {
        // Right margins position the speed and definition pop-up panels above their buttons.
        int defMargin = getResources().getDimensionPixelSize(R.dimen.dimens_view_152);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.dimens_view_225);

        setMargins(mSpeedLayout, 0, 0, rightMargin, 10);
        setMargins(mDefinitionsLayout, 0, 0, defMargin, 10);

        // During ads the buttons are INVISIBLE rather than GONE, so the bar layout keeps its
        // spacing.
        if(mDisplayMode == DISPLAY_MODE_VIDEO){
            mPlayLevelBtn.setVisibility(VISIBLE);
            mPlaySpeedBtn.setVisibility(VISIBLE);
        }else{
            mPlayLevelBtn.setVisibility(INVISIBLE);
            mPlaySpeedBtn.setVisibility(INVISIBLE);
        }
        mVolumeBtn.setVisibility(GONE);
        mPlayMiniBtn.setVisibility(VISIBLE);
        mPlayMiniBtn.setBackgroundResource(R.drawable.fullscreen_open);
    }

    /**
     * 初始化小屏模式
     */
    private void initMiniScreenView() {
        // Mini mode hides the volume and definition controls and closes their panels, and leaves
        // only speed plus the full-screen toggle.
        mVolumeBtn.setVisibility(GONE);
        mVolumeLayout.setVisibility(INVISIBLE);

        mPlayLevelBtn.setVisibility(GONE);
        mDefinitionsLayout.setVisibility(INVISIBLE);

        mPlaySpeedBtn.setVisibility(VISIBLE);
        mSpeedLayout.setVisibility(INVISIBLE);

        mPlayMiniBtn.setVisibility(VISIBLE);
        mPlayMiniBtn.setBackgroundResource(R.drawable.fullscreen_close);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.dimens_view_160);
        setMargins(mSpeedLayout, 0, 0, leftMargin, 10);

    }

    /**
     * On-demand mode keeps definition and speed but hides the screen toggle.
     */
    private void initOfflineScreenView() {
        mVolumeBtn.setVisibility(GONE);
        mPlayLevelBtn.setVisibility(VISIBLE);
        mPlaySpeedBtn.setVisibility(VISIBLE);
        mPlayMiniBtn.setBackgroundResource(R.drawable.fullscreen_close);
        mPlayMiniBtn.setVisibility(INVISIBLE);
    }

    /**
     * Only changes views whose layout params support margins; any other view is left unchanged.
     * requestLayout applies the new margins.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Same button and margin setup as full screen, but the screen toggle is hidden, so the user
     * cannot leave full screen from here.
     */
    private void initOnlyFullScreenView() {

        if(mDisplayMode == DISPLAY_MODE_VIDEO){
            mPlayLevelBtn.setVisibility(VISIBLE);
            mPlaySpeedBtn.setVisibility(VISIBLE);
        }else{
            mPlayLevelBtn.setVisibility(INVISIBLE);
            mPlaySpeedBtn.setVisibility(INVISIBLE);
        }
        int defMargin = getResources().getDimensionPixelSize(R.dimen.dimens_view_152);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.dimens_view_225);
        setMargins(mSpeedLayout, 0, 0, rightMargin, 10);

        setMargins(mDefinitionsLayout, 0, 0, defMargin, 10);
        mVolumeBtn.setVisibility(GONE);
        mPlayMiniBtn.setBackgroundResource(R.drawable.fullscreen_close);
        mPlayMiniBtn.setVisibility(INVISIBLE);
    }

    /**
     * 获取当前清晰度并设置
     */
    private void setDefinition() {
        // Requires a set player. Caches the definition info used by changeDefinition and
        // showDefinitionsView, and labels the button with the current definition.
        mInformation = mPlayer.getDefinitionInfo();
        mVideoDefinitionList = mInformation.getDefinitionList(mContext);
        mPlayLevelBtn.setClickable(true);
        setDefinition(mInformation.getCurrentDefinition());
    }


    /**
     * 显示清晰度视图
     */
    private void showDefinitionsView() {
        // Toggles the definition panel. It does not open while the definition list is null or
        // empty, for example before onStart.
        if (mDefinitionsLayout.isShown()) {
            mDefinitionsLayout.setVisibility(View.INVISIBLE);
        } else {
            if (mVideoDefinitionList == null || mVideoDefinitionList.size() == 0) {
                return;
            }
            mDefinitionsLayout.setVisibility(View.VISIBLE);

            // Greys out and disables the options whose label is not in the player's definition
            // list. Available ones get their original colors back and are clickable again.
            if (!mVideoDefinitionList.contains(getDefinition("ANDROID_SMOOTH"))) {
                mSmoothTextView.setTextColor(getResources().getColor(R.color.color_ffaeaeae));
                mSmoothTextView.setClickable(false);
            } else {
                mSmoothTextView.setTextColor(mSmoothTextColors);
                mSmoothTextView.setClickable(true);
            }
            if (!mVideoDefinitionList.contains(getDefinition("ANDROID_STANDARD"))) {
                mStandardTextView.setTextColor(getResources().getColor(R.color.color_ffaeaeae));
                mStandardTextView.setClickable(false);
            } else {
                mStandardTextView.setTextColor(mStandardTextColors);
                mStandardTextView.setClickable(true);
            }
            if (!mVideoDefinitionList.contains(getDefinition("ANDROID_HD"))) {
                mHDTextView.setTextColor(getResources().getColor(R.color.color_ffaeaeae));
                mHDTextView.setClickable(false);
            } else {
                mHDTextView.setTextColor(mHDTextColors);
                mHDTextView.setClickable(true);
            }

            // Focus moves to the panel and the auto-hide countdown restarts.
            mDefinitionsLayout.requestFocus();
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
        }
    }

    /**
     * 更改清晰度
     */
    private void changeDefinition(String level, String name) {
        // Picking the definition already in use does nothing.
        if (mInformation.getCurrentDefinition().equals(level)) {
            return;
        }
        // Clears every pending message, including fade, progress and loading polls, so nothing is
        // scheduled until a later call such as onStart or show starts them again.
        mHandler.removeCallbacksAndMessages(null);
        mPlayer.changeDefinition(level);
        mPlayLevelBtn.setText(name);
        // Playback speed returns to 1.0x after each definition change, through changeSpeed, so the
        // player is told too.
        changeSpeed(getResources().getString(R.string.x1_0));
        mDefinitionsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示倍速视图
     */
    private void showSpeedView() {
        // Toggles the speed panel and colors the option matching mSpeed white and the others grey.
        if (mSpeedLayout.isShown()) {
            mSpeedLayout.setVisibility(View.INVISIBLE);
        } else {
            if (mVideoSpeedList == null || mVideoSpeedList.size() == 0) {
                return;
            }
            mSpeedLayout.setVisibility(View.VISIBLE);
            if (mSpeed.equals(mX10TextView.getText())) {
                mX10TextView.setTextColor(getResources().getColor(R.color.color_ffffffff));
            } else {
                mX10TextView.setTextColor(getResources().getColor(R.color.color_ffaeaeae));
            }
            if (mSpeed.equals(mX15TextView.getText())) {
                mX15TextView.setTextColor(getResources().getColor(R.color.color_ffffffff));
            } else {
                mX15TextView.setTextColor(getResources().getColor(R.color.color_ffaeaeae));
            }
            if (mSpeed.equals(mX20TextView.getText())) {
                mX20TextView.setTextColor(getResources().getColor(R.color.color_ffffffff));
            } else {
                mX20TextView.setTextColor(getResources().getColor(R.color.color_ffaeaeae));
            }
        }
    }

    /**
     * 更改倍数
     */
    private void changeSpeed(String speed) {

        // Updates the label first, so the button shows the new speed even if parsing fails.
        mSpeed = speed;
        ILog.d("======================videoCOntrolView========966"+mSpeed);
        mPlaySpeedBtn.setText(mSpeed);

        try {
            // Drops the last character of the label and parses the rest as a float. A parse
            // failure is swallowed, and then the player is not told.
            String subSpeed  = speed.substring(0, speed.length() - 1);
            float speedF = Float.parseFloat(subSpeed);
            mPlayer.changeSpeedListener(speedF);
            mPlayer.changeSpeed(speedF);
        } catch (Exception e) {
        }
    }

    /**
     * 设置当前倍数
     */
    public void setSpeed(String speed) {
        // Changes only the label and does not call the player.
        mSpeed = speed;
        mPlaySpeedBtn.setText(mSpeed);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending message so no timed callback runs after the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置当前清晰度
     *
     * @param definition
     */
    public void setDefinition(String definition) {
        // A key other than the three known ones gives null, which leaves the button text empty.
        mPlayLevelBtn.setText(getDefinition(definition));
    }


    /**
     * Maps a definition key to its localized label, or to null for any other key.
     */
    private String getDefinition(String definition) {
        String result = null;
        if ("ANDROID_SMOOTH".equals(definition)) {
            result = mContext.getResources().getString(R.string.smooth);
        } else if ("ANDROID_STANDARD".equals(definition)) {
            result = mContext.getResources().getString(R.string.standard);
        } else if ("ANDROID_HD".equals(definition)) {
            result = mContext.getResources().getString(R.string.HD);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to adjustStreamVolume. Back in mode 0 acts like the screen toggle and
        // switches to mini screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return adjustStreamVolume(true);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return adjustStreamVolume(false);
            case KeyEvent.KEYCODE_BACK:
                if(mPlayMode==0){
                    mPlayMiniBtn.performClick();
                    return true;
                }else {
                    break;
                }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With the volume panel open, the key changes volume here one step at a time and is consumed.
     * Otherwise it returns false so the key is not consumed, and starts the 500 ms icon refresh so
     * the icon follows the volume change made outside this view.
     */
    private boolean adjustStreamVolume(boolean isVolumeUp) {
        if (mVolumeLayout.isShown()) {
            int adjust = isVolumeUp ? 1 : -1;
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, adjust, 0);
            // 获取当前音量
            mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Syncing the slider calls the listener with fromUser false, which only updates the
            // icon.
            mVolumeSeekBar.setProgress(mCurrentVolume);
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
            return true;
        } else {
            mHandler.removeMessages(UPDATE_VOLUME_BUTTON_BG);
            mHandler.sendEmptyMessage(UPDATE_VOLUME_BUTTON_BG);
            return false;
        }
    }

    /**
     * 显示声音视图
     */
    private void showVolumeView() {
        // Reads the stream volume so the slider matches it before the panel opens.
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mVolumeSeekBar.setProgress(mCurrentVolume);
        mVolumeLayout.setVisibility(View.VISIBLE);
        mVolumeLayout.requestFocus();
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
    }

    /**
     * 更新声音按钮背景
     */
    private void setVolumeBtnBg() {
        // Picks one of four icons. Example with a maximum of 15: 0 is mute, 1 to 5 low, 6 to 10
        // middle, 11 to 15 high.
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (mCurrentVolume == 0) {
            mVolumeBtn.setImageResource(R.drawable.player_full_volume_mute_btn);
        } else if (mCurrentVolume > 0 && mCurrentVolume <= mVolumeLow) {
            mVolumeBtn.setImageResource(R.drawable.player_full_volume_low_btn);
        } else if (mCurrentVolume > mVolumeLow && mCurrentVolume <= mVolumeMiddle) {
            mVolumeBtn.setImageResource(R.drawable.player_full_volume_middle_btn);
        } else if (mCurrentVolume > mVolumeMiddle) {
            mVolumeBtn.setImageResource(R.drawable.player_full_volume_high_btn);
        }
    }

    /**
     * 静音
     */
    public void setMute() {
        // Sets the music stream to 0 without showing the system volume UI, then updates the icon
        // to mute.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        setVolumeBtnBg();
    }

    /**
     * 切换视频
     */
    public void onChangeVideo() {
        // Clears all pending messages and closes the pop-up panels, then shows the controller with
        // the loading view. The fade that show() posted is removed, so the controls stay up until
        // loading ends.
        mHandler.removeCallbacksAndMessages(null);
        if (mDefinitionsLayout.isShown()) {
            mDefinitionsLayout.setVisibility(View.INVISIBLE);
        }
        if (mVolumeLayout.isShown()) {
            mVolumeLayout.setVisibility(View.INVISIBLE);
        }
        if (mSpeedLayout.isShown()) {
            mSpeedLayout.setVisibility(View.INVISIBLE);
        }
        if (mLoadingLayout != null) {
            show(DEFAULT_TIME_OUT);
            mLoadingLayout.setVisibility(View.VISIBLE);
            mHandler.removeMessages(FADE_OUT);
        }
    }

    public void onChangeVideo(boolean isPlayAD) {
        if (isPlayAD) {
            // Resets the time labels and bar before the switch when an ad is about to play.
            resetPlayProgress();
        }
        onChangeVideo();
    }

    private void resetPlayProgress() {
        // Both labels fall back to the default_time string, and the bar and buffer return to zero.
        mCurrentTime.setText(mContext.getResources().getString(R.string.default_time));
        mEndTime.setText(mContext.getResources().getString(R.string.default_time));
        mProgress.setProgress(0);
        mProgress.setSecondaryProgress(0);
    }


    /**
     * 设置显示屏
     *
     * @param picMode 0 正在播放  1 暂停广告  2 播放广告
     */
    public void setDisplayMode(int picMode) {
        // Stores the mode, then rearranges the controls for video or ads. Any other value is
        // stored without changing the layout.
        mDisplayMode = picMode;
        if (mDisplayMode == DISPLAY_MODE_VIDEO) {
            onPlayingVideo();
        } else if (DISPLAY_MODE_AD_VIDEO == mDisplayMode || DISPLAY_MODE_AD_PICTURE == mDisplayMode) {
            onPlayingAD();
        }
    }

    /**
     * 当前播放模式——正在播放视频
     */
    public void onPlayingVideo() {
        // Shows the play button and progress area, then applies the showProgressBar choice. Mini
        // mode (1) hides the definition button and keeps speed.
        mPauseButton.setVisibility(VISIBLE);
        mProgressLayout.setVisibility(VISIBLE);
        setProgressLayout();
        if(1==mPlayMode){
            mVolumeBtn.setVisibility(GONE);
            mPlayLevelBtn.setVisibility(GONE);
            mPlaySpeedBtn.setVisibility(VISIBLE);
        }else {
            mVolumeBtn.setVisibility(GONE);
            mPlayLevelBtn.setVisibility(VISIBLE);
            mPlaySpeedBtn.setVisibility(VISIBLE);
        }

    }

    /**
     * 当前播放模式——正在播放AD
     */
    private void onPlayingAD() {
        // show() runs before the play button and progress area are hidden. During ads, mini mode
        // keeps the speed button, and the other modes make definition and speed invisible.
        show();
        mPauseButton.setVisibility(INVISIBLE);
        mProgressLayout.setVisibility(INVISIBLE);
        if(1==mPlayMode){
            mPlayLevelBtn.setVisibility(GONE);
            mPlaySpeedBtn.setVisibility(VISIBLE);
            mVolumeBtn.setVisibility(GONE);

        }else {
            mVolumeBtn.setVisibility(GONE);
            mPlayLevelBtn.setVisibility(INVISIBLE);
            mPlaySpeedBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * 视频模式下触发播放/暂停按钮
     */
    public void onPauseBtnClick() {
        // Simulates a click on the play button only in video mode, so the click handler's toggle
        // and fade reset are reused.
        if (mDisplayMode == DISPLAY_MODE_VIDEO) {
            mPauseButton.performClick();
        }
    }

    public  void showProgressBar(boolean isShow){
        // Stores the choice and applies it immediately; onPlayingVideo applies it again later.
        isShowProgressbar = isShow;
        setProgressLayout();
    }
    private void setProgressLayout(){
        // Looks up the same seek bar that mProgress holds. INVISIBLE keeps its space in the
        // layout.
        SeekBar playbackProgress=(SeekBar) findViewById(R.id.playback_progress);
        if(isShowProgressbar){
            playbackProgress.setVisibility(VISIBLE);
        }else {
            playbackProgress.setVisibility(INVISIBLE);
        }
    }

    /**
     * Surface销毁回调的方法
     */
    public void surfaceDestroyed()
    {
        // Drops all pending messages, which stops the progress, loading and volume loops.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void hideDuration() {
    }
}
