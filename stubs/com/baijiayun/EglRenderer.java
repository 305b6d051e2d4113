// Stand-in for the media engine's EglRenderer (only the members that its callers use).
package com.baijiayun;

public class EglRenderer {
}
