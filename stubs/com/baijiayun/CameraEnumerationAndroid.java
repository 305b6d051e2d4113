// Stand-in for the media engine's CameraEnumerationAndroid (only the members that its callers use).
package com.baijiayun;

public class CameraEnumerationAndroid {
}
