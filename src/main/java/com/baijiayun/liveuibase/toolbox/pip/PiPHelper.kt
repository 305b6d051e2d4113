/*
 * Moves a video view out of the activity's layout into a floating overlay window when the activity
 * goes to the background, and puts it back when the activity returns. onPause picks the view and
 * goes through requestDrawOverLays, which either asks for the overlay permission or calls min.
 * onResume dismisses the overlay and calls max. The shared routerViewModel.isInPiP flag guards
 * both switches so each runs once per transition, and it also gates a one-second timer that hides
 * the overlay's buttons. The activity must forward onActivityResult for the permission result and
 * call onDestroy to stop the timer.
 */
package com.baijiayun.liveuibase.toolbox.pip

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPipBinding
import com.baijiayun.liveuibase.utils.BaseUIUtils
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.utils.getDp
import com.baijiayun.liveuibase.utils.getScreenHeight
import com.baijiayun.liveuibase.utils.getScreenWidth
import com.baijiayun.liveuibase.utils.removeViewFromParent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.FloatingView
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 画中画工具类
 * <p>
 *     需要满足【悬浮窗权限】。
 *     使用方法：
 *     <ul>
 *             <li>PiPHelper(activity,routerViewModel)：构造一个画中画实例后，记得在onResume、onPause、onDestroy中执行画中画逻辑</li>
 *             <li>onResume()：从画中画回来恢复界面</li>
 *             <li>onPause()：进入后台转为画中画模式</li>
 *             <li>onPause(videoView)：进入后台转为画中画模式，此方法会从外面传入一个视图，此视图将展示在画中画模式中</li>
 *             <li>onDestroy()：退出悬浮窗</li>
 *     </ul>
 * </p>
 *
 */

class PiPHelper(private val activity: AppCompatActivity, private val routerViewModel: RouterViewModel) {

    /**
     * The view shown in the overlay. onPause(view) replaces it each time, while onPause() creates
     * a default view once and reuses it afterwards.
     */
    private var videoView: View? = null
    private val floatingView: FloatingView
    private val am by lazy {
        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("pip")
    }

    private var dialog: AlertDialog? = null
    /**
     * Stops repeated pauses from showing the dialog twice. The dismiss listener clears it, so it
     * stays true only while the dialog is on screen.
     */
    private var isDialogShowing: Boolean = false

    private var binding: BjyBaseLayoutPipBinding

    /**
     * Seconds counted since the last touch, but only while isInPiP is true. The touch listener
     * resets it to 0.
     */
    private var noTouchTime = 0
    private var isClearScreen = false

    private var disposeOfAutoHide: Disposable? = null

    init {
        val pipView = View.inflate(activity, R.layout.bjy_base_layout_pip, null)
        floatingView = FloatingView(activity.applicationContext, pipView)
        floatingView.setBackground(DrawableBuilder()
                .solidColor((ContextCompat.getColor(activity, R.color.base_half_black)))
                .cornerRadius(DisplayUtils.dip2px(activity, 10f))
                .build())
        BaseUIUtils.setRoundCorner(floatingView, 10f.getDp())
        binding = BjyBaseLayoutPipBinding.bind(pipView)
        // Closing stops playback of "-1" unless LiveSDK.isAudioBackOpen is set. It then goes
        // through onResume, which dismisses the overlay and reattaches the view to its old parent.
        binding.closeIv.setOnClickListener {
            if (!LiveSDK.isAudioBackOpen) {
                routerViewModel.liveRoom.player.playAVClose("-1")
            }
            onResume()
        }
        binding.backIv.setOnClickListener {
            // The task is first moved to the front through ActivityManager, and then again through
            // the matching AppTask found by comparing task ids.
            am.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            for (task in am.appTasks) {
                if (task.taskInfo.id == activity.taskId) {
                    task.moveToFront()
                    break
                }
            }
            onResume()
        }
        // Ticks every second on a background scheduler and is filtered to PiP time. Each tick is
        // handled on the main thread because it changes view visibility. For example, after six
        // ticks without a touch, noTouchTime reaches 6 (AUTO_HIDE_TIME) and the buttons are hidden
        // once.
        disposeOfAutoHide = Observable
                .interval(1L, TimeUnit.SECONDS)
                .filter { routerViewModel.isInPiP }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    noTouchTime++
                    if (!isClearScreen && noTouchTime >= AUTO_HIDE_TIME)
                        clearScreen(true)
                }

        // Any touch shows the buttons again and restarts the idle count. Returning false leaves
        // the event unconsumed, so other touch handling still receives it.
        pipView.setOnTouchListener { _, _ ->
            clearScreen(false)
            noTouchTime = 0
            false
        }
    }


    /**
     * Stores the hidden state so the timer does not hide the buttons again on every tick.
     */
    private fun clearScreen(clearScreen: Boolean) {
        isClearScreen = clearScreen
        val exitVisibility = if (clearScreen)
            View.GONE
        else
            View.VISIBLE
        binding.closeIv.visibility = exitVisibility
        binding.backIv.visibility = exitVisibility

    }

    private fun createDefaultView(): View {
        // Used only when no view was passed to onPause. The view has no parent, so max has nowhere
        // to reinsert it.
        return LPVideoView(activity).apply {
            aspectRatio = LPConstants.LPAspectRatio.Fill
            BaseUIUtils.setRoundCorner(this, 10f.getDp())
        }

    }

    private fun openOverlayDialog() {
        if (isDialogShowing)
            return
        // The dialog is built once and reused on later pauses.
        if (dialog == null) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setTitle(activity.getString(R.string.bjy_base_floating_window_tip))
            dialogBuilder.setNegativeButton(activity.getString(R.string.bjy_base_open_later)) { dialog, _ ->
                dialog.dismiss()
                mmkv.encode("pip", false)
            }
            // If the permission is already granted, this button only dismisses the dialog. After a
            // request, onActivityResult only shows a toast on denial and does not enter PiP.
            dialogBuilder.setPositiveButton(activity.getString(R.string.bjy_base_open_now)) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                    // 无权限申请权限 判断Android版本 大于等于23也就是6.0
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.packageName))
                    activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE)
                }
            }
            dialogBuilder.setOnDismissListener {
                isDialogShowing = false
            }
            dialog = dialogBuilder.create()
        }
        isDialogShowing = true
        dialog?.show()
    }


    companion object {
        const val OVERLAY_PERMISSION_REQ_CODE = 66
        const val AUTO_HIDE_TIME = 6L
        const val TAG = "PiPHelper"
    }

    private fun requestDrawOverLays() {
        // Before API 23 no runtime check is made, and the code goes straight to min.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            openOverlayDialog()
        } else {
            min(videoView)
        }
    }

    private fun showFloatingView() {
        if (!floatingView.isShown) {
            // Passes the overlay size of 224dp by 126dp, then the shorter screen side minus 204dp,
            // then 0. For example, with a 1080px side at density 3, the offset is 1080 - 612 =
            // 468px.
            floatingView.show(224f.getDp().toInt(), 126f.getDp().toInt(), Math.min(getScreenWidth(activity), getScreenHeight(activity)) - 204f.getDp().toInt(), 0)
        }

    }

    /**
     * 展示小窗
     */
    private fun min(view: View?) {
        // Entering twice or with no view does nothing. The flag is set before reparenting, which
        // starts the auto-hide timer.
        if (routerViewModel.isInPiP || view == null) {
            return
        }
        routerViewModel.isInPiP = true
        (view.parent as? ViewGroup)?.let { parent ->
            val indexInParent = parent.indexOfChild(view)
            // The view's index, parent and layout params are saved in tags before it is removed,
            // so that max can put it back in the same place.
            if (indexInParent != -1) {
                view.setTag(R.id.pip_index_of_parent, indexInParent)
                view.setTag(R.id.pip_parent, parent)
                view.setTag(R.id.pip_child_params, view.layoutParams)
                //保存父视图属性后，从父视图中移除
                parent.removeView(view)
            }
        }
        //添加子空间到小窗弹窗层和展示小窗
        binding.videoContainer.removeAllViews()
        // The view fills the overlay container. Any view left from an earlier round is cleared
        // first.
        binding.videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // An LPVideoView has playback of "-1" closed and then replayed into it.
        if (videoView is LPVideoView) {
            routerViewModel.liveRoom.player.playAVClose("-1")
            routerViewModel.liveRoom.player.playVideo("-1", videoView as LPVideoView)
        }
        showFloatingView()
    }

    private fun max(view: View?) {
        if (!routerViewModel.isInPiP || view == null) {
            return
        }
        routerViewModel.isInPiP = false
        // Detaches the view from the overlay container. It is reinserted only if all three saved
        // tags are present with the expected types. Otherwise it stays detached.
        removeViewFromParent(view)
        val indexInParent = view.getTag(R.id.pip_index_of_parent)
        when (val parent = view.getTag(R.id.pip_parent)) {
            is ViewGroup -> if (indexInParent is Int) {
                (view.getTag(R.id.pip_child_params) as? ViewGroup.LayoutParams)?.let { layoutParams ->
                    parent.addView(view, indexInParent, layoutParams)
                }
            }
        }

    }

    fun onResume() {
        // Safe to call when no overlay is shown, because max returns early when isInPiP is false.
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        max(videoView)
    }

    fun onPause(view: View) {
        videoView = view
        requestDrawOverLays()
    }


    fun onPause() {
        // Keeps any view from an earlier onPause(view) call, so the default view is created only
        // if none was ever set.
        if (videoView == null) {
            videoView = createDefaultView()
        }
        requestDrawOverLays()
    }

    fun onDestroy() {
        if (floatingView.isShown) {
            floatingView.dismiss()
        }
        dialog?.dismiss()
        // Disposing the subscription stops the one-second interval, which otherwise keeps running
        // for the life of the process.
        disposeOfAutoHide?.dispose()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this helper's request code is handled. Other results are ignored.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.bjy_base_floating_window_permission_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
