/*
 * A password-style EditText that replaces the system input method with a custom SipKeyboard:
 * touches, focus and the D-pad center key all lead to showKeyBoardWithFocus, which hides the
 * system IME, builds the keyboard on first use and shows it. The keyboard calls back through the
 * KeyboardCallback methods to insert or delete characters. In encrypt mode the field only displays
 * mask characters while the keyboard holds the data; in plaintext mode the field text itself is
 * the data. Setters store each setting in a field and forward it to the keyboard when one exists,
 * and initSecurityKeyBoard replays the stored settings onto the keyboard, so configuration may
 * come before or after creation. Settings and input are written to a Bundle on save and replayed
 * on restore.
 */
package com.lorvatix.mobile.cmbc.sipedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvatix.mobile.cmbc.callback.HabitInputListener;
import com.lorvatix.mobile.cmbc.callback.KeyboardCallback;
import com.lorvatix.mobile.cmbc.inputhabit.keyboard.SipKeyboard;
import com.lorvatix.mobile.cmbc.log.MLog;
import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 安全输入框控件,与安全软键盘绑定，自定义输入框行为与外观
 */
@SuppressLint("ClickableViewAccessibility")
public class SipEditText extends EditText implements KeyboardCallback {

    /**
     * Message code that CursorHandler reacts to. showKeyBoardWithFocus sends it 500 ms after
     * hiding the cursor, so the cursor reappears.
     */
    private static final int MSG_SHOW_CURSOR = 1;
    private static final String LOG_FILE_NAME = "/cfcalog.log";
    /**
     * Passed to MLog.init together with the path built from LOG_FILE_NAME; 100 * 1024 = 102400.
     */
    private static final int LOG_MAX_SIZE = 100 * 1024;
    public static final Class<?> LOG_TAG = SipEditText.class;
    /**
     * getPassLevel always reports plaintext input shorter than this as weak (result[1] = 1),
     * whatever its content.
     */
    private static final int MIN_PASS_LENGTH = 6;
    /**
     * Shown in place of each typed character in encrypt mode. It is also the replacement that
     * maskLastCharacter writes.
     */
    private static final String MASK_CHAR = "•";

    public enum TextChangeType {
        INPUT, DELETE
    }

    private SipEditTextDelegator sipDelegator;// 监听拥有安全输入框的Activity

    private SipKeyboard keyBoard; // 控件对应的键盘
    /**
     * onInsertCharacters, onDeleteCharacters, getPassLevel, checkMatch and getEncryptData read
     * this flag to choose between the field text and the keyboard data.
     */
    private boolean encryptState = true; // 是否加密模式，true时外观显示黑点为加密，false为明文
    private boolean keyAnimation = false; // 是否支持键盘动画效果
    /**
     * When true, an encrypt-mode character is shown in clear for 500 ms before hideCursorTask
     * masks it. When false, the mask is appended at once.
     */
    private boolean inputDisplayAnimation = false; // 是否支持按键显示效果
    private boolean watchOutside = false; // 是否在控件外点击时关闭键盘
    private boolean isBlankSpace = true; // 是否可输入空格
    private boolean symbolKeyboardDisplay = true; // 是否显示标点键盘
    private String serverRandom = null; // 服务端随机数
    private String publicKey = null;
    private String signature = null;
    private String inputRegex = null; // 输入的字符正则规则
    private String matchRegex = null;// 整体输入为设定的Regex规则
    private int keyBoardType = 0; // 键盘类型
    private HabitInputListener habitListener; // 监听按键信息，完成指令控制
    /**
     * Enforced in two places: by the LengthFilter installed in setMaxLength and by the explicit
     * length check in onInsertCharacters.
     */
    private int maxLength = 100;// 最大的输入长度
    private int publicKeyVersion = 0;// 公钥的版本
    /**
     * Created with the view, so its Handler binds to the Looper of the creating thread. It both
     * runs hideCursorTask and delivers MSG_SHOW_CURSOR.
     */
    private CursorHandler uiHandler = new CursorHandler(this); // ui事件处理
    private InputDelegator inputDelegator; // 输入内容变化监听

    /**
     * Host Activity. It is the window that gets FLAG_SECURE, the context for the keyboard and the
     * IME service, and the target of runOnUiThread in clear. It stays null if the XML constructor
     * finds no Activity in the context chain.
     */
    private Activity activity; // 宿主Activity

    // 将最后一个显示的字符替换为掩码字符
    private Runnable hideCursorTask = this::maskLastCharacter;

    /**
     * 构造安全输入框
     *
     * @param context Android平台对应的Activity
     */
    public SipEditText(Activity context) {
        // The View itself is built on the application context, while the Activity is kept
        // separately for window flags, keyboard creation and UI-thread posting.
        super(context.getApplicationContext());
        activity = context;

        // Depends on activity having been assigned on the line above.
        setSecureWindowFlag();

        setInputType(InputType.TYPE_CLASS_TEXT);
        setOnTouchListener(new TouchListener());
        setOnFocusChangeListener(new FocusListener());

        setLongClickable(false);
        setClickable(false);

        MLog.init(context.getFilesDir().getAbsolutePath() +
                LOG_FILE_NAME, LOG_MAX_SIZE, LOG_TAG);
        MLog.setMLogClose(true);
    }

    /**
     * 构造安全输入框
     *
     * @param context Android对应的Activity
     * @param attrs   XML布局参数
     */
    public SipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Walks the wrapper chain, because layout inflation may pass in a wrapped context rather
        // than the Activity itself.
        activity = findActivity(context);
        // Without an Activity, the secure flag, the text input type and the touch and focus
        // listeners are all skipped. Touches and focus then never open the keyboard for that
        // instance.
        if (activity != null) {
            setSecureWindowFlag();
            setInputType(InputType.TYPE_CLASS_TEXT);
            setOnTouchListener(new TouchListener());
            setOnFocusChangeListener(new FocusListener());
        }

        setLongClickable(false);
        setClickable(false);

        MLog.init(context.getFilesDir().getAbsolutePath() +
                LOG_FILE_NAME, LOG_MAX_SIZE, LOG_TAG);
        MLog.setMLogClose(true);
    }

    /**
     * 从Context包装链中查找宿主Activity
     */
    private static Activity findActivity(Context context) {
        // Unwraps getBaseContext() until an Activity turns up. A context that is not a
        // ContextWrapper ends the loop and yields null. For example, a ContextThemeWrapper around
        // an Activity returns the Activity after one step.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 设置Window FLAG，FLAG_SECURE防截屏
     */
    private void setSecureWindowFlag() {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays. The
        // version check skips platforms older than HONEYCOMB.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 设置键盘加密状态，true是加密状态,false是明文状态
     *
     * @param encryptState true是加密状态,false是明文状态
     */
    public void setEncryptState(boolean encryptState) {
        this.encryptState = encryptState;
        // Switching modes while input is present clears both the keyboard data and the field text,
        // so the next character starts fresh under the new mode.
        if (getInputLength() > 0) {
            clear();
        }
    }

    /**
     * 获取当前键盘加密状态
     *
     * @return true是加密状态,false是明文状态
     */
    public boolean getEncryptState() {
        return encryptState;
    }

    /**
     * 设置键盘动画
     *
     * @param keyAnimation 是否显示动画效果
     */
    public void setKeyAnimation(boolean keyAnimation) {
        // Pattern shared by the setters below: forward the value to an existing keyboard and store
        // it, so initSecurityKeyBoard can apply it to a keyboard created later.
        if (keyBoard != null) {
            keyBoard.setKeyAnimation(keyAnimation);
        }
        this.keyAnimation = keyAnimation;
    }

    /**
     * 获取是否显示动画效果
     *
     * @return true, 显示动画效果;false, 不显示动画效果
     */
    public boolean getKeyAnimation() {
        return keyAnimation;
    }

    /**
     * 设置键盘是否可输入空格键
     *
     * @param isBlank true, 可输入空格; false, 不可输入空格
     */
    public void setIsBlankSpace(boolean isBlank) {
        if (keyBoard != null) {
            keyBoard.setIsBlankSpace(isBlank);
        }
        isBlankSpace = isBlank;
    }

    /**
     * 获取键盘是否可输入空格
     *
     * @return true, 可以输入空格;false, 不可输入空格
     */
    public boolean getIsBlankSpace() {
        return isBlankSpace;
    }

    /**
     * 设置是否显示符号键盘
     *
     * @param isDisplay true, 显示全键盘; false, 不显示全键盘
     */
    public void setSymbolKeyboardDisplay(boolean isDisplay) {
        if (keyBoard != null) {
            keyBoard.setSymbolKeyboardDisplay(isDisplay);
        }
        this.symbolKeyboardDisplay = isDisplay;
    }

    /**
     * 获取是否显示符号键盘
     *
     * @return true, 显示全键盘; false, 不显示全键盘
     */
    public boolean isSymbolKeyboardDisplay() {
        return symbolKeyboardDisplay;
    }

    /**
     * 设置输入框输入字符显示与消失的动画效果
     *
     * @param inputDisplayAnimation true, 显示动画效果;false, 不显示动画效果
     */
    public void setInputDisplayAnimation(boolean inputDisplayAnimation) {
        this.inputDisplayAnimation = inputDisplayAnimation;
    }

    /**
     * 设置是否开启控件外点击隐藏键盘功能
     *
     * @param watchOutside true, 开启触摸控件外隐藏功能;false, 不开启触摸控件外隐藏功能
     */
    public void setWatchOutside(boolean watchOutside) {
        if (keyBoard != null) {
            keyBoard.setWatchOutside(Boolean.valueOf(watchOutside));
        }
        this.watchOutside = watchOutside;
    }

    /**
     * 设置随机数Rs
     *
     * @param serverRandom Rs
     */
    public void setServerRandom(String serverRandom) {
        // The value is stored before forwarding. It is therefore kept for a later
        // initSecurityKeyBoard even when the keyboard rejects it with a CodeException.
        this.serverRandom = serverRandom;
        if (keyBoard != null) {
            try {
                keyBoard.setServerRandom(serverRandom);
            } catch (CodeException e) {
                MLog.traceError("setServerRandom exception: " + e, LOG_TAG);
            }
        }
    }

    /**
     * 设置输入限制的正则表达式(作用于每个输入的字符)
     *
     * @param inputRegex 输入的正则表达式
     */
    public void setInputRegex(String inputRegex) {
        // onInsertCharacters runs Pattern.matches against each single inserted string, so the
        // regex must describe one character, for example [0-9]. A null regex lets every character
        // through.
        if (keyBoard != null) {
            keyBoard.setInputRegex(inputRegex);
        }
        this.inputRegex = inputRegex;
        MLog.traceInfo("[SipEditText:setInputRegex]end", LOG_TAG);
    }

    /**
     * 设置匹配Regex正则式
     *
     * @param matchRegex 输入的正则表达式
     */
    public void setMatchRegex(String matchRegex) {
        // The field is assigned after the forwarding attempt, and it is assigned even when the
        // keyboard throws. Plaintext-mode checkMatch reads this field directly.
        if (keyBoard != null) {
            try {
                keyBoard.setMatchRegex(matchRegex);
            } catch (CodeException e) {
                MLog.traceError("[SipEditText:setMatchRegex] CodeException: " + e.getCode(), LOG_TAG);
            }
        }
        this.matchRegex = matchRegex;
    }

    /**
     * 设置公钥参数
     *
     * @param publicKeyVersion 公钥版本
     * @param publicKey        公钥
     * @param signature        公钥证书签名
     */
    public void setPublicKeyAndSignature(int publicKeyVersion, String publicKey, String signature) {
        // These three values reach the keyboard only inside initSecurityKeyBoard, and only when
        // both publicKey and signature are non-null. Calling this after the keyboard exists does
        // not update the keyboard until initialization runs again.
        this.publicKeyVersion = publicKeyVersion;
        this.publicKey = publicKey;
        this.signature = signature;
    }

    /**
     * 设置安全控件最大输入长度
     *
     * @param maxLength 最大输入长度
     */
    public void setMaxLength(int maxLength) {
        // The clear happens before the range check. A value of zero or less still clears input
        // longer than it, but leaves maxLength and the filters unchanged. Example: with 8
        // characters typed, setMaxLength(0) empties the field and maxLength keeps its old value.
        if (getInputLength() > maxLength) {
            clear();
        }

        if (maxLength <= 0) {
            return;
        }

        this.maxLength = maxLength;
        // Replaces any filters already on the view with a single LengthFilter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置所要显示键盘的类型，键盘创建后设置无效
     *
     * @param keyBoardType 键盘的类型
     */
    public void setSIPKeyBoardType(int keyBoardType) {
        // The type is read only when initSecurityKeyBoard constructs the SipKeyboard, so it is
        // ignored once a keyboard exists. destroyKeyBoard sets keyBoard to null, which makes the
        // type settable again.
        if (this.keyBoard != null) {
            return;
        }
        this.keyBoardType = keyBoardType;
    }


    /**
     * 设置安全控件，键盘弹起、隐藏等生命周期监听函数
     *
     * @param delegator Activity监听生命周期回调
     */
    public void setSipDelegator(SipEditTextDelegator delegator) {
        this.sipDelegator = delegator;
    }

    /**
     * 获取安全控件生命周期回调
     *
     * @return 生命周期回调
     */
    public SipEditTextDelegator getSipDelegator() {
        return sipDelegator;
    }

    /**
     * 安全控件输入内容变化回调
     *
     * @param delegator 输入内容变化回调
     */
    public void setInputDelegator(InputDelegator delegator) {
        this.inputDelegator = delegator;
        if (keyBoard != null) {
            keyBoard.setInputDelegator(delegator);
        }
    }

    /**
     * 获取键盘的输入内容回调
     *
     * @return 输入内容回调
     */
    public InputDelegator getInputDelegator() {
        return inputDelegator;
    }

    /**
     * 获取安全控件密码强度，返回结果为int[2]。<br/>
     * 加密模式下由键盘计算；明文模式下:<br/>
     * int[0]: 输入字符的种类数<br/>
     * int[1]: 1, 长度小于6、全部为相同字符或整体为连续递增/递减字符;<br/>
     * 0, 其他情况
     *
     * @return 密码强度数组
     */
    public int[] getPassLevel() {
        // Defaults to {0, 1}. Encrypt mode returns this when no keyboard exists or when the
        // keyboard throws.
        int[] result = {0, 1};
        if (!encryptState) {
            String inputStr = getText().toString();
            int sum = countCharTypes(inputStr);
            result[0] = sum;
            // Plaintext example: a1b2c3 has two types (digit and letter), is not one repeated
            // character and is not a single step run, so the result is [2, 0]. 123456 gives [1, 1]
            // because the whole string is one ascending run.
            if (inputStr.length() >= MIN_PASS_LENGTH) {
                // hasSequenceRun receives the full length as its threshold. Only a string that is
                // entirely one run with steps of exactly +1 or -1 counts, so 1234567a is not
                // flagged.
                if (isRepeatedChar(inputStr) || hasSequenceRun(inputStr, inputStr.length())) {
                    result[1] = 1;
                } else {
                    result[1] = 0;
                }
            } else {
                result[1] = 1;
            }
        } else {
            try {
                if (keyBoard != null) {
                    result = keyBoard.getPassLevel();
                }
            } catch (CodeException e) {
                MLog.traceError("getPassLevel CodeException: " + e.getCode(), LOG_TAG);
            }
        }

        return result;
    }

    /**
     * 获取当前输入内容是否与设定的正则表达式规则matchRegex一致
     *
     * @return true: 一致, false: 不一致
     */
    public boolean checkMatch() {
        // Plaintext mode checks the field text against the whole of matchRegex. No regex counts as
        // a match, and an invalid regex counts as a mismatch.
        if (!encryptState) {
            String inputStr = getText().toString();
            try {
                return matchRegex == null || Pattern.matches(matchRegex, inputStr);
            } catch (PatternSyntaxException e) {
                MLog.traceError("[SipEditText:checkMatch]" +
                        "PatternSyntaxException: " + e.getMessage(), LOG_TAG);
                return false;
            }
        }
        try {
            if (keyBoard != null) {
                // Encrypt mode defers to the keyboard. A missing keyboard or a CodeException
                // yields false.
                return keyBoard.isInputMatchedRegex();
            }
        } catch (CodeException e) {
            MLog.traceError("checkMatch CodeException: " +
                    e.getCode(), LOG_TAG);
        }
        return false;
    }

    /**
     * 初始化安全控件
     * 调用此方法,安全控件内部将会创建键盘,并设置安全控件对应的属性
     */
    public void initSecurityKeyBoard() {
        try {
            MLog.traceInfo("[SipEditText:initSecurityKeyBoard]start", LOG_TAG);
            // Applied first, so the LengthFilter and any clearing of too-long input happen before
            // the keyboard is built or reused.
            setMaxLength(maxLength);
            MLog.traceInfo("[SipEditText:initSecurityKeyBoard]" +
                    (keyBoard == null ? "keyBoard == null" : "keyBoard != null"), LOG_TAG);

            // An existing keyboard is reused. Only a newly built one receives keyBoardType.
            if (keyBoard == null) {
                keyBoard = new SipKeyboard(activity, this, keyBoardType);
            }

            // Every stored setting is replayed inside one try block. A CodeException from any step
            // therefore skips all later steps, including the habit listener.
            keyBoard.setKeyAnimation(keyAnimation);
            keyBoard.setIsBlankSpace(isBlankSpace);
            keyBoard.setInitialized(true);
            keyBoard.setSymbolKeyboardDisplay(symbolKeyboardDisplay);

            if (inputRegex != null) {
                keyBoard.setInputRegex(inputRegex);
            }

            if (matchRegex != null) {
                keyBoard.setMatchRegex(matchRegex);
            }

            if (serverRandom != null) {
                keyBoard.setServerRandom(serverRandom);
            }

            if (publicKey != null && signature != null) {
                keyBoard.setPublicKeyAndSignature(publicKeyVersion, publicKey, signature);
            }

            // watchOutside is forwarded only when true. A stored false leaves the keyboard's own
            // setting untouched.
            if (watchOutside) {
                keyBoard.setWatchOutside(Boolean.valueOf(watchOutside));
            }

            if (habitListener != null) {
                keyBoard.addHabitInputListener(habitListener);
            }
            MLog.traceInfo("[SipEditText:initSecurityKeyBoard]end", LOG_TAG);

        } catch (CodeException e) {
            MLog.traceError("[SipEditText:initSecurityKeyBoard]CodeException: " +
                    e.getCode(), LOG_TAG);
        }
    }

    /**
     * 销毁键盘：键盘显示时先隐藏，然后释放键盘
     */
    public void destroyKeyBoard() throws Throwable {
        // Hides a showing keyboard before destroying it, then drops the reference. The next
        // showKeyBoardWithFocus or initSecurityKeyBoard then builds a fresh keyboard.
        if (keyBoard != null) {
            if (keyBoard.isShowing()) {
                keyBoard.dismiss();
            }
            keyBoard.destroy();
            keyBoard = null;
        }
    }

    /**
     * 判断键盘是否显示
     *
     * @return true, 键盘为弹出状态；false, 键盘为隐藏状态
     */
    public boolean isKeyBoardShowing() {
        if (keyBoard != null) {
            return keyBoard.isShowing();
        }
        return false;
    }

    /**
     * 隐藏安全键盘
     */
    public void hideSecurityKeyBoard() {
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        }
    }

    /**
     * 显示安全键盘
     */
    public void showSecurityKeyBoard() {
        if (keyBoard != null && !keyBoard.isShowing()) {
            keyBoard.show();
        }
    }

    /**
     * 清除所有控件上的数据
     */
    public void clear() {
        // The public clear passes softClear = true to the keyboard. onInsertCharacters uses the
        // private overload with false when the first character arrives.
        clear(true);
    }

    /**
     * 清除键盘和输入框所有数据
     *
     * @param softClear 传递给键盘清除操作的参数
     */
    private void clear(boolean softClear) {
        if (keyBoard != null) {
            try {
                keyBoard.clear(softClear);
            } catch (CodeException e) {
                MLog.traceError("clear CodeException: " +
                        e.getCode(), LOG_TAG);
            }
        }
        // The Editable is captured now but emptied through runOnUiThread. That call runs at once
        // on the UI thread and posts otherwise, so when called from another thread the field is
        // cleared after this method returns.
        Editable text = getText();
        if (text.length() > 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Editable editable = text;
                    int length = editable.toString().length();
                    editable.delete(0, length);
                }
            });
        }
    }

    /**
     * 获取输入框输入数据长度
     *
     * @return 数据输入长度
     */
    public int getInputLength() {
        // The answer is the field text length; the keyboard's count is only compared and a
        // mismatch is logged. In encrypt mode the field holds one mask per character, so the two
        // counts should agree.
        if (keyBoard != null) {
            if (getText().length() != keyBoard.getInputLength()) {
                MLog.traceError("Input length of keyboard and edittext inconsistent", LOG_TAG);
            }
        }
        return getText().length();
    }

    /**
     * 获取加密数据
     *
     * @return 原文时, 返回输入框中的数据;密文时, 返回密文字符串
     * @throws CodeException 键盘抛出的异常
     */
    public String getEncryptData() throws CodeException {
        // Plaintext mode returns the visible text as is. Encrypt mode returns the keyboard's
        // encrypted data, or null when there is no keyboard. A CodeException from the keyboard
        // reaches the caller.
        if (!encryptState) {
            return getText().toString();
        }

        if (keyBoard != null) {

            return keyBoard.getEncryptData();
        }
        return null;
    }

    /**
     * 判断输入数据是否匹配设置的正则表达式
     *
     * @return true为匹配，false为不匹配
     */
    public boolean isInputMatchedRegex() throws CodeException {
        // Unlike checkMatch, this ignores encryptState and always asks the keyboard. Without a
        // keyboard it returns false.
        if (keyBoard != null) {
            return keyBoard.isInputMatchedRegex();
        }
        return false;
    }

    /**
     * 判断两个键盘内的输入数据是否一致
     *
     * @param compareSec 待比较键盘
     * @return 数据一致返回true, 否则返回false
     */
    public boolean inputEqualsWith(SipEditText compareSec) throws CodeException {
        // The comparison happens entirely between the two keyboards, so both fields must have
        // built theirs; otherwise the answer is false.
        if (compareSec == null || keyBoard == null || compareSec.getKeyBoard() == null) {
            return false;
        }

        return keyBoard.inputEqualsWith(compareSec.getKeyBoard());
    }

    /**
     * 获取安全键盘的高度
     *
     * @return 如果keyBoard == null返回0
     */
    public int getKeyBoardHeight() {
        if (keyBoard != null) {

            return keyBoard.getHeight();
        }
        return 0;
    }

    /**
     * 添加键盘输入监听
     *
     * @param listener 输入回调监听
     */
    public void addHabbitInputListener(HabitInputListener listener) {
        // Only the latest listener is stored for replay by initSecurityKeyBoard. Each call made
        // while a keyboard exists adds the listener to that keyboard.
        if (keyBoard != null) {
            keyBoard.addHabitInputListener(listener);
        }
        habitListener = listener;
    }

    /**
     * 从窗口移除时隐藏键盘
     */
    @Override
    protected void onDetachedFromWindow() {
        // Runs on every detach, so a keyboard left showing is dismissed when the view leaves its
        // window. The keyboard object itself is kept.
        hideSecurityKeyBoard();
        super.onDetachedFromWindow();
    }

    /**
     * 实现本类的onSaveInstanceState和onRestoreInstanceState方法
     * 使键盘的状态随着Activity销毁重建而重建
     */
    @Override
    public void onRestoreInstanceState(Parcelable savedInstanceState) {
        // Only a Bundle from onSaveInstanceState is unpacked. Any other Parcelable goes straight
        // to the base class.
        if (savedInstanceState instanceof Bundle) {
            Bundle bundle = (Bundle) savedInstanceState;
            encryptState = bundle.getBoolean("isEncryptState");
            keyAnimation = bundle.getBoolean("isWithKeyAnimation");
            inputDisplayAnimation = bundle.getBoolean("isLastCharacterShown");
            watchOutside = bundle.getBoolean("isOutSideDisappear");
            symbolKeyboardDisplay = bundle.getBoolean("isWithSymbolKeyboard");
            isBlankSpace = bundle.getBoolean("isBlankSpace");
            maxLength = bundle.getInt("maxLength");
            inputRegex = bundle.getString("inputRegex");
            matchRegex = bundle.getString("matchRegex");
            // Expects the bundle to carry input, which onSaveInstanceState always writes. The
            // cursor is placed after the last character.
            String inputStr = bundle.getString("input");
            setText(inputStr);
            setInputType(InputType.TYPE_CLASS_TEXT);
            setSelection(inputStr.length());
            // The keyboard is built or reused here with the restored settings before its saved
            // state is applied. The restored length is set first so the keyboard and field counts
            // line up for getInputLength.
            initSecurityKeyBoard();
            if (bundle.getSerializable("keyBoard") != null) {
                keyBoard.setInputLength(inputStr.length());
                keyBoard.restoreState(bundle.getSerializable("keyBoard"));
            }
            // The base EditText state was nested under instanceState and is unwrapped before being
            // passed on.
            savedInstanceState = bundle.getParcelable("instanceState");
            super.onRestoreInstanceState(savedInstanceState);
        } else {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The base state is nested inside the Bundle so onRestoreInstanceState can hand it back
        // unchanged. The bundle does not hold serverRandom, the public key, the signature, the
        // keyboard type or the habit listener, so a new instance keeps its own values for those.
        Parcelable instanceState = super.onSaveInstanceState();
        bundle.putParcelable("instanceState", instanceState);
        bundle.putString("input", getText().toString());
        saveStateToBundle(bundle);
        // Keyboard state is saved only when the keyboard reports one. On restore, its absence
        // skips restoreState.
        if (keyBoard != null && keyBoard.getSavedState() != null) {
            bundle.putSerializable("keyBoard", keyBoard.getSavedState());
        }
        return bundle;
    }

    /**
     * 将所有状态保存到bundle
     */
    private void saveStateToBundle(Bundle bundle) {
        bundle.putBoolean("isEncryptState", encryptState);
        bundle.putBoolean("isWithKeyAnimation", keyAnimation);
        bundle.putBoolean("isLastCharacterShown", inputDisplayAnimation);
        bundle.putBoolean("isOutSideDisappear", watchOutside);
        bundle.putBoolean("isWithSymbolKeyboard", symbolKeyboardDisplay);
        bundle.putBoolean("isBlankSpace", isBlankSpace);
        bundle.putInt("maxLength", maxLength);
        bundle.putString("inputRegex", inputRegex);
        bundle.putString("matchRegex", matchRegex);
    }

    /**
     * 将所有状态从bundle中恢复
     */
    private void restoreStateFromBundle(Bundle bundle) {
        // Reads back exactly the keys saveStateToBundle writes. onRestoreInstanceState reads the
        // same keys inline.
        encryptState = bundle.getBoolean("isEncryptState");
        keyAnimation = bundle.getBoolean("isWithKeyAnimation");
        inputDisplayAnimation = bundle.getBoolean("isLastCharacterShown");
        watchOutside = bundle.getBoolean("isOutSideDisappear");
        symbolKeyboardDisplay = bundle.getBoolean("isWithSymbolKeyboard");
        isBlankSpace = bundle.getBoolean("isBlankSpace");
        maxLength = bundle.getInt("maxLength");
        inputRegex = bundle.getString("inputRegex");
        matchRegex = bundle.getString("matchRegex");
    }

    /**
     * 构造输入连接，并隐藏系统软键盘
     *
     * @param editorInfo 安全输入框对应的EditorInfo
     * @return 输入连接
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Every new input connection also hides the system IME, so focusing the field does not
        // bring the IME up over the secure keyboard.
        InputConnection result = super.onCreateInputConnection(editorInfo);
        hideSoftInput();
        return result;
    }

    /**
     * 显示键盘
     */
    private void showKeyBoardWithFocus() {
        // Returns early when the keyboard is already up.
        if (keyBoard != null && keyBoard.isShowing()) {
            return;
        }

        // If the view was not focused, requestFocus can fire the FocusListener, which calls this
        // method again from inside this call.
        requestFocus();
        setCursorVisible(true);
        hideSoftInput();
        if (keyBoard == null) {
            initSecurityKeyBoard();
        }
        showSecurityKeyBoard();

        // The cursor is hidden right after the keyboard opens. MSG_SHOW_CURSOR, handled by
        // CursorHandler, turns it back on 500 ms later.
        setCursorVisible(false);
        Message msg = new Message();
        msg.what = MSG_SHOW_CURSOR;
        uiHandler.sendMessageDelayed(msg, 500L);
    }

    /**
     * 隐藏系统软键盘
     */
    private void hideSoftInput() {
        // Needs the Activity to reach the IME service. With no Activity or no service, nothing is
        // hidden.
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * 键盘隐藏
     */
    @Override
    public void onClickDown() {
        hideSecurityKeyBoard();
    }

    /**
     * 键盘显示
     */
    @Override
    public void onShowKeyboard() {
        // Hands the delegator this view and the current keyboard height. onHideKeyboard passes the
        // same pair to afterKeyboardHidden.
        if (sipDelegator != null) {
            sipDelegator.beforeKeyboardShow(this, keyBoard.getHeight());
        }
    }

    /**
     * 键盘隐藏
     */
    @Override
    public void onHideKeyboard() {
        if (sipDelegator != null) {
            sipDelegator.afterKeyboardHidden(this, keyBoard.getHeight());
        }
    }

    /**
     * 响应键盘输入字符的回调
     */
    @Override
    public boolean onInsertCharacters(String c) {
        Editable editable = getText();
        try {
            // The regex is matched against the whole inserted string. A mismatch or an invalid
            // pattern returns false before anything changes.
            if (inputRegex != null) {
                // 校验字符是否匹配
                if (!Pattern.matches(inputRegex, c)) {
                    MLog.traceInfo("[SipEditText:onInsertCharacters]" +
                            "character doesnot match inputRegex", LOG_TAG);
                    return false;
                }
            }
        } catch (PatternSyntaxException e) {
            MLog.traceError("[SipEditText:onInsertCharacters]" +
                    "PatternSyntaxException: " + e.getMessage(), LOG_TAG);
            return false;
        }

        // Input already at maxLength is rejected here with false, in addition to the LengthFilter.
        if (editable.length() >= maxLength) {
            return false;
        }

        // When the first character goes into an empty field, the keyboard is cleared with
        // softClear = false before insertion. The field is empty, so only the keyboard part of
        // clear runs.
        if (editable.length() == 0) {
            clear(false);
        }


        // Encrypt path: the field gets a mask, or briefly the real character, and the method
        // returns true. inputDelegator is not notified on this path.
        if (encryptState) {
            if (SipEditText.this.getText().length() < maxLength) {
                if (!inputDisplayAnimation) {
                    SipEditText.this.getText().append(MASK_CHAR);
                } else {
                    // Trace with animation, text ••: typing x cancels any pending mask and masks
                    // the last • (no visible change). It then appends x, giving ••x, and schedules
                    // the mask, so 500 ms later the field reads •••. Typing y before then masks x
                    // at once and gives •••y.
                    uiHandler.removeCallbacks(hideCursorTask);
                    SipEditText.this.maskLastCharacter();
                    SipEditText.this.getText().append(c);
                    uiHandler.postDelayed(hideCursorTask, 500L);
                }
            }
            return true;
        }

        // Plaintext path: the real character goes into the field, the delegator hears INPUT, and
        // the method returns false.
        editable.append(c);

        if (inputDelegator != null) {
            inputDelegator.onTextChange(TextChangeType.INPUT);
        }

        return false;
    }

    @Override
    public boolean onDeleteCharacters() {
        Editable editable = getText();
        int length = editable.length();
        // Removes only the last character. An empty field returns false with no notification.
        if (editable.length() > 0) {
            editable.delete(length - 1, length);
        } else {
            return false;
        }

        // Encrypt mode returns true without notifying. Plaintext mode notifies DELETE and returns
        // false, the same split as onInsertCharacters.
        if (encryptState) {
            return true;
        }

        if (inputDelegator != null) {
            inputDelegator.onTextChange(TextChangeType.DELETE);
        }

        return false;
    }

    private void appendMaskedCharacter(String c) {
        if (getText().length() >= maxLength) return;
        if (!inputDisplayAnimation) {
            getText().append(MASK_CHAR);
        } else {
            uiHandler.removeCallbacks(hideCursorTask);
            maskLastCharacter();
            getText().append(c);
            uiHandler.postDelayed(hideCursorTask, 500L);
        }
    }

    /**
     * Used by hideCursorTask and before each animated insert. The last character becomes a mask
     * and the cursor moves to the end; an empty field is left alone.
     */
    private void maskLastCharacter() {
        Editable editable = getText();
        int length = editable.length();
        if (length <= 0) {
            return;
        }
        getText().replace(length - 1, length, MASK_CHAR);
        setSelection(getText().length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            default:
                break;
            // A D-pad center press switches to TYPE_NULL and puts the cursor at the end. onKeyUp
            // then opens the secure keyboard and sets a password input type.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                setInputType(InputType.TYPE_NULL);
                setSelection(getText().length());
                break;
            case KeyEvent.KEYCODE_BACK:
                MLog.traceInfo("[SipEditText:onKeyDown]" +
                        "KEYCODE_BACK", LOG_TAG);

                // Back while the secure keyboard is up hides it and consumes the event. Otherwise
                // the base class handles Back.
                if (getKeyBoard() != null && keyBoard.isShowing()) {
                    MLog.traceInfo("[SipEditText:onKeyDown]" +
                            "keyboard is showing", LOG_TAG);
                    hideSecurityKeyBoard();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            showKeyBoardWithFocus();
            setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            setSelection(getText().length());
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 计算输入字符的种类
     *
     * @param input 当前输入的字符串
     * @return count 字符种类
     */
    private int countCharTypes(String input) {
        // Counts up to three classes. Digits are whatever Character.isDigit accepts, letters are
        // ASCII A-Z and a-z, and everything else counts as a symbol, including non-ASCII letters.
        // Example: Ab1! gives 3, abc gives 1, and null or empty gives 0.
        int count = 0;
        if (input == null) {
            return count;
        }

        boolean hasNumber = false, hasAlphabet = false, hasSymbol = false;
        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                hasNumber = true;
                continue;
            }

            char c = input.charAt(i);
            boolean isAbc = ((c >= 65 && c <= 90) || (c >= 97 && c <= 122));

            if (isAbc) {
                hasAlphabet = true;
            } else {
                hasSymbol = true;
            }

        }

        count = (hasNumber ? 1 : 0) + (hasAlphabet ? 1 : 0) + (hasSymbol ? 1 : 0);

        return count;
    }

    /**
     * 计算输入字符串是否全部为相同字符
     *
     * @param input 当前输入的字符串
     * @return flag 是否全部为相同字符
     */
    private static boolean isRepeatedChar(String input) {
        // Null, empty and one-character strings count as repeated. Otherwise every character is
        // compared with the first. Example: aaaa gives true and aaab gives false.
        boolean flag = true;
        if (input == null) {
            return flag;
        }

        if (input.length() == 0 || input.length() == 1) {
            return flag;
        }

        char innerC = input.charAt(0);
        for (int i = 1; i < input.length(); i++) {
            if (innerC != input.charAt(i)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 计算输入字符串是否含有连续递增或递减的字符
     *
     * @param input  当前输入的字符串
     * @param judge 判断连续递增或递减的最小长度
     * @return flag 是否含有连续递增或递减的字符
     */
    private static boolean hasSequenceRun(String input, int judge) {
        // Tracks the current run of +1 or -1 steps in char value. Returns true as soon as the run
        // length reaches judge, and also for null or single-character input. Example with judge 4:
        // 9876 grows a descending run to 2, 3, then 4, so true; 1235 peaks at 3 and gives false.
        boolean flag = true;

        if (input == null) {
            return flag;
        }

        if (input.length() > 1) {
            int runLength = 1;
            int direction = 0;
            char pre = input.charAt(0);
            for (int i = 1; i < input.length(); i++) {
                char current = input.charAt(i);
                // A change of direction restarts the run at 2 rather than extending it. Example:
                // in 1232, 1, 2, 3 builds an ascending run of 3, then 3 to 2 starts a descending
                // run of 2.
                if (pre - 1 == current) {
                    if (direction == -1) {
                        runLength++;
                    } else {
                        direction = -1;
                        runLength = 2;
                    }
                } else if (pre + 1 == current) {
                    if (direction == 1) {
                        runLength++;
                    } else {
                        direction = 1;
                        runLength = 2;
                    }
                } else {
                    direction = 0;
                    runLength = 1;
                }
                pre = current;
                if (judge <= runLength) {
                    return flag;
                }
            }
            flag = false;
        }
        return flag;
    }

    /**
     * 获取键盘对象，内部使用
     *
     * @return 键盘对象
     */
    private SipKeyboard getKeyBoard() {
        // Used by inputEqualsWith to reach the other field's keyboard, and by onKeyDown.
        return keyBoard;
    }

    private static boolean isAlphabetic(char c) {
        return c >= 65 || c <= 90 || c >= 97 || c <= 122;
    }

    /**
     * 显示键盘的触摸监听器
     */
    final class TouchListener implements OnTouchListener {

        private SipEditText owner = SipEditText.this;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Every touch is consumed. The input type drops to TYPE_NULL while the keyboard is
            // shown and the base touch handling runs. Plain text type then returns and the cursor
            // goes to the end, so a touch never leaves the caret inside the text.
            owner.setInputType(InputType.TYPE_NULL);
            showKeyBoardWithFocus();
            owner.onTouchEvent(event);
            owner.setInputType(InputType.TYPE_CLASS_TEXT);
            owner.setSelection(getText().length());
            return true;
        }
    }

    final class FocusListener implements OnFocusChangeListener {

        private SipEditText owner = SipEditText.this;

        @Override
        public final void onFocusChange(View inputView, boolean hasFocus) {
            // Focus gain opens the secure keyboard and focus loss hides it. This listener is what
            // lets requestFocus in showKeyBoardWithFocus call back into that method.
            if (!hasFocus) {
                owner.hideSecurityKeyBoard();
                return;
            } else {
                owner.showKeyBoardWithFocus();
                return;
            }
        }
    }

    static final class CursorHandler extends Handler {

        /**
         * Held weakly so a pending delayed message does not keep a discarded view reachable.
         * handleMessage drops the message once the view is gone.
         */
        private WeakReference<SipEditText> textRef;

        public CursorHandler(SipEditText secureEdit) {
            super();
            textRef = new WeakReference<SipEditText>(secureEdit);
        }

        @Override
        public final void handleMessage(Message msg) {
            SipEditText secureEdit = textRef.get();
            if (secureEdit == null) {
                return;
            }

            // Only MSG_SHOW_CURSOR is acted on. hideCursorTask runnables posted on this handler
            // run directly and never reach handleMessage.
            if (msg.what == MSG_SHOW_CURSOR) {
                secureEdit.setCursorVisible(true);
            }
        }
    }
}
