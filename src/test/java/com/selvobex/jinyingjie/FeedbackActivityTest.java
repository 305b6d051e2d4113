/*
 * Checks that the feedback screen rejects a blank opinion without sending anything, then sends a
 * real one to /info/feedback and empties the field. Its toasts use a custom view, so their text is
 * read from toast_text.
 */
package com.selvobex.jinyingjie;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Reads the latest toast's text from its custom view. Fails with an exception if no toast has
     * been shown yet.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void refusesAnEmptyOpinionThenSendsItAndClearsTheField() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/feedback"));
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.feedback_edt);

        // Three spaces count as empty, so the button only shows a prompt and no request is made.
        field.setText("   ");
        screen.findViewById(R.id.to_feedback).performClick();
        assertEquals("请输入您的意见", toast());
        assertTrue(backend.requests().isEmpty());

        field.setText("题目解析太少");
        screen.findViewById(R.id.to_feedback).performClick();
        // Polls for up to ten seconds, idling the main looper every 20 ms, because the success
        // toast does not appear during the click. The null check keeps toast() from failing before
        // any toast exists.
        long end = System.currentTimeMillis() + 10000;
        while (!"提交成功".equals(ShadowToast.getLatestToast() == null ? null : toast())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("提交成功", toast());
        Backend.Request sent = backend.requests().get(0);
        assertEquals("/info/feedback", sent.path);
        assertEquals("题目解析太少", sent.params.get("content"));
        // After success the field is cleared.
        assertEquals("", field.getText().toString());
    }
}
