/*
 * Moves a video view out of its activity into a floating overlay window when the activity stops,
 * and puts it back when the activity resumes. The constructor inflates the floating layout and
 * wires its close, back, play/pause and seek controls to the player. onStop records the view and
 * either asks for overlay permission or calls min. min stores the view's parent, index and layout
 * params as view tags and then moves the view into the floating container; onResume dismisses the
 * window, and max reads those tags to reinsert the view where it was. A one-second timer hides the
 * controls after a spell without touch while in PiP, and only onDestroy disposes it.
 */
package com.baijiayun.videoplayer.ui.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutPipBinding
import com.baijiayun.videoplayer.ui.utils.drawable.DrawableBuilder
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.FloatingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PiPHelper(
    private val activity: AppCompatActivity,
    private val player: IBJYVideoPlayer,
) {

    /**
     * Lazy, so the system service is fetched only when the back button is first tapped.
     */
    private val am: ActivityManager by lazy {
        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    private val floatingView: FloatingView
    /**
     * Guards min and max so each acts once per transition; the auto-hide timer also counts only
     * while this is true.
     */
    private var isInPiP = false
    private val binding: BjyPbLayoutPipBinding
    private var dialog: AlertDialog? = null

    /**
     * Stops the same dialog from being shown twice; the dismiss listener resets it.
     */
    private var isDialogShowing = false

    private var videoView: View? = null

    private var disposeOfAutoHide: Disposable? = null

    private var isClearScreen = false
    /**
     * Seconds since the last touch, counted by the timer and reset by the touch listener.
     */
    private var noTouchTime = 0

    companion object {
        const val TAG = "PiPHelper"

        /**
         * Matched in onActivityResult to recognise the return from the overlay settings screen.
         */
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        const val AUTO_HIDE_TIME: Long = 6
    }

    init {
        val view = View.inflate(activity, R.layout.bjy_pb_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, view)
        floatingView.background = DrawableBuilder()
            .solidColor(ContextCompat.getColor(activity, R.color.pb_half_black))
            .cornerRadius(Utils.dip2px(activity, 10f))
            .build()
        Utils.setRoundCorner(floatingView, Utils.dip2px(activity, 10f))

        binding = BjyPbLayoutPipBinding.bind(view)
        // Pauses, then runs onResume, which closes the window and puts the view back in the
        // activity without bringing the activity forward.
        binding.closeIv.setOnClickListener {
            player.pause()
            onResume()
        }
        binding.backIv.setOnClickListener {
            // Brings the task forward with the activity manager, then also moves the matching app
            // task to front, and finally restores the view through onResume.
            am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            for (task in am.appTasks) {
                if (task.taskInfo.id == activity.taskId) {
                    task.moveToFront()
                    break
                }
            }
            onResume()
        }
        binding.playIv.setOnClickListener {
            // Selected means paused; setPlayingWhenPause records whether min should resume
            // playback the next time the view is minimised.
            binding.playIv.isSelected = !binding.playIv.isSelected
            if (binding.playIv.isSelected) {
                player.pause()
                player.setPlayingWhenPause(false)
            } else {
                player.play()
                player.setPlayingWhenPause(true)
            }
        }
        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so the progress updates set by the time listener below do
                // not feed back into seek.
                if (fromUser) {
                    player.seek(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Positions share units with player.duration, which min sets as the bar's max.
        player.addOnPlayingTimeChangeListener { pos: Int, _: Int ->
            binding.playerSeekBar.progress = pos
        }
        player.addOnPlayerStatusChangeListener { statue: PlayerStatus ->
            Log.d(TAG, statue.name)
            // Every status other than STARTED shows the paused icon; only a play tap clears it
            // here.
            if (statue != PlayerStatus.STATE_STARTED) {
                binding.playIv.isSelected = true
            }
        }
        // While in PiP, hide the controls after AUTO_HIDE_TIME seconds without touch
        disposeOfAutoHide = Observable.interval(1, TimeUnit.SECONDS).filter { isInPiP }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Ticks outside PiP are filtered out, so after six untouched ticks in PiP noTouchTime
            // reaches 6 and the controls hide; isClearScreen stops repeat hiding.
            noTouchTime++
            if (!isClearScreen && noTouchTime >= AUTO_HIDE_TIME) {
                clearScreen(true)
            }
        }
        // Any touch shows the controls and restarts the count; returning false leaves the event
        // unconsumed.
        binding.root.setOnTouchListener { _, _ ->
            clearScreen(false)
            noTouchTime = 0
            false
        }
    }

    private fun openOverlayDialog() {
        if (isDialogShowing) return
        if (dialog == null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.bjy_player_floating_window_tip))
            builder.setNegativeButton(activity.getString(R.string.bjy_player_open_later)) { di, _ ->
                di.dismiss()
                // Sets the SDK-wide supportPiP flag to false when the user postpones.
                BJYPlayerSDK.supportPiP = false
            }
            builder.setPositiveButton(activity.getString(R.string.bjy_player_open_now)) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(activity)) {
                        // Opens the system overlay settings for this package; the result arrives
                        // in onActivityResult.
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
                        activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE)
                    }
                }
            }
            builder.setOnDismissListener { isDialogShowing = false }
            // Built once and reused on later calls.
            dialog = builder.create()
        }
        isDialogShowing = true
        dialog?.show()
    }

    private fun clearScreen(clearScreen: Boolean) {
        isClearScreen = clearScreen
        val vis = when (clearScreen) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.playIv.visibility = vis
        binding.closeIv.visibility = vis
        binding.backIv.visibility = vis
        binding.playerSeekBar.visibility = vis
    }

    private fun requestDrawOverLays() {
        // Below API 23 there is no runtime overlay permission, so the view is minimised directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                openOverlayDialog()
            } else {
                min(videoView)
            }
        } else {
            min(videoView)
        }
    }

    private fun showFloatingView() {
        if (!floatingView.isShown) {
            // Shows a 224x126 dp window at y 0, with x equal to the shorter screen side minus 212
            // dp; on a 1080 px short side at density 3 that is 1080 - 636 = 444 px.
            floatingView.show(Utils.dip2px(activity, 224f),
                Utils.dip2px(activity, 126f),
                Math.min(Utils.getScreenWidth(activity), Utils.getScreenHeight(activity)) - Utils.dip2px(activity, 212f),
                0)
        }
    }

    private fun min(view: View?) {
        if (!isInPiP) {
            // Returns before setting isInPiP, so a later call can still minimise.
            if (view == null) return
            isInPiP = true
            // Resumes playback only if the player was marked to keep playing; otherwise the paused
            // icon is shown.
            if (player.isPlayingWhenPause) {
                player.play()
                binding.playIv.isSelected = false
            } else {
                binding.playIv.isSelected = true
            }
            binding.playerSeekBar.max = player.duration
            binding.playerSeekBar.progress = player.currentPosition

            // A ViewParent is not always a View, so only a real ViewGroup parent is recorded.
            val parent: ViewGroup? = if (view.parent is View) {
                view.parent as ViewGroup
            } else {
                null
            }
            if (parent != null) {
                // Parent, index and params are saved as tags so max can reinsert the view at the
                // same place with the same layout.
                val index = parent.indexOfChild(view)
                if (index != -1) {
                    view.setTag(R.id.pip_index_of_parent, index)
                    view.setTag(R.id.pip_parent, parent)
                    view.setTag(R.id.pip_child_params, view.layoutParams)
                    parent.removeView(view)
                }
            }
            binding.videoContainer.removeAllViews()
            binding.videoContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            // Hides the video view's own components while it is small.
            if (view is BJYVideoView) {
                view.setComponentVisibility(View.GONE)
            }
            showFloatingView()
        }
    }

    private fun max(oldView: View?) {
        if (isInPiP) {
            if (oldView == null) return
            isInPiP = false
            // Detaches the view from the floating container first, since a view can have only one
            // parent.
            removeViewFromParent(oldView)
            val index = oldView.getTag(R.id.pip_index_of_parent)
            val parent = oldView.getTag(R.id.pip_parent)
            val params = oldView.getTag(R.id.pip_child_params)
            // Reinserts only when all three tags hold the expected types; otherwise the view stays
            // detached.
            if (parent != null && parent is ViewGroup && index is Int && params is ViewGroup.LayoutParams) {
                parent.addView(oldView, index, params)
            }
            if (oldView is BJYVideoView) {
                oldView.setComponentVisibility(View.VISIBLE)
            }
        }
    }

    private fun removeViewFromParent(view: View) {
        view.parent?.let {
            (it as ViewGroup).removeView(view)
        }
    }

    /**
     * Call from the activity's onResume; does nothing to the view unless it was minimised.
     */
    fun onResume() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        max(videoView)
    }

    /**
     * Call from the activity's onStop with the view to float.
     */
    fun onStop(view: View) {
        videoView = view
        requestDrawOverLays()
    }

    /**
     * Closes the window and dialog and stops the auto-hide timer.
     */
    fun onDestroy() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        dialog?.dismiss()
        disposeOfAutoHide?.dispose()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dismisses the dialog and shows a toast if permission is still missing.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            dialog?.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.bjy_player_floating_window_permission_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
