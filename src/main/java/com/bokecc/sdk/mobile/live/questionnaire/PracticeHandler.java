/*
 * Connects the live practice feature to a DWLiveListener. Three register methods add SocketClient
 * listeners for practice_publish, practice_stop and practice_close, and four request methods start
 * server requests keyed by viewer.getKey() for the current practice, statistics, ranking and
 * answer submission. Every result that reaches the listener is posted through one Handler on the
 * main Looper, so listener methods run on the main thread. Parse errors and request failures are
 * only logged and never reach the listener. A publish event carries just an id, so it triggers a
 * PracticeInfoRequest before the listener is told.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.request.PracticeInfoRequest;
import com.bokecc.sdk.mobile.live.request.PracticeRankRequest;
import com.bokecc.sdk.mobile.live.request.PracticeStatisRequest;
import com.bokecc.sdk.mobile.live.request.PracticeSubmitRequest;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeHandler {
    /**
     * 日志tag
     */
    private static final String TAG = "c";
    /**
     * Read by every PatchProxy.proxy check in this class; when a check reports isSupported, the
     * guarded method or callback returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main Looper when the object is built; all seven flows post their listener calls
     * through it, so the DWLiveListener is never called directly from the socket or request
     * callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 注册练习停止事件
     */
    public void registerPracticeStop(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 540, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null listener or client, nothing is registered and the caller gets no error.
        if (listener == null || socketClient == null) return;
        socketClient.addListener("practice_stop", new SocketEventCallback() {
            @Override
            public void call(final Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 550, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    // The payload is the text form of the first argument; an absent practiceId
                    // throws JSONException, which is caught below, so no stop is reported for that
                    // event.
                    jsonObject = new JSONObject(args[0].toString());
                    // Declared final so the posted Runnable can capture it; the listener call
                    // itself is deferred to the main thread.
                    final String practiceId = jsonObject.getString("practiceId");
                    // 调用用户回调
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 551, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Runs on the main thread, after the socket callback has already
                            // returned.
                            listener.onPracticeStop(practiceId);
                        }

                    });
                } catch (JSONException e1) {
                    // The exception is only printed; the listener gets no onPracticeStop call for
                    // a malformed event.
                    e1.printStackTrace();
                }
            }


        });
    }

    /**
     * 发布实时练习
     */
    public void registerPracticePublish(final DWLiveListener listener, SocketClient socketClient, final Viewer viewer) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient, viewer}, this, changeQuickRedirect, false, 539, new Class[]{DWLiveListener.class, SocketClient.class, Viewer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only listener and client are checked here; viewer is first used when an event arrives,
        // to key the follow-up request.
        if (listener == null || socketClient == null) return;
        socketClient.addListener("practice_publish", new SocketEventCallback() {
            @Override
            public void call(final Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 546, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // Starts as null so that a JSON failure falls through to the null check below and
                // ends the handling without any request.
                String practiceId = null;
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // 获取练习id
                    practiceId = jsonObject.getString("practiceId");
                } catch (JSONException e1) {
                    // The parse error is logged, and the null check that follows stops the flow.
                    ELog.e(TAG, "onPracticePublishListener" + e1.toString());
                }
                if(practiceId == null){
                    ELog.e(TAG, "onPracticePublishListener practiceId is null");
                    return;
                }
                // The event names only the practice, so the full PracticeInfo is fetched with the
                // viewer key and that id before anything is delivered; the request object is not
                // kept, and its outcome is seen only through this callback.
                new PracticeInfoRequest(
                        viewer.getKey(), practiceId, new RequestCallback2<PracticeInfo>() {

                            @Override
                            public void onSuccess(final PracticeInfo info) {
                                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 547, new Class[]{PracticeInfo.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // 调用用户回调
                                if (info != null) {
                                    // Reached only for a non-null info; a null result is dropped
                                    // with no callback.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 549, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // The info from the request callback is handed over
                                            // unchanged, now on the main thread.
                                            listener.onPracticePublish(info);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 548, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // On failure the listener is not notified; only the code is
                                // logged, and errorMsg is ignored.
                                ELog.i(TAG, "get real practice fail, code = " + code);
                            }
                        });
            }


        });
    }

    /**
     * 获取练习统计信息
     */
    public void requestPracticeStatis(Viewer viewer, final DWLiveListener listener, String practiceId) {
        if (PatchProxy.proxy(new Object[]{viewer, listener, practiceId}, this, changeQuickRedirect, false, 544, new Class[]{Viewer.class, DWLiveListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null viewer or listener ends the call with no request; practiceId is passed through
        // unchecked.
        if (listener == null || viewer == null) return;
        new PracticeStatisRequest(
                viewer.getKey(), practiceId, new RequestCallback2<PracticeStatisInfo>() {

                    @Override
                    public void onSuccess(final PracticeStatisInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 560, new Class[]{PracticeStatisInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Statistics reach the listener only when the server returns a non-null
                        // object.
                        if (info != null) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 562, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Delivered on the main thread through onPracticStatis, as the
                                    // method is spelled on DWLiveListener.
                                    listener.onPracticStatis(info);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 561, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Failure is logged with its code only; the caller gets no callback.
                        ELog.i(TAG, "get practice statis failed, code = " + code);
                    }
                });
    }

    /**
     * 结束实时练习
     */
    public void registerPracticeClose(final DWLiveListener listener, SocketClient socketClient) {
        if (PatchProxy.proxy(new Object[]{listener, socketClient}, this, changeQuickRedirect, false, 541, new Class[]{DWLiveListener.class, SocketClient.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || socketClient == null) return;
        // Unlike the stop handler, a parse failure here is logged through ELog rather than
        // printed.
        socketClient.addListener("practice_close", new SocketEventCallback() {
            @Override
            public void call(final Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 552, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    final JSONObject jsonObject = new JSONObject(args[0].toString());
                    final String practiceId = jsonObject.getString("practiceId");
                    // practiceId is captured by the posted task, so onPracticeClose runs on the
                    // main thread with the id from this event.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 553, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            listener.onPracticeClose(practiceId);
                        }
                    });
                } catch (JSONException e) {
                    // A malformed close event is logged and dropped; no close callback is made.
                    ELog.e(TAG, e.toString());
                }
            }


        });
    }

    /**
     * 获取当前练习信息
     */
    public void requestPracticeInfo(final DWLiveListener listener, Viewer viewer) {
        if (PatchProxy.proxy(new Object[]{listener, viewer}, this, changeQuickRedirect, false, 542, new Class[]{DWLiveListener.class, Viewer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only listener is checked; viewer must be non-null, since its key is read below.
        if (listener == null) {
            return;
        }
        // A null practice id is sent here, while the publish flow sends the id taken from its
        // event.
        new PracticeInfoRequest(
                viewer.getKey(), null, new RequestCallback2<PracticeInfo>() {

                    @Override
                    public void onSuccess(final PracticeInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 554, new Class[]{PracticeInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // 调用用户回调
                        if (info != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 556, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The result goes to onPracticePublish, the same method the
                                    // practice_publish event uses, so the listener cannot tell a
                                    // pulled practice from a pushed one by the callback alone.
                                    listener.onPracticePublish(info);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 555, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same log text as the publish flow's failure, so the two cases look alike
                        // in the log.
                        ELog.i(TAG, "get real practice fail, code = " + code);
                    }
                });

    }

    /**
     * 提交当前练习
     */
    public void submitPractice(Viewer viewer, final DWLiveListener listener, String practiceId, ArrayList<String> answers) {
        if (PatchProxy.proxy(new Object[]{viewer, listener, practiceId, answers}, this, changeQuickRedirect, false, 543, new Class[]{Viewer.class, DWLiveListener.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null || viewer == null) return;
        // The list is flattened to comma-separated text: for [A, B], toString gives "[A, B]"
        // (length 6), the brackets are cut to give "A, B", and the space removal below gives
        // "A,B". An empty list gives "[]" (length 2), which becomes "".
        String answerStr = answers.toString();
        if (answerStr.length() > 2) {
            answerStr = answerStr.substring(1, answerStr.length() - 1);
        } else {
            answerStr = "";
        }
        // 删除空格
        answerStr = answerStr.replaceAll(" ", "");
        // Because every space is removed, spaces inside an answer go too, so "a b" is sent as
        // "ab"; the request carries the viewer key, the practice id and this joined string.
        new PracticeSubmitRequest(
                viewer.getKey(), practiceId, answerStr, new RequestCallback2<PracticeSubmitResultInfo>() {

                    @Override
                    public void onSuccess(final PracticeSubmitResultInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 557, new Class[]{PracticeSubmitResultInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A successful but null result produces no onPracticeSubmitResult call.
                        if (info != null) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 559, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    listener.onPracticeSubmitResult(info);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 558, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Submission failure is logged at error level, unlike the info-level logs
                        // of the other requests, and the listener is not told.
                        ELog.e(TAG, "practice submit fail,code = " + code);
                    }
                });
    }

    /**
     * 获取练习排名信息
     */
    public void requestPracticeRank(Viewer viewer, final DWLiveListener listener, String practiceId) {
        if (PatchProxy.proxy(new Object[]{viewer, listener, practiceId}, this, changeQuickRedirect, false, 545, new Class[]{Viewer.class, DWLiveListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same guard as the statistics request: a missing viewer or listener means no request is
        // started.
        if (listener == null || viewer == null) return;
        new PracticeRankRequest(
                viewer.getKey(), practiceId, new RequestCallback2<PracticeRankInfo>() {

                    @Override
                    public void onSuccess(final PracticeRankInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 563, new Class[]{PracticeRankInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (info != null) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 565, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Ranking data is delivered on the main thread through
                                    // onPracticRanking, as the method is spelled on
                                    // DWLiveListener.
                                    listener.onPracticRanking(info);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg}, this, changeQuickRedirect, false, 564, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure only the code is logged; no ranking callback is made.
                        ELog.i(TAG, "get practice rank fail, code = " + code);
                    }
                });
    }
}
