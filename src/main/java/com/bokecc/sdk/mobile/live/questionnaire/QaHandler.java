/*
 * Carries live Q&A between the socket and a DWLiveListener. Three register methods add
 * SocketClient listeners for the question, publish_question and answer events; each parses the
 * JSON payload and posts the matching listener call to the main thread. sendQuestion builds and
 * emits a question event. Every path first compares templateInfo.getQaView() with "0", and the
 * socket callbacks repeat that check on each event, so they see the template as it is at that
 * moment. Answers marked private are passed on only to the viewer whose id matches the question's
 * author.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public final class QaHandler {
    private static final String qaTag = "SocketQaHandler";

    /**
     * 没有提问权限时的提示信息
     */
    private static final String noPermissionMessage = "您没有提问的权限";

    /**
     * Read by every PatchProxy.proxy check below; a check reporting isSupported makes the guarded
     * method or callback return at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 问答不可用时的qaView值
     */
    private static final String qaViewDisabledValue = "0";

    /**
     * 主线程handler
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 接收到提问消息事件的处理
     */
    public void registerQuestion(final DWLiveListener listener,
                                 SocketClient socketClient, final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient, templateInfo}, this, changeQuickRedirect, false, 566, new Class[]{DWLiveListener.class, SocketClient.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any null argument means no socket listener is added and no error is raised.
        if (listener == null || socketClient == null
                || templateInfo == null)
            return;
        socketClient.addListener("question", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 570, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // Checked per event, so questions arriving while qaView is "0" are dropped even
                // though the listener stays registered.
                if (qaViewDisabledValue.equals(templateInfo.getQaView())) {
                    return;
                }
                Question question = null;
                try {
                    // args[0] is cast, not converted, so it must be a String; only JSONException
                    // is caught below.
                    JSONObject questionObj = new JSONObject((String) args[0]);
                    question = new Question(questionObj);
                } catch (JSONException e) {
                    Log.e(qaTag, e.getMessage());
                }
                // A parse failure leaves question null, so the event is logged and dropped without
                // a callback.
                if (question != null) {
                    // Copied to a final local so the Runnable can capture it.
                    final Question questionToPost = question;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 571, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Runs on the main thread.
                            listener.onQuestion(questionToPost);
                        }
                    });
                }
            }
        });
    }

    /**
     * 接收到发布提问消息事件的处理
     */
    public void registerPublishQuestion(final DWLiveListener listener, SocketClient socketClient, final TemplateInfo templateInfo) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient, templateInfo}, this, changeQuickRedirect, false, 567, new Class[]{DWLiveListener.class, SocketClient.class, TemplateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || socketClient == null
                || templateInfo == null) {
            return;
        }
        socketClient.addListener("publish_question",
                new SocketEventCallback() {
                    @Override
                    public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 572, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // qaView值为0时不处理该事件
                        if (qaViewDisabledValue.equals(templateInfo.getQaView())) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(args[0].toString());
                            // value is read with getString and parsed again, so it is accepted
                            // whether it arrives as a nested object or as JSON text, since
                            // getString returns the text form of either; only questionId is
                            // delivered.
                            JSONObject value = new JSONObject(json.getString("value"));
                            final String questionId = value.getString("questionId");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 573, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Only the id reaches the listener, not the question content.
                                    listener.onPublishQuestion(questionId);
                                }
                            });
                        } catch (JSONException e) {
                            // A publish_question event without value or questionId is logged and
                            // dropped.
                            Log.e(qaTag, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 接收答案事件的处理
     */
    public void registerAnswer(final DWLiveListener listener, SocketClient socketClient, final TemplateInfo templateInfo, final Viewer viewer) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient, templateInfo, viewer}, this, changeQuickRedirect, false, 568, new Class[]{DWLiveListener.class, SocketClient.class, TemplateInfo.class, Viewer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || socketClient == null
                || templateInfo == null || viewer == null) {
            return;
        }
        socketClient.addListener("answer", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 574, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // qaView值为0时不处理该事件
                if (qaViewDisabledValue.equals(templateInfo.getQaView())) {
                    return;
                }
                Answer answerInfo = null;
                try {
                    JSONObject object = new JSONObject((String) args[0]);
                    // Here value must be a nested object. With isPrivate 1 and questionUserId "u2"
                    // while the viewer id is "u1", the event is dropped; isPrivate 0 lets it reach
                    // every viewer; a missing isPrivate throws and is logged.
                    JSONObject value = object.getJSONObject("value");
                    // 私密回复只投递给提问者本人
                    if (value.getInt("isPrivate") == 1
                            && !viewer.getId().equals(value.getString("questionUserId"))) {
                        return;
                    }
                    // The Answer is built from the whole event object, not just from value.
                    answerInfo = new Answer(object);
                    final Answer answerInfoPost = answerInfo;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 575, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onAnswer(answerInfoPost);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(qaTag, "" + e);
                }
            }


        });
    }

    /**
     * 发送提问
     */
    public void sendQuestion(final DWLiveListener listener, SocketClient socketClient, TemplateInfo templateInfo, Viewer viewer, String content) throws JSONException {
        if (PatchProxy.proxy(new Object[]{listener, socketClient, templateInfo, viewer, content}, this, changeQuickRedirect, false, 569, new Class[]{DWLiveListener.class, SocketClient.class, TemplateInfo.class, Viewer.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on the caller's thread; the no-permission notice goes to onInformation directly,
        // not through mainHandler, and nothing is emitted.
        if (qaViewDisabledValue.equals(templateInfo.getQaView())) {
            if (listener != null) {
                listener.onInformation(noPermissionMessage);
            }
            return;
        }
        // Builds {"action":"question","value":{userId, userName, content}} from the viewer; put
        // failures surface as the declared JSONException.
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();

        value.put("userId", viewer.getId());
        value.put("userName", viewer.getName());
        value.put("content", content);

        json.put("value", value);
        json.put("action", "question");
        // The JSON text is sent as the single argument of a question event; no listener callback
        // confirms the send.
        socketClient.emit("question", new Object[]{json.toString()});
    }

}
