// Stand-in for the live SDK's socket listener.
package com.baijiahulian.common.networkv2_ws.common;

import okio.ByteString;

public interface BJNetworkClientListener {
    void onReconnect(IBJNetworkClient client);

    void onMessage(IBJNetworkClient client, String text);

    void onMessage(IBJNetworkClient client, ByteString bytes);

    void onClose(IBJNetworkClient client);

    void onSentMessageFailure(IBJNetworkClient client, BJMessageBody body);

    void onStateChanged(IBJNetworkClient client, BJNetworkClientState state);

    void onFailure(IBJNetworkClient client, Throwable throwable);
}
