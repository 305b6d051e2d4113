package com.selvobex.home;

import com.selvobex.jinyingjie.WebViewCurrency;

/**
 * The course evaluation page of the my tab: the general web page, opened with the "url" extra.
 */
public class NewCourseWeb extends WebViewCurrency {
}
