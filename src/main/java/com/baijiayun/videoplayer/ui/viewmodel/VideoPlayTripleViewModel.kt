/*
 * Bridges a video player to the UI through LiveData. After subscribe, each loaded video info has
 * its tripartite screen text entries sorted by time and posted on the main thread. Playing-time
 * ticks and seek completions both update one time stream. seek forwards to the stored player, and
 * clearing the ViewModel disposes the video info subscription.
 */
package com.baijiayun.videoplayer.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.baijiayun.playback.util.LPRxUtils
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.bean.TripartiteScreen

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VideoPlayTripleViewModel : ViewModel() {

    private var bjyVideoPlayer: IBJYVideoPlayer? = null
    val tripartiteScreenLiveData = MutableLiveData<TripartiteScreen>()

    val playingTimeLiveData = MutableLiveData<Int>()

    private var subscriptionOfVideoInfo: Disposable? = null

    /**
     * seek does nothing until this has stored a player.
     */
    fun subscribe(bjyVideoPlayer: IBJYVideoPlayer) {
        this.bjyVideoPlayer = bjyVideoPlayer
        subscriptionOfVideoInfo = bjyVideoPlayer.getLoadVideoInfoObservable()
            .map {
                val content = it.tripartiteScreen.txt.content
                if (content.isNotEmpty()) {//按时间升序排列
                    // The sort is in place on the info's own list, so the object posted below
                    // already has the sorted order. For example, times 12 and 5 give 12 − 5 = 7 >
                    // 0, so 5 comes first.
                    content.sortWith(Comparator { o1, o2 -> o1.time - o2.time })
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Assigning value directly is only allowed on the main thread, which is why
                // observeOn comes before this.
                tripartiteScreenLiveData.value = it.tripartiteScreen
            }

        bjyVideoPlayer.addOnPlayingTimeChangeListener { currentTime, _ ->
            playingTimeLiveData.value = currentTime
        }

        // The seek target is posted as soon as the seek finishes, so observers jump to it without
        // waiting for the next playing-time tick.
        bjyVideoPlayer.addOnSeekCompleteListener { _, seekTime ->
            playingTimeLiveData.value = seekTime
        }
    }

    fun seek(time: Int) {
        bjyVideoPlayer?.seek(time)
    }

    override fun onCleared() {
        super.onCleared()
        LPRxUtils.dispose(subscriptionOfVideoInfo)
    }
}
