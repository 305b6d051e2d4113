// Stand-in for the media engine's Size (only the members that its callers use).
package com.baijiayun;

public class Size {
}
