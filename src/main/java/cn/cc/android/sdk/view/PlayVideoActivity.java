/*
 * Full-screen activity that plays a video in a VideoView and picks the source from the integer
 * "mode" extra of its Intent. Mode 3 streams an online video through the SDK client's
 * VideoManager, mode 2 plays a downloaded video described by an info file, and any other value
 * starts no playback. The activity's pause and resume are passed on to the VideoView.
 */
package cn.cc.android.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.cc.android.sdk.R;
import cn.cc.android.sdk.SDKClient;
import cn.cc.android.sdk.VideoManager;
import cn.cc.android.sdk.impl.DownloadData;
import cn.cc.android.sdk.util.FileUtils;
import cn.cc.android.sdk.util.Logger;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放视频界面<br>
 * 可全屏播放在线视频 和已下载的视频<br>
 */
public class PlayVideoActivity extends Activity {
	private final String LOG_TAG = getClass().getSimpleName();

	private VideoView mVideoView;
	private DownloadData mDownloadData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or requestWindowFeature
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_play_offline_video);
		mVideoView = (VideoView) findViewById(R.id.offline_video_view);
		Intent intent = getIntent();
		// 3: 全屏模式, 2: 离线模式
		int mode = intent.getIntExtra("mode", 0);
		if (3 == mode) {
			fullScreenPlayVideo(intent);
		} else if (2 == mode) {
			playOfflineVideo(intent);
		}

	}

	private void fullScreenPlayVideo(Intent intent) {
		String id = intent.getStringExtra("id");
		String definition = intent.getStringExtra("definition");
		String playerId = intent.getStringExtra("playerId");
		String token = intent.getStringExtra("token");
		boolean isShowProgressBar = intent.getBooleanExtra("show_progress_bar",
				true);
		// The token extra goes to SDKClient.getInstance, which supplies the VideoManager used to
		// fetch the video by id, player id and definition.
		SDKClient client = SDKClient.getInstance(getApplication(), token);
		VideoManager videoManager = client.getVideoManager();
		mVideoView.setPlayMode(3);
		mVideoView.showProgressBar(isShowProgressBar);
		mVideoView.playVideo(videoManager, id, playerId, definition);
	}

	private void playOfflineVideo(Intent intent) {
		boolean autoStart = intent.getBooleanExtra("autoStart", false);
		String directory = intent.getStringExtra("directory");
		boolean isShowProgressBar = intent.getBooleanExtra("show_progress_bar",
				true);
		// When parseDownloadInfo returns null, for example because the directory extra is empty,
		// nothing is played and no error listener is attached.
		mDownloadData = parseDownloadInfo(directory);
		if (null != mDownloadData) {
			mVideoView.setPlayMode(2);
			mVideoView.showProgressBar(isShowProgressBar);
			mVideoView.playVideo(mDownloadData, autoStart);
			mVideoView.setOnErrorListener(onErrorListener);
		}
	}

	private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(IMediaPlayer mp, int what, int extra) {
			Logger.w(LOG_TAG, "MediaPlayer: onFailure,what=" + what + ", extra="
					+ extra);
			// Returning true reports the error as handled after it has been logged.
			return true;
		}
	};

	private DownloadData parseDownloadInfo(String directory) {
		DownloadData downloadData = null;
		if (TextUtils.isEmpty(directory)) {
			Logger.w(LOG_TAG, "Video directory can't be  empty or null");
		} else {
			// The download description is read from a file named info inside the given directory.
			File infoFile = new File(directory, "info");
			downloadData = FileUtils.getDownloadData(infoFile);
		}
		return downloadData;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mVideoView != null) {
			mVideoView.onActivityPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mVideoView != null) {
			mVideoView.onActivityResume();
		}
	}
}
