// Stand-in for the live SDK core's display helpers (the same as the room UI's).
package com.baijiayun.livecore.utils;

public class DisplayUtils extends com.baijiayun.liveuibase.utils.DisplayUtils {
}
