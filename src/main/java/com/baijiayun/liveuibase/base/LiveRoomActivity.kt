/*
 * Runs the room screen. onCreate inflates the layout and enters the room, wiring the router view
 * model's action observers before launching; the success observers are wired only once the room is
 * live. Room events reach this screen as LiveData on the router view model. They become fragments,
 * dialogs, tool windows, marquee text or countdown views in the layout's containers. A class
 * switch clears the view model store and enters again, and finish goes through the host's exit
 * listener when one is set. Coroutines, Rx subscriptions and handler posts are all owned here and
 * stopped in onDestroy.
 */
package com.baijiayun.liveuibase.base

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.live.ui.databinding.ActivityLiveRoomPadBinding
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.context.LiveRoomImpl
import com.baijiayun.livecore.listener.LPLaunchListener
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.livecore.models.launch.LPEnterRoomNative
import com.baijiayun.livecore.utils.ToastCompat
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment
import com.baijiayun.liveuibase.toolbox.pip.PiPHelper
import com.baijiayun.liveuibase.toolbox.rollcall.AdminRollCallWindow
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper
import com.baijiayun.liveuibase.utils.rollCallStatus
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The live room's screen: enters the room named by its extras (EXTRA_ROOM_ID, EXTRA_USER_NUMBER,
 * EXTRA_USER_NAME, EXTRA_USER_TYPE, EXTRA_SIGN), shows the error page when that fails, and
 * reacts to the room's actions that the router view model hands on. It hosts the room's tool
 * windows (their RouterListener).
 */
class LiveRoomActivity : LiveRoomBaseActivity(), RouterListener {

    companion object {
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_USER_NUMBER = "userNumber"
        const val EXTRA_USER_NAME = "userName"
        /** "Teacher", "Assistant" or "Student" (the default). */
        const val EXTRA_USER_TYPE = "userType"
        const val EXTRA_SIGN = "sign"
        /**
         * One roll runs from the container's width to its negative, so a 1080-pixel container
         * moves the text 2160 pixels in this time.
         */
        private const val MARQUEE_ROLL_MILLIS = 10_000L
    }

    /**
     * Replaced on a class switch. Observers registered by observeActions and observeSuccess belong
     * to the instance that was current when they were added.
     */
    lateinit var routerViewModel: RouterViewModel
    /** Hands the room's events on to routerViewModel, once the room is entered. */
    private var liveRoomViewModel: LiveRoomViewModel? = null
    private lateinit var binding: ActivityLiveRoomPadBinding
    lateinit var marqueeContainer: ConstraintLayout
    var lotteryAnimFragment: LotteryAnimFragment? = null
    private var lotteryFragment: LotteryFragment? = null
    var screenShareHelper: ScreenShareHelper? = null
    var isVideoOnBeforeScreenShare = false
    var responderButtonContainer: ViewGroup? = null
    var responderPrepareView: View? = null
    /** The teacher's roll-call window, while it shows on the tool-box layer. */
    var rollCallWindow: AdminRollCallWindow? = null
    /** Moves the teacher's video to a floating window while the room is in the background. */
    var pipHelper: PiPHelper? = null
    /**
     * lazy builds this one dialog on first use, and CustomWebPageOpener reloads it in place while
     * it is added.
     */
    val customWebPageDialogFragment by lazy(CustomWebPageDialogFactory)
    /**
     * The same fragment is put into the error container on each failure and removed by
     * reEnterRoom.
     */
    private val errorFragment by lazy(ErrorFragmentFactory)
    /** The picture-in-picture settings' store. */
    val mmkv by lazy(PipMmkvFactory)
    /**
     * Holds the delayed marquee rolls. It is cancelled in onDestroy, so no wait outlives the
     * screen.
     */
    private val scope = MainScope()
    private val disposables = CompositeDisposable()
    /**
     * Main-thread handler for the responder countdown. removeCallbacksAndMessages(null) drops
     * every pending tick at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val classEndObserver = Observer<Unit> {
        // The teacher's side decides what becomes of the class's recording.
        if (routerViewModel.liveRoom.isTeacherOrAssistant) {
            // Added to disposables, so a status that arrives after onDestroy is not handled. The
            // handler runs on the main thread because it may show a dialog or finish.
            disposables.add(routerViewModel.liveRoom.requestCloudRecordProcessStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ClassEndPlaybackHandler(this).invoke(it) })
        }
    }

    /** first: the marquee rolls across the screen; else it blinks in place. */
    private val marqueeObserver = Observer<Pair<Boolean, LPEnterRoomNative.LPHorseLamp>> {
        if (it.first) {
            // After the wait, the end of showMarqueeRoll's animation feeds this observer again, so
            // the roll repeats until the screen finishes.
            scope.launch(block = DelayedMarqueeRoll(it, this))
        } else {
            // Posted through the container, so the blink reads the container's size on a later
            // turn of the main loop, not inside this callback.
            marqueeContainer.post { startMarqueeBlinkAnimation(it.second) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveRoomPadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        marqueeContainer = binding.activityLiveRoomRootContainer
        enterRoom()
    }

    private fun enterRoom() {
        // ViewModelProvider returns the RouterViewModel already in the store when there is one;
        // the factory runs only when there is none.
        routerViewModel = ViewModelProvider(this, BaseViewModelFactory(EnterRoomRouterViewModelFactory))[RouterViewModel::class.java]
        observeActions()
        launchRoom()
    }

    private fun launchRoom() {
        // Matched by exact enum name. A missing extra, or one that matches no constant, falls back
        // to Student below.
        val userType = LPConstants.LPUserType.values().firstOrNull { it.name == intent.getStringExtra(EXTRA_USER_TYPE) }
        LiveRoomImpl.enterRoom(
            intent.getLongExtra(EXTRA_ROOM_ID, 0),
            intent.getStringExtra(EXTRA_USER_NUMBER),
            intent.getStringExtra(EXTRA_USER_NAME),
            userType ?: LPConstants.LPUserType.Student,
            intent.getStringExtra(EXTRA_SIGN),
            object : LPLaunchListener {
                override fun onLaunchSteps(step: Int, totalStep: Int) {}

                override fun onLaunchError(error: LPError) {
                    // Errors that arrive while the screen is finishing show no page.
                    if (!isFinishing) showError(error)
                }

                override fun onLaunchSuccess(liveRoom: LiveRoom) {
                    // Set first, because PiPHelper, LiveRoomViewModel and observeSuccess all read
                    // the room through the router.
                    routerViewModel.liveRoom = liveRoom
                    // An existing helper is kept. showClassSwitch nulls it, so the new router gets
                    // a fresh one.
                    pipHelper = pipHelper ?: PiPHelper(this@LiveRoomActivity, routerViewModel)
                    // The factory builds the view model with the router that is current now. After
                    // a class switch, the cleared store makes this a new instance.
                    liveRoomViewModel = ViewModelProvider(this@LiveRoomActivity, BaseViewModelFactory { LiveRoomViewModel(routerViewModel) })[LiveRoomViewModel::class.java]
                    liveRoomViewModel?.subscribe()
                    liveRoomViewModel?.classSwitch?.observe(this@LiveRoomActivity) { showClassSwitch() }
                    liveRoomViewModel?.showToast?.observe(this@LiveRoomActivity) {
                        ToastCompat.showToast(this@LiveRoomActivity, it, Toast.LENGTH_SHORT)
                    }
                    observeSuccess()
                }
            })
    }

    /**
     * The room moved this user to another class: the room's view models go, and the screen enters
     * anew with a new router.
     */
    private fun showClassSwitch() {
        // Clearing the store makes the next ViewModelProvider calls build a new router and room
        // view model instead of returning the old ones.
        viewModelStore.clear()
        liveRoomViewModel = null
        pipHelper?.onDestroy()
        pipHelper = null
        routerViewModel = ViewModelProvider(this, BaseViewModelFactory(ClassSwitchRouterViewModelFactory))[RouterViewModel::class.java]
        observeActions()
        launchRoom()
    }

    /** Tries to enter the room again (the error page's retry). */
    fun reEnterRoom() {
        // The observers from the first enterRoom stay, so a retry only launches again.
        removeFragment(errorFragment)
        launchRoom()
    }

    private fun observeActions() {
        routerViewModel.action2Lottery.observe(this) { it?.let { model -> showLotteryAnim(model) } }
        routerViewModel.actionDismissLottery.observe(this) { removeFragment(lotteryFragment) }
        routerViewModel.actionShareScreen.observe(this) {
            // Only true starts a share; false or null stops one if a helper exists.
            if (it == true) startScreenShare() else screenShareHelper?.stopScreenCapture()
        }
        routerViewModel.responderStart.observe(this) { it?.let { model -> showResponderPrepare(model.prepareTime) } }
        routerViewModel.responderEnd.observe(this) { it?.let { removeResponder() } }
        routerViewModel.actionCloseWebpage.observe(this) {
            // dismissAllowingStateLoss lets the close happen even after the state was saved.
            if (customWebPageDialogFragment.isAdded) customWebPageDialogFragment.dismissAllowingStateLoss()
        }
        routerViewModel.actionRollCallResult.observe(this) { it?.let { model -> showRollCallResult(model) } }
        // Kicked out: the error page says why, and its button only closes the room.
        routerViewModel.actionKickOut.observe(this) { it?.let { error -> showError(error, "", true) } }
    }

    private fun observeSuccess() {
        routerViewModel.classEnd.observe(this, classEndObserver)
        routerViewModel.actionShowWebpage.observe(this) {
            it?.let { url -> CustomWebPageOpener(routerViewModel, this).invoke(url) }
        }
        // Read once on success, not observed. A displayMode of roll makes the text roll, any other
        // mode makes it blink, and an empty value shows nothing.
        routerViewModel.liveRoom.horseLamp?.takeIf { !it.value.isNullOrEmpty() }?.let {
            marqueeObserver.onChanged(Pair(it.displayMode == "roll", it))
        }
    }

    private fun showError(error: LPError, title: String = getString(R.string.base_live_enter_room_error),
                          finish: Boolean = error.code == LPError.CODE_ERROR_ROOM_NOT_FOUND) {
        // finish defaults to true only for CODE_ERROR_ROOM_NOT_FOUND, and a null message becomes
        // an empty string.
        errorFragment.setErrorModel(ErrorFragmentModel(title, error.message ?: "", finish))
        // commitAllowingStateLoss lets a launch error that lands after onSaveInstanceState still
        // show the page.
        supportFragmentManager.beginTransaction()
            .replace(binding.activityLiveRoomPadRoomErrorContainer.id, errorFragment)
            .commitAllowingStateLoss()
    }

    private fun showLotteryAnim(model: LPLotteryResultModel) {
        val anim = LotteryAnimFragment()
        anim.setAnimListener(LotteryAnimDismissListener(this, model))
        lotteryAnimFragment = anim
        addFragment(binding.activityLiveRoomLotteryPad.id, anim)
    }

    fun showLotteryInfo(model: LPLotteryResultModel) {
        val fragment = LotteryFragment()
        fragment.setResultModel(model)
        lotteryFragment = fragment
        addFragment(binding.activityLiveRoomLotteryPad.id, fragment)
    }

    private fun startScreenShare() {
        // True only when actionAttachLocalVideo holds exactly true at the moment sharing starts.
        isVideoOnBeforeScreenShare = routerViewModel.actionAttachLocalVideo.value == true
        val helper = screenShareHelper ?: ScreenShareHelper()
        // The listener is set on every start, so a reused helper reports to the current router.
        helper.setScreenShareListener(ScreenShareStateListener(routerViewModel, this))
        screenShareHelper = helper
        helper.startScreenCapture()
    }

    private fun showResponderPrepare(prepareTime: Int) {
        val container = binding.activityLiveRoomPadRoomInteractionContainer
        responderButtonContainer = container
        val prepareView = layoutInflater.inflate(R.layout.bjy_base_layout_responder_prepare, container, false)
        responderPrepareView = prepareView
        container.addView(prepareView)
        // one tick a second, from 0 to prepareTime
        val tick = ResponderPrepareCountdown(prepareTime, this)
        // Posts prepareTime + 1 ticks: a prepareTime of 3 posts ticks 0, 1, 2 and 3 at 0, 1000,
        // 2000 and 3000 ms. A negative time posts none.
        for (second in 0..prepareTime) {
            handler.postDelayed({ tick.invoke(second.toLong()) }, second * 1000L)
        }
    }

    fun showResponderButton() {
        // Does nothing unless a prepare view was shown first, since showing it is what sets the
        // container.
        responderButtonContainer?.let {
            layoutInflater.inflate(R.layout.bjy_base_layout_responder_button, it, true)
        }
    }

    /** The race is over: its count or its button goes. */
    private fun removeResponder() {
        // Pending ticks are removed first, so none can run after the views are gone.
        handler.removeCallbacksAndMessages(null)
        responderButtonContainer?.let { container ->
            container.removeView(responderPrepareView)
            container.findViewById<View>(R.id.responder_student_button)?.let { container.removeView(it) }
        }
    }

    /** The roll call's result (who answered, who did not) shows in the teacher's roll-call window. */
    private fun showRollCallResult(model: LPRoomRollCallResultModel) {
        // Built and added to the tool-box layer once, then reused for later results.
        val window = rollCallWindow ?: AdminRollCallWindow(this).also {
            rollCallWindow = it
            binding.activityLiveToolbox.addView(it.getView())
        }
        window.setRollCallResultModel(model)
        rollCallStatus = RollCallStatus.End
        window.init()
    }

    override fun getLiveRoom(): LiveRoom = routerViewModel.liveRoom

    /** The roll-call window closed (its close button, or its onDestroy, which tells the host again). */
    override fun onDismissRollCall(dismiss: Boolean) {
        // The field is cleared before window.onDestroy, so when onDestroy calls back here, the
        // second call returns at once.
        val window = rollCallWindow ?: return
        rollCallWindow = null
        binding.activityLiveToolbox.removeView(window.getView())
        window.onDestroy()
    }

    /** The settings window is opened by the room's toolbar, which is not in this tree: nothing to close here. */
    override fun onDismissSetting() {}

    /** The question after class: make the class's recording a playback now? */
    fun showGeneratePlaybackDialog(isLongTerm: Boolean) {
        // Both buttons end the room through finish; only the positive one starts processing the
        // recording first.
        ThemeMaterialDialogBuilder(this)
            .title(if (isLongTerm) R.string.base_live_generate_playback_long_term else R.string.base_live_generate_playback)
            .positiveText(R.string.base_confirm)
            .negativeText(R.string.base_cancel)
            .onPositive { dialog, _ ->
                routerViewModel.liveRoom.requestCloudRecordStartProcessing()
                dialog.dismiss()
                finish()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .build()
            .show()
    }

    fun showMarqueeRoll(lamp: LPEnterRoomNative.LPHorseLamp) {
        val textView = marqueeText(lamp)
        marqueeContainer.addView(textView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = marqueeContainer.id
            topToTop = marqueeContainer.id
        })
        ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, marqueeContainer.width.toFloat(), -marqueeContainer.width.toFloat())
            .setDuration(MARQUEE_ROLL_MILLIS)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        marqueeContainer.removeView(textView)
                        // The text is removed at the end of every roll, and the loop restarts only
                        // while the screen is not finishing.
                        if (!isFinishing) marqueeObserver.onChanged(Pair(true, lamp))
                    }
                })
            }
            .start()
    }

    private fun startMarqueeBlinkAnimation(lamp: LPEnterRoomNative.LPHorseLamp) {
        val maxWidth = marqueeContainer.width
        // Two lanes, the upper and the lower half; a second marquee blinks in the lower one.
        val maxHeight = marqueeContainer.height / 2
        // The lamp's count is clamped to 1..2: a count of 0 still blinks one text, and 5 blinks
        // two.
        for (lane in 0 until lamp.count.coerceIn(1, 2)) {
            val textView = marqueeText(lamp)
            val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marqueeContainer.addView(textView, lp)
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val textViewSize = intArrayOf(textView.measuredWidth.coerceAtLeast(1), textView.measuredHeight)
            val blink = MarqueeBlinkPositioner(textViewSize, maxHeight, lp, lane == 1, maxWidth, this, textView)
            // Fires at once and then every displayBlinkDuration seconds, at least 1 s apart. A
            // duration of 3 moves the text at 0, 3 and 6 s.
            disposables.add(Observable.interval(0, lamp.displayBlinkDuration.toLong().coerceAtLeast(1), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { blink.invoke(it) })
        }
    }

    private fun marqueeText(lamp: LPEnterRoomNative.LPHorseLamp) = TextView(this).apply {
        text = lamp.value
        // 0x80FF0000 exceeds Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps the same 32
        // bits as the ARGB color int.
        setTextColor(0x80FF0000.toInt())
    }

    /** Runs handle once the Bluetooth connect permission is granted (Android 12 and later ask for it). */
    fun checkBluetoothConnectPermission(handle: () -> Unit) {
        if (Build.VERSION.SDK_INT >= 31) {
            disposables.add(AppPermissions.newPermissions(this)
                .request(Manifest.permission.BLUETOOTH_CONNECT)
                .subscribe { BluetoothPermissionResultHandler(handle, this).invoke(it) })
        } else {
            handle()
        }
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        // Showing a fragment that is already added throws, so a second call is skipped. The tag is
        // the class's simple name.
        if (!dialogFragment.isAdded && !isFinishing) {
            dialogFragment.show(supportFragmentManager, dialogFragment.javaClass.simpleName)
        }
    }

    private fun addFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }

    fun removeFragment(fragment: Fragment?) {
        // Null or detached fragments are ignored, so actions can call this before anything was
        // shown.
        if (fragment != null && fragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /** Leaving goes through the host's exit listener, when it set one. */
    override fun finish() {
        // Every finish, including those from the class-end handler and the dialogs, goes through
        // navigateToMain.
        navigateToMain()
    }

    private fun navigateToMain() {
        val listener = roomExitListener
        if (listener == null) {
            superFinish()
        } else {
            // This branch does not finish the activity itself; finishing is left to the listener
            // and the callback it receives.
            listener.onRoomExit(this, RoomExitFinishCallback(this))
        }
    }

    /**
     * The real finish, for code that must bypass the exit listener.
     */
    fun superFinish() {
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        pipHelper?.onResume()
    }

    /** Leaving for the background shows the video in a floating window, unless the user turned that off. */
    override fun onPause() {
        super.onPause()
        // Both the default MMKV store and mmkv must hold pip as true, which is what they return
        // when the key is absent.
        if (!isFinishing && MMKV.defaultMMKV().decodeBool("pip", true) && mmkv.decodeBool("pip", true)) {
            pipHelper?.onPause()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pipHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        pipHelper?.onDestroy()
        // Clearing stops the blink intervals, the permission request and any class-end status
        // still pending.
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        scope.cancel()
        screenShareHelper?.stopScreenCapture()
        super.onDestroy()
    }
}
