/*
 * Drives the slideshow screen's speaking and drawing state for the current user. It turns
 * live-room events (speak queue, media control, class start and end, broadcast, admin auth,
 * drawing grants) into LiveData signals for the UI and into actions on the shared RouterViewModel.
 * The shared RouterViewModel.speakApplyStatus is the central state: 0 means idle, 1 means a
 * raise-hand request is pending and 2 means on stage. Nearly every handler reads or resets it. The
 * subscriptions are created in subscribe(), held in compositeDisposable and disposed in onCleared.
 */
package com.baijiayun.liveuibase.ppt

import androidx.lifecycle.MutableLiveData

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPConstants.PPTEditMode
import com.baijiayun.livecore.context.LPConstants.ShapeType
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.LPAdminAuthModel
import com.baijiayun.livecore.models.imodels.IMediaControlModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class PPTViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {
    /**
     * Lazy, so the room is read from the router on first use rather than at construction.
     */
    val liveRoom by lazy { routerViewModel.liveRoom }
    /**
     * Shared with the router, so the pending raise-hand list is the same object other screens
     * observe.
     */
    val handsUpList by lazy { routerViewModel.handsupList }

    val hasRead = MutableLiveData<Boolean>()
    val showTeacherMenu = MutableLiveData<Boolean>()
    val showStudentMenu = MutableLiveData<Unit>()
    val showH5PPTAuth = MutableLiveData<Boolean>()
    val showSpeakApplyCanceled = MutableLiveData<Unit>()
    val showAutoSpeak = MutableLiveData<Boolean>()
    val showSpeakInviteDlg = MutableLiveData<Int>()
    val setAudition = MutableLiveData<Unit>()
    val showAssistantMenu = MutableLiveData<LPAdminAuthModel>()
    val showVideoStatus = MutableLiveData<Boolean>()
    val showAudioStatus = MutableLiveData<Boolean>()
    val enableSpeakerMode = MutableLiveData<Boolean>()
    val showForceSpeakDenyByServer = MutableLiveData<Unit>()
    val showSpeakClosedByServer = MutableLiveData<Unit>()
    /**
     * Carries isEnableDrawing() at the moment the request is approved, so the UI knows whether to
     * offer the brush.
     */
    val showSpeakApplyAgreed = MutableLiveData<Boolean>()
    val showSpeakApplyDisagreed = MutableLiveData<Unit>()
    val showPPTDrawBtn = MutableLiveData<Boolean>()
    val showForceSpeak = MutableLiveData<Boolean>()
    val showSpeakClosedByTeacher = MutableLiveData<Boolean>()
    /**
     * Pair of (seconds remaining, total timeout) for the raise-hand countdown.
     */
    val showSpeakApplyCountDown = MutableLiveData<Pair<Int, Int>>()
    val showForceSpeakDlg = MutableLiveData<Int>()

    /**
     * Starts as null, and isDrawing() treats null as drawing, because only an explicit Normal
     * counts as not drawing.
     */
    private var drawingMode: PPTEditMode? = null

    /**
     * Remembers the last drawing grant that was applied, so repeated grant or revoke events are
     * ignored and class end can clear it.
     */
    private var isGetDrawingAuth = false

    init {
        // Resets the shared speak state to idle before any event handler reads it.
        routerViewModel.speakApplyStatus.value = 0
        loadHandsUpList()
    }

    private fun isDrawing(): Boolean {
        return drawingMode != PPTEditMode.Normal
    }

    private fun showToastMessage(stringId: Int) {
        // postValue rather than setValue because some callers run on the emitting thread, without
        // observeOn to the main thread.
        showToastMessage.postValue(stringId)
    }

    private fun loadHandsUpList() {
        // Publishes the speak queue's current apply list and marks it unread. This runs from init
        // and from unscheduled subscriptions, hence postValue.
        handsUpList.postValue(liveRoom.speakQueueVM.applyList)
        hasRead.postValue(false)
    }

    override fun subscribe() {
        liveRoom.speakQueueVM.let { svm ->
            compositeDisposable.add(svm.observableOfSpeakApply.mergeWith(svm.observableOfSpeakApplyDeny).subscribe {
                loadHandsUpList()
            })
            compositeDisposable.add(svm.observableOfSpeakResponse.subscribe {
                loadHandsUpList()
            })
        }

        if (liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant) {
            // Teachers or assistants acting on group authority inside the parent room get the menu
            // signal with false.
            showTeacherMenu.value = !isGroupAuthInParentRoom(liveRoom)
        } else {
            showStudentMenu.value = Unit
        }

        compositeDisposable.add(liveRoom.observableOfH5PPTAuth.observeOn(AndroidSchedulers.mainThread()).subscribe {
            showH5PPTAuth.value = it
        })

        // Only top-level teachers and assistants (not group ones) hear approval results. A refusal
        // here is reported as the speaker list being full.
        if (liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant) {
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakApplyResResult.subscribe {
                if (!it.isApplyAgreed) {
                    showToastMessage(R.string.live_speaker_is_full_tip)
                }
            })
        }

        compositeDisposable.add(liveRoom.observableOfBroadcastBegin.observeOn(AndroidSchedulers.mainThread()).subscribe { broadcastModel ->
            if (broadcastModel.status) {
                when (routerViewModel.speakApplyStatus.value) {
                    1 -> {
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakApplyCanceled.value = Unit
                    }
                    2 -> {
                        liveRoom.mediaVM.updateSpeakStatus(false)
                        cancelStudentSpeaking()
                    }
                }
            }
        })

        this.compositeDisposable.add(liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread()).subscribe { integer ->
            if (routerViewModel.speakApplyStatus.value == 1) {
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.speakQueueVM.cancelSpeakApply()
                showSpeakApplyCanceled.value = Unit
            } else if (routerViewModel.speakApplyStatus.value == 2) {
                routerViewModel.speakApplyStatus.value = 0
                disableSpeakerMode()
                showSpeakApplyCanceled.value = Unit
                if (isDrawing()) {
                    navigateToPPTDrawing(false)
                    drawingMode = PPTEditMode.Normal
                }
            } else if (liveRoom.currentUser != null && liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                disableAssistant()
            }
            // Drawing grants do not carry over to the next class.
            isGetDrawingAuth = false
        })

        // In rooms other than Multi, students are placed on stage automatically.
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            showAutoSpeak.value = isEnableDrawing()
            routerViewModel.speakApplyStatus.value = 2
        }

        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakInvite.observeOn(AndroidSchedulers.mainThread()).filter {
            !routerViewModel.isLiveEE
        }.subscribe { lpSpeakInviteModel ->
            if (liveRoom.currentUser.userId == lpSpeakInviteModel.to) {
                showSpeakInviteDlg.value = lpSpeakInviteModel.invite
            }
        })

        if (liveRoom.isAudition) {
            setAudition.value = Unit
        }

        compositeDisposable.add(liveRoom.observableOfAdminAuth.observeOn(AndroidSchedulers.mainThread()).subscribe { adminAuthModel ->
            if (!adminAuthModel.painter) {
                navigateToPPTDrawing(false)
            }
            showAssistantMenu.value = adminAuthModel
        })

        compositeDisposable.add(liveRoom.recorder.observableOfCameraOn.observeOn(AndroidSchedulers.mainThread()).subscribe { isOn ->
            showVideoStatus.value = isOn
        })
        compositeDisposable.add(liveRoom.recorder.observableOfMicOn.observeOn(AndroidSchedulers.mainThread()).subscribe { isOn ->
            showAudioStatus.value = isOn
        })

        if (!liveRoom.isTeacherOrAssistant) {
            disableSpeakerMode()
        }
        if (liveRoom.isClassStarted) {
            initSpeakerModeLiveData()
        }

        compositeDisposable.add(liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread()).subscribe {
            initSpeakerModeLiveData()
        })

        compositeDisposable.add(liveRoom.observableOfForbidAllAudioStatus.subscribe { isForbid ->
            if (isForbid && !liveRoom.isTeacherOrAssistant && liveRoom.recorder.isAudioAttached) {
                liveRoom.recorder.detachAudio()
            }
        })

        // Everything below applies to students and assistants, never to the teacher.
        if (liveRoom.currentUser.type != LPConstants.LPUserType.Teacher) {
            // A server media denial shows its notice, leaves the stage and tells the media layer
            // the user stopped speaking. In rooms other than Multi it then re-offers auto
            // speaking.
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaDeny.observeOn(AndroidSchedulers.mainThread()).subscribe {
                showForceSpeakDenyByServer.value = Unit
                cancelStudentSpeaking()
                liveRoom.mediaVM.updateSpeakStatus(false)
                if (liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
                    showAutoSpeak.value = isEnableDrawing()
                }
            })

            compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakApplyDeny.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // A server-side denial of the raise-hand request resets to idle and withdraws the
                // request.
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.speakQueueVM.cancelSpeakApply()
                showSpeakClosedByServer.value = Unit
            })

            compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaControl.filter {
                !routerViewModel.isLiveEE
            }.observeOn(AndroidSchedulers.mainThread()).subscribe { model ->
                if (liveRoom.currentUser.type == LPConstants.LPUserType.Assistant) {
                    showAssistantMediaControl(model)
                } else {
                    showStudentMediaControl(model)
                }
            })

            // Being added as an active user by someone else puts this user on stage and requests
            // the local camera.
            compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserAdd.filter {
                it.user.userId == routerViewModel.liveRoom.currentUser.userId
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                routerViewModel.speakApplyStatus.value = 2
                enableSpeakerMode.value = true
                showForceSpeak.value = isEnableDrawing()
                routerViewModel.actionAttachLocalVideo.value = true
            })

            // Removal from the active users takes the user off stage, including any drawing mode.
            compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserRemove.filter {
                it.user.userId == routerViewModel.liveRoom.currentUser.userId
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                cancelStudentSpeaking()
            })

            compositeDisposable.add(liveRoom.onlineUserVM.publishSubjectOfActiveUserAddDeny.filter {
                it.user.userId == routerViewModel.liveRoom.currentUser.userId
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                showToastMessage(R.string.bjy_base_seat_full_tip)
            })

            // Only responses about this user matter; the filter runs after the main-thread switch.
            compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakResponse.observeOn(AndroidSchedulers.mainThread()).filter { response ->
                response.user.userId == liveRoom.currentUser.userId
            }.subscribe { speakResponseModel ->
                if (speakResponseModel.isApplyAgreed) {
                    // Approval leaves full screen so the stage and toolbar are visible.
                    routerViewModel.exitFullScreen()
                    routerViewModel.speakApplyStatus.value = 2
                    enableSpeakerMode.value = true
                    showSpeakApplyAgreed.value = isEnableDrawing()
                    if (liveRoom.autoOpenCameraStatus) {
                        // With auto camera on, the attach action is chosen by what is missing.
                        // Both detached gives one combined audio-video attach, only video gives a
                        // video attach, only audio gives an audio attach, and nothing is sent if
                        // both are attached.
                        val isVideoDetach = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                        val isAudioDetach = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                        if (isVideoDetach && isAudioDetach) {
                            routerViewModel.actionAttachLocalAVideo.setValue(true)
                        } else if (isVideoDetach) {
                            routerViewModel.actionAttachLocalVideo.setValue(true)
                        } else if (isAudioDetach) {
                            routerViewModel.actionAttachLocalAudio.setValue(true)
                        }
                    } else {
                        // Without auto camera only the microphone is opened on approval.
                        if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                            routerViewModel.actionAttachLocalAudio.setValue(true)
                        }
                    }
                } else {
                    routerViewModel.speakApplyStatus.value = 0
                    // A rejection that this user sent (such as a self-cancel) resets state
                    // silently; only rejections from others show the notice.
                    if (speakResponseModel.senderUserId != liveRoom.currentUser.userId) {
                        showSpeakApplyDisagreed.value = Unit
                    }
                }
            })
            // Grant events are delayed 200 ms and deduplicated through isGetDrawingAuth. For the
            // sequence true, true, false, the first shows the draw button, the second is ignored
            // and the third hides it. Each real change also resets the whiteboard to Normal mode.
            compositeDisposable.add(liveRoom.speakQueueVM.publishSubjectOfStudentDrawingAuth.delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (it) {
                    if (isGetDrawingAuth) {
                        return@subscribe
                    }
                    showPPTDrawBtn.value = true
                    isGetDrawingAuth = true
                } else {
                    if (isGetDrawingAuth) {
                        showPPTDrawBtn.value = false
                        isGetDrawingAuth = false
                    } else {
                        return@subscribe
                    }
                }
                navigateToPPTDrawing(false)
                drawingMode = PPTEditMode.Normal
            })
        }
    }

    private fun initSpeakerModeLiveData() {
        // The && binds tighter than ||, so this is (student in a room other than Multi) or any
        // teacher or assistant.
        enableSpeakerMode.value = liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi || liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Student && liveRoom.roomInfo.roomType != LPConstants.LPRoomType.Multi) {
            routerViewModel.speakApplyStatus.value = 2
        }
    }

    private fun showStudentMediaControl(iMediaControlModel: IMediaControlModel) {
        if (iMediaControlModel.isApplyAgreed) {//准许上麦
            if (routerViewModel.speakApplyStatus.value == 2) {//如果已在麦上
                // Unlike video, an audio attach is requested whenever audio is on, even if it is
                // already attached.
                if (iMediaControlModel.isAudioOn) {//向麦上发送语音
                    routerViewModel.actionAttachLocalAudio.value = true
                } else if (liveRoom.recorder.isAudioAttached) {
                    liveRoom.recorder.detachAudio()
                }
                if (iMediaControlModel.isVideoOn && !liveRoom.recorder.isVideoAttached) {//向麦上发送视频
                    routerViewModel.actionAttachLocalVideo.value = true
                } else if (!iMediaControlModel.isVideoOn && liveRoom.recorder.isVideoAttached) {
                    routerViewModel.actionAttachLocalVideo.value = false
                }
            } else {//如果不在麦上
                // Approval while not on stage is treated as being forced on stage: state becomes 2
                // and the dialog opens devices.
                routerViewModel.speakApplyStatus.value = 2
                enableSpeakerMode.value = true
                showForceSpeak.value = isEnableDrawing()
                showForceSpeakDlg(iMediaControlModel)
            }
        } else {//禁止上麦
            routerViewModel.speakApplyStatus.value = 0
            // In Multi rooms a refusal removes speaker mode and drawing. Other rooms only stop
            // video and publishing, and speaker mode stays enabled.
            if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
                disableSpeakerMode()
                if (isDrawing()) {
                    cancelDrawingAuth()
                }
            } else {
                routerViewModel.actionAttachLocalVideo.value = false
                liveRoom.recorder.stopPublishing()
            }
            if (iMediaControlModel.senderUserId != liveRoom.currentUser.userId) {
                // The notice value is true only in SmallGroup rooms; refusals this user sent show
                // nothing.
                showSpeakClosedByTeacher.value = liveRoom.roomInfo.roomType == LPConstants.LPRoomType.SmallGroup
            }
        }
        // Runs after either branch, so a Multi-room control with both audio and video off takes
        // the user off stage even when approved.
        if (!iMediaControlModel.isAudioOn && !iMediaControlModel.isVideoOn && liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Multi) {
            cancelStudentSpeaking()
        }
    }

    private fun showAssistantMediaControl(iMediaControlModel: IMediaControlModel) {
        // Assistants do not use speakApplyStatus; a refusal only drops publishing and drawing.
        if (!iMediaControlModel.isApplyAgreed) {
            disableSpeakerMode()
            if (isDrawing()) {
                cancelDrawingAuth()
            }
        } else {
            //向麦上发送语音
            if (iMediaControlModel.isAudioOn && !liveRoom.recorder.isAudioAttached) {
                routerViewModel.actionAttachLocalAudio.value = true
            } else if (!iMediaControlModel.isAudioOn && liveRoom.recorder.isAudioAttached) {
                liveRoom.recorder.detachAudio()
            }

            //向麦上发送视频
            if (iMediaControlModel.isVideoOn && !liveRoom.recorder.isVideoAttached) {
                routerViewModel.actionAttachLocalVideo.value = true
            } else if (!iMediaControlModel.isVideoOn && liveRoom.recorder.isVideoAttached) {
                routerViewModel.actionAttachLocalVideo.value = false
            }
        }
    }

    fun changeDrawingStatus(shapeChangeData: ShapeChangeData) {
        // Records the mode first so isDrawing() reflects the request the router is about to apply.
        drawingMode = shapeChangeData.pptEditMode
        routerViewModel.actionNavigateToPPTDrawing.value = shapeChangeData
    }

    fun canStudentDraw(): Boolean {
        return routerViewModel.canStudentDraw()
    }

    /**
     * Guards are checked in order: the router's student-draw permission, then assistant painter
     * permission, then class start for students. The first failing guard shows its toast and
     * stops.
     */
    fun changeDrawing(shapeChangeData: ShapeChangeData) {
        if (!routerViewModel.canStudentDraw()) {
            showToastMessage(R.string.live_cant_draw)
            return
        }
        if (liveRoom.currentUser.type == LPConstants.LPUserType.Assistant //助教且无权限则不响应
                && liveRoom.adminAuth != null && !liveRoom.adminAuth.painter) {
            showToastMessage(R.string.live_room_paint_permission_forbid)
            return
        }
        // Switching back to Normal is always allowed, so a student can leave drawing mode before
        // class starts.
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant && !liveRoom.isClassStarted
                && shapeChangeData.pptEditMode != PPTEditMode.Normal) {
            showToastMessage(R.string.live_cant_draw_class_not_start)
            return
        }
        changeDrawingStatus(shapeChangeData)
    }

    /**
     * Toggles the raise-hand state machine: idle sends a request (unless hands are forbidden),
     * pending cancels it and on stage leaves the stage. Every branch requires the class to have
     * started.
     */
    fun speakApply() {
        if (!liveRoom.isClassStarted) {
            showToastMessage(R.string.live_hand_up_error)
            return
        }
        when (routerViewModel.speakApplyStatus.value) {
            0 -> {
                if (liveRoom.forbidRaiseHandStatus) {
                    showToastMessage(R.string.live_forbid_raise_hand)
                    return
                }
                liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
                    override fun onTimeOut() {
                        routerViewModel.speakApplyStatus.value = 0
                        liveRoom.speakQueueVM.cancelSpeakApply()
                        showSpeakApplyCanceled.value = Unit
                        showToastMessage(R.string.live_media_speak_apply_timeout)
                    }

                    override fun onTimeCountDown(counter: Int, timeOut: Int) {
                        // For example counter 3 with timeOut 30 posts (27, 30).
                        showSpeakApplyCountDown.value = (timeOut - counter) to timeOut
                    }
                })
                // Set after the request call, so a timeout callback resets the state back to 0 and
                // withdraws the request.
                routerViewModel.speakApplyStatus.value = 1
                showToastMessage(R.string.live_waiting_speak_apply_agree)
            }
            1 -> {
                routerViewModel.speakApplyStatus.value = 0
                liveRoom.speakQueueVM.cancelSpeakApply()
                showSpeakApplyCanceled.value = Unit
            }
            2 -> {
                liveRoom.mediaVM.updateSpeakStatus(false)
                cancelStudentSpeaking()
            }
        }
    }

    private fun disableSpeakerMode() {
        // Teachers and assistants keep speaker mode; everyone loses publishing and local video.
        if (!liveRoom.isTeacherOrAssistant && !liveRoom.isGroupTeacherOrAssistant)
            enableSpeakerMode.value = false
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    private fun cancelStudentSpeaking() {
        // Resets the shared speak state before disableSpeakerMode runs, then notifies and drops
        // any drawing mode.
        routerViewModel.speakApplyStatus.value = 0
        disableSpeakerMode()
        showSpeakApplyCanceled.value = Unit
        if (isDrawing())
            cancelDrawingAuth()
    }

    private fun cancelDrawingAuth() {
        // Leaving drawing goes through changeDrawingStatus so drawingMode is set back to Normal
        // too.
        changeDrawingStatus(ShapeChangeData(BaseUIConstant.SelectSrc.Brush, PPTEditMode.Normal, null))
    }

    fun isEnableDrawing(): Boolean {
        when (liveRoom.currentUser.type) {
            LPConstants.LPUserType.Teacher -> return !isGroupAuthInParentRoom(liveRoom) //老师且为分组时不能涂鸦
            LPConstants.LPUserType.Assistant -> return !(isGroupAuthInParentRoom(liveRoom) || (liveRoom.adminAuth != null && !liveRoom.adminAuth.painter)) //助教且为分组，或无权限时不能涂鸦
            else -> {
                // For students: never during a broadcast. Without a grant, drawing requires the
                // partner setting liveDisableGrantStudentBrush to equal 1 and the user to be on
                // stage (state 2). With a grant it is always allowed. For example, a student on
                // stage with the setting at 0 and no grant gets false.
                if (routerViewModel.broadcastStatus.value == true) return false
                if (!isGetDrawingAuth) {
                    return (liveRoom.partnerConfig.liveDisableGrantStudentBrush == 1) && routerViewModel.speakApplyStatus.value == 2
                }
                return true
            }
        }
    }

    fun isTeacherOrAssistant(): Boolean {
        return routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant
    }

    fun canStartClass(): Boolean {
        return enableStartClass(routerViewModel.liveRoom)
    }

    fun startClass() {
        liveRoom.requestClassStart()
    }

    fun changeAudio() {
        if (liveRoom.recorder.isAudioAttached) {
            liveRoom.recorder.detachAudio()
            // With both tracks off nothing remains to send, so publishing stops entirely.
            if (!liveRoom.recorder.isVideoAttached)
                liveRoom.recorder.stopPublishing()
        } else {
            routerViewModel.actionAttachLocalAudio.value = true
        }
    }

    fun changeVideo() {
        // Audio-only rooms refuse camera toggling with a toast.
        if (liveRoom.roomMediaType == LPConstants.LPMediaType.Audio) {
            showToastMessage(R.string.live_audio_room_error)
            return
        }
        if (liveRoom.recorder.isVideoAttached) {
            routerViewModel.actionAttachLocalVideo.value = false
            if (!liveRoom.recorder.isAudioAttached)
                liveRoom.recorder.stopPublishing()
        } else {
            // Publishing starts before the camera attach is requested.
            liveRoom.recorder.publish()
            routerViewModel.actionAttachLocalVideo.value = true
        }
    }

    fun onSpeakInvite(confirm: Int) {
        // The reply is always sent; only confirm == 1 also puts the user on stage.
        liveRoom.speakQueueVM.sendSpeakInvite(confirm)
        if (confirm == 1) {
            liveRoom.mediaVM.updateSpeakStatus(true)
            routerViewModel.speakApplyStatus.value = 2
            if (liveRoom.autoOpenCameraStatus) {
                val isVideoDetach = liveRoom.recorder != null && !liveRoom.recorder.isVideoAttached
                val isAudioDetach = liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached
                if (isVideoDetach && isAudioDetach) {
                    routerViewModel.actionAttachLocalAVideo.setValue(true)
                } else if (isVideoDetach) {
                    routerViewModel.actionAttachLocalVideo.setValue(true)
                } else if (isAudioDetach) {
                    routerViewModel.actionAttachLocalAudio.setValue(true)
                }
            } else {
                if (liveRoom.recorder != null && !liveRoom.recorder.isAudioAttached) {
                    routerViewModel.actionAttachLocalAudio.setValue(true)
                }
            }
            // Computed after the state becomes 2, so isEnableDrawing sees the user as on stage.
            showForceSpeak.value = isEnableDrawing()
            enableSpeakerMode.value = true
        }
    }

    private fun disableAssistant() {
        // Assistants only stop publishing and video; they have no speak state to reset.
        liveRoom.recorder.stopPublishing()
        routerViewModel.actionAttachLocalVideo.value = false
    }

    private fun showForceSpeakDlg(iMediaControlModel: IMediaControlModel?) {
        val resRoomMediaControlModel = iMediaControlModel as LPResRoomMediaControlModel
        // Auto camera with audio opens both, auto camera alone opens video and audio alone opens
        // the microphone. If neither applies nothing is attached and the default "all" tip is
        // still shown.
        var stringId = R.string.live_force_speak_tip_all
        if (liveRoom.autoOpenCameraStatus && resRoomMediaControlModel.isAudioOn) {
            routerViewModel.actionAttachLocalAVideo.value = true
            stringId = R.string.live_force_speak_tip_all
        } else if (liveRoom.autoOpenCameraStatus) {
            routerViewModel.actionAttachLocalVideo.value = true
            stringId = R.string.live_force_speak_tip_video
        } else if (resRoomMediaControlModel.isAudioOn) {
            routerViewModel.actionAttachLocalAudio.value = true
            stringId = R.string.live_force_speak_tip_audio
        }
        showForceSpeakDlg.value = stringId
    }

    private fun navigateToPPTDrawing(isAllowDrawing: Boolean) {
        // Passing true selects ShapeMode doodling and false selects Normal; every call in this
        // class passes false.
        routerViewModel.actionNavigateToPPTDrawing.value = ShapeChangeData(BaseUIConstant.SelectSrc.Brush, if (isAllowDrawing) PPTEditMode.ShapeMode else PPTEditMode.Normal, ShapeType.Doodle)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every event subscription made in subscribe().
        LPRxUtils.dispose(compositeDisposable)
    }

}
