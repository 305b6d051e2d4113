// Stand-in for the media engine's ScreenCapturerAndroid (only the members that its callers use).
package com.baijiayun;

public class ScreenCapturerAndroid {
}
