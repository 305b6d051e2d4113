/*
 * Starts a SocketClient subclass, then feeds server events straight into the handlers that start
 * registered on its socket. Every call that reaches the DWLiveListener is recorded as a string in
 * the shared calls list. Assertions run only after the main looper is idled. The client is
 * released after each test.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.punch.PunchListener;
import com.bokecc.sdk.mobile.live.socket.event.SocketClient;

import io.socket.client.Socket;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's socket events, as SocketClient registers its handlers on start, reach the live listener parsed. */
@RunWith(RobolectricTestRunner.class)
public class SocketRoomEventsTest {
    /**
     * Holds one string per listener call, in arrival order; each test compares the whole list at
     * its end.
     */
    private final List<String> calls = new ArrayList<>();
    private final Client client = new Client();

    /**
     * Only chat, kick-out and answer calls are recorded; the questionnaire overrides do nothing.
     */
    private final DWLiveListener listener = new DWLiveListener() {
        @Override
        public void onQuestionnairePublish(QuestionnaireInfo info) {
        }

        @Override
        public void onQuestionnaireStop(String questionnaireId) {
        }

        @Override
        public void onQuestionnaireStatis(QuestionnaireStatisInfo info) {
        }

        @Override
        public void onExeternalQuestionnairePublish(String title, String externalUrl) {
        }

        @Override
        public void onPublicChatMessage(ChatMessage msg) {
            calls.add("chat " + msg.getUserId() + " " + msg.getUserName() + " " + msg.getMessage());
        }

        @Override
        public void onKickOut(int type) {
            calls.add("kick " + type);
        }

        @Override
        public void onAnswer(Answer answer) {
            calls.add("answer " + answer.getQuestionId() + " " + answer.getContent());
        }
    };

    /** SocketClient with its socket in sight, as the server's events arrive on it. */
    static class Client extends SocketClient {
        /**
         * Calls the first handler registered for the event, passing the JSON as a string. This
         * fails if start did not register a handler for that event.
         */
        void receive(String event, JSONObject data) {
            socket.listeners(event).get(0).call(data.toString());
        }
    }

    private void start() throws Exception {
        // A dynamic proxy serves as the chat listener; each of its methods does nothing and
        // returns null.
        client.setChatListener((PunchListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PunchListener.class}, (proxy, method, args) -> null));
        // The template turns on the chat and qa views with "1". The viewer id V1, also passed as a
        // separate argument, is the id the private-answer test matches against.
        client.start("http://127.0.0.1:9", listener, new RoomInfo(new JSONObject()),
                new TemplateInfo(new JSONObject().put("chatView", "1").put("qaView", "1")),
                new Viewer("V1", "Ann"), false, 0, "V1", "Ann", "");
    }

    @After
    public void release() {
        client.release();
    }

    @Test
    public void chatMessageAndKickOutReachTheListener() throws Exception {
        start();
        client.receive("chat_message", new JSONObject().put("userid", "U2").put("username", "Bob").put("msg", "hello"));
        // kick_out_type is sent as the string "7" and reaches onKickOut as the int 7.
        client.receive("kick_out", new JSONObject().put("kick_out_type", "7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("chat U2 Bob hello", "kick 7"), calls);
    }

    @Test
    public void privateAnswerReachesOnlyTheAsker() throws Exception {
        start();
        // Both answers are private. Q1 belongs to V9, so it is dropped. Q2's questionUserId equals
        // the viewer's V1, so only Q2 reaches onAnswer.
        JSONObject toOther = new JSONObject().put("questionId", "Q1").put("content", "not yours")
                .put("isPrivate", 1).put("questionUserId", "V9");
        JSONObject toMe = new JSONObject().put("questionId", "Q2").put("content", "yours")
                .put("isPrivate", 1).put("questionUserId", "V1");
        // The answer itself is nested under the value key of the event payload.
        client.receive("answer", new JSONObject().put("value", toOther));
        client.receive("answer", new JSONObject().put("value", toMe));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("answer Q2 yours"), calls);
    }
}
