// Stand-in for the live UI library's page bridge: the JavaScript object whose postMessage(json) hands the page's message to the callback.
package com.baijiayun.liveuibase.widgets

import android.webkit.JavascriptInterface

class JSObj(private val callback: (String?) -> Unit) {
    @JavascriptInterface
    fun postMessage(message: String?) {
        callback(message)
    }
}
