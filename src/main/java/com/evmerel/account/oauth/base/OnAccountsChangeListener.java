/*
 * Contract for receiving account-change results as JSON text.
 */
package com.evmerel.account.oauth.base;

public interface OnAccountsChangeListener {
    void onAccountsChanged(String result);
}
