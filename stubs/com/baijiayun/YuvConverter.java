// Stand-in for the media engine's YuvConverter (only the members that its callers use).
package com.baijiayun;

public class YuvConverter {
}
