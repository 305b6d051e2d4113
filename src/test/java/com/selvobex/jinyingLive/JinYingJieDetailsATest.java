/*
 * Drives the course details screen for course 1003 and checks what it renders and which requests
 * its buttons send. Each test starts its own Backend from the details resource folder before
 * opening the screen, so the screen's first requests already reach it.
 */
package com.selvobex.jinyingLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class JinYingJieDetailsATest {

    /**
     * Opens the details screen with the given course id and the flash_state extra set to "0". It
     * runs the screen through setup, then lets AppRun settle it so that text loaded from the
     * Backend is on screen before any assertion.
     */
    private JinYingJieDetailsA open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JinYingJieDetailsA.class).putExtra("id", id).putExtra("flash_state", "0");
        JinYingJieDetailsA screen = Robolectric.buildActivity(JinYingJieDetailsA.class, intent).setup().get();
        AppRun.settle(screen);
        return screen;
    }

    /** A free course with no original price shows its price, tags and 免费领取; the tap claims it through Shop/userBuyFreeLive. */
    @Test
    public void aFreeCourseShowsItsPriceAndIsClaimed() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/courses/details"));
        JinYingJieDetailsA screen = open("1003");
        // The failure message is the list of all visible texts, so a missing word shows what was
        // rendered instead.
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("0.0", "名师", "免费", "免费领取")));

        screen.findViewById(R.id.free_collection).performClick();
        AppRun.settle(screen);
        // Only the first request to Shop/userBuyFreeLive is checked. If the tap sent none, get()
        // throws NoSuchElementException and the test fails there.
        assertEquals("1003", backend.requests().stream().filter(r -> r.path.equals("/Shop/userBuyFreeLive")).findFirst().get().params.get("live_id"));
    }

    /** The catalogue tab asks for the course's series and lists its chapters. */
    @Test
    public void theCatalogueTabListsTheCourseChapters() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/courses/details"));
        JinYingJieDetailsA screen = open("1003");
        screen.findViewById(R.id.class_list_ll).performClick();
        AppRun.settle(screen);

        // The series request is looked for only after the catalogue tap has been settled.
        assertEquals("1003", backend.requests().stream().filter(r -> r.path.equals("/live/seriesCourseForJinyingLive")).findFirst().get().params.get("id"));
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("第一章 基础护理", "第二章 内科护理")));
    }
}
