/*
 * Two file helpers, each with a File form and a String form; the String forms turn a null path
 * into false. deleteFile walks a directory tree depth first, and copyFile streams bytes into a
 * target whose directory it creates first.
 */
package com.bokecc.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the SDK's common library.
 */
public class FileUtil {

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file or on an I/O error, so children stays null and
        // the loop is skipped.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children go first because a directory can only be deleted once it is empty.
                // Their results are ignored, but any child left behind makes the final delete
                // return false.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Copies source to target (its directory is made); false when the source can't be read.
     */
    public static boolean copyFile(File source, File target) {
        // isFile rejects a missing source and a directory, so copying a folder returns false
        // without touching target.
        if (source == null || !source.isFile() || target == null) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing target, and try-with-resources closes both
        // streams even when the copy fails.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String source, String target) {
        return source != null && target != null && copyFile(new File(source), new File(target));
    }
}
