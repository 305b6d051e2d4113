// Stand-in for the live SDK's socket states.
package com.baijiahulian.common.networkv2_ws.common;

public enum BJNetworkClientState {
    Offline,
    Connecting,
    Connected
}
