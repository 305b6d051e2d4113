/*
 * Robolectric tests for the video launch path: a launcher screen turns its extras into a start of
 * the three-part playback screen, and that screen then draws a marquee and a slide outline. launch
 * builds the launcher intent, and shows searches a view tree for a label with exact text. The
 * first two tests drive the launcher. The rest build the playback screen directly and check what
 * it draws from a VideoPlayerConfig and from LiveData set on its view model. After each build,
 * pending main-looper work is run before the view tree is searched.
 */
package com.selvobex.baijialive;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.videoplayer.bean.LPHorseLamp;
import com.baijiayun.videoplayer.bean.TripartiteScreen;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.activity.VideoPlayTripleActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayTripleViewModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLauncherActivityTest {

    /**
     * The video id goes in as a string and the token under "videoToken". The launcher passes them
     * on as a long "videoId" and a string "token", so "1001" arrives as 1001L. The nickname is
     * always the same here.
     */
    private static Intent launch(String videoId, String token) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoLauncherActivity.class)
                .putExtra("videoId", videoId).putExtra("videoToken", token).putExtra("nickname", "小明");
    }

    /**
     * Depth-first search that matches only a TextView whose whole text equals text. A label "A-B"
     * does not match a search for "B". Leaves that are not TextViews return false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void opensThePlaybackOfTheVideoWithTheNicknameAsMarquee() {
        // setup() runs the launcher through create, start and resume, so by the time it returns
        // the launcher has already started the next screen and called finish.
        VideoLauncherActivity launcher = Robolectric.buildActivity(VideoLauncherActivity.class, launch("1001", "tok-9")).setup().get();
        Intent play = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        assertEquals(VideoPlayTripleActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1001L, play.getLongExtra("videoId", 0));
        assertEquals("tok-9", play.getStringExtra("token"));
        // The nickname is not its own extra. It travels as userName inside the serializable
        // config.
        assertEquals("小明", ((VideoPlayerConfig) play.getSerializableExtra("videoPlayerConfig")).userName);

        // The intent the launcher sent is handed straight to the playback screen, which proves
        // those extras are enough for it to start.
        VideoPlayTripleActivity screen = Robolectric.buildActivity(VideoPlayTripleActivity.class, play).setup().get();
        // The marquee is added by posted work, so the looper is idled before the tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(screen.findViewById(R.id.video_root_container), "小明"));
    }

    @Test
    public void closesWithoutPlayingWhenTheTokenIsMissing() {
        // With a null token the launcher starts nothing, finishes anyway and leaves a toast.
        VideoLauncherActivity launcher = Robolectric.buildActivity(VideoLauncherActivity.class, launch("1001", null)).setup().get();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
        assertEquals("视频Id和token有误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the playback screen from a config whose marquee has the given type and value. userId
     * is the config's second constructor argument. Returns the root container so shows can search
     * it.
     */
    private static View marqueeOf(int type, String value, String userId) {
        VideoPlayerConfig config = new VideoPlayerConfig("小明", userId);
        config.horseLamp = new LPHorseLamp(value);
        config.horseLamp.type = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayTripleActivity.class)
                .putExtra("videoId", 7L).putExtra("token", "t").putExtra("videoPlayerConfig", config);
        VideoPlayTripleActivity screen = Robolectric.buildActivity(VideoPlayTripleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.video_root_container);
    }

    @Test
    public void marqueeTypesPickTextNameOrIdAndTypeZeroShowsNone() {
        // Type 3 joins the marquee value and the nickname with a hyphen. Type 4 shows the user id,
        // and falls back to the nickname when the id is empty. Type 0 shows no marquee text.
        assertTrue(shows(marqueeOf(3, "金英杰", "u1"), "金英杰-小明"));
        assertTrue(shows(marqueeOf(4, "金英杰", "u1"), "u1"));
        assertTrue(shows(marqueeOf(4, "金英杰", ""), "小明"));
        assertFalse(shows(marqueeOf(0, "金英杰", "u1"), "金英杰"));
    }

    /**
     * One outline entry: its page number, the playing time at which it starts, and an optional
     * title.
     */
    private static TripartiteScreen.Content page(int page, int time, String outline) {
        TripartiteScreen.Content c = new TripartiteScreen.Content();
        c.page = page;
        c.time = time;
        c.outline = outline;
        return c;
    }

    @Test
    public void slideOutlineListsThePagesAndFollowsThePlayingTime() {
        VideoPlayTripleActivity screen = Robolectric.buildActivity(VideoPlayTripleActivity.class,
                new Intent().putExtra("videoId", 7L).putExtra("token", "t")).setup().get();
        // Asking with the activity as owner returns the same view model instance the screen uses,
        // so values set here reach the screen's observers.
        VideoPlayTripleViewModel model = new ViewModelProvider(screen).get(VideoPlayTripleViewModel.class);
        TripartiteScreen slides = new TripartiteScreen();
        // Page 1 has no title and is expected to show as "第1页". Page 2 starts at 30 with a title.
        slides.txt.content.add(page(1, 0, null));
        slides.txt.content.add(page(2, 30, "导论"));
        model.getTripartiteScreenLiveData().setValue(slides);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView outline = screen.findViewById(R.id.recycler_view);
        // RecyclerView creates its rows only during layout, so it is measured and laid out by hand
        // before the search.
        outline.measure(0, 0);
        outline.layout(0, 0, 400, 800);
        assertTrue(shows(outline, "第1页"));
        assertTrue(shows(outline, "导论"));
        // 40 is at or past page 2's start of 30, so page 2 is marked. 10 lies between 0 and 30, so
        // page 1 is marked and page 2 is cleared. setValue on the main thread delivers at once, so
        // no idle is needed.
        model.getPlayingTimeLiveData().setValue(40);
        assertTrue(slides.txt.content.get(1).isChecked);
        assertFalse(slides.txt.content.get(0).isChecked);
        model.getPlayingTimeLiveData().setValue(10);
        assertTrue(slides.txt.content.get(0).isChecked);
        assertFalse(slides.txt.content.get(1).isChecked);
    }
}
