// Stand-in for the live core's remote player (the room's streams, a media engine): link type and the streams a view shows.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;

import io.reactivex.Observable;

public interface LPPlayer {

    /** Closes the audio and video of a user's stream ("-1": the main one). */
    void playAVClose(String userId);

    void playVideo(String userId, LPVideoView view);

    LPConstants.LPLinkType getLinkType();

    Observable<LPConstants.LPLinkType> getObservableOfLinkType();

    boolean setLinkType(LPConstants.LPLinkType linkType);

    boolean setLinkTypeTcpWithCdn(String cdn);
}
