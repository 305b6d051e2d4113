/*
 * Fetches playback information for a room and turns the JSON reply into a PlayState. That
 * PlayState holds the play id and, when the reply contains it, a PlayInfo built from the "live"
 * object. The constructor builds the query and calls onGet with this object as listener.
 * onParserBody produces the PlayState, and onRequestSuccess casts what it receives back to
 * PlayState before handing it to the callback.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.PlayState;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayInfoRequest extends BaseRequest2<PlayState> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayInfoRequest(String userid, String roomid, boolean islowlatency, RequestCallback2<PlayState> responseLiveCallback) {
        super(responseLiveCallback);
        Map<String, String> params = new HashMap();
        // Unlike the report requests, userid and roomid are put without an emptiness check, so a
        // null argument becomes a null map value.
        params.put("userid", userid);
        params.put("roomid", roomid);
        // The lowlatency key is only ever sent as "1"; passing false omits it rather than sending
        // "0".
        if (islowlatency) {
            params.put("lowlatency", "1");
        }
        onGet("https://play-host.example/api/rtmp/play", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        // When a patch handles parsing, its result is returned as the parsed body in place of a
        // PlayState built here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 354, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PlayState playState = new PlayState();
        // optString returns "" when "upid" is missing, so this line never sets a null play id.
        playState.setPlayId(data.optString("upid"));
        JSONObject liveObj = data.optJSONObject("live");
        // Without a "live" object, the PlayState is returned with only its play id set.
        if (liveObj != null) {
            PlayInfo playInfo = new PlayInfo();
            playInfo.init(liveObj);
            playState.setPlayInfo(playInfo);
        }
        return playState;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 355, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast relies on data being the object produced by onParserBody; any other type would
        // throw ClassCastException.
        callback.onSuccess((PlayState) data);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int error, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), msg}, this, changeQuickRedirect, false, 356, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(error, msg);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
