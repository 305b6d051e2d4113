// Stand-in for the media engine's VideoCapturer (only the members that its callers use).
package com.baijiayun;

public interface VideoCapturer {
}
