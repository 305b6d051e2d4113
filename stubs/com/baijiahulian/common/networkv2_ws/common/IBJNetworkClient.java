// Stand-in for the live SDK's socket client type that its listener callbacks name.
package com.baijiahulian.common.networkv2_ws.common;

public interface IBJNetworkClient {
    BJNetworkClientState getState();
}
