// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.routine;

public class UserInfo {
    private long userId;
    private String name;

    public UserInfo(long userId, String name) { this.userId = userId; this.name = name; }
    public long getUserId() { return userId; }
    public String getName() { return name; }
}
