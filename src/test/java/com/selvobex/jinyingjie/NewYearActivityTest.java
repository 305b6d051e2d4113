/*
 * Checks the new-year web page. It loads the url extra, and when its script calls buyNew the
 * screen runs task 1 for the saved user and then closes.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.webkit.WebView;

import com.selvobex.application.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.Backend;

import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewYearActivityTest {

    @Test
    public void thePagesBuyNewRunsTheTaskAndItsAnswerClosesThePage() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/newyear"));
        // The user id saved here is what the task request must carry as user_id.
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "abcdef1001ghijkl");
        // as the points screen opens it for the new-year task
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewYearActivity.class)
                .putExtra("integra_id", "1").putExtra("url", "http://m.example/act/newyear");
        NewYearActivity screen = Robolectric.buildActivity(NewYearActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.webview);
        // The page loads exactly the url extra.
        assertEquals("http://m.example/act/newyear", shadowOf(page).getLastLoadedUrl());

        // what the page's script calls: android.buyNew(json)
        ((NewYearActivity.JSWhitAndroid) shadowOf(page).getJavascriptInterface("android")).buyNew("{\"type\":1}");

        // Finishing marks the task answer as handled, so the request is read only after it.
        until(screen::isFinishing);
        Backend.Request sent = backend.requests().get(0);
        // The integra_id extra appears inside the path itself as task_id=1.
        assertEquals("/api/PointReward/taskExec&task_id=1", sent.path);
        assertEquals("abcdef1001ghijkl", sent.params.get("user_id"));
    }
}
