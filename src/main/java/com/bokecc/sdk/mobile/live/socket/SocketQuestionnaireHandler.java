/*
 * Connects live-room questionnaire events to a DWLiveListener. Each regist method attaches a
 * handler for one socket event. The publish and statistics handlers fetch details over HTTP before
 * calling the listener, while the stop and external handlers pass payload fields straight through.
 * submitQuestionnaire and fetchQuestionnaire start a new thread for their request on every call.
 * Every request passes "sessionid=" plus the viewer's key to DWHttpRequest.retrieve, and builds
 * its base address with HttpUtil.getUrl and isHttps.
 */
package com.bokecc.sdk.mobile.live.socket;

import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketQuestionnaireHandler {

    /**
     * 添加问卷发布事件监听
     */
    public void registQuestionnaireListener(final DWLiveListener dwLiveListener, Socket socket, final boolean isHttps, final Viewer viewer) {
        // When either argument is null, no handler is attached and no publish event is ever
        // reported.
        if (dwLiveListener == null || socket == null) return;
        socket.on("questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // The first event argument is reparsed from its string form; a missing
                    // questionnaireId throws JSONException, which is only printed.
                    JSONObject data = new JSONObject(args[0].toString());
                    // The id is appended to the questionnaireId query parameter as received from
                    // the event.
                    String url = HttpUtil.getUrl("https://eva.csslcloud.net/api/questionnaire/info", isHttps) + "?questionnaireId=" + data.getString("questionnaireId");
                    // retrieve returns the body directly with a timeout argument of 5000, so this
                    // blocks the thread delivering the socket event.
                    String jsonStr = DWHttpRequest.retrieve(url, 5000, "sessionid=" + viewer.getKey());
                    // A null response ends handling with no log and no callback.
                    if (jsonStr == null) return;
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.getBoolean("success")) {
                        // datas is read as a string and parsed again as its own object before the
                        // questionnaire object is taken from it.
                        JSONObject jsonDatas = new JSONObject(jsonObject.getString("datas"));
                        JSONObject questionnaire = jsonDatas.getJSONObject("questionnaire");
                        QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(questionnaire);
                        dwLiveListener.onQuestionnairePublish(questionnaireInfo);
                    } else {
                        // errorCode must be present; if it is missing, getInt throws and only the
                        // stack trace is printed.
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + jsonObject.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加问卷停止事件监听
     */
    public void registQuestionnaireStopListener(final DWLiveListener dwLiveListener, Socket socket) {
        // Same null guard as the publish listener: nothing is attached when either argument is
        // null.
        if (dwLiveListener == null || socket == null) return;
        socket.on("questionnaire_publish_stop", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // Only the id is passed on; a stop makes no HTTP request.
                    dwLiveListener.onQuestionnaireStop(data.getString("questionnaireId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports an externally hosted questionnaire, taking its title and address straight from the
     * payload with no HTTP lookup.
     */
    public void registExeternalQuestionnaireListener(final DWLiveListener dwLiveListener, Socket socket, boolean isHttps, final Viewer viewer) {
        if (dwLiveListener == null || socket == null) return;
        socket.on("external_questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // A payload missing either title or externalUrl throws JSONException, so the
                    // listener is not called.
                    JSONObject data = new JSONObject(args[0].toString());
                    String title = data.getString("title");
                    String url = data.getString("externalUrl");
                    dwLiveListener.onExeternalQuestionnairePublish(title, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取问卷结果的回调接口
     */
    public interface QuestionnaireListener {
        /**
         * success mirrors the server's success flag, or is false with a fixed message when the
         * request or parsing fails.
         */
        void onSubmitResult(boolean success, String message);
    }

    /**
     * 提交问卷的结果
     *
     * @param questionnaireListener 监听问卷结果的接口
     */
    public void submitQuestionnaire(final QuestionnaireListener questionnaireListener,
                                    final Viewer viewer,
                                    final RoomInfo roomInfo,
                                    final boolean isHttps,
                                    final String userId,
                                    final String questionnaireId,
                                    final String answers) {

        // A new thread is started per call, so onSubmitResult runs on that thread rather than the
        // caller's.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run() {

                String jsonStr = "";
                // Every value, answers included, goes through createQueryString and is appended
                // after "?", not sent as a body.
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", userId);
                param.put("roomid", roomInfo.getId());
                param.put("questionnaireid", questionnaireId);
                param.put("viewerid", viewer.getId());
                param.put("viewername", viewer.getName());
                param.put("answers", answers);

                String url = HttpUtil.getUrl("https://eva.csslcloud.net/api/questionnaire/submit", isHttps) + "?" + HttpUtil.createQueryString(param);
                // Uses a timeout argument of 10000, twice the one used by the lookups.
                jsonStr = DWHttpRequest.retrieve(url, 10000, "sessionid=" + viewer.getKey());
                // A null response is reported as a failure with a fixed message rather than
                // silently dropped.
                if (jsonStr == null) {
                    questionnaireListener.onSubmitResult(false, "提交问卷失败！");
                    return;
                }

                try {
                    JSONObject jsonObjectData = new JSONObject(jsonStr);
                    boolean success = jsonObjectData.getBoolean("success");
                    // msg must be present even on success, or the JSONException branch reports a
                    // failure instead.
                    questionnaireListener.onSubmitResult(success, jsonObjectData.getString("msg"));

                } catch (JSONException e) {
                    Log.e("SocketQuestionnaire", "parse data failed");
                    questionnaireListener.onSubmitResult(false, "提交问卷失败！");
                }
            }
        }
        );
        thread.start();
    }

    /**
     * Follows the publish handler's flow against the statistics endpoint, whose query key is the
     * lowercase questionnaireid, and builds the statistics info from the whole datas object.
     */
    public void registQuestionnaireStatisListener(final DWLiveListener dwLiveListener, Socket socket, final boolean isHttps, final Viewer viewer) {
        if (dwLiveListener == null || socket == null) return;
        socket.on("questionnaire_publish_statis", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject data = new JSONObject(args[0].toString());
                    // A missing questionnaireId in the payload throws JSONException before any
                    // request is made.
                    String url = HttpUtil.getUrl("https://eva.csslcloud.net/api/questionnaire/statis/info", isHttps) + "?questionnaireid=" + data.getString("questionnaireId");
                    String jsonStr = DWHttpRequest.retrieve(url, 5000, "sessionid=" + viewer.getKey());
                    // As with publish, a null response ends handling silently.
                    if (jsonStr == null) return;
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonDatas = new JSONObject(jsonObject.getString("datas"));
                        QuestionnaireStatisInfo questionnaireStatisInfo = new QuestionnaireStatisInfo(jsonDatas);
                        dwLiveListener.onQuestionnaireStatis(questionnaireStatisInfo);
                    } else {
                        Log.e("SocketQuestionnaire", "获取问卷的统计信息失败，错误码 " + jsonObject.getInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the current questionnaire with no id on a new thread and reports it through
     * onQuestionnairePublish, just as a socket publish would.
     */
    public void fetchQuestionnaire(final DWLiveListener dwLiveListener, final boolean isHttps, final Viewer viewer) {
        if (dwLiveListener == null) {
            Log.e("SocketQuestionnaire", "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No query string is added here, unlike the socket publish handler, which
                    // appends questionnaireId.
                    String url = HttpUtil.getUrl("https://eva.csslcloud.net/api/questionnaire/info", isHttps);
                    String jsonStr = DWHttpRequest.retrieve(url, 5000, "sessionid=" + viewer.getKey());
                    // Unlike the socket handlers, a null response here is logged.
                    if (jsonStr == null) {
                        Log.e("SocketQuestionnaire", "fetch questionnaire result is null");
                    } else {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getBoolean("success")) {
                            JSONObject jsonDatas = new JSONObject(jsonObject.getString("datas"));
                            JSONObject questionnaire = jsonDatas.getJSONObject("questionnaire");
                            QuestionnaireInfo questionnaireInfo = new QuestionnaireInfo(questionnaire);
                            dwLiveListener.onQuestionnairePublish(questionnaireInfo);
                        } else {
                            Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + jsonObject.getInt("errorCode"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

}
