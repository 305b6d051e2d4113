// Stand-in for the CC live SDK's replay login listener.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public abstract class DWLiveReplayLoginListener {
    public abstract void onLogin(TemplateInfo info, Marquee marquee);

    public abstract void onException(DWLiveException e);
}
