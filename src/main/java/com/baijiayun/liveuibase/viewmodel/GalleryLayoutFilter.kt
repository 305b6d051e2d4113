/*
 * Used by registerSyncPPTVideo, so that only a switch into the gallery layout triggers the request
 * to bring the slides back to the main screen.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.context.LPConstants

internal object GalleryLayoutFilter : (LPConstants.RoomLayoutMode) -> Boolean {
    override fun invoke(it: LPConstants.RoomLayoutMode): Boolean {
        // Filter predicate: passes only when the room layout is the gallery layout; compared by
        // identity, which holds for enum constants.
        return it === LPConstants.RoomLayoutMode.GALLERY
    }
}
