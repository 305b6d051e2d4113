/*
 * Checks StudentDetailActivity, opened with a student id, against the Backend's student responses.
 * The stored gender loads into et_sex, the gender sheet is opened and then closed with its dismiss
 * icon, and the save must still send that gender along with the loaded name.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StudentDetailActivityTest {

    /** Closing the gender sheet with its dismiss icon keeps the gender shown, and saving sends it. */
    @Test
    public void dismissingTheGenderSheetKeepsTheStoredGender() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/student"));
        StudentDetailActivity screen = Robolectric.buildActivity(StudentDetailActivity.class, new Intent().putExtra("id", "U1")).setup().get();
        TextView sex = screen.findViewById(R.id.et_sex);
        // The gender text appears once the record has loaded, and the sheet is opened only after
        // that.
        until(() -> "女".equals(sex.getText().toString()));

        sex.performClick();
        // iv_demiss closes the sheet without a choice being made, so the gender shown must stay
        // the same.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_demiss).performClick();
        assertEquals("女", sex.getText().toString());
        screen.findViewById(R.id.tv_save).performClick();
        until(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/Face/saveAttendClassUserInfo")));
        Backend.Request saved = backend.requests().stream().filter(r -> r.path.equals("/Face/saveAttendClassUserInfo")).findFirst().get();
        // The label 女 shown on screen is sent as gender "0", so the save turns the label back into
        // its code.
        assertEquals("0", saved.params.get("gender"));
        assertEquals("王芳", saved.params.get("student_name"));
    }
}
