// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.entity;

public class ChatMsg {
    private String sender;
    private String content;

    public ChatMsg(String sender, String content) { this.sender = sender; this.content = content; }
    public String getSender() { return sender; }
    public String getContent() { return content; }
}
