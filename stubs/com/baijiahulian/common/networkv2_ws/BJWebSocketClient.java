// Stand-in for the live SDK's web socket client: the room server can't be reached here, so connect reports Connecting and no connection follows; messages are dropped.
package com.baijiahulian.common.networkv2_ws;

import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientListener;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;

public class BJWebSocketClient implements IBJNetworkClient {
    public enum LogLevel { None, Info }

    private String address;
    private String clientName;
    private BJNetworkClientListener listener;
    private BJNetworkClientState state = BJNetworkClientState.Offline;

    /**
     * The client argument is ignored, so its certificate and ping settings have no effect in this
     * stub.
     */
    public BJWebSocketClient(String address, BJNetworkClient client) {
        this.address = address;
    }

    public void setListener(BJNetworkClientListener listener) {
        this.listener = listener;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setLogLevel(LogLevel level) {
    }

    @Override
    public BJNetworkClientState getState() {
        return state;
    }

    public void connect() {
        setState(BJNetworkClientState.Connecting);
    }

    public void disconnect() {
        setState(BJNetworkClientState.Offline);
    }

    public void sendMessage(String message) {
    }

    private void setState(BJNetworkClientState state) {
        if (this.state == state) return;
        this.state = state;
        if (listener != null) listener.onStateChanged(this, state);
    }
}
