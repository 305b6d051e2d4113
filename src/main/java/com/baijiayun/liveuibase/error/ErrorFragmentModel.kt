package com.baijiayun.liveuibase.error

/**
 * What the error page says: a title and the error's text; showFinish: the room can't be entered
 * again, so the page's button only closes it.
 */
class ErrorFragmentModel(val title: String, val content: String, private val finish: Boolean) {
    /**
     * When true, retry() finishes the activity instead of entering the room again.
     */
    fun showFinish(): Boolean = finish
}
