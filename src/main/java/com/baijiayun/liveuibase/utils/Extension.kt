/*
 * Adds extension helpers for activities, fragments and RxJava streams: toasts shown on the UI
 * thread, a notice dialog, a system file picker gated on a read permission, and disposal tied to
 * the lifecycle. openSystemFileManager drives the others. Once the permission result arrives, it
 * either launches the picker, shows a toast when no picker app exists, or shows the dialog with
 * code 12345, which mapType2String turns into the no-write-permission text.
 */
package com.baijiayun.liveuibase.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livecore.utils.ToastCompat
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

fun Activity.showToastMessage(message: String) {
    // Empty messages are dropped before anything is posted, so a blank toast never appears.
    if (TextUtils.isEmpty(message)) {
        return
    }
    runOnUiThread {
        // This check runs inside the posted block because the activity may finish between posting
        // and running; the toast uses the application context.
        if (!isFinishing && !isDestroyed) {
            ToastCompat.showToastCenter(applicationContext, message, Toast.LENGTH_SHORT)
        }
    }
}

fun Activity.showToastMessage(resId: Int) {
    val message = resources.getString(resId)
    this.showToastMessage(message)
}

fun Activity.showSystemSettingDialog(type: Int) {
    // Once the activity is finishing, no dialog is built.
    if (!isFinishing) {
        ThemeMaterialDialogBuilder(this)
            .title(getString(R.string.live_sweet_hint))
            .content(mapType2String(this, type))
            .positiveText(getString(R.string.live_quiz_dialog_confirm))
            .onPositive { dialog, _ -> dialog.dismiss() }
            .canceledOnTouchOutside(true)
            .build()
            .show()
    }
}

private fun mapType2String(context: Context, type: Int): String {
    return when (type) {
        // Any other type gives empty dialog content.
        12345 -> context.getString(R.string.live_no_write_permission)
        else -> ""
    }
}

/**
 * 打开系统的文件管理器
 *
 * [withFragment] 如果是要在Fragment中获取，则使用fragment.startActivityForResult.
 */
fun Fragment.openSystemFileManager(requestCode: Int, withFragment: Boolean = false) {
    AppPermissions
        .newPermissions(activity)
        .request(
            if (Build.VERSION.SDK_INT >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        )
        .subscribe {
            if (it) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"//设置类型，我这里是任意类型，任意后缀的可以这样写。
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    if (withFragment) {
                        // The fragment's own call sends the result to this fragment's
                        // onActivityResult; the activity call sends it to the host activity.
                        startActivityForResult(intent, requestCode)
                    } else {
                        activity?.startActivityForResult(intent, requestCode)
                    }
                } catch (e: android.content.ActivityNotFoundException) {
                    activity?.showToastMessage("亲，木有文件管理器啊-_-!!")
                }
            } else {
                activity?.showSystemSettingDialog(12345)
            }
        }
}

fun <T : Any> Observable<T>.disposeUntilDestroy(lifecycleOwner: LifecycleOwner): ObservableSubscribeProxy<T> {
    // Subscriptions made through the returned proxy are disposed when the owner reaches
    // ON_DESTROY.
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
}
