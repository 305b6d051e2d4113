/*
 * Relays stream-level callbacks to an optional delegate set through setObserver. Each override
 * takes observerLock and returns silently while no delegate is set; otherwise it calls the
 * same-named delegate method with the arguments unchanged. Events that arrive before registration
 * are therefore lost rather than queued. Only onStreamFailed filters: it drops null streams, logs
 * one code as a warning without forwarding it, forwards one other code and ignores all the rest.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

public class DefaultVloudStreamObserver extends VloudStreamObserver {
    private static final String TAG = "DefaultStreamObserver";
    /**
     * Guards observer both for swaps and for forwarding. The lock is held across each delegate
     * call, so setObserver waits until an in-flight callback returns.
     */
    private final Object observerLock = new Object();
    private VloudStreamObserver observer;

    /**
     * Starts with no delegate, so every callback does nothing until setObserver is called.
     */
    public DefaultVloudStreamObserver() {}

    void setObserver(VloudStreamObserver observer) {
        synchronized (observerLock) {
            this.observer = observer;
        }
    }

    @Override
    public void onVideoTrackAdded(VloudStream stream) {
        synchronized (observerLock) {
            // Checked under the lock, so a concurrent setObserver(null) cannot clear the field
            // between this test and the call.
            if (observer == null) {
                return;
            }
            observer.onVideoTrackAdded(stream);
        }
    }

    @Override
    public void onVideoTrackRemoved(VloudStream stream) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onVideoTrackRemoved(stream);
        }
    }

    @Override
    public void onAudioTrackAdded(VloudStream stream) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onAudioTrackAdded(stream);
        }
    }

    @Override
    public void onAudioTrackRemoved(VloudStream stream) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onAudioTrackRemoved(stream);
        }
    }

    @Override
    public void onStreamAVStateChange(VloudStream stream, boolean audio, boolean video) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onStreamAVStateChange(stream, audio, video);
        }
    }

    @Override
    public void onStreamConnectionChange(VloudStream peerStream,
            VloudStreamImp.ConnectionState state) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onStreamConnectionChange(peerStream, state);
        }
    }

    @Override
    public void onStreamReport(VloudStream stream, VloudStatsReport report) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onStreamReport(stream, report);
        }
    }

    @Override
    public void onStreamAudioReport(VloudStream stream, VloudStatsReport report) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onStreamAudioReport(stream, report);
        }
    }

    @Override
    public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState state) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onStreamStateChange(stream, state);
        }
    }

    @Override
    public void onStreamBridgeStateChange(VloudStream stream, boolean isBridged) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onStreamBridgeStateChange(stream, isBridged);
        }
    }

    @Override
    public void onStreamFailed(VloudStream stream, int code, String error) {
        // Tested before anything else because the warning log below calls stream.getUserId().
        if (stream == null) {
            return;
        }
        
        // Code 64769 is only logged, with the user id, the code and the message, and never reaches
        // the delegate.
        if (code == 64769){
            LogUtil.w(TAG, "VldStream(" + stream.getUserId() + ") warning! code: " + code + ", message: " + error);
        } else if (code == 2817) {
            synchronized (observerLock) {
                if (observer == null) {
                    return;
                }
                observer.onStreamFailed(stream, code, error);
            }
        }
    }

    @Override
    public void onRecvSEIMsg(VloudStream stream, byte[] data) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onRecvSEIMsg(stream, data);
        }
    }

    @Override
    public void onVideoSwitch(VloudStream stream, boolean videoAllowed) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onVideoSwitch(stream, videoAllowed);
        }
    }

    @Override
    public void onFirstVideoFrame(VloudStream stream, long timestamp, int uid, int elapsed) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onFirstVideoFrame(stream, timestamp, uid, elapsed);
        }
    }

    @Override
    public void onFirstAudioFrame(VloudStream stream, long timestamp) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onFirstAudioFrame(stream, timestamp);
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame() {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onSendFirstLocalVideoFrame();
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(int codecType) {
        synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onSendFirstLocalVideoFrame(codecType);
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
		// Same guard as the rest: with no delegate, the frame notification is discarded.
		synchronized (observerLock) {
            if (observer == null) {
                return;
            }
            observer.onSendFirstLocalAudioFrame();
        }
    }

}
