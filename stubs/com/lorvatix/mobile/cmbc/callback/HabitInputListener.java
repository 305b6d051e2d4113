// Stand-in for the bank safe-keyboard SDK's typing-habit listener that SipEditText hands to its keyboard.
package com.lorvatix.mobile.cmbc.callback;

import android.view.MotionEvent;
import android.view.View;

public interface HabitInputListener {
    void onKeyBoardShow();

    void onInput(View view, MotionEvent me);

    void onStopInput();

    void onDeletLastInput();

    void onReset();
}
