package com.evmerel.account.oauth.base;

/**
 * Result callback for the asynchronous login check.
 */
public interface OnAccountsLoginListener {

    /**
     * @param code       结果码
     * @param islogin    是否登录
     * @param requestTag 标记请求
     */
    void onAccountLogin(int code, boolean islogin, String requestTag);
}
