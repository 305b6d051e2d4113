/*
 * Stateless singleton function that returns the user list held in a room forbid-list response, so
 * a response can be mapped to its users.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel

internal object ForbidUserListSelector : (LPResRoomForbidListModel) -> List<LPForbidUserModel> {
    override fun invoke(responseForbid: LPResRoomForbidListModel): List<LPForbidUserModel>
            = responseForbid.userList
}
