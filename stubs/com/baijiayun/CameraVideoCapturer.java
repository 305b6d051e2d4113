// Stand-in for the media engine's CameraVideoCapturer (only the members that its callers use).
package com.baijiayun;

public interface CameraVideoCapturer {
}
