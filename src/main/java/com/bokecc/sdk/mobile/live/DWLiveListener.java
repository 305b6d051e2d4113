/*
 * The callbacks a live room hands to the SDK's user. Only the four questionnaire methods are
 * abstract, so every implementation must supply them. Every other method has an empty default body
 * and can be overridden one by one. With four abstract methods this is not a functional interface,
 * so it is implemented by a class or an anonymous class, never a lambda.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;

import org.json.JSONObject;

import java.util.List;

/**
 * The live room's listener, as the socket handlers report room events to it (here the
 * questionnaires: one published, stopped, its statistics, an external one's title and address;
 * chat, questions and answers, the room's settings and bans, votes, lotteries, roll calls and
 * practices). The SDK's user implements it; the room events do nothing unless overridden.
 */
public interface DWLiveListener {
    /**
     * This is one of the four methods with no default, together with the next three, so leaving
     * any of them out is a compile error.
     */
    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    /**
     * An external questionnaire arrives only as a title and an address, not as a
     * QuestionnaireInfo, so it needs handling separate from onQuestionnairePublish.
     */
    void onExeternalQuestionnairePublish(String title, String externalUrl);

    default void onInformation(String msg) {
    }

    default void onNotification(String msg) {
    }

    /**
     * onBroadcastMsg is overloaded with a String form and a BroadCastMsg form. Overriding only one
     * leaves the other empty, so a listener that wants every broadcast overrides both.
     */
    default void onBroadcastMsg(String msg) {
    }

    default void onBroadcastMsg(BroadCastMsg msg) {
    }

    default void onBroadcastMsgAction(BroadCastAction action) {
    }

    default void onUserCountMessage(int count) {
    }

    default void onSwitchSource(String source) {
    }

    default void HDUserRemindWithAction(UserRedminAction action) {
    }

    /**
     * The list is a raw List, so its element type is not checked here and a cast is needed when it
     * is read.
     */
    default void onOnlineTeachers(List teachers) {
    }

    default void onUnbanStream() {
    }

    default void onBanStream(String reason) {
    }

    default void onRoomSettingInfo(SettingInfo info) {
    }

    default void onSwitchVideoDoc(boolean isVideoMain) {
    }

    default void onKickOut(int type) {
    }

    default void HDBanChatBroadcastWithData(BanChatBroadcast data) {
    }

    default void onPublicChatMessage(ChatMessage msg) {
    }

    default void onSilenceUserChatMessage(ChatMessage msg) {
    }

    default void onPrivateChat(PrivateChatInfo info) {
    }

    default void onPrivateChatSelf(PrivateChatInfo info) {
    }

    default void onChatMessageStatus(String status) {
    }

    default void onBanChat(int mode) {
    }

    default void onUnBanChat(int mode) {
    }

    default void onBanDeleteChat(String viewerId) {
    }

    default void onCustomMessage(String msg) {
    }

    default void onQuestion(Question question) {
    }

    default void onPublishQuestion(String questionId) {
    }

    default void onAnswer(Answer answer) {
    }

    default void onVoteStart(int voteCount, int voteType) {
    }

    default void onVoteStop() {
    }

    /**
     * The result arrives as an unparsed JSONObject, so reading its fields is left to the
     * implementer.
     */
    default void onVoteResult(JSONObject result) {
    }

    default void onPrizeSend(int type, String viewerId, String viewerName) {
    }

    /**
     * The lotteryId is a String, the same kind of id that DWLive.getLotteryOwn takes when asking
     * for a lottery's winners.
     */
    default void onStartLottery(String lotteryId) {
    }

    default void onStopLottery(String lotteryId) {
    }

    default void onLotteryResult(boolean isWin, String lotteryCode, String lotteryId, String winnerName) {
    }

    /**
     * LotteryAction is the same type that DWLive keeps through setLotteryAction and
     * getLotteryAction.
     */
    default void onLottery(LotteryAction action) {
    }

    default void onRollCall(int duration) {
    }

    default void onPracticePublish(PracticeInfo info) {
    }

    default void onPracticeStop(String practiceId) {
    }

    default void onPracticeClose(String practiceId) {
    }

    default void onPracticStatis(PracticeStatisInfo info) {
    }

    default void onPracticeSubmitResult(PracticeSubmitResultInfo info) {
    }

    default void onPracticRanking(PracticeRankInfo info) {
    }
}
