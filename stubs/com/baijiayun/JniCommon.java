// Stand-in for the media engine's JniCommon (only the members that its callers use).
package com.baijiayun;

public class JniCommon {
}
