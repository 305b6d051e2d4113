// Stand-in for the bank safe-keyboard SDK's input-change listener of SipEditText.
package com.lorvatix.mobile.cmbc.sipedit;

public interface InputDelegator {
    void onTextChange(SipEditText.TextChangeType type);
}
