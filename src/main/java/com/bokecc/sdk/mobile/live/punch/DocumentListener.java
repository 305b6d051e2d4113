package com.bokecc.sdk.mobile.live.punch;

import com.bokecc.sdk.mobile.live.pojo.PageInfo;

/**
 * The room's document view as the socket reaches it: draws, page changes and page animations.
 */
public interface DocumentListener {
    /**
     * Draws and animations arrive as text; the page change as a parsed PageInfo.
     */
    void onDraw(String draw);

    void onPageChange(PageInfo pageInfo);

    void onAnimationChange(String animation);
}
