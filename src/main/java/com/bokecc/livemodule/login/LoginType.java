/*
 * The two login kinds reported to onLoginSuccess: live or replay.
 */
package com.bokecc.livemodule.login;

/**
 * 登录类型
 */
public enum LoginType {
    LIVE,
    REPLAY;
}
