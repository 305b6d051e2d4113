/*
 * Hosts a video player screen that subclasses build on. A subclass first calls setMediaContentView
 * or setMediaContentViewBig, which binds the views and creates the IJK-based player. It then calls
 * playCCWithId, which configures the player and calls prepareAsync; onPrepared finishes the setup.
 * Player callbacks, the one-second tick (timerFuture posting to playerHandler) and the touch
 * gestures all share isPrepared, isDisplay, seekPosition and the lock view's selected state.
 * seekPosition carries a playback position across every reset, so onPrepared can seek back to it.
 * onCreate must run before the layout setup, because that setup uses applic, wm and detector.
 */
package com.selvobex.cc;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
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
import com.selvobex.application.BaseActivity;
import com.selvobex.application.Constants;
import com.selvobex.application.SPManager;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.AnimationThread;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ParamsUtil;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.VerticalSeekBar;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class MediaPlayActivity extends BaseActivity implements
		IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, SurfaceHolder.Callback,
		IMediaPlayer.OnCompletionListener, OnDreamWinErrorListener {

	/**
	 * Guards the progress-bar seek listener; nothing in this class assigns it after
	 * initialization, so it stays true.
	 */
	private boolean networkConnected = true;
	/**
	 * True while the controls are shown with an auto-hide pending; setCCLayoutVisibility sets it,
	 * and the gestures read it to decide whether a tap hides or shows the controls.
	 */
	private boolean isDisplay = false;


	/**
	 * Holds CCVIDEO or SSVIDEO; onBackPressed and onConfigurationChanged apply their orientation
	 * handling only for CCVIDEO.
	 */
	public int videoType;
	public static final int CCVIDEO = 1;
	public static final int SSVIDEO = 2;

	private RelativeLayout rlCCMedia, rlTop, rlBottom, rlShow;
	private SurfaceView surfaceView;
	private ImageView ivPlay;
	public DWIjkMediaPlayer player;
	private TextView tvSpeed;
	/**
	 * Index into definitionArray that the definition popup highlights.
	 */
	private int currentDefinitionIndex = 0;
	/**
	 * Index into screenSizeArray; 1 picks the "100%" entry, so setSurfaceViewLayout fits the video
	 * to the area at full scale.
	 */
	private int currentScreenSizeFlag = 1;
	/**
	 * Definition requested from the player before each prepare; replaced when the user picks a row
	 * in the definition popup.
	 */
	private int defaultDefinition = DWMediaPlayer.NORMAL_DEFINITION;
	/**
	 * Last position in milliseconds read by the progress tick.
	 */
	private long currentPlayPosition;

	public ImageView ivBack;
	public ImageView ivRight1;
	public ImageView ivRight2;
	private ImageView lockView;
	/**
	 * Watermark text's layout params, fetched once and then reused by setTextViewPositon.
	 */
	private RelativeLayout.LayoutParams lp;
	public ImageView ivFullscreen;
	private SurfaceHolder surfaceHolder;
	private ConnectivityManager cm;
	/**
	 * Maps definition labels to player values; filled from the player in onPrepared.
	 */
	private Map<String, Integer> definitionMap;
	/**
	 * Keys of definitionMap in the map's iteration order, so popup row i maps back through
	 * definitionMap.get(definitionArray[i]).
	 */
	private String[] definitionArray;
	private PopupWindow definitionPopup;
	private PopupWindow speedPopup;
	private PopupWindow changepop;

	public TextView tvTitle;
	private TextView tvDefinition;
	private TextView tNowTime;
	private TextView tvTotleTime;
	private TextView shikan_look;
	private TextView shikan_pay;
	private AudioManager audioManager;
	/**
	 * Volumes are in STREAM_MUSIC steps; currentVolume is kept in step with the volume bar and the
	 * hardware keys.
	 */
	private int maxVolume;
	private int currentVolume;
	private SeekBar skbProgress;
	private LinearLayout LinearVolume;
	private TextView speed_fast;
	private TextView speed_retreat;
	private TextView myTextView;
	private VerticalSeekBar volumeSeekBar;
	private LinearLayout LinearTop;
	private LinearLayout LinearBottom;
	private WindowManager wm;
	/**
	 * Created on the UI thread in initPlayHander; it receives tick messages and hosts
	 * hidePlayRunnable, and it is set to null in onDestroy.
	 */
	private Handler playerHandler;
	private TimerTask timerTask;
	private Application applic;

	private float speed;
	/**
	 * Scroll distance summed since the last onDown; a gesture's seek or volume change is computed
	 * from this total, not from single steps.
	 */
	private float scrollTotalDistance;

	/**
	 * True between onPrepared and the next reset or surface loss; handlers check it before reading
	 * the position or pausing.
	 */
	private boolean isPrepared;
	private ProgressBar progressWaiting;
	private AnimationThread animationThread;
	private RelativeLayout shikan_rl;
	private int mOrientation;
	private PopAdapter adapter;
	/**
	 * Single worker thread that runs the progress tick; the task only sends a message, so view
	 * updates stay on the UI thread.
	 */
	private final ScheduledExecutorService timer = Executors
			.newScheduledThreadPool(1);
	private ScheduledFuture<?> timerFuture;

	/**
	 * Playback rates parsed with Float.parseFloat when chosen; index 2 is the normal rate and is
	 * the default for currentSpeedIndex.
	 */
	private final String[] speedArray = new String[] { "0.5", "0.75",
			"1.0", "1.25", "1.5", "1.75", "2.0" };

	private GestureDetector detector;

	/**
	 * Entries that contain "%" are scale factors for the fitted video; the first entry has no "%",
	 * so it fills the whole area.
	 */
	private final String[] screenSizeArray = new String[] { "满屏",
			"100%", "75%", "50%" };

	private int currentSpeedIndex = 2;

	/**
	 * Resume point in whole seconds as a decimal string; onPrepared uses it once and then clears
	 * it.
	 */
	protected String continue_time;
	protected String otherCCVideoId;

	/**
	 * Posted 5000 ms after each interaction; it hides the controls and clears isDisplay.
	 */
	private Runnable hidePlayRunnable = new Runnable() {
		@Override
		public void run() {
			setCCLayoutVisibility(View.GONE, false);
		}
	};

	/**
	 * Stores the flag that setMediaContentViewBig reads: 0 hides the fullscreen button and forces
	 * landscape.
	 */
	private void getFullScreenData(int iv_fullscreendata) {
		this.iv_fullscreendata = iv_fullscreendata;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		applic = (Application) getApplication();
		// Resets the DRM server before any player exists, so a new screen does not carry over a
		// previous stream.
		applic.getDRMServer().reset();

		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Fed only through rlCCMedia's touch listener, and only after the video is prepared.
		detector = new GestureDetector(this, new MyGesture());

		// Keeps the display awake for as long as this window is shown.
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
	}

	public void finishActivity() {
		finish();
	}

	/**
	 * Landscape-only setup: it binds the views, creates the player and sizes the top area with
	 * setViewWH(false), then starts the watermark animation.
	 */
	protected void setMediaContentViewBig() {
		setContentView(R.layout.new_media_play);
		rlCCMedia = (RelativeLayout) findViewById(R.id.rl_ccmedia);
		rlTop = (RelativeLayout) findViewById(R.id.rl_top);
		rlBottom = (RelativeLayout) findViewById(R.id.rl_below_info);
		rlShow = (RelativeLayout) findViewById(R.id.rl_media_show);
		speed_fast = (TextView) findViewById(R.id.speed_fast);
		speed_retreat = (TextView) findViewById(R.id.speed_retreat);
		myTextView = (TextView) findViewById(R.id.MyTextView);
		shikan_rl = (RelativeLayout) findViewById(R.id.shikan_rl);
		shikan_rl.setVisibility(View.GONE);
		shikan_pay = (TextView) findViewById(R.id.shikan_pay);
		shikan_look = (TextView) findViewById(R.id.shikan_look);
		// Tapping the pay prompt on the trial overlay closes this screen.
		shikan_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				new New_MainActivityA().finish();
			}
		});

		// The media area stays hidden until playCCWithId makes it visible.
		rlCCMedia.setVisibility(View.GONE);
		// Order matters: initPlayView binds views and registers the surface callback,
		// initPlayHander creates the handler, and initPlayInfo creates the player that
		// surfaceCreated later uses.
		initPlayView();
		initPlayHander();
		initPlayInfo();
		setViewWH(false);
		if (iv_fullscreendata == 0) {
			ivFullscreen.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			ivFullscreen.setVisibility(View.VISIBLE);
		}
		// Moving watermark text over the video
		animationThread = new AnimationThread(handler, this, myTextView, 5, 10);
		// The moving watermark shows a value stored through SPManager.
		myTextView.setText(SPManager.getNewPhone(MediaPlayActivity.this));
		animationThread.start();
	}

	/**
	 * Portrait setup that inflates caller-supplied layouts into the area below the player and the
	 * show area; setViewWH(true) gives the player a 1.8:1 frame.
	 */
	protected void setMediaContentView(int bottom, int show) {
		setContentView(R.layout.new_media_play);

		View bottomView = View.inflate(this, bottom, null);
		View showView = View.inflate(this, show, null);
		rlCCMedia = (RelativeLayout) findViewById(R.id.rl_ccmedia);
		rlTop = (RelativeLayout) findViewById(R.id.rl_top);
		rlBottom = (RelativeLayout) findViewById(R.id.rl_below_info);
		rlShow = (RelativeLayout) findViewById(R.id.rl_media_show);

		speed_fast = (TextView) findViewById(R.id.speed_fast);
		speed_retreat = (TextView) findViewById(R.id.speed_retreat);

		rlCCMedia.setVisibility(View.GONE);

		rlBottom.addView(bottomView);
		rlShow.addView(showView);
		initPlayView();
		initPlayHander();
		initPlayInfo();
		setViewWH(true);
	}

	/**
	 * Stores the ids; showType "1" selects SSVIDEO, and any other value, including null, selects
	 * CCVIDEO.
	 */
	public void cutMedia(String ssVideoid, String ccVideoid, String ccuser,
			String showType, String isshowType) {
		this.ssVideoid = ssVideoid;
		this.ccVideoid = ccVideoid;
		this.ccuser = ccuser;
		this.showType = showType;
		if ("1".equals(showType)) {
			videoType = SSVIDEO;
		} else {
			videoType = CCVIDEO;
		}

		this.isshowType = isshowType;
	}

	private String ssVideoid = "";
	private String ccVideoid = "";
	private String ccuser = "";
	private String showType = "";
	private String isshowType = "";

	/**
	 * Shows the media area at full size and hides the show area. If the player is already
	 * prepared, it is stopped and reset first; it then gets the video id and display and is
	 * prepared asynchronously, and onPrepared completes the setup.
	 */
	protected void playCCWithId(String videoId, String userId, String roomId,
			String key, int type) {
		if (type == 1) {
			ToastUtil.show(this, "当前可试看整个小节", 2);
		}
		ILog.d(videoId + "--" + userId + "--" + roomId + "--" + key);
		if (!HttpUtils.hasWifiConnection(this)) {
			ToastUtil.show(MediaPlayActivity.this, "您正在使用非wifi观看视频", 2);
		}
		rlCCMedia.setVisibility(View.VISIBLE);
		videoType = CCVIDEO;
		ViewGroup.LayoutParams layoutParams = rlCCMedia.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		rlCCMedia.setLayoutParams(layoutParams);
		rlShow.setVisibility(View.GONE);
		playVideo();
		// Only a prepared player is stopped and reset; a player that is not yet prepared is
		// configured as it is.
		if (player != null && isPrepared) {
			ILog.d("player!=null");
			player.pause();
			player.stop();
			player.reset();
			progressWaiting.setVisibility(View.VISIBLE);
		}
		// Any exception from configuring or preparing becomes a "no video" toast instead of a
		// crash.
		try {
			if (null != player) {
				player.setDefaultDefinition(defaultDefinition);
				player.setVideoPlayInfo(videoId, userId, roomId, "", this);
				player.setDisplay(surfaceHolder);
				applic.getDRMServer().reset();
				player.prepareAsync();
			}
		} catch (Exception e) {
			ILog.d("*******异常为**" + e + defaultDefinition + "******player***"
					+ player);
			ToastUtil.show(MediaPlayActivity.this, "获取不到视频", 1);
		}
		// Resets the highlighted speed row to the normal rate.
		currentSpeedIndex = 2;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same loading path, plus a trial limit in seconds. "-1" means the whole section may be
	 * watched; otherwise the toast shows whole minutes, e.g. "150" gives 150 / 60 = 2. A
	 * non-numeric value makes Long.parseLong throw.
	 */
	protected void playCCWithId(String videoId, String userId, String roomId,
			String key, String tryTime) {
		if (tryTime.equals("-1")) {
			ToastUtil.show(this, "当前可试看整个小节", 2);
		} else {
			ToastUtil.show(this,
					"当前可试看" + (int) (Long.parseLong(tryTime) / 60) + "分钟", 2);
		}
		this.tryTime = tryTime;
		ILog.d(videoId + "--" + userId + "--" + roomId + "--" + key);
		if (!HttpUtils.hasWifiConnection(this)) {
			ToastUtil.show(MediaPlayActivity.this, "您正在使用非wifi观看视频", 2);
		}
		rlCCMedia.setVisibility(View.VISIBLE);
		videoType = CCVIDEO;
		ViewGroup.LayoutParams layoutParams = rlCCMedia.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		rlCCMedia.setLayoutParams(layoutParams);
		rlShow.setVisibility(View.GONE);
		playVideo();
		if (player != null && isPrepared) {
			ILog.d("player!=null");
			player.pause();
			player.stop();
			player.reset();
			progressWaiting.setVisibility(View.VISIBLE);
		}
		try {
			if (null != player) {
				player.setDefaultDefinition(defaultDefinition);
				player.setVideoPlayInfo(videoId, userId, roomId, "", this);
				player.setDisplay(surfaceHolder);
				applic.getDRMServer().reset();
				player.prepareAsync();
			}
		} catch (Exception e) {
			ILog.d("*********异常为" + defaultDefinition + e);
			ToastUtil.show(MediaPlayActivity.this, "获取不到视频", 1);
		}
		// Starts the once-a-second trial check that handerl keeps re-posting.
		handerl.sendEmptyMessageDelayed(0, 1000);
	}

	// Checks every second whether the trial time (in seconds) is used up
	private Handler handerl = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (player != null && !"-1".equals(tryTime)) {
				// The position is in milliseconds, so it is divided by 1000; e.g. 125000 ms gives
				// 125, which is at or past a tryTime of "120", so the overlay shows and playback
				// pauses.
				long currtenttime = player.getCurrentPosition() / 1000;
				if (currtenttime >= Long.parseLong(tryTime)) {
					shikan_rl.setVisibility(View.VISIBLE);
					if (player != null) {
						player.seekTo(Long.parseLong(tryTime));
						player.pause();
					}
				}
			}
			// Posting again keeps the check running every second, whatever the outcome.
			handerl.sendEmptyMessageDelayed(0, 1000);
		};
	};

	private String tryTime;

	/**
	 * Type 0 leaves a 50 px bottom margin and hides the fullscreen button; any other type clears
	 * the margin and shows it. The value is stored in isShowButNum, which the back and fullscreen
	 * handlers read to choose between returning to portrait (1) and finishing.
	 */
	public void showMiniBut(int type) {
		isShowButNum = type;
		if (type == 0) {
			MarginLayoutParams margin = (MarginLayoutParams) rlCCMedia
					.getLayoutParams();
			margin.setMargins(0, 0, 0, 50);
			rlCCMedia.requestLayout();
			ivFullscreen.setVisibility(View.GONE);
		} else {
			MarginLayoutParams margin = (MarginLayoutParams) rlCCMedia
					.getLayoutParams();
			margin.setMargins(0, 0, 0, 0);
			rlCCMedia.requestLayout();
			ivFullscreen.setVisibility(View.GONE);
			ivFullscreen.setVisibility(View.VISIBLE);
		}
	}

	private void playVideo() {
		if (!TextUtils.isEmpty(isshowType) && !TextUtils.isEmpty(showType)) {

		}
	}

	/**
	 * 1 lets back and fullscreen in landscape return to portrait instead of finishing the
	 * activity.
	 */
	private int isShowButNum = 0;

	/**
	 * Builds a popup with a hide button. While the SPManager flag is 0, pressing hide shows a
	 * confirm dialog, and confirming sets the flag to 1 so later presses dismiss at once; every
	 * path dismisses the popup.
	 */
	private void changeMedia() {
		View viewone = View.inflate(this, R.layout.changemedia, null);
		changepop = new PopupWindow(this);
		changepop.setContentView(viewone);
		changepop.setTouchable(true);
		changepop.setWidth(LayoutParams.WRAP_CONTENT);
		changepop.setHeight(LayoutParams.WRAP_CONTENT);
		// A PopupWindow without a background drawable does not dismiss on outside touches on older
		// Android versions.
		changepop.setBackgroundDrawable(new BitmapDrawable());
		final TextView hidebut = (TextView) viewone
				.findViewById(R.id.media_hide);
		hidebut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (SPManager.getIsShowText(MediaPlayActivity.this) == 0) {
					new IDialog() {
						@Override
						public void rightButton() {
							SPManager.setIsShowText(MediaPlayActivity.this, 1);
							changepop.dismiss();
						}

						@Override
						public void leftButton() {
							changepop.dismiss();
						}
					}.show(MediaPlayActivity.this, "提示",
							"小主，双击视频右侧我就会再次出现哦！", "取消", "确定");
				} else {
					changepop.dismiss();
				}
			}
		});
		final TextView cutview = (TextView) viewone
				.findViewById(R.id.media_cut);

	}

	/**
	 * true sizes the top area to the stored screen width at a 1.8 ratio, e.g. 1080 wide gives
	 * (int)(1080 / 1.8) = 600 high; false uses the stored height as width and the stored width as
	 * height.
	 */
	private void setViewWH(boolean b) {
		if (b) {
			ViewGroup.LayoutParams layoutParams = rlTop.getLayoutParams();
			layoutParams.width = Constants.ScreeWidth;
			layoutParams.height = (int) (Constants.ScreeWidth / 1.8);
			rlTop.setLayoutParams(layoutParams);
		} else {
			ViewGroup.LayoutParams layoutParams = rlTop.getLayoutParams();
			layoutParams.width = Constants.ScreeHeight;
			layoutParams.height = Constants.ScreeWidth;

			rlTop.setLayoutParams(layoutParams);
		}
	}

	private void initPlayView() {
		// Touches before prepare are consumed and ignored. Returning true keeps the move events
		// coming, so the detector can see scrolls and double taps.
		rlCCMedia.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (!isPrepared) {
					return true;
				}
				resetHideDelayed();
				detector.onTouchEvent(arg1);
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
		tNowTime = (TextView) findViewById(R.id.playDuration);
		tvTotleTime = (TextView) findViewById(R.id.videoDuration);
		// Both clocks start at zero until the tick and onPrepared fill them in.
		tNowTime.setText(ParamsUtil.millsecondsToStr(0));
		tvTotleTime.setText(ParamsUtil.millsecondsToStr(0));

		tvSpeed = (TextView) findViewById(R.id.tv_speed_play);
		tvSpeed.setVisibility(View.VISIBLE);
		tvSpeed.setOnClickListener(onClickListener);

		ivPlay = (ImageView) findViewById(R.id.iv_play);
		ivPlay.setOnClickListener(onClickListener);

		ivRight2 = (ImageView) findViewById(R.id.iv_top_right2);
		ivRight1 = (ImageView) findViewById(R.id.iv_top_right1);
		tvDefinition = (TextView) findViewById(R.id.tv_definition);

		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		volumeSeekBar = (VerticalSeekBar) findViewById(R.id.volumeSeekBar);
		volumeSeekBar.setThumbOffset(2);
		// The volume bar's range equals the stream's step count, so progress maps one-to-one onto
		// the stream volume.
		volumeSeekBar.setMax(maxVolume);
		volumeSeekBar.setProgress(currentVolume);
		volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		skbProgress = (SeekBar) findViewById(R.id.skbProgress);
		skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);

		LinearTop = (LinearLayout) findViewById(R.id.playerTopLayout);
		LinearVolume = (LinearLayout) findViewById(R.id.volumeLayout);
		LinearBottom = (LinearLayout) findViewById(R.id.playerBottomLayout);

		ivFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
		ivFullscreen.setOnClickListener(onClickListener);
		ivBack.setOnClickListener(onClickListener);
		tvDefinition.setOnClickListener(onClickListener);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Registers this activity, so surfaceCreated prepares the player once the surface exists.
		surfaceHolder.addCallback(this);
		lockView = (ImageView) findViewById(R.id.iv_lock);
		// The lock starts released; its selected state is the lock flag that the gestures and
		// setCCLayoutVisibility check.
		lockView.setSelected(false);
		lockView.setOnClickListener(onClickListener);
		speed_fast.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps 15000 ms forward from the current position; the value is stored in
				// seekPosition as well.
				seekPosition = player.getCurrentPosition() + 15000;
				player.seekTo(seekPosition);
			}
		});
		speed_retreat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps 15000 ms back.
				seekPosition = player.getCurrentPosition() - 15000;
				player.seekTo(seekPosition);
			}
		});
		doubleTouch(0);
	}

	/**
	 * On each tick it maps the position onto the progress bar as max * position / duration; e.g.
	 * max 100 and 30000 of 120000 ms gives 25. A zero duration skips the update, which avoids
	 * dividing by zero.
	 */
	private void initPlayHander() {
		playerHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (player == null) {
					return;
				}
				currentPlayPosition = player.getCurrentPosition();

				int duration = (int) player.getDuration();
				if (duration > 0) {
					long pos = skbProgress.getMax() * currentPlayPosition
							/ duration;
					tNowTime.setText(ParamsUtil.millsecondsToStr(player
							.getCurrentPosition()));
					skbProgress.setProgress((int) pos);
				}
			}
		};
	}

	/**
	 * Creates a fresh player and sets isPrepared to false. The buffering and prepared listeners
	 * are added later in surfaceCreated, so they are set each time the surface is created.
	 */
	private void initPlayInfo() {

		isPrepared = false;
		player = new DWIjkMediaPlayer();
		player.reset();
		player.setOnDreamWinErrorListener(this);
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		player.setOnVideoSizeChangedListener(this);
		player.setOnInfoListener(this);
		player.setDRMServerPort(applic.getDrmServerPort());
	}

	/**
	 * Every click restarts the 5-second auto-hide before it is handled.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			resetHideDelayed();
			switch (v.getId()) {
			case R.id.backPlayList:
				// In portrait, back closes the screen; in landscape it returns to portrait only
				// when isShowButNum is 1.
				if (isPortrait()) {
					finish();
				} else {
					if (isShowButNum == 1) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					} else {
						finish();
					}
				}
				break;
			case R.id.iv_play:
				changePlayStatus();
				break;
			case R.id.iv_fullscreen:
				if (isPortrait()) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					doubleTouch(0);
					if (isShowButNum == 1) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					} else {
						finish();
					}
				}
				break;
			case R.id.tv_definition:
				// Posted so it runs after the current layout pass. The x offset centers the popup
				// over the button, e.g. a 120 px button and an 80 px popup give 20. The negative y
				// offset of the popup height plus the bottom bar height lifts it above the bar.
				findViewById(R.id.tv_definition).post(new Runnable() {
					public void run() {
						// Stays null until onPrepared builds the menu, so taps before then do
						// nothing.
						if (null != definitionPopup) {
							int height = definitionPopup.getContentView()
									.getMeasuredHeight();
							int width = definitionPopup.getContentView()
									.getMeasuredWidth();
							definitionPopup.showAsDropDown(v,
									(v.getWidth() - width) / 2, -(height
											+ LinearBottom.getHeight()));
							definitionPopup.setFocusable(true);
							definitionPopup.setOutsideTouchable(true);
							definitionPopup.update();
						}
					}
				});
				break;
			case R.id.tv_speed_play:
				findViewById(R.id.tv_speed_play).post(new Runnable() {
					public void run() {
						if (null != speedPopup) {
							int height = speedPopup.getContentView()
									.getMeasuredHeight();
							int width = speedPopup.getContentView()
									.getMeasuredWidth();
							speedPopup.showAsDropDown(v,
									(v.getWidth() - width) / 2, -(height
											+ LinearBottom.getHeight()));
							speedPopup.setFocusable(true);
							speedPopup.setOutsideTouchable(true);
							speedPopup.update();
						}
					}
				});
				break;
			// Locking hides the controls but leaves the lock icon visible so it can be undone;
			// unlocking shows the controls again with auto-hide.
			case R.id.iv_lock:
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
	 * Converts bar progress to milliseconds as progress * duration / max, e.g. 50 of 100 with a
	 * 200000 ms video gives 100000. The seek happens only on release, so dragging does not seek on
	 * every step.
	 */
	SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		int progress = 0;

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (networkConnected) {
				player.seekTo(progress);
				// Touching the bar cancelled the auto-hide; releasing it schedules the hide again.
				playerHandler.postDelayed(hidePlayRunnable, 5000);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			playerHandler.removeCallbacks(hidePlayRunnable);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (networkConnected) {
				this.progress = (int) (progress * player.getDuration() / seekBar
						.getMax());
			}
		}
	};

	SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Flag 0 changes the stream volume without showing the system volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			currentVolume = progress;
			volumeSeekBar.setProgress(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			playerHandler.removeCallbacks(hidePlayRunnable);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			playerHandler.postDelayed(hidePlayRunnable, 5000);
		}
	};

	/**
	 * Position in milliseconds to restore on the next prepare. The definition change, onPause and
	 * the backup switch set it before a reset; onPrepared seeks to it and clears it when it is
	 * above zero.
	 */
	public long seekPosition = 0;

	/**
	 * Runs each time the surface is created, including on return to the screen after
	 * surfaceDestroyed reset the player. It reattaches the display and prepares again; failures
	 * are only logged.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			surfaceHolder = holder;
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
			player.setDisplay(holder);
			player.setScreenOnWhilePlaying(true);
			applic.getDRMServer().reset();
			player.prepareAsync();
		} catch (Exception e) {
			Log.e("videoPlayer", "error", e);
		}
		Log.i("videoPlayer", "surface created");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		holder.setFixedSize(width, height);
	}

	/**
	 * Losing the surface stops and resets the player and clears isPrepared, so the tick and the
	 * handlers skip it until the next onPrepared.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player == null) {
			return;
		}
		ILog.d("surfaceDestroyed");
		isPrepared = false;
		player.stop();
		player.reset();
	}

	/**
	 * Cancels any earlier tick first; cancel(false) lets a run already in progress finish. It then
	 * schedules a run at once and every 1000 ms after that.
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

	/**
	 * Applies continue_time once (seconds to ms, e.g. "90" gives 90000) and then seekPosition; the
	 * later seek wins when both are set. It then rebuilds the definition and speed menus, hides
	 * the spinner, sizes the surface and shows the total time.
	 */
	@Override
	public void onPrepared(IMediaPlayer mp) {
		initTimerTask();
		ILog.d("===704==seekPosition=======" + seekPosition);
		isPrepared = true;
		if (player != null && continue_time != null) {
			// Long.valueOf throws on a non-numeric string.
			long continueTime = Long.valueOf(continue_time);
			if (continueTime > 0) {
				player.seekTo(continueTime * 1000);
			}
			continue_time = null;
		}
		if (seekPosition > 0 && player != null) {
			player.seekTo(seekPosition);
			seekPosition = 0;
		}
		if (player != null) {
			ivPlay.setImageResource(R.drawable.smallstop_ic);
			definitionMap = player.getDefinitions();
			initDefinitionPopMenu();
			initSpeedPlayMenu();
			progressWaiting.setVisibility(View.GONE);
			setSurfaceViewLayout();
			tvTotleTime
					.setText(ParamsUtil.millsecondsToStr((int) player
							.getDuration()));
		}
	}

	/**
	 * The area is the full width and 2/5 of the height in portrait, e.g. 1080x1920 gives 1080x768,
	 * and the full display in landscape. In percent modes the video is fitted inside the area with
	 * its aspect kept, shrunk when larger and enlarged when smaller, and then scaled by the
	 * percent.
	 */
	private void setSurfaceViewLayout() {
		int videoWidth;
		int videoHeight;

		int areaWidth;
		int areaHeight;
		if (isPortrait()) {
			areaWidth = wm.getDefaultDisplay().getWidth();
			areaHeight = wm.getDefaultDisplay().getHeight() * 2 / 5;
		} else {
			areaWidth = wm.getDefaultDisplay().getWidth();
			areaHeight = wm.getDefaultDisplay().getHeight();
		}

		String screenSizeStr = screenSizeArray[currentScreenSizeFlag];
		int pos = screenSizeStr.indexOf("%");
		if (pos > 0) {
			videoWidth = player.getVideoWidth();
			// A size of 0 means it is not known yet; 600x400 stands in until onVideoSizeChanged
			// calls this again.
			if (videoWidth == 0) {
				videoWidth = 600;
			}
			videoHeight = player.getVideoHeight();
			if (videoHeight == 0) {
				videoHeight = 400;
			}
			if (videoWidth > areaWidth || videoHeight > areaHeight) {
				// E.g. 1280x720 into 1080x768: wRatio 1.185 and hRatio 0.9375 give ratio 1.185,
				// and ceil gives 1080x608.
				float wRatio = (float) videoWidth / (float) areaWidth;
				float hRatio = (float) videoHeight / (float) areaHeight;
				float ratio = Math.max(wRatio, hRatio);

				videoWidth = (int) Math.ceil((float) videoWidth / ratio);
				videoHeight = (int) Math.ceil((float) videoHeight / ratio);
			} else {
				// E.g. 640x360 into 1080x768: wRatio 1.6875 and hRatio 2.13 give 1.6875 (the
				// smaller), which yields 1080x608.
				float wRatio = (float) areaWidth / (float) videoWidth;
				float hRatio = (float) areaHeight / (float) videoHeight;
				float ratio = Math.min(wRatio, hRatio);
				videoWidth = (int) Math.ceil((float) videoWidth * ratio);
				videoHeight = (int) Math.ceil((float) videoHeight * ratio);
			}
			// The number before "%", e.g. "75", turns 1080x608 into 810x456 by integer math.
			int screenSize = ParamsUtil.getInt(screenSizeStr.substring(0, pos));
			videoWidth = videoWidth * screenSize / 100;
			videoHeight = videoHeight * screenSize / 100;
		} else {
			videoWidth = areaWidth;
			videoHeight = areaHeight;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				videoWidth, videoHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		surfaceView.setLayoutParams(layoutParams);
	}

	/**
	 * onDown starts each gesture by saving the position and volume and clearing the distance and
	 * axis. The first onScroll then picks horizontal seeking or vertical volume and keeps that
	 * choice until the next onDown.
	 */
	private class MyGesture extends GestureDetector.SimpleOnGestureListener {
		private float scrollCurrentPosition;
		private float scrollCurrentVolume;

		private Boolean isVideo;

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			return super.onSingleTapUp(arg0);
		}

		@Override
		public void onLongPress(MotionEvent arg0) {
			super.onLongPress(arg0);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// While locked, scrolls are consumed with no effect.
			if (lockView.isSelected()) {
				return true;
			}
			if (null == isVideo) {
				isVideo = Math.abs(distanceX) > Math.abs(distanceY) ? true
						: false;
			}
			if (isVideo) {
				parseVideoScroll(distanceX);
			} else {
				parseAudioScroll(distanceY);
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		/**
		 * distanceX is the previous x minus the current x, so a rightward drag sums negative
		 * values and moves the position forward. A drag across 75% of the screen width spans the
		 * whole duration; e.g. 600000 ms over 810 px means 81 px to the right adds 60000 ms. The
		 * result is clamped to [0, duration] and seeked on every scroll event.
		 */
		private void parseVideoScroll(float distanceX) {
			if (!isDisplay) {
				setCCLayoutVisibility(View.VISIBLE, true);
			}

			scrollTotalDistance += distanceX;

			float duration = player.getDuration();
			float widthPixels = wm.getDefaultDisplay().getWidth() * 0.75f;

			float tmpCCPosition = scrollCurrentPosition - duration
					* scrollTotalDistance / widthPixels;

			if (tmpCCPosition < 0) {
				tmpCCPosition = 0;
			} else if (tmpCCPosition > duration) {
				tmpCCPosition = duration;
			}
			player.seekTo((int) tmpCCPosition);

			tNowTime.setText(ParamsUtil.millsecondsToStr((int) tmpCCPosition));
			int newProgress = (int) (skbProgress.getMax() * tmpCCPosition / duration);
			skbProgress.setProgress(newProgress);
		}

		/**
		 * distanceY is positive when moving up, so an upward drag raises the volume. 75% of the
		 * screen height spans 0 to maxVolume; e.g. max 15 over 1440 px means 480 px up adds 5.
		 * Only the bar is set here; its listener applies the volume to AudioManager.
		 */
		private void parseAudioScroll(float distanceY) {

			if (!isDisplay) {
				setCCLayoutVisibility(View.VISIBLE, true);
			}
			scrollTotalDistance += distanceY;
			float heightPixels = wm.getDefaultDisplay().getHeight() * 0.75f;

			currentVolume = (int) (scrollCurrentVolume + maxVolume
					* scrollTotalDistance / heightPixels);
			if (currentVolume < 0) {
				currentVolume = 0;
			} else if (currentVolume > maxVolume) {
				currentVolume = maxVolume;
			}
			volumeSeekBar.setProgress(currentVolume);
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1,
				float arg2, float arg3) {
			return super.onFling(arg0, arg1, arg2, arg3);
		}

		@Override
		public void onShowPress(MotionEvent arg0) {
			super.onShowPress(arg0);
		}

		@Override
		public boolean onDown(MotionEvent arg0) {
			scrollTotalDistance = 0;
			isVideo = null;
			scrollCurrentPosition = player.getCurrentPosition();
			scrollCurrentVolume = currentVolume;
			return super.onDown(arg0);
		}

		/**
		 * While locked, double taps are ignored; otherwise they toggle play and pause.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent arg0) {
			if (lockView.isSelected()) {
				return true;
			}
			if (!isDisplay) {
				setCCLayoutVisibility(View.VISIBLE, true);
			}
			changePlayStatus();
			return super.onDoubleTap(arg0);
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent arg0) {
			return super.onDoubleTapEvent(arg0);
		}

		/**
		 * A confirmed single tap toggles the controls, using isDisplay to decide which way.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent arg0) {
			if (isDisplay) {
				setCCLayoutVisibility(View.GONE, false);
			} else {
				setCCLayoutVisibility(View.VISIBLE, true);
			}
			return super.onSingleTapConfirmed(arg0);
		}
	}

	/**
	 * With more than one definition, the highlight defaults to index 1 and then moves to the
	 * position of defaultDefinition among the map's values. The Integer-to-int comparison unboxes
	 * the value. The values and keys come out in the same map order, so the indexes line up with
	 * definitionArray.
	 */
	private void initDefinitionPopMenu() {
		if (definitionMap != null && !definitionMap.isEmpty()) {
			if (definitionMap.size() > 1) {
				currentDefinitionIndex = 1;
				Integer[] defArray = new Integer[] {};
				defArray = definitionMap.values().toArray(defArray);
				for (int i = 0; i < defArray.length; i++) {
					if (defArray[i] == defaultDefinition) {
						currentDefinitionIndex = i;
					}
				}
			}

			definitionArray = new String[] {};
			definitionArray = definitionMap.keySet().toArray(definitionArray);
			View view = View.inflate(this, R.layout.pop_media_list, null);
			definitionPopup = new PopupWindow(this);
			definitionPopup.setContentView(view);
			definitionPopup.setWidth(LayoutParams.WRAP_CONTENT);
			definitionPopup.setHeight(LayoutParams.WRAP_CONTENT);
			definitionPopup.setBackgroundDrawable(new BitmapDrawable());

			NoScrollListView lvPopupList = (NoScrollListView) view
					.findViewById(R.id.nolist_mediacc);
			lvPopupList.setAdapter(new PopAdapter(this, definitionArray, 0));

			// measure(0, 0) measures the content unconstrained, so its size is known for the popup
			// offsets before it is first shown.
			definitionPopup.getContentView().measure(0, 0);
			lvPopupList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							try {
								currentDefinitionIndex = position;
								defaultDefinition = definitionMap
										.get(definitionArray[position]);
								if (isPrepared) {
									// Saves the position so onPrepared can seek back to it after
									// the switch.
									seekPosition = player.getCurrentPosition();
									ILog.d("===814==seekPosition======="
											+ seekPosition);
								}
								isPrepared = false;
								setCCLayoutVisibility(View.GONE, false);
								progressWaiting.setVisibility(View.VISIBLE);
								// The current DRM stream is disconnected and the player reset
								// before the new definition is requested, with the display
								// attached again.
								applic.getDRMServer()
										.disconnectCurrentStream();
								player.reset();
								applic.getDRMServer().reset();
								player.setDisplay(surfaceHolder);

								player.setDefinition(getApplicationContext(),
										defaultDefinition);

							} catch (IOException e) {
								Log.e("player error", e.getMessage());
							}
						}
					});
		}
	}

	/**
	 * Type 0 lists definitions and highlights currentDefinitionIndex (and a lone row); type 1
	 * lists speeds and highlights currentSpeedIndex. Highlighted rows are orange and the rest
	 * white; getView inflates a new row each time.
	 */
	private final class PopAdapter extends BaseAdapter {

		private Context context;
		private String[] strs;
		private int type;

		public PopAdapter(Context context, String[] strings, int type) {
			this.context = context;
			strs = strings;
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
		public View getView(int position, View arg1, ViewGroup arg2) {
			View view = View.inflate(context, R.layout.item_pop_mediacc, null);

			TextView tvPopupItem = (TextView) view
					.findViewById(R.id.tv_item_media);
			tvPopupItem.setText(strs[position].trim());
			tvPopupItem.setTag(position);

			if (type == 0) {
				if (currentDefinitionIndex == position || strs.length == 1) {
					tvPopupItem.setTextColor(0xffff5200);
				} else {
					tvPopupItem.setTextColor(0xffffffff);
				}
			} else if (type == 1) {
				if (currentSpeedIndex == position) {
					tvPopupItem.setTextColor(0xffff5200);
				} else {
					tvPopupItem.setTextColor(0xffffffff);
				}
			}
			return view;
		}
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
		// The buffered percent is drawn as the bar's secondary progress.
		skbProgress.setSecondaryProgress(percent);
	}

	public void ccrefresh(int type) {
		ILog.d("-------------1051------------" + type);
		if (type == 2) {
			doubleTouch(0);
		} else if (type == 1) {
			doubleTouch(1);
		}
	}

	private void toastInfo(String string) {
		Toast.makeText(MediaPlayActivity.this, string, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Lets the hardware volume keys act as usual, since super is always called. It re-reads the
	 * stream volume to keep the bar in step and shows the controls when a video is prepared.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			int newVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (currentVolume != newVolume) {
				currentVolume = newVolume;
				volumeSeekBar.setProgress(currentVolume);
			}
			if (isPrepared) {
				setCCLayoutVisibility(View.VISIBLE, true);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Toggles only the top bar, and does nothing before playerHandler exists.
	 */
	private void setSSLayoutVisibility(int visibility, boolean isDisplay) {
		if (playerHandler == null) {
			return;
		}
		LinearTop.setVisibility(visibility);
	}

	/**
	 * Does nothing until the player reports a positive duration. It cancels any pending hide and
	 * schedules a new one when isDisplay is true; hiding also dismisses both popups. In portrait
	 * the lock, volume and definition controls always stay hidden; in landscape a set lock hides
	 * everything except the lock icon.
	 */
	private void setCCLayoutVisibility(int visibility, boolean isDisplay) {
		if (player == null || player.getDuration() <= 0) {
			return;
		}
		playerHandler.removeCallbacks(hidePlayRunnable);
		this.isDisplay = isDisplay;
		if (definitionPopup != null && visibility == View.GONE) {
			definitionPopup.dismiss();
		}
		if (speedPopup != null && visibility == View.GONE) {
			speedPopup.dismiss();
		}
		if (isDisplay) {
			playerHandler.postDelayed(hidePlayRunnable, 5000);
		}
		if (isPortrait()) {
			lockView.setVisibility(View.GONE);
			LinearVolume.setVisibility(View.GONE);
			tvDefinition.setVisibility(View.GONE);
		} else {
			lockView.setVisibility(visibility);
			if (lockView.isSelected()) {
				visibility = View.GONE;
			}
			LinearVolume.setVisibility(visibility);

			tvDefinition.setVisibility(visibility);
		}

		if (isPortrait()) {
			LinearTop.setVisibility(visibility);
		}
		LinearBottom.setVisibility(visibility);
	}

	/**
	 * Alternates sources on each error: from main to backup, then back to main. Returning true
	 * marks the error as handled; the work runs on the UI thread because it touches views.
	 */
	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isBackupPlay) {
					startBackupPlay(1);
				} else {
					startMainPlay(1);
				}
			}
		});
		return true;
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
			int sarNum, int sarDen) {
		setSurfaceViewLayout();
	}

	/**
	 * Restarts the 5-second hide countdown; it is skipped before the handler exists or after
	 * onDestroy.
	 */
	private void resetHideDelayed() {
		if (null != playerHandler) {
			playerHandler.removeCallbacks(hidePlayRunnable);
			playerHandler.postDelayed(hidePlayRunnable, 5000);

		}
	}

	/**
	 * The icon shows the action available next: begin while paused, stop while playing.
	 */
	private void changePlayStatus() {
		if (player.isPlaying()) {
			player.pause();
			ivPlay.setImageResource(R.drawable.smallbegin_ic);
		} else {
			player.start();
			ivPlay.setImageResource(R.drawable.smallstop_ic);
		}
	}

	/**
	 * Rebuilt on every onPrepared; the adapter field is replaced each time.
	 */
	private void initSpeedPlayMenu() {

		View view = View.inflate(this, R.layout.pop_media_list, null);
		speedPopup = new PopupWindow(this);
		speedPopup.setContentView(view);
		speedPopup.setWidth(LayoutParams.WRAP_CONTENT);
		speedPopup.setHeight(LayoutParams.WRAP_CONTENT);
		speedPopup.setBackgroundDrawable(new BitmapDrawable());

		NoScrollListView lvPopupList = (NoScrollListView) view
				.findViewById(R.id.nolist_mediacc);
		adapter = new PopAdapter(this, speedArray, 1);
		lvPopupList.setAdapter(adapter);

		speedPopup.getContentView().measure(0, 0);
		lvPopupList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						currentSpeedIndex = position;
						toastInfo(speedArray[position] + "倍速播放");
						player.setSpeed(Float.parseFloat(speedArray[position]));
						speedPopup.dismiss();
					}
				});
	}

	/**
	 * The spinner appears on buffering start only while playing; returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		switch (what) {
		case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (player.isPlaying()) {
				progressWaiting.setVisibility(View.VISIBLE);
			}
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			progressWaiting.setVisibility(View.GONE);
			break;
		}
		return false;
	}

	/**
	 * Any orientation other than landscape counts as portrait; each call also stores the value in
	 * mOrientation.
	 */
	private boolean isPortrait() {
		mOrientation = getApplicationContext().getResources()
				.getConfiguration().orientation;
		ILog.d("===media===判断的值为===" + mOrientation + "======2");
		return mOrientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * For CC video in landscape, back follows the same rule as the back button: portrait when
	 * isShowButNum is 1, otherwise finish.
	 */
	@Override
	public void onBackPressed() {
		if (videoType == CCVIDEO) {
			if (isPortrait()) {
				super.onBackPressed();
			} else {
				if (isShowButNum == 1) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					finish();
				}
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Saves the position and pauses; the later surfaceCreated and onPrepared seek back to the
	 * saved position.
	 */
	@Override
	public void onPause() {
		if (isPrepared) {
			seekPosition = player.getCurrentPosition();
			ILog.d("===1372==seekPosition=======" + seekPosition);
			player.pause();
			ivPlay.setImageResource(R.drawable.smallbegin_ic);
		}
		super.onPause();
	}

	/**
	 * The tick is stopped and the executor shut down before playerHandler is set to null, so later
	 * ticks do not post to a missing handler. The player is then released and the DRM stream and
	 * watermark thread are stopped.
	 */
	@Override
	protected void onDestroy() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		timer.shutdownNow();
		playerHandler.removeCallbacksAndMessages(null);
		playerHandler = null;

		if (player != null) {
			player.reset();
			player.release();
			player = null;
		}
		applic.getDRMServer().disconnectCurrentStream();
		if (null != animationThread) {
			animationThread.setTermination(true);
		}

		super.onDestroy();
	}

	/**
	 * Hiding and then showing the controls reapplies the per-orientation rules and restarts
	 * auto-hide; the lock is also released. Portrait leaves fullscreen and shows the bottom area;
	 * landscape enters fullscreen and hides it. The surface is resized for the new area either
	 * way.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (videoType == CCVIDEO) {
			if (isPrepared) {
				setCCLayoutVisibility(View.GONE, false);
				setCCLayoutVisibility(View.VISIBLE, true);
			}
			lockView.setSelected(false);
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				ivFullscreen.setImageResource(R.drawable.fullscreen_close);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				rlBottom.setVisibility(View.VISIBLE);
				setViewWH(true);
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ivFullscreen.setImageResource(R.drawable.fullscreen_open);
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				rlBottom.setVisibility(View.GONE);
				setViewWH(false);
			}
			setSurfaceViewLayout();
		}
	}

	/**
	 * Rewinds to 0 and shows the play icon, so the next play starts from the beginning.
	 */
	@Override
	public void onCompletion(IMediaPlayer mp) {
		if (isPrepared) {
			toastInfo("播放已完成！");
			player.seekTo(0);
			ivPlay.setImageResource(R.drawable.smallbegin_ic);
		}
	}

	@Override
	public void onPlayError(HuodeException exception) {
	}

	/**
	 * Tells onError which source is active, so the next error switches to the other one.
	 */
	boolean isBackupPlay = false;

	/**
	 * Saves the position if the video is prepared, then marks the player for the backup source.
	 * With isSkip 1 it clears the media data, resets and prepares again, and onPrepared restores
	 * seekPosition.
	 */
	private void startBackupPlay(int isSkip) {
		if (null != player) {
			if (isPrepared) {
				seekPosition = (int) player.getCurrentPosition();
				ILog.d("===1451==seekPosition=======" + seekPosition);
			}
			progressWaiting.setVisibility(View.VISIBLE);
			player.setBackupPlay(true);
			if (isSkip == 1) {
				player.clearMediaData();
				isBackupPlay = true;
				player.reset();
				player.prepareAsync();
			}
		}
		surfaceView.setVisibility(View.INVISIBLE);
		surfaceView.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches back to the main source using the same clear, reset and prepare sequence; the
	 * position is saved only when isSkip is 1 and the video is prepared.
	 */
	private void startMainPlay(int isSkip) {
		if (isSkip == 1) {
			if (isPrepared) {
				seekPosition = player.getCurrentPosition();
				ILog.d("===1473==seekPosition=======" + seekPosition);
			}
		}
		progressWaiting.setVisibility(View.VISIBLE);
		player.setBackupPlay(false);
		player.clearMediaData();
		isBackupPlay = false;
		player.reset();
		player.prepareAsync();
		surfaceView.setVisibility(View.INVISIBLE);
		surfaceView.setVisibility(View.VISIBLE);

	}

	private int iv_fullscreendata = 0;

	private void doubleTouch(int data) {
	}

	/**
	 * Receives the watermark positions from the animation thread in arg1 (left) and arg2 (top),
	 * and applies them on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setTextViewPositon(msg.arg1, msg.arg2);
		};
	};

	/**
	 * Moves the watermark by changing its left and top margins inside the RelativeLayout.
	 */
	private void setTextViewPositon(int left, int top) {
		if (null == lp) {
			lp = (android.widget.RelativeLayout.LayoutParams) myTextView
					.getLayoutParams();
		}
		lp.topMargin = top;
		lp.leftMargin = left;
		myTextView.setLayoutParams(lp);
	}
}
