// Stand-in for the media engine's Camera2Enumerator (only the members that its callers use).
package com.baijiayun;

public class Camera2Enumerator {
}
