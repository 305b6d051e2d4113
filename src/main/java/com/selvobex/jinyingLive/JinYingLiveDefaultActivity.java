package com.selvobex.jinyingLive;

/**
 * The name that the live lists open the live-course detail under; the screen is JinYingJieDetailsA
 * (same extras: id, category_id, title, source).
 */
public class JinYingLiveDefaultActivity extends JinYingJieDetailsA {
}
