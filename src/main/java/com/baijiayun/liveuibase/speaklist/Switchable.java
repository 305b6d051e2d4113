/*
 * Contract for a speak-list item that can move between main screen, speak list, maximized and
 * full-screen positions, keeping a switchable status and coordinating PPT and video swaps with
 * other Switchable items, including a variant that skips syncing.
 */
package com.baijiayun.liveuibase.speaklist;

public interface Switchable extends SpeakItem {

    SwitchableType getSwitchableType();

    //作为主屏
    void switchToMainScreen();

    //作为小黑板
    void switchToSpeakList();

    //作为最大屏
    void switchToMaxScreen();

    void setSwitchableStatus(SwitchableStatus status);

    SwitchableStatus getSwitchableStatus();

    boolean supportSwitchFull();

    boolean supportSwitchPPT();

    boolean isPlaceholderItem();

    void switchPPTVideoSync();

    /**
     * 退出一对一后，翻回原位置
     */
    void switchPPTVideoWithoutSync(boolean isPPTVideoTmpSwitched);

    boolean isInFullScreen();

    void syncPPTExtCamera(Switchable view);

    void replaceVideoSync(Switchable target);

    int getPositionInParent();

    void switchToFullScreen(boolean isFullScreen);
}
