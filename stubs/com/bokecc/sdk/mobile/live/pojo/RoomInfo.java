// Stand-in for the CC live SDK's RoomInfo: the streaming server that fills it can't be had, so it stays empty.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
