/*
 * Turns on binding of real services so the player page's service can run. It then waits for the
 * VideoView to get its stream address and checks the two requests that led to it.
 */
package com.selvobex.jinyingjie;

import android.widget.FrameLayout;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The video page asks the video SDK's service for its video and plays the answer. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTestTest {

    @Test
    public void theVideoComesFromTheServiceAndPlays() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/player/video_entry"));
        // the app's own services are bound as a device binds them
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            PlayVideoTest screen = Robolectric.buildActivity(PlayVideoTest.class).setup().get();
            // The VideoView is the first child of the video_view frame.
            VideoView surface = (VideoView) ((FrameLayout) screen.findViewById(R.id.video_view)).getChildAt(0);

            // Waits until the VideoView's URI equals the address expected from the entry answer.
            until(() -> "http://cdn.example/smooth/index.m3u8".equals(shadowOf(surface).getVideoURIString()));
            List<Backend.Request> sent = backend.requests();
            assertEquals("/entries/get", sent.get(0).path);
            assertEquals("791757686854743118", sent.get(0).params.get("id"));
            // The first request carries the entry id and an empty token.
            assertEquals("", sent.get(0).params.get("token"));
            // The second request, to /entries/json, comes after the entry lookup.
            assertEquals("/entries/json", sent.get(1).path);
        } finally {
            // Cleared even when an assertion fails, because a system property lasts for the whole
            // JVM that runs the tests.
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
