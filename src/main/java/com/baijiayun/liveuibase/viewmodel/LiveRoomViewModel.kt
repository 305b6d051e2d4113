/*
 * Routes the live room's event streams to LiveData and routerViewModel actions. subscribe passes
 * each stream through optional filters to an observer or forwarder. It switches every stream to
 * the main thread first, so that setValue calls are allowed, and adds each subscription to
 * compositeDisposable. The class also keeps the teacher's last main-camera state in teacherMedia
 * and two flags. counter is shared with ForbidAllChatObserver, which uses it to skip the first
 * chat-ban result. switchCloudRecord uses recordStatus to choose between stopping and querying
 * before a start.
 */
package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPCloudRecordModel
import com.baijiayun.livecore.models.LPRoomForbidChatResult
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The live room's own view model: subscribe() hands the room's events on to the room's screens,
 * through routerViewModel's actions and its own LiveData.
 */
class LiveRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /** How the teacher's main camera changed since its last update. */
    enum class MediaStatus {
        VIDEO_ON, AUDIO_ON, VIDEO_CLOSE, AUDIO_CLOSE, VIDEO_AUDIO_ON, VIDEO_AUDIO_CLOSE
    }

    /**
     * classSwitch and reportAttention carry Unit, because only the arrival of an event matters.
     */
    val classSwitch = MutableLiveData<Unit>()
    val recordStatus = MutableLiveData<LPCloudRecordModel.LPRecordValueModel>()
    val forbidChatAllModel = MutableLiveData<LPRoomForbidChatResult>()
    /**
     * Filled by AttentionAlertObserver, and by CloudRecordProcessStatusObserver when a recording
     * cannot start.
     */
    val showToast = MutableLiveData<String>()
    val mediaStatus = MutableLiveData<MediaStatus>()
    /** A teacher's extra camera or screen share and whether its video is on. */
    val extraMediaChange = MutableLiveData<Pair<LPConstants.MediaSourceType, Boolean>>()
    val reportAttention = MutableLiveData<Unit>()

    /** Whole-room chat ban results seen so far, counted up to the first (the state on entering). */
    var counter = 0

    /**
     * Hold the teacher's video and audio flags. The teacherMedia setter overwrites both, and the
     * setters below change one flag without replacing the model.
     */
    private var teacherVideoOn = false
    private var teacherAudioOn = false

    /** The teacher's last main-camera update; storing one stores its audio and video state too. */
    var teacherMedia: IMediaModel? = null
        set(value) {
            field = value
            // A null model or a null flag counts as off, since only true compares equal to true.
            teacherVideoOn = value?.isVideoOn == true
            teacherAudioOn = value?.isAudioOn == true
        }

    /**
     * Exposed as explicit functions. A value set here lasts only until teacherMedia is next
     * assigned.
     */
    fun getTeacherVideoOn(): Boolean = teacherVideoOn

    fun setTeacherVideoOn(on: Boolean) {
        teacherVideoOn = on
    }

    fun getTeacherAudioOn(): Boolean = teacherAudioOn

    fun setTeacherAudioOn(on: Boolean) {
        teacherAudioOn = on
    }

    /**
     * Each call adds a fresh set of subscriptions, so calling it twice would deliver every event
     * twice.
     */
    override fun subscribe() {
        val liveRoom = routerViewModel.liveRoom
        // Kick-out, class start, end and switch, and chat-ban streams go straight to their
        // observers; forward moves delivery to the main thread.
        liveRoom.observableOfKickOut.forward(KickOutObserver(this, routerViewModel))
        liveRoom.observableOfClassStart.forward(ClassStartedObserver(this, routerViewModel))
        liveRoom.observableOfClassEnd.forward(ClassEndedObserver(this, routerViewModel))
        liveRoom.observableOfClassSwitch.forward(ClassSwitchObserver(this))
        liveRoom.observableOfForbidAllChatStatus.forward(ForbidAllChatObserver(this))

        // Media updates pass TeacherMediaFilter, then ClassStartedMediaFilter, then
        // MixModeOffMediaFilter. The first false drops the update before TeacherMediaObserver sees
        // it.
        liveRoom.speakQueueVM.observableOfMediaChange
            .filter(TeacherMediaFilter(routerViewModel))
            .filter(ClassStartedMediaFilter(routerViewModel))
            .filter(MixModeOffMediaFilter(routerViewModel))
            .forward(TeacherMediaObserver(this))
        liveRoom.speakQueueVM.observableOfMixModePresenterChange.forward(MixModePresenterObserver(this))
        liveRoom.observableOfUserIn.forward(UserInObserver(this, routerViewModel))
        liveRoom.onlineUserVM.observableOfUserOut
            .filter(TeacherUserFilter)
            .forward(TeacherOutObserver(this, routerViewModel))

        liveRoom.observableOfQuizStart
            .filter(QuizStartNonTeacherAssistantFilter(routerViewModel))
            .forward(QuizStartObserver(this, routerViewModel))
        liveRoom.observableOfQuizRes
            .filter(QuizResNonTeacherAssistantFilter(routerViewModel))
            .forward(QuizResObserver(this, routerViewModel))
        liveRoom.observableOfQuizEnd
            .filter(QuizEndNonTeacherAssistantFilter(routerViewModel))
            .forward(QuizEndObserver(this, routerViewModel))
        liveRoom.observableOfQuizSolution
            .filter(QuizSolutionNonTeacherAssistantFilter(routerViewModel))
            .forward(QuizSolutionObserver(this, routerViewModel))
        // Attention detection is dropped for teachers and assistants, group ones included. The
        // attention alert stream below has no filter, so every role gets the toast.
        liveRoom.observableOfAttentionDetection
            .filter(AttentionNonTeacherAssistantFilter(routerViewModel))
            .forward(AttentionDetectionObserver(this))
        liveRoom.observableOfAttentionAlert.forward(AttentionAlertObserver(this))

        liveRoom.observableOfBJTimerStart.forward(TimerStartObserver(this, routerViewModel))
        liveRoom.observableOfBJTimerEnd.forward(TimerEndObserver(this, routerViewModel))
        liveRoom.observableOfAnswerRacerStart.forward(AnswerRacerStartObserver(this, routerViewModel))
        liveRoom.observableOfAnswerRacerEnd.forward(AnswerRacerEndObserver(this, routerViewModel))
        // Function-based subscribers do not use forward, so the main-thread switch and the add to
        // compositeDisposable are written out here.
        compositeDisposable.add(liveRoom.observableOfAnswerStart.observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnswerStartForwarder(routerViewModel)))
        // One forwarder is created and captured by the lambda, so every answer-end event reuses
        // it. The filter runs before observeOn, on the emitting thread; only the delivery is on
        // the main thread.
        val answerEndForwarder = ComponentDestroyForwarder(this)
        compositeDisposable.add(liveRoom.observableOfAnswerEnd
            .filter(TeacherOrAssistantFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { answerEndForwarder(it) })

        // Roll call is a listener set on the live room rather than a stream, so nothing is added
        // to compositeDisposable for it.
        liveRoom.setOnRollCallListener(RollCallForwarder(routerViewModel))
        compositeDisposable.add(liveRoom.observableOfRollCallResult.observeOn(AndroidSchedulers.mainThread())
            .subscribe(RollCallResultForwarder(routerViewModel)))

        // As with answer end, the lottery and command-lottery filters run before the main-thread
        // switch, and each forwarder instance is shared across events.
        val lotteryForwarder = LotteryResultForwarder(routerViewModel)
        compositeDisposable.add(liveRoom.observableOfLottery
            .filter(LotteryStudentFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { lotteryForwarder(it) })
        val commandLotteryForwarder = CommandLotteryForwarder(routerViewModel)
        compositeDisposable.add(liveRoom.observableOfCommandLotteryStart
            .filter(CommandLotteryStudentFilter(routerViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { commandLotteryForwarder(it) })
        liveRoom.observableOfRedPacket.forward(RedPacketObserver(this, routerViewModel))

        liveRoom.observableOfAnnouncementChange.forward(AnnouncementObserver(this))
        liveRoom.observableOfMainScreenNotice.forward(MainScreenNoticeObserver(this, routerViewModel))
        // Broadcasts reach CustomWebpageObserver only if they pass NonTeacherAssistantFilter.
        liveRoom.observableOfBroadcast
            .filter(NonTeacherAssistantFilter(routerViewModel))
            .forward(CustomWebpageObserver(this))
        liveRoom.observableOfCloudRecordStatus.forward(CloudRecordStatusObserver(this))

        liveRoom.observableOfForbidChat.forward(ForbidChatObserver(this))
        // The forbid list is first mapped to its user list. flatMap then merges whatever
        // ForbidUsersSource returns for each list into one stream, so ForbidUserObserver is called
        // once per emitted item.
        liveRoom.observableOfForbidList
            .map(ForbidUserListSelector)
            .flatMap { ForbidUsersSource(it) }
            .forward(ForbidUserObserver(this))

        // Question handlers follow the same pattern: one instance each, captured by its lambda,
        // with delivery on the main thread.
        val questionPublishedHandler = QuestionPublishedHandler(routerViewModel, this)
        compositeDisposable.add(liveRoom.observableOfQuestionPublish.observeOn(AndroidSchedulers.mainThread())
            .subscribe { questionPublishedHandler(it) })
        val questionSentHandler = QuestionSentHandler(routerViewModel, this)
        compositeDisposable.add(liveRoom.observableOfQuestionSend.observeOn(AndroidSchedulers.mainThread())
            .subscribe { questionSentHandler(it) })

        liveRoom.speakQueueVM.observableOfSpeakInvite.forward(SpeakInviteObserver(this))
        liveRoom.speakQueueVM.observableOfSpeakInviteRes.forward(SpeakInviteConfirmObserver(this))

        // Registered last; its subscription joins the same compositeDisposable as the others.
        registerSyncPPTVideo()
    }

    /**
     * The gallery layout shows every video at once, so the room goes back to the slides on the
     * main screen when the layout switches to it.
     */
    private fun registerSyncPPTVideo() {
        // A switch to any other layout does nothing here. The filter runs on the emitting thread,
        // and the switch request is made on the main thread.
        compositeDisposable.add(routerViewModel.liveRoom.observableOfRoomLayoutSwitch
            .filter(GalleryLayoutFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { routerViewModel.liveRoom.requestPPTVideoSwitch(false) })
    }

    /**
     * Stops the cloud record while it records; else starts it, unless the last record is still
     * being made into a playback.
     */
    fun switchCloudRecord() {
        // Status 1 means recording. A null recordStatus, meaning no value has arrived yet, or any
        // other status takes the else path.
        if (recordStatus.value?.status == 1) {
            routerViewModel.liveRoom.requestCloudRecord(LPConstants.CloudRecordStatus.Stopped)
        } else {
            // The query result goes through forward, so its subscription also joins
            // compositeDisposable; each call adds one more.
            routerViewModel.liveRoom.requestCloudRecordProcessStatus().forward(CloudRecordProcessStatusObserver(this))
        }
    }

    /**
     * Private helper for subscribe and switchCloudRecord. It delivers events on the main thread
     * and stores the observer returned by subscribeWith, so it can be disposed with the others.
     */
    private fun <T : Any> Observable<T>.forward(observer: DisposingObserver<T>) {
        compositeDisposable.add(observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer))
    }
}
