// Stand-in for the media engine's native reference counting (native objects are not rebuilt).
package com.baijiayun;

public class JniCommon {
    public static native void nativeAddRef(long refCountedPointer);

    public static native void nativeReleaseRef(long refCountedPointer);
}
