// Stand-in for the media engine's room state (filled by native code).
package org.jaltavia.webrtc.sdk.bean;

public class RoomState {
}
