/*
 * Subscribes to live-room socket events on a SocketClient, turns each payload (mostly JSON) into
 * SDK value objects or plain values, and hands the results to DWLiveListener, DocumentListener,
 * PunchListener or RoomSettingsApplier callbacks. Most handlers parse in the socket callback and
 * then post the listener call to one Handler bound to the main Looper, so listener code runs on
 * the main thread in arrival order. The draw, page-change and animation handlers instead call
 * their DocumentListener directly from the callback. The ban-stream and unban-stream handlers
 * write the ban flag on DWLive's shared RoomInfo before notifying listeners. The two request
 * methods emit the same event names that the room_user_count and room_teachers handlers listen on.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import io.socket.emitter.Emitter;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;
import com.bokecc.sdk.mobile.live.punch.DocumentListener;
import com.bokecc.sdk.mobile.live.punch.PunchListener;
import com.bokecc.sdk.mobile.live.punch.RoomSettingsApplier;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-room state except its main-thread Handler. Every public method first asks
 * PatchProxy.proxy and returns at once when the result reports isSupported. Only after that are
 * the method's own null checks run and the socket listener registered.
 */
public final class SocketRoomHandler {
    /**
     * Read by the PatchProxy.proxy calls in this class's own methods. Each anonymous callback and
     * Runnable declares its own static field with this name, which shadows this one inside those
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared tag for both the ELog and android.util.Log error lines written when a payload cannot
     * be parsed.
     */
    private static final String LOG_TAG = "SocketRoomHandler";

    /**
     * Written into RoomInfo.setIsBan by the ban-stream handler. The room-setting handler also uses
     * it as the provider-changed value it passes to the applier.
     */
    private static final int FLAG_ENABLED = 1;
    /**
     * Written into RoomInfo.setIsBan by the unban handler. It is also the default provider-changed
     * value in the room-setting handler when no third-party override applies.
     */
    private static final int FLAG_DISABLED = 0;

    /**
     * Bound to the main Looper at construction, so it can be created on any thread. All posts from
     * the handlers below go through this one queue, which keeps listener callbacks on the main
     * thread in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SocketRoomHandler() {
    }

    /**
     * A null listener does not stop registration: each event is still parsed, and only the
     * dispatch is skipped.
     */
    public void registerBroadcastActionListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 600, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || socketClient == null) {
            return;
        }
        socketClient.addListener("broadcast_action", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                // Drops the event when the first argument is null or its string form is empty,
                // before any JSON parsing is tried.
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 636, new Class[]{Object[].class}, Void.TYPE).isSupported || objects[0] == null || objects[0].toString().isEmpty()) {
                    return;
                }

                try {
                    // 解析数据
                    final JSONObject object = new JSONObject(objects[0].toString());
                    // The whole parsed object goes to BroadCastAction. No field is pulled out
                    // here, so which keys are required depends on that constructor.
                    final BroadCastAction action = new BroadCastAction(object);

                    // 分发事件
                    if (listener != null) {
                        // Only the main-thread dispatch is posted. Parsing already ran in the
                        // socket callback, so a malformed payload never reaches the queue.
                        mainHandler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 637, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                listener.onBroadcastMsgAction(action);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A JSONException from either the JSON parse or the BroadCastAction
                    // constructor ends up here, and the listener is not called for that event.
                    ELog.e(LOG_TAG, "registBroadcastMsgActionListener:" + e.toString());
                }
            }
        });
    }

    /**
     * As with the action listener, a null listener still leaves the socket listener registered.
     * Events are parsed, but nothing is dispatched.
     */
    public void registerBroadcastMsgListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 599, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || socketClient == null) {
            return;
        }
        socketClient.addListener("broadcast_msg", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 618, new Class[]{Object[].class}, Void.TYPE).isSupported || objects[0] == null || objects[0].toString().isEmpty()) {
                    return;
                }

                // These three are declared outside the try so that whatever was parsed before an
                // exception is still visible to the dispatch check below.
                JSONObject object = null;
                BroadCastMsg msg = null;
                String content = null;
                try {
                    JSONObject dataObject = new JSONObject(objects[0].toString());
                    // The payload nests its message as a JSON string under "value", so it is
                    // parsed a second time. For example, {"value":"{\"content\":\"hi\"}"} yields
                    // object {"content":"hi"} and content "hi".
                    object = new JSONObject(dataObject.getString("value"));
                    content = object.getString("content");
                    msg = new BroadCastMsg(object);
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, "onBroadcastMsgListener:" + e.toString());
                }

                // Dispatch depends only on the inner object having parsed. Content and msg are not
                // checked here.
                if (listener != null && object != null) {
                    final String finalContent = content;
                    final BroadCastMsg finalMsg = msg;
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 619, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            // Both overloads are called, in this order, in the same main-thread
                            // turn: first the bare content string, then the full BroadCastMsg.
                            listener.onBroadcastMsg(finalContent);
                            listener.onBroadcastMsg(finalMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Here a null listener prevents registration entirely, unlike the broadcast handlers above.
     */
    public void registerInformationListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 607, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("information", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 647, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                // No parsing is done. The raw first argument is captured and converted only when
                // the Runnable runs.
                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 648, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // toString is evaluated on the main thread inside run, not in the socket
                        // callback.
                        listener.onInformation(objects[0].toString());
                    }
                });
            }
        });
    }

    /**
     * Registers nothing when the listener or the client is null.
     */
    public void registerNotificationListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 608, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("notification", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 620, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 621, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // The payload is cast rather than converted, so the first argument must
                        // already be a String when the Runnable runs.
                        listener.onNotification((String) objects[0]);
                    }
                });
            }
        });
    }

    /**
     * Registers nothing when the listener or the client is null.
     */
    public void registerRoomUserCountListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 605, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("room_user_count", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 643, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                // Falls back to 0 when the payload is not an integer. For example, "37" reports
                // 37, while "abc" or "" logs the error and reports 0. The listener is notified in
                // either case.
                int tmpCount = 0;
                try {
                    tmpCount = Integer.parseInt(objects[0].toString());
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage());
                }

                // A final copy is needed so the Runnable can capture the value chosen by the try
                // block.
                final int userCount = tmpCount;
                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 644, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        listener.onUserCountMessage(userCount);
                    }
                });
            }
        });
    }

    /**
     * Registers nothing when the listener or the client is null.
     */
    public void registerSwitchSourceListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 611, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("switch_source", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(final Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 626, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // As with notifications, the first argument must already be a String,
                        // because it is cast and not converted.
                        listener.onSwitchSource((String) objects[0]);
                    }
                });
            }
        });
    }

    /**
     * Only the PatchProxy result is checked at registration. Whether the listener is null is
     * checked for each event inside the callback.
     */
    public void registerUserInRemindListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 616, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }

        // Registered with a plain Emitter.Listener instead of SocketEventCallback. The in-remind
        // and out-remind registrations share this shape.
        socketClient.addListener("in_remind", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 632, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                final String body = objects[0].toString();
                try {
                    JSONObject object = new JSONObject(body);
                    // getUserRemindAction may return null. A null result means nothing is
                    // dispatched.
                    final UserRedminAction action = UserRedminAction.getUserRemindAction(object);

                    if (listener != null && action != null) {
                        // The type is set before posting because in and out reminders share one
                        // listener method, HDUserRemindWithAction. This type is the only thing
                        // that tells them apart.
                        action.setType(UserRedminAction.ActionType.HDUSER_IN_REMIND);
                        mainHandler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 633, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                listener.HDUserRemindWithAction(action);
                            }
                        });
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onUserInRemindListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Mirrors the in-remind registration for the out_remind event, with listener nullness again
     * checked per event.
     */
    public void registerUserOutRemindListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 617, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }

        socketClient.addListener("out_remind", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 634, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                final String body = objects[0].toString();
                try {
                    JSONObject object = new JSONObject(body);
                    final UserRedminAction action = UserRedminAction.getUserRemindAction(object);

                    if (listener != null && action != null) {
                        // Marks the action as an out-reminder so the shared HDUserRemindWithAction
                        // callback can tell it apart from in-reminders.
                        action.setType(UserRedminAction.ActionType.HDUSER_OUT_REMIND);
                        mainHandler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 635, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                listener.HDUserRemindWithAction(action);
                            }
                        });
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Registers nothing when the listener or the client is null.
     */
    public void registerRoomTeachersListener(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 606, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("room_teachers", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 645, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    // This raw LinkedList is filled in payload order and handed to the listener
                    // as-is.
                    final List teacherList = new LinkedList();
                    String teacherString = objects[0].toString();

                    JSONObject jsonObject = new JSONObject(teacherString);
                    // A payload without a "teachers" key still posts an empty list, so the
                    // listener hears about rooms with no teachers too.
                    if (jsonObject.has("teachers")) {
                        JSONArray teacherArray = jsonObject.getJSONArray("teachers");
                        for (int i = 0; i < teacherArray.length(); i++) {
                            TeacherInfo teacherInfo = new TeacherInfo();
                            JSONObject obj = teacherArray.getJSONObject(i);
                            // The id and name fields are required, and a missing one throws and
                            // drops the whole event, with no partial list. The role field is
                            // optional: optString gives "" when it is absent. For example,
                            // [{"id":"1","name":"A"}] yields one TeacherInfo with role "".
                            teacherInfo.setId(obj.getString("id"));
                            teacherInfo.setName(obj.getString("name"));
                            teacherInfo.setRole(obj.optString("role"));
                            teacherList.add(teacherInfo);
                        }
                    }

                    // The post happens only after the whole loop succeeded, so the listener never
                    // sees a half-built list.
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 646, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            listener.onOnlineTeachers(teacherList);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from parsing or from the array access lands here, and no list
                    // is dispatched.
                    Log.e(LOG_TAG, "registerRoomTeacherCountListener:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Registration also needs templateInfo.hasDoc() to be true at this moment. The check is not
     * repeated for each event, so a later template change does not remove the listener.
     */
    public void registerDrawListener(SocketClient socketClient, TemplateInfo templateInfo, final DocumentListener listener) {
        if (PatchProxy.proxy(new Object[]{socketClient, templateInfo, listener}, this, changeQuickRedirect, false, 601, new Class[]{SocketClient.class, TemplateInfo.class, DocumentListener.class}, Void.TYPE).isSupported || socketClient == null || templateInfo == null || listener == null || !templateInfo.hasDoc()) {
            return;
        }
        socketClient.addListener("draw", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 638, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                // String.valueOf turns a null first argument into the text "null" instead of
                // throwing.
                String body = String.valueOf(objects[0]);
                // The listener is called directly from the socket callback, not through
                // mainHandler.
                listener.onDraw(body);
            }
        });
    }

    /**
     * needSetUrl is passed to PatchProxy as a Byte (1 or 0). It is captured by the callback and
     * passed to every PageInfo it builds. As with draw, hasDoc() is checked only here.
     */
    public void registerPageChangeListener(SocketClient socketClient, TemplateInfo templateInfo, final DocumentListener listener, final boolean needSetUrl) {
        if (PatchProxy.proxy(new Object[]{socketClient, templateInfo, listener, new Byte(needSetUrl ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 602, new Class[]{SocketClient.class, TemplateInfo.class, DocumentListener.class, Boolean.TYPE}, Void.TYPE).isSupported || socketClient == null || templateInfo == null || listener == null || !templateInfo.hasDoc()) {
            return;
        }
        socketClient.addListener("page_change", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 639, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                PageInfo data = null;
                try {
                    String body = objects[0].toString();
                    // The raw body is parsed by PageInfo and also kept on it through
                    // setJsonString, so the listener gets both the parsed fields and the original
                    // text.
                    data = new PageInfo(body, needSetUrl);
                    data.setJsonString(body);
                } catch (Exception e) {
                    // Any exception leaves data null, so the listener below is not called for that
                    // event.
                    ELog.e(LOG_TAG, "registPageChangeListener" + e.getMessage());
                }

                if (data != null && listener != null) {
                    // Called directly from the socket callback, like the other document events.
                    listener.onPageChange(data);
                }
            }
        });
    }

    /**
     * Same registration preconditions as draw, including hasDoc() checked only once, here.
     */
    public void registerAnimationChangeListener(SocketClient socketClient, TemplateInfo templateInfo, final DocumentListener listener) {
        if (PatchProxy.proxy(new Object[]{socketClient, templateInfo, listener}, this, changeQuickRedirect, false, 603, new Class[]{SocketClient.class, TemplateInfo.class, DocumentListener.class}, Void.TYPE).isSupported || socketClient == null || templateInfo == null || listener == null || !templateInfo.hasDoc()) {
            return;
        }
        socketClient.addListener("animation_change", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                // A null first argument is dropped here. Otherwise the body goes to the listener
                // as a string, directly, without posting to the main thread.
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 640, new Class[]{Object[].class}, Void.TYPE).isSupported || objects[0] == null) {
                    return;
                }

                String body = objects[0].toString();
                listener.onAnimationChange(body);
            }
        });
    }

    /**
     * Registers nothing unless the punch listener, the live listener and the client are all
     * non-null.
     */
    public void registerUnbanStreamListener(final PunchListener punchListener, final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{punchListener, listener, socketClient}, this, changeQuickRedirect, false, 610, new Class[]{PunchListener.class, DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || punchListener == null || listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("unban_stream", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 624, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                // The shared RoomInfo ban flag is cleared right away in the socket callback. Code
                // that reads it afterwards therefore sees the unban before the posted listener
                // callbacks run.
                RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                if (roomInfo != null) {
                    roomInfo.setIsBan(FLAG_DISABLED);
                }

                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 625, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // The live listener is told first, and then the punch listener is
                        // disabled, in the same main-thread turn.
                        listener.onUnbanStream();
                        punchListener.setEnabled(false);
                    }
                });
            }
        });
    }

    /**
     * The PatchProxy check and the null checks are split, but the effect is the same. Nothing is
     * registered unless all four collaborators are non-null.
     */
    public void registerRoomSettingListener(final PunchListener punchListener, final RoomSettingsApplier applier, final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{punchListener, applier, listener, socketClient}, this, changeQuickRedirect, false, 604, new Class[]{PunchListener.class, RoomSettingsApplier.class, DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }
        if (punchListener == null || applier == null || listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("room_setting", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 641, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null first argument ends the event before any parsing.
                if (objects[0] == null) {
                    return;
                }

                // The values that must be final are assigned on every path through the try. That
                // lets them be copied into the Runnable without default values.
                final SettingInfo settingInfo;
                boolean isLayoutVideoMain;
                boolean roomSetAllowSpeak;
                int allowSpeakProviderChanged = FLAG_DISABLED;
                JSONObject object;
                final boolean isBan;
                final String banReason;

                try {
                    object = new JSONObject(objects[0].toString());
                    settingInfo = new SettingInfo();

                    // Each of these four keys is optional. A key that is absent leaves the
                    // matching SettingInfo field at whatever SettingInfo holds by default.
                    if (object.has("source_type")) {
                        settingInfo.setSource_type(object.getString("source_type"));
                    }
                    if (object.has("allow_chat")) {
                        settingInfo.setAllow_chat(object.getBoolean("allow_chat"));
                    }
                    if (object.has("allow_question")) {
                        settingInfo.setAllow_question(object.getBoolean("allow_question"));
                    }
                    if (object.has("room_base_user_count")) {
                        settingInfo.setRoom_base_user_count(object.getString("room_base_user_count"));
                    }

                    // ban_reason is read only when is_ban is true, and it is then required. For
                    // example, {"is_ban":true} without a reason throws, and the whole setting
                    // event is dropped.
                    if (object.has("is_ban")) {
                        isBan = object.getBoolean("is_ban");
                        banReason = isBan ? object.getString("ban_reason") : "";
                    } else {
                        isBan = false;
                        banReason = "";
                    }

                    // Without allow_speak_interaction, the event ends silently here. Even the
                    // settings already parsed above are not dispatched.
                    if (!object.has("allow_speak_interaction")) {
                        return;
                    }

                    if (object.has("layout_video_main")) {
                        // Compared case-insensitively, so "TRUE" and "true" both mean true, and
                        // any other string means false.
                        isLayoutVideoMain = "true".equalsIgnoreCase(object.getString("layout_video_main"));
                    } else {
                        // When the key is absent, the layout comes from the current template.
                        // Template type "4" or "5" gives false, any other type gives true, and no
                        // template at all gives false. For example, with type "1" the result is
                        // true.
                        if (DWLive.getInstance().getTemplateInfo() != null) {
                            isLayoutVideoMain = true;
                            switch (DWLive.getInstance().getTemplateInfo().getType()) {
                                case "4":
                                case "5":
                                    isLayoutVideoMain = false;
                                    break;
                            }
                        } else {
                            isLayoutVideoMain = false;
                        }
                    }

                    // A required boolean. A missing or non-boolean value throws into the catch
                    // below, and the event is dropped.
                    roomSetAllowSpeak = object.getBoolean("allow_speak_interaction");
                    // The third-party block is consulted only when the room-level flag is false.
                    // There, a provider equal to the one constant compared gives FLAG_ENABLED, and
                    // any other provider gives FLAG_DISABLED. The status must be exactly "true",
                    // case-sensitive, to turn speaking on. For example, false plus {provider: that
                    // constant, status:"true"} becomes allow=true with flag 1.
                    if (!roomSetAllowSpeak && object.has("allow_speak_third_party")) {
                        JSONObject thirdSpeak = object.getJSONObject("allow_speak_third_party");
                        allowSpeakProviderChanged = "agora".equals(thirdSpeak.getString("provider")) ? FLAG_ENABLED : FLAG_DISABLED;
                        roomSetAllowSpeak = "true".equals(thirdSpeak.getString("status")) ? true : false;
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, String.format("onRoomSetting:%s", e.toString()));
                    // A JSONException anywhere above stops the event before anything is posted, so
                    // listeners never see a partly parsed setting.
                    return;
                }

                // Final copies let the Runnable capture values that were assigned inside the try.
                final boolean finalIsLayoutVideoMain = isLayoutVideoMain;
                final boolean finalRoomSetAllowSpeak = roomSetAllowSpeak;
                final int finalAllowSpeakProviderChanged = allowSpeakProviderChanged;
                final boolean finalIsBan = isBan;
                final String finalBanReason = banReason;

                mainHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // 房间设置信息
                        listener.onRoomSettingInfo(settingInfo);
                        // 全体禁言
                        if (!settingInfo.getAllow_chat()) listener.onBanChat(2);
                        // 视频文档互换
                        listener.onSwitchVideoDoc(finalIsLayoutVideoMain);
                        // 互动开关
                        applier.applySpeakSettings(finalRoomSetAllowSpeak, finalAllowSpeakProviderChanged);

                        // 关播理由回调
                        if (finalIsBan) {
                            // This path only notifies the listener and enables the punch listener.
                            // It does not write the RoomInfo ban flag, unlike the ban_stream
                            // handler.
                            listener.onBanStream(finalBanReason);
                            punchListener.setEnabled(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers nothing unless the punch listener, the live listener and the client are all
     * non-null.
     */
    public void registerKickOutListener(final PunchListener punchListener, final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{punchListener, listener, socketClient}, this, changeQuickRedirect, false, 612, new Class[]{PunchListener.class, DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported
                || punchListener == null || listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("kick_out", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 628, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    JSONObject jsObj = new JSONObject(objects[0].toString());
                    // optString yields "" when kick_out_type is missing, so the number is parsed
                    // later and falls back to the default.
                    final String kickOutType = jsObj.optString("kick_out_type");
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            // The type is parsed on the main thread. For example, "3" gives 3,
                            // while "" or "x" prints the stack trace and keeps 20.
                            int type = 20; // 默认抛出20
                            try {
                                type = Integer.parseInt(kickOutType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The punch listener is reset before onKickOut, so the live listener
                            // already sees the reset state when it reacts.
                            punchListener.reset();
                            listener.onKickOut(type);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Emits room_user_count with no arguments. This is the same event name that
     * registerRoomUserCountListener listens on.
     */
    public void requestRoomUserCount(SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{socketClient}, this, changeQuickRedirect, false, 614, new Class[]{SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }

        socketClient.emit("room_user_count", new Object[0]);
    }

    /**
     * Registers nothing unless the punch listener, the live listener and the client are all
     * non-null.
     */
    public void registerBanStreamListener(final PunchListener punchListener, final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{punchListener, listener, socketClient}, this, changeQuickRedirect, false, 609, new Class[]{PunchListener.class, DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported || punchListener == null || listener == null || socketClient == null) {
            return;
        }

        socketClient.addListener("ban_stream", new SocketEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 622, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                try {
                    // The ban flag is set before the payload is parsed. If "reason" is missing,
                    // the JSONException skips the listeners, but RoomInfo still shows the stream
                    // as banned.
                    final RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                    if (roomInfo != null) {
                        roomInfo.setIsBan(FLAG_ENABLED);
                    }

                    final JSONObject jsObj = new JSONObject(objects[0].toString());
                    // reason is required here. Its absence is caught below, and no callback is
                    // posted.
                    final String reason = jsObj.getString("reason");

                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 623, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            // The listener gets the reason first, and then the punch listener is
                            // enabled, in the same main-thread turn.
                            listener.onBanStream(reason);
                            punchListener.setEnabled(true);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, String.format("onBanStreamListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Only the PatchProxy result is checked at registration. Listener nullness is checked for each
     * event before dispatch.
     */
    public void registerBanChatBroadcastListener(final DWLiveListener listener, SocketClient socket) {
        if (PatchProxy.proxy(new Object[]{listener, socket}, this, changeQuickRedirect, false, 613, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }

        socket.addListener("ban_chat_broadcast", new Emitter.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 630, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }

                // The object is created only after the JSON parses. An exception after that point
                // leaves it non-null, so the fields set so far are still dispatched.
                BanChatBroadcast banChatBroadcast = null;
                try {
                    JSONObject obj = new JSONObject(objects[0].toString());
                    banChatBroadcast = new BanChatBroadcast();

                    // Every field is optional and copied only when present. Absent keys leave the
                    // BanChatBroadcast defaults in place.
                    if (obj.has("userId")) {
                        banChatBroadcast.setUserId(obj.getString("userId"));
                    }
                    if (obj.has("userName")) {
                        banChatBroadcast.setUserName(obj.getString("userName"));
                    }
                    if (obj.has("userRole")) {
                        banChatBroadcast.setUserRole(obj.getString("userRole"));
                    }
                    if (obj.has("userAvatar")) {
                        banChatBroadcast.setUserAvatar(obj.getString("userAvatar"));
                    }
                    if (obj.has("groupId")) {
                        banChatBroadcast.setGroupId(obj.getString("groupId"));
                    }
                } catch (Exception e) {
                    ELog.e(LOG_TAG, String.format("onKickOutListener:%s", e.toString()));
                }

                // Dispatch needs both a listener and a parsed object. A payload that is not JSON
                // leaves the object null and is skipped.
                if (listener != null && banChatBroadcast != null) {
                    final BanChatBroadcast banData = banChatBroadcast;
                    mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            listener.HDBanChatBroadcastWithData(banData);
                        }
                    });
                }
            }
        });
    }

    /**
     * Emits room_teachers with no arguments. This is the same event name that
     * registerRoomTeachersListener listens on.
     */
    public void requestRoomTeachers(SocketClient socket) {
        if (PatchProxy.proxy(new Object[]{socket}, this, changeQuickRedirect, false, 615, new Class[]{SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }

        socket.emit("room_teachers", new Object[0]);
    }
}
