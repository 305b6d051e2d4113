package com.baijiayun.blive.network;

import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.common.networkv2_ws.common.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientListener;
import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.utils.BLiveLogger;
import com.baijiayun.blive.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.List;

import okio.ByteString;

public abstract class WSServer implements BJNetworkClientListener {


    /**
     * Seconds between WebSocket pings sent by the client.
     */
    private static final int PING_INTERVAL = 10;

    protected final Gson gson;
    protected final JsonParser jsonParser;
    protected List<Agent> backupIpAddrs;
    /**
     * -1 means no backup is selected; subclasses move it.
     */
    protected int backupIndex;
    protected int reconnectCount;

    protected BJWebSocketClient wsClient;

    public WSServer() {
        this("");
    }

    public WSServer(String url) {
        this(url, 0);
    }

    public WSServer(String url, int port) {
        gson = JsonUtils.gson;
        jsonParser = new JsonParser();
        backupIndex = -1;
        reconnectCount = 0;
        BJNetworkClient client = new BJNetworkClient.Builder()
                .setUnCheckCertificate(false)
                .pingIntervalAtSeconds(PING_INTERVAL)
                .build();
        wsClient = new BJWebSocketClient(url, client);
        wsClient.setListener(this);
        if (port == 0) {
            wsClient.setAddress("wss://"+url);
        } else {
            wsClient.setAddress("wss://"+url + ":" + port);
        }
        wsClient.setLogLevel(BLiveLogger.enable ? BJWebSocketClient.LogLevel.Info :
                BJWebSocketClient.LogLevel.None);
    }

    public void setClientName(String clientName) {
        wsClient.setClientName(clientName);
    }

    @Override
    public void onReconnect(IBJNetworkClient client) {
        // Answers a reconnect notice by disconnecting the client.
        wsClient.disconnect();
    }

    public BJNetworkClientState getWSConnectionState() {
        return wsClient.getState();
    }

    public void setAddress(String url, int port) {
        if (url.contains(":")) {
            wsClient.setAddress("wss://"+url);
        } else {
            wsClient.setAddress("wss://"+url + ":" + port);
        }
    }

    public void setAddress(String address) {
        // Used as given, with no scheme added.
        wsClient.setAddress(address);
    }

    public void connect() {
        wsClient.setAddress(getCurrentIpAddress());
        wsClient.connect();
    }

    public String getCurrentIpAddress() {
        // Falls back to the client's current address when there are no backups or none is
        // selected.
        if (backupIpAddrs == null || backupIpAddrs.isEmpty() || backupIndex < 0)
            return wsClient.getAddress();
        else
            return backupIpAddrs.get(backupIndex).getUrl();
    }

    public void disconnect() {
        wsClient.disconnect();
    }

    protected void sendMessage(String msg) {
        wsClient.sendMessage(msg);
    }

    @Override
    public void onMessage(IBJNetworkClient client, String text) {

    }

    @Override
    public void onMessage(IBJNetworkClient client, ByteString bytes) {

    }

    @Override
    public void onClose(IBJNetworkClient client) {

    }

    @Override
    public void onSentMessageFailure(IBJNetworkClient client, BJMessageBody body) {

    }

    @Override
    public void onStateChanged(IBJNetworkClient client, BJNetworkClientState state) {

    }
}
