// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account on a platform (none here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String exportData() {
        return "{}";
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
