// Stand-in for the media engine's audio device module (the device itself is not rebuilt).
package com.baijiayun.audio;

public interface AudioDeviceModule {
    long getNativeAudioDeviceModulePointer();

    void release();

    void setAudioRecordEnable(boolean enable);

    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);

    void setSpeakerPhoneOn(boolean on);

    int getSpeakerVolume(boolean isSystem);

    void setSpeakerVolume(int volume);

    int getMicrophoneVolume();

    void setMicrophoneVolume(int volume);
}
