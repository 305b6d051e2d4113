// Stand-in for the media engine's user update (filled by native code).
package org.jaltavia.webrtc.sdk.bean;

public class UpdateUserInfo {
}
