/*
 * Checks small helpers the screens use: the double-tap guard, time and countdown formats, mobile
 * number checks and the MD5 digest.
 */
package com.selvobex.utils;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aDoubleTapRunsTheActionOnceAndALaterTapAgain() {
        View button = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        // Both views share one listener, so the counter shows which taps got through.
        ClickUtils.setClickListener(v -> clicks.incrementAndGet(), button, other);

        button.performClick();
        button.performClick();
        other.performClick();
        // The second tap on button is dropped, but the tap on other still counts (1 + 0 + 1 = 2),
        // so one view's tap does not block the other view.
        assertEquals(2, clicks.get());
        // Robolectric's clock moves only when told to, so this sleep advances it by exactly the
        // guard's delay and the next tap counts.
        SystemClock.sleep(ClickUtils.MIN_CLICK_DELAY_TIME);
        button.performClick();
        assertEquals(3, clicks.get());
    }

    @Test
    public void timesPhoneNumbersAndSignsAreShownAsTheScreensExpect() {
        assertEquals("01:15", FormatUtils.ms2HMS(75000));
        assertEquals("01:01:01", FormatUtils.ms2HMS(3661000));
        assertEquals("00:01:15", FormatUtils.allms2HMS(75000));
        assertEquals("00:00", FormatUtils.secToTime(-5));
        // 2 days and 5 s is shown as days, hours, minutes and seconds, while the negative input
        // above gives only zero minutes and seconds.
        assertEquals("02:00:00:05", FormatUtils.secToTime(2 * 86400 + 5));
        // 172,810 s is 2 days and 10 s, and only the whole days are expected back.
        assertEquals(2, FormatUtils.ms2Day(2 * 86400 + 10));
        assertTrue(ValidateUtil.isMobile("13812345678"));
        assertFalse(ValidateUtil.isMobile("12812345678"));
        assertFalse(ValidateUtil.isMobile("1381234567"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
    }
}
