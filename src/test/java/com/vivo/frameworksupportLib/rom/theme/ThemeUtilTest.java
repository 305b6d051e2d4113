/*
 * Checks which theme value class each ROM version picks, and some values those classes give. The
 * picked class is held in a static field, so each case clears that field and sets the version
 * before asking again. After each test, the version goes back to -1 and the field is left empty.
 */
package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

import com.vivo.frameworksupportLib.rom.RomVersion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ThemeProvider providerFor(float romVersion) throws Exception {
        Field cached = ThemeUtil.class.getDeclaredField("sInstance");
        cached.setAccessible(true);
        // Clearing the field lets getInstance choose again from the version set on the next line.
        // Without this, the calls would not show the effect of the new version.
        cached.set(null, null);
        RomVersion.setRomVersion(romVersion);
        return ThemeUtil.getInstance(context);
    }

    @After
    public void forget() throws Exception {
        providerFor(-1f);
        Field cached = ThemeUtil.class.getDeclaredField("sInstance");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** ROM 3.0 and up get their own values; 2.5.1 its own; 2.5 without the newer dialog theme, and a phone with no ROM version, the 2.5 ones. */
    @Test
    public void theRomVersionChoosesTheThemeValues() throws Exception {
        assertEquals(ThemeUtilForRom30Above.class, providerFor(3.1f).getClass());
        // 2.51 lies between 2.5 and 3.0 and gets the 2.5.1 class, not the 2.5 one.
        assertEquals(ThemeUtilForRom251.class, providerFor(2.51f).getClass());
        assertEquals(ThemeUtilForRom25.class, providerFor(2.5f).getClass());
        ThemeProvider unknown = providerFor(-1f);
        assertEquals(ThemeUtilForRom25.class, unknown.getClass());

        float density = context.getResources().getDisplayMetrics().density;
        // The 2.5 icon padding is 12 dp converted to pixels and rounded, so a density of 1.5 gives
        // 18.
        assertEquals(Math.round(12 * density), unknown.getIconPadding());
        assertEquals(0, providerFor(3.1f).getIconPadding());
        assertEquals(0xFF343434, unknown.getMessageTextColor());
    }
}
