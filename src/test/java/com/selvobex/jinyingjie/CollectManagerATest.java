/*
 * Opens the collection manager against the collect Backend. It checks the three tab words, the
 * edit mode turned on from the title bar's right button, and that a tab tap switches the pager.
 */
package com.selvobex.jinyingjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selvobex.jinyingjie.ScreenSteps.tap;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import standin.AppRun;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class CollectManagerATest {

    /** The tabs show their words and a tap on one opens its page; 全选 and 删除 show only in edit mode. */
    @Test
    public void tabsShowTheirWordsAndTheSelectBarShowsOnlyWhileEditing() throws Exception {
        Backend.start(new File("src/test/resources/courses/collect"));
        CollectManagerA screen = Robolectric.buildActivity(CollectManagerA.class).setup().get();
        AppRun.settle(screen);
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(Arrays.asList("免费课", "直播课", "资讯", "基础护理学精讲")));
        // Before edit mode the select-all bar is not shown.
        assertFalse(screen.findViewById(R.id.select_all).isShown());

        // The title bar's right button turns on edit mode, which shows 全选 and the 删除 button.
        screen.findViewById(R.id.tv_title2_right).performClick();
        assertTrue(screen.findViewById(R.id.select_all).isShown());
        assertEquals("删除", ((TextView) screen.findViewById(R.id.delete)).getText().toString());

        // 资讯 is the third tab, so the pager must move to index 2, counting from 0.
        tap(screen.findViewById(R.id.tv_collection_news));
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.collection_pager)).getCurrentItem());
    }
}
