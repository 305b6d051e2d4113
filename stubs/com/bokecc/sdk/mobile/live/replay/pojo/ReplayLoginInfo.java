// Stand-in for the CC live SDK's replay login parameters: the same room ids and viewer as a live login.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class ReplayLoginInfo extends LoginInfo {
}
