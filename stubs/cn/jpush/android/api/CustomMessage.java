// Stand-in for the JPush SDK's cn.jpush.android.api.CustomMessage (a custom message from the push server).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', extra='" + extra + "'}";
    }
}
