// Stand-in for the live core's local publisher (camera and microphone of a room, a media engine): what the settings read and switch.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;

import io.reactivex.Observable;

public interface LPRecorder {

    void publish();

    boolean isPublishing();

    boolean isVideoAttached();

    boolean isAudioAttached();

    void detachAudio();

    Observable<Boolean> getObservableOfCameraOn();

    Observable<Boolean> getObservableOfMicOn();

    /** True for the front camera. */
    boolean getCameraOrientation();

    void switchCamera();

    LPConstants.LPResolutionType getMaxVideoDefinition();

    LPConstants.LPResolutionType getVideoDefinition();

    /** Null when the definition was taken, else why not. */
    LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition);

    LPConstants.LPLinkType getLinkType();

    Observable<LPConstants.LPLinkType> getObservableOfLinkType();

    boolean setLinkType(LPConstants.LPLinkType linkType);

    boolean setTcpWithCdn(String cdn);

    boolean isBeautyFilterOn();

    void setBeautyFilterOn(boolean on);

    float getBeautyLevel();

    void setBeautyLevel(float level);

    float getWhitenessLevel();

    void setWhitenessLevel(float level);

    boolean isMusicModeOn();

    void setMusicModeOn(boolean on);

    void stopPublishing();
}
