// Stand-in for the bank safe-keyboard SDK's keyboard show/hide listener of SipEditText.
package com.lorvatix.mobile.cmbc.sipedit;

public interface SipEditTextDelegator {
    void beforeKeyboardShow(SipEditText edit, int keyboardHeight);

    void afterKeyboardHidden(SipEditText edit, int keyboardHeight);
}
