package com.selvobex.cc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The download records of the process, by video id; made once when the main screen starts.
 */
public class DataSet {
    private static Map<String, DownloadInfo> downloadInfos;

    public static void init() {
        // Later calls keep the existing records. LinkedHashMap keeps them in the order they were
        // added.
        if (downloadInfos == null) {
            downloadInfos = new LinkedHashMap<>();
        }
    }
}
