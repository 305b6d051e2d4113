package com.bokecc.sdk.mobile.live.punch;

/**
 * The room's speaking (co-host) side: the room's speak settings and the speak events, each
 * handed on as the socket sent it.
 */
public interface RoomSettingsApplier {
    void applySpeakSettings(boolean allowSpeak, int providerChanged);

    /**
     * These take the socket's message text unparsed; any parsing is the implementation's.
     */
    void acceptSpeak(String message);

    void speakPeerList(String message);

    void speakMessage(String message);

    void speakDisconnect(String message);

    void speakDisconnectThirdParty(String message);
}
