package com.baijiayun.liveuibase.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.livecore.context.LiveRoom;

/** What a live-room host (the activity) hands to its windows and widgets. */
public interface RouterListener extends LifecycleOwner {

    LiveRoom getLiveRoom();

    /**
     * Redeclared from LifecycleOwner, so every host is also a lifecycle owner that its windows can
     * observe.
     */
    @Override
    Lifecycle getLifecycle();

    void onDismissRollCall(boolean dismiss);

    /** Closes the settings window. */
    void onDismissSetting();
}
