/*
 * Runs a landscape three-pane playback screen. The left container plays the video, the top-right
 * pane shows a slide image, the switch button swaps those two views, and the bottom-right pane
 * holds a PPTTripleFragment. onCreate reads the config, id and token from the intent and
 * subscribes to the video view's status and playing-time streams before it builds the player and
 * loads an online or offline video. Those streams drive the marquee, the secure-window flag, the
 * background-audio notification and the in-video quizzes, while the view model's playing-time
 * LiveData picks the slide image. onDestroy disposes the subscriptions, the quiz dialog and the
 * PiP helper.
 */
package com.baijiayun.videoplayer.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.download.DownloadModel
import com.baijiayun.glide.Glide
import com.baijiayun.playback.util.LPRxUtils
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.VideoPlayerFactory
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.bean.VideoQuizAnswerModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.databinding.BjyPbAcitivityVideoPlayTripleBinding
import com.baijiayun.videoplayer.ui.playback.ppt.PPTTripleFragment
import com.baijiayun.videoplayer.ui.utils.BaseViewModelFactory
import com.baijiayun.videoplayer.ui.utils.PiPHelper
import com.baijiayun.videoplayer.ui.utils.Utils
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayTripleViewModel
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VideoPlayTripleActivity : BaseActivity() {
    private var _binding: BjyPbAcitivityVideoPlayTripleBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy sets _binding to null.
     */
    private val binding get() = _binding!!
    /**
     * Built on first access and reused. The switch button moves this same instance between the
     * left and top-right containers.
     */
    internal val videoView by lazy {
        BJYVideoView(this).apply {
            setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            setRenderType(1)
        }
    }
    private val ppt by lazy {
        AppCompatImageView(this)
    }
    private val viewModel: VideoPlayTripleViewModel by lazy {
        val viewModelFunction: (() -> VideoPlayTripleViewModel)? = { VideoPlayTripleViewModel() }
        if (viewModelFunction == null) {
            ViewModelProvider(this).get(VideoPlayTripleViewModel::class.java)
        } else {
            // The factory builds the view model with the lambda, and ViewModelProvider keeps that
            // one instance for this activity across configuration changes.
            ViewModelProvider(
                this,
                BaseViewModelFactory(viewModelFunction)
            ).get(VideoPlayTripleViewModel::class.java)
        }
    }
    /**
     * Stays 0 when the intent has no "videoId" extra. It is used for both the online video setup
     * and the quiz list request.
     */
    private var videoId: Long = 0
    var videoQuizDialogFragment: VideoQuizDialogFragment? = null
    internal var videoPlayerConfig: VideoPlayerConfig = VideoPlayerConfig()
    private var bjyVideoPlayer: IBJYVideoPlayer? = null
    internal var token: String = ""
    /**
     * Both subscriptions are held so that onDestroy can dispose them.
     */
    private var subscriptionOfVideoPrepare: Disposable? = null
    private var subscriptionOfPlayingTime: Disposable? = null
    private var pipHelper: PiPHelper? = null
    /**
     * Index into the current slide list of the slide now shown. It keeps its value when no entry
     * matches the current second.
     */
    private var selectIndex = 0
    /**
     * True when the slide image fills the large left container and the video sits in the top-right
     * pane.
     */
    private var isPPTInMaxScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyPbAcitivityVideoPlayTripleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first because it copies the intent's config into videoPlayerConfig,
        // which initPlayer uses to build the player. The observers are attached before initPlayer
        // starts loading the video.
        initView()
        initObserver()
        initPlayer()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun initView() {
        // Passes the root container to the base class as marqueeContainer before any
        // STATE_PREPARED event can start the marquee.
        marqueeContainer = binding.videoRootContainer
        binding.leftContainer.addPPTView(videoView, FrameLayout.LayoutParams(-1, -1))
        binding.rightTopContainer.addView(ppt, FrameLayout.LayoutParams(-1, -1))
        binding.switchIv.setOnClickListener {
            isPPTInMaxScreen = !isPPTInMaxScreen
            // Both views are detached first because an Android View can have only one parent, and
            // adding a view that still has a parent throws.
            Utils.removeViewFromParent(ppt)
            Utils.removeViewFromParent(videoView)
            val screenView = if (isPPTInMaxScreen) ppt else videoView
            val smallScreenView = if (isPPTInMaxScreen) videoView else ppt
            binding.leftContainer.addPPTView(screenView, FrameLayout.LayoutParams(-1, -1))
            binding.rightTopContainer.addView(
                smallScreenView,
                FrameLayout.LayoutParams(-1, -1)
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.rightBottomContainer.id, PPTTripleFragment.newInstance())
            .commitAllowingStateLoss()
        // The default VideoPlayerConfig is kept when the extra is missing or has another type.
        intent.getSerializableExtra("videoPlayerConfig")?.let {
            if (it is VideoPlayerConfig) {
                videoPlayerConfig = it
            }
        }
        videoId = intent.getLongExtra("videoId", 0)
        token = intent.getStringExtra("token") ?: ""
        if (videoPlayerConfig.supportBackgroundAudio) {
            // The notification channel is needed only for background audio, which later posts and
            // updates a notification.
            checkOrCreateNotificationChannel()
        }
    }

    private fun initObserver() {
        subscriptionOfVideoPrepare = videoView.getObservableVideoStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { integer ->
                when (integer) {
                    PlayerStatus.STATE_PREPARED -> {
                        // bjyVideoPlayer is non-null here because initPlayer assigns it during
                        // onCreate, before the video is set up.
                        if (checkHorseLampConfig(
                                bjyVideoPlayer!!.horseLamp,
                                videoPlayerConfig
                            )
                        ) {
                            startMarqueeTape()
                        }
                        if (videoView.isEnablePreventScreenCapture) {
                            // FLAG_SECURE blocks screenshots and screen recording of this window
                            // once the video asks for capture prevention.
                            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                        if (videoPlayerConfig.supportBackgroundAudio) {
                            createNotification(
                                videoView.videoInfo?.videoTitle,
                                videoPlayerConfig.notification.contentString,
                                (videoView.videoInfo?.duration ?: 1) * 1000L,
                                0,
                                videoPlayerConfig.notification.largeIcon,
                                videoPlayerConfig.notification.smallIcon,
                                R.drawable.bjplayer_ic_notification_pause,
                                VideoPlayTripleActivity::class.java
                            )
                        }
                    }
                    PlayerStatus.STATE_STARTED -> if (videoPlayerConfig.supportBackgroundAudio) {
                        updatePlayState(R.drawable.bjplayer_ic_notification_pause)
                    }
                    PlayerStatus.STATE_PLAYBACK_COMPLETED -> {
                        // On completion the notification progress goes back to 0, and this happens
                        // even without background audio.
                        updatePlayTime(0, videoView.duration * 1000L)
                        if (videoPlayerConfig.supportBackgroundAudio) {
                            updatePlayState(R.drawable.bjplayer_ic_notification_play)
                        }
                    }
                    else -> if (videoPlayerConfig.supportBackgroundAudio) {
                        updatePlayState(R.drawable.bjplayer_ic_notification_play)
                    }
                }
            }
        subscriptionOfPlayingTime = videoView.getObservablePlayingTime()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                val time: Int = aLong.toInt()
                videoQuizDialogFragment?.let {
                    // isShowTime returns -1 when no quiz is due at this second. Any other value is
                    // the time the player pauses and seeks to before the dialog is shown.
                    val showTime = it.isShowTime(time)
                    if (showTime != -1) {
                        videoView.pause()
                        videoView.seek(showTime)
                        videoQuizDialogFragment!!.updateViewBeforeShow()
                        showDialogFragment(videoQuizDialogFragment!!)
                    }
                }
                if (videoPlayerConfig.supportBackgroundAudio) {
                    // When the reported second equals the duration, the progress resets to 0.
                    // Otherwise, for example, second 30 of 120 becomes 30000 of 120000
                    // milliseconds.
                    if (time == videoView.duration) {
                        updatePlayTime(0, videoView.duration * 1000L)
                    } else {
                        updatePlayTime(time * 1000L, videoView.duration * 1000L)
                    }
                }
            }
        viewModel.playingTimeLiveData.observe(this) {
            // Returns without change when the time is null, the tripartite data is not yet loaded,
            // or the slide list is null or empty.
            val second = it?.toInt() ?: return@observe
            viewModel.tripartiteScreenLiveData.value?.let { data ->
                val list = data.txt?.content ?: return@observe
                if (list.isEmpty()) {
                    return@observe
                }
                // Picks the slide whose time range holds the current second and skips the entry
                // already selected. The first entry wins if the second is before the next entry's time, a
                // middle entry if its time ≤ second < the next entry's time, and the last entry if
                // its time ≤ second. With times [0, 30, 60] and second 45, index 1 is chosen. If
                // nothing matches, the previous index is kept.
                for (position in list.indices) {
                    if (selectIndex == position) {
                        continue
                    }
                    if (position == 0) {
                        if (list.size == 1 || list[position + 1].time > second) {
                            selectIndex = 0
                            break
                        }
                    } else if (position != list.size - 1) {
                        if (list[position].time <= second && list[position + 1].time > second) {
                            selectIndex = position
                            break
                        }
                    } else if (list[position].time <= second) {
                        selectIndex = position
                        break
                    }
                }
                // The URL joins baseUrl, fid, sn and the selected entry's page. For example, fid
                // 12, sn 3 and page 5 give baseUrl + "/12_3_5.png".
                val url: String = data.ppt.url.baseUrl +
                        "/" +
                        data.ppt.fid +
                        "_" +
                        data.ppt.sn +
                        "_" +
                        list[selectIndex].page +
                        ".png"
                // Glide is tied to this activity's lifecycle, so the load is cancelled when the
                // activity is destroyed.
                Glide.with(this).load(url).into(ppt)
            }
        }
    }

    private fun initPlayer() {
        // The builder takes its background-audio, looping, breakpoint and user settings from
        // videoPlayerConfig, so the intent config must be read before this point.
        bjyVideoPlayer = VideoPlayerFactory.Builder()
            .setSupportBackgroundAudio(videoPlayerConfig.supportBackgroundAudio)
            .setSupportLooping(videoPlayerConfig.supportLooping)
            .setSupportBreakPointPlay(videoPlayerConfig.supportBreakPointPlay)
            .setContext(this)
            .setUserInfo(
                videoPlayerConfig.userName,
                videoPlayerConfig.userId
            )
            .setLifecycle(lifecycle)
            .build()
        viewModel.subscribe(bjyVideoPlayer!!)
        // The same player instance goes to the view model, the video view and the left container's
        // controller.
        videoView.initPlayer(bjyVideoPlayer, false)
        binding.leftContainer.attachVideoPlayer(bjyVideoPlayer)
        videoView.initVideoQuizList(
            videoId.toString(),
            videoPlayerConfig.userId,
            token
        ) { list ->
            if (list.isNotEmpty()) {
                // The dialog is created once and reused. Each non-empty quiz list is then loaded
                // into it through initQuizMap, and an empty list leaves it unchanged.
                if (videoQuizDialogFragment == null) {
                    videoQuizDialogFragment =
                        VideoQuizDialogFragment(object : VideoQuizDialogFragment.SubmitClickListener {
                            override fun skip(videoQuizAnswerModel: VideoQuizAnswerModel) {
                                // The answer is marked with the token and user fields before it is
                                // sent. The dialog then closes and playback resumes.
                                videoQuizAnswerModel.token = token
                                videoQuizAnswerModel.userName = videoPlayerConfig.userName
                                videoQuizAnswerModel.userNumber = videoPlayerConfig.userId
                                videoView.sendAnswer(videoQuizAnswerModel)
                                videoQuizDialogFragment!!.dismiss()
                                videoView.play()
                            }

                            override fun commit(videoQuizAnswerModel: VideoQuizAnswerModel) {
                                videoQuizAnswerModel.userNumber = videoPlayerConfig.userId
                                videoQuizAnswerModel.userName = videoPlayerConfig.userName
                                videoQuizAnswerModel.token = token
                                // A commit only sends the answer. The dialog stays open until
                                // finish is called.
                                videoView.sendAnswer(videoQuizAnswerModel)
                            }

                            override fun finish(backoffTimeIfWrong: Int) {
                                videoQuizDialogFragment!!.dismiss()
                                // A value of -1 means no rewind. Any other value is the time to
                                // seek back to before playback resumes.
                                if (backoffTimeIfWrong != -1) {
                                    videoView.seek(backoffTimeIfWrong)
                                }
                                videoView.play()
                            }
                        })
                }
                videoQuizDialogFragment!!.initQuizMap(list)
            }
        }
        // -80007: the player controller asks to close the page
        binding.leftContainer.setComponentEventListener { event, _ -> if (event == -80007) finish() }
        // Offline playback takes a DownloadModel from the intent, while online playback uses the
        // video id and token.
        if (intent.getBooleanExtra("isOffline", false)) {
            videoView.setupLocalVideoWithDownloadModel(intent.getSerializableExtra("videoDownloadModel") as DownloadModel?)
        } else {
            videoView.setupOnlineVideoWithId(videoId, token)
        }
        // These control events are sent after the video source is set, and each goes to the left
        // container's components.
        setSeekEnable(videoPlayerConfig.supportSeek)
        setToggleScreenEnable()
        setToggleScreen()
        setVideoRateEnable(videoPlayerConfig.supportVideoRate)
    }

    private fun setSeekEnable(isEnable: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("bool_data", isEnable)
        // The flag travels under the "bool_data" key as custom event -80035.
        binding.leftContainer.sendCustomEvent(-80035, bundle)
    }

    private fun setToggleScreenEnable() {
        val bundle = Bundle()
        // The flag is always false here, whatever the config says.
        bundle.putBoolean("bool_data", false)
        binding.leftContainer.sendCustomEvent(-80036, bundle)
    }

    private fun setToggleScreen() {
        binding.leftContainer.sendCustomEvent(
            -80006,
            BundlePool.obtain(true)
        )
    }

    private fun setVideoRateEnable(isEnable: Boolean) {
        val b = Bundle()
        b.putBoolean("bool_data", isEnable)
        binding.leftContainer.sendCustomEvent(-80038, b)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("finish()"))
    override fun onBackPressed() {
        // Back closes the screen directly, whatever the orientation or the state of the dialog.
        finish()
    }

    override fun notificationSeekTo(pos: Long) {
        // The notification gives milliseconds, but the container seeks in seconds. For example,
        // 65000 becomes 65.
        binding.leftContainer.seek(pos.toInt() / 1000)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded only after showPiP has created the helper.
        pipHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 小窗监听
     */
    private fun showPiP() {
        // Nothing happens unless the SDK enables PiP. The helper is created once and then reused
        // on later stops.
        if (!BJYPlayerSDK.supportPiP) {
            return
        }
        if (pipHelper == null) {
            pipHelper = PiPHelper(
                this,
                bjyVideoPlayer!!
            )
        }
        pipHelper?.onStop(videoView)
    }

    override fun onResume() {
        super.onResume()
        pipHelper?.onResume()
    }

    override fun onStop() {
        super.onStop()
        // A stop while the activity is not finishing means the screen went to the background, so
        // the video is offered in picture-in-picture.
        if (!isFinishing) {
            showPiP()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The container is released before _binding is cleared, because binding throws once it is
        // null.
        binding.leftContainer.onDestroy()
        pipHelper?.onDestroy()
        LPRxUtils.dispose(subscriptionOfVideoPrepare)
        LPRxUtils.dispose(subscriptionOfPlayingTime)
        videoQuizDialogFragment?.let {
            // The dialog is removed only when it is attached to the fragment manager, and the
            // reference is cleared either way.
            if (it.isAdded) {
                removeFragment(it)
            }
        }
        videoQuizDialogFragment = null
        _binding = null
    }
}
