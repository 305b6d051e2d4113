// Stand-in for the bank's safe keyboard and its crypto library: a key pad in a popup that types into SipEditText and keeps the input; its "encrypted" output is a SHA-256 digest, not the bank's cipher.
package com.lorvatix.mobile.cmbc.inputhabit.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvatix.mobile.cmbc.callback.HabitInputListener;
import com.lorvatix.mobile.cmbc.callback.KeyboardCallback;
import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;
import com.lorvatix.mobile.cmbc.sipedit.InputDelegator;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SipKeyboard {
    private static final String DELETE = "删除";
    private static final String DONE = "完成";
    private static final String SPACE = "空格";
    private static final int KEY_HEIGHT_DP = 48;

    private final Activity activity;
    private final KeyboardCallback callback;
    private final int type;
    private final StringBuilder input = new StringBuilder();
    private PopupWindow popup;
    private boolean blankSpace = true;
    private String matchRegex;
    private String serverRandom = "";
    private final List<HabitInputListener> habitListeners = new ArrayList<>();

    public SipKeyboard(Activity activity, KeyboardCallback callback, int keyBoardType) {
        this.activity = activity;
        this.callback = callback;
        this.type = keyBoardType;
    }

    private String[][] rows() {
        if (type == 1) {
            return new String[][]{{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {DELETE, "0", DONE}};
        }
        String[] last = blankSpace ? new String[]{SPACE, DONE} : new String[]{DONE};
        return new String[][]{"1234567890".split(""), "qwertyuiop".split(""), "asdfghjkl".split(""),
                "zxcvbnm".split(""), {DELETE}, last};
    }

    private View buildKeys() {
        LinearLayout pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(Color.parseColor("#d8dce2"));
        int keyHeight = keyHeight();
        for (String[] row : rows()) {
            LinearLayout line = new LinearLayout(activity);
            for (final String key : row) {
                Button button = new Button(activity);
                button.setText(key);
                button.setTextColor(Color.BLACK);
                button.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#aab2bd"));
                button.setOnClickListener(v -> press(key));
                if (key.length() == 1) {
                    button.setOnTouchListener((v, event) -> {
                        for (HabitInputListener listener : habitListeners) {
                            listener.onInput(v, event);
                        }
                        return false;
                    });
                }
                line.addView(button, new LinearLayout.LayoutParams(0, keyHeight, 1));
            }
            pad.addView(line);
        }
        return pad;
    }

    private int keyHeight() {
        return (int) (KEY_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
    }

    private void press(String key) {
        if (DONE.equals(key)) {
            callback.onClickDown();
        } else if (DELETE.equals(key)) {
            if (callback.onDeleteCharacters() && input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
                for (HabitInputListener listener : habitListeners) {
                    listener.onDeletLastInput();
                }
            }
        } else {
            String c = SPACE.equals(key) ? " " : key;
            if (callback.onInsertCharacters(c)) {
                input.append(c);
            }
        }
    }

    public void show() {
        popup = new PopupWindow(buildKeys(), ViewGroup.LayoutParams.MATCH_PARENT, getHeight(), false);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        callback.onShowKeyboard();
        for (HabitInputListener listener : habitListeners) {
            listener.onKeyBoardShow();
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        callback.onHideKeyboard();
        for (HabitInputListener listener : habitListeners) {
            listener.onStopInput();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void destroy() {
        input.setLength(0);
    }

    public int getHeight() {
        return rows().length * keyHeight();
    }

    public void setKeyAnimation(boolean keyAnimation) {
    }

    public void setIsBlankSpace(boolean isBlankSpace) {
        blankSpace = isBlankSpace;
    }

    public void setSymbolKeyboardDisplay(boolean display) {
    }

    public void setWatchOutside(Boolean watchOutside) {
        if (popup != null) {
            popup.setOutsideTouchable(watchOutside);
        }
    }

    public void setInitialized(boolean initialized) {
    }

    public void setInputRegex(String inputRegex) {
    }

    public void setMatchRegex(String regex) throws CodeException {
        matchRegex = regex;
    }

    public void setServerRandom(String random) throws CodeException {
        serverRandom = random == null ? "" : random;
    }

    public void setPublicKeyAndSignature(int version, String publicKey, String signature) throws CodeException {
    }

    public void addHabitInputListener(HabitInputListener listener) {
        if (!habitListeners.contains(listener)) {
            habitListeners.add(listener);
        }
    }

    public void setInputDelegator(InputDelegator delegator) {
    }

    public void clear(boolean softClear) throws CodeException {
        input.setLength(0);
        for (HabitInputListener listener : habitListeners) {
            listener.onReset();
        }
    }

    public int getInputLength() {
        return input.length();
    }

    public void setInputLength(int length) {
    }

    public boolean isInputMatchedRegex() throws CodeException {
        return matchRegex == null || Pattern.matches(matchRegex, input);
    }

    public boolean inputEqualsWith(SipKeyboard other) throws CodeException {
        return input.toString().equals(other.input.toString());
    }

    /** {kinds of characters (digit, letter, other), 1 when weak (under 6 characters or one repeated character)}. */
    public int[] getPassLevel() throws CodeException {
        String s = input.toString();
        int kinds = (s.matches(".*[0-9].*") ? 1 : 0) + (s.matches(".*[a-zA-Z].*") ? 1 : 0) + (s.matches(".*[^0-9a-zA-Z].*") ? 1 : 0);
        boolean weak = s.length() < 6 || s.chars().distinct().count() == 1;
        return new int[]{kinds, weak ? 1 : 0};
    }

    public String getEncryptData() throws CodeException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((serverRandom + input).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new CodeException("-1", "digest", e);
        }
    }

    public Serializable getSavedState() {
        return null;
    }

    public void restoreState(Serializable state) {
    }
}
