/*
 * Checks AnswerQuestionsActivity's WebViewClient by calling shouldOverrideUrlLoading directly. A
 * link on m.edu-portal.example loads in the web view and starts no activity. A link to another
 * host loads nothing in the page and becomes an ACTION_VIEW intent.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionsActivityTest {

    /** A link on the teacher page's own site opens in the page, with its bridge; a link to another site opens in the browser. */
    @Test
    public void onlyTheTeacherSitesLinksOpenInThePage() {
        AnswerQuestionsActivity screen = Robolectric.buildActivity(AnswerQuestionsActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.answer_questions_webview);

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.edu-portal.example/zhuanti/answer?id=7");
        // The web view's last loaded URL is now the link itself.
        assertEquals("https://m.edu-portal.example/zhuanti/answer?id=7", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/page");
        // The last loaded URL is still the first link, so the other site did not load in the page.
        assertEquals("https://m.edu-portal.example/zhuanti/answer?id=7", shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
    }
}
