/*
 * Drives QuestionCreateActivity through a picture pick whose upload fails, then checks the toast
 * and the picture grid. Clicking the grid's first cell starts a picker activity. The test answers
 * that activity with a PNG it writes to the cache folder, then waits for a toast before it reads
 * the grid.
 */
package com.selvobex.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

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
public class QuestionCreateActivityTest {

    /** A picked picture whose upload fails (no storage server here) is not listed (no URL without its image is posted), and a toast says so. */
    @Test
    public void aPictureWhoseUploadFailsIsNotPosted() throws Exception {
        QuestionCreateActivity create = Robolectric.buildActivity(QuestionCreateActivity.class).setup().get();
        GridView grid = create.findViewById(R.id.gridView);
        // This click starts the picker activity whose result is delivered below; without it,
        // getNextStartedActivity would return null.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        File picture = new File(create.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 x 4 PNG gives the Uri a real, decodable image file behind it.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        // The upload result arrives later, so the test waits for a toast before reading its text.
        StandIn.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片上传失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // The grid still holds one cell, so the failed picture added nothing to it.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
