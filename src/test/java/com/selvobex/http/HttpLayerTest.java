package com.selvobex.http;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import org.robolectric.RuntimeEnvironment;

import com.loopj.android.http.RequestParams;
import com.selvobex.application.SPManager;
import com.selvobex.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * Canned answers sit under this directory by request path, as path + ".json".
     */
    private static final File DATA = new File("src/test/resources/common/http");

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls for up to 10 s. Each round idles the main looper so that posted callbacks run, then
     * sleeps 20 ms. It fails with "timed out" if the condition never holds.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void everyRequestCarriesTheSignAndTheUserAndItsAnswerReachesTheScreen() throws Exception {
        Backend backend = Backend.start(DATA);
        SPManager.setUserId(context, "42");
        RequestParams params = new RequestParams();
        params.put("professionid", "7");
        AtomicReference<String> answer = new AtomicReference<>();

        // init takes the URL and parameters, call attaches the handler, and post sends the
        // request.
        HH.init(Address.BANNER, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                answer.set(json);
            }
        }).post();
        until(() -> answer.get() != null);

        String path = URI.create(Address.BANNER).getPath();
        // callBack gets the answer text unchanged, the same as the canned file for the BANNER
        // path.
        assertEquals(new String(Files.readAllBytes(new File(DATA, path + ".json").toPath()), StandardCharsets.UTF_8).trim(), answer.get().trim());
        // The last recorded request is the one just sent.
        Backend.Request sent = backend.requests().get(backend.requests().size() - 1);
        assertEquals(path, sent.path);
        // The sign must equal MD5Util.getMD5() and be 32 lowercase hex digits.
        assertEquals(MD5Util.getMD5(), sent.params.get("sign"));
        assertTrue(sent.params.get("sign").matches("[0-9a-f]{32}"));
        assertEquals("7", sent.params.get("professionid"));
        // The stored user id is sent under both userid and user_id. campusesID is 0 because no
        // campus was set.
        assertEquals("42", sent.params.get("userid"));
        assertEquals("42", sent.params.get("user_id"));
        assertEquals("0", sent.params.get("campusesID"));
        assertTrue(sent.params.containsKey("UUID"));
        assertTrue(sent.params.containsKey("from_Client"));
    }

    @Test
    public void aRefusedTicketSignsTheUserOutButAMissingPageDoesNot() throws Exception {
        Backend.start(DATA);
        SPManager.setUserId(context, "42");
        SPManager.setTicket(context, "t-1");
        AtomicReference<Integer> status = new AtomicReference<>();
        AtomicReference<String> called = new AtomicReference<>();

        // An unknown path gets a 404. The override calls super first, so the handler's own failure
        // handling runs before the status is recorded.
        HH.init(Address.HOST + "no/such/page").call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                called.set(json);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                status.set(statusCode);
            }
        }).post();
        until(() -> status.get() != null);
        assertEquals(404, (int) status.get());
        assertNull(called.get());
        // A 404 leaves the user signed in.
        assertEquals("42", SPManager.getUserId(context));

        EntityHttpResponseHandler handler = new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                called.set(json);
            }
        };
        // The handler is given a request URI before onFailure is called directly, as it would have
        // one after a real request.
        handler.setRequestURI(URI.create(Address.BANNER));
        // A 403 clears the user id and ticket, starts OneclickLogin from the application context,
        // and does not call callBack.
        handler.onFailure(403, null, "", null);
        assertNull(called.get());
        assertTrue(TextUtils.isEmpty(SPManager.getUserId(context)));
        assertTrue(TextUtils.isEmpty(SPManager.getTicket(context)));
        Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("com.selvobex.login.OneclickLogin", next.getComponent().getClassName());
    }

    @Test
    public void anAnswerTheScreenCannotReadGoesToCatchTAndAFailedNetworkSkipsTheCallBack() throws Exception {
        Backend.start(DATA);
        AtomicReference<Throwable> caught = new AtomicReference<>();
        // The lambda passed to the constructor is catchT. It receives the exception that callBack
        // throws on the answer.
        HH.init(Address.BANNER, new RequestParams()).call(new EntityHttpResponseHandler((json, e) -> caught.set(e), context, false, null) {
            @Override
            public void callBack(String json) {
                throw new IllegalStateException("unreadable");
            }
        }).post();
        until(() -> caught.get() != null);
        assertEquals("unreadable", caught.get().getMessage());

        AtomicReference<String> called = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // Nothing listens on port 1, so the connection fails. onFailure runs and callBack is never
        // called.
        HH.init("http://127.0.0.1:1/closed").call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String json) {
                called.set(json);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                failed.set(throwable);
            }
        }).get();
        until(() -> failed.get() != null);
        assertNull(called.get());
    }
}
