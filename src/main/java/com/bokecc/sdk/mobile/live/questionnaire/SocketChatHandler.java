/*
 * Registers socket event callbacks that turn incoming chat events into listener calls, and sends
 * chat messages out through the same socket client. Each handle method attaches one callback to
 * the SocketClient for a named event. When that event fires, the callback checks
 * templateInfo.hasChat(), reads args[0] as raw text or as JSON, and posts the listener call onto
 * the main thread through the shared Handler. The send methods check the same chat permission
 * first and, when it is missing, report a fixed message through onInformation instead of emitting.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketChatHandler {

    private static final String TAG = "SocketChatHandler";

    /**
     * Text passed to onInformation by all three send methods when the template reports no chat
     * permission.
     */
    private static final String NO_CHAT_PERMISSION_MSG = "您没有聊天的权限";

    /**
     * Bound to the main looper and shared by every callback, so listener methods run on the main
     * thread whichever thread invokes the socket callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 处理聊天内容
     */
    public void handleChatLogManage(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        // If either is missing, no callback is registered at all, so later chat_log_manage events
        // are never seen.
        if (listener == null || client == null) {
            return;
        }
        client.addListener("chat_log_manage", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                // The permission is checked on every event rather than once at registration, so
                // events are dropped while hasChat() returns false.
                if (!templateInfo.hasChat()) {
                    return;
                }
                // The payload is forwarded as its string form without JSON parsing; args[0] must
                // be non-null or toString throws.
                final String message = args[0].toString();
                // The final local is captured by the Runnable, and the listener call is deferred
                // until the main looper runs it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChatMessageStatus(message);
                    }
                });
            }
        });
    }

    /**
     * 处理私聊
     */
    public void handlePrivateChat(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (null != listener && null != client && null != templateInfo) {
            client.addListener("private_chat", new SocketEventCallback() {
                @Override
                public void call(Object ... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        // Parsing happens on the callback thread before posting, so only a fully
                        // built PrivateChatInfo crosses to the main thread; malformed JSON goes to
                        // the catch and nothing is posted.
                        final PrivateChatInfo chatInfo = new PrivateChatInfo(new JSONObject(args[0].toString()));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPrivateChat(chatInfo);
                            }
                        });
                    } catch (JSONException e) {
                        // A parse failure is only logged; the listener gets no notice of the
                        // dropped message.
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 处理自己发送的私聊
     */
    public void handlePrivateChatSelf(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (null != listener && null != client && null != templateInfo) {
            client.addListener("private_chat_self", new SocketEventCallback() {
                @Override
                public void call(Object ... args) {
                    if (!templateInfo.hasChat()) {
                        return;
                    }
                    try {
                        // Same payload format and parsing as private_chat; only the listener
                        // method differs, onPrivateChatSelf instead of onPrivateChat.
                        final PrivateChatInfo chatInfo = new PrivateChatInfo(new JSONObject(args[0].toString()));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPrivateChatSelf(chatInfo);
                            }
                        });
                    } catch (JSONException e) {
                        ELog.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    public void handlePublicChatMessage(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (listener == null || client == null) {
            return;
        }
        client.addListener("chat_message", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    // Built with the flag true, exactly as silence_user_chat_message messages are,
                    // so both arrive at the listener as the same ChatMessage shape.
                    final ChatMessage message = new ChatMessage(new JSONObject(args[0].toString()), true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPublicChatMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void handleSilenceUserChatMessage(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (listener == null || client == null || templateInfo == null) {
            return;
        }
        client.addListener("silence_user_chat_message", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    // Construction matches the public chat handler; only the event name and the
                    // listener method (onSilenceUserChatMessage) differ.
                    final ChatMessage message = new ChatMessage(new JSONObject(args[0].toString()), true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSilenceUserChatMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * The listener receives only the integer mode read from the payload, not the full JSON.
     */
    public void handleUnBanChat(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (listener == null || client == null || templateInfo == null) {
            return;
        }
        client.addListener("unban_chat", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // getInt throws if "mode" is absent or not numeric, which drops the event; for
                    // example a payload of {"mode":1} leads to onUnBanChat(1).
                    final int mode = data.getInt("mode");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUnBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    // Failures print the stack trace rather than going through ELog, and nothing
                    // is posted.
                    e.printStackTrace();
                }
            }
        });
    }

    public void handleBanDeleteChat(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (listener == null || client == null || templateInfo == null) {
            return;
        }
        client.addListener("ban_delete_chat", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // A payload without viewerId is ignored silently, while unparsable JSON
                    // reaches the catch; for example {"viewerId":"abc"} leads to
                    // onBanDeleteChat("abc").
                    if (!data.has("viewerId")) {
                        return;
                    }
                    final String viewerId = data.getString("viewerId");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanDeleteChat(viewerId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void handleBanChat(final DWLiveListener listener, SocketClient client, final TemplateInfo templateInfo) {
        if (listener == null || client == null || templateInfo == null) {
            return;
        }
        client.addListener("ban_chat", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (!templateInfo.hasChat()) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // Read the same way as in unban_chat; a payload of {"mode":2} leads to
                    // onBanChat(2), and a missing key drops the event.
                    final int mode = data.getInt("mode");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes no TemplateInfo, so custom messages are delivered regardless of chat permission.
     */
    public void handleCustomMessage(final DWLiveListener listener, SocketClient client) {
        if (listener == null || client == null) {
            return;
        }
        client.addListener("custom_message", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    // Only the "message" field is forwarded; for example {"message":"hi"} leads to
                    // onCustomMessage("hi"), and a missing key is logged and dropped.
                    final String message = json.getString("message");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCustomMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void sendChatMessage(DWLiveListener listener, SocketClient client, TemplateInfo templateInfo, String msg) {
        // A null client or templateInfo makes the call do nothing with no callback; a null
        // listener only suppresses the permission notice.
        if (null != client && null != templateInfo) {
            if (!templateInfo.hasChat()) {
                if (null != listener) {
                    listener.onInformation(NO_CHAT_PERMISSION_MSG);
                }
                return;
            }
            // msg is sent as-is under chat_message through emitWithoutBuffer, whereas
            // dispatchChatMessage uses emit with the message wrapped in an array.
            client.emitWithoutBuffer("chat_message", msg);
        }
    }

    /**
     * Same permission check and notice as sendChatMessage; the two differ only in the client
     * method used to emit.
     */
    public void dispatchChatMessage(DWLiveListener listener, SocketClient client, TemplateInfo templateInfo, String msg) {
        if (null != client && null != templateInfo) {
            if (!templateInfo.hasChat()) {
                if (null != listener) {
                    listener.onInformation(NO_CHAT_PERMISSION_MSG);
                }
                return;
            }
            // emit takes an argument array, and msg is its single element.
            client.emit("chat_message", new Object[]{msg});
        }
    }

    public void sendPrivateChat(DWLiveListener listener, SocketClient client, TemplateInfo templateInfo, Viewer viewer, String toUserId, String msg) {
        // viewer is required as well, since the sender id and name are taken from it.
        if (null != client && null != templateInfo && null != viewer) {
            if (!templateInfo.hasChat()) {
                if (null != listener) {
                    listener.onInformation(NO_CHAT_PERMISSION_MSG);
                }
                return;
            }
            PrivateChatInfo chatInfo = new PrivateChatInfo();
            // The sender role is fixed to "student" and the time is taken when the message is
            // sent, not when it is received.
            chatInfo.setFromUserId(viewer.getId())
                    .setFromUserName(viewer.getName())
                    .setFromUserRole("student")
                    .setToUserId(toUserId)
                    .setMsg(msg)
                    .setTime(TimeUtil.getCurrentTime());
            // The message is serialized with getPrivateChatJsonStr and sent as the single argument
            // of private_chat.
            client.emit("private_chat", new Object[]{chatInfo.getPrivateChatJsonStr()});
        }
    }

}
