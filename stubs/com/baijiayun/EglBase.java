// Stand-in for the media engine's EglBase (only the members that its callers use).
package com.baijiayun;

public interface EglBase {
}
