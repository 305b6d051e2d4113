/*
 * Contract for receiving password-verification results as JSON text.
 */
package com.evmerel.account.oauth.base;

public interface OnPasswordInfoVerifyListener {

    void onPasswordInfoVerifyResult(String result);

}
