/*
 * Top-level helpers for the live-room UI: unit and string conversion, screen and view measurement,
 * detaching views, role checks against a LiveRoom, network and Bluetooth queries, status-bar
 * styling, and number and time formatting. Most functions read only their arguments, the system or
 * the given room. A few build on each other: the aspect-ratio checks use the screen-size getters,
 * isOnlyEmojis runs filterEmoji, and setStatusBarWithTheme uses isDarkMode. The three top-level
 * vars hold roll-call status, responder records and answer option labels as process-wide mutable
 * state that any caller can read or replace, with no locking.
 */
package com.baijiayun.liveuibase.utils

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.baijiayun.livecore.context.LPConstants.LPRoomType
import com.baijiayun.livecore.context.LPConstants.LPUserType
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import java.util.regex.Pattern

/**
 * 16 divided by 9.0, about 1.7778; the Int 16 is promoted, so no integer division happens, and the
 * checks below compare against it with exact double equality.
 */
private const val ASPECT_RATIO_16_9 = 16 / 9.toDouble()

/**
 * 点名状态
 */
var rollCallStatus: RollCallStatus = RollCallStatus.None

/**
 * 抢答器参与记录
 */
var responderRecord = mutableListOf<ResponderRecordModel>()

/**
 * 答案选项类型，ABC...
 */
var answerCustomerType = mutableListOf<String>()

/**
 * Uses the system display metrics rather than a Context's, so any per-context density is ignored;
 * at density 3.0, 4f becomes 12f.
 */
fun Float.getDp(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
}

/**
 * Converts through float and truncates: at density 2.75, 3 becomes 8.25 and then 8.
 */
fun Int.getDp(): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

/**
 * Only the empty string maps to 0; whitespace or non-numeric text reaches toInt and throws
 * NumberFormatException.
 */
fun String.getInt(): Int {
    return if (TextUtils.isEmpty(this)) 0 else this.toInt()
}

/**
 * Same rule as getInt for Long: "" gives 0L, while "12a" throws.
 */
fun String.getLong(): Long {
    return if (TextUtils.isEmpty(this)) 0 else this.toLong()
}

fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

/**
 * Width over height in the current orientation, so a 1080x1920 portrait screen gives 0.5625 and
 * counts as small, while 1920x1080 landscape gives the same double as 16/9.0 and counts as normal.
 */
fun getScreenAspectRatio(context: Context): Double {
    return getScreenWidth(context) * 1.0 / getScreenHeight(context)
}

/**
 * DisplayView.getWidth() 大多数情况下是0，所以对于不显示的view需要先measure，DisplayView.getMeasureWidth才能获取
 *
 */
fun unDisplayViewSize(view: View): IntArray {
    // Measuring with UNSPECIFIED in both directions lets the view report the size it wants with no
    // parent limit, so it works before layout; the result is [width, height].
    val sizes = IntArray(2)
    val w = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED)
    val h = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED)
    view.measure(w, h)
    sizes[0] = view.measuredWidth
    sizes[1] = view.measuredHeight
    return sizes // check view.measuredWidth , view.measuredHeight
}

fun atMostViewSize(view: View): IntArray {
    val sizes = IntArray(2)
    // A very large AT_MOST bound acts as a cap that content never reaches; shifting right by 2
    // keeps the value inside the size bits of a MeasureSpec so it does not spill into the mode
    // bits.
    val w = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
    val h = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
    view.measure(w, h)
    sizes[0] = view.measuredWidth
    sizes[1] = view.measuredHeight
    return sizes // check view.measuredWidth , view.measuredHeight
}

fun isAspectRatioNormal(context: Context): Boolean {
    // Exact double equality, so only sizes that reduce exactly to 16/9 (for example 1280x720)
    // match; 2340x1080 is Large, and a screen one pixel off falls into Large or Small.
    return ASPECT_RATIO_16_9 == getScreenAspectRatio(context)
}

fun isAspectRatioLarge(context: Context): Boolean {
    return getScreenAspectRatio(context) > ASPECT_RATIO_16_9
}

fun isAspectRatioSmall(context: Context): Boolean {
    return getScreenAspectRatio(context) < ASPECT_RATIO_16_9
}

/**
 * A null switchable yields false, because both safe calls compare null with an enum value.
 */
fun isMainVideoItem(switchable: Switchable?): Boolean {
    return switchable?.switchableType == SwitchableType.PPT || switchable?.switchableType == SwitchableType.MainItem
}

/**
 * 从父组件中移除视图
 */
fun removeSwitchableFromParent(switchable: Switchable) {
    // Does nothing if the switchable has no view or the view is unattached; if the parent is not a
    // ViewGroup, the cast throws ClassCastException.
    val view = switchable.view ?: return

    val parent = view.parent ?: return
    (parent as ViewGroup).removeView(view)
}

/**
 * 是否有父级视图
 */
fun hasParentView(switchable: Switchable): Boolean {
    val view = switchable.view
    return view?.parent != null
}

/**
 * Same rule as removeSwitchableFromParent: a null view or missing parent is a no-op, and the
 * parent is cast to ViewGroup without a check.
 */
fun removeViewFromParent(view: View?) {
    val parent = view?.parent ?: return
    (parent as ViewGroup).removeView(view)
}

/**
 * False when the fragment has no activity or its activity is finishing or destroyed, so callers
 * can check this before showing a dialog.
 */
fun Fragment.canShowDialog(): Boolean {
    activity?.run {
        return !isFinishing && !isDestroyed
    }
    return false
}

fun isMobileNumber(mobiles: String?): Boolean {
    // Accepts exactly 11 digits, one of the listed three-digit prefixes followed by eight digits,
    // with no country code, spaces or dashes; null returns false.
    val telRegex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$"
    return mobiles != null && Pattern.compile(telRegex).matcher(mobiles).matches()
}

fun getParentViewGroup(view: View?): ViewGroup? {
    // Unlike removeViewFromParent, this checks the parent type and returns null for a
    // non-ViewGroup parent instead of throwing.
    return if (view?.parent == null || view.parent !is ViewGroup) {
        null
    } else {
        view.parent as ViewGroup
    }
}

/**
 * 过滤表情
 */
fun filterEmoji(source: String, slipStr: String?): String {
    // Blank input, including whitespace-only, comes back unchanged, so slipStr is dereferenced
    // only for non-blank text, and a null slipStr then throws. The class matches code points
    // written as surrogate pairs (outside the Basic Multilingual Plane) and lone surrogates,
    // replacing each with slipStr; symbols inside that plane are kept.
    return if (source.isNotBlank()) {
        source.replace("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]".toRegex(), slipStr!!)
    } else source
}

/**
 * 仅有表情
 */
fun isOnlyEmojis(source: String): Boolean {
    // "" returns true because blank input comes back unchanged and empty, whitespace-only text
    // returns false, and a string of surrogate-pair characters returns true.
    return filterEmoji(source, "").isEmpty()
}

/**
 * 是否显示积分tab
 */
fun showBonusPointsTab(liveRoom: LiveRoom?): Boolean {
    // A null room hides the tab. New small-group rooms show it unless they are study rooms. Other
    // group-class rooms show it to teachers or assistants, and to other users only when they are
    // not group teachers or assistants, are in the parent room, and my-group publishing is off.
    // Every other room type hides it.
    if (liveRoom == null) return false
    //新小班课：非自习室时显示
    if (liveRoom.roomInfo.roomType == LPRoomType.NewSmallGroup) {
        return !liveRoom.studyRoomVM.isStudyRoom
    }
    if (liveRoom.isGroupClass() || liveRoom.isNewGroupClass()) {
        //小班
        if (liveRoom.isTeacherOrAssistant) {
            //老师
            return true
        }
        if (!liveRoom.isGroupTeacherOrAssistant && liveRoom.isParentRoom && !liveRoom.onlineUserVM.enableMyGroupUsersPublish()) {
            //非小班老师/助教
            //处于父房间
            //且未开启本组用户发布
            return true
        }
        return false
    }
    return false
}

/**
 * 是否开启点名
 */
fun enableRollCall(liveRoom: LiveRoom?): Boolean {
    if (liveRoom == null) return false
    // In group classes with assistant roll call enabled, the group-level role decides; otherwise
    // the room-wide teacher or assistant role decides. A null room returns false.
    return if (liveRoom.isGroupClass() && liveRoom.toolBoxVM.enableAssistantRollCall()) {
        //小班==>权限
        liveRoom.isGroupTeacherOrAssistant
    } else {
        liveRoom.isTeacherOrAssistant
    }
}


/**
 *  是否有权限 身份
 */
fun isAdmin(liveRoom: LiveRoom): Boolean {
    // Reads only the current user's type, so group-level authorisation is not considered.
    return liveRoom.currentUser.type == LPUserType.Teacher || liveRoom.currentUser.type == LPUserType.Assistant
}

/**
 * 父房间小班授权的老师/助教
 */
fun isGroupAuthInParentRoom(liveRoom: LiveRoom): Boolean {
    return liveRoom.isGroupTeacherOrAssistant
}

/**
 * IUserModel 是否有权限 身份
 */
fun isUserAdmin(user: IUserModel): Boolean {
    return user.type == LPUserType.Teacher || user.type == LPUserType.Assistant
}

/**
 * 格式化时间
 * @param timeSeconds
 * @return 00:00:00
 */
fun getFormatterTime(timeSeconds: Int): String {
    // Hours are not wrapped at 24, and each part is zero-padded to at least two digits: 3725 gives
    // 01:02:05 and 90000 gives 25:00:00.
    val timeH = String.format("%02d", timeSeconds / (60 * 60))//时
    val timeM = String.format("%02d", (timeSeconds / 60) % 60)//分
    val timeS = String.format("%02d", (timeSeconds % 60))//秒
    return "$timeH:$timeM:$timeS"
}

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) return false
    val connectivity = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23, the active network counts only if it has Wi-Fi, cellular or Ethernet transport,
    // and any other transport returns false; whether it actually reaches the internet is not
    // checked. Older versions rely on NetworkInfo.isConnected.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivity.activeNetwork
        val networkCapabilities = connectivity.getNetworkCapabilities(network)
            ?: return false
        when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        val networkInfo = connectivity.activeNetworkInfo
        networkInfo ?: return false
        networkInfo.isConnected()
    }
}

@Suppress("DEPRECATION")
fun isWifiConnected(context: Context?): Boolean {
    if (context == null) return false
    val connectivity = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Same version split as isNetworkAvailable: on API 23+ only Wi-Fi transport on the active
    // network matters, and missing capabilities give false; older versions also require the
    // network to be connected.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val nw = connectivity.activeNetwork
        val actNw = connectivity.getNetworkCapabilities(nw)
        actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    } else {
        val nwInfo = connectivity.activeNetworkInfo
        (nwInfo != null && nwInfo.isConnected && nwInfo.type == ConnectivityManager.TYPE_WIFI)
    }
}

@Suppress("DEPRECATION")
fun isMobileData(context: Context?): Boolean {
    if (context == null) return false
    val connectivity = context.applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Mirror of isWifiConnected for cellular transport, or TYPE_MOBILE on older versions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val nw = connectivity.activeNetwork
        val actNw = connectivity.getNetworkCapabilities(nw)
        actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    } else {
        val nwInfo = connectivity.activeNetworkInfo
        (nwInfo != null && nwInfo.isConnected && nwInfo.type == ConnectivityManager.TYPE_MOBILE)
    }
}

/**
 * 判断是否为刘海屏
 */
fun hasDisplayCutout(window: Window): Boolean {
    val decorView = window.decorView
    // rootWindowInsets is null until the decor view is attached, so calling this before the window
    // is shown returns false.
    val windowInsets = decorView.rootWindowInsets
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && windowInsets != null) {
        val displayCutout = windowInsets.displayCutout
        if (displayCutout != null) {
            // Reports a notch only when cutout rects exist and the top safe inset is positive; a
            // cutout that leaves the top inset at 0 returns false.
            if (displayCutout.boundingRects.size > 0 && displayCutout.safeInsetTop > 0) {
                return true
            }
        }
    }
    return false
}

/**
 * 点赞数格式化（w、kw、亿）
 */
fun convertLikeCount(likeCount: Int): String {
    // Comparisons are strict, so 10000 stays "10000". Traced: 12000 gives 1.20w, 150000 gives
    // 15.0w, 2500000 gives 250w by integer division, 25000000 gives 2.5kw, 150000000 gives 1.5亿,
    // and 1500000000 gives 15亿; negatives are printed unchanged.
    var tempLikeCount = likeCount.toString()
    if (likeCount > 1000000000) {
        tempLikeCount =
            "${(likeCount / (100000000))}" + "亿"
    } else if (likeCount > 100000000) {
        tempLikeCount =
            String.format("%.1f", (likeCount * 1.0f / 100000000)) + "亿"
    } else if (likeCount > 10000000) {
        tempLikeCount =
            String.format("%.1f", (likeCount * 1.0f / 10000000)) + "kw"
    } else if (likeCount > 1000000) {
        tempLikeCount =
            "${(likeCount / (10000))}" + "w"
    } else if (likeCount > 100000) {
        tempLikeCount =
            String.format("%.1f", (likeCount * 1.0f / 10000)) + "w"
    } else if (likeCount > 10000) {
        tempLikeCount =
            String.format("%.2f", (likeCount * 1.0f / 10000)) + "w"
    }
    return tempLikeCount
}


/**
 * 是否允许开关播
 * 老师和助教（无分组、助教权限）
 */
fun enableStartClass(liveRoom: LiveRoom): Boolean {
    //老师
    if (liveRoom.currentUser.type == LPUserType.Teacher) {
        return true
    }

    //助教 无分组 非伪直播 非推流直播 有开关播权限
    if (liveRoom.currentUser.type == LPUserType.Assistant) {
        // Assistants also need the class start/end admin permission, group 0, and a room that is
        // neither mock live nor push live; every other user type gets false.
        val adminAuth = liveRoom.adminAuth
        if (adminAuth != null && adminAuth.classStartEnd && liveRoom.currentUser.group == 0 && !liveRoom.roomInfo.isMockLive && !liveRoom.roomInfo.isPushLive) {
            return true
        }
    }
    return false
}

/**
 * 设置状态栏颜色
 */
fun setStatusBarColor(activity: Activity?, colorId: Int) {
    if (activity != null) {
        // colorId is a color resource id resolved through the activity's resources; a null
        // activity is a no-op.
        val window = activity.window
        // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        window.statusBarColor = activity.resources.getColor(colorId)
    }
}

/**
 * 根据 theme 设置statusBar color 和 icon color
 */
fun setStatusBarWithTheme(activity: Activity?, attrColor: Int) {
    // Here attrColor is applied directly as a color value, not as a resource id.
    if (activity != null) {
        val window = activity.window
        // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        window.statusBarColor = attrColor
        // 根据 theme 决定 statusBar icon color
        val isTheme = isDarkMode(activity.resources.configuration)
        // Both branches assign the whole flag set, so LAYOUT_STABLE is dropped in light mode and
        // any flags set earlier are cleared; LAYOUT_FULLSCREEN lets content draw behind the status
        // bar.
        if (isTheme) {
            // 浅色 statusBar 图标
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            // 深色 statusBar 图标
            window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }
}

fun isDarkMode(configuration: Configuration): Boolean {
    // Masks uiMode down to the night bits; UI_MODE_NIGHT_UNDEFINED counts as not dark.
    return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * 设置状态栏文字颜色
 *
 * @param dark    是否为深色样式
 */
fun setStatusBarTextColor(activity: Activity, dark: Boolean) {
    val decorView = activity.window.decorView
    // dark = true adds LIGHT_STATUS_BAR, giving dark icons on a light bar; this is the opposite
    // sense of setStatusBarWithTheme, where dark mode leaves that flag off.
    val option: Int = if (dark) {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    // Replaces every previous system UI flag on the decor view.
    decorView.systemUiVisibility = option
}

/**
 * 蓝牙是否打开了
 */
fun isBluetoothEnable(context: Context): Boolean {
    // Devices without Bluetooth have a null adapter, which is reported as false.
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val bluetoothAdapter = bluetoothManager.adapter
    return bluetoothAdapter != null && bluetoothAdapter.isEnabled()
}

fun deleteLastChar(editText: EditText) {
    // With a range selected, only the char before its start is removed and the selected text
    // stays; one char is one UTF-16 unit.
    val selectionIndex = editText.selectionStart
    // 光标在开头或无光标时没有可删除的字符
    if (selectionIndex <= 0) return
    editText.text.delete(selectionIndex - 1, selectionIndex)
}

/**
 * 截断保留两位小数
 */
fun Float.getTwo(): Float {
    // Truncates toward zero: 3.14159 gives 3.14 and -1.239 gives -1.23, each held as the nearest
    // Float rather than an exact decimal.
    return (this * 100).toInt() / 100f
}
