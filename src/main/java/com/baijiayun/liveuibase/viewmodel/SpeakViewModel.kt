/*
 * Turns live-room events from the speak queue, the online-user list and awards into LiveData
 * values, some held here and most on the shared RouterViewModel. subscribe() registers each Rx
 * source once, and every observer only forwards or reshapes values. Active users and new publishes
 * become playable-stream notifications. Presenter ids are resolved to a media model, and student
 * arrivals and departures are reported as speaker changes. Once every observer is registered,
 * existing award records are copied and an active-user request is signalled.
 */
package com.baijiayun.liveuibase.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.context.LPConstants.LPUserType
import com.baijiayun.livecore.context.LPConstants.MediaSourceType
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.LPPresenterStatusModel
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.imodels.IUserInModel
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.liveuibase.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * routerViewModel holds the liveRoom and most LiveData targets, so nearly every result of this
 * class is published there rather than here.
 */
class SpeakViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * The Boolean is true when a student joins and false when a student or visitor leaves; the
     * second value is that user.
     */
    val singleSpeakerChange = MutableLiveData<Pair<Boolean, IUserModel>>()

    override fun subscribe() {
        routerViewModel.run {
            liveRoom.speakQueueVM.observableOfActiveUsers
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<List<IMediaModel>>() {
                    override fun onNext(list: List<IMediaModel>) {
                        // Each active model is emitted on its own, one setValue per model. Mixed
                        // streams and models without extra streams stop there.
                        for (model in list) {
                            notifyRemotePlayableChanged.value = model
                            if (model.isMixedStream || !model.hasExtraStreams()) {
                                continue
                            }
                            for (streamItem in model.extraStreams) {
                                // Only ExtCamera and ExtScreenShare extra streams are emitted
                                // separately; other extra source types are dropped.
                                if (streamItem.mediaSourceType == MediaSourceType.ExtCamera ||
                                    streamItem.mediaSourceType == MediaSourceType.ExtScreenShare
                                ) {
                                    notifyRemotePlayableChanged.value = streamItem
                                }
                            }
                        }
                    }
                })

            liveRoom.speakQueueVM.observableOfMediaPublish
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<IMediaModel>() {
                    override fun onNext(model: IMediaModel) {
                        notifyRemotePlayableChanged.value = model
                    }
                })

            // throttleLast keeps only the newest presenter id in each one-second window. For
            // example, ids A then B within the same second yield just B.
            liveRoom.speakQueueVM.observableOfPresenterChange.toObservable()
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<String>() {
                    override fun onNext(userId: String) {
                        // An empty id means there is no presenter, and observers receive a blank
                        // LPMediaModel.
                        if (TextUtils.isEmpty(userId)) {
                            notifyPresenterChange.value = Pair(userId, LPMediaModel())
                            return
                        }

                        var mediaModel: IMediaModel? = null
                        var sharedModel: IMediaModel? = null

                        // A MainCamera stream of the user wins and ends the scan. Otherwise the
                        // last other stream of that user seen is kept as the fallback.
                        for (model in liveRoom.speakQueueVM.speakQueueList) {
                            if (model.user.userId == userId) {
                                if (model.mediaSourceType == MediaSourceType.MainCamera) {
                                    mediaModel = model
                                    break
                                } else {
                                    // 记录该用户的非主摄像头流作为备选
                                    sharedModel = model
                                    continue
                                }
                            }
                        }

                        if (mediaModel == null) {
                            if (sharedModel == null) {
                                mediaModel = LPMediaModel()
                            } else {
                                // The fallback copies the user and keepAlive flag from the other
                                // stream but turns audio and video off and clears mediaId.
                                mediaModel = LPMediaModel().run {
                                    this.user = sharedModel.user as LPUserModel
                                    this.userId = sharedModel.user.userId
                                    this.keepAlive = sharedModel.isKeepAlive
                                    this.audioOn = false
                                    this.videoOn = false
                                    this.mediaId = ""
                                    this
                                }
                            }
                        }

                        // The user is still null when no stream matched. The online list is tried
                        // first. If the user is absent and the id is "-1", the mixed-stream model
                        // supplies the user and its audio and video flags.
                        if (mediaModel.user == null) {
                            var user = liveRoom.onlineUserVM.getUserById(userId)
                            if (user == null && userId == "-1") {
                                user = liveRoom.speakQueueVM.mixedStreamingModel.user
                                (mediaModel as LPMediaModel).videoOn = liveRoom.speakQueueVM.mixedStreamingModel.isVideoOn
                                mediaModel.audioOn = liveRoom.speakQueueVM.mixedStreamingModel.isAudioOn
                            }
                            (mediaModel as LPMediaModel).user = user as LPUserModel?
                        }
                        // If no user could be found, the id sent is empty, the same as the
                        // no-presenter case, but the partly filled model is kept.
                        if (mediaModel.user == null) {
                            notifyPresenterChange.value = Pair("", mediaModel)
                        } else {
                            notifyPresenterChange.value = Pair(userId, mediaModel)
                        }
                    }
                })

            liveRoom.observableOfAward
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<LPPresenterStatusModel>() {
                    override fun onNext(model: LPPresenterStatusModel) {
                        awardMessageList.value = model
                    }
                })

            // Only student joins pass the filter, so teacher or assistant arrivals never reach
            // singleSpeakerChange.
            liveRoom.observableOfUserIn
                .filter { it.user.type == LPUserType.Student }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposingObserver<IUserInModel>() {
                    override fun onNext(userInModel: IUserInModel) {
                        singleSpeakerChange.value = true to userInModel.user
                    }
                })

            // Departures of both students and visitors are forwarded, which is wider than the join
            // filter above.
            liveRoom.onlineUserVM.observableOfUserOut
                .filter { it.type == LPUserType.Student || it.type == LPUserType.Visitor }
                .subscribe(object : DisposingObserver<IUserModel>() {
                    override fun onNext(iUserModel: IUserModel) {
                        singleSpeakerChange.value = false to iUserModel
                    }
                })

            liveRoom.speakQueueVM.observableOfPresenterIn
                .subscribe(object : DisposingObserver<String>() {
                    override fun onNext(id: String) {
                        actionPresenterIn.value = id
                    }
                })

            // 提取现有的奖杯状态
            if (liveRoom.awardValue != null) {
                // recordAward is copied only when awardValue is non-null, so awards given before
                // this subscription are still known.
                awardRecord.putAll(liveRoom.awardValue.value.recordAward)
            }
            // The signal is raised last, after all observers above are registered.
            actionRequestActiveUser.value = Unit
        }
    }
}
