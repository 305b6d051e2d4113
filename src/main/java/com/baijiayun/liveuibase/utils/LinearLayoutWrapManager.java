package com.baijiayun.liveuibase.utils;

import android.content.Context;

/** A vertical list's layout manager that lives through data changed under a running layout (the player UI's one). */
public class LinearLayoutWrapManager extends com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager {
    /**
     * Only passes the context on. All behaviour comes from the player UI's class.
     */
    public LinearLayoutWrapManager(Context context) {
        super(context);
    }
}
