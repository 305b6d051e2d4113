package com.baijiayu.liveuiee.setting;

/** The settings' navigation list asks its window to show one page of settings. */
public interface Navigation2OtherFragmentListener {

    /**
     * There is one call per page; the implementer swaps what the window shows.
     */
    void toNavigation();

    void toCamera();

    void toMic();

    void toRoomControl();

    void toCoursewareRelated();

    void toRoomBeauty();

    void toOther();
}
