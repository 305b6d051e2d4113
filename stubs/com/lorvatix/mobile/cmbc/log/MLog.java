// Stand-in for the bank safe-keyboard SDK's log: appends lines to the file set by init, up to its size limit, unless closed.
package com.lorvatix.mobile.cmbc.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class MLog {
    private static String path;
    private static long maxSize;
    private static boolean closed;

    public static synchronized void init(String logPath, int logMaxSize, Class<?> tag) {
        path = logPath;
        maxSize = logMaxSize;
    }

    public static synchronized void setMLogClose(boolean close) {
        closed = close;
    }

    public static void traceInfo(String message) {
        write("I", message, null);
    }

    public static void traceInfo(String message, Class<?> tag) {
        write("I", message, tag);
    }

    public static void traceError(String message) {
        write("E", message, null);
    }

    public static void traceError(String message, Class<?> tag) {
        write("E", message, tag);
    }

    private static synchronized void write(String level, String message, Class<?> tag) {
        if (closed || path == null) {
            return;
        }
        File file = new File(path);
        boolean append = file.length() < maxSize;
        try (FileWriter out = new FileWriter(file, append)) {
            out.write(level + " " + (tag == null ? "" : tag.getSimpleName() + " ") + message + "\n");
        } catch (IOException e) {
            // the log is best effort
        }
    }
}
