/*
 * Builds the picture practice screen on a section whose question list comes back empty. It then
 * checks that the note button starts no activity and leaves the screen open. The list reply is
 * written into a temporary folder, and the backend is started on that folder.
 */
package com.selvobex.tiku.practice;

import android.content.Intent;

import com.selvobex.jinyingjie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.AppRun;
import standin.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiKuImgViewVoiceATest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** A section with no questions yet: the note button opens nothing and the screen stays. */
    @Test
    public void noteOnASectionWithoutQuestionsDoesNothing() throws Exception {
        // The reply sits at NewTiku/getSectionQuestionList.json under the folder's root, where the
        // backend started on that root finds it. Its entity array is empty, so the section has no
        // questions.
        File list = new File(data.newFolder("NewTiku"), "getSectionQuestionList.json");
        Files.write(list.toPath(), "{\"success\": true, \"message\": \"\", \"entity\": []}".getBytes());
        Backend.start(data.getRoot());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TiKuImgViewVoiceA.class)
                .putExtra("id", 12L).putExtra("moshi", "1").putExtra("type", 1).putExtra("title", "图文练习");
        TiKuImgViewVoiceA screen = Robolectric.buildActivity(TiKuImgViewVoiceA.class, start).setup().get();
        AppRun.settle(screen);

        screen.findViewById(R.id.tv_tikuti_note).performClick();
        // A null next activity means the tap launched nothing, and isFinishing then confirms the
        // tap did not close the screen either.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
