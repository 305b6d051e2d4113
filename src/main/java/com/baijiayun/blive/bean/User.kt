/*
 * Immutable user record holding an integer code, user identifier and BLiveDef role type.
 */
package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

data class User(
    val code: Int,
    val userId: String,
    val roleType: BLiveDef.BLiveRoleType
)
