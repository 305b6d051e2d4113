package com.selvobex.utils;

/**
 * Names of the player's downloaded files.
 */
public class MediaUtil {
    /** The suffix of a downloaded video file. */
    public static final String PCM_FILE_SUFFIX = ".pcm";
}
