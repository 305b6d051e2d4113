/*
 * A playback control overlay for a video player. It inflates a layout and wires up play/pause, a
 * seek bar, a volume slider, a definition picker and a screen-size toggle to a host-supplied
 * MediaPlayerControl. All timed behaviour runs through one Handler, whose message codes schedule
 * auto-hide, one-second progress ticks, loading-state polling, volume-icon refresh and debounced
 * seeks. The host must call setMediaPlayer before playback callbacks such as onStart, hide or a
 * seek, because those methods call the player directly. setPlayMode picks one of four button
 * layouts, and setDisplayMode switches between the normal video controls and the reduced ad
 * controls.
 */
package cn.cc.android.sdk.view;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.cc.android.sdk.R;
import cn.cc.android.sdk.impl.TransCodingInformation;
import cn.cc.android.sdk.util.Logger;
import com.selvobex.sssdk.view.VerticalSeekBar;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class FullScreenControlView extends RelativeLayout {
	/**
	 * Message codes for mHandler; each value selects one branch of handleMessage.
	 */
	private static final int FADE_OUT = 0;
	private static final int SHOW_PROGRESS = 1;
	private static final int UPDATE_ROTATE_STATUS = 2;
	private static final int UPDATE_LOADING_STATUS = 3;
	private static final int UPDATE_VOLUME_BUTTON_BG = 4;
	private static final int HANDLE_DRAG_EVENT = 5;
	private static final int SHOW_LOADING_VIEW = 6;
	/**
	 * Auto-hide delay in milliseconds, used for every FADE_OUT scheduled by this class.
	 */
	private static final int DEFAULT_TIME_OUT = 3000;
	/**
	 * Seek bar scale. handleDragEvent and setProgress use the literal 1000 for the same scale, so
	 * a progress of 500 means half the duration.
	 */
	private static final int MAX_PROGRESS = 1000;
	/**
	 * One hour in milliseconds, used as the show timeout while the seek bar is dragged so the
	 * overlay does not fade mid-drag.
	 */
	private static final int TIME_ONE_HOUR = 3600000;
	
	/**
	 * Values for setDisplayMode. In either ad mode the pause button and seek bar are hidden, and
	 * hide() refuses to hide the overlay.
	 */
	public static final int DISPLAY_MODE_VIDEO = 0;
	public static final int DISPLAY_MODE_AD_VIDEO = 1;
	public static final int DISPLAY_MODE_AD_PICTURE = 2;
	
	private MediaPlayerControl mPlayer;
	private Context mContext;

	private TextView mDurationView;
	private SeekBar mProgress;
	private TextView mEndTime, mCurrentTime;
	/**
	 * Starts true because the inflated overlay is visible. show() only redoes its layout work when
	 * this is false.
	 */
	private boolean mShowing = true;
	/**
	 * True while the user holds the seek bar. setProgress then leaves the bar alone and
	 * updateProgress stops rescheduling itself.
	 */
	private boolean mDragging = false;
	/**
	 * Shared by stringForTime, which empties the builder before each format call so results do not
	 * pile up.
	 */
	private StringBuilder mFormatBuilder;
	private Formatter mFormatter;
	private ImageView mPauseButton;
	private ImageView mVolumeBtn;
	private View mVolumeLayout;
	private VerticalSeekBar mVolumeSeekBar;
	private View mLoadingLayout;
	private TextView mPlayLevelBtn;
	private View mDefinitionsLayout;
	private TextView mSmoothTextView;
	private TextView mStandardTextView;
	private TextView mHDTextView;
	/**
	 * Original colors, kept so that definitions greyed out earlier can be restored when they
	 * become available.
	 */
	private ColorStateList mSmoothTextColors;
	private ColorStateList mStandardTextColors;
	private ColorStateList mHDTextColors;
	private AudioManager mAudioManager;
	private int mCurrentVolume;
	/**
	 * Volume level boundaries that split the stream range into low, middle and high icon bands.
	 */
	private int mVolumeLow;
	private int mVolumeMiddle;
	private ArrayList<String> mVideoDefinitionList;
	private ImageView mPlayMiniBtn;
	private TransCodingInformation mInformation;
	/**
	 * Values 0 to 3 select a layout in setPlayMode. 0 and 1 also decide which screen switch the
	 * mini button requests, and 0 makes the Back key press that button.
	 */
	private int mPlayMode = 0;
	private int mDisplayMode;
	private View mDurationLayout;
	private View mProgressLayout;
	/**
	 * Controls only the seek bar's visibility, applied through setProgressLayout.
	 */
	private boolean isShowProgressbar = true;

	private final String LOG_TAG = this.getClass().getSimpleName();

	private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
		// Keeps the overlay up for an hour and stops progress ticks so they cannot move the thumb
		// under the finger.
		public void onStartTrackingTouch(SeekBar bar) {
			show(TIME_ONE_HOUR);
			mDragging = true;
			mHandler.removeMessages(SHOW_PROGRESS);
		}

		// Debounces seeking: each user move cancels the pending drag message and queues a new one
		// 150 ms later, so only a position held for 150 ms reaches handleDragEvent. The progress
		// travels boxed in msg.obj.
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			if (!fromuser) {
				return;
			}
			mHandler.removeMessages(HANDLE_DRAG_EVENT);
			Message msg = mHandler.obtainMessage(HANDLE_DRAG_EVENT, progress);
			mHandler.sendMessageDelayed(msg, 150);
		}

		// A drag message may still be pending for up to 150 ms after release. The loading view is
		// queued 100 ms out and stays until hideLoadingView runs.
		public void onStopTrackingTouch(SeekBar bar) {
			mDragging = false;
			updatePausePlay();
			show(DEFAULT_TIME_OUT);
			showLoadingView(100);
		}
	};

	/**
	 * Created with no Looper argument, so it runs on the thread that constructs the view.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLE_DRAG_EVENT:
				handleDragEvent((Integer) msg.obj);
				break;
			case FADE_OUT:
				hide();
				break;
			case SHOW_PROGRESS:
				updateProgress();
				break;
			case UPDATE_ROTATE_STATUS:
				mPlayer.setRotateStatus((Boolean) msg.obj);
				break;
			case UPDATE_LOADING_STATUS:
				// Polls every 300 ms, starting from onStart, until the player reports playing. The
				// loop ends only then or when messages are cleared.
				if (null != mPlayer && mPlayer.isPlaying()) {
					hideLoadingView();
				} else {
					mHandler.sendEmptyMessageDelayed(UPDATE_LOADING_STATUS, 300);
				}
				break;
			case UPDATE_VOLUME_BUTTON_BG:
				// Reschedules itself every 500 ms so the icon follows volume changes made by the
				// system. hide() and the clear-all calls stop it.
				setVolumeBtnBg();
				mHandler.sendEmptyMessageDelayed(UPDATE_VOLUME_BUTTON_BG, 500);
				break;
			case SHOW_LOADING_VIEW:
				showLoading();
				break;
			}
		}
	};

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves every button and dispatches on view id. Any exception, such as a
			// call made before a player or definition info exists, is logged and swallowed.
			try {
				int viewId = v.getId();
				if (viewId == R.id.full_controller_play) {
					doPauseResume();
					// Restarts the 3 s auto-hide after toggling playback.
					mHandler.removeMessages(FADE_OUT);
					mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
				} else if (viewId == R.id.play_mini_screen) {
					// Mode 0 asks for the mini screen and mode 1 for the full screen, each after
					// setRotateStatus(true). Other modes do nothing here.
					if (mPlayMode == 0) {
						mPlayer.setRotateStatus(true);
						mPlayer.toMiniScreen();
					} else if (mPlayMode == 1) {
						mPlayer.setRotateStatus(true);
						mPlayer.toFullScreen();
					}
				} else if (viewId == R.id.play_level) {
					showDefinitionsView();
				} else if (viewId == R.id.full_definition_smooth_text) {
					// The tapped view's label goes onto the level button, while the constant is
					// the key handed to the player.
					String level = ((TextView) v).getText().toString();
					changeDefinition("ANDROID_SMOOTH", level);
				} else if (viewId == R.id.full_definition_standard_text) {
					String level = ((TextView) v).getText().toString();
					changeDefinition("ANDROID_STANDARD", level);
				} else if (viewId == R.id.full_definition_hd_text) {
					String level = ((TextView) v).getText().toString();
					changeDefinition("ANDROID_HD", level);
				} else if (viewId == R.id.full_volume_btn) {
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

	private VerticalSeekBar.OnSeekBarChangeListener mVolumeChangeListener = new VerticalSeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(VerticalSeekBar seekBar) {
			// Holds off auto-hide while the volume slider is dragged; it resumes 3 s after
			// release.
			mHandler.removeMessages(FADE_OUT);
		}

		@Override
		public void onStopTrackingTouch(VerticalSeekBar seekBar) {
			mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
		}

		@Override
		public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				// Only user moves write the stream, because setProgress calls from showVolumeView
				// and adjustStreamVolume also land here. The icon is refreshed either way.
				// Progress equals the volume index because the slider max is the stream maximum.
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
			setVolumeBtnBg();
		}
	};

	public FullScreenControlView(Context context) {
		this(context, null);
	}

	public FullScreenControlView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public FullScreenControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	/**
	 * The overlay starts visible, so the first auto-hide is scheduled 3 s after attach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mHandler.removeMessages(FADE_OUT);
		mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
	}

	/**
	 * Inflates the controls into this view, looks up each child and attaches the listeners.
	 * Everything sits in one try, so a failure partway is logged and leaves the later fields null.
	 */
	private void initView() {
		try {
			LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflate.inflate(R.layout.full_screen_controller_view, this);
			mLoadingLayout = findViewById(R.id.loading_layout);
			mPauseButton = (ImageView) findViewById(R.id.full_controller_play);
			if (mPauseButton != null) {
				mPauseButton.requestFocus();
				// The pause button and seek bar start disabled. onStart enables the seek bar, and
				// setEnabled covers the pause button.
				mPauseButton.setEnabled(false);
				mPauseButton.setOnClickListener(mOnClickListener);
			}
			mProgress = (SeekBar) findViewById(R.id.playback_progress);
			if (null != mProgress) {
				mProgress.setOnSeekBarChangeListener(mProgressChangeListener);
				mProgress.setMax(MAX_PROGRESS);
				mProgress.setEnabled(false);
			}
			mProgressLayout = findViewById(R.id.play_progress_layout);
			mCurrentTime = (TextView) findViewById(R.id.current_time);
			mEndTime = (TextView) findViewById(R.id.end_time);
			mFormatBuilder = new StringBuilder();
			mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
			mVolumeBtn = (ImageView) findViewById(R.id.full_volume_btn);
			mVolumeBtn.setVisibility(View.VISIBLE);
			mVolumeBtn.setOnClickListener(mOnClickListener);
			mVolumeLayout = findViewById(R.id.full_volume_layout);
			mVolumeSeekBar = (VerticalSeekBar) findViewById(R.id.full_volume_seekbar);
			mVolumeSeekBar.setOnSeekBarChangeListener(mVolumeChangeListener);
			if (mContext instanceof Activity) {
				((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
			}
			mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			mVolumeSeekBar.setMax(maxVolume);
			// With a maximum of 15, low is 5 and middle is 10: levels 1–5 show the low icon, 6–10
			// the middle icon and 11–15 the high icon.
			mVolumeLow = maxVolume / 3;
			mVolumeMiddle = maxVolume * 2 / 3;
			setVolumeBtnBg();
			mPlayLevelBtn = (TextView) findViewById(R.id.play_level);
			// Stays unclickable until setDefinition loads the definition list in onStart.
			mPlayLevelBtn.setClickable(false);
			mPlayLevelBtn.setVisibility(View.VISIBLE);
			mPlayLevelBtn.setOnClickListener(mOnClickListener);
			mPlayMiniBtn = (ImageView) findViewById(R.id.play_mini_screen);
			mPlayMiniBtn.setOnClickListener(mOnClickListener);
			mDefinitionsLayout = findViewById(R.id.full_definition_layout);
			mSmoothTextView = (TextView) findViewById(R.id.full_definition_smooth_text);
			mSmoothTextView.setOnClickListener(mOnClickListener);
			mSmoothTextColors = mSmoothTextView.getTextColors();
			mStandardTextView = (TextView) findViewById(R.id.full_definition_standard_text);
			mStandardTextView.setOnClickListener(mOnClickListener);
			mStandardTextColors = mStandardTextView.getTextColors();
			mHDTextView = (TextView) findViewById(R.id.full_definition_hd_text);
			mHDTextView.setOnClickListener(mOnClickListener);
			mHDTextColors = mHDTextView.getTextColors();

			initADView();

		} catch (Exception e) {
			Logger.i(LOG_TAG, "ERROR:", e);
		}
	}

	/**
	 * Acts only on a change. Since mPlayMode starts at 0, an initial setPlayMode(0) leaves the
	 * layout as inflated. Values outside 0–3 are stored but change no views.
	 */
	public void setPlayMode(int playMode) {
		if (mPlayMode != playMode) {
			mPlayMode = playMode;
			if (playMode == 0) {
				initFullScreenView();
			} else if (playMode == 1) {
				initMiniScreenView();
			} else if (playMode == 2) {
				initOfflineScreenView();
			} else if (playMode == 3) {
				initOnlyFullScreenView();
			}
		}
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		mPlayer = player;
		updatePausePlay();
	}

	/**
	 * Pausing stops progress ticks; resuming does not queue SHOW_PROGRESS itself.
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
		if (mPlayer == null || mPauseButton == null) {
			return;
		}
		// The icon is chosen 100 ms later, reading isPlaying at that moment so the player has time
		// to change state after start or pause.
		postDelayed(new Runnable() {
			public void run() {
				if (mPlayer.isPlaying()) {
					mPauseButton.setImageResource(R.drawable.player_full_pause_btn);
				} else {
					mPauseButton.setImageResource(R.drawable.player_full_play_btn);
				}
			}
		}, 100);
	}

	public void setEnabled(boolean enabled) {
		if (mPauseButton != null) {
			mPauseButton.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	/**
	 * Maps the 0–1000 bar value to milliseconds. With a duration of 200000, progress 250 gives
	 * 50000. Progress 1000 gives exactly the duration, which is clamped to 198500. When the
	 * duration is under 1500 ms, including 0, the result is negative and no seek happens.
	 */
	private void handleDragEvent(long progress) {
		long duration = mPlayer.getDuration();
		long newposition = (duration * progress) / 1000L;
		if (newposition >= duration) {
			newposition = duration - 1500;
		}
		if (newposition >= 0) {
			mPlayer.seekTo(newposition);

			if (mCurrentTime != null) {
				mCurrentTime.setText(stringForTime((int) newposition));
			}
		}
	}

	public boolean isDragging() {
		return mDragging;
	}

	/**
	 * For 3725000 ms this gives 3725 s, formatted as 1:02:05. For 125000 ms it gives 02:05, with
	 * no hour field under an hour.
	 */
	private String stringForTime(long timeMs) {
		long totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
	}

	/**
	 * Returns 0 without touching any view while there is no player, a drag is in progress or the
	 * loading view is up. Position 30000 of 120000 sets the bar to 250. A zero duration leaves the
	 * bar unchanged.
	 */
	private long setProgress() {
		if (mPlayer == null || mDragging || mLoadingLayout.isShown()) {
			return 0;
		}
		long position = mPlayer.getCurrentPosition();
		long duration = mPlayer.getDuration();
		if (mProgress != null) {
			if (duration > 0) {
				long pos = 1000L * position / duration;
				mProgress.setProgress((int) pos);
			}
			int percent = mPlayer.getBufferPercentage();
			// Buffer percentage from 0 to 100 is scaled by 10 to match the 0–1000 bar.
			mProgress.setSecondaryProgress(percent * 10);
		}

		if (position >= duration) {
			position = duration;
		}

		// A negative position is reported as 0 and the time labels keep their old text.
		if (position < 0) {
			position = 0;
		} else {
			if (mEndTime != null) {
				mEndTime.setText(stringForTime(duration));
			}
			if (mCurrentTime != null) {
				mCurrentTime.setText(stringForTime(position));
			}
		}
		return position;
	}

	public void show() {
		show(DEFAULT_TIME_OUT);
	}

	/**
	 * When already showing, only the icon and timer are refreshed. A timeout of 0 schedules no
	 * auto-hide, and any FADE_OUT already queued stays.
	 */
	public void show(int timeout) {
		if (!mShowing) {
			setProgress();
			if (mPauseButton != null) {
				mPauseButton.requestFocus();
			}

			setVolumeBtnBg();

			setVisibility(View.VISIBLE);
			setFocusable(true);
			setFocusableInTouchMode(true);
			requestFocus();
			mShowing = true;
		}
		updatePausePlay();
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
	 * Always cancels the pending FADE_OUT first, even when it then declines to hide. In ad modes,
	 * with a pause ad, or while loading, the overlay therefore stays up until a later show or
	 * hide. Requires mPlayer to be set.
	 */
	public void hide() {
		mHandler.removeMessages(FADE_OUT);

		if (mDisplayMode != DISPLAY_MODE_VIDEO) {
			return;
		}

		if (mPlayer.isShowingPauseAD()) {
			return;
		}

		if (!mShowing || (null != mLoadingLayout && mLoadingLayout.isShown())) {
			return;
		}

		if (mDefinitionsLayout.isShown()) {
			mDefinitionsLayout.setVisibility(View.INVISIBLE);
		}

		if (mVolumeLayout.isShown()) {
			mVolumeLayout.setVisibility(View.INVISIBLE);
		}
		// Stops the volume icon poll started by adjustStreamVolume.
		mHandler.removeMessages(UPDATE_VOLUME_BUTTON_BG);
		setVisibility(View.INVISIBLE);
		mShowing = false;
	}

	/**
	 * Hides immediately, without hide()'s checks and without touching queued messages.
	 */
	public void onError() {
		setVisibility(View.INVISIBLE);
		mShowing = false;
	}

	/**
	 * Stops progress ticks and locks the seek bar.
	 */
	public void onError1() {
		mHandler.removeMessages(SHOW_PROGRESS);
		mProgress.setEnabled(false);
	}

	/**
	 * Ticks line up with whole seconds: at position 12340 the next tick comes in 660 ms, and a 0
	 * from setProgress gives 1000 ms. The chain ends when playback stops or a drag starts, until
	 * SHOW_PROGRESS is sent again.
	 */
	private void updateProgress() {
		if (null != mPlayer) {
			long pos = setProgress();
			if (!mDragging && mPlayer.isPlaying()) {
				Message msg = mHandler.obtainMessage(SHOW_PROGRESS);
				mHandler.removeMessages(SHOW_PROGRESS);
				mHandler.sendMessageDelayed(msg, 1000 - (pos % 1000));
			}
			mPlayer.onProgressChanged();

			if (mDurationLayout.isShown()) {
				int durationSecond = (int) (mPlayer.getDuration() / 1000);
				int posSecond = (int) (mPlayer.getCurrentPosition() / 1000);
				// Ad countdown in whole seconds, never below 1. With a duration of 15000 and a
				// position of 14200 it shows 1.
				int duration = durationSecond - posSecond;
				if (duration <= 0) {
					duration = 1;
				}
				mDurationView.setText(String.valueOf(duration));
			}
		}
	}

	/**
	 * Needs a player whose getDefinitionInfo returns data. It enables seeking, loads the
	 * definitions and starts the 300 ms loading poll.
	 */
	public void onStart() {
		mProgress.setEnabled(true);
		updatePausePlay();
		setDefinition();
		mHandler.sendEmptyMessage(UPDATE_LOADING_STATUS);
	}

	public void onCompletion() {
		mHandler.removeMessages(SHOW_PROGRESS);
		setDisplayMode(DISPLAY_MODE_VIDEO);
		resetPlayProgress();
	}

	/**
	 * Only the latest request survives, because the previous one is removed first. The status
	 * travels boxed in msg.obj.
	 */
	protected void updateRotateStatus(boolean status, int delayTime) {
		mHandler.removeMessages(UPDATE_ROTATE_STATUS);
		Message msg = mHandler.obtainMessage(UPDATE_ROTATE_STATUS);
		msg.obj = status;
		mHandler.sendMessageDelayed(msg, delayTime);
	}

	public void showLoadingView() {
		showLoadingView(0);
	}

	/**
	 * Does nothing if loading is already visible. Otherwise it stops ticks and replaces any
	 * pending loading message with one at the new delay.
	 */
	public void showLoadingView(int delayedTime) {
		if (!mLoadingLayout.isShown()) {
			mHandler.removeMessages(SHOW_PROGRESS);
			mHandler.removeMessages(SHOW_LOADING_VIEW);
			mHandler.sendEmptyMessageDelayed(SHOW_LOADING_VIEW, delayedTime);
		}
	}

	private void showLoading() {
		if (null != mLoadingLayout && !mLoadingLayout.isShown()) {
			show();
			mDurationLayout.setVisibility(View.INVISIBLE);
			mLoadingLayout.setVisibility(View.VISIBLE);
			// show() queued a FADE_OUT, which is removed here so the overlay stays while loading.
			// hide() also refuses while loading is visible.
			mHandler.removeMessages(FADE_OUT);
		}
	}

	/**
	 * Video mode restarts auto-hide and hides the ad countdown, and ad-video mode shows it. In
	 * every mode, progress ticks restart immediately.
	 */
	public void hideLoadingView() {
		mHandler.removeMessages(SHOW_LOADING_VIEW);
		if (null != mLoadingLayout && mLoadingLayout.isShown()) {
			if (null != mLoadingLayout) {
				mLoadingLayout.setVisibility(View.GONE);
			}
		}

		if (mDisplayMode == DISPLAY_MODE_VIDEO) {
			mDurationLayout.setVisibility(View.GONE);
			updatePausePlay();
			mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
		} else if (DISPLAY_MODE_AD_VIDEO == mDisplayMode) {
			mDurationLayout.setVisibility(View.VISIBLE);
		} else if (DISPLAY_MODE_AD_PICTURE == mDisplayMode) {
			mDurationLayout.setVisibility(View.GONE);
		}
		mHandler.removeMessages(SHOW_PROGRESS);
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
	}

	/**
	 * The definition button appears only in video mode. The mini button shows the icon for
	 * switching to the mini screen.
	 */
	private void initFullScreenView() {
		if (mDisplayMode == DISPLAY_MODE_VIDEO) {
			mPlayLevelBtn.setVisibility(View.VISIBLE);
		} else {
			mPlayLevelBtn.setVisibility(View.INVISIBLE);
		}
		mVolumeBtn.setVisibility(View.VISIBLE);
		mPlayMiniBtn.setVisibility(View.VISIBLE);
		mPlayMiniBtn.setBackgroundResource(R.drawable.player_full_miniscreen_btn);
	}

	/**
	 * Hides volume and definition controls and their pop-ups. The mini button then shows the icon
	 * for switching to full screen.
	 */
	private void initMiniScreenView() {
		mVolumeBtn.setVisibility(View.GONE);
		mVolumeLayout.setVisibility(View.INVISIBLE);
		mPlayLevelBtn.setVisibility(View.GONE);
		mDefinitionsLayout.setVisibility(View.INVISIBLE);
		mPlayMiniBtn.setVisibility(View.VISIBLE);
		mPlayMiniBtn.setBackgroundResource(R.drawable.player_full_full_btn);
	}

	private void initOfflineScreenView() {
		mVolumeBtn.setVisibility(View.VISIBLE);
		mPlayLevelBtn.setVisibility(View.VISIBLE);
		mPlayMiniBtn.setBackgroundResource(R.drawable.player_full_miniscreen_btn);
		mPlayMiniBtn.setVisibility(View.INVISIBLE);
	}

	private void initOnlyFullScreenView() {
		if (mDisplayMode == DISPLAY_MODE_VIDEO) {
			mPlayLevelBtn.setVisibility(View.VISIBLE);
		} else {
			mPlayLevelBtn.setVisibility(View.INVISIBLE);
		}
		mVolumeBtn.setVisibility(View.VISIBLE);
		mPlayMiniBtn.setBackgroundResource(R.drawable.player_full_miniscreen_btn);
		mPlayMiniBtn.setVisibility(View.INVISIBLE);
	}

	/**
	 * Caches the definition info and list from the player, makes the level button tappable and
	 * labels it with the current definition.
	 */
	private void setDefinition() {
		mInformation = mPlayer.getDefinitionInfo();
		mVideoDefinitionList = mInformation.getDefinitionList(mContext);
		mPlayLevelBtn.setClickable(true);
		setDefinition(mInformation.getCurrentDefinition());
	}

	/**
	 * Tapping again closes the pop-up. A null or empty list means the pop-up never opens.
	 */
	private void showDefinitionsView() {
		if (mDefinitionsLayout.isShown()) {
			mDefinitionsLayout.setVisibility(View.INVISIBLE);
		} else {
			if (null == mVideoDefinitionList || mVideoDefinitionList.size() == 0) {
				return;
			}
			mDefinitionsLayout.setVisibility(View.VISIBLE);
			// Definitions missing from the list are greyed and made unclickable. Available ones
			// get their original colors back and are clickable again.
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
			mDefinitionsLayout.requestFocus();
			// Restarts the 3 s auto-hide while the pop-up is open.
			mHandler.removeMessages(FADE_OUT);
			mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
		}
	}

	/**
	 * Picking the current definition does nothing and leaves the pop-up open. Otherwise every
	 * pending message is cleared, including auto-hide, ticks and the loading poll, before the
	 * player switches. mInformation is only set once onStart has run.
	 */
	private void changeDefinition(String definition, String playLevel) {
		if (!mInformation.getCurrentDefinition().equals(definition)) {
			mHandler.removeCallbacksAndMessages(null);
			mPlayer.changeDefinition(definition);
			mPlayLevelBtn.setText(playLevel);
			mDefinitionsLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears every queued message so no delayed work touches a detached view.
		mHandler.removeCallbacksAndMessages(null);
	}

	public void setDefinition(String definition) {
		mPlayLevelBtn.setText(getDefinition(definition));
	}

	/**
	 * Maps a key to its localized label and returns null for unknown keys. showDefinitionsView
	 * looks these labels up in the list, so the list must hold labels, not keys.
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
		boolean flag = false;
		// Volume keys are consumed only while the volume panel is open. Otherwise the system
		// changes the volume and the icon poll follows it.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			flag = adjustStreamVolume(true);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			flag = adjustStreamVolume(false);
			break;
		case KeyEvent.KEYCODE_BACK:
			// In mode 0, Back acts as a tap on the mini button and is consumed.
			if (mPlayMode == 0) {
				mPlayMiniBtn.performClick();
				flag = true;
				break;
			}
			flag = super.onKeyDown(keyCode, event);
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * With the panel open, it steps the stream by one unit itself, syncs the slider and restarts
	 * auto-hide. With the panel closed, it starts the 500 ms icon poll and returns false so the
	 * key passes on.
	 */
	private boolean adjustStreamVolume(boolean isRaise) {
		boolean flag = true;
		if (mVolumeLayout.isShown()) {
			int direction = isRaise ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
			mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mVolumeSeekBar.setProgress(mCurrentVolume);
			mHandler.removeMessages(FADE_OUT);
			mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
		} else {
			mHandler.removeMessages(UPDATE_VOLUME_BUTTON_BG);
			mHandler.sendEmptyMessage(UPDATE_VOLUME_BUTTON_BG);
			flag = false;
		}
		return flag;
	}

	/**
	 * Syncs the slider to the current stream volume before opening the panel, and restarts
	 * auto-hide.
	 */
	private void showVolumeView() {
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		mVolumeSeekBar.setProgress(mCurrentVolume);
		mVolumeLayout.setVisibility(View.VISIBLE);
		mVolumeLayout.requestFocus();
		mHandler.removeMessages(FADE_OUT);
		mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIME_OUT);
	}

	/**
	 * Picks the icon band from the current stream volume using the thresholds set in initView.
	 */
	private void setVolumeBtnBg() {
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

	public void setMute() {
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		setVolumeBtnBg();
	}

	/**
	 * Clears all queued messages, closes the pop-ups and shows the overlay with loading visible.
	 * The auto-hide that show() queued is removed, so the overlay stays until hideLoadingView.
	 */
	public void onChangeVideo() {
		mHandler.removeCallbacksAndMessages(null);
		if (mDefinitionsLayout.isShown()) {
			mDefinitionsLayout.setVisibility(View.INVISIBLE);
		}
		if (mVolumeLayout.isShown()) {
			mVolumeLayout.setVisibility(View.INVISIBLE);
		}
		if (mLoadingLayout != null) {
			show(DEFAULT_TIME_OUT);
			mLoadingLayout.setVisibility(View.VISIBLE);
			mHandler.removeMessages(FADE_OUT);
		}
	}

	/**
	 * When isUpdate is true, the labels and bars are reset before the loading state is shown.
	 */
	public void onChangeVideo(boolean isUpdate) {
		if (isUpdate) {
			resetPlayProgress();
		}
		onChangeVideo();
	}

	private void resetPlayProgress() {
		mCurrentTime.setText(mContext.getResources().getString(R.string.default_time));
		mEndTime.setText(mContext.getResources().getString(R.string.default_time));
		mProgress.setProgress(0);
		mProgress.setSecondaryProgress(0);
	}

	/**
	 * Other values are stored without changing views, and hide() treats any non-zero value as
	 * non-video.
	 */
	public void setDisplayMode(int displayMode) {
		this.mDisplayMode = displayMode;
		if (displayMode == DISPLAY_MODE_VIDEO) {
			onPlayingVideo();
		} else if (DISPLAY_MODE_AD_VIDEO == displayMode || DISPLAY_MODE_AD_PICTURE == displayMode) {
			onPlayingAD();
		}
	}

	public void onPlayingVideo() {
		mPauseButton.setVisibility(View.VISIBLE);
		setProgressLayout();
		mDurationLayout.setVisibility(View.GONE);
		// Mode 1 hides the volume and definition buttons.
		if (1 == mPlayMode) {
			mVolumeBtn.setVisibility(View.GONE);
			mPlayLevelBtn.setVisibility(View.GONE);
		} else {
			mVolumeBtn.setVisibility(View.VISIBLE);
			mPlayLevelBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * show() queues an auto-hide, but hide() returns early in ad modes, so the overlay stays
	 * visible.
	 */
	private void onPlayingAD() {
		show();
		mPauseButton.setVisibility(View.INVISIBLE);
		mProgressLayout.setVisibility(View.INVISIBLE);
		mDurationLayout.setVisibility(View.INVISIBLE);
		if (1 == mPlayMode) {
			mPlayLevelBtn.setVisibility(View.GONE);
			mVolumeBtn.setVisibility(View.GONE);
		} else {
			mVolumeBtn.setVisibility(View.VISIBLE);
			mPlayLevelBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The ad countdown starts hidden and is shown only by hideLoadingView in ad-video mode.
	 */
	private void initADView() {
		this.mDurationLayout = findViewById(R.id.ad_duration_view);
		this.mDurationLayout.setVisibility(View.GONE);
		this.mDurationView = (TextView) findViewById(R.id.ad_duration);
	}

	/**
	 * Ignored outside video mode. performClick goes through the click listener, so the auto-hide
	 * timer restarts too.
	 */
	public void onPauseBtnClick() {
		if (mDisplayMode == DISPLAY_MODE_VIDEO) {
			this.mPauseButton.performClick();
		}
	}

	public void hideDuration() {
		this.mDurationLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Affects only the seek bar, not the time labels.
	 */
	public void showProgressBar(boolean b) {
		isShowProgressbar = b;
		setProgressLayout();
	}

	private void setProgressLayout() {
		// Looks up the same seek bar held in mProgress.
		SeekBar progressLayout = (SeekBar) findViewById(R.id.playback_progress);
		if (isShowProgressbar) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			progressLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Clears all queued messages so no tick or poll calls the player after its surface is gone.
	 */
	public void surfaceDestroyed() {
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Implemented by the host player. Durations and positions are in milliseconds,
	 * getBufferPercentage is expected to return 0–100, onProgressChanged is called on every
	 * progress tick, and while isShowingPauseAD is true hide() keeps the overlay visible.
	 */
	public interface MediaPlayerControl {
		void start();

		void pause();

		long getDuration();

		long getCurrentPosition();

		void seekTo(long pos);

		boolean isPlaying();

		int getBufferPercentage();

		TransCodingInformation getDefinitionInfo();

		void toMiniScreen();

		void toFullScreen();

		void setRotateStatus(boolean status);

		void changeDefinition(String definition);

		int getCurrentStatus();

		void onProgressChanged();

		boolean isShowingPauseAD();
	}
}
