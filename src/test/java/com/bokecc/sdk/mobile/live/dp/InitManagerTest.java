/*
 * Runs InitManager.init against files under the application's files directory. Before the call,
 * the test plants a stale file in the unpacked player folder and writes a zip with a single entry
 * at the download path. Afterwards it polls until the zip is deleted, then checks the cache root,
 * the unpacked entry and the removal of the old file.
 */
package com.bokecc.sdk.mobile.live.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bokecc.common.application.ApplicationData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A downloaded document player (download/dp.zip) replaces the unpacked one, and the download is removed. */
@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {
    @Test
    public void unpacksTheDownloadedPlayerOverTheOldOne() throws Exception {
        // ApplicationData is given the Robolectric application before init is called.
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication(), false);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), DpConstants.ASSET_DIR);
        // This file must be gone afterwards, showing that the old dp folder is replaced rather
        // than merged with the new one.
        File old = new File(root, "dp/old.js");
        old.getParentFile().mkdirs();
        old.createNewFile();
        File zip = new File(root, DpConstants.ZIP_PATH);
        zip.getParentFile().mkdirs();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // The entry js/dp.js is expected at dp/js/dp.js. Its two UTF-8 bytes, "dp", give the
        // length 2 checked below.
        out.putNextEntry(new ZipEntry("js/dp.js"));
        out.write("dp".getBytes("UTF-8"));
        out.close();

        InitManager.init();

        File unpacked = new File(root, "dp/js/dp.js");
        // The zip's deletion marks the end of the work, so the test waits up to 10 seconds for it.
        // If the zip is still there, the assertions below fail.
        long end = System.currentTimeMillis() + 10000;
        while (zip.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // cacheRoot is set to the absolute path of the asset directory.
        assertEquals(root.getAbsolutePath(), DpConfig.getInstance().cacheRoot);
        assertTrue(unpacked.exists());
        assertEquals(2, unpacked.length());
        assertFalse(old.exists());
        assertFalse(zip.exists());
    }
}
