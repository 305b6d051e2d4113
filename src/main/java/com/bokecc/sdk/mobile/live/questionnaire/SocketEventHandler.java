/*
 * Most regist methods add one named socket handler that parses args[0] as JSON and reposts the
 * values it extracts to a DWLiveListener through mainHandler, so listener methods run on the main
 * looper instead of the thread delivering socket events. The vote and roll call start events also
 * save their ids in fields that replyVote, replyVotes and answerRollcall send back later, so every
 * reply carries the ids of the most recent start event. Lottery create, cancel and completion
 * events are checked against the last action stored in DWLive when its repetition check is on.
 * Parse failures are logged, and the listener is not called.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers socket listeners for lottery, vote and roll call events and sends the viewer's replies.
 */
public final class SocketEventHandler {
    /**
     * Set by each start_vote event and read by replyVote and replyVotes. It is null until the
     * first start_vote, and in that case org.json's put leaves the key out of the reply.
     */
    private String voteId;
    private String votePublisherId;
    /**
     * Set by each start_rollcall event and read by answerRollcall. It is null before the first
     * start_rollcall, so the key is then left out of the answer.
     */
    private String rollcallId;
    private String rollcallPublisherId;
    /**
     * Bound to the main looper, so posted listener calls run on the UI thread in the order they
     * were posted. It is package-private because LotteryCompleteCallback posts through it by way
     * of LotteryCompleteListener.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "SocketEventHandler";

    /**
     * A null listener or client makes the method return without registering anything; every regist
     * method shares this rule. The handler expects args[0] to be a JSON object with voteCount,
     * voteType, voteId and publisherId.
     */
    public void registStartVoteListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("start_vote", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                JSONObject obj;
                try {
                    obj = new JSONObject(args[0].toString());
                    final int voteCount = obj.getInt("voteCount");
                    final int voteType = obj.getInt("voteType");
                    // The fields are assigned in the order they are parsed. A payload that lacks
                    // publisherId therefore updates voteId, keeps the previous votePublisherId,
                    // and never reaches the listener.
                    voteId = obj.getString("voteId");
                    votePublisherId = obj.getString("publisherId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVoteStart(voteCount, voteType);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * No payload is read here; any stop_vote event simply triggers onVoteStop.
     */
    public void registStopVoteListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("stop_vote", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVoteStop();
                    }
                });
            }

        });
    }

    public void registVoteResultListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("vote_result", new SocketEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    // The whole parsed object goes to onVoteResult without any field checks, so
                    // reading the result is left to the listener.
                    final JSONObject object = new JSONObject(args[0].toString());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVoteResult(object);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

        });
    }

    public void registPrizeSendListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        // The payload needs viewerId, viewerName and type. If any of them is missing, the
        // JSONException is logged and no prize callback is posted.
        socketClient.addListener("prize_send", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                try {
                    JSONObject object = new JSONObject(args[0].toString());
                    final String viewerId = object.getString("viewerId");
                    final String viewerName = object.getString("viewerName");
                    final int type = object.getInt("type");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrizeSend(type, viewerId, viewerName);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

        });
    }

    public void registStartLotteryListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("start_lottery", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                JSONObject obj;
                try {
                    obj = new JSONObject(args[0].toString());
                    // Only lotteryId is forwarded. The same callback is also sent from win_lottery
                    // while draws remain.
                    final String lotteryId = obj.getString("lotteryId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStartLottery(lotteryId);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, "registStartLotteryListener:" + e.toString());
                }
            }
        });
    }

    public void registStopLotteryListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("stop_lottery", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                JSONObject obj;
                try {
                    obj = new JSONObject(args[0].toString());
                    final String lotteryId = obj.getString("lotteryId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStopLottery(lotteryId);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * viewer must be non-null, because every win_lottery event dereferences it without a check. A
     * payload that lacks any of the five fields aborts the whole event.
     */
    public void registWinLotteryListener(final DWLiveListener listener, SocketClient socketClient, final Viewer viewer) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("win_lottery", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                JSONObject obj;
                try {
                    obj = new JSONObject(args[0].toString());
                    int remainNum = obj.getInt("remainNum");
                    final String lotteryCode = obj.getString("lotteryCode");
                    final String viewerId = obj.getString("viewerId");
                    final String viewerName = obj.getString("viewerName");
                    final String lotteryId = obj.getString("lotteryId");
                    // A positive remainNum means draws remain, so the start callback is sent
                    // again. The handler runs posts in order, so that callback reaches the
                    // listener before the result below. Example: remainNum 2 gives onStartLottery
                    // and then onLotteryResult, while remainNum 0 gives only onLotteryResult.
                    if (remainNum > 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStartLottery(lotteryId);
                            }
                        });
                    }
                    // The local viewer counts as the winner only when both the id and the name
                    // match. Otherwise the result reports a loss with a null code but still passes
                    // the winner's name.
                    if (viewer.getId().equals(viewerId) && viewer.getName().equals(viewerName)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLotteryResult(true, lotteryCode, lotteryId, viewerName);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLotteryResult(false, null, lotteryId, viewerName);
                            }
                        });
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "registWinLotteryListener:" + e.toString());
                }
            }
        });
    }

    public void registLotteryCompleteListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        // Completion handling lives in LotteryCompleteListener, which is given this handler so
        // that its callbacks can post through mainHandler.
        socketClient.addListener("lottery_complete", new LotteryCompleteListener(this, listener));
    }

    public void registLotteryCreateListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("lottery_create", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String string = args[0].toString();
                // This stays null if parsing fails, which skips the repeat check and the dispatch
                // below.
                LotteryAction lotteryAction = null;
                try {
                    JSONObject object = new JSONObject(string);
                    lotteryAction = new LotteryAction(object);
                    // Status 0 marks a created lottery; the cancel handler sets 1 on the same kind
                    // of action.
                    lotteryAction.setLotteryStatus(0);
                    lotteryAction.setHaveLottery(true);
                } catch (JSONException e) {
                    ELog.e(TAG, "registStartNewLotteryListener:" + e.getLocalizedMessage());
                }
                if (lotteryAction != null) {
                    // With DWLive's repetition check on, an action equal to the last stored one is
                    // dropped, and any other action becomes the stored one. Create, cancel and
                    // completion events all share that one slot. With the check off, nothing is
                    // stored and every action is dispatched.
                    if (DWLive.getInstance().getLotteryRepetition()) {
                        LotteryAction lastAction = DWLive.getInstance().getLotteryAction();
                        if (lastAction != null && lastAction.equals(lotteryAction)) {
                            ELog.e(TAG, "registStartNewLotteryListener:LotteryAction repeats");
                            return;
                        }
                        DWLive.getInstance().setLotteryAction(lotteryAction);
                    }
                    // The value is copied to a final local because lotteryAction is reassigned,
                    // and the anonymous Runnable can capture only final or effectively final
                    // variables.
                    final LotteryAction finalLotteryAction = lotteryAction;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLottery(finalLotteryAction);
                        }
                    });
                }
            }
        });
    }

    public void registLotteryCancelListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("lottery_cancel", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String string = args[0].toString();
                LotteryAction lotteryAction = null;
                try {
                    JSONObject object = new JSONObject(string);
                    lotteryAction = new LotteryAction(object);
                    // Status 1 marks a cancelled lottery. Apart from that, this path works like
                    // lottery_create, including the shared repeat check.
                    lotteryAction.setLotteryStatus(1);
                    lotteryAction.setHaveLottery(true);
                } catch (JSONException e) {
                    ELog.e(TAG, "registLotteryCancelListener:" + e.getLocalizedMessage());
                }
                if (lotteryAction != null) {
                    if (DWLive.getInstance().getLotteryRepetition()) {
                        LotteryAction lastAction = DWLive.getInstance().getLotteryAction();
                        if (lastAction != null && lastAction.equals(lotteryAction)) {
                            ELog.e(TAG, "registLotteryCancelListener:LotteryAction repeats");
                            return;
                        }
                        DWLive.getInstance().setLotteryAction(lotteryAction);
                    }
                    final LotteryAction finalLotteryAction = lotteryAction;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLottery(finalLotteryAction);
                        }
                    });
                }
            }
        });
    }

    public void registStartRollcallListener(final DWLiveListener listener, SocketClient socketClient) {
        if(listener == null || socketClient == null)
            return;
        socketClient.addListener("start_rollcall", new SocketEventCallback() {

            @Override
            public void call(Object... args) {
                JSONObject obj;
                try {
                    obj = new JSONObject(args[0].toString());
                    // Only duration is passed to the listener; the two ids are kept for
                    // answerRollcall.
                    final int duration = obj.getInt("duration");
                    rollcallId = obj.getString("rollcallId");
                    rollcallPublisherId = obj.getString("publisherId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRollCall(duration);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * id and name come from the caller and are not checked against the roll call, and the ids sent
     * come from the latest start_rollcall. socketClient must be non-null, since this method has
     * none of the null guards the regist methods use.
     */
    public void answerRollcall(SocketClient socketClient, String id, String name) {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", id);
            object.put("userName", name);
            object.put("rollcallId", rollcallId);
            object.put("publisherId", rollcallPublisherId);
            // The payload is sent as its JSON string inside a one-element argument array, as the
            // vote replies are.
            socketClient.emit("answer_rollcall", new Object[]{object.toString()});
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Sends a single option as a number under voteOption, for the vote last announced by
     * start_vote.
     */
    public void replyVote(SocketClient socketClient, int option) {
        try {
            JSONObject object = new JSONObject();
            object.put("voteId", voteId);
            object.put("voteOption", option);
            object.put("publisherId", votePublisherId);
            socketClient.emit("reply_vote", new Object[]{object.toString()});
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same reply_vote event as replyVote but sends voteOption as a JSON array. For
     * example, options [0, 2] become "voteOption":[0,2].
     */
    public void replyVotes(SocketClient socketClient, ArrayList<Integer> options) {
        try {
            JSONObject object = new JSONObject();
            object.put("voteId", voteId);
            object.put("voteOption", new JSONArray(options));
            object.put("publisherId", votePublisherId);
            socketClient.emit("reply_vote", new Object[]{object.toString()});
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}
