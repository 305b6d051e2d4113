/*
 * Turns custom_webpage key-value messages into router actions that open or close a webpage.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPKVModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.google.gson.JsonObject

class CustomWebpageObserver(
    private val liveRoomViewModel: LiveRoomViewModel
) : BaseViewModel.DisposingObserver<LPKVModel>() {
    override fun onNext(t: LPKVModel) {
        // Other keys and values that are not JSON objects are ignored; inside the object, action
        // selects open or close.
        if ("custom_webpage" == t.key && t.value is JsonObject) {
            val jsonObject = t.value as JsonObject
            val action = jsonObject.get("action").asString
            if (action == "student_open_webpage") {
                // Opening posts the message's url string to actionShowWebpage.
                liveRoomViewModel.routerViewModel.actionShowWebpage.value = jsonObject.get("url").asString
            } else if (action == "student_close_webpage") {
                // Closing posts an empty string; any other action value leaves both routes
                // untouched.
                liveRoomViewModel.routerViewModel.actionCloseWebpage.value = ""
            }
        }
    }
}
