/*
 * Static file helpers: a depth-first delete for files or folder trees, and an unzip that streams
 * each zip entry into outDir. The unzip computes the canonical output root once, reuses one 8 KB
 * buffer for every entry, and closes every stream in finally blocks.
 */
package com.bokecc.sdk.mobile.live.dp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the downloaded document player and deletes files and folders.
 */
public class ZipUtils {
    /**
     * Deletes the file, or the folder with all it holds; a missing file is nothing to do.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Runs after the children are gone, since File.delete removes only empty folders.
        file.delete();
    }

    /**
     * Writes each entry of the zip file under outDir, keeping the entries' folders.
     */
    public static void unzip(String zipPath, String outDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            // The trailing separator keeps a sibling such as /out2 from passing the prefix check
            // for /out.
            String base = new File(outDir).getCanonicalPath() + File.separator;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(outDir, entry.getName());
                // Example: entry ../x under /out resolves outside /out/, so the whole unzip aborts
                // with an IOException after any earlier entries were written.
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    throw new IOException("Entry outside output folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    // read on the zip stream stops at the end of the current entry, so the next
                    // getNextEntry call moves on to the following entry.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
