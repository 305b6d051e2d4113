/*
 * Immutable result pairing an integer code with a call identifier string.
 */
package com.baijiayun.blive.bean

data class LoginRes(
    val code: Int,
    val callId: String
)
