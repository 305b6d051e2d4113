// Stand-in for the media engine's DefaultVideoEncoderFactory (only the members that its callers use).
package com.baijiayun;

public class DefaultVideoEncoderFactory {
}
