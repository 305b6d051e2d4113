/*
 * Whole-file text helpers that use UTF-8 both ways. readString reads the file in one pass into a
 * buffer sized from its length, and writeString replaces the file's contents.
 */
package com.bokecc.sdk.mobile.live.dp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a small text file (UTF-8), such as the document player's version file.
 */
public class FileUtils2 {
    public static String readString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the length at open. If the file grows, the extra bytes are
            // not read; if it shrinks, the loop stops at end of stream.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                read += n;
            }
            // Only the read bytes are decoded, so a short read gives shorter text, not trailing
            // zero characters.
            return new String(bytes, 0, read, "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * False when the file can't be written.
     */
    public static boolean writeString(File file, String text) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                // Closing in finally releases the handle even when the write fails. An IOException
                // from either the write or the close makes the method return false.
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
