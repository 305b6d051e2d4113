// Stand-in for the real-time media SDK's processor chain: each frame passes through the added processors in order.
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultVideoProcessor implements VloudVideoProcessor {
    private final List<VloudVideoProcessor> processors = new CopyOnWriteArrayList<>();

    public void addProcessor(VloudVideoProcessor processor) { processors.add(processor); }

    public void clearProcessor() { processors.clear(); }

    @Override
    public VideoFrame processorVideoFrame(VideoFrame input) {
        VideoFrame frame = input;
        for (VloudVideoProcessor p : processors) {
            if (frame == null) break;
            frame = p.processorVideoFrame(frame);
        }
        return frame;
    }

    @Override public void start() { for (VloudVideoProcessor p : processors) p.start(); }

    @Override public void stop() { for (VloudVideoProcessor p : processors) p.stop(); }

    @Override public void onCapturerStarted(boolean success) { for (VloudVideoProcessor p : processors) p.onCapturerStarted(success); }

    @Override public void onCapturerStopped() { for (VloudVideoProcessor p : processors) p.onCapturerStopped(); }
}
