/*
 * Callbacks for login start, success with its type, and failure.
 */
package com.bokecc.livemodule.login;

/**
 * 登录状态监听器
 */
public interface LoginStatusListener {

    void onStartLogin();
    
    void onLoginSuccess(LoginType loginType);
    
    void onLoginFailed(String loginErrorMsg);
}
