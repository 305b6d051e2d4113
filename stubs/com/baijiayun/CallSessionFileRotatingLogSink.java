// Stand-in for the media engine's CallSessionFileRotatingLogSink (only the members that its callers use).
package com.baijiayun;

public class CallSessionFileRotatingLogSink {
}
