/*
 * Shows a QR code built from the "url" argument in a fixed-size centred dialog with a close
 * button. The bitmap is generated on an io thread and set on the image view on the main thread.
 * The subscription is kept so that onDestroyView can dispose it.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.zxing.ZxingUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QRcodeDialog : BaseDialogFragment() {

    /**
     * Disposed in onDestroyView so that a bitmap finished late is not delivered to a destroyed
     * view.
     */
    private var qrCodeDispose: Disposable? = null

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        // Without a url argument no code is generated; inside this block this is the url string.
        arguments?.getString("url")?.apply {
            val qrCodeSize = view.resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_qrcode_size)
            // The bitmap is square, using the qrcode size dimension for both sides.
            qrCodeDispose = Observable.create<Bitmap> {
                // A null result emits nothing, so the image view keeps what the layout gave it.
                ZxingUtils.generateQRCodeBitmap(this, qrCodeSize, qrCodeSize)?.apply {
                    it.onNext(this)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                view.findViewById<AppCompatImageView>(R.id.ivQRcode).setImageBitmap(it)
            }
        }

        view.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            // The background is a rectangle in the theme's window colour with 4dp corners.
            setBackgroundDrawable(DrawableBuilder()
                    .rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this@QRcodeDialog.context, R.attr.base_theme_window_bg_color))
                    .cornerRadius(DisplayUtils.dip2px(this@QRcodeDialog.context!!, 4f))
                    .build())
        }
    }

    override fun getLayoutId(): Int = R.layout.bjy_base_qrcode_dialog

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.apply {
            // Width and height come from the container dimensions, not from the content.
            width = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_width)
            height = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_height)
            gravity = Gravity.CENTER
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LPRxUtils.dispose(qrCodeDispose)
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }
}
