// Stand-in for the media engine's hardware encoder factory: the device models on which hardware H.264 is not used.
package com.baijiayun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
    public static final List<String> H264_HW_EXCEPTION_MODELS = Collections.synchronizedList(new ArrayList<>());
}
