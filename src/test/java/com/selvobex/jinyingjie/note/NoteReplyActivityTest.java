/*
 * Checks that a back press on the reply screen, opened with a question id and a user name, does
 * not close it. Instead a popup appears, and its yes button is what finishes the activity.
 */
package com.selvobex.jinyingjie.note;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoteReplyActivityTest {

    /** Back while writing a reply asks first; the screen closes only on the popup's yes. */
    @Test
    public void backAsksBeforeTheReplyIsDropped() {
        Intent open = new Intent().putExtra("qid", "q1").putExtra("username", "Ann");
        NoteReplyActivity reply = Robolectric.buildActivity(NoteReplyActivity.class, open).setup().get();
        // Both the down and the up event are sent because the activity treats back as pressed only
        // on a key-up that follows a tracked key-down.
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The screen is still open, which proves that the back press was intercepted.
        assertFalse(reply.isFinishing());

        // The application's shadow keeps the popup that was shown last, which here is the
        // confirmation.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.text_yes).performClick();
        assertTrue(reply.isFinishing());
    }
}
