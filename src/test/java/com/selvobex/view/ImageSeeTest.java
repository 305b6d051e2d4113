/*
 * Opens the document viewer with the address of a PDF on the local backend and waits for the
 * download to finish. It then checks that the loading dialog field is cleared, that the file was
 * the first request, and that the screen stays open with its contract title.
 */
package com.selvobex.view;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSeeTest {

    @Test
    public void aDownloadedContractIsShownAndTheScreenStaysOpen() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/imagesee"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSee.class)
                .putExtra("pdf", backend.address() + "/files/contract.pdf");
        ImageSee screen = Robolectric.buildActivity(ImageSee.class, intent).setup().get();

        // the loading dialog goes once the downloaded file is handed to the PDF view
        Field dialog = ImageSee.class.getDeclaredField("dialog");
        // The field is private, so reflection makes it readable.
        dialog.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        // Polls the field in 20 ms steps, idling the looper, for up to 10 s while the file is
        // fetched.
        while (dialog.get(screen) != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(dialog.get(screen));
        assertEquals("/files/contract.pdf", backend.requests().get(0).path);
        // isFinishing is still false, so the screen did not close itself after showing the file.
        assertFalse(screen.isFinishing());
        assertEquals("查看合同", ((TextView) screen.findViewById(R.id.tv_title2_name)).getText().toString());
    }
}
