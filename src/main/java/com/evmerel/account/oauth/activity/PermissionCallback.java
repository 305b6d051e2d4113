/*
 * Receives whether the requested permissions were granted.
 */
package com.evmerel.account.oauth.activity;

public interface PermissionCallback {
    void onResult(boolean res);
}
