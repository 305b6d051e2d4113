/*
 * Fetches the chat and Q&A record of a replay with one GET and turns the response into a
 * ReplayMessageStore for a RequestCallback2. The constructor builds the query and sends it at
 * once, with this object as its own listener. The success and failure listener methods pass their
 * values to the callback unchanged. Parsing fills the chat set first. It then builds a map of
 * questions keyed by question id, and only after that attaches public answers to those questions,
 * so the question pass must run before the answer pass.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayMessageStore;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.SortUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayChatQaRequest extends BaseRequest2 implements RequestListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = ReplayChatQaRequest.class.getSimpleName();

    public ReplayChatQaRequest(String accountId, String roomId, String liveId, String recordId, RequestCallback2<ReplayMessageStore> listener) {
        super(listener);
        Map<String, Object> params2 = new HashMap<>();
        params2.put("userid", accountId);
        params2.put("roomid", roomId);
        params2.put("liveid", liveId);
        // recordid is added only when it is non-empty, so a null or "" record id leaves it out of
        // the query.
        if(!TextUtils.isEmpty(recordId)){
            params2.put("recordid", recordId);
        }
        // The request is sent from the constructor, so creating the object is enough to start it,
        // and the callback must be ready before construction.
        onGet("https://view.live-service.example/api/view/replay/v2/chatqa/info", params2, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        // When PatchProxy reports the call as supported, its result replaces the whole parse
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 365, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // getJSONObject throws when meta is absent, so such a response fails parsing instead of
        // yielding an empty store.
        JSONObject meta = jsonObject.getJSONObject("meta");

        ReplayMessageStore replayMessageJSON = new ReplayMessageStore();

        if (meta.has("chatLog")) {
            JSONArray chatArray = new JSONArray(SortUtils.jsonArraySort(meta.optJSONArray("chatLog"), "time", false));
            // The TreeSet uses a ReplayChatMsg as its comparator, so that comparator decides the
            // final order and drops any entries it judges equal, whatever order SortUtils
            // produced.
            TreeSet<ReplayChatMsg> chatTreeSet = new TreeSet<>(new ReplayChatMsg());
            try {
                for (int i = 0; i < chatArray.length(); i++) {
                    ReplayChatMsg replayChatMsg = new ReplayChatMsg(chatArray.getJSONObject(i));
                    chatTreeSet.add(replayChatMsg);
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_CHAT_FAILED, "获取聊天数据失败");
            }
            chatTreeSet.size();
            // Chat messages are stored only when chatLog is present; otherwise the store's chat
            // field is left untouched.
            replayMessageJSON.setChatMsgs(chatTreeSet);
        }

        // The map is stored even when no question key exists, so the store then holds an empty
        // map, not null.
        Map<String, ReplayQAMsg> qaList = new HashMap<>();
        if (meta.has("question")) {
            JSONArray questArray = new JSONArray(SortUtils.jsonArraySort(meta.optJSONArray("question"), "time", false));
            try {
                for (int i = 0; i < questArray.length(); i++) {
                    ReplayQAMsg replayQAMsg = new ReplayQAMsg();
                    replayQAMsg.setQuestionMsg(questArray.getJSONObject(i));
                    // Keyed by question id: if two questions share an id, the later one in the
                    // sorted array replaces the earlier.
                    qaList.put(replayQAMsg.getReplayQuestionMsg().getQuestionId(), replayQAMsg);
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }

        if (meta.has("answer")) {
            JSONArray answerArray = new JSONArray(SortUtils.jsonArraySort(meta.optJSONArray("answer"), "time", false));
            try {
                for (int i = 0; i < answerArray.length(); i++) {
                    // 过滤掉非公开消息
                    if (answerArray.getJSONObject(i).getInt("isPrivate") != 1) {
                        // The answer's encryptId is matched against the question ids in the map,
                        // and an answer with no matching question is dropped.
                        String questionId = answerArray.getJSONObject(i).getString("encryptId");
                        ReplayQAMsg replayQAMsg = qaList.get(questionId);
                        if (qaList.get(questionId) != null && replayQAMsg != null) {
                            replayQAMsg.setAnswerMsg(answerArray.getJSONObject(i));
                        }
                    }
                }
            } catch (Exception e) {
                throw new DWLiveException(ErrorCode.GET_QUESTIONNAIRE_FAILED, "获取问答数据失败");
            }
        }
        replayMessageJSON.setQaMsgs(qaList);
        return replayMessageJSON;
    }

    @Override
    public void onRequestFailed(int i, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 367, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 366, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }

}
