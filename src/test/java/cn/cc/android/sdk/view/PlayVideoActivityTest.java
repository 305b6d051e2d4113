package cn.cc.android.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import cn.cc.android.sdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.Backend;

/** A downloaded video plays from its folder through the SDK's local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void offlineVideoIsServedToThePlayer() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // The folder name joins the id and definition that the info file written below also
        // carries.
        File dir = new File(storage, "v1_ANDROID_SMOOTH");
        dir.mkdirs();
        File playlist = new File(dir, "index.m3u8");
        write(playlist, "#EXTM3U\n#EXTINF:10,\nseg0.ts\n");
        write(new File(dir, "info"), "{\"id\":\"v1\",\"definition\":\"ANDROID_SMOOTH\",\"publisherId\":\"p1\","
                + "\"renditionId\":\"r1\",\"downloadUrl\":\"http://cdn.example/v1/index.m3u8\","
                + "\"directory\":{\"path\":\"" + dir.getAbsolutePath() + "\"}}");
        // Written one level above the storage folder, so the climbing request at the end targets a
        // real file.
        write(new File(storage.getParentFile(), "secret"), "not for the player");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("mode", 2).putExtra("directory", dir.getAbsolutePath()).putExtra("autoStart", true);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper during setup, so it has happened
        // before the address is read.
        shadowOf(Looper.getMainLooper()).idle();

        VideoView view = activity.findViewById(R.id.offline_video_view);
        // The address handed to the player is read straight from VideoView's mPlayingUrl field.
        Field field = VideoView.class.getDeclaredField("mPlayingUrl");
        field.setAccessible(true);
        String url = (String) field.get(view);
        assertEquals("http://127.0.0.1:", url.substring(0, 17));
        // What the player reads at that address is the downloaded playlist.
        assertEquals("#EXTM3U\r\n#EXTINF:10,\r\nseg0.ts\r\n", get(url));
        // A path that climbs out of the storage folder is not served.
        String base = url.substring(0, url.indexOf('/', 7));
        assertEquals(404, code(base + storage.getAbsolutePath() + "/../secret"));
    }

    @Test
    public void aVideoNotYetTranscodedPlaysNothingAndTheScreenStays() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/player/video_no_renditions"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("mode", 3).putExtra("id", "v2").putExtra("definition", "ANDROID_HD").putExtra("token", "");
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        // Polls for up to 10 seconds, idling the main looper every 20 ms, until VideoView logs
        // something. The Backend answers over a real connection, so the log may appear only after
        // several idles.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("VideoView").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/entries/json", backend.requests().get(0).path);
        assertEquals("can't get the video's information", ShadowLog.getLogsForTag("VideoView").get(0).msg);
        Field field = VideoView.class.getDeclaredField("mPlayingUrl");
        field.setAccessible(true);
        // After the failed lookup, mPlayingUrl is still null: the player was never given an
        // address.
        assertNull(field.get(activity.findViewById(R.id.offline_video_view)));
    }

    private static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        // The \A delimiter makes next() return the whole stream as one token. An empty body has no
        // token, which is why hasNext is checked.
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String body = s.hasNext() ? s.next() : "";
        in.close();
        return body;
    }

    private static int code(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode returns an error status such as 404 without throwing, unlike reading the
        // body.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
