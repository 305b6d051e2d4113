/*
 * Loads the history of a live room for replay. The constructor sends a GET with the user id, room
 * id and viewer key, and onParserBody turns the reply's meta object into one ReplayData. Each
 * history section is parsed only when present. Broadcasts, questions and chat are sorted by time,
 * and answers are filtered by privacy against the viewer's own questions. The viewer is kept for
 * that filtering.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayData;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewInfoRequest extends BaseRequest2<ReplayData> implements RequestListener {
	private final String TAG = ViewInfoRequest.class.getSimpleName();
	private final Viewer viewer;

	/**
	 * viewer must be non-null, because its key is read here and its id is read later in
	 * onParserBody.
	 */
	public ViewInfoRequest(String userId, String roomId, Viewer viewer, RequestCallback2<ReplayData> callback) {
		super(callback);
		this.viewer = viewer;
		Map<String, String> queryParams = new HashMap<>();
		queryParams.put("userid", userId);
		queryParams.put("roomid", roomId);
		queryParams.put("key", viewer.getKey());
		onGet("https://view.video-cloud.example/api/view/info", queryParams, this);
	}

	@Override
	public Object onParserBody(JSONObject obj) throws Exception {
		ReplayData replayData = new ReplayData();
		JSONObject meta = obj.getJSONObject("meta");
		// meta and isPublishing are read with the throwing getters, so a reply missing either
		// fails the parse; any value other than "1" returns null before any history is read.
		String isPublishing = meta.getString("isPublishing");
		if (!"1".equals(isPublishing)) {
			ELog.d(TAG, "parseHistoryInfoJsonObject isPublishing:" + isPublishing);
			return null;
		}

		//****** History ******//

		// 广播与公告
		JSONArray broadcastLogArray = meta.optJSONArray("broadcast");
		if (broadcastLogArray != null && broadcastLogArray.length() > 0) {
			ArrayList<BroadCastMsg> broadcastMsgList = new ArrayList<>();
			// A malformed element ends the loop inside the try, so broadcasts parsed before it are
			// kept and the rest are dropped, with only an error logged.
			try {
				for (int i = 0; i < broadcastLogArray.length(); i++) {
					BroadCastMsg broadCastMsg = new BroadCastMsg(broadcastLogArray.getJSONObject(i));
					broadcastMsgList.add(broadCastMsg);
				}
			} catch (JSONException e) {
				ELog.e(TAG, "parseHistoryBroadcast error");
			}
			// Sorting is skipped for a single entry; otherwise entries run in ascending numeric
			// time.
			if (broadcastMsgList.size() > 1) {
				Collections.sort(broadcastMsgList, new Comparator<BroadCastMsg>() {
					@Override
					public int compare(BroadCastMsg o1, BroadCastMsg o2) {
						return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
					}
				});
			}
			replayData.setBroadcasts(broadcastMsgList);
		}

		// Collects the ids of questions asked by this viewer; the answer loop uses them to decide
		// which private answers this viewer may see.
		List<String> withoutPrivateQuestionId = new ArrayList<>();
		// 问答
		JSONArray questionLogArray = meta.optJSONArray("question");
		if (questionLogArray != null && questionLogArray.length() > 0) {
			List<Question> questionList = new ArrayList<Question>();
			for (int i = 0; i < questionLogArray.length(); i++) {
				Question question = new Question();
				question.setHistoryQuestion(questionLogArray.getJSONObject(i));
				questionList.add(question);
				if (viewer.getId().equals(question.getQuestionUserId())) {
					withoutPrivateQuestionId.add(question.getId());
				}
			}

			if (questionList.size() > 1) {
				Collections.sort(questionList, new Comparator<Question>() {

					@Override
					public int compare(Question o1, Question o2) {
						// If either time cannot be converted, the pair is logged and treated as
						// equal, which leaves their relative order to the sort.
						try {
							return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
						} catch (Exception e) {
						}
						ELog.e(TAG, "sort questions error o1 = " + o1.toString() + "  o2 = " + o2.toString());
						return 0;
					}
				});
			}
			replayData.setQuestions(questionList);
		}

		// 回答
		JSONArray answerLogArray = meta.optJSONArray("answer");
		// Unlike the other sections there is no length check here, so an empty answer array still
		// sets an empty answer list.
		if (answerLogArray != null) {
			List<Answer> answerList = new ArrayList<Answer>();
			for (int i = 0; i < answerLogArray.length(); i++) {
				// A missing isPrivate or encryptId throws and fails the whole parse. A private
				// answer is kept only if its encryptId is one of this viewer's question ids: if
				// the viewer asked q1, a private answer with encryptId q1 is kept and one with q2
				// is skipped, while answers with isPrivate 0 are always kept.
				int isPrivate = answerLogArray.getJSONObject(i).getInt("isPrivate");
				String encryptId = answerLogArray.getJSONObject(i).getString("encryptId");
				if (isPrivate == 1 && !withoutPrivateQuestionId.contains(encryptId)) {
					continue;
				}

				Answer answer = new Answer();
				answer.setHistoryAnswer((JSONObject) answerLogArray.get(i));
				answerList.add(answer);
			}
			Collections.sort(answerList, new Comparator<Answer>() {

				@Override
				public int compare(Answer o1, Answer o2) {
					try {
						return Integer.valueOf(o1.getReceiveTime()).compareTo(Integer.valueOf(o2.getReceiveTime()));
					} catch (Exception e) {
					}
					ELog.e(TAG, "sort Answer error o1 = " + o1.toString() + "  o2 = " + o2.toString());
					return 0;
				}
			});
			replayData.setAnswers(answerList);
		}

		// 聊天列表
		JSONArray chatLogArray = meta.optJSONArray("chatLog");
		if (chatLogArray != null && chatLogArray.length() > 0) {
			ArrayList<ChatMessage> chatMessageList = new ArrayList<>();
			for (int i = 0; i < chatLogArray.length(); i++) {
				ChatMessage chatMessage = new ChatMessage();
				chatMessage.setHistoryChat(chatLogArray.getJSONObject(i));
				chatMessageList.add(chatMessage);
			}
			Collections.sort(chatMessageList, new Comparator<ChatMessage>() {

				@Override
				public int compare(ChatMessage o1, ChatMessage o2) {
					try {
						return Integer.valueOf(o1.getTime()).compareTo(Integer.valueOf(o2.getTime()));
					} catch (Exception e) {
					}
					ELog.e(TAG, "sort ChatMessage error o1 = " + o1.toString() + "  o2 = " + o2.toString());
					return 0;
				}
			});
			replayData.setChatMessages(chatMessageList);
		}

		// 翻页，只取最后一条
		JSONArray pageChangeArray = meta.optJSONArray("pageChange");
		if (pageChangeArray != null) {
			try {
				if (pageChangeArray.length() > 0) {
					// A JSONException here is logged and leaves the page info unset rather than
					// failing the whole parse.
					JSONObject pageChange = pageChangeArray.getJSONObject(pageChangeArray.length() - 1);
					PageInfo pageInfo = new PageInfo();
					pageInfo.setHistoryPageInfo(pageChange, true);
					pageInfo.setJsonString(pageChange.toString());
					replayData.setPageInfo(pageInfo);
				}
			} catch (JSONException e) {
				ELog.e(TAG, String.format("historyPageChange:%s", e.toString()));
			}
		}

		JSONArray animationArray = meta.optJSONArray("animation");
		if (animationArray != null) {
			try {
				if (animationArray.length() > 0) {
					// Only the last animation entry is used, and a JSONException is logged without
					// failing the parse.
					JSONObject animation = animationArray.getJSONObject(animationArray.length() - 1);
					replayData.setStaticPageAnimation(new ReplayStaticPageAnimation(animation));
				}
			} catch (JSONException e) {
				ELog.e(TAG, String.format("historyAnimation:%s", e.toString()));
			}
		}

		// 画笔数据，以原始JSON字符串保存
		JSONArray historyDrawArray = meta.optJSONArray("draw");
		if (historyDrawArray != null) {
			// Stored through setName; a present but empty array is still stored, as the text [].
			replayData.setName(historyDrawArray.toString());
		}
		return replayData;
	}

	@Override
	public boolean onHandleCode(int code, String msg, Object obj) {
		return false;
	}

	@Override
	public void onRequestCancel() {

	}

	@Override
	public void onRequestSuccess(Object obj) {
		// Expects the ReplayData from onParserBody; the cast keeps a null result null.
		callback.onSuccess((ReplayData) obj);
	}

	@Override
	public void onRequestFailed(int code, String msg) {
		callback.onFailure(code, msg);
	}
}
