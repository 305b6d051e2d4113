package com.selvobex.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size of the cache folder, its text, and its clearing.
 */
public class CacheUtil {

    /** Bytes of all files under the folder. */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles is null for a plain file or a missing path; then the file's own length stands,
        // 0 when it is missing.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /** Bytes as a text of B, KB, MB or GB with two decimals. */
    public static String FormetFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 1,572,864 bytes is 1536 KB, then 1.50MB. Above 1024 GB the value stays in GB.
        double value = size / 1024d;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // new BigDecimal(double) takes the exact binary value, and half-up rounding to two places
        // applies to that.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }

    /** Deletes the files under the path, and the folders too when deleteThisPath. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always deleted, subfolders included, whatever deleteThisPath says.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        // A plain file at the top is deleted even when deleteThisPath is false; only the top
        // folder itself is kept.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
