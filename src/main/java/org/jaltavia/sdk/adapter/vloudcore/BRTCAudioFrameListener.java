/*
 * Adapts the native audio frame callbacks to the public BRTC audio frame listener. Each callback
 * copies the sample rate, channel count, timestamp and buffer reference into a new BRTCAudioFrame
 * and forwards it to the matching listener method. If no listener is set, frames are dropped.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.webrtc.sdk.VloudCustomAudioImp;

public class BRTCAudioFrameListener implements VloudCustomAudioImp.AudioFrameCallback {
    /**
     * Null until setListener() is called; setting null again stops forwarding.
     */
    private BRTCListener.BRTCAudioFrameListener brtcAudioFrameListener = null;
    public void setListener(BRTCListener.BRTCAudioFrameListener listener) {
        brtcAudioFrameListener = listener;
    }

    public BRTCListener.BRTCAudioFrameListener getListener() {
        return brtcAudioFrameListener;
    }

    @Override
    public void onCapturedRawAudioFrame(byte[] bytes, int frameSize, int sampleRate, int channelCount, long timestamp) {
        if (brtcAudioFrameListener != null) {
            BRTCDef.BRTCAudioFrame brtcAudioFrame = new BRTCDef.BRTCAudioFrame();
            brtcAudioFrame.data = bytes;
            brtcAudioFrame.sampleRate = sampleRate;
            brtcAudioFrame.channel = channelCount;
            brtcAudioFrame.timestamp = timestamp;
            brtcAudioFrameListener.onCapturedRawAudioFrame(brtcAudioFrame);
        }
    }

    @Override
    public void onLocalProcessedAudioFrame(byte[] bytes, int frameSize, int sampleRate, int channelCount, long timestamp) {
        if (brtcAudioFrameListener != null) {
            BRTCDef.BRTCAudioFrame brtcAudioFrame = new BRTCDef.BRTCAudioFrame();
            brtcAudioFrame.data = bytes;
            brtcAudioFrame.sampleRate = sampleRate;
            brtcAudioFrame.channel = channelCount;
            brtcAudioFrame.timestamp = timestamp;
            brtcAudioFrameListener.onLocalProcessedAudioFrame(brtcAudioFrame);
        }
    }

    @Override
    public void onCustomAudioRenderingFrame(byte[] bytes, int frameSize, int sampleRate, int channelCount, long timestamp) {
        if (brtcAudioFrameListener != null) {
            BRTCDef.BRTCAudioFrame brtcAudioFrame = new BRTCDef.BRTCAudioFrame();
            brtcAudioFrame.data = bytes;
            brtcAudioFrame.sampleRate = sampleRate;
            brtcAudioFrame.channel = channelCount;
            brtcAudioFrame.timestamp = timestamp;
            brtcAudioFrameListener.onCustomAudioRenderingFrame(brtcAudioFrame);
        }
    }

}
