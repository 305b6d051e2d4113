// Stand-in for the media engine's Camera1Enumerator (only the members that its callers use).
package com.baijiayun;

public class Camera1Enumerator {
}
