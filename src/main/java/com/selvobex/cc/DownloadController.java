package com.selvobex.cc;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the downloads in progress and the finished ones, and tells the screens that watch them
 * when either list changes.
 */
public class DownloadController {
    /**
     * Static and shared by every screen; init empties both.
     */
    public static final List<DownloaderWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloaderWrapper> downloadedList = new ArrayList<>();
    private static final List<Observer> observers = new ArrayList<>();

    public interface Observer {
        void update();
    }

    public static void init() {
        downloadingList.clear();
        downloadedList.clear();
    }

    public static void attach(Observer observer) {
        // An observer attached twice is told only once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    public static void update() {
        // Loops over a copy, so an observer may detach itself inside update().
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update();
        }
    }

    public static void deleteDownload(DownloaderWrapper wrapper) {
        downloadingList.remove(wrapper);
        // Removed from both lists, as the wrapper may sit in either.
        downloadedList.remove(wrapper);
    }

    /** A tap on a download in progress pauses it, or starts a paused or waiting one again. */
    public static void parseItemClick(int position) {
        // position indexes downloadingList; an index out of range throws
        // IndexOutOfBoundsException.
        DownloaderWrapper wrapper = downloadingList.get(position);
        // 200 (downloading) becomes 300 (paused); 100 (waiting) and 300 (paused) both become 200.
        wrapper.setStatus(wrapper.getStatus() == 200 ? 300 : 200);
        update();
    }
}
