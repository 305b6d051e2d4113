/*
 * Stateless singleton predicate, so one instance can serve every subscription that narrows users
 * down to teachers.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.imodels.IUserModel

internal object TeacherUserFilter : (IUserModel) -> Boolean {
    override fun invoke(it: IUserModel): Boolean {
        // Filter predicate: passes only users of teacher type.
        return it.type === LPConstants.LPUserType.Teacher
    }
}
