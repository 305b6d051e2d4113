/*
 * Plain public-field holder for reporting data: aaId, oaId, vaId and imei, app id and app version
 * code in two spellings each, SDK version, request type, auth type and a silent-auth flag.
 */
package com.evmerel.account.oauth.base;

public class ReportParams {

    public String aaId;
    public String oaId;
    public String vaId;
    public String imei;

    public String appID;

    public String appid = "011";

    public int app_version_code;

    public int appVersionCode;

    /**
     * sdk版本号
     */
    public String sdkVersion;

    /**
     * 请求类型
     */
    public int requestType;

    /**
     * 认证方式
     */
    public int authType;

    /**
     * 标识是否静默认证
     */
    public boolean isSilentAuth;

}
