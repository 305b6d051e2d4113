// Stand-in for the union app's record of a signed-in game account.
package com.vivo.sdkplugin.info;

public class PluginInfo {
    private final String openId;
    private final String token;

    public PluginInfo(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
