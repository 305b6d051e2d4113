/*
 * Static helpers over java.io. Unzipping and copying share one private write loop, so every output
 * file is written in 8 KB chunks and closed in a finally block even when reading fails. Input
 * streams are closed the same way by the method that opened them. Nothing is cached between calls.
 */
package com.bokecc.ccrobust.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the downloaded patches: unpack, copy, delete.
 */
public class FileUtils {
    /**
     * Writes each entry of the zip (a patch jar) under outDir, keeping its folders.
     */
    public static void unzipFile(String zipPath, String outDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(outDir, entry.getName());
                // The base gets a trailing separator, and so does the target, so an entry naming
                // outDir itself passes. Example: outDir /a and entry ../b give target /b, which
                // does not start with /a/, so the whole unzip stops with an IOException. Files
                // written by earlier entries stay on disk.
                String base = new File(outDir).getCanonicalPath() + File.separator;
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    throw new IOException("Zip entry outside of target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Needed for entries whose folders have no directory entry of their own in the
                    // zip.
                    target.getParentFile().mkdirs();
                    // write reads from the zip stream, which reports end of input at the end of
                    // the current entry, so only this entry's bytes land in target.
                    write(in, target);
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Copies the file to target, making target's folder.
     */
    public static void copy(String source, String target) throws IOException {
        File targetFile = new File(target);
        // The target path must have a folder part; for a bare file name getParentFile is null.
        targetFile.getParentFile().mkdirs();
        InputStream in = new FileInputStream(source);
        try {
            write(in, targetFile);
        } finally {
            in.close();
        }
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void delete(File file) {
        // listFiles is null for a plain file or a missing path, so the recursion stops there and
        // only file.delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A folder is deleted only after its children, because File.delete removes only empty
        // folders.
        file.delete();
    }

    /**
     * Copies until read gives no more bytes. The caller owns and closes in, while out is closed
     * here.
     */
    private static void write(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
