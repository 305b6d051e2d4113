// Stand-in for the live UI library's kinds of switchable items.
package com.baijiayun.liveuibase.speaklist;

public enum SwitchableType {
    PPT, MainItem, SpeakItem
}
