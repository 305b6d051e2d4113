/*
 * A single test starts a Backend from a resource folder and creates a socket with reconnection
 * off. It registers the handler's publish, stop and external questionnaire listeners on that
 * socket, then invokes each registered listener directly with a JSON payload. The socket is never
 * connected. Finally it checks the request the backend recorded and the listener calls, in order.
 */
package com.bokecc.sdk.mobile.live.socket;

import static org.junit.Assert.assertEquals;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Questionnaire socket events: a published one is fetched from the quiz service by its id and handed on; an external one goes on as title and address. */
@RunWith(RobolectricTestRunner.class)
public class SocketQuestionnaireHandlerTest {
    @Test
    public void publishedQuestionnairesReachTheListener() throws Exception {
        // The backend answers the questionnaire info lookup that the publish event triggers.
        Backend backend = Backend.start(new File("src/test/resources/player2/questionnaire"));
        final List<String> calls = new ArrayList<>();
        // Each override records one line, so both the order and the arguments of the calls can be
        // compared.
        DWLiveListener listener = new DWLiveListener() {
            @Override
            public void onQuestionnairePublish(QuestionnaireInfo info) {
                calls.add("publish");
            }

            @Override
            public void onQuestionnaireStop(String questionnaireId) {
                calls.add("stop " + questionnaireId);
            }

            @Override
            public void onQuestionnaireStatis(QuestionnaireStatisInfo info) {
                calls.add("statis");
            }

            @Override
            public void onExeternalQuestionnairePublish(String title, String externalUrl) {
                calls.add(title + " " + externalUrl);
            }
        };
        IO.Options options = new IO.Options();
        // With reconnection off, the socket does not retry the address; events reach it only
        // through the direct calls below.
        options.reconnection = false;
        Socket socket = IO.socket("http://127.0.0.1:9", options);
        SocketQuestionnaireHandler handler = new SocketQuestionnaireHandler();
        // The publish and external registrations take the same false flag and viewer; the stop
        // registration needs only the listener and the socket.
        handler.registQuestionnaireListener(listener, socket, false, new Viewer("V1", "Ann"));
        handler.registQuestionnaireStopListener(listener, socket);
        handler.registExeternalQuestionnaireListener(listener, socket, false, new Viewer("V1", "Ann"));

        // Each call goes to the first listener the handler registered for that event name, with a
        // JSONObject as the payload.
        socket.listeners("questionnaire_publish").get(0).call(new JSONObject().put("questionnaireId", "Q1"));
        socket.listeners("questionnaire_publish_stop").get(0).call(new JSONObject().put("questionnaireId", "Q1"));
        socket.listeners("external_questionnaire_publish").get(0).call(
                new JSONObject().put("title", "Survey").put("externalUrl", "https://survey.example/1"));

        // The id Q1 from the publish event is sent as questionnaireId to /api/questionnaire/info.
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/api/questionnaire/info", sent.path);
        assertEquals("Q1", sent.params.get("questionnaireId"));
        // There is no waiting before this check, so publish must already be recorded before stop.
        // The fetch and hand-on therefore finish within the publish call.
        assertEquals(Arrays.asList("publish", "stop Q1", "Survey https://survey.example/1"), calls);
    }
}
