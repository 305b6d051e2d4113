/*
 * Tests Course_DetailsA with id 1002 against a Backend serving "screens/classservice". One test
 * checks the session rows and the first request. The others check the audio popup that the list
 * adapter opens. musicPop builds the screen, waits for the adapter, calls showMusicPop and returns
 * the latest popup's content. The audio tests register the URL's behaviour with ShadowMediaPlayer,
 * and where needed ShadowMediaMetadataRetriever, before the popup opens.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Class_ServiceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Course_DetailsATest {

    /**
     * Reads the text of the text view with the given id inside a row or popup.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 去上课 opens the live's class service: its sessions with time, teacher and live state. */
    @Test
    public void listsTheSessionsOfTheLive() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/classservice"));
        Course_DetailsA screen = Robolectric.buildActivity(Course_DetailsA.class, new Intent()
                .putExtra("id", "1002").putExtra("title", "护士资格直播班")).setup().get();
        RecyclerView list = screen.findViewById(R.id.course_details_list);
        until(() -> list.getAdapter() != null);
        // A layout of 480 x 2000 leaves room for both sessions to lay out as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("第一讲 基础护理", text(first, R.id.bj_zuoye_title));
        assertEquals("王老师", text(first, R.id.bj_zuoye_teacher_name));
        assertEquals("2026-12-14 19:00-21:00", text(first, R.id.bj_zuoye_time));
        assertEquals("直播中", text(first, R.id.bj_zhuangtai));
        assertEquals("未开始", text(list.getChildAt(1), R.id.bj_zhuangtai));
        // The first recorded request is the session list for live_id 1002.
        assertEquals("/live/jinYingClassServiceSection", backend.requests().get(0).path);
        assertEquals("1002", backend.requests().get(0).params.get("live_id"));
    }

    /** The audio player popup that a session's MP3 item in the materials list opens. */
    private static View musicPop(String mp3) throws Exception {
        Backend.start(new File("src/test/resources/screens/classservice"));
        Course_DetailsA screen = Robolectric.buildActivity(Course_DetailsA.class, new Intent().putExtra("id", "1002")).setup().get();
        RecyclerView list = screen.findViewById(R.id.course_details_list);
        until(() -> list.getAdapter() != null);
        ((Class_ServiceAdapter) list.getAdapter()).showMusicPop(list, "第一讲录音", mp3);
        // Read through the application's shadow, because showMusicPop opens the popup without
        // returning it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** An MP3 that can't be reached turns the play button back from pause to play. */
    @Test
    public void anUnreachableAudioFileShowsPlayAgain() throws Exception {
        String mp3 = "http://127.0.0.1/files/missing.mp3";
        // Preparing this data source now throws, so playback cannot start.
        ShadowMediaPlayer.addException(DataSource.toDataSource(mp3), new IOException("unreachable"));
        ImageView start = musicPop(mp3).findViewById(R.id.start_music);
        start.performClick();
        // After the failed start, the button's drawable must come from R.drawable.mp_bf again.
        assertEquals(R.drawable.mp_bf, shadowOf(start.getDrawable()).getCreatedFromResId());
    }

    /** A session's MP3 plays from its address: the play tap returns at once and playback follows. */
    @Test
    public void playingAnAudioFileDoesNotHoldTheScreen() throws Exception {
        String mp3 = "http://127.0.0.1/files/lecture1.mp3";
        // MediaInfo sets a 185000 ms duration and a 3000 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(185000, 3000));
        // 185000 ms is 3 min 5 s, which the end time shows as 03:05.
        ShadowMediaMetadataRetriever.addMetadata(mp3, MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
        View pop = musicPop(mp3);
        long tapped = SystemClock.uptimeMillis();
        pop.findViewById(R.id.start_music).performClick();
        // Robolectric's clock only moves when the code advances it, so an equal reading shows the
        // click advanced no time itself.
        assertEquals(tapped, SystemClock.uptimeMillis());
        // 4500 ms covers the 3000 ms preparation plus 1500 ms of playback, which the start time
        // shows as 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        until(() -> text(pop, R.id.end_time).equals("03:05"));
        assertEquals("00:01", text(pop, R.id.start_time));
    }
}
