// Stand-in for the live SDK's socket message that could not be sent.
package com.baijiahulian.common.networkv2_ws.common;

public class BJMessageBody {
}
