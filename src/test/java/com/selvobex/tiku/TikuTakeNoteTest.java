/*
 * Drives the note screen for question 101. Opening it asks the backend for the question's notes
 * and lists them. The popup's send button posts a note only when its text is not blank, then the
 * popup closes and the list is asked for again. Requests are read back from the backend's log with
 * TikuTestSteps.last, which returns the latest request for a path, or null when there is none.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.AppRun;
import standin.Backend;

import static com.selvobex.tiku.TikuTestSteps.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TikuTakeNoteTest {

    /** A question's notes are listed; a blank note is not sent, a written one is saved and the list read again. */
    @Test
    public void listsTheNotesAndSavesOne() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/tiku"));
        Context app = RuntimeEnvironment.getApplication();
        // The subject id is saved before the screen is built, so it is already in place when the
        // screen starts.
        SPManager.setKemuId(app, 3);
        // as the practice screen (TikuTiA) opens it for its question
        TikuTakeNoteA screen = Robolectric.buildActivity(TikuTakeNoteA.class,
                new Intent(app, TikuTakeNoteA.class).putExtra("questionid", "101")).setup().get();
        // Waits up to 5 s for the notes request to be answered before the list is read.
        AppRun.settle(screen);
        assertEquals("101", last(backend, "/MobileNewTikuApi/loveReadingZan").params.get("questionid"));
        ListView notes = screen.findViewById(R.id.xlist_tiku_takenote);
        View row = notes.getAdapter().getView(0, null, notes);
        assertEquals("流动性看变现快慢", ((TextView) row.findViewById(R.id.tv_item_tikutake_note_content)).getText().toString());

        screen.findViewById(R.id.tv_tiku_takenote).performClick();
        // The note popup is found through the application's shadow as the latest popup window
        // shown.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText text = pop.findViewById(R.id.et_tiku_takenote_comment);
        text.setText("  ");
        pop.findViewById(R.id.tv_tiku_takenote_send).performClick();
        AppRun.settle(screen);
        // Whitespace alone counts as blank: no save request is recorded at all.
        assertNull(last(backend, "/MobileNewTikuApi/editMynoteOrAppendNote"));

        text.setText("按变现能力区分");
        pop.findViewById(R.id.tv_tiku_takenote_send).performClick();
        AppRun.settle(screen);
        Backend.Request saved = last(backend, "/MobileNewTikuApi/editMynoteOrAppendNote");
        assertEquals("按变现能力区分", saved.params.get("content"));
        assertEquals("101", saved.params.get("questionid"));
        assertEquals("2", saved.params.get("type"));
        // After the save, the last request recorded is the notes list asked for again.
        assertEquals("/MobileNewTikuApi/loveReadingZan", backend.requests().get(backend.requests().size() - 1).path);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
