// Stand-in for the bank safe-keyboard SDK's callback from the keyboard to its input field (SipEditText).
package com.lorvatix.mobile.cmbc.callback;

public interface KeyboardCallback {
    void onClickDown();

    void onShowKeyboard();

    void onHideKeyboard();

    boolean onInsertCharacters(String c);

    boolean onDeleteCharacters();
}
