// Stand-in for the media engine's JNILogging (only the members that its callers use).
package com.baijiayun;

public class JNILogging {
}
