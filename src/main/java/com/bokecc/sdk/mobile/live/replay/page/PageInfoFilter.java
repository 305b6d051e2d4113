package com.bokecc.sdk.mobile.live.replay.page;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

/**
 * Chooses the pages of a replay's document history that a viewer is given.
 */
public interface PageInfoFilter {
    /**
     * True keeps the page for the viewer; false leaves it out.
     */
    boolean accept(ReplayStaticPageInfo page);
}
