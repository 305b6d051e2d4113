/*
 * A framed bubble that shows a lottery command, with a separate countdown area. It inflates its
 * own layout and offers setters for the texts and for visibility. A tap on the bubble passes the
 * command text shown at that moment to the registered callback, so whatever setCommandText last
 * set is what a tap reports. With no callback set, taps do nothing.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLotteryCommandBubbleContainerBinding
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class LotteryCommandBubbleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    /**
     * Bound to the inflated root_container, so it reaches only the views under that id.
     */
    private lateinit var binding: BjyBaseLotteryCommandBubbleContainerBinding
    private var bubbleClickListener: ((command: String) -> Unit)? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.bjy_base_lottery_command_bubble_container, this)
        binding = BjyBaseLotteryCommandBubbleContainerBinding.bind(findViewById(R.id.root_container))
        binding.commandBubbleContainer.setOnClickListener {
            this.bubbleClickListener?.invoke(binding.commandTv.text.toString())
        }
        // Rounded background filled with the theme's brand container color and edged with a stroke
        // of width 1 in the base stroke color.
        binding.commandBubbleContainer.background = DrawableBuilder()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color))
            .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .strokeWidth(1)
            .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
            .build()
    }

    /**
     * Passing null removes the callback.
     */
    fun setBubbleClickListener(bubbleClickListener: ((command: String) -> Unit)?) {
        this.bubbleClickListener = bubbleClickListener
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bubble takes no space in the layout.
     */
    fun setBubbleContainerVisible(isVisible: Boolean) {
        binding.commandBubbleContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Also uses GONE, so the countdown area collapses when it is hidden.
     */
    fun setCountdownContainerVisible(isVisible: Boolean) {
        binding.commandCountdownContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCountdownText(text: String) {
        binding.commandCountdownTv.text = text
    }

    fun setCommandText(text: String) {
        binding.commandTv.text = text
    }
}
