// Stand-in for the media engine's default decoder factory: keeps the pixel limits under which hardware decoding is used.
package com.baijiayun;

import java.util.HashMap;
import java.util.Map;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    private final int minPixelLimit;
    private final Map<String, Integer> maxHardwareDecoderLimits = new HashMap<>();

    public DefaultVideoDecoderFactory(EglBase.Context eglContext, int minPixelLimit) { this.minPixelLimit = minPixelLimit; }

    public void setMaxHardwareDecoderLimit(String codec, Integer limit) { maxHardwareDecoderLimits.put(codec, limit); }
}
