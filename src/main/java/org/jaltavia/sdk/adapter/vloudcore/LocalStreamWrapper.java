/*
 * Tracks the local user's streams for one client and answers lookups over them. The constructor
 * creates a wrapper that holds the streams. addStream and removeStream change that wrapper. The
 * getters walk its streams in order and return the first one whose main or sub role fits the
 * request. dispose unpublishes and releases each held media stream, detaches it from the client,
 * then empties the wrapper.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

public class LocalStreamWrapper {
    private static final String TAG = "LocalStreamWrapper";

    private final VloudClient vloudClient;

    private String localUserId;

    private BRTCVloudStreamWrapper localStreams;
    /**
     * Returned by getMainBRTCVloudStream and getSubBRTCVloudStream when no stream of that role is
     * held, so those two never return null. One instance is shared by both methods and by every
     * call.
     */
    private final BRTCVloudStream nullBRTCVloudStream = new BRTCVloudStream("null", "null");

    public LocalStreamWrapper(String localUserId, VloudClient vloudClient) {
        this.localUserId = localUserId;
        this.vloudClient = vloudClient;
        localStreams = new BRTCVloudStreamWrapper(localUserId);
    }

    /**
     * Returns false only for a null vloudStream and true otherwise, even when release or removal
     * threw. With isNeedUnpublish, both tracks are disabled and the stream is unpublished before
     * release.
     */
    private boolean releaseLocalStream(VloudStream vloudStream, boolean isNeedUnpublish) {
        LogUtil.i(TAG, "Release local stream, do unpublish: " + isNeedUnpublish);
        if (vloudStream == null) {
            return false;
        }

        if (isNeedUnpublish) {
            vloudStream.enableAudioTrack(false);
            vloudStream.enableVideoTrack(false);
            vloudStream.unPublish();
        }
        // A RuntimeException here is printed and swallowed, so dispose still moves on to the next
        // stream. If release throws, removeStream is skipped for that stream.
        try {
            vloudStream.release();
            if (vloudClient != null) {
                vloudClient.removeStream(vloudStream);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void dispose() {
        // Entries whose media stream is still null return early from releaseLocalStream. The
        // wrapper is emptied either way.
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            releaseLocalStream(stream.getVloudStream(), true);
        }
        localStreams.removeAll();
    }

    public int addStream(String streamId, BRTCDef.BRTCVideoStreamType streamType) {
        return localStreams.addStream(localUserId, streamId, streamType);
    }

    public void removeStream(BRTCDef.BRTCVideoStreamType screenType) {
        BRTCVloudStream brtcVloudStreamByStreamType = getBRTCVloudStreamByStreamType(screenType);
        localStreams.removeStream(brtcVloudStreamByStreamType);
    }

    /**
     * A stream counts only once its media stream is set, so a main entry that was added but has no
     * media stream yet gives false.
     */
    public boolean isMainStreamExist() {
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if (stream.isMainStream() && stream.getVloudStream() != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isSubStreamExist() {
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if (stream.isSubStream() && stream.getVloudStream() != null) {
                return true;
            }
        }
        return false;
    }


    public BRTCStream getBRTCStream(BRTCDef.BRTCVideoStreamType streamType) {
        // Big and Small both select the main stream, and any other type, including null, selects
        // the sub stream. The first match is returned even if its media stream is unset.
        boolean isMainStream = streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall;
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if ((isMainStream && stream.isMainStream()) || (!isMainStream && stream.isSubStream())) {
                return stream.getBRTCStream();
            }
        }
        return null;
    }


    public VloudStream getVloudStream(BRTCDef.BRTCVideoStreamType streamType) {
        boolean isMainStream = streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall;
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if ((isMainStream && stream.isMainStream()) || (!isMainStream && stream.isSubStream())) {
                return stream.getVloudStream();
            }
        }
        return null;
    }

    public BRTCVloudStream getBRTCVloudStreamByVloudStream(VloudStream vloudStream) {
        if (vloudStream == null) {
            return null;
        }
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            // Stream ids are compared ignoring case, so a stored "AbC" matches a media stream
            // whose id is "abc".
            if (stream.getStreamId().equalsIgnoreCase(vloudStream.getStreamId())) {
                return stream;
            }
        }
        return null;
    }

    public BRTCVloudStream getBRTCVloudStreamByStreamType(BRTCDef.BRTCVideoStreamType streamType) {
        boolean isMainStream = streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig || streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall;
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if ((isMainStream && stream.isMainStream()) || (!isMainStream && stream.isSubStream())) {
                return stream;
            }
        }
        return null;
    }

    /**
     * The entry's media stream is not checked, unlike in isMainStreamExist.
     */
    public BRTCVloudStream getMainBRTCVloudStream() {
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if (stream.isMainStream()) {
                return stream;
            }
        }
        return nullBRTCVloudStream;
    }

    public BRTCVloudStream getSubBRTCVloudStream() {
        for (BRTCVloudStream stream : localStreams.getAllStreams()) {
            if (stream.isSubStream()) {
                return stream;
            }
        }
        return nullBRTCVloudStream;
    }
}
