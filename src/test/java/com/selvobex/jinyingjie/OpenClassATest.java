/*
 * Runs the class-list screen OpenClassA under Robolectric against a Backend rooted in a temporary
 * folder, where the class-list response is a JSON file that the test rewrites partway through. The
 * activity is set up, end_of_class is clicked and the loads settle. The file is then replaced and
 * a pause/resume cycle must make every attached fragment reload. Each fragment's list is checked
 * for the one new class, and a tap on its row must start Class_DetailsA with that class's id.
 */
package com.selvobex.jinyingjie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selvobex.entity.OpenCLassE;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class OpenClassATest {
    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so JSON written here
     * never reaches another run.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** After the classes changed on the server, each tab shows the new list on resume, and a row opens the class that it shows. */
    @Test
    public void eachTabShowsTheChangedClassesAfterAResume() throws Exception {
        // Backend is started on the folder root, and the test expects it to answer the class-list
        // call from OpenClass/getClassList.json under that root, so rewriting this file changes
        // what the next load returns.
        Path list = Files.createDirectories(data.getRoot().toPath().resolve("OpenClass")).resolve("getClassList.json");
        Files.write(list, "{\"success\": true, \"entity\": {\"is_teacher\": true, \"list\": [{\"class_id\": \"c11\", \"class_name\": \"护理一班\", \"student_num\": \"30\"}, {\"class_id\": \"c12\", \"class_name\": \"护理二班\", \"student_num\": \"20\"}]}}".getBytes("UTF-8"));
        Backend.start(data.getRoot());
        ActivityController<OpenClassA> controller = Robolectric.buildActivity(OpenClassA.class).setup();
        OpenClassA screen = controller.get();
        screen.findViewById(R.id.end_of_class).performClick();
        // AppRun.settle lets the pending loads finish, so the two-class list is in place before
        // the file changes.
        AppRun.settle(screen);

        // The one-class list replaces the two-class one, so a list can show it only if it reloads
        // after the resume.
        Files.write(list, "{\"success\": true, \"entity\": {\"is_teacher\": true, \"list\": [{\"class_id\": \"c21\", \"class_name\": \"药学一班\", \"student_num\": \"12\"}]}}".getBytes("UTF-8"));
        controller.pause().resume();
        AppRun.settle(screen);
        // Three fragments must be attached, and the loop expects every one of them to have
        // reloaded, not only the visible tab.
        assertEquals(3, screen.getSupportFragmentManager().getFragments().size());
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            ListView classes = tab.getView().findViewById(R.id.open_lv);
            assertEquals(tab.getClass().getSimpleName(), 1, classes.getAdapter().getCount());
            assertEquals("药学一班", ((OpenCLassE.ListBean) classes.getAdapter().getItem(0)).getClass_name());
            // getView(0, null, classes) builds a row for position 0, and performItemClick sends it
            // through the list's item-click listener as a tap would.
            classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Class_DetailsA.class.getName(), next.getComponent().getClassName());
            // The extra is c21 from the new file and not c11 from the old one, so rows map to the
            // reloaded data.
            assertEquals("c21", next.getStringExtra("class_id"));
        }
    }
}
