/*
 * Starts the chat screen through YLActivity.startActivity from a bare activity, then builds it
 * from the started intent and checks that its WebView loaded a chat.do page with JavaScript on.
 */
package com.selvobex.mq;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YLActivityTest {

    @Test
    public void theCustomerServiceChatOpensOnItsPage() {
        // A plain Activity is enough as the caller, since only the intent it starts is inspected.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YLActivity.startActivity(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(YLActivity.class.getName(), started.getComponent().getClassName());

        YLActivity chat = Robolectric.buildActivity(YLActivity.class, started).setup().get();
        WebView web = chat.findViewById(R.id.web_view);
        // getLastLoadedUrl records the URL passed to loadUrl; no page is fetched.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("chat.do"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
