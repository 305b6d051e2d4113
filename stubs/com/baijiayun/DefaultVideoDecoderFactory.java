// Stand-in for the media engine's DefaultVideoDecoderFactory (only the members that its callers use).
package com.baijiayun;

public class DefaultVideoDecoderFactory {
}
