/*
 * Stores a user id and name, attaches MyFragment to a bare host, and lets the canned backend
 * answer. It then checks that the name is shown and that the promotion row is visible and opens
 * its web page.
 */
package com.selvobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.TuiguangWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** The "my" tab shows the signed-in user's name; the promotion row that the backend switches on opens its page. */
    @Test
    public void showsTheUserAndThePromotionThatTheBackendSwitchesOn() throws Exception {
        Backend.start(new File("src/test/resources/lists"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The user is stored before the fragment is attached, so it is already there when the
        // fragment reads it.
        SPManager.setUserId(host, "abcdef1001ghijkl");
        SPManager.setUserName(host, "小林");
        MyFragment fragment = new MyFragment();
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.settle(host);

        assertTrue(AppRun.texts(host).toString(), AppRun.texts(host).contains("小林"));
        View promotion = fragment.getView().findViewById(R.id.ll_tuiguang);
        // The row is visible because the canned answer switches the promotion on.
        assertEquals(View.VISIBLE, promotion.getVisibility());
        promotion.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TuiguangWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web page is given the URL from the canned answer.
        assertEquals("https://example.invalid/promote", next.getStringExtra("url"));
    }
}
