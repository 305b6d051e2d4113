package com.baijiayun.liveuibase.speaklist

/**
 * Helper of the item positions in the speakers' list; the speakers' panel makes one for itself
 * (speakpanel's PositionHelperFactory), and nothing in this tree asks it more.
 */
class ItemPositionHelper
