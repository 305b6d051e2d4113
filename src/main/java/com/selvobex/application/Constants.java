package com.selvobex.application;

/**
 * Values measured at start (Application.onCreate).
 */
public class Constants {
    /** Screen width and height in pixels. */
    public static int ScreeWidth;
    /**
     * Both are 0 until Application.onCreate has set them.
     */
    public static int ScreeHeight;
}
