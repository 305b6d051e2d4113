/*
 * Shows the slide outline of a playback as a list with one row per entry of the screen's text
 * content, and keeps one row selected. setData supplies the TripartiteScreen and marks the first
 * row. After that, the selection moves in one of two ways. A tap on a row moves it and reports
 * that row's time to the listener. setChecked moves it to the row whose time span holds the
 * current playing time. Both paths keep the content's isChecked flags and the index field in step,
 * and redraw only the old and new rows.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.playback.util.DisplayUtils
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.ui.R

class PPTOutlineAdapter(private val hasImg: Boolean = false) : RecyclerView.Adapter<PPTOutlineAdapter.PPTOutlineViewHolder>() {
    private var tripartiteScreen: TripartiteScreen? = null
    /**
     * Position of the selected row. Both selection paths clear isChecked at this position before
     * they check another row, so it must point at the checked entry.
     */
    private var index = 0
    private var listener: ((Int) -> Unit)? = null


    inner class PPTOutlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentTv = itemView.findViewById<TextView>(R.id.content_tv)
        val playStatusIv = itemView.findViewById<ImageView>(R.id.play_status_iv)
        val playContentIv = itemView.findViewById<ImageView>(R.id.play_content_iv)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTOutlineViewHolder {
        return PPTOutlineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_outline_triple, parent, false))
    }

    override fun onBindViewHolder(holder: PPTOutlineViewHolder, position: Int) {
        tripartiteScreen?.let { screen ->
            val contentBean = screen.txt.content[position]
            // A row with an empty outline falls back to a page title built from the entry's page
            // number.
            holder.contentTv.text = if (TextUtils.isEmpty(contentBean.outline))
                holder.itemView.context.getString(R.string.bjy_player_video_ppt_page_title, contentBean.page)
            else
                contentBean.outline
            if (hasImg) {
                holder.playContentIv.visibility = View.VISIBLE
                // The thumbnail URL is baseUrl + "/" + fid + "_" + sn + "_" + page + ".png", so
                // page 3 ends in "_3.png". The image is drawn with 4dp rounded corners.
                val url = screen.ppt.url.baseUrl + "/" + screen.ppt.fid + "_" + screen.ppt.sn + "_" + contentBean.page + ".png"
                Glide.with(holder.itemView.context).load(url).apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dip2px(holder.itemView.context, 4f)))).into(holder.playContentIv)
            }
            holder.itemView.isSelected = contentBean.isChecked
            holder.contentTv.isSelected = contentBean.isChecked
            holder.playStatusIv.isSelected = contentBean.isChecked
            holder.itemView.setOnClickListener {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only when the selection changes.
                if (index != position) {
                    screen.txt.content[index].isChecked = false
                    contentBean.isChecked = true
                    notifyItemChanged(index)
                    notifyItemChanged(position)
                    index = position
                    listener?.invoke(contentBean.time)
                }
            }
        }


    }

    override fun getItemCount(): Int {
        return tripartiteScreen?.txt?.content?.size ?: 0
    }

    fun setData(screen: TripartiteScreen) {
        tripartiteScreen = screen
        if (screen.txt.content.isNotEmpty()) {
            screen.txt.content[0].isChecked = true
        }
        notifyDataSetChanged()
    }


    fun setChecked(currentTime: Int) {
        // Does nothing while no screen is set or its content is empty.
        if (tripartiteScreen?.txt?.content?.isNullOrEmpty() == false) {
            val content = tripartiteScreen!!.txt.content
            // position of the item currently examined by indexOfFirst
            var position = 0
            // Finds the row whose span, from its own time up to the next row's time, holds
            // currentTime. For example, with times 0, 30 and 60 and currentTime 45, row 1 matches
            // because 30 ≤ 45 < 60.
            val index = content.indexOfFirst { contentBean ->
                val current = position++
                if (this.index != current) {
                    // The selected row is skipped and yields false. If the time still falls in its
                    // span, no other row matches, index is -1 and nothing changes.
                    return@indexOfFirst when (current) {
                        0 -> {
                            // The first item matches while currentTime is before the second
                            // item's time.
                            content.size == 1 || content[current + 1].time > currentTime
                        }
                        // The last row has no following time, so any currentTime at or after its
                        // start matches it.
                        content.size - 1 -> {
                            contentBean.time <= currentTime
                        }
                        else -> {
                            //非第一个和非最后一个
                            contentBean.time <= currentTime && content[current + 1].time > currentTime
                        }
                    }
                }
                false
            }
            // Unlike a tap, a change made here is not reported to the listener.
            if (index != -1 && this.index != index) {
                content[this.index].isChecked = false
                content[index].isChecked = true
                notifyItemChanged(this.index)
                notifyItemChanged(index)
                this.index = index
            }
        }
    }

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

}
