// The live SDK's listener: the real-time room's events (BRTCListener) and the live room's own (enter/exit, role, mix streams).
package com.baijiayun.blive.listener;

import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.context.BLiveDef;

import org.jaltavia.sdk.BRTCListener;

public interface BLiveListener extends BRTCListener {
    /** The join time in ms, or on failure the (negative) error code. */
    void onEnterBLiveRoom(long result);

    void onExitBLiveRoom(int reason);

    void onSwitchRole(BLiveDef.BLiveRoleType roleType);

    void onMixStreamAdded(String taskId, MixSteamAddressBean address);

    void onMixStreamUpdate(String taskId, MixSteamAddressBean address);

    void onMixStreamRemoved(String taskId);

    void onStartTranscode(String taskId);

    void onStopTranscode(String taskId);
}
