/*
 * Shows a short-lived, size-capped list of live chat messages in a RecyclerView, while subclasses
 * supply the holders, the item background, the display time, the capacity and the name layout.
 * Nothing arrives until subscribe() is called. Incoming messages are then stamped with their local
 * arrival time and queued, revoke events drop the matching message, and a one-second timer evicts
 * messages older than the display time. All three streams are observed on the main thread, so the
 * queue changes only there, each time just before notifyDataSetChanged(). Binding builds a
 * coloured "name:" prefix and then adds emoji-formatted text, reward text or a Glide-loaded image.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.engine.DiskCacheStrategy
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.livecore.utils.LimitedQueue
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * @describe 悬浮聊天，IM聊天的公共处理抽象类
 * 通用方法不需要继承者复写*/
abstract class FloatChatMessageCommonAdapter(val context: Context, val liveRoom: LiveRoom) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than MESSAGE_TYPE_TEXT gets an image holder.
     */
    private val MESSAGE_TYPE_TEXT = 0
    private val MESSAGE_TYPE_IMAGE = 1

    private var disposableOfReceiveMessage: Disposable? = null
    private var disposableOfMessageList: Disposable? = null
    private var disposableOfInterval: Disposable? = null
    private var disposableOfMsgRevoke: Disposable? = null
    /**
     * Lazy, so the abstract maxChatCount() is first called on use, after the subclass is fully
     * constructed, rather than while this class is still initialising; per maxChatCount's doc,
     * adding past the limit pushes out the oldest entries.
     */
    private val messageModels: LimitedQueue<IMessageModel> by lazy { LimitedQueue<IMessageModel>(maxChatCount()) }
    //表情列表
    private val expressions: MutableMap<String, String> = HashMap()

    /**
     * Maps each bracketed token of every room expression, e.g. "[" + name + "]" and "[" + key +
     * "]", to its image URL; replaceWithEmoji looks keys up by the exact matched text.
     */
    init {
        //构建表情map
        for (expression in liveRoom.expressions) {
            expressions["[" + expression.name + "]"] = expression.url
            expressions["[" + expression.key + "]"] = expression.url
            expressions["[" + expression.name + "]"] = expression.url
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == MESSAGE_TYPE_TEXT)
            createTextViewHolder(parent)
        else createImageViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions index straight into the queue, which is only modified on the main thread right
        // before notifyDataSetChanged(), so binding sees the same contents the count was taken
        // from.
        val chatModel = messageModels[position]
        val itemBackgroundDrawable = setItemBackground()
        // 先拼接名字内容
        val spannableStringBuilder = SpannableStringBuilder()
        //名字
        spannableStringBuilder.append(chatModel.from.name).append(":")
        // The line break goes after the colon, so it falls outside the coloured name range set
        // below.
        if (isLineBreakAfterName()) {
            spannableStringBuilder.append("\n")
        }
        setItemViewClickListener(holder.itemView)

        when (holder) {
            is TextViewHolder -> {
                //后添加内容
                if (chatModel.messageType == LPConstants.MessageType.Reward) {//打赏消息单独处理
                    // Reward messages ignore content and are rendered from their data by
                    // getRewardText.
                    val rewardText = getRewardText(chatModel, holder.textView)
                    spannableStringBuilder.append(rewardText)
                } else {
                    val content = chatModel.content
                    val stringBuilder = replaceWithEmoji(content, holder.textView)
                    spannableStringBuilder.append(stringBuilder)
                }
                //设置名字颜色
                spannableStringBuilder.setSpan(ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)), 0, chatModel.from.name.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // The colour span set above covers indices 0 to name.length + 1, i.e. the name and
                // its colon; for "Tom" that is 0 to 4, leaving any line break and the content
                // uncoloured.
                holder.textView.text = spannableStringBuilder
                holder.textView.background = itemBackgroundDrawable
            }
            is ImageViewHolder -> {
                //名字颜色
                spannableStringBuilder.setSpan(ForegroundColorSpan(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)), 0, chatModel.from.name.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                holder.textView.text = spannableStringBuilder
                // Images still being uploaded are read from the local file at url.
                if (chatModel is UploadingImageModel) {
                    val op = BitmapFactory.Options()
                    // Only the bounds are decoded, so outWidth and outHeight are filled without
                    // allocating the bitmap.
                    op.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(chatModel.url, op)
                    val bitmapWH = intArrayOf(op.outWidth, op.outHeight)
                    // The same array is read afterwards as the Glide override size, so any sizing
                    // calculateImageSize applies has to be written back into it.
                    ChatImageUtil.calculateImageSize(bitmapWH, DisplayUtils.dip2px(context, 100f), DisplayUtils.dip2px(context, 50f))
                    Glide.with(context)
                            .load(chatModel.url)
                            .apply(RequestOptions().override(bitmapWH[0], bitmapWH[1]).transform(RoundedCorners(DisplayUtils.dip2px(context, 10f))))
                            .into(holder.imageView)
                } else {
                    // Remote images with a ".gif" suffix load as animated GIFs with the decoded
                    // resource cached on disk; anything else loads as a rounded bitmap from a
                    // scaled URL.
                    if (chatModel.url.endsWith(".gif")) {
                        Glide.with(context)
                                .asGif()
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(chatModel.url)
                                .into(holder.imageView)
                    } else {
                        Glide.with(context)
                                .asBitmap()
                                .apply(RequestOptions().transform(RoundedCorners((DisplayUtils.dip2px(context, 10f)))))
                                .load(AliCloudImageUtil.getScaledUrl(chatModel.url, "m_mfit", 300, 300))
                                .into(holder.imageView)
                    }
                }
                holder.itemView.background = itemBackgroundDrawable
                setItemViewClickListener(holder.itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return messageModels.size
    }

    /**
     * Calls unSubscribe first so that repeated calls never stack subscriptions; this also empties
     * the queue.
     */
    fun subscribe() {
        unSubscribe() //先取消之前的订阅
        //接收消息
        disposableOfReceiveMessage = liveRoom.chatVM.observableOfReceiveMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { chatModel ->
                    chatModel.time.time = System.currentTimeMillis()
                    // The time was just overwritten with the local arrival time, so the display
                    // timer counts from receipt rather than from the sender's timestamp.
                    messageModels.add(chatModel)
                    notifyDataSetChanged()
                }

        //接收撤回的消息
        disposableOfMsgRevoke = liveRoom.chatVM.observableOfMsgRevoke
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    //查找到该消息，于聊天列表中移除
                    var isEnd = true
                    // Only the first message whose id equals the revoked messageId is removed, and
                    // the list refreshes only when one was found.
                    val iterator = messageModels.iterator()
                    while (iterator.hasNext()) {
                        val msg = iterator.next()
                        if (it.messageId == msg.id) {
                            iterator.remove()
                            isEnd = false
                            break
                        }
                    }
                    //找到并移除后刷新列表
                    if (!isEnd) {
                        notifyDataSetChanged()
                    }
                }

        //观察每一秒的定时器。如果满足移除条件就从队列中移除。
        disposableOfInterval = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { messageModels.size > 0 }
                .subscribe({ aLong ->
                    var isDel = false
                    // Removes every message shown for at least setDisplayTime() milliseconds,
                    // since age is a difference of currentTimeMillis values; e.g. with 5000, a
                    // message received 5.2 s ago goes on the next tick. The filter above skips
                    // ticks while the queue is empty.
                    val iterator = messageModels.iterator()
                    while (iterator.hasNext()) {
                        val model = iterator.next()
                        if (System.currentTimeMillis() - model.time.time >= setDisplayTime()) {
                            iterator.remove()
                            isDel = true
                        }
                    }
                    if(isDel){
                        notifyDataSetChanged()
                    }
                })

    }

    /**
     * Disposes all four subscriptions and clears the queued messages; it does not notify the list.
     */
    fun unSubscribe() {
        LPRxUtils.dispose(disposableOfReceiveMessage)
        LPRxUtils.dispose(disposableOfMessageList)
        LPRxUtils.dispose(disposableOfInterval)
        LPRxUtils.dispose(disposableOfMsgRevoke)
        messageModels.clear()
        disposableOfMessageList = null
    }

    override fun getItemViewType(position: Int): Int {
        // Only Image messages use the image holder; text and reward messages both use the text
        // holder.
        val model = messageModels[position]
        return if (model.messageType == LPConstants.MessageType.Image) {
            MESSAGE_TYPE_IMAGE
        } else
            MESSAGE_TYPE_TEXT
    }

    /**
     * 动态表情匹配
     */
    private fun replaceWithEmoji(content: String, tv: TextView): SpannableStringBuilder {
        // 表情符号的正则表达式
        val pattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+]")
        // Matches bracketed runs of ASCII letters, digits and CJK ideographs, e.g. "[smile]";
        // tokens with no map entry stay as plain text.
        val matcher = pattern.matcher(content)
        val ssb = SpannableStringBuilder(content)
        while (matcher.find()) {
            val key = matcher.group()
            if (expressions.containsKey(key)) {
                val path = expressions[key]
                // Each known token gets a drawable sized from the TextView's text size, and its
                // span covers exactly the matched characters, so the image replaces the bracketed
                // text.
                val emotionEntity = URLImageParser(tv, tv.textSize).getDrawable(path)
                ssb.setSpan(CenterImageSpan(emotionEntity, ImageSpan.ALIGN_BASELINE), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.removeSpan(key)
            }
        }
        return ssb
    }

    private fun getRewardText(message: IMessageModel, textView: TextView):
            SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val hintPresent = context.resources.
                getString(R.string.bjy_base_floating_chat_reward_gift_prefix)
        val hintCash = context.resources.
                getString(R.string.bjy_base_floating_chat_reward_cash_prefix)
        val endHint = context.resources.
                getString(R.string.bjy_base_floating_chat_reward_cash_suffix)
        // An empty gift name means a cash reward, laid out as prefix, space, "￥", price, space,
        // suffix.
        if (TextUtils.isEmpty(message.data.giftName)) {
            ssb.append(hintCash)
            ssb.append(" ")
            ssb.append("￥")
            ssb.append(message.data.price)
            ssb.append(" ")
            ssb.append(endHint)
            // The bold span covers the currency sign and the price: with a 2-character prefix and
            // price "10", "￥" sits at index 3 and the span runs from 3 to 6.
            ssb.setSpan(StyleSpan(Typeface.BOLD),
                    hintCash.length + 1,
                    hintCash.length + message.data.price.length + 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            // For a gift reward the text is the prefix, then the bold gift name, a space and the
            // suffix text, which the image span below replaces.
            ssb.append(hintPresent)
            ssb.append(message.data.giftName)
            ssb.setSpan(StyleSpan(Typeface.BOLD),
                    hintPresent.length,
                    hintPresent.length + message.data.giftName.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.append(" ")
            ssb.append(endHint)
            val present = URLImageParser(textView,
                    textView.textSize).getDrawable(message.data.giftImg)
            // The image span starts one past the gift name, after the space, and ends after the
            // suffix, so the suffix characters are drawn as the giftImg drawable.
            ssb.setSpan(CenterImageSpan(present, ImageSpan.ALIGN_BASELINE),
                    hintPresent.length + message.data.giftName.length + 1,
                    hintPresent.length + message.data.giftName.length + endHint.length + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.removeSpan(endHint)
        }
        return ssb
    }

    /**
     * 设置item 的背景
     * @return Drawable
     */
    abstract fun setItemBackground(): Drawable

    /**
     * 设置item的点击事件
     * @param itemView View
     */
    open fun setItemViewClickListener(itemView: View) {}

    /**
     * 创建文本的viewHolder
     * @param parent ViewGroup
     * @return TextViewHolder
     */
    abstract fun createTextViewHolder(parent: ViewGroup): TextViewHolder

    /**
     * 创建的imageView 的ViewHolder
     * @param parent ViewGroup
     * @return ImageViewHolder
     */
    abstract fun createImageViewHolder(parent: ViewGroup): ImageViewHolder

    /**
     * 设置实时弹幕显示的时间
     * @return Int
     */
    abstract fun setDisplayTime(): Int

    /**
     * 最多显示的弹幕数量。多加入的会导致前面的被顶出去(先进先出)
     * @return Int
     */
    abstract fun maxChatCount(): Int

    /**
     * 用户名后面是否跟一个换行
     * true：用户名:
     *        消息内容
     * false：用户名:消息内容
     * @return Boolean
     */
    abstract fun isLineBreakAfterName(): Boolean

    /**
     * Subclasses supply the concrete TextView that onBindViewHolder fills with the name and
     * content.
     */
    abstract class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract var textView: TextView
    }

    /**
     * Image items carry the TextView for the name prefix and the ImageView that Glide loads into.
     */
    abstract class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract var textView: TextView
        abstract var imageView: ImageView
    }
}
