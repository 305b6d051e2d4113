// Stand-in for the bank keyboard SDK's password field (cn.cmbc.passguard): the SDK's names over the safe input field SipEditText.
package cn.cmbc.passguard;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;
import com.lorvatix.mobile.cmbc.sipedit.SipEditText;
import com.lorvatix.mobile.cmbc.sipedit.SipEditTextDelegator;

public class PassGuardEdit extends SipEditText {

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getVersion() {
        return "1.0";
    }

    public void setEncrypt(boolean encrypt) {
        setEncryptState(encrypt);
    }

    public void setButtonPress(boolean press) {
        setKeyAnimation(press);
    }

    public void useNumberPad(boolean numberPad) {
        setSIPKeyBoardType(numberPad ? 1 : 0);
    }

    public void setCipherKey(String key) {
        setServerRandom(key);
    }

    public void setPublicKey(int version, String publicKey, String signature) {
        setPublicKeyAndSignature(version, publicKey, signature);
    }

    public void initPassGuardKeyBoard() {
        initSecurityKeyBoard();
    }

    public void StartPassGuardKeyBoard() {
        requestFocus();
        showSecurityKeyBoard();
    }

    public void StopPassGuardKeyBoard() {
        hideSecurityKeyBoard();
    }

    /** The encrypted input ("" when the keyboard cannot give it). */
    public String getOutput1() {
        try {
            String data = getEncryptData();
            return data == null ? "" : data;
        } catch (CodeException e) {
            return "";
        }
    }

    /** The number of characters typed. */
    public int getOutput3() {
        return getInputLength();
    }

    public void setKeyBoardHideAction(final doAction action) {
        setSipDelegator(new SipEditTextDelegator() {
            @Override
            public void beforeKeyboardShow(SipEditText edit, int height) {
            }

            @Override
            public void afterKeyboardHidden(SipEditText edit, int height) {
                action.doActionFunction();
            }
        });
    }
}
