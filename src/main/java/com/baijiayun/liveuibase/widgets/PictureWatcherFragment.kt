package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.baijiayun.glide.Glide
import com.baijiayun.livecore.ppt.photoview.PhotoView
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.DisplayUtils

class PictureWatcherFragment() : BaseDialogFragment() {

    // The pictures and the page ride in the arguments, so that the system can build the dialog
    // again with the no-argument constructor after a configuration change or a restore.
    constructor(pictureUrls: List<String>, position: Int, isShowPage: Boolean) : this() {
        arguments = Bundle().apply {
            putStringArrayList("pictureUrls", ArrayList(pictureUrls))
            putInt("position", position)
            putBoolean("isShowPage", isShowPage)
        }
    }

    private val pictureUrls: List<String> get() = requireArguments().getStringArrayList("pictureUrls")!!
    val position: Int get() = requireArguments().getInt("position")
    val isShowPage: Boolean get() = requireArguments().getBoolean("isShowPage")

    inner class PicturePagerAdapter(val urls: List<String>) : PagerAdapter() {

        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == (obj as ViewHolder).rootView

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = requireContext()
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.bjy_base_item_picture_watcher, container, false)
            val holder = ViewHolder(view)
            Glide.with(context)
                .load(
                    AliCloudImageUtil.getScaledUrl(
                        urls[position], "m_mfit",
                        DisplayUtils.getScreenWidthPixels(context), DisplayUtils.getScreenHeightPixels(context)
                    )
                )
                .into(holder.photoView)
            holder.photoView.setOnClickListener {
                if (fragmentManager != null) {
                    dismissAllowingStateLoss()
                }
            }
            container.addView(holder.rootView)
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val holder = obj as ViewHolder
            Glide.with(requireContext()).clear(holder.photoView)
            container.removeView(holder.rootView)
        }

    }

    override fun getLayoutId(): Int = R.layout.bjy_base_layout_picture_watcher

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.hideBackground()
            .contentBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))
        val tv_page = contentView.findViewById<TextView>(R.id.tv_page)
        val iv_close = contentView.findViewById<ImageView>(R.id.iv_close)
        val viewpager = contentView.findViewById<PreviewViewpager>(R.id.picture_view_page)
        viewpager.setAdapter(PicturePagerAdapter(pictureUrls))
        if (isShowPage) {
            iv_close.setVisibility(View.VISIBLE)
            iv_close.setOnClickListener { dismissAllowingStateLoss() }
            tv_page.setVisibility(View.VISIBLE)
            tv_page.setText((position + 1).toString() + "/" + pictureUrls.size)
            viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tv_page.setText((position + 1).toString() + "/" + pictureUrls.size)
                }
            })
        } else {
            tv_page.setVisibility(View.GONE)
            iv_close.setVisibility(View.GONE)
        }
        viewpager.setCurrentItem(position)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        windowParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.dimAmount = 0.85f
        windowParams.windowAnimations = R.style.BJYViewBigPicAnim
    }

    override fun onDestroy() {
        (`$`.id(R.id.picture_view_page).view() as PreviewViewpager).clearOnPageChangeListeners()
        super.onDestroy()
    }

    class ViewHolder(val rootView: View) {
        val photoView: PhotoView

        init {
            photoView = rootView.findViewById(R.id.item_photo_view)
        }
    }

}
