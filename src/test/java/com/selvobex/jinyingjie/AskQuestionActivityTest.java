/*
 * Drives AskQuestionActivity through a picture pick whose upload fails. Clicking the picture area
 * starts a picker, and the test answers it with a 4 x 4 PNG from the cache folder. It then waits
 * for a toast and checks its text and that the grid keeps a single cell.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.selvobex.login.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    /** A picked picture whose upload fails (no storage server here) is not listed, and a toast says so. */
    @Test
    public void aPictureWhoseUploadFailsIsNotListed() throws Exception {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        // This click starts the activity whose result is delivered below.
        ask.findViewById(R.id.linearLayout_picture).performClick();
        File picture = new File(ask.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult needs the exact intent that was started, so it is taken from
        // getNextStartedActivity.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        // The upload result arrives later, so the test waits for a toast before reading it.
        StandIn.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片上传失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // A single cell remains, so the failed picture was not added.
        assertEquals(1, ((GridView) ask.findViewById(R.id.gridView)).getAdapter().getCount());
    }
}
