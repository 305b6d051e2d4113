/*
 * Keeps a list of one user's video streams, keyed by user id and stream id, with each stream
 * tagged with a stream type. Every read goes through getAllStreams, which copies the list under
 * streamsLock so that lookups iterate a snapshot outside the lock; writes to the list take the
 * same lock. addStream and removeStream return the list size after the change, or the current size
 * when nothing changes. The constructor's userId is only handed back by getUserId; lookups match
 * on the userId argument instead.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;

public class BRTCVloudStreamWrapper {
    private final List<BRTCVloudStream> vloudStreams = new ArrayList<>();
    private final Object streamsLock = new Object();
    private final String userId;

    public BRTCVloudStreamWrapper(String userId) {
        this.userId = userId;
    }

    public boolean isStreamExist(String userId, String streamId) {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (BRTCVloudStream vloudStream : vloudStreams) {
            if (vloudStream.getStreamId().equals(streamId) && vloudStream.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isStreamTypeExist(BRTCDef.BRTCVideoStreamType streamType) {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (BRTCVloudStream vloudStream : vloudStreams) {
            if (vloudStream.getStreamType() == streamType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a new stream, or, when this pair of ids is already stored, only updates that stream's
     * type. Example: with two streams stored, adding a new pair returns 3, while re-adding a
     * stored pair with another type returns 2.
     */
    public int addStream(String userId, String streamId, BRTCDef.BRTCVideoStreamType streamType) {
        int size;
        synchronized (streamsLock) {
            size = vloudStreams.size();
        }
        if (!isStreamExist(userId, streamId)) {
            BRTCVloudStream vloudStream = new BRTCVloudStream(userId, streamId);
            vloudStream.setStreamType(streamType);
            synchronized (streamsLock) {
                vloudStreams.add(vloudStream);
                size = vloudStreams.size();
            }
        } else {
            BRTCVloudStream vloudStream = getStreamByIds(userId, streamId);
            vloudStream.setStreamType(streamType);
        }
        return size;
    }

    /**
     * Clears the stream's canvases before dropping it from the list; a null argument changes
     * nothing and returns the current size.
     */
    public int removeStream(BRTCVloudStream vloudStream) {
        int size;
        synchronized (streamsLock) {
            size = vloudStreams.size();
        }
        if (vloudStream != null) {
            vloudStream.clearAllCanvas();
            synchronized (streamsLock) {
                vloudStreams.remove(vloudStream);
                size = vloudStreams.size();
            }
        }
        return size;
    }

    /**
     * Each stream's canvases are cleared and its inner stream reference set to null before the
     * list is emptied; working on a snapshot keeps those calls outside the lock.
     */
    public void removeAll() {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (BRTCVloudStream vloudStream : vloudStreams) {
            if (vloudStream != null) {
                vloudStream.clearAllCanvas();
                vloudStream.setVloudStream(null);
            }
        }
        synchronized (streamsLock) {
            this.vloudStreams.clear();
        }
    }

    public List<BRTCVloudStream> getAllStreams() {
        synchronized (streamsLock) {
            return new ArrayList<>(vloudStreams);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Sub asks for the first stream reporting isSubStream; any other type, null included, asks for
     * the first reporting isMainStream. Matching goes by these flags, not by the type stored in
     * addStream. Returns null when nothing matches.
     */
    public BRTCVloudStream getStreamByType(BRTCDef.BRTCVideoStreamType streamType) {
        boolean substream = streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (BRTCVloudStream vloudStream : vloudStreams) {
            if (((substream && vloudStream.isSubStream()) || (!substream && vloudStream.isMainStream()))) {
                return vloudStream;
            }
        }
        return null;
    }

    /**
     * Uses the same match as isStreamExist but returns the stream itself, or null when no stream
     * has both ids.
     */
    private BRTCVloudStream getStreamByIds(String userId, String streamId) {
        List<BRTCVloudStream> vloudStreams = getAllStreams();
        for (BRTCVloudStream vloudStream : vloudStreams
        ) {
            if (vloudStream.getUserId().equals(userId) && vloudStream.getStreamId().equals(streamId)) {
                return vloudStream;
            }
        }
        return null;
    }
}
