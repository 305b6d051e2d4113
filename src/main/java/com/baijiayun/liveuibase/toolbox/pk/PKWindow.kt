/*
 * Shows a two-user PK in a floating window, and changeState swaps the window body to match the
 * status model it is given. The start state shows names and avatars, the voting state adds a
 * countdown and two vote buttons, and any other status shows a tie or winner result. Each
 * changeState call first clears the container and any running countdown, then drops models that do
 * not have exactly two users, and then dispatches on status. While voting, the window keeps its
 * own left and right vote counts; the vote buttons adjust them at once and changePKVoteCount
 * overwrites them. onCreateView must run before changeState, because rootBinding is only set
 * there.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.baijiayun.glide.Glide
import com.baijiayun.livecore.context.LPConstants.LPPKStatus
import com.baijiayun.livecore.models.LPPKStatusModel
import com.baijiayun.livecore.models.LPVoteUserModel
import com.baijiayun.livecore.utils.LPLogger
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultDrawBinding
import com.baijiayun.liveuibase.databinding.BjyBaseWindowPkBinding
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PKWindow(context: Context) : BaseWindow(context) {
    private lateinit var rootBinding: BjyBaseWindowPkBinding

    @SuppressLint("SetTextI18n")
    override fun onCreateView(context: Context): View {
        setNeedShowShadow(true)
        allowTouch = true
        val rootView = View.inflate(context, R.layout.bjy_base_window_pk, null)
        rootBinding = BjyBaseWindowPkBinding.bind(rootView)
        // The close icon only invokes the listener registered through setOnCloseListener, and does
        // nothing while none is set.
        rootBinding.windowCloseIv.setOnClickListener {
            closeListener?.invoke()
        }
        // The background is a rounded rectangle filled with the theme's window colour, so it
        // follows the active theme rather than a fixed drawable.
        rootView.background = DrawableBuilder().rectangle().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
            .cornerRadius(this.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build()
        return rootView
    }


    /**
     * Each layout is inflated once, on first use, and is re-attached to the container on later
     * state changes; each binding wraps that same instance.
     */
    private val pkLayout by lazy { View.inflate(context, R.layout.bjy_base_layout_pk, null) }

    private val pkLayoutBinding by lazy { BjyBaseLayoutPkBinding.bind(pkLayout) }

    private val pkResultLayout by lazy { View.inflate(context, R.layout.bjy_base_layout_pk_result, null) }

    private val pkResultLayoutBinding by lazy { BjyBaseLayoutPkResultBinding.bind(pkResultLayout) }

    private val pkResultDrawLayout by lazy { View.inflate(context, R.layout.bjy_base_layout_pk_result_draw, null) }

    private val pkResultDrawLayoutBinding by lazy { BjyBaseLayoutPkResultDrawBinding.bind(pkResultDrawLayout) }

    /**
     * Holds the countdown subscription. It is disposed on every reset and before a new timer
     * starts, so only one countdown updates the title.
     */
    private var disposableOfTimer: Disposable? = null

    /**
     * These counts mirror userList[0] (left) and userList[1] (right). Both the click handlers and
     * changePKVoteCount modify them.
     */
    private var leftVoteCount = 0

    private var rightVoteCount = 0

    private fun resetPKLayoutStatus() {
        // Clearing the container first is required because the lazily inflated layouts are reused,
        // and Android's addView throws if the view still has a parent.
        rootBinding.windowContainer.removeAllViews()
        LPRxUtils.dispose(disposableOfTimer)
        // Restores the defaults that the start and vote states change (hidden buttons, voted text,
        // disabled or selected flags), so every state begins from the same baseline.
        pkLayoutBinding.apply {
            leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
            rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
            rightVoteTv.isSelected = false
            leftVoteTv.isSelected = false
            rightVoteTv.isEnabled = true
            leftVoteTv.isEnabled = true
            leftVoteTv.visibility = View.VISIBLE
            rightVoteTv.visibility = View.VISIBLE
            pkView.visibility = View.VISIBLE
        }
    }

    private var pkStatusModel: LPPKStatusModel? = null

    @SuppressLint("SetTextI18n")
    fun changeState(pkStatusModel: LPPKStatusModel) {
        // The model is stored before validation, so changePKVoteCount checks the latest status
        // even when this model is rejected.
        this.pkStatusModel = pkStatusModel
        resetPKLayoutStatus()
        // Exactly two users are required because every state reads index 0 as the left side and
        // index 1 as the right side.
        if (pkStatusModel.userList == null || pkStatusModel.userList.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        when (pkStatusModel.status) {
            LPPKStatus.PK_START -> {
                onPkStartStatus(pkStatusModel)
            }
            LPPKStatus.PK_VOTE -> {
                onPkVoteStatus(pkStatusModel)
            }
            else -> {
                // Every status other than start and vote, including unknown ones, is treated as
                // the finished result.
                onPkEndStatus(pkStatusModel)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPkStartStatus(pkStatusModel: LPPKStatusModel) {
        // 开始
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pkLayoutBinding.apply {
            // The start state shows only the contestants; the vote buttons and the count bar stay
            // hidden until voting begins.
            leftVoteTv.visibility = View.GONE
            rightVoteTv.visibility = View.GONE
            pkView.visibility = View.GONE
            leftUsernameTv.text = pkStatusModel.userList[0].name
            rightUsernameTv.text = pkStatusModel.userList[1].name
            Glide.with(context).load(pkStatusModel.userList[0].avatar).into(leftAvatarIv)
            Glide.with(context).load(pkStatusModel.userList[1].avatar).into(rightAvatarIv)
        }
    }

    @SuppressLint("CheckResult")
    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    private fun onPkVoteStatus(pkStatusModel: LPPKStatusModel) {
        // 刚进入房间时可能收到互动，此时手动计算下当前剩余时间
        var mRemainTime = pkStatusModel.duration - (System.currentTimeMillis() / 1000 - pkStatusModel.beginTime)
        // beginTime is compared against the device clock in seconds. For example, duration 60 with
        // beginTime 10 s ago leaves 50. If the device clock is behind beginTime the difference is
        // negative, so the result is capped at duration. A negative result is raised to zero.
        mRemainTime = if (mRemainTime > pkStatusModel.duration) pkStatusModel.duration else if (mRemainTime < 0) 0L else mRemainTime
        // The title is set here as well, because the timer's first tick arrives only after one
        // second.
        startTimer(mRemainTime)
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_countdown, mRemainTime)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val performModel = pkStatusModel.userList[0]
        val assistantModel = pkStatusModel.userList[1]
        pkLayoutBinding.apply {
            leftVoteTv.visibility = View.VISIBLE
            rightVoteTv.visibility = View.VISIBLE
            pkView.visibility = View.VISIBLE
            Glide.with(context).load(performModel.avatar).into(leftAvatarIv)
            Glide.with(context).load(assistantModel.avatar).into(rightAvatarIv)
            leftUsernameTv.text = performModel.name
            rightUsernameTv.text = assistantModel.name
            // Counts are seeded from the model so that later clicks adjust them relative to the
            // server's values.
            leftVoteCount = performModel.voteCount
            rightVoteCount = assistantModel.voteCount
            pkView.setPKData(leftVoteCount, rightVoteCount)
            // If the current user is either contestant, both buttons are disabled and unselected,
            // so a contestant cannot vote.
            if (TextUtils.equals(routerListener.liveRoom?.currentUser?.number, performModel.number)
                || TextUtils.equals(routerListener.liveRoom?.currentUser?.number, assistantModel.number)
            ) {
                leftVoteTv.isSelected = false
                leftVoteTv.isEnabled = false
                rightVoteTv.isEnabled = false
                rightVoteTv.isSelected = false
            } else {
                // voteUserNumber is compared with each side's number. The matching side shows as
                // voted and disabled, while the other side stays enabled so the vote can be moved.
                // If neither side matches, both keep the reset defaults.
                when {
                    // 当前用户已进行投票
                    TextUtils.equals(pkStatusModel.voteUserNumber, performModel.number) -> {
                        leftVoteTv.isSelected = true
                        leftVoteTv.isEnabled = false
                        rightVoteTv.isEnabled = true
                        rightVoteTv.isSelected = false
                        leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                        rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
                    }
                }
                when {
                    // 当前用户已进行投票
                    TextUtils.equals(pkStatusModel.voteUserNumber, assistantModel.number) -> {
                        rightVoteTv.isSelected = true
                        rightVoteTv.isEnabled = false
                        leftVoteTv.isEnabled = true
                        leftVoteTv.isSelected = false
                        rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                        leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
                    }
                }
            }
            // The vote request is sent, and the UI and counts update immediately without waiting
            // for a reply. A vote moved from the right turns 5 vs 3 into 6 vs 2, while a first
            // vote turns 5 vs 3 into 6 vs 3.
            leftVoteTv.setOnClickListener {
                routerListener.liveRoom?.toolBoxVM?.requestPKVote(performModel.number)
                leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
                leftVoteTv.isSelected = true
                leftVoteTv.isEnabled = false
                if (rightVoteTv.isSelected) rightVoteCount--
                rightVoteTv.isEnabled = true
                rightVoteTv.isSelected = false
                pkView.setPKData(++leftVoteCount, rightVoteCount)
            }
            // This mirrors the left handler. For example, 5 vs 3 with the left side selected
            // becomes 4 vs 4.
            rightVoteTv.setOnClickListener {
                routerListener.liveRoom?.toolBoxVM?.requestPKVote(assistantModel.number)
                rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
                rightVoteTv.isSelected = true
                rightVoteTv.isEnabled = false
                if (leftVoteTv.isSelected) leftVoteCount--
                leftVoteTv.isEnabled = true
                leftVoteTv.isSelected = false
                pkView.setPKData(leftVoteCount, ++rightVoteCount)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPkEndStatus(pkStatusModel: LPPKStatusModel) {
        // 结束
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_result)
        val performModel = pkStatusModel.userList[0]
        val assistantModel = pkStatusModel.userList[1]
        // Equal counts, including 0 vs 0, show the draw layout with both users and no counts.
        if (performModel.voteCount == assistantModel.voteCount) {
            rootBinding.windowContainer.addView(pkResultDrawLayout, ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height))
            Glide.with(context).load(performModel.avatar).into(pkResultDrawLayoutBinding.leftAvatarIv)
            Glide.with(context).load(assistantModel.avatar).into(pkResultDrawLayoutBinding.rightAvatarIv)
            pkResultDrawLayoutBinding.leftUsernameTv.text = performModel.name
            pkResultDrawLayoutBinding.rightUsernameTv.text = assistantModel.name
        } else {
            // The side with more votes wins. For example, 4 vs 7 picks userList[1] and the
            // right-side background.
            val winnerModel = if (performModel.voteCount < assistantModel.voteCount) assistantModel else performModel
            rootBinding.windowContainer.addView(pkResultLayout, ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height))
            Glide.with(context).load(winnerModel.avatar).into(pkResultLayoutBinding.avatarIv)
            pkResultLayoutBinding.usernameTv.text = winnerModel.name
            pkResultLayoutBinding.voteCountTv.text = getString(R.string.bjy_base_pk_vote_count, winnerModel.voteCount)
            // The background marks which side won, using the same comparison that picked
            // winnerModel.
            pkResultLayoutBinding.root.setBackgroundResource(
                    if (performModel.voteCount < assistantModel.voteCount) R.drawable.bjy_base_bg_pk_result_right else R.drawable.bjy_base_bg_pk_result_left)
        }
    }

    @SuppressLint("SetTextI18n")
    fun changePKVoteCount(voteUserList: List<LPVoteUserModel>) {
        // The list is read in the same order as userList, so index 0 updates the left count and
        // index 1 the right count.
        if (voteUserList.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        leftVoteCount = voteUserList[0].voteCount
        rightVoteCount = voteUserList[1].voteCount
        // The counts are stored in every state, but the bar is redrawn only while voting, since
        // other states do not show it.
        if (pkStatusModel?.status == LPPKStatus.PK_VOTE)
            pkLayoutBinding.pkView.setPKData(leftVoteCount, rightVoteCount)
    }

    private var closeListener: (() -> Unit)? = null

    /**
     * Passing null removes the listener, and the close icon then does nothing.
     */
    fun setOnCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }

    @SuppressLint("SetTextI18n")
    private fun startTimer(remainTime: Long) {
        LPRxUtils.dispose(disposableOfTimer)
        // The interval emits 0, 1, 2, … one second apart. With remainTime 3 the title reads 3, 2,
        // 1, 0 and the timer then stops. With remainTime 0 the first tick shows 0 and stops at
        // once.
        disposableOfTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_countdown, remainTime - it)
                // Disposing when the emitted value reaches remainTime keeps the title from showing
                // negative values.
                if (it == remainTime) {
                    LPRxUtils.dispose(disposableOfTimer)
                }
            }
    }
}
