package com.baijiayun.liveuibase.toolbox.rollcall

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.utils.getDp
import com.baijiayun.liveuibase.utils.rollCallStatus
import com.baijiayun.liveuibase.widgets.common.StateTextView

@SuppressLint("SetTextI18n")
class AdminRollCallWindow(context: Context) : BaseWindow(context) {

    /**
     *  点名
     *  0 10s 1 20s 2 30s 3 60s
     */
    private var checkedIndex: Int = 0
    private var lpRoomRollCallResultModel: LPRoomRollCallResultModel? = null
    private var selectResultIndex = 0
    var duration: Int = 0

    private val checkedTextColor by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
            R.attr.base_theme_app_primary_color)
    }

    private val unCheckedTextColor by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
            R.attr.base_theme_window_main_text_color)
    }

    private val checkedDrawable by lazy {
        DrawableBuilder().rectangle()
            .cornerRadius(DisplayUtils.dip2px(context, 6F))
            .strokeColor(checkedTextColor)
            .strokeWidth(DisplayUtils.dip2px(context, .5f))
            .build()
    }

    private val unCheckedDrawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(Color.TRANSPARENT)
            .cornerRadius(DisplayUtils.dip2px(context, 6F))
            .strokeColor(unCheckedTextColor)
            .strokeWidth(DisplayUtils.dip2px(context, .5f))
            .build()
    }

    private val unSelectDrawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                    R.attr.base_theme_window_bg_color))
            .cornerRadius(DisplayUtils.dip2px(context, 6F))
            .strokeColor(unCheckedTextColor)
            .strokeWidth(DisplayUtils.dip2px(context, .5f))
            .build()
    }

    private val selectDrawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(checkedTextColor)
            .cornerRadius(DisplayUtils.dip2px(context, 6F))
            .build()
    }

    private val emptyView: ConstraintLayout by lazy(AdminRollCallWindowEmptyView(context, this))

    private val container by lazy { view!!.findViewById<LinearLayout>(R.id.ll_user_container) }

    override fun onCreateView(context: Context?): View {
        setNeedShowShadow(true)
        val view = View.inflate(context, R.layout.uibase_dialog_roll_call_admin, null)
        allowTouch = true
        if (DisplayUtils.isPortrait(context)) {
            view.background = DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                    R.attr.base_theme_window_bg_color))
                .cornerRadii(12F.getDp().toInt(), 12F.getDp().toInt(), 0, 0)
                .build()
        } else {
            view.background = DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                    R.attr.base_theme_window_bg_color))
                .cornerRadius(this.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build()
        }
        return view
    }

    fun init() {
        (`$`.id(R.id.iv_close).view() as AppCompatImageView).setOnClickListener {
            routerListener?.onDismissRollCall(true)
        }
        showRollCallState(rollCallStatus, duration)
    }

    fun setRollCallResultModel(rollCallResultModel: LPRoomRollCallResultModel?) {
        lpRoomRollCallResultModel = rollCallResultModel
    }

    fun setRouterListener(routerListener: RouterListener) {
        this.routerListener = routerListener
    }

    fun showRollCallState(status: RollCallStatus?, duration: Int = 0) {
        container.removeAllViews()
        when (status) {
            RollCallStatus.None, RollCallStatus.Start -> {
                val view =
                    View.inflate(container.context, R.layout.uibase_layout_roll_call_start, null)
                container.addView(view)
                setDefaultStyle(view)
                view.findViewById<TextView>(R.id.tv_10s).setOnClickListener {
                    clickRollCallTime(view, 0)
                }
                view.findViewById<TextView>(R.id.tv_20s).setOnClickListener {
                    clickRollCallTime(view, 1)
                }
                view.findViewById<TextView>(R.id.tv_30s).setOnClickListener {
                    clickRollCallTime(view, 2)
                }
                view.findViewById<TextView>(R.id.tv_60s).setOnClickListener {
                    clickRollCallTime(view, 3)
                }
                view.findViewById<StateTextView>(R.id.tv_confirm).setOnClickListener {
                    routerListener?.liveRoom?.toolBoxVM?.startRollCall(getRollCallTime())
                }
            }
            RollCallStatus.Going -> {
                // 显示倒计时
                val view = View.inflate(
                    container.context, R.layout.uibase_layout_roll_call_going, null)
                container.addView(view)
                val countDownStr = SpannableString(
                    getString(
                        R.string.base_live_roll_call_count_down_result,
                        duration
                    )
                )
                val index = if (duration >= 10) 2 else 1
                countDownStr.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            container.context,
                            R.color.base_warning_color
                        )
                    ), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                view.findViewById<TextView>(R.id.tv_countdown_tip).text =
                    countDownStr
            }
            RollCallStatus.End, RollCallStatus.CoolDown -> {
                lpRoomRollCallResultModel ?: return
                selectResultIndex = 0
                val view =
                    View.inflate(container.context, R.layout.uibase_layout_roll_call_result, null)
                val ackList = lpRoomRollCallResultModel?.ackList
                val ackSize = ackList?.size ?: 0
                val nackList = lpRoomRollCallResultModel?.nackList
                val nackSize = nackList?.size ?: 0
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).text =
                    getString(R.string.base_live_roll_call_result_answer_count, ackSize)
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).text =
                    getString(R.string.base_live_roll_call_result_not_answer_count, nackSize)
                setNoAnswerDefaultStyle(view)
                var nAckView: ViewGroup? = null
                var ackView: ViewGroup? = null
                var emptyList: ViewGroup? = null
                if (status == RollCallStatus.CoolDown && duration != 0) {
                    view.findViewById<StateTextView>(R.id.tv_roll_call).text =
                        getString(R.string.base_live_roll_call_again_count_down, duration)
                    view.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = false
                } else {
                    view.findViewById<StateTextView>(R.id.tv_roll_call).text =
                        getString(R.string.base_live_roll_call_again)
                    view.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = true
                }
                view.findViewById<StateTextView>(R.id.tv_roll_call).setOnClickListener {
                    rollCallStatus = RollCallStatus.Start
                    showRollCallState(RollCallStatus.Start)
                }
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setOnClickListener {
                    if (selectResultIndex == 0) {
                        return@setOnClickListener
                    }
                    selectResultIndex = 0
                    setNoAnswerDefaultStyle(view)
                    if (nAckView != null) {
                        nAckView?.visibility = View.VISIBLE
                        ackView?.visibility = View.GONE
                        emptyList?.visibility = View.GONE
                    } else {
                        ackView?.visibility = View.GONE
                        nAckView?.visibility = View.GONE
                        emptyList?.visibility = View.VISIBLE
                    }
                }
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setOnClickListener {
                    if (selectResultIndex == 1) {
                        return@setOnClickListener
                    }
                    selectResultIndex = 1
                    setDidAnswerDefaultStyle(view)
                    if (ackView != null) {
                        nAckView?.visibility = View.GONE
                        ackView?.visibility = View.VISIBLE
                        emptyList?.visibility = View.GONE
                    } else {
                        nAckView?.visibility = View.GONE
                        ackView?.visibility = View.GONE
                        emptyList?.visibility = View.VISIBLE
                    }
                }
                if (nackSize == 0 && ackSize == 0) { // nackCount and ackCount all 0
                    // add empty view
                    container.addView(view)
                    view.post {
                        context ?: return@post
                        val nAckContainer =
                            view.findViewById<LinearLayout>(R.id.ll_user_container)
                        emptyList = addEmptyList(nAckContainer)
                    }
                } else {
                    var viewHeightStyle = WindowManager.LayoutParams.WRAP_CONTENT
                    if (DisplayUtils.isPortrait(context)) {
                        viewHeightStyle = DisplayUtils.dip2px(context,300F)
                    } else {
                        if (DisplayUtils.isPad(container.context)) {
                            viewHeightStyle = DisplayUtils.getScreenHeightPixels(container.context) * 450 / 768
                        } else {
                            viewHeightStyle = DisplayUtils.getScreenHeightPixels(container.context) - DisplayUtils.dip2px(container.context, 100F)
                        }
                    }
                    val layoutParams =
                        LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,viewHeightStyle)
                    container.addView(view, layoutParams)
                    view.post {
                        context ?: return@post
                        val nAckContainer =
                            view.findViewById<LinearLayout>(R.id.ll_user_container)
                        emptyList = addEmptyList(nAckContainer)
                        if (nAckView != null) {
                            nAckView?.visibility = View.VISIBLE
                            ackView?.visibility = View.GONE
                            emptyList?.visibility = View.GONE
                        } else {
                            ackView?.visibility = View.GONE
                            nAckView?.visibility = View.GONE
                            emptyList?.visibility = View.VISIBLE
                        }
                    }
                    nAckView = addUserList(lpRoomRollCallResultModel!!.nackList)
                    nAckView?.let {
                        val defaultContainer =
                            view.findViewById<LinearLayout>(R.id.ll_user_container)
                        defaultContainer.addView(
                            it, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                    ackView = addUserList(lpRoomRollCallResultModel!!.ackList)
                    ackView?.let {
                        val defaultContainer =
                            view.findViewById<LinearLayout>(R.id.ll_user_container)
                        defaultContainer.addView(
                            it, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun addEmptyList(container: ViewGroup): ViewGroup {
        // add empty view
        val params =
            if (DisplayUtils.isPortrait(context)) {
                val parentHeight = (container.parent as ViewGroup).measuredHeight
                LinearLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    if (parentHeight < 120F.getDp().toInt()) 120F.getDp().toInt() else (container.parent as ViewGroup).measuredHeight
                )
            } else {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        params.gravity = Gravity.CENTER
        removeViewFromParent(emptyView)
        container.addView(
            emptyView,
            params
        )
        return emptyView
    }

    private fun removeViewFromParent(view: View) {
        val parent = view.parent ?: return
        (parent as ViewGroup).removeView(view)
    }

    private fun addUserList(nackList: List<LPRoomRollCallResultModel.User>): ViewGroup? {
        if (nackList.isEmpty()) {
            return null
        }
        val nAckContainer = LinearLayout(context!!).apply {
            orientation = LinearLayout.VERTICAL
        }
        nackList.forEach { user ->
            nAckContainer.addView(
                TextView(nAckContainer.context).apply {
                    text = user.name
                    setTextColor(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(nAckContainer.context,
                            R.attr.base_theme_window_main_text_color))
                    gravity = Gravity.CENTER
                    val padding = DisplayUtils.dip2px(nAckContainer.context, 4F)
                    setPadding(0, padding, 0, padding)
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        return nAckContainer
    }

    fun setRollCallCountDown(duration: Int, isRollCallStatusGoing: Boolean = true) {
        if (isRollCallStatusGoing) {
            val countDownStr = SpannableString(
                getString(
                    R.string.base_live_roll_call_count_down_result,
                    duration
                )
            )
            val index = if (duration >= 10) 2 else 1
            countDownStr.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        container.context,
                        R.color.base_warning_color
                    )
                ), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view?.findViewById<TextView>(R.id.tv_countdown_tip)?.text =
                countDownStr
        } else {
            // 重新点名倒计时
            if (duration == 0) {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = true
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.text =
                    getString(R.string.base_live_roll_call_again)

            } else {
            view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = false
            view?.findViewById<StateTextView>(R.id.tv_roll_call)?.text =
                getString(R.string.base_live_roll_call_again_count_down, duration)
            }
        }
    }

    private fun clickRollCallTime(view: View, index: Int) {
        if (checkedIndex == index) return
        switchCheckedRollCallTime(checkedIndex, view, false)
        checkedIndex = index
        switchCheckedRollCallTime(checkedIndex, view)
    }

    private fun setDefaultStyle(view: View) {
        switchCheckedRollCallTime(0, view, false)
        switchCheckedRollCallTime(1, view, false)
        switchCheckedRollCallTime(2, view, false)
        switchCheckedRollCallTime(3, view, false)
        switchCheckedRollCallTime(checkedIndex, view)
    }

    private fun setNoAnswerDefaultStyle(view: View) {
        view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background = unSelectDrawable
        view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background = selectDrawable
        view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(unCheckedTextColor)
        view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(checkedTextColor)
    }

    private fun setDidAnswerDefaultStyle(view: View) {
        view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background = selectDrawable
        view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background = unSelectDrawable
        view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(unCheckedTextColor)
        view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(checkedTextColor)
    }

    private fun getRollCallTime(): Int {
        return when (checkedIndex) {
            0 -> 10
            1 -> 20
            2 -> 30
            3 -> 60
            else -> 10
        }
    }

    private fun switchCheckedRollCallTime(index: Int, view: View, checked: Boolean = true) {
        val textColor = if (checked) checkedTextColor else unCheckedTextColor
        val drawable = if (checked) checkedDrawable else unCheckedDrawable
        when (index) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_10s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_10s).background = drawable
            }
            1 -> {
                view.findViewById<TextView>(R.id.tv_20s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_20s).background = drawable
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_30s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_30s).background = drawable
            }
            3 -> {
                view.findViewById<TextView>(R.id.tv_60s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_60s).background = drawable
            }
        }
        if (checked) {
            checkedIndex = index
            view.findViewById<TextView>(R.id.tv_roll_call_time).text =
                getString(R.string.base_live_roll_call_count_down_setting, getRollCallTime())
        }
    }

    override fun onDestroy() {
        routerListener?.onDismissRollCall(true)
        super.onDestroy()
    }
}
