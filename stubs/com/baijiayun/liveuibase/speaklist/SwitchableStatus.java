// Stand-in for the live UI library's places a switchable item stands in.
package com.baijiayun.liveuibase.speaklist;

public enum SwitchableStatus {
    MainVideo, SpeakList, MaxScreen, FullScreen
}
