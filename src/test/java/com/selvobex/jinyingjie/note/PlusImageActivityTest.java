/*
 * Opens the picture viewer on three paths at position 1, deletes the picture shown, and backs out.
 * The label shows the one-based index over the count, and the result intent returns the list
 * without the deleted path.
 */
package com.selvobex.jinyingjie.note;

import android.content.Intent;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlusImageActivityTest {

    @Test
    public void deletingAPictureHandsTheEditedListBack() {
        Intent intent = new Intent().putStringArrayListExtra(MainConstant.IMG_LIST,
                new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")))
                .putExtra(MainConstant.POSITION, 1);
        PlusImageActivity screen = Robolectric.buildActivity(PlusImageActivity.class, intent).setup().get();
        TextView position = screen.findViewById(R.id.position_tv);
        // Position 1 of 3 is shown as 2/3.
        assertEquals("2/3", position.getText().toString());

        screen.findViewById(R.id.delete_iv).performClick();
        // Deleting b.jpg leaves two pictures; the label still shows index 2, now c.jpg, over a
        // count of 2.
        assertEquals("2/2", position.getText().toString());

        screen.findViewById(R.id.back_iv).performClick();
        assertTrue(screen.isFinishing());
        // Backing out sets RESULT_CODE_VIEW_IMG, with the edited list under IMG_LIST, before
        // finishing.
        assertEquals(MainConstant.RESULT_CODE_VIEW_IMG, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/c.jpg"),
                shadowOf(screen).getResultIntent().getStringArrayListExtra(MainConstant.IMG_LIST));
    }
}
