// Stand-in for the media engine's VideoSource (only the members that its callers use).
package com.baijiayun;

public class VideoSource {
}
