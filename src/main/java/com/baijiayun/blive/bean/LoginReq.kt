/*
 * Login request values; only extra is reassignable, and it defaults to a new BLiveExtraParams on
 * each construction.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class LoginReq(
    val roomId: String,
    val userId: String,
    val role: Int,
    val token: String,
    var extra: BLiveDef.BLiveExtraParams = BLiveDef.BLiveExtraParams()
)
