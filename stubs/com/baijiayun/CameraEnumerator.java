// Stand-in for the media engine's CameraEnumerator (only the members that its callers use).
package com.baijiayun;

public interface CameraEnumerator {
}
