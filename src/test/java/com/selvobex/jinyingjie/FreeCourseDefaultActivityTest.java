/*
 * Drives FreeCourseDefaultActivity under Robolectric and checks what the screen asks of the
 * Backend started from a resource folder. Each test starts its Backend before it builds the
 * activity, and each then reads the requests that backend records. openCatalogue builds the screen
 * and polls with until until the catalogue list holds three rows. tap and row find a row among the
 * list's laid-out children by the text of its detailsList_title, so only rows being shown can be
 * tapped. playedSection then reads the section_id of the first /Live/getLiveType request.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeCourseDefaultActivityTest {

    /** Opens the free course 301 for user u1 and waits for its catalogue's three rows. */
    private static FreeCourseDefaultActivity openCatalogue() throws Exception {
        // The user id is stored before setup(), because onCreate runs inside setup().
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeCourseDefaultActivity.class).putExtra("courseId", "301").putExtra("isplay", false);
        FreeCourseDefaultActivity screen = Robolectric.buildActivity(FreeCourseDefaultActivity.class, open).setup().get();
        // The wait is on the row count, not just on the list, because the rows come with the
        // backend's answer after setup() has returned.
        until(() -> screen.findViewById(R.id.tree_list) != null && ((ListView) screen.findViewById(R.id.tree_list)).getCount() == 3);
        return screen;
    }

    /** The section_id of the first video that the screen asked to play. */
    private static String playedSection(Backend backend) throws Exception {
        until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/Live/getLiveType")));
        // findFirst takes the earliest matching request, and get() cannot throw here because until
        // has just asserted that a match exists.
        return backend.requests().stream().filter(r -> r.path.equals("/Live/getLiveType")).findFirst().get().params.get("section_id");
    }

    /** In the free course's catalogue a tap on a chapter's title opens its videos, and a tap on a video's title plays it. */
    @Test
    public void aTapOnAVideoOfTheCataloguePlaysIt() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/courses/freecourse"));
        FreeCourseDefaultActivity screen = openCatalogue();
        ListView catalogue = screen.findViewById(R.id.tree_list);

        // Tapping a chapter's title expands it, so the count goes from 3 to 4 with that chapter's
        // one video row.
        tap(catalogue, "第二章 沟通");
        assertEquals(4, catalogue.getCount());
        tap(catalogue, "2.1 沟通技巧");
        // The section id is whatever the freecourse data gives the row "2.1 沟通技巧".
        assertEquals("4003", playedSection(backend));
    }

    /** The catalogue opens at the chapter last studied; the first tap on its video plays it. */
    @Test
    public void aFirstTapOnAVideoOfTheOpenedChapterPlaysIt() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/courses/freecourse"));
        FreeCourseDefaultActivity screen = openCatalogue();

        // No chapter is tapped first, because the opened chapter's video row is already among the
        // three rows that openCatalogue waited for.
        tap(screen.findViewById(R.id.tree_list), "1.1 护理概念");
        assertEquals("4001", playedSection(backend));
    }

    /** A free course opened to play: its video starts in the poster's place, and the poster goes. */
    @Test
    public void thePosterGivesWayToTheVideo() throws Exception {
        File data = new File("src/test/resources/sweep/freecourse");
        // The prefs are loaded before the Backend starts and the activity is built, so the screen
        // sees them from onCreate on.
        AppRun.loadPrefs(new File(data, "prefs.json"));
        Backend backend = Backend.start(data);
        // visible() attaches the window, so isShown() below reflects real visibility. This Intent
        // carries no isplay extra, unlike the catalogue tests.
        FreeCourseDefaultActivity screen = Robolectric.buildActivity(FreeCourseDefaultActivity.class, new Intent()
                .putExtra("courseId", "4001").putExtra("name", "第一讲 绪论")).setup().visible().get();
        // rl_media_show going GONE marks the switch from the poster to the video; this is the
        // wait, rather than a request.
        until(() -> screen.findViewById(R.id.rl_media_show).getVisibility() == View.GONE);
        // By then the newest recorded request must be /Live/getLiveType, and not merely some
        // request among them.
        assertEquals("/Live/getLiveType", backend.requests().get(backend.requests().size() - 1).path);
        assertFalse(screen.findViewById(R.id.video_bg).isShown());
    }

    /** Leaving the course sends the time studied since it opened. */
    @Test
    public void leavingTheCourseSendsTheTimeStudied() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/courses/freecourse"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeCourseDefaultActivity.class).putExtra("courseId", "301").putExtra("isplay", false);
        // pause() right after setup() is the leave; only the request path is checked, not the time
        // value it carries.
        Robolectric.buildActivity(FreeCourseDefaultActivity.class, open).setup().pause();
        until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/LiveSchool/insertStudentLearnCondition")));
    }

    /**
     * A finger down and up on the middle of the title of the catalogue's row, as the screen lays it
     * out; a row below the list's bottom is scrolled up first, as a finger would.
     */
    private static void tap(ListView catalogue, String title) {
        // Idling first lets pending adapter changes and layout from the previous tap show up as
        // list children.
        shadowOf(Looper.getMainLooper()).idle();
        View text = row(catalogue, title);
        if (text == null) {
            // When the title is not laid out, selecting the last row scrolls the list to its
            // bottom, so rows below come into the children.
            catalogue.setSelection(catalogue.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            text = row(catalogue, title);
        }
        ScreenSteps.tap(text);
    }

    private static View row(ListView catalogue, String title) {
        View text = null;
        // ListView children are only the rows laid out now, so i is not an adapter position. Every
        // child is taken to hold a detailsList_title view.
        for (int i = 0; i < catalogue.getChildCount(); i++) {
            TextView row = catalogue.getChildAt(i).findViewById(R.id.detailsList_title);
            // The loop never breaks, so when two rows share a title the last one laid out wins.
            text = title.equals(row.getText().toString()) ? row : text;
        }
        return text;
    }
}
