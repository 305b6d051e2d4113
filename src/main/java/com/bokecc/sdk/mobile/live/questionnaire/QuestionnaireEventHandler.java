/*
 * Turns questionnaire socket events into DWLiveListener callbacks on the Android main thread, and
 * sends the questionnaire HTTP requests. Each register method attaches one callback to a
 * SocketClient under a fixed event name. Publish and statis events carry only an id, which is
 * combined with the viewer key in a request whose result is then posted to the listener. Stop and
 * external events are parsed and forwarded directly. The only shared state is mainHandler;
 * submitting and fetching work without the socket.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.request.QuestionnaireInfoRequest;
import com.bokecc.sdk.mobile.live.request.QuestionnaireStatisRequest;
import com.bokecc.sdk.mobile.live.request.QuestionnaireSubmitRequest;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷事件处理类
 */
public class QuestionnaireEventHandler {

    /**
     * Used as the log tag for both Log and ELog output in this class.
     */
    private static final String TAG = "SocketQuestionnaire";
    /**
     * Bound to the main looper when the object is built, so every listener callback posted here
     * runs on the UI thread, whatever thread the socket or request callback fires on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Returns without registering anything if listener or socketClient is null. The viewer is read
     * only when an event arrives, so it must still be non-null at that time.
     */
    public void registerPublishListener(final DWLiveListener listener, SocketClient socketClient,
            final boolean isPlayback, final Viewer viewer) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("questionnaire_publish", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    // The first socket argument is turned into a string and parsed as JSON; a
                    // payload that is not valid JSON throws JSONException, which is caught below,
                    // and the event is dropped.
                    JSONObject json = new JSONObject(args[0].toString());
                    String questionnaireId = null;
                    // The id is optional here; when the key is absent a null id goes to the
                    // request, just as fetchQuestionnaire always sends.
                    if (json.has("questionnaireId")) {
                        questionnaireId = json.getString("questionnaireId");
                    }
                    new QuestionnaireInfoRequest(questionnaireId, viewer.getKey(),
                            new RequestCallback2<QuestionnaireInfo>() {
                                @Override
                                public void onSuccess(final QuestionnaireInfo response) {
                                    // A null response is not forwarded, so the listener only ever
                                    // sees a non-null QuestionnaireInfo from this path.
                                    if (response != null) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onQuestionnairePublish(response);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(int responseCode, String message) {
                                    // On failure the code is only logged; the listener gets no
                                    // callback.
                                    Log.e(TAG, "get questionnaireInfo fail,code =  " + responseCode);
                                }
                            });
                } catch (JSONException e) {
                    ELog.e(TAG, "registQuestionnaireListener:" + e.toString());
                }
            }
        });

    }

    public void registerStatisListener(final DWLiveListener listener, SocketClient socketClient,
            final boolean isPlayback, final Viewer viewer) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("questionnaire_publish_statis", new SocketEventCallback() {
            @Override
            public void call(Object... args) {

                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // Unlike the publish event, the id is required: getString throws when the key
                    // is missing, so no request is made and only a stack trace is printed.
                    String questionnaireId = jsonObject.getString("questionnaireId");

                    new QuestionnaireStatisRequest(questionnaireId, viewer.getKey(),
                            new RequestCallback2<QuestionnaireStatisInfo>() {
                                @Override
                                public void onSuccess(final QuestionnaireStatisInfo response) {
                                    // The response is posted without a null check, so
                                    // onQuestionnaireStatis may receive null.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onQuestionnaireStatis(response);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int responseCode, String message) {
                                    Log.e(TAG, "get questionnaire statis fail,code = " + responseCode);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerStopListener(final DWLiveListener listener, SocketClient socketClient) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("questionnaire_publish_stop", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // Declared final so the posted Runnable can capture it; stop events make no
                    // network request.
                    final String questionnaireId = jsonObject.getString("questionnaireId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestionnaireStop(questionnaireId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerExternalListener(final DWLiveListener listener, SocketClient socketClient, final boolean isPlayback, Viewer viewer) {
        if (listener == null || socketClient == null) {
            return;
        }
        socketClient.addListener("external_questionnaire_publish", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // Both title and externalUrl are required; if either key is missing, getString
                    // throws and nothing is posted.
                    final String title = jsonObject.getString("title");
                    final String externalUrl = jsonObject.getString("externalUrl");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExeternalQuestionnairePublish(title, externalUrl);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The listener has no null check, and roomInfo and viewer are dereferenced at once, so all
     * three must be non-null. The result goes to the listener on whatever thread the request
     * callback uses, not through mainHandler.
     */
    public void submitQuestionnaire(final SocketQuestionnaireHandler.QuestionnaireListener listener, Viewer viewer,
                                    RoomInfo roomInfo, boolean isPlayback, String questionnaireId, String questionIds, String token) {

        new QuestionnaireSubmitRequest(questionnaireId, roomInfo.getId(), questionIds,
                viewer.getId(), viewer.getName(), token, viewer.getKey(),
                new RequestCallback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the raw server response string is passed on, with true as the
                        // result flag.
                        listener.onSubmitResult(true, response);
                    }

                    @Override
                    public void onFailure(int responseCode, String message) {
                        // Failure always reports a fixed message, and the server's code and
                        // message are discarded.
                        listener.onSubmitResult(false, "提交问卷失败！");
                    }
                });
    }

    /**
     * Fetches the current questionnaire on demand by requesting with a null id. On success it
     * invokes the same onQuestionnairePublish callback as the socket publish event, so the
     * listener handles both sources alike.
     */
    public void fetchQuestionnaire(final DWLiveListener listener, final boolean isPlayback, Viewer viewer) {
        if (listener == null) {
            Log.e(TAG, "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        // The viewer must be non-null because its key is read here, before the request starts.
        new QuestionnaireInfoRequest(null, viewer.getKey(),
                new RequestCallback2<QuestionnaireInfo>() {
                    @Override
                    public void onSuccess(final QuestionnaireInfo response) {
                        if (response != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onQuestionnairePublish(response);
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String message) {
                        // Failures here are logged at info level, while the socket path logs them
                        // as errors.
                        Log.i(TAG, "get questionnaire info fail,code = " + responseCode);
                    }
                });
    }
}
