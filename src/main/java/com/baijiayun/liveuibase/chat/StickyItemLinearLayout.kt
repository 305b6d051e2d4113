/*
 * Renders one pinned chat message as a row with a user name, a count badge, text or an image, and
 * a cancel control. Callers chain setCancelStickyVisibility, initListener and initValue, then call
 * updateLayoutForDetail to switch between collapsed and detail modes. initListener has to come
 * before initValue, because the text is built by StickyItemListener callbacks and stays null
 * without a listener. In collapsed mode only the item at index 0 stays visible. That item also
 * registers itself as a one-shot global layout listener that cuts its text to two lines and adds
 * an ellipsis.
 */
package com.baijiayun.liveuibase.chat

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiahulian.common.utils.StringUtils
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class StickyItemLinearLayout(context: Context, val index: Int) : LinearLayout(context), ViewTreeObserver.OnGlobalLayoutListener {

    private val tvUserName: TextView
    private val tvCount: TextView
    private val tvContent: TextView
    private val ivImage: ImageView
    private lateinit var detailContent: String
    /**
     * Two ideographic spaces that indent the collapsed text. onGlobalLayout counts them when it
     * measures truncation offsets.
     */
    private val detailPrefix = "\u3000\u3000"
    private lateinit var imgUrl: String
    private var isImage: Boolean = false
    private var count: Int = 0
    private var canCancel: Boolean = false
    private val failedDrawable: ColorDrawable
    private var stickyItemListener: StickyItemListener? = null
    private var currentMessage: IMessageModel? = null
    internal val tvCancelSticky: TextView
    var contentView: View
    /**
     * Cleared after the first image load in detail mode, so Glide is asked for the image only once
     * per item.
     */
    var haveNotLoadImage = true
    /**
     * Number of text lines kept in collapsed mode before an ellipsis is added.
     */
    private val maxLine = 2


    interface StickyItemListener {
        fun onContentClick()

        fun onCancelSticky()

        fun onGetRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder

        fun onGetMixText(src: CharSequence, textView: TextView): SpannableStringBuilder
    }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.bjy_chat_stick_item_layout, null)
        tvUserName = contentView.findViewById(R.id.fragment_chat_sticky_user)
        tvCount = contentView.findViewById(R.id.fragment_chat_sticky_count)
        tvContent = contentView.findViewById(R.id.fragment_chat_sticky_content)
        ivImage = contentView.findViewById(R.id.fragment_chat_sticky_image)
        // Clicks are forwarded to the listener. While no listener is set, they do nothing.
        tvContent.setOnClickListener { stickyItemListener?.onContentClick() }
        ivImage.setOnClickListener { stickyItemListener?.onContentClick() }
        tvCancelSticky = contentView.findViewById(R.id.fragment_chat_cancel_sticky)
        tvCancelSticky.setOnClickListener { stickyItemListener?.onCancelSticky() }
        failedDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.live_half_transparent))
        initCancelStickyColor()
    }

    private fun initCancelStickyColor() {
        val normalColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color)
        val redColor = ContextCompat.getColor(context, R.color.live_pad_red)
        // long-click state and touch-down position are shared with the touch listener
        val hasLongClick: Ref.BooleanRef = Ref.BooleanRef()
        val touchX = Ref.FloatRef()
        val touchY = Ref.FloatRef()
        // Threshold in touch-event pixel units. A drag farther than this from the down point
        // restores the normal color.
        val moveLimit = 50
        // Returning false leaves the long press unconsumed, so the view's normal click can still
        // fire on release and call onCancelSticky.
        tvCancelSticky.setOnLongClickListener {
            hasLongClick.element = true
            tvCancelSticky.setTextColor(redColor)
            false
        }
        // Returning false from onTouch keeps the view's own click and long-click detection
        // running. This listener only recolors the text.
        tvCancelSticky.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        hasLongClick.element = false
                        touchX.element = event.x
                        touchY.element = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (abs(event.x - touchX.element) > moveLimit || abs(event.y - touchY.element) > moveLimit) {
                            tvCancelSticky.setTextColor(normalColor)
                        }
                    }
                    // Releasing or cancelling the touch always restores the normal color, whether
                    // or not a long press turned it red.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (hasLongClick.element) {
                            hasLongClick.element = false
                        }
                        tvCancelSticky.setTextColor(normalColor)
                    }
                }
                return false
            }
        })
    }


    fun setCancelStickyVisibility(visible: Boolean): StickyItemLinearLayout {
        // Remembered so that updateLayoutForDetail can show the cancel control again in detail
        // mode.
        this.canCancel = visible
        tvCancelSticky.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun initValue(userName: String, message: IMessageModel, isImg: Boolean): StickyItemLinearLayout {
        this.tvUserName.text = userName
        this.currentMessage = message

        // Image messages carry their payload in url and all other types in content. Reward text is
        // rebuilt from the whole message.
        val content = if (message.messageType === LPConstants.MessageType.Image) message.url else message.content
        if (message.messageType === LPConstants.MessageType.Reward) {
            tvContent.text = stickyItemListener?.onGetRewardText(message, tvContent)
            tvContent.visibility = View.VISIBLE
            this.detailContent = content
        } else {
            // Whether the row shows an image depends on isImg, not on messageType. For example,
            // isImg = true stores content as imgUrl and shows a fixed hint string instead of the
            // text.
            if (!isImg) {
                tvContent.text = stickyItemListener?.onGetMixText(content, tvContent)
                tvContent.visibility = View.VISIBLE
                this.detailContent = content
            } else {
                this.detailContent = context.getString(R.string.live_chat_sticky_click_watch_pic)
                // Every branch sets detailContent, which updateLayoutForDetail and onGlobalLayout
                // read later.
                tvContent.text = detailContent
                this.imgUrl = content
            }
        }
        this.isImage = isImg
        updateContentLinkEnable(true)
        return this
    }

    fun initListener(stickyItemListener: StickyItemListener): StickyItemLinearLayout {
        this.stickyItemListener = stickyItemListener
        return this
    }

    fun setStickyCount(count: Int) {
        this.count = count
        // A count of 0 or 1 hides the badge. For example, 3 shows "3".
        tvCount.visibility = if (count > 1) View.VISIBLE else View.GONE
        tvCount.text = StringUtils.toString(count)
    }


    private fun updateContentLinkEnable(enable: Boolean) {
        // Image rows have no link text, so they skip both adding and clearing links.
        if (isImage)
            return
        if (enable)
            Linkify.addLinks(tvContent, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        else
            tvContent.autoLinkMask = 0
    }


    fun updateLayoutForDetail(isDetail: Boolean) {
        // Rows other than index 0 appear only in detail mode. Row 0 is always shown and is the
        // only row whose text and chrome are rebuilt below.
        contentView.visibility = if (isDetail || index == 0) View.VISIBLE else View.GONE
        if (isImage) {
            tvContent.visibility = if (isDetail) View.GONE else View.VISIBLE

            ivImage.visibility = if (isDetail) View.VISIBLE else View.GONE
            if (isDetail && haveNotLoadImage) {
                // The Glide request is posted to the image view's queue and uses the same
                // translucent drawable as placeholder and error image.
                ivImage.post {
                    val options = RequestOptions().placeholder(failedDrawable).error(failedDrawable)
                    Glide.with(context).asBitmap().load(imgUrl).apply(options).into(ivImage)

                }
                haveNotLoadImage = false
            }
        }
        if (index != 0)
            return
        tvUserName.visibility = if (isDetail) View.VISIBLE else View.GONE
        tvCancelSticky.visibility = if (isDetail) if (canCancel) View.VISIBLE else View.GONE else View.GONE

        // Assumes initValue has run, because currentMessage is force-unwrapped. In collapsed mode,
        // non-reward text gets the indent prefix.
        tvContent.text = if (currentMessage!!.messageType === LPConstants.MessageType.Reward) {
            stickyItemListener?.onGetRewardText(currentMessage as IMessageModel, tvContent)
        } else {
            stickyItemListener?.onGetMixText(if (isDetail) detailContent else detailPrefix + detailContent, tvContent)
        }

        tvContent.background = if (isDetail) ContextCompat.getDrawable(context, R.drawable.item_pad_chat_text_gray_bg) else null
        // Padding is 8dp in detail mode and 2dp when collapsed.
        val padding = DisplayUtils.dip2px(context, (if (isDetail) 8 else 2).toFloat())
        tvContent.setPadding(padding, padding, padding, padding)

        if (!isDetail) {
            // Registered only when collapsed. onGlobalLayout removes it after one pass, and
            // detaching from the window removes it as well.
            tvContent.viewTreeObserver.addOnGlobalLayoutListener(this)
            setStickyCount(count)
        } else
            tvCount.visibility = View.GONE
        updateContentLinkEnable(isDetail)
    }


    override fun onDetachedFromWindow() {
        tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * 这里通过监听来截取一定行数的文本
     */
    override fun onGlobalLayout() {
        // For reward messages the text is the prefix followed by the listener's reward text, with
        // no line limit.
        stickyItemListener?.let {
            tvContent.text = if (currentMessage?.messageType == LPConstants.MessageType.Reward) {
                SpannableStringBuilder(detailPrefix).apply { append(it.onGetRewardText(currentMessage as IMessageModel, tvContent)) }
            } else {
                // The offsets below are taken from the layout of the collapsed text, which was
                // built from the same prefix plus detailContent.
                if (tvContent.lineCount > maxLine) {
                    val content = detailPrefix + detailContent
                    //截取固有的行数后，把超出的部分转换为索引
                    var endIndex = tvContent.layout.getLineEnd(maxLine - 1)
                    endIndex -= if (content[endIndex - 1] != '\n') 3 else 1
                    //截取后添加"..."
                    it.onGetMixText(content.subSequence(0, endIndex).toString() + "...", tvContent)
                } else {
                    it.onGetMixText(detailPrefix + detailContent, tvContent)
                }

            }
        }

        // The listener is removed even when no StickyItemListener is set, so the text is trimmed
        // at most once per registration.
        tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
