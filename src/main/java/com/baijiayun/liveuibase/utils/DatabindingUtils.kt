/*
 * Supplies data binding adapters that load a URL into an ImageView as a circle-cropped image and
 * tint a RoundImageView by a colour derived from a user number, plus an hours:minutes formatter
 * backed by one lazily created SimpleDateFormat.
 */
package com.baijiayun.liveuibase.utils

import android.graphics.Color
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.CircleCrop
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.RoundImageView
import java.text.SimpleDateFormat
import kotlin.jvm.JvmStatic

class DatabindingUtils {
    companion object {

        private val simpleDataFormat by lazy {
            SimpleDateFormat("HH:mm")
        }

        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImg(imageView: ImageView, url: String?) {
            val options: RequestOptions = RequestOptions.bitmapTransform(CircleCrop())
                .error(R.drawable.base_ic_baijiayun_logo)
            // A null url starts no Glide request, so the view keeps its current image; the error
            // drawable applies only to loads that fail.
            url?.let {
                Glide.with(imageView.context)
                    .load(url)
                    .apply(options)
                    .into(imageView)
            }
        }

        @BindingAdapter("setCircleBackgroundByUserNumber")
        @JvmStatic
        fun setCircleBackgroundByUserNumber(imageView: RoundImageView, userNumber: String) {
            // HSVToColor reads the array from ColorUtil.getColor as hue, saturation and value.
            imageView.setCircleBackgroundColor(Color.HSVToColor(ColorUtil.getColor(userNumber)))
        }

        fun formatTime(time: Long): String {
            // The Long overload treats time as epoch milliseconds, so 0 gives 08:00 in a UTC+8
            // default zone.
            return simpleDataFormat.format(time)
        }
    }
}
